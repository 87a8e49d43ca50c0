package com.welretia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the platform's order server: a small HTTP server on this machine. A POST to /order
 * with the order as JSON gets the order its own id, answered as {"cpOrderId": ...}; an order
 * without a product id or price, or that is not JSON, is refused with 400.
 */
public class OrderServer {
    private final HttpServer server;
    private final AtomicInteger orders = new AtomicInteger();

    /** Starts on the given port of localhost; 0 takes a free one. */
    public OrderServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/order", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status = 400;
                String answer = "{}";
                try {
                    JSONObject order = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    if (order.has("productId") && order.has("price")) {
                        status = 200;
                        answer = new JSONObject().put("cpOrderId", "WO" + orders.incrementAndGet()).toString();
                    }
                } catch (JSONException e) {
                    answer = JSONObject.quote(e.getMessage());
                }
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/order";
    }

    public void stop() {
        server.stop(0);
    }
}
