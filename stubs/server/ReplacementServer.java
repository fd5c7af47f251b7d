/*
 * Stands in for the servers the app names (not part of the app), for runs: https://server.example/
 * (the timestamp API; add further endpoints to ROUTES). Tests use MockWebServer instead.
 *   java stubs/server/ReplacementServer.java [dir=target/server] [port=443] [wallpapers=folder]
 * The wallpaper list (LazyWallpaperActivity) names each file of the wallpapers folder (type 1 for
 * videos), served under /wallpapers/.
 * It makes (once) a self-signed certificate for the hosts in HOSTS (dir/server.p12, trusted by
 * dir/trust.p12) and writes dir/hosts mapping them to 127.0.0.1. Point the app at it with
 *   -Djdk.net.hosts.file=dir/hosts -Djavax.net.ssl.trustStore=dir/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReplacementServer {
    static final List<String> HOSTS = List.of("server.example");
    static final char[] PASS = "changeit".toCharArray();

    /** Path prefix -> handler. */
    static final Map<String, HttpHandler> ROUTES = new LinkedHashMap<>();

    static {
        // TimeStampApi: GET tool-appbase-service/open/common/getTimeStamp/prdId={prdId}/{channel}
        ROUTES.put("/tool-appbase-service/open/common/getTimeStamp/", ex -> json(ex,
                "{\"code\":200,\"success\":true,\"data\":\"" + System.currentTimeMillis() + "\"}"));
    }

    static void json(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static Path wallpapers;

    static {
        // WallPaperUrls.getListUrl(): the files of the wallpapers folder, then each file itself.
        ROUTES.put("/tool-activity-service/api/lazyWallPaper/list", ex -> {
            StringBuilder records = new StringBuilder();
            File[] files = wallpapers == null ? null : wallpapers.toFile().listFiles(File::isFile);
            for (File f : files == null ? new File[0] : files) {
                String name = f.getName();
                records.append(records.length() == 0 ? "" : ",").append("{\"type\":")
                        .append(name.matches("(?i).*\\.(mp4|3gp|webm|mkv)") ? 1 : 0)
                        .append(",\"sourceUrl\":\"https://" + HOSTS.get(0) + "/wallpapers/")
                        .append(URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20")).append("\"}");
            }
            json(ex, "{\"code\":200,\"success\":true,\"data\":{\"records\":[" + records + "]}}");
        });
        ROUTES.put("/wallpapers/", ex -> {
            Path file = wallpapers == null ? null : wallpapers.resolve(Path.of(ex.getRequestURI().getPath()).getFileName().toString());
            if (file == null || !Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.sendResponseHeaders(200, Files.size(file));
            try (OutputStream out = ex.getResponseBody()) { Files.copy(file, out); }
        });
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 2) wallpapers = Path.of(args[2]).toAbsolutePath();
        Path dir = Path.of(args.length > 0 ? args[0] : "target/server").toAbsolutePath();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        Files.createDirectories(dir);
        Path store = dir.resolve("server.p12"), trust = dir.resolve("trust.p12"), cert = dir.resolve("server.crt");
        if (!Files.exists(store)) {
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + HOSTS.get(0), "-ext", "SAN=dns:" + String.join(",dns:", HOSTS),
                    "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "changeit");
            keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", store.toString(), "-storepass", "changeit",
                    "-file", cert.toString());
            keytool("-importcert", "-noprompt", "-alias", "server", "-file", cert.toString(),
                    "-keystore", trust.toString(), "-storetype", "PKCS12", "-storepass", "changeit");
        }
        StringBuilder hosts = new StringBuilder();
        for (String host : HOSTS) hosts.append("127.0.0.1 ").append(host).append('\n');
        Files.writeString(dir.resolve("hosts"), hosts);

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store.toFile())) { keys.load(in, PASS); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ROUTES.forEach((path, handler) -> server.createContext(path, ex -> {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            handler.handle(ex);
        }));
        server.start();
        System.out.println("Serving " + HOSTS + " on port " + port + ". Run the app with:\n  -Djdk.net.hosts.file="
                + dir.resolve("hosts") + " -Djavax.net.ssl.trustStore=" + trust + " -Djavax.net.ssl.trustStorePassword=changeit");
    }

    static void keytool(String... args) throws Exception {
        List<String> cmd = new java.util.ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString()));
        cmd.addAll(List.of(args));
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("keytool failed: " + cmd);
    }
}
