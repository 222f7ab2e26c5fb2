/*
 * Part of the stand-in backend server (see StubServer): the FaceID token server
 * (https://openapi.faceid.com), which can't be had. listen() serves the same routes over TLS on
 * 127.0.0.1:443 with the certificate in stubs/tls/faceid-server.p12 (CN and DNS name
 * openapi.faceid.com), which the JVM trusts through stubs/tls/truststore.p12 (surefire's
 * -Djavax.net.ssl.trustStore). get_biz_token checks the request as FaceID does (the arguments,
 * the app signature's form and its expiry) and answers a fresh biz_token. The liveness check that
 * would use the token is the MegLive stand-in's, which always fails.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class FaceIdRoutes {

    private static final String KEYSTORE = "stubs/tls/faceid-server.p12";
    private static final char[] PASSWORD = "stubpass".toCharArray();
    private static final String[] REQUIRED = {"sign", "sign_version", "liveness_type", "comparison_type", "idcard_name", "idcard_number"};

    /** The biz tokens given out: {biz_token, idcard_name, idcard_number}. */
    public static final List<JsonObject> TOKENS = new ArrayList<>();

    private FaceIdRoutes() {
    }

    static void reset(JsonObject seed) {
        TOKENS.clear();
    }

    /** Serves the handler over TLS on 127.0.0.1:443. */
    static void listen(HttpHandler handler) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", handler);
        server.start();
    }

    static void register(Router r) {
        r.post("face/v1.2/sdk/get_biz_token", req -> {
            for (String name : REQUIRED) {
                if (req.param(name) == null || req.param(name).isEmpty()) {
                    return new Router.Raw(400, error("MISSING_ARGUMENTS: " + name));
                }
            }
            Map<String, String> sign = signText(req.param("sign"));
            if (!"hmac_sha1".equals(req.param("sign_version")) || sign == null || sign.get("a").isEmpty()) {
                return new Router.Raw(403, error("AUTHENTICATION_ERROR"));
            }
            if (Long.parseLong(sign.get("b")) < System.currentTimeMillis() / 1000) {
                return new Router.Raw(403, error("EXPIRED_SIGN"));
            }
            JsonObject token = new JsonObject();
            token.addProperty("biz_token", UUID.randomUUID().toString().replace("-", ""));
            token.addProperty("idcard_name", req.param("idcard_name"));
            token.addProperty("idcard_number", req.param("idcard_number"));
            TOKENS.add(token);
            JsonObject out = new JsonObject();
            out.addProperty("request_id", UUID.randomUUID().toString());
            out.addProperty("biz_token", token.get("biz_token").getAsString());
            out.addProperty("time_used", 1);
            return new Router.Raw(200, out);
        });
    }

    /** The a/b/c/d fields after the 20-byte HMAC-SHA1 of a FaceID app signature, or null. */
    private static Map<String, String> signText(String sign) {
        try {
            byte[] all = Base64.getMimeDecoder().decode(sign);
            Map<String, String> fields = new HashMap<>();
            for (String pair : new String(all, 20, all.length - 20, StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            return fields.keySet().containsAll(Arrays.asList("a", "b", "c", "d")) ? fields : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_message", message);
        return o;
    }
}
