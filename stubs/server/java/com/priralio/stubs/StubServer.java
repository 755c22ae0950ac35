// Stand-in for the app's servers (ad settings, news list and update check): a local HTTP server
// that answers each GET with the file at the same path under its data folder.
package com.priralio.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Listens on 127.0.0.1 at the port in the system property "http.proxyPort" (38471 by default).
 * The JVM proxy settings send the app's plain http requests here, so the host name of each
 * request is ignored and only its path is used: GET /news.json answers with the file news.json
 * in the folder named by the system property "stub.server.dir" (read at each request, by default
 * stubs/server/www).
 */
public final class StubServer {

    private static final int DEFAULT_PORT = 38471;
    private static final String DEFAULT_DIR = "stubs/server/www";

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server unless it is already running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = Integer.getInteger("http.proxyPort", DEFAULT_PORT);
        HttpServer created = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        created.createContext("/", StubServer::handle);
        created.start();
        server = created;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=utf-8", "only GET is served\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Path root = Paths.get(System.getProperty("stub.server.dir", DEFAULT_DIR)).toAbsolutePath().normalize();
            Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
            if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server until the process is stopped, for trying the app's requests by hand. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on 127.0.0.1:" + Integer.getInteger("http.proxyPort", DEFAULT_PORT)
                + " serving " + System.getProperty("stub.server.dir", DEFAULT_DIR));
        Thread.currentThread().join();
    }
}
