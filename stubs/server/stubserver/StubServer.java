/*
 * Stand-in for the app's backend, which can't be had: a JDK HttpServer on 127.0.0.1:80 that answers
 * for every host name stubs/hosts points here, with state in memory seeded from stubs/server/seed.json.
 * Test code only (a test source root); the app reaches it through its own Retrofit client.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

public final class StubServer {

    public static final String SEED = "stubs/server/seed.json";
    static final Gson GSON = new Gson();
    /** Held while a request is handled and while the state is re-seeded. */
    static final Object LOCK = new Object();
    /** The handler the running server calls, shared through the system properties by every class
     * loader (Robolectric loads this class once per sandbox), so the port is bound once per JVM. */
    private static final String CURRENT = "stubserver.handler";

    private static final Router ROUTER = new Router();
    private static final HttpHandler HANDLER = StubServer::handle;
    private static boolean seeded;
    /** A test's failing server: requests whose path starts with this answer HTTP 500; reset clears it. */
    public static volatile String failing;

    static {
        AccountRoutes.register(ROUTER);
        FileRoutes.register(ROUTER);
        PaymentRoutes.register(ROUTER);
        ConfigRoutes.register(ROUTER);
        JourneyRoutes.register(ROUTER);
        PeopleRoutes.register(ROUTER);
        NotifyRoutes.register(ROUTER);
        MomentsRoutes.register(ROUTER);
        QiniuRoutes.register(ROUTER);
        OldRoutes.register(ROUTER);
        FaceIdRoutes.register(ROUTER);
    }

    private StubServer() {
    }

    /** Starts the server once per JVM (idempotent) and makes it answer from this class loader's state. */
    public static synchronized void start() {
        if (!seeded) {
            reset();
        }
        @SuppressWarnings("unchecked")
        AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>) System.getProperties().get(CURRENT);
        if (current != null) {
            current.set(HANDLER);
            return;
        }
        try {
            AtomicReference<HttpHandler> handler = new AtomicReference<>(HANDLER);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", exchange -> handler.get().handle(exchange));
            server.start();
            FaceIdRoutes.listen(exchange -> handler.get().handle(exchange));
            System.getProperties().put(CURRENT, handler);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server cannot start on 127.0.0.1:80", e);
        }
    }

    /** Drops every session and change, and loads the seed file again. */
    public static void reset() {
        File file = new File(SEED);
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(in).getAsJsonObject();
            synchronized (LOCK) {
                AccountRoutes.reset(seed);
                FileRoutes.reset(seed);
                PaymentRoutes.reset(seed);
                ConfigRoutes.reset(seed);
                JourneyRoutes.reset(seed);
                PeopleRoutes.reset(seed);
                NotifyRoutes.reset(seed);
                QiniuRoutes.reset(seed);
                OldRoutes.reset(seed);
                MomentsRoutes.reset(seed);
                FaceIdRoutes.reset(seed);
                seeded = true;
                failing = null;
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
    }

    static void log(String line) {
        System.out.println("[stubserver] " + line);
    }

    private static void handle(HttpExchange exchange) {
        try {
            Object out;
            synchronized (LOCK) {
                Request req = new Request(exchange);
                log(req.method + " " + req.host() + exchange.getRequestURI());
                Router.Handler handler = ROUTER.find(req);
                out = failing != null && req.path.startsWith(failing) ? new Router.Raw(500, Envelope.fail("服务器错误"))
                        : handler == null ? new Router.Raw(404, Envelope.fail("no such endpoint: " + req.path)) : handler.handle(req);
            }
            Router.Raw raw = out instanceof Router.Raw ? (Router.Raw) out : new Router.Raw(200, out);
            exchange.getResponseHeaders().set("Content-Type", raw.type);
            exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(raw.body);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // headers already sent
            }
        } finally {
            exchange.close();
        }
    }
}
