/*
 * Part of the stand-in backend server (see StubServer): method + path -> handler. Paths are compared
 * without leading or trailing slashes ("/x/" and "x" are one route); a segment "{name}" matches any
 * segment and is read with Request.pathParam. Exact routes win over patterns.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        /** Returns an Envelope (or any object, sent as JSON with status 200) or a Raw reply. */
        Object handle(Request req) throws Exception;
    }

    interface LoginHandler {
        Object handle(Request req, User me) throws Exception;
    }

    /** A reply other than a JSON body with status 200. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Raw(int status, Object json) {
            this(status, "application/json; charset=utf-8", StubServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    private final Map<String, Handler> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String[] parts, Handler handler) {
            this.method = method;
            this.parts = parts;
            this.handler = handler;
        }
    }

    void get(String path, Handler handler) {
        add("GET", path, handler);
    }

    void post(String path, Handler handler) {
        add("POST", path, handler);
    }

    void add(String method, String path, Handler handler) {
        path = trim(path);
        if (path.contains("{")) {
            patterns.add(new Route(method, path.split("/"), handler));
        } else {
            exact.put(method + " " + path, handler);
        }
    }

    /** Wraps a handler that needs a login: without a session user it answers "未登录" with no data. */
    static Handler login(LoginHandler handler) {
        return req -> {
            User me = req.user();
            return me == null ? Envelope.notLoggedIn() : handler.handle(req, me);
        };
    }

    Handler find(Request req) {
        Handler handler = exact.get(req.method + " " + req.path);
        if (handler != null) {
            return handler;
        }
        String[] segments = req.path.split("/");
        for (Route route : patterns) {
            String[] parts = route.parts;
            if (!route.method.equals(req.method) || parts.length != segments.length) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    values.put(parts[i].substring(1, parts[i].length() - 1), segments[i]);
                } else {
                    match = parts[i].equals(segments[i]);
                }
            }
            if (match) {
                req.pathParams.putAll(values);
                return route.handler;
            }
        }
        return null;
    }

    static String trim(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }
}
