package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the shop's backend: a JDK HTTPS (443) and HTTP (80) server on 127.0.0.1 (or the
 * loopback address in -Dstandin.address) that serves
 * the paths the app calls. The runs map the app's host names to 127.0.0.1 (jdk.net.hosts.file) and
 * trust target/stand-in.p12. Each part of the app registers its paths in its own *Handlers file.
 * A route key is the URL path, or the path plus "?s=NAME" / "?service=NAME" where the app names the
 * service in the query string.
 */
public final class Backend {

    /** One endpoint: reads the request, returns the JSON body to send. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static Backend running;
    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Every request received, newest last: tests read what the app sent. */
    public final java.util.List<Req> received = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /**
     * The object store: what an upload PUTs to a path no route serves (the OSS bucket at oss.example) or an upload form
     * stores, by path without its leading "/"; a GET of that path from any host (the picture host) answers its bytes.
     * A picture path the data set names and nobody stored answers a placeholder (Store.picture).
     */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** While set, every answer waits (tests: a screen lays out its pages before the network answers, as on a phone). */
    private volatile CountDownLatch gate;

    public void hold() {
        gate = new CountDownLatch(1);
    }

    public void release() {
        CountDownLatch g = gate;
        gate = null;
        if (g != null) g.countDown();
    }

    public static synchronized Backend start() {
        if (running != null) return running;
        try {
            Backend b = new Backend();
            BaseHandlers.register(b);
            LoginHandlers.register(b);
            CatalogueHandlers.register(b);
            CartOrderHandlers.register(b);
            QuoteHandlers.register(b);
            MerchantHandlers.register(b);
            AftersaleHandlers.register(b);
            ChatHandlers.register(b);
            MineHandlers.register(b);
            AccountHandlers.register(b);
            CustomizedHandlers.register(b);
            b.listen();
            running = b;
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** The running instance, started if needed. */
    public static Backend get() {
        return start();
    }

    public void on(String key, Handler handler) {
        routes.put(key, handler);
    }

    private void listen() throws Exception {
        String store = System.getProperty("javax.net.ssl.trustStore", "target/stand-in.p12");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "stand-in").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        String address = System.getProperty("standin.address", "127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req(ex);
        received.add(req);
        CountDownLatch g = gate;
        try {
            if (g != null) g.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Handler h = routes.get(req.key);
        if (h == null) h = routes.get(req.path);
        if (h == null) {
            // a key ending in "*" serves every path under it (uploads to a bucket, files)
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                String k = e.getKey();
                if (k.endsWith("*") && req.path.startsWith(k.substring(0, k.length() - 1))) h = e.getValue();
            }
        }
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        String file = req.path.substring(1);
        if (h == null && "PUT".equals(req.method)) {
            files.put(file, req.body);
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(req.body)) + "\"");
            h = r -> new byte[0];
        } else if (h == null && files.containsKey(file)) {
            h = r -> files.get(file);
        } else if (h == null && "GET".equals(req.method) && Store.picture(file) != null) {
            h = r -> Store.picture(file);
        }
        try {
            Object body = h == null ? fail(404, "no such path: " + req.key) : h.handle(req);
            if (body instanceof byte[]) {
                out = (byte[]) body;
                type = "application/octet-stream";
            } else {
                out = (body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {"ret":200,"msg":"","data":data} */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 200);
        o.addProperty("msg", "");
        o.add("data", GSON.toJsonTree(data == null ? new JsonObject() : data));
        return o;
    }

    /** {"ret":ret,"msg":msg} */
    public static JsonObject fail(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.addProperty("msg", msg);
        return o;
    }

    /** The last request received under a route key or path, or null. */
    public Req last(String keyOrPath) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                Req r = received.get(i);
                if (r.key.equals(keyOrPath) || r.path.equals(keyOrPath)) return r;
            }
        }
        return null;
    }

    /** Runs the stand-in on its own until killed (for the start command). */
    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
