/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 (JDK
 * httpserver + Gson) with the portal operations, the upload host and the files it serves.
 * Run: java com.qualanex.server.MockServer [port] [data dir]; port 0 or none takes a free one.
 */
package com.qualanex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public class MockServer {

    private final HttpServer server;
    private final String baseUrl;

    private MockServer(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Starts a server with fresh state from the data dir (seed.json and files/).
     */
    public static MockServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MockServer mock = new MockServer(server);
        Store store = new Store(dataDir);
        server.createContext("/portal", new PortalHandler(store, mock.baseUrl));
        server.createContext("/", new FileHandler(store));
        server.createContext("/sms", store.sms);
        server.createContext("/user/thridlogin", exchange -> AccountApi.thirdLogin(exchange, store, mock.baseUrl));
        server.createContext("/sns/", new WeChatApi());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return mock;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080/ , the value for the app's app.base.url */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : System.getProperty("server.data", "stubs/server"));
        MockServer server = start(port, dataDir);
        System.out.println("port " + server.getPort());
        System.out.println("base url " + server.getBaseUrl());
    }
}
