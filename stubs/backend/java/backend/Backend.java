package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here. An HTTP server on 127.0.0.1 and a free
 * port answers every endpoint of com.privevik.api.ApiInterface under /api/, computed from
 * backend/catalogue.json and from what earlier requests did (users, tokens, favourites, play
 * positions), and serves the media the replies point to:
 * <ul>
 * <li>/media/&lt;kind&gt;/.../&lt;name&gt;.&lt;ext&gt;, e.g. /media/film/m1/720p.mp4 or
 * /media/cover/m1.png: backend/media/clip.&lt;ext&gt; (a 3 s clip as .mp4 and .ts, its .srt, a
 * .png picture), HTTP ranges honoured; any .m3u8 is a playlist of the clip.ts beside it;</li>
 * <li>/live/&lt;channel&gt;: no extension; a 302 to /media/live/&lt;channel&gt;/index.m3u8 for a
 * channel marked "redirect", else the playlist itself as application/vnd.apple.mpegurl.</li>
 * </ul>
 * A missing or unknown "Authorization: Bearer &lt;token&gt;" gets 401 {"message":
 * "Unauthenticated."}.
 */
public class Backend {
    /** The phone number and PIN of the user that catalogue.json seeds. */
    public static final String PHONE = "01700000001";
    public static final String PIN = "1234";

    private static final int PAGE_SIZE = 4;
    private static final List<String> OPEN = Arrays.asList("registration", "forgotPassword", "login");
    private static final Map<String, String> TYPES = Map.of("mp4", "video/mp4", "ts", "video/mp2t",
            "srt", "application/x-subrip", "png", "image/png");
    private static final String PLAYLIST_TYPE = "application/vnd.apple.mpegurl";
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject catalogue;
    private final Map<String, JsonObject> films = new LinkedHashMap<>();
    private final Map<String, JsonObject> series = new LinkedHashMap<>();
    private final Map<String, JsonObject> episodes = new HashMap<>();
    private final Map<String, JsonObject> channels = new HashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, LinkedHashMap<String, String>> positions = new HashMap<>();
    private final Random random = new Random();
    private int currentVersion = 23;
    private int enforce;
    private volatile boolean mediaStalled;

