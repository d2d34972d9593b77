// Stand-in for the game's login and game servers (not the real servers): a plain socket.io server on 127.0.0.1
// (netty-socketio 1.7.25) that answers the client's login flow from accounts and characters kept in memory, logs and
// records every request, and lets a test push any event to the connected client(s).
// The client emits its requests under the event name "" (its names are hidden), so a request is told apart by its
// payload keys (notes/login.md §2); a request it cannot tell apart is logged and recorded, never answered.
package standin.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer implements AutoCloseable {
    /** The setting (system property) holding the server's address; only its port is used, the host is 127.0.0.1. */
    public static final String ADDRESS_SETTING = "server.address";
    public static final String DEFAULT_ADDRESS = "http://127.0.0.1:3000";
    private static final String HOST = "127.0.0.1";
    private static final String DATA_FILE = "character.properties", SHOP_FILE = "shop.properties";
    private static final String DATA_FOLDER = "stubs/server/standin/server/";
    /** Keys of connectStatus (serverdurum 1) other than slots and counters that the data file must hold. */
    private static final List<String> STAT_KEYS = List.of("sira", "cash", "bonuscash", "authority", "iexp",
            "imaxexp", "tlevel", "clanid", "clanname", "fame", "tp", "king", "maxmana", "currentmana", "currenthp",
            "maxhp", "premiumtipi", "premiumbitis2", "vipkeybitis", "deathlessbitis2", "merchantscrollbitis",
            "premiumbitistarihi", "goldenmattockbitis2", "mutebitis", "valkyrietopbitis", "valkyriehelmetbitis",
            "pathosleftbitis", "pathosrightbitis", "attackscrollbitis2", "expscrollbitis2", "expscrollorani");
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern EMAIL = Pattern.compile("^[\\w.-]+@([\\w-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
    private static final Pattern PLAIN_NAME = Pattern.compile("^[A-Za-z0-9]+$");

    /** One request the server received: event name, payload (a Map for a JSON object, else String etc.), client id. */
    public record Request(String event, Object payload, String client) {
        @SuppressWarnings("unchecked")
        public Map<String, Object> data() {
            return payload instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
        }
        /** The payload key's value as text, or null. */
        public String get(String key) {
            Object v = data().get(key);
            return v == null ? null : v.toString();
        }
        /** True when the payload is a JSON object holding every one of these keys. */
        public boolean has(String... keys) {
            for (String k : keys) if (!data().containsKey(k)) return false;
            return true;
        }
        public String json() {
            try { return JSON.writeValueAsString(payload); } catch (IOException e) { return String.valueOf(payload); }
        }
    }

    private static final class Account {
        final String id, email;
        String password, code;
        boolean confirmed;
        Account(String id, String password, String email) { this.id = id; this.password = password; this.email = email; }
    }

    private static final class Session {
        int serverId;               // game server chosen through seckey; 0 on the login connection
        String loggedIn;            // account of the last accepted login on this connection
        long loginTime;
        String offeredKick;         // account for which this connection was told "11" (someone is in the game)
        String inGame;              // account this connection entered the game with
        String resetAccount, resetCode;
        boolean pricesSent;         // the shop prices went with the game screen's start-up request
    }

    private record Knight(String charid, int job) { }

    private final SocketIOServer io;
    private final int port;
    private final Properties character, shop = load(SHOP_FILE);
    private final Random random = new SecureRandom();
    private final List<Request> requests = new ArrayList<>();   // guarded by itself
    private final List<String> logLines = new ArrayList<>();    // guarded by requests
    private final Map<String, Account> accounts = new LinkedHashMap<>();   // the rest guarded by "this"
    private final Map<String, Knight> characters = new HashMap<>();     // key: serverId + ":" + account
    private final Map<String, Integer> seckeys = new HashMap<>();
    private final Map<UUID, Session> sessions = new HashMap<>();
    private volatile String noticeWait = System.getProperty("server.noticeWait", "1");

    private StandInServer(int port, Properties character) {
        this.port = port;
        this.character = character;
        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        io.addConnectListener(this::onConnect);
        io.addDisconnectListener(client -> {
            synchronized (this) { sessions.remove(client.getSessionId()); }
        });
        DataListener<Object> request = (client, data, ack) -> onRequest(client, "", data);
        io.addEventListener("", Object.class, request);
        listen("hatakaydet");
    }

    // ---- API -------------------------------------------------------------------------------------------------------

    /** Starts on this port of 127.0.0.1 (0 = a free one). */
    public static StandInServer start(int port) {
        if (port == 0) return startOnFreePort();
        StandInServer s = new StandInServer(port, load(DATA_FILE));
        try {
            s.io.start();
        } catch (RuntimeException e) {
            s.io.stop();
            throw e;
        }
        s.log("listening on " + s.address());
        return s;
    }

    /** Starts on a free port of 127.0.0.1; {@link #address()} tells where. */
    public static StandInServer startOnFreePort() {
        RuntimeException last = null;
        for (int i = 0; i < 5; i++) {
            int free;
            try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
                free = probe.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            try {
                return start(free);
            } catch (RuntimeException e) {
                last = e;   // taken in the meantime: try another
            }
        }
        throw last;
    }

    /** Starts at the port of the {@code server.address} setting and runs until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        URI uri = URI.create(System.getProperty(ADDRESS_SETTING, DEFAULT_ADDRESS));
        StandInServer s = start(uri.getPort() > 0 ? uri.getPort() : 3000);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    /** This server's address, e.g. http://127.0.0.1:3000 (what a test puts into the {@code server.address} setting). */
    public String address() { return "http://" + HOST + ":" + port; }

    public int port() { return port; }

    public void stop() {
        io.stop();
        log("stopped");
    }

    @Override
    public void close() { stop(); }

    /** Number of connected clients (login, game and error-report connections alike). */
    public int connectedClients() { return io.getAllClients().size(); }

    /**
     * Sends {@code event} to every connected client. A Map, List, String, number or boolean is sent as it is (a Map as
     * a JSON object, a String as a string); any other object (e.g. an org.json JSONObject) is sent as the JSON value
     * its toString() holds.
     */
    public void push(String event, Object payload) {
        Object value = payload;
        if (payload != null && !(payload instanceof Map || payload instanceof Collection || payload instanceof String
                || payload instanceof Number || payload instanceof Boolean)) {
            value = parseOrText(payload.toString());
        }
        log("push " + event + " " + render(value));
        io.getBroadcastOperations().sendEvent(event, value);
    }

    /** Sends {@code event} to every connected client with the JSON text parsed (an object arrives as a JSON object). */
    public void pushJson(String event, String json) {
        try {
            push(event, JSON.readValue(json, Object.class));
        } catch (IOException e) {
            throw new IllegalArgumentException("not JSON: " + json, e);
        }
    }

    /** Also records (and logs) requests sent under this event name; "" and "hatakaydet" are recorded already. */
    public void listen(String eventName) {
        io.addEventListener(eventName, Object.class, (client, data, ack) -> onRequest(client, eventName, data));
    }

    /** Seconds the client waits before the notice's OK button (the empty-named key of baglan); default 1. */
    public void setNoticeWait(int seconds) { noticeWait = Integer.toString(seconds); }

    /** Adds an account, as if registered (and confirmed when {@code confirmed}). */
    public synchronized void addAccount(String account, String password, String email, boolean confirmed) {
        Account a = new Account(account, password, email);
        a.confirmed = confirmed;
        accounts.put(account, a);
    }

    /** Counts {@code count} more players in the game on server 1 or 2, as if each had entered on a connection. */
    public synchronized void addPlayersInGame(int server, int count) {
        for (int i = 0; i < count; i++) {
            Session s = new Session();
            s.serverId = server;
            s.inGame = "player" + sessions.size();
            sessions.put(UUID.randomUUID(), s);
        }
    }

    /** Every request received so far, in order. */
    public List<Request> requests() {
        synchronized (requests) { return List.copyOf(requests); }
    }

    /** Lines the server logged so far (also printed to stdout). */
    public List<String> logLines() {
        synchronized (requests) { return List.copyOf(logLines); }
    }

    /** The first request (in order received, earlier ones included) that matches, waiting up to timeoutMs; else null. */
    public Request awaitRequest(Predicate<Request> match, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (requests) {
            while (true) {
                for (Request r : requests) if (match.test(r)) return r;
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                requests.wait(left);
            }
        }
    }

    /** The first request whose payload holds all these keys, waiting up to timeoutMs; else null. */
    public Request awaitRequestWithKeys(long timeoutMs, String... keys) throws InterruptedException {
        return awaitRequest(r -> r.has(keys), timeoutMs);
    }

    /**
     * Waits up to timeoutMs for a logged line matching {@code regex} (find); returns the latest such line's group 1 if
     * it has one, else the line; null on timeout. E.g. {@code awaitLog("confirmation code for bob: (\\d+)", 5000)}.
     */
    public String awaitLog(String regex, long timeoutMs) throws InterruptedException {
        Pattern p = Pattern.compile(regex);
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (requests) {
            while (true) {
                for (int i = logLines.size() - 1; i >= 0; i--) {
                    Matcher m = p.matcher(logLines.get(i));
                    if (m.find()) return m.groupCount() > 0 ? m.group(1) : logLines.get(i);
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                requests.wait(left);
            }
        }
    }

    // ---- behaviour -------------------------------------------------------------------------------------------------

    private void onConnect(SocketIOClient client) {
        Session s = new Session();
        String seckey = client.getHandshakeData().getSingleUrlParam("seckey");
        synchronized (this) {
            sessions.put(client.getSessionId(), s);
            if (seckey != null) {
                Integer id = seckeys.get(seckey);
                s.serverId = id != null ? id : 1;
                if (id == null) log("unknown seckey " + seckey + " (taken as server 1)");
            }
        }
        log("connect " + client.getSessionId() + " " + client.getHandshakeData().getUrl());
        if (seckey != null) return;   // a game connection: the client waits for no greeting there
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", token(6) + "#" + token(16) + token(1));
        m.put("salt", token(16) + "#" + token(6));
        m.put("notice1", "Stand-in server. Accounts and characters last until it stops.");
        m.put("notice2", "Confirmation and reset codes are written to its log.");
        synchronized (this) {
            m.put("fezaCount", Integer.toString(inGameCount(1)));
            m.put("rodaCount", Integer.toString(inGameCount(2)));
        }
        m.put("", noticeWait);
        m.put("server1Adi", "FEZA");
        m.put("server2Adi", "RODA");
        m.put("sunucuSaati", Long.toString(System.currentTimeMillis()));
        reply(client, "baglan", m);
    }

    private void onRequest(SocketIOClient client, String event, Object payload) {
        Request r = new Request(event, payload, client.getSessionId().toString());
        log("request " + (event.isEmpty() ? "\"\"" : event) + " " + r.json());
        synchronized (requests) {
            requests.add(r);
            requests.notifyAll();
        }
        if (event.isEmpty() && !(payload instanceof Map)) startUp(client);
        if (!event.isEmpty() || !(payload instanceof Map)) return;   // hatakaydet reports and the like: logged only
        synchronized (this) {
            Session s = sessions.computeIfAbsent(client.getSessionId(), k -> new Session());
            if (r.has("serverID")) serverInfo(client, r);
            else if (r.has("accountid", "email")) register(client, r);
            else if (r.has("accountid", "code")) confirm(client, r);
            else if (r.has("code")) resetConfirm(client, s, r);
            else if (r.has("info")) reset(client, s, r);
            else if (r.has("account", "password", "charid")) create(client, s, r);
            else if (r.has("account", "password") && (r.has("mac") || r.has("device") || r.has("firebaseid")))
                enterGame(client, s, r);
            else if (r.has("account", "password")) login(client, s, r);
            else if (r.has("mac")) log("device mac " + r.get("mac") + " (the client waits for no reply)");
            else log("not answered (no reply is known for these keys)");
        }
    }

    /** The game screen's first plain request after entering the game (its start-up request): the shop prices. */
    private void startUp(SocketIOClient client) {
        Map<String, Object> prices = new LinkedHashMap<>();
        synchronized (this) {
            Session s = sessions.get(client.getSessionId());
            if (s == null || s.inGame == null || s.pricesSent) return;
            s.pricesSent = true;
            for (String key : shop.stringPropertyNames()) prices.put(key, shop.getProperty(key).trim());
        }
        reply(client, "itemCounts", prices);
    }

    private void serverInfo(SocketIOClient client, Request r) {
        int id;
        try { id = Integer.parseInt(r.get("serverID")); } catch (NumberFormatException e) { id = 1; }
        String seckey = token(24);
        seckeys.put(seckey, id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("address", address());
        m.put("seckey", seckey);
        reply(client, "serverInfo", m);
    }

    private void register(SocketIOClient client, Request r) {
        String id = trim(r.get("accountid")), pw = trim(r.get("password")), email = trim(r.get("email"));
        String sonuc;
        if (id.length() < 3) sonuc = "8";
        else if (!PLAIN_NAME.matcher(id).matches()) sonuc = "2";
        else if (pw.length() < 6) sonuc = "3";
        else if (!EMAIL.matcher(email).matches()) sonuc = "1";
        else if (accounts.containsKey(id)) sonuc = "6";
        else if (accounts.values().stream().anyMatch(a -> a.email.equalsIgnoreCase(email))) sonuc = "5";
        else {
            Account a = new Account(id, pw, email);
            accounts.put(id, a);
            newConfirmationCode(a);
            sonuc = "7";
        }
        reply(client, "registerStatus", Map.of("sonuc", sonuc));
    }

    private void confirm(SocketIOClient client, Request r) {
        Account a = accounts.get(trim(r.get("accountid")));
        boolean ok = a != null && !a.confirmed && a.password.equals(trim(r.get("password")))
                && a.code != null && a.code.equals(trim(r.get("code")));
        if (ok) {
            a.confirmed = true;
            a.code = null;
            log("account " + a.id + " confirmed");
        }
        reply(client, "acceptAccount", Map.of("sonuc", ok ? "1" : "2"));
    }

    private void reset(SocketIOClient client, Session s, Request r) {
        String info = trim(r.get("info"));
        Account a = accounts.get(info);
        if (a == null) a = accounts.values().stream().filter(x -> x.email.equalsIgnoreCase(info)).findFirst().orElse(null);
        if (a != null) {
            s.resetAccount = a.id;
            s.resetCode = digits(6);
            log("reset code for " + a.id + ": " + s.resetCode);
        }
        reply(client, "resetPasswordStatus", Map.of("sonuc", a != null ? "1" : "2"));
    }

    private void resetConfirm(SocketIOClient client, Session s, Request r) {
        Account a = s.resetAccount == null ? null : accounts.get(s.resetAccount);
        boolean ok = a != null && s.resetCode != null && s.resetCode.equals(trim(r.get("code")));
        if (ok) {
            a.password = token(8);
            s.resetAccount = s.resetCode = null;
            log("new password for " + a.id + ": " + a.password);
        }
        reply(client, "resetPasswordConfirmStatus", Map.of("sonuc", ok ? "1" : "2"));
    }

    /** Login {account,password,androidid}; also {account,password}: a kick once this connection was offered one. */
    private void login(SocketIOClient client, Session s, Request r) {
        String id = trim(r.get("account"));
        Account a = accounts.get(id);
        boolean kick = !r.has("androidid") && id.equals(s.offeredKick);
        Map<String, Object> m = new LinkedHashMap<>();
        if (a == null) m.put("giris", "0");
        else if (!a.password.equals(trim(r.get("password")))) m.put("giris", "4");
        else if (!a.confirmed) {
            newConfirmationCode(a);
            m.put("giris", "6");
            m.put("email", a.email);
        } else if (kick) {
            for (Map.Entry<UUID, Session> e : sessions.entrySet()) {
                if (e.getValue() != s && id.equals(e.getValue().inGame)) {
                    e.getValue().inGame = null;
                    SocketIOClient other = io.getClient(e.getKey());
                    if (other != null) reply(other, "oyundanCik", Map.of("why", "1"));
                    log("kicked " + id + " from " + e.getKey());
                }
            }
            m.put("giris", "1");
        } else if (online(id, s)) {
            s.offeredKick = id;
            m.put("giris", "11");
        } else m.put("giris", "1");
        if ("1".equals(m.get("giris"))) {
            s.loggedIn = id;
            s.loginTime = System.currentTimeMillis();
            s.offeredKick = null;
        }
        reply(client, "loginStatus", m);
    }

    private void enterGame(SocketIOClient client, Session s, Request r) {
        String id = trim(r.get("account"));
        Account a = accounts.get(id);
        String status;
        Knight c = null;
        if (a == null || !a.confirmed || !a.password.equals(trim(r.get("password")))) status = "3";
        else if (!id.equals(s.loggedIn) || System.currentTimeMillis() - s.loginTime > 60_000) status = "9";
        else if (online(id, s)) status = "5";
        else if ((c = characters.get(serverOf(s) + ":" + id)) == null) status = "6";
        else status = "1";
        if (c == null || !status.equals("1")) {
            reply(client, "connectStatus", Map.of("serverdurum", status));
            return;
        }
        s.inGame = id;
        reply(client, "connectStatus", characterData(id, c));
    }

    private void create(SocketIOClient client, Session s, Request r) {
        String id = trim(r.get("account")), charid = r.get("charid") == null ? "" : r.get("charid");
        Account a = accounts.get(id);
        int server = serverOf(s), job;
        try { job = Integer.parseInt(r.get("job")); } catch (NumberFormatException e) { job = 0; }
        String sonuc;
        if (a == null || !a.confirmed || !a.password.equals(trim(r.get("password")))) sonuc = "5";
        else if (characters.containsKey(server + ":" + id)) sonuc = "4";
        else if (charid.length() > 21) sonuc = "6";
        else if (charid.length() < 3 || !PLAIN_NAME.matcher(charid).matches()) sonuc = "3";
        else if (job < 1 || job > 4) sonuc = "7";
        else if (characters.entrySet().stream().anyMatch(e -> e.getKey().startsWith(server + ":")
                && e.getValue().charid().equalsIgnoreCase(charid))) sonuc = "2";
        else {
            characters.put(server + ":" + id, new Knight(charid, job));
            s.loggedIn = id;
            s.loginTime = System.currentTimeMillis();
            log("character " + charid + " (job " + job + ") created for " + id + " on server " + server);
            sonuc = "1";
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sonuc", sonuc);
        if (sonuc.equals("1")) m.put("charid", charid);
        reply(client, "createNewCharacter", m);
    }

    /** connectStatus 1: every key Kologin's handler reads, the items and stats from character.properties. */
    private Map<String, Object> characterData(String account, Knight c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("serverdurum", "1");
        for (int k = 1; k <= 150; k++) {
            String item = field(c, "innslot" + k, null);
            if (item != null) {
                m.put("innslot" + k, item);
                m.put("innslot" + k + "count", field(c, "innslot" + k + "count", "0"));
            }
        }
        for (int k = 1; k <= 35; k++) {
            m.put("itemslot" + k, field(c, "itemslot" + k, "null"));
            m.put("itemslot" + k + "count", field(c, "itemslot" + k + "count", "0"));
        }
        for (int k = 1; k <= 14; k++) {
            m.put("inventoryslot" + k, field(c, "inventoryslot" + k, "null"));
            m.put("inventoryslot" + k + "count", field(c, "inventoryslot" + k + "count", "0"));
        }
        for (String key : STAT_KEYS) m.put(key, field(c, key, ""));
        int others = Integer.parseInt(field(c, "sira", "0"));
        for (int i = 1; i <= others; i++) {
            m.put("other" + i, field(c, "other" + i, ""));
            m.put("other" + i + "count", field(c, "other" + i + "count", "0"));
        }
        m.put("strCharID", c.charid());
        m.put("accountid", account);
        m.put("job", Integer.toString(c.job()));
        return m;
    }

    // ---- helpers ---------------------------------------------------------------------------------------------------

    private String field(Knight c, String key, String otherwise) {
        String v = character.getProperty("job" + c.job() + "." + key, character.getProperty(key, otherwise));
        return v == null ? null : v.trim();
    }

    private static Properties load(String file) {
        Properties p = new Properties();
        InputStream resource = StandInServer.class.getResourceAsStream(file);
        try (InputStream in = resource != null ? resource : Files.newInputStream(Path.of(DATA_FOLDER + file));
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            p.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read " + file + " (class path or " + DATA_FOLDER
                    + file + " under the working folder)", e);
        }
        for (String key : file.equals(DATA_FILE) ? STAT_KEYS : List.<String>of()) {
            if (p.getProperty(key) == null) throw new IllegalStateException(file + " lacks " + key);
        }
        return p;
    }

    private boolean online(String account, Session except) {
        return sessions.values().stream().anyMatch(x -> x != except && account.equals(x.inGame));
    }

    private int inGameCount(int server) {
        return (int) sessions.values().stream().filter(x -> x.inGame != null && serverOf(x) == server).count();
    }

    private static int serverOf(Session s) { return s.serverId == 0 ? 1 : s.serverId; }

    private void newConfirmationCode(Account a) {
        a.code = digits(6);
        log("confirmation code for " + a.id + ": " + a.code);
    }

    private void reply(SocketIOClient client, String event, Map<String, Object> payload) {
        log("reply " + event + " " + render(payload));
        client.sendEvent(event, payload);
    }

    private void log(String line) {
        System.out.println("[stand-in server] " + line);
        synchronized (requests) {
            logLines.add(line);
            requests.notifyAll();
        }
    }

    private static String trim(String s) { return s == null ? "" : s.trim(); }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append((char) ('0' + random.nextInt(10)));
        return b.toString();
    }

    private String token(int n) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    private static Object parseOrText(String text) {
        try { return JSON.readValue(text, Object.class); } catch (IOException e) { return text; }
    }

    private static String render(Object value) {
        try { return JSON.writeValueAsString(value); } catch (IOException e) { return String.valueOf(value); }
    }
}
