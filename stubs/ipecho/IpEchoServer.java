/*
 * Stand-in for the public IP echo service that MiniUtil.getPublicIp asks: it answers each GET with
 * the caller's address as plain text. Start it on 127.0.0.1 and point the system property
 * theycome.ipEchoUrl at it; run alone: java -cp target/classes ipecho.IpEchoServer [port].
 */
package ipecho;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class IpEchoServer {
    /**
     * Starts the server on 127.0.0.1 at the port (0 picks a free one); its getAddress() tells where.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRemoteAddress().getAddress().getHostAddress()
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("IP echo on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
