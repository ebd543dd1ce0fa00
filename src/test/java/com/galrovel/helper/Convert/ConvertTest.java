/*
 * Checks that a code conversion is answered with Unity_PurchaseConvertCallBack(false,1,1,1) when
 * the exchange server refuses it, replies with an HTTP error, or signs its reply wrongly. It also
 * checks the request form: the code, a 14-digit uid and a matching MD5 sign. The server address
 * comes from the galrovel.convert.url property, which each test points at its own server.
 */
package com.galrovel.helper.Convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrovel.helper.GameTest;
import com.galrovel.helper.Helper;
import com.galrovel.helper.U3dPlugin;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public class ConvertTest extends GameTest {
    private static final String REFUSED = "UnityHelper.Unity_PurchaseConvertCallBack(false,1,1,1)";

    @Test
    public void exchangeServerRefusesTheCode() throws Exception {
        System.setProperty("galrovel.convert.url", cdkey.ExchangeServer.start());
        cdkey.ExchangeServer.received.clear();
        assertEquals(Collections.singletonList(REFUSED), convert("ABC123"));
        Map<String, String> form = cdkey.ExchangeServer.received.get(0);
        assertEquals("ABC123", form.get("cdkey"));
        assertTrue(form.get("galrovel_uid").matches("\\d{14}"));
        // The sign is the MD5 summary of galrovel_key, the code and galrovel_uid joined, followed
        // by a fixed suffix.
        assertEquals(Helper.md5Summary(form.get("galrovel_key") + "ABC123" + form.get("galrovel_uid") + "YOUR_SIGN_SECRET"), form.get("sign"));
    }

    @Test
    public void anHttpErrorOrAResponseWhoseSignDoesNotMatchIsRefused() throws Exception {
        String[][] responses = {{"500", "{}"},
                {"200", "{\"errno\":0,\"code\":\"42\",\"sign\":\"0000\",\"data\":[{\"name\":\"crowns\",\"count\":\"80\",\"type\":\"1\"}]}"}};
        for (String[] response : responses) {
            HttpServer server = serve(Integer.parseInt(response[0]), response[1]);
            try {
                received().clear();
                assertEquals(Collections.singletonList(REFUSED), convert("ABC123"));
            } finally {
                server.stop(0);
            }
        }
    }

    private static java.util.List<String> convert(String code) throws InterruptedException {
        U3dPlugin.Android_PurchaserConvertCode(code);
        // The callback arrives off the test thread; this polls every 100 ms for up to 10 s and
        // returns what arrived, empty if nothing did.
        for (int i = 0; i < 100 && received().isEmpty(); i++) {
            Thread.sleep(100);
        }
        return received();
    }

    private static HttpServer serve(final int status, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for the property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("galrovel.convert.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }
}
