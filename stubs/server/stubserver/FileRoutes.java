/*
 * Part of the stand-in backend server (see StubServer): uploaded files, kept in memory and served
 * back at http://uploads.example/<key> (any host name reaching the server serves them).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class FileRoutes {

    public static final String UPLOAD_HOST = "http://uploads.example/";

    private static final Map<String, Router.Raw> FILES = new HashMap<>();
    private static int count;

    private FileRoutes() {
    }

    /** Keeps a file and returns its key (the path of its URL). */
    public static String put(String filename, String type, byte[] bytes) {
        String key = (++count) + "-" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        FILES.put(key, new Router.Raw(200, type, bytes));
        return key;
    }

    /** Keeps a file under the key its uploader named (QiniuRoutes). */
    static void putKey(String key, String type, byte[] bytes) {
        FILES.put(key, new Router.Raw(200, type, bytes));
    }

    /** The bytes kept under the key, or null. */
    public static byte[] get(String key) {
        Router.Raw file = FILES.get(key);
        return file == null ? null : file.body;
    }

    static void reset(JsonObject seed) {
        FILES.clear();
        count = 0;
        JsonObject files = seed.getAsJsonObject("files");
        if (files != null) {
            for (Map.Entry<String, JsonElement> e : files.entrySet()) {
                FILES.put(e.getKey(), new Router.Raw(200, "image/png", Base64.getDecoder().decode(e.getValue().getAsString())));
            }
        }
    }

    static void register(Router r) {
        r.post("api/file/multiupload", Router.login((req, me) -> {
            if (req.files.isEmpty()) {
                return Envelope.fail("没有文件");
            }
            JsonArray images = new JsonArray();
            for (Request.Part part : req.files) {
                images.add(UPLOAD_HOST + put(part.filename, part.type, part.bytes));
            }
            JsonObject data = new JsonObject();
            data.add("images", images);
            return Envelope.ok("上传成功", data);
        }));

        r.get("{key}", req -> {
            Router.Raw file = FILES.get(req.pathParam("key"));
            return file != null ? file : new Router.Raw(404, Envelope.fail("no such file"));
        });
    }
}
