#!/usr/bin/env bash
# generate-sources step: unpacks the AARs that Maven copied to target/aars, puts their classes into
# target/classes (and the test-only ones into target/test-classes), and runs aapt once over the
# app's resources and every AAR's, giving target/generated-sources/r (R) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; aars=$t/aars; ex=$t/aar-x
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $ex
res=(); pkgs=()
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar); d=$ex/$n
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
  out=$t/classes
  case "$n" in androidx.test*) out=$t/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]   # 11: a jar with nothing but META-INF
  done
  case "$n" in androidx.test*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_ "${assets[@]}" 2>&1 | grep -v 'warning\|^\s*$' || true
[ -f $t/resources.ap_ ] || { echo "aapt failed"; exit 1; }
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welvitix.zuwo
P
