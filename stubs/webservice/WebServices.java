/*
 * Serves the location lookup, the save backend and the MAC vendor lookup from one loopback HTTP
 * server on a free port, and start() points the app at it through system properties. Unlike the
 * remote services, answers come from the bundled locations.tsv and vendors.tsv, and records POSTed
 * to save are kept only in memory in saved. A caller whose address matches no range gets every
 * location field empty; an IPv6 caller is one such case.
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Replacement for the three web services the app calls, which can't be reached here: the location
 * lookup, the save backend and the MAC vendor lookup. One HTTP server on a free loopback port; start()
 * points the app's settings (system properties) at it.
 */
public class WebServices {
    private static final String[] LOCATION_FIELDS = {"country_name", "country_code", "region_name", "region_code",
            "city", "zip_code", "time_zone", "latitude", "longitude"};

    public final List<JSONObject> saved = new CopyOnWriteArrayList<>();
    private final List<String[]> locations = table("locations.tsv");
    private final List<String[]> vendors = table("vendors.tsv");
    private final HttpServer server;

    private WebServices() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/json/", this::location);
        server.createContext("/prod/save", this::save);
        server.createContext("/vendor/", this::vendor);
        server.start();
    }

    public static WebServices start() throws IOException {
        WebServices services = new WebServices();
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + services.server.getAddress().getPort();
        System.setProperty("iptools.location.url", base + "/json/");
        System.setProperty("iptools.save.url", base + "/prod/save");
        System.setProperty("iptools.vendor.url", base + "/vendor/");
        return services;
    }

    public void stop() {
        server.stop(0);
    }

    /** The caller's address and the location of the first range that holds it, empty where none does. */
    private void location(HttpExchange exchange) throws IOException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        String[] row = new String[LOCATION_FIELDS.length + 1];
        for (String[] range : locations) {
            if (inRange(ip, range[0])) {
                row = range;
                break;
            }
        }
        JSONObject reply = new JSONObject();
        try {
            reply.put("ip", ip);
            for (int i = 0; i < LOCATION_FIELDS.length; i++) {
                reply.put(LOCATION_FIELDS[i], row[i + 1] == null ? "" : row[i + 1]);
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        answer(exchange, 200, reply.toString());
    }

    /** Keeps the POSTed record and answers how many are kept. */
    private void save(HttpExchange exchange) throws IOException {
        try {
            saved.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            answer(exchange, 200, "{\"saved\":" + saved.size() + "}");
        } catch (org.json.JSONException e) {
            answer(exchange, 400, "{\"error\":\"not JSON\"}");
        }
    }

    /** The vendor of the MAC address's first three octets. */
    private void vendor(HttpExchange exchange) throws IOException {
        String mac = exchange.getRequestURI().getPath().substring("/vendor/".length());
        String oui = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        for (String[] vendor : vendors) {
            if (oui.length() >= 6 && oui.startsWith(vendor[0])) {
                answer(exchange, 200, vendor[1]);
                return;
            }
        }
        answer(exchange, 404, "{\"errors\":{\"detail\":\"Not Found\"}}");
    }

    /** Whether the IPv4 address lies in the range written as address/prefix length. */
    private static boolean inRange(String ip, String range) {
        String[] parts = range.split("/");
        int bits = Integer.parseInt(parts[1]);
        long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
        long address = toLong(ip);
        return address >= 0 && (address & mask) == (toLong(parts[0]) & mask);
    }

    private static long toLong(String ip) {
        String[] octets = ip.split("\\.");
        if (octets.length != 4) {
            return -1;
        }
        long value = 0;
        for (String octet : octets) {
            value = value << 8 | Integer.parseInt(octet);
        }
        return value;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String[]> table(String name) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                WebServices.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + name, e);
        }
        return rows;
    }
}
