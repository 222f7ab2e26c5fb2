/*
 * Part of the stand-in backend server (see StubServer): one request, with its parameters from the
 * query, a form, a multipart body or a JSON object body, its uploaded files, and its session user.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Request {

    /** One uploaded file of a multipart body. */
    static final class Part {
        final String name;
        final String filename;
        final String type;
        final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    final HttpExchange exchange;
    /** GET, POST, ... */
    final String method;
    /** The path without leading and trailing slashes. */
    final String path;
    final Map<String, String> pathParams = new HashMap<>();
    final List<Part> files = new ArrayList<>();
    /** The body when it is a JSON object, else null. */
    JsonObject json;
    private final Map<String, String> params = new HashMap<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod().toUpperCase();
        path = Router.trim(exchange.getRequestURI().getPath());
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.startsWith("application/json") && body.length > 0) {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
    }

    /** A query, form, multipart text or top-level JSON value; null when absent. */
    String param(String name) {
        return params.get(name);
    }

    int intParam(String name, int absent) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? absent : Integer.parseInt(value.trim());
    }

    /** A "{name}" segment of the route. */
    String pathParam(String name) {
        return pathParams.get(name);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String host() {
        String host = header("Host");
        return host == null ? "" : host;
    }

    String cookie(String name) {
        String cookies = header("Cookie");
        if (cookies != null) {
            for (String pair : cookies.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                    return pair.substring(eq + 1).trim();
                }
            }
        }
        return null;
    }

    /** Sends a cookie for the whole host; a null value removes it. */
    void setCookie(String name, String value) {
        exchange.getResponseHeaders().add("Set-Cookie", value == null
                ? name + "=; Path=/; Max-Age=0" : name + "=" + value + "; Path=/; HttpOnly");
    }

    /** The user of this request's session cookie, or null. */
    User user() {
        return AccountRoutes.sessionUser(cookie(AccountRoutes.SESSION_COOKIE));
    }

    private void parseForm(String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            String partName = name.find() ? name.group(1) : "";
            if (filename.find()) {
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                files.add(new Part(partName, filename.group(1), type, content));
            } else {
                params.put(partName, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
