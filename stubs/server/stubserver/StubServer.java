// Stands in for the app's HTTP backend (http://203.0.113.10|1:8801/funny/...) and the qiniu upload host, reached as an HTTP proxy.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Runs a local HTTP server that hands POSTs under /funny/api/ to Backend.call, with the module
 * taken from the path and the body passed as text. GETs under /funny/ are served from Backend's
 * file map, as generated PNGs, or as HTML shop pages, and POSTs to any other host are treated as
 * upload requests. Uploads come as a multipart form or as mkblk/bput/mkfile calls; blocks wait in
 * the shared blocks map by ctx until mkfile joins and removes them. The stored file lands in
 * Backend.files under the prefix from backend.qiniu()[3]. failNext arms one failure per method,
 * which the next matching call consumes. Requests run on a four-thread pool, and an exception
 * becomes a 500 carrying the error text.
 */
public class StubServer {
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Backend backend = new Backend();
    /** Blocks of resumable qiniu uploads, by ctx. */
    private final Map<String, ByteArrayOutputStream> blocks = new ConcurrentHashMap<>();
    private final Random rnd = new Random();
    /** Backend methods ("module/method") whose next call fails: true over HTTP, false with a status. */
    private final Map<String, Boolean> failing = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " failed: " + e);
                send(ex, 500, "text/plain", ("error: " + e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        server.setExecutor(pool);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to a mobile (null if none is pending). */
    public String lastCode(String mobile) {
        return backend.lastCode(mobile);
    }

    /** Records a newer app version, so that app/upgrade offers it. */
    public void setLatestVersion(String versionName) {
        backend.setLatestVersion(versionName);
    }

    /** Makes the next call of a backend method ("module/method") fail: with HTTP 503 where network, else with status 500. */
    public void failNext(String method, boolean network) {
        failing.put(method, network);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8801);
        System.out.println("stub server on port " + s.port());
    }

    private void handle(HttpExchange ex) throws Exception {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() == null ? "" : uri.getHost(), path = uri.getPath(), m = ex.getRequestMethod();
        byte[] body = readAll(ex.getRequestBody());
        boolean backendHost = host.isEmpty() || host.startsWith("203.0.113.") || host.equals("127.0.0.1");
        if (backendHost && m.equals("POST") && path.startsWith("/funny/api/")) {
            Boolean network = failing.remove(path.substring(11) + "/" + Backend.method(new String(body, StandardCharsets.UTF_8)));
            if (network != null) {
                log(ex, network ? 503 : 200);
                send(ex, network ? 503 : 200, "application/json;charset=utf-8",
                        "{\"status\":\"500\",\"msg\":\"服务器繁忙\",\"data\":null}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject res = backend.call(path.substring(11), new String(body, StandardCharsets.UTF_8));
            System.out.println("POST " + path + " " + Backend.str(res, "method") + " " + Backend.str(res, "status"));
            res.remove("method");
            send(ex, 200, "application/json;charset=utf-8", res.toString().getBytes(StandardCharsets.UTF_8));
        } else if (backendHost && m.equals("GET") && path.startsWith("/funny/")) {
            get(ex, path.substring(7), uri.getRawQuery());
        } else if (!backendHost && m.equals("POST")) {
            upload(ex, path, body);
        } else {
            log(ex, 404);
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- files, images and shop pages

    private void get(HttpExchange ex, String rel, String query) throws IOException {
        byte[] f = backend.files.get(rel);
        int code = 200;
        if (f != null) {
            send(ex, 200, f.length > 3 && f[1] == 'P' && f[2] == 'N' ? "image/png"
                    : f.length > 2 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8 ? "image/jpeg" : "application/octet-stream", f);
        } else if (rel.matches("(?i).*\\.(png|jpe?g|gif)")) {
            send(ex, 200, "image/png", png(rel.hashCode()));
        } else if (rel.startsWith("shop/")) {
            send(ex, 200, "text/html;charset=utf-8", shopPage(rel, query).getBytes(StandardCharsets.UTF_8));
        } else {
            code = 404;
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        log(ex, code);
    }

    private String shopPage(String rel, String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : (query == null ? "" : query).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        JsonObject u = backend.sessionUser(q.get("token"));
        String title = rel.contains("order") ? "我的订单" : "积分商城";
        String who = u == null ? "请先登录" : Backend.str(u, "nickname") + " (用户" + Backend.str(u, "id") + ")";
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + who + "</p></body></html>";
    }

    /** A 48x48 PNG: a disc of a colour taken from the seed, on white. */
    static byte[] png(int seed) throws IOException {
        int w = 48, r = 0x40 + (seed & 0x7f), g = 0x40 + ((seed >> 7) & 0x7f), b = 0x40 + ((seed >> 14) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < w; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean in = (x - 23.5) * (x - 23.5) + (y - 23.5) * (y - 23.5) < 22 * 22;
                raw.write(in ? r : 255);
                raw.write(in ? g : 255);
                raw.write(in ? b : 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(int4(data.length));
        byte[] td = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, td, 0, 4);
        System.arraycopy(data, 0, td, 4, data.length);
        CRC32 crc = new CRC32();
        crc.update(td);
        out.write(td);
        out.write(int4((int) crc.getValue()));
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    // ---------------------------------------------------------------- qiniu upload host

    /** Form upload (POST / multipart) and resumable upload (mkblk, bput, mkfile), as qiniu's upload API answers them. */
    private void upload(HttpExchange ex, String path, byte[] body) throws Exception {
        String[] seg = path.split("/");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (path.equals("/") || path.isEmpty()) {
            Map<String, byte[]> form = multipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] file = form.get("file");
            if (file == null || !tokenOk(text(form.get("token")))) {
                qiniuReply(ex, 401, "{\"error\":\"bad token or no file\"}");
                return;
            }
            store(ex, file, form.containsKey("key") ? text(form.get("key")) : null);
            return;
        }
        if (auth == null || !tokenOk(auth.replaceFirst("^UpToken ", ""))) {
            qiniuReply(ex, 401, "{\"error\":\"bad token\"}");
            return;
        }
        if (seg.length >= 3 && (seg[1].equals("mkblk") || seg[1].equals("bput"))) {
            String ctx = seg[1].equals("mkblk") ? "ctx" + Math.abs(rnd.nextLong()) : seg[2];
            ByteArrayOutputStream blk = seg[1].equals("mkblk") ? new ByteArrayOutputStream() : blocks.get(ctx);
            if (blk == null) {
                qiniuReply(ex, 701, "{\"error\":\"invalid ctx\"}");
                return;
            }
            blk.write(body);
            blocks.put(ctx, blk);
            CRC32 crc = new CRC32();
            crc.update(body);
            // The checksum field is always empty in this stub, while qiniu returns a checksum for
            // each block.
            qiniuReply(ex, 200, "{\"ctx\":\"" + ctx + "\",\"checksum\":\"\",\"crc32\":" + crc.getValue() + ",\"offset\":"
                    + blk.size() + ",\"host\":\"http://" + ex.getRequestHeaders().getFirst("Host") + "\"}");
        } else if (seg.length >= 3 && seg[1].equals("mkfile")) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : text(body).split(",")) {
                ByteArrayOutputStream blk = blocks.remove(ctx.trim());
                if (blk == null) {
                    qiniuReply(ex, 701, "{\"error\":\"invalid ctx\"}");
                    return;
                }
                blk.writeTo(all);
            }
            String key = null;
            for (int i = 3; i + 1 < seg.length; i += 2) {
                if (seg[i].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
            }
            store(ex, all.toByteArray(), key);
        } else {
            qiniuReply(ex, 404, "{\"error\":\"no such entry\"}");
        }
    }

    private void store(HttpExchange ex, byte[] file, String key) throws Exception {
        StringBuilder hash = new StringBuilder("F");
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) hash.append(String.format("%02x", b));
        String k = key == null || key.isEmpty() ? hash.toString() : key;
        backend.files.put(backend.qiniu()[3] + "/" + k, file);
        qiniuReply(ex, 200, "{\"hash\":\"" + hash + "\",\"key\":\"" + k + "\"}");
    }

    /** An upload token is accessKey:urlsafe-base64(HmacSHA1(policy, secretKey)):policy, with the dict's keys. */
    private boolean tokenOk(String token) throws Exception {
        // Only the access key and the HMAC signature over the policy are checked. The policy is
        // never decoded, so its deadline and scope are ignored here, whereas qiniu rejects an
        // expired upload token.
        String[] k = backend.qiniu(), t = token == null ? new String[0] : token.trim().split(":");
        if (t.length != 3 || !t[0].equals(k[0])) return false;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(k[1].getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String sign = Base64.getUrlEncoder().encodeToString(mac.doFinal(t[2].getBytes(StandardCharsets.UTF_8)));
        return sign.replace("=", "").equals(t[1].replace("=", ""));
    }

    private void qiniuReply(HttpExchange ex, int code, String json) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(rnd.nextLong()));
        send(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
        log(ex, code);
    }

    private static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) return parts;
        String boundary = "--" + contentType.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int at = s.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length() + 2, next = s.indexOf(boundary, start);
            if (next < 0) break;
            int head = s.indexOf("\r\n\r\n", start);
            if (head > 0 && head < next) {
                String headers = s.substring(start, head);
                int ni = headers.indexOf("name=\"");
                if (ni >= 0) {
                    String name = headers.substring(ni + 6, headers.indexOf('"', ni + 6));
                    parts.put(name, s.substring(head + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
            }
            at = next;
        }
        return parts;
    }

    // ---------------------------------------------------------------- plumbing

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8).trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void log(HttpExchange ex, int code) {
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + code);
    }
}
