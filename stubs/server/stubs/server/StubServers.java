// Starts the stand-ins for the app's servers on loopback: the trading back end (jsapiservice,
// staticdataservice, list/, widget/ pages), its SignalR push hubs, and the options platform's REST
// API and hubs. One TLS listener (port 443 unless told otherwise) serves every host name the app
// uses, told apart by the Host header; WebSocket upgrades go to the SignalR stand-in and every other
// request to an in-process com.sun.net.httpserver.HttpServer on an ephemeral loopback port.
// The TLS key pair is made with keytool on first start (see README.md).
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class StubServers implements AutoCloseable {

    /** The domains the app builds its URLs from (AppConstants) and the prefixes it puts before them. */
    static final String[] DOMAINS = {"trading-primary.example", "trading-secondary.example", "trading-web.example",
            "trading-alt.example", "asia-primary.example", "asia-secondary.example"};
    static final String[] PREFIXES = {"www", "chn", "prp", "prpchn", "dev2", "push", "prpsignalr", "pushdev2", "notify",
            "pushprp"};
    static final String[] OTHER_HOSTS = {"api.derivatives-platform.example", "streamingapi.derivatives-platform.example",
            "api.derivatives-staging.example", "streamingapi.derivatives-staging.example", "www.broker-app.example",
            "www.trading.example", "chn.broker-app-net.example", "api.verify.example", "us-api.verify.example",
            "uae-api.verify.example", "app.verifier.example", "us-app.verifier.example", "uae-app.verifier.example",
            "api.verifier.example", "app-sdk.verifier.example", "ra.verifier.example", "app.idcheck.example", "eidv.verify.example", "capture.example",
            "ac.autocapture.example", "nfc.idcheck.example", "ns.service.example", "app-sdk.idcheck.example",
            FacebookGraph.HOST};

    public static final String PASSWORD = "changeit";

    private final Market market;
    private final Accounts accounts;
    private final BackEnd backEnd;
    private final Pages pages;
    private final SignalR signalR = new SignalR();
    private final EmHubs emHubs;
    private final OptionsPlatform options;
    private final VerificationBackEnd verification = new VerificationBackEnd();
    private final FacebookGraph facebook = new FacebookGraph();
    private HttpServer inner;
    private SSLServerSocket front;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-server-ticker");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean running;

    private StubServers(long seed) {
        market = new Market(seed);
        accounts = new Accounts(market);
        backEnd = new BackEnd(accounts);
        pages = new Pages(accounts);
        emHubs = new EmHubs(accounts, signalR);
        options = new OptionsPlatform(accounts, signalR);
    }

    public Market market() {
        return market;
    }

    public Accounts accounts() {
        return accounts;
    }

    /** Opens a 1H Easy Trade in the account's current book; returns the deal id. */
    public long openEasyTrade(Accounts.Account account, String symbol, int optionType, double baseAmount) throws Exception {
        Accounts.Session s = accounts.newSession(account);
        s.demo = account.demoMode;
        return options.openEasyTrade(s, symbol, optionType, baseAmount);
    }

    /** The take-profit (payout) rate set on an Easy Trade, or null. */
    public Double easyTradeTakeProfit(long id) {
        return options.takeProfit(id);
    }

    /** The verification SDK's back end (see VerificationBackEnd). */
    public VerificationBackEnd verifications() {
        return verification;
    }

    /** Facebook's Graph API and the Facebook users and tokens it knows (see FacebookGraph). */
    public FacebookGraph facebook() {
        return facebook;
    }

    public int port() {
        return front.getLocalPort();
    }

    /**
     * Starts everything. port 0 picks a free port (the app's URLs then need a proxy or a port-mapping,
     * see README); tickMillis is how often rates move. Key files live in dir (made if missing).
     */
    public static StubServers start(int port, long tickMillis, File dir) throws Exception {
        StubServers s = new StubServers(System.nanoTime());
        s.listen(port, tickMillis, dir);
        return s;
    }

    /** The usual start: port from stub.server.port (443), key files in stub.server.dir (stubs/server). */
    public static StubServers start() throws Exception {
        return start(Integer.getInteger("stub.server.port", 443), Long.getLong("stub.server.tickMillis", 500L),
                new File(System.getProperty("stub.server.dir", "stubs/server")));
    }

    private void listen(int port, long tickMillis, File dir) throws Exception {
        File keyStore = new File(dir, "stub-server.p12");
        File trustStore = new File(dir, "stub-truststore.p12");
        if (!keyStore.isFile() || !trustStore.isFile()) makeKeys(dir, keyStore, trustStore);
        // A JVM not started with its own trust store trusts the stand-in's certificate from here on.
        if (System.getProperty("javax.net.ssl.trustStore") == null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        inner = HttpServer.create(new InetSocketAddress(loopback, 0), 64);
        inner.createContext("/", this::route);
        inner.setExecutor(threads);
        inner.start();

        front = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket(port, 64, loopback);
        running = true;
        this.tickMillis = tickMillis;
        threads.execute(this::acceptLoop);
        ticker.scheduleAtFixedRate(this::tick, tickMillis, tickMillis, TimeUnit.MILLISECONDS);
    }

    private long ticks;
    private long tickMillis;

    private void tick() {
        try {
            List<Market.Instrument> moved = market.tick();
            accounts.onTick();
            options.tick();
            ticks++;
            // A keep-alive at least every 10 seconds keeps the clients' heartbeat monitors quiet.
            signalR.onTick(moved, ticks % Math.max(1, 10_000 / tickMillis) == 0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Makes a self-signed key pair for every host name the app uses, and a trust store holding its certificate. */
    static void makeKeys(File dir, File keyStore, File trustStore) throws Exception {
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        StringBuilder san = new StringBuilder("dns:localhost,ip:127.0.0.1");
        for (String d : DOMAINS) san.append(",dns:").append(d).append(",dns:*.").append(d);
        for (String h : OTHER_HOSTS) san.append(",dns:").append(h);
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        File cert = new File(dir, "stub-server.cer");
        keyStore.delete();
        trustStore.delete();
        run(keytool, "-genkeypair", "-alias", "stub-server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub-servers", "-ext", "SAN=" + san, "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "stub-server", "-keystore", keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub-server", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trustStore.getPath(), "-storepass", PASSWORD);
        cert.delete();
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    /** Every host name the app uses, one "127.0.0.1 name" line each, for -Djdk.net.hosts.file. */
    static String hostsFile() {
        StringBuilder sb = new StringBuilder("# Stand-in for DNS: every host name the app uses, mapped to loopback (-Djdk.net.hosts.file).\n");
        for (String d : DOMAINS) {
            sb.append("127.0.0.1 ").append(d).append('\n');
            for (String p : PREFIXES) sb.append("127.0.0.1 ").append(p).append('.').append(d).append('\n');
        }
        for (String h : OTHER_HOSTS) sb.append("127.0.0.1 ").append(h).append('\n');
        return sb.toString();
    }

    // ---------------------------------------------------------------- TLS front

    private void acceptLoop() {
        while (running) {
            try {
                Socket s = front.accept();
                threads.execute(() -> serve((SSLSocket) s));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    /** Reads the request head; a WebSocket upgrade stays here, anything else is piped to the inner server. */
    private void serve(SSLSocket s) {
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int state = 0;
            while (state < 4) {
                int b = in.read();
                if (b < 0) {
                    s.close();
                    return;
                }
                head.write(b);
                state = (b == '\r' && (state == 0 || state == 2)) ? state + 1 : (b == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
                if (head.size() > 65536) {
                    s.close();
                    return;
                }
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int k = 1; k < lines.length; k++) {
                int colon = lines[k].indexOf(':');
                if (colon > 0) headers.put(lines[k].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[k].substring(colon + 1).trim());
            }
            String[] requestLine = lines[0].split(" ");
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && requestLine.length > 1) {
                String host = headers.getOrDefault("host", "");
                if (VerificationBackEnd.handles(host)) {
                    verification.webSocket(s, in, requestLine[1], headers);
                    return;
                }
                signalR.webSocket(s, in, requestLine[1], headers, isOptionsHost(host) ? options : emHubs);
                return;
            }
            pipe(s, in, head.toByteArray());
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void pipe(Socket client, InputStream clientIn, byte[] head) throws IOException {
        Socket server = new Socket(InetAddress.getLoopbackAddress(), inner.getAddress().getPort());
        OutputStream serverOut = server.getOutputStream();
        serverOut.write(head);
        serverOut.flush();
        threads.execute(() -> copy(clientIn, serverOut, server, client));
        copy(server.getInputStream(), client.getOutputStream(), server, client);
    }

    private static void copy(InputStream in, OutputStream out, Socket a, Socket b) {
        byte[] buf = new byte[16384];
        try {
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // one side closed
        } finally {
            try {
                a.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            try {
                b.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    static boolean isOptionsHost(String host) {
        return host.startsWith("streamingapi.") || host.startsWith("api.derivatives");
    }

    // ---------------------------------------------------------------- routing

    private void route(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath();
            Map<String, List<String>> query = Http.query(ex.getRequestURI().getRawQuery());
            if (VerificationBackEnd.handles(host)) {
                verification.http(ex, path);
                return;
            }
            if (FacebookGraph.handles(host)) {
                facebook.http(ex, path, query);
                return;
            }
            int sr = path.lastIndexOf("/signalr/");
            if (sr >= 0) {
                String op = path.substring(sr + "/signalr/".length()).replaceAll("/+$", "");
                signalR.http(ex, op, query, isOptionsHost(host) ? options : emHubs);
                return;
            }
            if (host.startsWith("api.derivatives")) {
                options.rest(ex, path.substring(path.lastIndexOf('/') + 1), query);
                return;
            }
            if (path.startsWith("/list/errors.json")) {
                Http.json(ex, 200, Pages.errors("ore".equals(SignalR.first(query, "platform")), SignalR.first(query, "language")));
                return;
            }
            if (path.startsWith("/list/legal-documents.json")) {
                Http.json(ex, 200, Pages.legalDocuments(host, SignalR.first(query, "culture"), SignalR.first(query, "language")));
                return;
            }
            if (path.startsWith("/legal/")) {
                Http.text(ex, 200, "text/html; charset=utf-8", Pages.html(Pages.title(path.substring(path.lastIndexOf('/') + 1)
                        .replace(".pdf", "").replace('-', ' ')), "<p>" + Pages.esc(path) + "</p>"));
                return;
            }
            if (path.startsWith("/api/staticdataservice.svc")) {
                Http.json(ex, 200, backEnd.staticData(SignalR.first(query, "action"), SignalR.first(query, "args")));
                return;
            }
            if (path.startsWith("/api/authaction/redirection")) {
                redirection(ex, query);
                return;
            }
            int widget = path.indexOf("/widget/");
            if (widget >= 0) {
                Accounts.Session s = pages.session(query, ex.getRequestHeaders().get("Cookie"));
                Http.text(ex, 200, "text/html; charset=utf-8", pages.widget(path.substring(widget + "/widget/".length()), query, s));
                return;
            }
            String rq = rq(ex, query);
            if (rq != null) {
                BackEnd.Call call = new BackEnd.Call(accounts.session(SignalR.first(query, "sid")), host, query);
                Http.json(ex, 200, backEnd.handle(rq, call));
                return;
            }
            Http.text(ex, 404, "text/plain", "Not found: " + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            Http.text(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The rq array of a back-end call: the rq query value, or a POST body that is the array itself,
     * "rq=<array>", or (as the app posts it) a JSON string holding the URL-encoded array.
     */
    private static String rq(HttpExchange ex, Map<String, List<String>> query) throws IOException {
        String rq = SignalR.first(query, "rq");
        if (rq != null) return rq;
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) return null;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("\"")) {
            try {
                return URLDecoder.decode(JsonParser.parseString(body).getAsString(), StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                return null;
            }
        }
        if (body.startsWith("[") || body.startsWith("{")) return body;
        return SignalR.first(Http.query(body), "rq");
    }

    /** api/authaction/redirection/?ut=<userToken>: signs the token's owner in and sends the page on. */
    private void redirection(HttpExchange ex, Map<String, List<String>> query) throws IOException {
        String token = SignalR.first(query, "ut");
        Accounts.Account acc = null;
        for (Accounts.Account a : accounts.all()) if (token != null && token.equals(a.userToken)) acc = a;
        if (acc == null) {
            Http.text(ex, 401, "text/html; charset=utf-8", Pages.html("Sign in", "<p>The link has expired.</p>"));
            return;
        }
        Accounts.Session s = accounts.newSession(acc);
        JsonObject auth = new JsonObject();
        auth.addProperty("sessionId", s.id);
        auth.addProperty("isAuthenticated", true);
        ex.getResponseHeaders().add("Set-Cookie", "auth=" + java.net.URLEncoder.encode(auth.toString(), StandardCharsets.UTF_8) + "; path=/");
        String next = SignalR.first(query, "returnUrl");
        ex.getResponseHeaders().set("Location", next != null && next.startsWith("/") ? next : "/widget/account_transactions/");
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    @Override
    public void close() {
        running = false;
        ticker.shutdownNow();
        try {
            front.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        inner.stop(0);
        threads.shutdownNow();
    }

    /**
     * Standalone start: java -cp gson.jar:<classes> stubs.server.StubServers [port] [tickMillis].
     * Prints the URLs; a first account is made from -Dstub.user=<e-mail>:<password> if given.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 443);
        long tick = args.length > 1 ? Long.parseLong(args[1]) : Long.getLong("stub.server.tickMillis", 500L);
        File dir = new File(System.getProperty("stub.server.dir", "stubs/server"));
        StubServers s = start(port, tick, dir);
        String user = System.getProperty("stub.user");
        if (user != null && user.contains(":")) {
            Accounts.Account a = s.accounts.create(user.substring(0, user.indexOf(':')), null, user.substring(user.indexOf(':') + 1), "USD", 10_000);
            System.out.println("account " + a.userName + " (id " + a.id + ") made, demo balance 10,000.00 USD");
        }
        File hosts = new File(dir, "hosts");
        if (!hosts.isFile()) Files.writeString(hosts.toPath(), hostsFile());
        String p = s.port() == 443 ? "" : ":" + s.port();
        System.out.println("stub servers listening on 127.0.0.1:" + s.port() + " (TLS)");
        for (String d : new String[]{"asia-primary.example", "trading-primary.example"}) {
            System.out.println("  back end      https://www." + d + p + "/api/jsapiservice.svc/?rq=[...]  (also prp., prpchn., chn.)");
            System.out.println("  errors        https://www." + d + p + "/list/errors.json");
            System.out.println("  SignalR       https://push." + d + p + "/signalr  (also prpsignalr.)");
        }
        System.out.println("  options REST  https://api.derivatives-staging.example" + p + "/rest/trading/client/v1/");
        System.out.println("  options hubs  https://streamingapi.derivatives-staging.example" + p + "/signalr");
        System.out.println("JVM flags: -Djdk.net.hosts.file=" + hosts.getAbsolutePath() + " -Djavax.net.ssl.trustStore="
                + new File(dir, "stub-truststore.p12").getAbsolutePath() + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD
                + " -Djavax.net.ssl.trustStoreType=PKCS12");
        Thread.currentThread().join();
    }
}
