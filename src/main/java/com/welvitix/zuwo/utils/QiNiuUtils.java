/*
 * Keeps one shared instance with a lazily made UploadManager and walks the list by recursion. Each
 * item's upload starts only from the previous item's callback, so uploads never overlap. A token
 * error, an empty token result or a failed upload just moves on to the next index and leaves that
 * item's fields as they were. Reaching the end of the list sends what 0 with the list; for an
 * empty list this happens at once.
 */
package com.welvitix.zuwo.utils;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.api.HttpUtils;
import com.welvitix.zuwo.api.api.SimpleSubscriber;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.QiNiuModel;
import com.welvitix.zuwo.model.ImageModel;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Uploads pictures to Qiniu, one after another: an upload token from the app's server for each
 * (/token/), then Qiniu's form upload under a new key. When all are done the handler gets a
 * Message whose obj is the same list, with uploadPath (the key), w and h set on each uploaded one.
 */
public class QiNiuUtils {
    private static final QiNiuUtils instance = new QiNiuUtils();
    private UploadManager uploadManager;

    public static QiNiuUtils getInstance() {
        return instance;
    }

    public void initImage(List<ImageModel> models, Handler handler) {
        if (uploadManager == null) {
            // Built on the first call and reused for later ones, always with FixedZone.zone0.
            uploadManager = new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build());
        }
        upload(models, 0, handler);
    }

    private void upload(final List<ImageModel> models, final int index, final Handler handler) {
        // The end of the chain: every path below finishes by calling upload with index + 1.
        if (index >= models.size()) {
            handler.sendMessage(Message.obtain(handler, 0, models));
            return;
        }
        final ImageModel model = models.get(index);
        final File file = new File(model.imgPath);
        // The token request sends the file name and the type "image".
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getQiNiuToken(file.getName(), "image"), new SimpleSubscriber<HttpResult<QiNiuModel>>() {
            @Override
            protected void _onNext(HttpResult<QiNiuModel> result) {
                if (result.getData() == null) {
                    upload(models, index + 1, handler);
                    return;
                }
                // The key is a 32-character UUID with its dashes removed, then a dash and the file
                // name, so two uploads of the same file get different keys.
                String key = UUID.randomUUID().toString().replace("-", "") + "-" + file.getName();
                uploadManager.put(file, key, result.getData().token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Reads only the image size from the file header, without decoding the
                            // pixels.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(model.imgPath, options);
                            model.w = options.outWidth;
                            model.h = options.outHeight;
                            // The key that Qiniu reports for the stored file is what callers
                            // receive as uploadPath.
                            model.uploadPath = key;
                        } else {
                            LogUtils.d("qiniu upload failed: " + info.error);
                        }
                        upload(models, index + 1, handler);
                    }
                }, null);
            }

            @Override
            protected void _onError(String message) {
                upload(models, index + 1, handler);
            }
        });
    }
}