    private Backend() throws IOException {
        catalogue = JsonParser.parseReader(new InputStreamReader(resource("catalogue.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement film : catalogue.getAsJsonArray("films")) {
            films.put(text(film, "id"), film.getAsJsonObject());
        }
        for (JsonElement show : catalogue.getAsJsonArray("series")) {
            series.put(text(show, "id"), show.getAsJsonObject());
            for (JsonElement season : show.getAsJsonObject().getAsJsonArray("seasons")) {
                for (JsonElement episode : season.getAsJsonArray()) {
                    episodes.put(text(episode, "id"), episode.getAsJsonObject());
                }
            }
        }
        for (JsonElement group : catalogue.getAsJsonArray("channels")) {
            for (JsonElement channel : group.getAsJsonObject().getAsJsonArray("channels")) {
                channels.put(text(channel, "id"), channel.getAsJsonObject());
            }
        }
        for (String ext : TYPES.keySet()) {
            try (InputStream in = resource("media/clip." + ext)) {
                media.put(ext, in.readAllBytes());
            }
        }
        JsonObject user = catalogue.getAsJsonObject("user");
        users.put(text(user, "username"), user);

        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(executor);
        server.createContext("/api/", this::api);
        server.createContext("/media/", this::media);
        server.createContext("/live/", this::live);
    }

    /** Starts a new backend on a free loopback port. */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The Retrofit base URL, for Constant.BASE_URL. */
    public String apiUrl() {
        return url("/api/");
    }

    /** The absolute URL of a path on this server, e.g. url("/live/news1"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The version that login's app info offers from now on (the app is 23); enforce 1 forces it. */
    public synchronized void setCurrentVersion(int version, int enforce) {
        this.currentVersion = version;
        this.enforce = enforce;
    }

    /** While stalled, a media reply sends its first half and waits for the rest, as over a link that stops mid-file. */
    public synchronized void setMediaStalled(boolean stalled) {
        mediaStalled = stalled;
        notifyAll();
    }

    private synchronized void awaitMedia() throws IOException {
        try {
            while (mediaStalled) {
                wait();
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = form(exchange);
        JsonObject reply;
        synchronized (this) {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
            String phone = tokens.get(token);
            if (phone == null && !OPEN.contains(name)) {
                send(exchange, 401, "application/json", json(object("message", "Unauthenticated.")));
                return;
            }
            reply = answer(name, form, phone, token);
        }
        if (reply == null) {
            send(exchange, 404, "application/json", json(object("message", "Not found.")));
        } else {
            send(exchange, 200, "application/json", json(reply));
        }
    }

    private JsonObject answer(String name, Map<String, String> form, String phone, String token) {
        String id;
        switch (name) {
            case "registration":
                String newPhone = form.get("username");
                if (users.containsKey(newPhone)) {
                    return status("Failed", "This phone number is already registered.");
                }
                String pin = String.format("%04d", random.nextInt(10000));
                users.put(newPhone, object("userid", form.get("userid"), "username", newPhone,
                        "fullname", form.get("fullname"), "pin", pin));
                return status("Success", "Registration complete. Your PIN is " + pin + ".");
            case "forgotPassword":
                JsonObject known = users.get(form.get("username"));
                return known == null ? status("Failed", "No account with this phone number.")
                        : status("Success", "Your PIN is " + text(known, "pin") + ".");
            case "login":
                JsonObject user = users.get(form.get("username"));
                if (user == null || !text(user, "pin").equals(form.get("password"))) {
                    return status("Failed", "Phone number or PIN is wrong.");
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, form.get("username"));
                JsonObject appInfo = object("current_version", String.valueOf(currentVersion),
                        "enforce", enforce, "download_url", url("/download/app.apk"),
                        "custom_message", "Version " + currentVersion + " is out. Please update.");
                return with(status("Success", "Login successful."), "contents",
                        object("token", newToken, "user", publicUser(user), "app_info", appInfo));
            case "logout":
                tokens.remove(token);
                return status("Success", "Signed out.");
            case "updateProfile":
                JsonObject profile = users.get(phone);
                for (String key : Arrays.asList("fullname", "email", "address")) {
                    profile.addProperty(key, form.get(key));
                }
                return with(status("Success", "Profile updated."), "contents", publicUser(profile));
            case "getHomeContents":
                return object("home_data", home(phone));
            case "series":
                return row("tvs", "TV Series", "3", 0, page(seriesItems(), form.get("page")));
            case "categoryPaging":
                String code = form.get("cat_code");
                return row(code, categoryName(code), "1", 0, page(filmItems(category(code), phone), form.get("page")));
            case "mainCategoryPaging":
                return object("contents", page(filmItems(category(form.get("cat_code")), phone), form.get("page")));
            case "getImdbTopList":
                List<JsonObject> top = new ArrayList<>();
                catalogue.getAsJsonArray("imdb_top").forEach(filmId -> top.add(films.get(filmId.getAsString())));
                return object("contents", page(filmItems(top, phone), form.get("page")));
            case "contentDetails":
                JsonObject film = films.get(form.get("contentid"));
                return film == null ? null : object("contents", filmDetails(film, phone));
            case "seriesDetails":
                JsonObject show = series.get(form.get("seriesid"));
                return show == null ? null : object("contents", seriesDetails(show, phone));
            case "searchContents":
                String value = form.getOrDefault("search_value", "").toLowerCase();
                List<JsonObject> foundFilms = new ArrayList<>();
                List<JsonObject> foundSeries = new ArrayList<>();
                films.values().stream().filter(f -> text(f, "title").toLowerCase().contains(value)).forEach(foundFilms::add);
                series.values().stream().filter(s -> text(s, "title").toLowerCase().contains(value))
                        .forEach(s -> foundSeries.add(seriesItem(s)));
                return object("contents", object("movie", filmItems(foundFilms, phone), "series", foundSeries));
            case "favourites":
                List<JsonObject> favouriteFilms = new ArrayList<>();
                List<JsonObject> favouriteSeries = new ArrayList<>();
                for (String favourite : favourites(phone)) {
                    if (films.containsKey(favourite)) {
                        favouriteFilms.add(films.get(favourite));
                    } else {
                        favouriteSeries.add(seriesItem(series.get(favourite)));
                    }
                }
                return object("contents", object("movie", filmItems(favouriteFilms, phone), "series", favouriteSeries));
            case "setFavourites":
            case "removeFavourites":
                id = form.get("movieid");
                if (!films.containsKey(id) && !series.containsKey(id)) {
                    return status("Failed", "Content not found.");
                }
                if (name.equals("setFavourites")) {
                    favourites(phone).add(id);
                    return status("Success", "Added to My List.");
                }
                favourites(phone).remove(id);
                return status("Success", "Removed from My List.");
            case "setPostPlayTime":
                id = form.get("contentid");
                if (!films.containsKey(id) && !episodes.containsKey(id)) {
                    return status("Failed", "Content not found.");
                }
                LinkedHashMap<String, String> played = positions(phone);
                played.remove(id);
                played.put(id, form.get("play_position"));
                return status("Success", "Play time saved.");
            case "categories":
                return object("contents", catalogue.getAsJsonArray("main_categories"));
            case "genre":
                JsonArray genres = new JsonArray();
                for (JsonElement genre : catalogue.getAsJsonArray("genres")) {
                    genres.add(with(genre.getAsJsonObject().deepCopy(), "thumbnail",
                            url("/media/genre/" + text(genre, "catcode") + ".png")));
                }
                return object("contents", genres);
            case "channelList":
                JsonArray groups = new JsonArray();
                for (JsonElement group : catalogue.getAsJsonArray("channels")) {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement channel : group.getAsJsonObject().getAsJsonArray("channels")) {
                        String channelId = text(channel, "id");
                        list.add(object("title", text(channel, "title"),
                                "poster", url("/media/channel/" + channelId + ".png"), "url", url("/live/" + channelId)));
                    }
                    groups.add(object("category_title", text(group, "group"), "channels", list));
                }
                return object("contents", groups);
            default:
                return null;
        }
    }

    /** Spotlight, continue watching (when the user has played a film), then the film and series rows. */
    private List<JsonObject> home(String phone) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> spotlight = new ArrayList<>();
        films.values().stream().filter(f -> f.has("spotlight")).forEach(spotlight::add);
        rows.add(row("spotlight", "Spotlight", "4", 0, filmItems(spotlight, phone)));
        List<JsonObject> watching = new ArrayList<>();
        positions(phone).keySet().stream().filter(films::containsKey).forEach(filmId -> watching.add(0, films.get(filmId)));
        if (!watching.isEmpty()) {
            rows.add(row("continue", "Continue Watching", "2", 0, filmItems(watching, phone)));
        }
        rows.add(row("recent", "Recently Added", "1", 1, page(filmItems(category("recent"), phone), "1")));
        rows.add(row("tvs", "TV Series", "3", 1, page(seriesItems(), "1")));
        rows.add(row("top", "Top Viewed", "1", 1, page(filmItems(category("top"), phone), "1")));
        for (JsonElement main : catalogue.getAsJsonArray("main_categories")) {
            String code = text(main, "catcode");
            rows.add(row(code, text(main, "catname"), "1", 1, page(filmItems(category(code), phone), "1")));
        }
        return rows;
    }

    /** The films of "recent" (catalogue order), "top" (most viewed), a main category or a genre. */
    private List<JsonObject> category(String code) {
        List<JsonObject> list = new ArrayList<>(films.values());
        if ("top".equals(code)) {
            list.sort(Comparator.comparingInt((JsonObject f) -> Integer.parseInt(text(f, "view"))).reversed());
        } else if (!"recent".equals(code)) {
            list.removeIf(f -> !code.equals(text(f, "maincatcode"))
                    && !f.getAsJsonArray("genres").contains(GSON.toJsonTree(code)));
        }
        return list;
    }

    private String categoryName(String code) {
        for (String group : Arrays.asList("main_categories", "genres")) {
            for (JsonElement category : catalogue.getAsJsonArray(group)) {
                if (text(category, "catcode").equals(code)) {
                    return text(category, "catname");
                }
            }
        }
        return "recent".equals(code) ? "Recently Added" : "top".equals(code) ? "Top Viewed" : code;
    }

    private List<JsonObject> filmItems(List<JsonObject> list, String phone) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject film : list) {
            List<String> genreNames = new ArrayList<>();
            film.getAsJsonArray("genres").forEach(genre -> genreNames.add(categoryName(genre.getAsString())));
            String id = text(film, "id");
            items.add(object("contentid", id, "title", text(film, "title"), "cover", url("/media/cover/" + id + ".png"),
                    "quality", text(film, "quality"), "rating", text(film, "imdbrating"), "view", text(film, "view"),
                    "year", text(film, "year"), "runtime", text(film, "runtime"), "genre", String.join(", ", genreNames),
                    "maincatcode", text(film, "maincatcode"), "infav", infav(phone, id),
                    "playposition", positions(phone).get(id)));
        }
        return items;
    }

