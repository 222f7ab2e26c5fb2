/*
 * Reads the installed versionName from the package manager, and compares dotted version strings
 * part by part as integers.
 */
package com.welvitix.zuwo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.welvitix.zuwo.MyApplication;

/**
 * The installed version and the check for a newer one.
 */
public class DeviceHelper {

    public static String installVersion() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "0", which compares lower than any server version that has a nonzero
            // part.
            return "0";
        }
    }

    /** True when server names a newer dotted version than installed. */
    public static boolean verSionCompare(String installed, String server) {
        if (installed == null || server == null) {
            return false;
        }
        String[] installedParts = installed.split("\\.");
        String[] serverParts = server.split("\\.");
        // Missing parts count as 0, so "1.0" and "1" compare equal. The first differing part
        // decides, so "1.10" is newer than "1.2" because 10 > 2.
        for (int i = 0; i < Math.max(installedParts.length, serverParts.length); i++) {
            int installedPart = i < installedParts.length ? parse(installedParts[i]) : 0;
            int serverPart = i < serverParts.length ? parse(serverParts[i]) : 0;
            if (installedPart != serverPart) {
                return serverPart > installedPart;
            }
        }
        return false;
    }

    /**
     * A part that isn't a whole number, including an empty part, counts as 0.
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
