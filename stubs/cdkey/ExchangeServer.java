// Stand-in for the CD-key exchange server, on this machine: it keeps each form that
// GalrovelConvert posts and, as a licence server would, refuses every code (errno not 0).
package cdkey;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExchangeServer {
    private static final String PATH = "/newCdkey/exchange.php";

    /** The forms posted to the exchange, oldest first. */
    public static final List<Map<String, String>> received = new CopyOnWriteArrayList<Map<String, String>>();

    /** Starts the server on a free port of 127.0.0.1 and gives the exchange's address. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = readForm(exchange.getRequestBody());
                received.add(form);
                boolean complete = form.containsKey("galrovel_key") && form.containsKey("cdkey")
                        && form.containsKey("galrovel_uid") && form.containsKey("sign");
                System.out.println("cdkey server: " + form.get("cdkey") + " refused");
                String body = complete ? "{\"errno\":1,\"msg\":\"invalid cdkey\"}" : "{\"errno\":2,\"msg\":\"bad request\"}";
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
