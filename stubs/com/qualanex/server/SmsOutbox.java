/*
 * Stand-in for the SMS gateway of the app's server: no message leaves. The last code sent to each
 * phone for each type ("0" register, "1" reset password, "5" unbind device) is kept here, printed,
 * and shown at GET /sms?account=&type= ; a code holds for five minutes and serves once.
 */
package com.qualanex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmsOutbox implements HttpHandler {

    static final long VALID_MILLIS = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    /** "phone/type" → {code, time sent} */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();

    String send(String account, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account + "/" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[SMS outbox] to " + account + ", type " + type + ": " + code);
        return code;
    }

    /**
     * Refuses a code that was not sent for this phone and type, or is older than five minutes;
     * a right one is used up.
     */
    void use(String account, String type, String code) {
        String[] sent = codes.get(account + "/" + type);
        if (sent == null || !sent[0].equals(code)) {
            throw new Call.Failure(1, "短信验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > VALID_MILLIS) {
            throw new Call.Failure(1, "短信验证码已过期");
        }
        codes.remove(account + "/" + type);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] sent = codes.get(query.get("account") + "/" + query.get("type"));
        MockServer.send(exchange, sent == null ? 404 : 200, "text/plain; charset=utf-8",
                (sent == null ? "" : sent[0]).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
