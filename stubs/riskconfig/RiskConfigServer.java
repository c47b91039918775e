// Stand-in for the app's risk-config server (the risk check RiskManager asks before SDK init): a tiny local HTTP server.
package riskconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves GET /risk/config on localhost: 200 {"code":0,"pass":true} when it passes, 200
 * {"code":1,"pass":false} when it refuses; other methods get 405, other paths 404. Every request to /risk/config is counted.
 */
public final class RiskConfigServer {

    private static final String PATH = "/risk/config";

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    private RiskConfigServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving on localhost:port; pass decides the answer. */
    public static RiskConfigServer start(int port, boolean pass) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot listen on localhost:" + port, e);
        }
        RiskConfigServer riskServer = new RiskConfigServer(http);
        byte[] body = (pass ? "{\"code\":0,\"pass\":true}" : "{\"code\":1,\"pass\":false}")
                .getBytes(StandardCharsets.UTF_8);
        http.createContext(PATH, exchange -> {
            if (!PATH.equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            riskServer.requests.incrementAndGet();
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return riskServer;
    }

    /** Stops serving and frees the port. */
    public void stop() {
        server.stop(0);
    }

    /** How many requests /risk/config has had. */
    public int requests() {
        return requests.get();
    }
}
