package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The backend stand-in's state, shared by every part: named tables of JSON rows, each row with an
 * integer "id". Tables start from stubs/server/data/NAME.json where that file exists (a JSON array),
 * so the catalogue, users, shops and the rest are one data set that every screen reads; requests
 * then add, change and remove rows. A time in the data set written "today-N HH:mm:ss" is N days before
 * the day the stand-in started (seeded orders stay as recent as on the day they were written), and one
 * written "now-Nm" is N minutes before its table was loaded (the start, or a reset).
 * The data set's picture paths are served as plain placeholders, the files of data/pictures.
 */
public final class Store {
    private static final Map<String, List<JsonObject>> TABLES = new LinkedHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(100000);
    private static final Map<String, String> TOKENS = new LinkedHashMap<>();
    private static final LocalDate STARTED = LocalDate.now();
    private static final Pattern DAYS_AGO = Pattern.compile("today-(\\d+)( .*)?");
    private static final Pattern MINUTES_AGO = Pattern.compile("now-(\\d+)m");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PICTURE = Pattern.compile("\"(?:https?://[^/\"]+/)?([^\"]+\\.(?:png|jpe?g|gif|webp))\"");
    private static Set<String> pictures;

    private Store() {
    }

    public static synchronized List<JsonObject> table(String name) {
        return TABLES.computeIfAbsent(name, Store::load);
    }

    private static List<JsonObject> load(String name) {
        List<JsonObject> rows = new ArrayList<>();
        Path file = dataDir().resolve(name + ".json");
        if (Files.exists(file)) {
            try (Reader r = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) rows.add(dated(e).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return rows;
    }

    /** The value with its "today-N ..." and "now-Nm" times made dates before the stand-in's start. */
    private static JsonElement dated(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) o.add(k, dated(o.get(k)));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dated(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = DAYS_AGO.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(STARTED.minusDays(Long.parseLong(m.group(1))) + (m.group(2) == null ? "" : m.group(2)));
            m = MINUTES_AGO.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(LocalDateTime.now().minusMinutes(Long.parseLong(m.group(1))).format(SECONDS));
        }
        return e;
    }

    /**
     * A placeholder for a picture path (no leading "/") that the data set names, or null: one of the files in
     * data/pictures, the same one for every picture of a folder (goods, logos, banners, ...).
     */
    public static synchronized byte[] picture(String path) {
        try {
            if (pictures == null) {
                pictures = new HashSet<>();
                for (Path f : list(dataDir())) {
                    if (!f.toString().endsWith(".json")) continue;
                    Matcher m = PICTURE.matcher(Files.readString(f));
                    while (m.find()) pictures.add(m.group(1));
                }
            }
            if (!pictures.contains(path)) return null;
            List<Path> plain = list(dataDir().resolve("pictures"));
            String folder = path.contains("/") ? path.substring(0, path.indexOf('/')) : "";
            return Files.readAllBytes(plain.get(Math.floorMod(folder.hashCode(), plain.size())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Path> list(Path dir) throws IOException {
        try (Stream<Path> files = Files.list(dir)) {
            return files.sorted().collect(Collectors.toList());
        }
    }

    private static Path dataDir() {
        Path p = Paths.get("stubs/server/data");
        return Files.isDirectory(p) ? p : Paths.get(System.getProperty("standin.data", "stubs/server/data"));
    }

    /** Adds a row, giving it a fresh "id" when it has none. */
    public static synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", IDS.incrementAndGet());
        table(table).add(row);
        return row;
    }

    public static synchronized JsonObject find(String table, Predicate<JsonObject> test) {
        for (JsonObject o : table(table)) if (test.test(o)) return o;
        return null;
    }

    public static synchronized JsonObject byId(String table, String id) {
        return find(table, o -> o.has("id") && o.get("id").getAsString().equals(id));
    }

    public static synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) if (test.test(o)) out.add(o);
        return out;
    }

    public static synchronized boolean remove(String table, Predicate<JsonObject> test) {
        return table(table).removeIf(test);
    }

    public static int nextId() {
        return IDS.incrementAndGet();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A new session token for a user row (its "id"). */
    public static synchronized String issueToken(JsonObject user) {
        String token = "tk" + nextId();
        TOKENS.put(token, user.get("id").getAsString());
        return token;
    }

    /** Binds a token to a user row, e.g. a test signing a user in. */
    public static synchronized void bindToken(String token, JsonObject user) {
        TOKENS.put(token, user.get("id").getAsString());
    }

    public static synchronized JsonObject userByToken(String token) {
        if (token == null) return null;
        String id = TOKENS.get(token.startsWith("Bearer ") ? token.substring(7) : token);
        return id == null ? null : byId("users", id);
    }

    /** Back to the data set's first state (tests call this between runs). */
    public static synchronized void reset() {
        TABLES.clear();
        TOKENS.clear();
    }
}
