/*
 * Part of the stand-in backend server (see StubServer): Qiniu's form upload, which can't be had,
 * on the upload hosts of FixedZone's zones 0, 1 and 2 (upload.qiniup.com, up.qiniup.com and their
 * -z1, -z2 forms, over plain http, as stubs/hosts points them here). issueToken() makes an upload token in Qiniu's form, "accessKey:sign:policy" with the
 * policy's scope and deadline, signed with this server's secret; an upload (POST / with the fields
 * token, key and file) is taken only with such a token before its deadline, keeps the file under
 * its key (the file's Qiniu hash when no key is given) and answers as Qiniu does, {key, hash}. The
 * file is then served back under its key by FileRoutes, e.g. http://images.example/<key>.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class QiniuRoutes {

    static final String ACCESS_KEY = "stub-access-key";
    private static final byte[] SECRET = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
    private static final int BLOCK = 4 * 1024 * 1024;

    /** The keys uploaded, in order. */
    public static final List<String> UPLOADS = new ArrayList<>();

    private QiniuRoutes() {
    }

    /** An upload token for the bucket, valid for an hour. */
    public static String issueToken(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = b64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(encoded)) + ":" + encoded;
    }

    static void reset(JsonObject seed) {
        UPLOADS.clear();
    }

    static void register(Router r) {
        r.post("", req -> {
            req.exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
            String error = checkToken(req.param("token"));
            if (error != null) {
                return new Router.Raw(401, error(error));
            }
            Request.Part file = null;
            for (Request.Part part : req.files) {
                if ("file".equals(part.name)) {
                    file = part;
                }
            }
            if (file == null) {
                return new Router.Raw(400, error("file is empty"));
            }
            String hash = etag(file.bytes);
            String key = req.param("key") != null ? req.param("key") : hash;
            FileRoutes.putKey(key, file.type, file.bytes);
            UPLOADS.add(key);
            JsonObject out = new JsonObject();
            out.addProperty("key", key);
            out.addProperty("hash", hash);
            return new Router.Raw(200, out);
        });
    }

    /** Null when the token is one of ours and still valid, else Qiniu's error text. */
    private static String checkToken(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(b64(hmac(parts[2])))) {
            return "bad token";
        }
        JsonObject policy = StubServer.GSON.fromJson(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8), JsonObject.class);
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? "token out of date" : null;
    }

    /** Qiniu's etag: the SHA-1 of a file of one 4 MB block, else the SHA-1 of its blocks' SHA-1s. */
    static String etag(byte[] data) throws Exception {
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        if (data.length <= BLOCK) {
            return b64(concat((byte) 0x16, sha1.digest(data)));
        }
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        for (int at = 0; at < data.length; at += BLOCK) {
            sha1.update(data, at, Math.min(BLOCK, data.length - at));
            all.update(sha1.digest());
        }
        return b64(concat((byte) 0x96, all.digest()));
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }
}