    private List<JsonObject> seriesItems() {
        List<JsonObject> items = new ArrayList<>();
        series.values().forEach(show -> items.add(seriesItem(show)));
        return items;
    }

    private JsonObject seriesItem(JsonObject show) {
        String id = text(show, "id");
        return object("contentid", id, "title", text(show, "title"), "cover", url("/media/cover/" + id + ".png"));
    }

    private JsonObject filmDetails(JsonObject film, String phone) {
        String id = text(film, "id");
        List<JsonObject> urls = new ArrayList<>();
        film.getAsJsonObject("urls").entrySet().forEach(server -> urls.add(object("quality", server.getKey(),
                "serverurl", url("/media/film/" + id + "/" + server.getValue().getAsString()))));
        List<JsonObject> similar = new ArrayList<>();
        films.values().stream().filter(f -> f != film && f.getAsJsonArray("genres").asList().stream()
                .anyMatch(film.getAsJsonArray("genres")::contains)).forEach(similar::add);
        return with(details(film, phone), "movieid", id, "runtime", text(film, "runtime"),
                "year", text(film, "year"), "urls", urls, "playposition", positions(phone).get(id),
                "similar", filmItems(similar, phone));
    }

    private JsonObject seriesDetails(JsonObject show, String phone) {
        List<JsonObject> seasons = new ArrayList<>();
        for (JsonElement season : show.getAsJsonArray("seasons")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement episode : season.getAsJsonArray()) {
                String id = text(episode, "id");
                list.add(object("episodeid", id, "title", text(episode, "title"), "plot", text(episode, "plot"),
                        "poster", url("/media/poster/" + id + ".png"), "runtime", text(episode, "runtime"),
                        "imdbrating", text(episode, "imdbrating"), "playposition", positions(phone).get(id),
                        "serverurl", url("/media/episode/" + id + "/episode.mp4")));
            }
            seasons.add(object("season", "Season " + (seasons.size() + 1), "episodes", list));
        }
        List<JsonObject> others = new ArrayList<>();
        series.values().stream().filter(s -> s != show).forEach(s -> others.add(seriesItem(s)));
        return with(details(show, phone), "seriesid", text(show, "id"), "released", text(show, "released"),
                "episodes", seasons, "similar", others);
    }

    /** What the film and series details share. */
    private JsonObject details(JsonObject content, String phone) {
        String id = text(content, "id");
        return object("title", text(content, "title"), "poster", url("/media/poster/" + id + ".png"),
                "imdbrating", text(content, "imdbrating"), "plot", text(content, "plot"),
                "actors", text(content, "actors"), "director", text(content, "director"),
                "trailer", text(content, "trailer"), "infav", infav(phone, id));
    }

    private JsonObject row(String code, String name, String type, int seeAll, List<JsonObject> contents) {
        return object("catcode", code, "catname", name, "contenttype", type, "seeall", seeAll, "contents", contents);
    }

    /** Page 1 is the first PAGE_SIZE items; a page past the end is empty. */
    private static List<JsonObject> page(List<JsonObject> list, String page) {
        int from = (Integer.parseInt(page) - 1) * PAGE_SIZE;
        return from < 0 || from >= list.size() ? new ArrayList<>()
                : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private int infav(String phone, String id) {
        return favourites(phone).contains(id) ? 1 : 0;
    }

    private Set<String> favourites(String phone) {
        return favourites.computeIfAbsent(phone, key -> new LinkedHashSet<>());
    }

    private LinkedHashMap<String, String> positions(String phone) {
        return positions.computeIfAbsent(phone, key -> new LinkedHashMap<>());
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("pin");
        return copy;
    }

    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String ext = path.substring(path.lastIndexOf('.') + 1);
        if (ext.equals("m3u8")) {
            send(exchange, 200, PLAYLIST_TYPE, playlist(url(path.substring(0, path.lastIndexOf('/') + 1) + "clip.ts")));
            return;
        }
        byte[] data = media.get(ext);
        if (data == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        int from = 0;
        int to = data.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.matches("bytes=\\d+-\\d*");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (partial) {
            String[] bounds = range.substring(6).split("-", -1);
            from = Integer.parseInt(bounds[0]);
            to = bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1]));
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        byte[] body = Arrays.copyOfRange(data, from, to + 1);
        if (!mediaStalled || exchange.getRequestMethod().equals("HEAD")) {
            send(exchange, partial ? 206 : 200, TYPES.get(ext), body);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", TYPES.get(ext));
        exchange.sendResponseHeaders(partial ? 206 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body, 0, body.length / 2);
        out.flush();
        awaitMedia();
        out.write(body, body.length / 2, body.length - body.length / 2);
        exchange.close();
    }

    private void live(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/live/".length());
        JsonObject channel = channels.get(id);
        if (channel == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else if (channel.has("redirect")) {
            exchange.getResponseHeaders().set("Location", url("/media/live/" + id + "/index.m3u8"));
            send(exchange, 302, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, PLAYLIST_TYPE, playlist(url("/media/live/" + id + "/clip.ts")));
        }
    }

    /** An HLS playlist of the one 3 s segment. */
    private static byte[] playlist(String segmentUrl) {
        return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:3\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:3.0,\n" + segmentUrl + "\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Sends the body; a HEAD request gets the headers alone. */
    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
        } else {
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static JsonObject status(String status, String message) {
        return object("status", status, "message", message);
    }

    /** A JSON object of key and value pairs; null values are left out. */
    private static JsonObject object(Object... pairs) {
        return with(new JsonObject(), pairs);
    }

    private static JsonObject with(JsonObject object, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return object;
    }

    private static String text(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null ? null : value.getAsString();
    }

    private static byte[] json(JsonObject object) {
        return GSON.toJson(object).getBytes(StandardCharsets.UTF_8);
    }

    private static InputStream resource(String name) {
        return Backend.class.getResourceAsStream("/backend/" + name);
    }
}
