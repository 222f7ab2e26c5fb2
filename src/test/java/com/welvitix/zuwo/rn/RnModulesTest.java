/*
 * Runs the app's React Native native modules inside a MainActivity built by Robolectric, taking
 * them from the application's ReactNativeHost. Each call resolves or rejects a RecordedPromise,
 * which the tests poll through its settled flag before they read resolved, value, code or message.
 * Uploads go to the StubServer, and FileRoutes returns the bytes stored under a key.
 */
package com.welvitix.zuwo.rn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.RecordedPromise;
import com.facebook.react.bridge.WritableMap;
import com.welvitix.zuwo.MainActivity;
import com.welvitix.zuwo.TestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.FileRoutes;
import stubserver.QiniuRoutes;
import stubserver.StubServer;

/** The JavaScript side's calls on NativeModules.Mob and NativeModules.Qiniu, through the host MainActivity starts. */
@RunWith(RobolectricTestRunner.class)
public class RnModulesTest {
    private MainActivity activity;
    private ReactNativeHost host;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's application must implement ReactApplication, or this cast fails.
        host = ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }



    @Test
    public void mobPreVerifyThenLoginResolvesTheTokens() throws Exception {
        MobModule mob = (MobModule) host.getNativeModule("Mob");
        RecordedPromise pre = new RecordedPromise();
        // preVerify must resolve before login is called; login then answers with a map holding
        // both tokens and the operator.
        mob.preVerify(pre);
        TestSupport.waitFor(() -> pre.settled);
        assertTrue(pre.resolved);
        RecordedPromise login = new RecordedPromise();
        mob.login(login);
        TestSupport.waitFor(() -> login.settled);
        assertTrue(login.resolved);
        Map<String, Object> map = ((ReadableMap) login.value).toHashMap();
        assertNotNull(map.get("opToken"));
        assertNotNull(map.get("token"));
        assertEquals("CMCC", map.get("operator"));
    }

    @Test
    public void qiniuUploadKeepsTheFileUnderItsKeyInEveryZone() throws Exception {
        // A new module for each zone, each uploading to the same key, so every pass overwrites the
        // stored file and the bytes check proves that this zone's upload arrived.
        for (String zone : new String[]{"huadong", "huabei", "huanan"}) {
            QiniuModule qiniu = new QiniuModule(host.getReactApplicationContext());
            File file = File.createTempFile("photo", ".jpg");
            // Putting the zone name in the content makes each pass's bytes differ from the last
            // pass's.
            byte[] bytes = ("a photo via " + zone).getBytes(StandardCharsets.UTF_8);
            Files.write(file.toPath(), bytes);
            RecordedPromise promise = new RecordedPromise();
            qiniu.upload(uploadArgs(file.getPath(), zone), promise);
            TestSupport.waitFor(() -> promise.settled);
            assertTrue(zone + ": " + promise.message, promise.resolved);
            assertEquals("rn/photo.jpg", ((ReadableMap) promise.value).getString("key"));
            assertArrayEquals(bytes, FileRoutes.get("rn/photo.jpg"));
            // A successful upload deletes the local file; the failing test below checks that the
            // file is kept otherwise.
            assertFalse(file.exists());
        }
        boolean progressed = false;
        // Progress reaches JavaScript as "emit" calls on the context; at least one
        // EventUploadProgress for the key must have been sent across all three uploads.
        for (Object[] call : host.getReactApplicationContext().getJSCalls()) {
            progressed |= "emit".equals(call[0]) && "EventUploadProgress".equals(call[1])
                    && "rn/photo.jpg".equals(((ReadableMap) call[2]).getString("key"));
        }
        assertTrue(progressed);
    }

    @Test
    public void qiniuUploadThatFailsKeepsTheFile() throws Exception {
        StubServer.failing = "";
        File file = File.createTempFile("photo", ".jpg");
        RecordedPromise promise = new RecordedPromise();
        ((QiniuModule) host.getNativeModule("Qiniu")).upload(uploadArgs(file.getPath(), "huadong"), promise);
        TestSupport.waitFor(() -> promise.settled);
        // A failure on the server side rejects with code "1", not the "2" used for a missing file.
        assertEquals("1", promise.code);
        assertTrue(file.exists());
    }

    @Test
    public void qiniuRulesMissingFileAndConstants() throws Exception {
        RecordedPromise promise = new RecordedPromise();
        QiniuModule qiniu = (QiniuModule) host.getNativeModule("Qiniu");
        // No wait here: a missing file rejects during the call itself, with code "2".
        qiniu.upload(uploadArgs("/no/such/file.jpg", "huadong"), promise);
        assertFalse(promise.resolved);
        assertEquals("2", promise.code);
        Map<String, Object> constants = qiniu.getConstants();
        // Each zone constant maps to its own name, so JavaScript passes these strings back as the
        // zone argument.
        assertEquals("huadong", constants.get("huadong"));
        assertEquals("huabei", constants.get("huabei"));
        assertEquals("huanan", constants.get("huanan"));
        assertEquals("EventUploadProgress", constants.get("EventUploadProgress"));
    }

    /**
     * Builds the argument map that upload() reads: target key, local path, zone, an upload token
     * from QiniuRoutes, and the MIME type.
     */
    private static ReadableMap uploadArgs(String path, String zone) {
        WritableMap args = Arguments.createMap();
        args.putString("key", "rn/photo.jpg");
        args.putString("path", path);
        args.putString("zone", zone);
        args.putString("token", QiniuRoutes.issueToken("zuwo"));
        args.putString("mimeType", "image/jpeg");
        return args;
    }
}
