/*
 * Stand-in for Qiniu's upload host and bucket domain: takes the SDK's form upload
 * (multipart POST with token, key and file) and serves every stored file back at /<key>.
 */
package com.qualanex.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileHandler implements HttpHandler {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern FIELD_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Store store;

    FileHandler(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        if ("POST".equals(exchange.getRequestMethod())) {
            upload(exchange);
            return;
        }
        byte[] file = store.files.get(exchange.getRequestURI().getPath().substring(1));
        if (file == null) {
            MockServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            MockServer.send(exchange, 200, contentType(exchange.getRequestURI().getPath()), file);
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        JsonObject answer = new JsonObject();
        if (!boundary.find()) {
            answer.addProperty("error", "multipart form expected");
            MockServer.send(exchange, 400, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> fields = parts(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1),
                boundary.group(1));
        if (!Qiniu.isValid(fields.get("token"))) {
            answer.addProperty("error", "invalid upload token");
            MockServer.send(exchange, 401, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] file = fields.getOrDefault("file", "").getBytes(StandardCharsets.ISO_8859_1);
        // The hash returned here is the lowercase hex SHA-1 of the file's bytes, unlike Qiniu,
        // whose upload answer gives its own etag (a URL-safe Base64 value built from SHA-1
        // digests). So when no key is sent, the stored key also takes this hex form rather than
        // Qiniu's.
        String hash = sha1(file);
        String key = fields.containsKey("key") ? new String(fields.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : hash;
        store.files.put(key, file);
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        MockServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each part's field name and body, the bytes kept one char each (ISO-8859-1).
     */
    static Map<String, String> parts(String body, String boundary) {
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher name = FIELD_NAME.matcher(part.substring(0, headerEnd));
            if (name.find()) {
                String value = part.substring(headerEnd + 4);
                fields.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return fields;
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }
}
