package cn.jpush.im.android.api.model;

import cn.jpush.im.api.BasicCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a JMessage message (part of the in-memory IM service, see ImServer): a text or an
 * image from one user to another. toJson() gives id, from_id, target_id and content, whose
 * contentType is "text" (with text) or "image" (with localPath).
 */
public class Message {
    final long id;
    final UserInfo from;
    final UserInfo target;
    final String text;
    final File image;
    BasicCallback onSendComplete;

    Message(long id, UserInfo from, UserInfo target, String text, File image) {
        this.id = id;
        this.from = from;
        this.target = target;
        this.text = text;
        this.image = image;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    public String toJson() {
        try {
            JSONObject content = new JSONObject();
            if (image != null) {
                content.put("contentType", "image").put("localPath", image.getPath());
            } else {
                content.put("contentType", "text").put("text", text);
            }
            return new JSONObject().put("id", id).put("from_id", from.userName)
                    .put("target_id", target.userName).put("content", content).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
