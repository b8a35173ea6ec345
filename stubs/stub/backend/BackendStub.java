/*
 * Stand-in for the app's backend, which can't be had here: serves only the incentive-callback
 * path on this machine. It counts the callbacks it gets and answers with that count.
 */
package stub.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStub {
    public static HttpServer start(int port) throws IOException {
        final AtomicInteger granted = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/incentiveCallback", exchange -> {
            byte[] body = ("{\"code\":200,\"msg\":\"rewards granted: " + granted.incrementAndGet() + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
