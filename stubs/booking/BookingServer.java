/* Replacement (stubs/) of the booking server at booking.example, which cannot be had. It answers
 * POST /BridgeReservation/mobileservlet: opration=RegisteredForPush is recorded with every
 * parameter as received and answered with a JSON object of what was recorded; any other opration
 * gets status 400 and a JSON error. Start: mvn -q compile exec:java@server [-Dexec.args=port] */
package booking;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Parses the form-encoded body by hand, keeping pairs in arrival order and dropping any pair with
 * no '=' or nothing before it, and answers in JSON. Registrations stay in a thread-safe in-memory
 * list for the life of the server.
 */
public class BookingServer {
    private final HttpServer server;
    private final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();

    public BookingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/BridgeReservation/mobileservlet", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<Map<String, String>> registrations() {
        return registrations;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        JSONObject answer;
        if ("POST".equals(exchange.getRequestMethod()) && "RegisteredForPush".equals(params.get("opration"))) {
            registrations.add(params);
            System.out.println("Registered: " + params);
            answer = new JSONObject(params);
        } else {
            status = 400;
            answer = new JSONObject(Collections.singletonMap("error", "unknown opration: " + params.get("opration")));
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream response = exchange.getResponseBody()) {
            response.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        BookingServer server = new BookingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Booking server replacement on http://127.0.0.1:" + server.port());
    }
}
