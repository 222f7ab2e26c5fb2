/*
 * Runs the whole download on its own thread and reports only through the handler, so the handler's
 * looper decides where progress and the result are handled. The file name is built from the
 * version, so a second download of the same version writes over the earlier file.
 */
package com.welvitix.zuwo.utils;

import android.os.Handler;
import android.os.Message;

import com.welvitix.zuwo.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update APK into the app's files/apk folder. Tells the handler: what 1 with arg1 =
 * percent while loading, what 0 with obj = the file's path when done, what 2 on an error.
 */
public class DownloadApkThread extends Thread {
    private final Handler handler;
    private final String url;
    private final String version;

    public DownloadApkThread(Handler handler, String url, String version) {
        this.handler = handler;
        this.url = url;
        this.version = version;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length, and then no progress messages are sent.
            int length = connection.getContentLength();
            File dir = new File(MyApplication.getContext().getFilesDir(), "apk");
            dir.mkdirs();
            File file = new File(dir, "zuwo_" + version + ".apk");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (length > 0) {
                    // The percent uses long arithmetic, so done * 100 doesn't overflow; 4,096 of
                    // 8,192 bytes gives 50.
                    handler.sendMessage(Message.obtain(handler, 1, (int) (done * 100 / length), 0));
                }
            }
            out.close();
            in.close();
            handler.sendMessage(Message.obtain(handler, 0, file.getAbsolutePath()));
        } catch (Exception e) {
            // Every failure, from opening the connection to writing the file, ends in this one
            // error message.
            handler.sendEmptyMessage(2);
        }
    }
}
