package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the three servers the app talks to, which can't be had here: the sports API
 * (http://sports-api.example/v3/), the adverts API (https://www.adverts-host.example/bettips_api/) and
 * the team image server of the odds sheet (https://s3-eu-west-1.amazonaws.com/sportsbook/img/teams/).
 * HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (key store target/stub-server.p12, made by the build);
 * stubs/hosts points the host names here. Every answer is computed from stubs/data/sports.json and
 * stubs/data/adverts.json (read again for each request), by these rules:
 *
 * - A match's start_time is today's date (the JVM's time zone) plus its "day" offset, at its "kickoff"
 *   time: "yyyy-MM-dd HH:mm:ss". diff is the day offset. Matches are listed by start time.
 * - GET /v3/sport?sport_id=1&tab=T&country_id=C&day=D
 *   - tab today (or empty): the matches of day 0; upcoming: days 1 and later, and with day=D only the
 *     matches whose date is D; trending: every match with prioritize 1; popular: every match with
 *     priority 50 or more. Another tab is a 404. meta.tab echoes the tab ("today" for an empty one).
 *   - countries: the countries of the tab's matches in data order, match_count their matches.
 *   - country_id=C then keeps C's matches; meta.total counts the matches that remain.
 *   - competitions: those with remaining matches in data order; after the first two, "matches" is null
 *     (the app loads them through /competition on a tap).
 *   - upcoming: one entry per later day (day 1 on, whatever the filters): start_time the day's date
 *     "yyyy-MM-dd" (the app sends it back as day=), day_name, diff = days ahead, match_count.
 * - GET /v3/competition?competition_id=N: the competition's matches of every day.
 * - GET /v3/matche?id=N[&tab=B]: N is a parent_match_id; info, every band as market_categories, and the
 *   match's markets, only band B's when B is not 0. An unknown id is a 404 with {"error": "..."}.
 * - Markets: a match has the data's markets for which it has odds, in the data's order (1X2 first,
 *   outcomes 1, x, 2). Two odds for a three-outcome market leave the middle outcome out (a two-way
 *   match). prev_odd_value: the first outcome's is 0.10 above odd_value, the last one's 0.10 below,
 *   the middle one's equal. The outcome named by a match's "locked" ("sub_type_id:key") has status 0.
 *   side_bets counts the markets after the first, match_total all of them, active_outcomes the open
 *   outcomes.
 * - GET /bettips_api/adverts/web/all: {"code": 200, "data": [...]}, the adverts of the data file; their
 *   image_link points at /bettips_api/adverts/images/NAME on the host and scheme asked, which serves
 *   stubs/data/NAME for an advert's image.
 * - GET /sportsbook/img/teams/NAME.png: stubs/data/team.png when NAME is a home or away team of the data,
 *   reduced as the sheet reduces it (lowercase letters and digits: "Paris SG" is parissg).
 * - Any other path is a 404 with {"error": "..."}. Requests are recorded in {@link #requests}.
 */
public class StubServer {
    public static final Path SPORTS = Paths.get("stubs", "data", "sports.json");
    public static final Path ADVERTS = Paths.get("stubs", "data", "adverts.json");
    public static final String IMAGES = "/bettips_api/adverts/images/";
    public static final Path BADGE = Paths.get("stubs", "data", "team.png");
    public static final String TEAMS = "/sportsbook/img/teams/";

    /** "METHOD path?query" of every request received, in order. */
    public static final List<String> requests = rootRequests();

    public static HttpServer http;
    public static HttpsServer https;

    /**
     * Starts both servers once per JVM. Robolectric loads this class again in each sandbox, so the
     * servers and the request list belong to the copy that the JVM's class path loader holds.
     */
    public static synchronized void start() {
        try {
            Class<?> root = rootClass();
            if (root != StubServer.class) {
                root.getMethod("start").invoke(null);
                return;
            }
            if (http != null) {
                return;
            }
            HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            httpServer.createContext("/", StubServer::handle);

            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("target/stub-server.p12")) {
                keyStore.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, "changeit".toCharArray());
            // Made here, once Robolectric has installed its security provider: pinning a provider
            // breaks the JDK's TLS for the rest of the JVM.
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), null, null);
            HttpsServer httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
            httpsServer.createContext("/", StubServer::handle);

            // The servers' dispatcher threads take the daemon flag of the thread that starts them:
            // started from a daemon thread, they don't keep the JVM alive after the tests or the launcher.
            Thread starter = new Thread(() -> {
                httpServer.start();
                httpsServer.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            http = httpServer;
            https = httpsServer;
        } catch (Exception e) {
            throw new IllegalStateException("The stub server could not start", e);
        }
    }

    public static Class<?> rootClass() {
        try {
            return Class.forName(StubServer.class.getName(), false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return StubServer.class;
        }
    }

    @SuppressWarnings("unchecked")
    public static List<String> rootRequests() {
        Class<?> root = rootClass();
        if (root == StubServer.class) {
            return Collections.synchronizedList(new ArrayList<String>());
        }
        try {
            return (List<String>) root.getField("requests").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));

        Map<String, String> params = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            if (path.equals("/bettips_api/adverts/web/all")) {
                String scheme = exchange instanceof HttpsExchange ? "https://" : "http://";
                body = bytes(adverts(read(ADVERTS), scheme + exchange.getRequestHeaders().getFirst("Host")));
            } else if (path.startsWith(IMAGES)) {
                body = image(read(ADVERTS), path.substring(IMAGES.length()));
                type = "image/png";
            } else if (path.startsWith(TEAMS)) {
                body = badge(read(SPORTS), path.substring(TEAMS.length()));
                type = "image/png";
            } else if (path.startsWith("/v3/")) {
                Answers answers = new Answers(read(SPORTS));
                switch (path) {
                    case "/v3/sport":
                        body = bytes(answers.sport(params));
                        break;
                    case "/v3/competition":
                        body = bytes(answers.competition(params));
                        break;
                    case "/v3/matche":
                        body = bytes(answers.matchDetails(params));
                        break;
                    default:
                        throw new NotFound("No such endpoint: " + path);
                }
            } else {
                throw new NotFound("No such endpoint: " + path);
            }
        } catch (NotFound e) {
            status = 404;
            body = error(e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error(e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static JSONObject read(Path file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    public static byte[] bytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] error(String text) {
        try {
            return bytes(new JSONObject().put("error", text));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject adverts(JSONObject data, String root) throws JSONException {
        JSONArray adverts = data.getJSONArray("adverts");
        JSONArray list = new JSONArray();
        for (int i = 0; i < adverts.length(); i++) {
            JSONObject advert = adverts.getJSONObject(i);
            list.put(new JSONObject()
                    .put("id", advert.getInt("id"))
                    .put("status", advert.getInt("status"))
                    .put("add_location", advert.getInt("add_location"))
                    .put("call_back_url", advert.getString("call_back_url"))
                    .put("image_link", root + IMAGES + advert.getString("image")));
        }
        return new JSONObject().put("code", 200).put("data", list);
    }

    public static byte[] image(JSONObject data, String name) throws JSONException, IOException, NotFound {
        JSONArray adverts = data.getJSONArray("adverts");
        for (int i = 0; i < adverts.length(); i++) {
            // Only an advert's own image is served, so no other file under stubs/data can be asked for.
            if (adverts.getJSONObject(i).getString("image").equals(name)) {
                return Files.readAllBytes(ADVERTS.resolveSibling(name));
            }
        }
        throw new NotFound("No such image: " + name);
    }

    public static byte[] badge(JSONObject data, String file) throws JSONException, IOException, NotFound {
        JSONArray matches = data.getJSONArray("matches");
        for (int i = 0; i < matches.length(); i++) {
            for (String team : new String[] {"home_team", "away_team"}) {
                String name = matches.getJSONObject(i).getString(team).replaceAll("[^A-Za-z0-9]", "").toLowerCase();
                if (file.equals(name + ".png")) {
                    return Files.readAllBytes(BADGE);
                }
            }
        }
        throw new NotFound("No such team image: " + file);
    }

    public static class NotFound extends Exception {
        public NotFound(String message) {
            super(message);
        }
    }

    /** The sports API's answers over one reading of the data file, for today's date. */
    public static class Answers {
        public final JSONObject data;
        public final LocalDate today = LocalDate.now();
        public final Map<Integer, JSONObject> competitions = new LinkedHashMap<>();
        public final Map<String, JSONObject> countries = new LinkedHashMap<>();
        public final List<JSONObject> matches = new ArrayList<>();

        public Answers(JSONObject data) throws JSONException {
            this.data = data;
            JSONArray array = data.getJSONArray("countries");
            for (int i = 0; i < array.length(); i++) {
                countries.put(array.getJSONObject(i).getString("country_id"), array.getJSONObject(i));
            }
            array = data.getJSONArray("competitions");
            for (int i = 0; i < array.length(); i++) {
                competitions.put(array.getJSONObject(i).getInt("competition_id"), array.getJSONObject(i));
            }
            array = data.getJSONArray("matches");
            for (int i = 0; i < array.length(); i++) {
                matches.add(array.getJSONObject(i));
            }
            matches.sort(Comparator.comparing(m -> startTime(m)));
        }

        public String startTime(JSONObject match) {
            return today.plusDays(match.optInt("day")) + " " + match.optString("kickoff") + ":00";
        }

        public String countryId(JSONObject match) throws JSONException {
            return competitions.get(match.getInt("competition_id")).getString("country_id");
        }

        public JSONObject sport(Map<String, String> params) throws JSONException, NotFound {
            String tab = params.getOrDefault("tab", "");
            if (tab.isEmpty()) {
                tab = "today";
            }
            String day = params.getOrDefault("day", "");
            String countryId = params.getOrDefault("country_id", "");
            JSONObject sport = data.getJSONObject("sport");

            List<JSONObject> selected = new ArrayList<>();
            for (JSONObject match : matches) {
                int offset = match.getInt("day");
                boolean keep;
                switch (tab) {
                    case "today":
                        keep = offset == 0;
                        break;
                    case "upcoming":
                        keep = offset >= 1 && (day.isEmpty() || day.startsWith(today.plusDays(offset).toString()));
                        break;
                    case "trending":
                        keep = match.getInt("prioritize") == 1;
                        break;
                    case "popular":
                        keep = match.getInt("priority") >= 50;
                        break;
                    default:
                        throw new NotFound("No such tab: " + tab);
                }
                if (keep) {
                    selected.add(match);
                }
            }

            // The countries bar comes from the tab's matches before the country filter.
            JSONArray countryList = new JSONArray();
            for (JSONObject country : countries.values()) {
                int count = 0;
                for (JSONObject match : selected) {
                    if (countryId(match).equals(country.getString("country_id"))) {
                        count++;
                    }
                }
                if (count > 0) {
                    countryList.put(new JSONObject()
                            .put("country_id", country.getString("country_id"))
                            .put("country_name", country.getString("country_name"))
                            .put("ct_binomen", country.getString("ct_binomen"))
                            .put("match_count", count));
                }
            }

            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject match : selected) {
                if (countryId.isEmpty() || countryId(match).equals(countryId)) {
                    kept.add(match);
                }
            }

            JSONArray competitionList = new JSONArray();
            for (JSONObject competition : competitions.values()) {
                JSONArray competitionMatches = new JSONArray();
                for (JSONObject match : kept) {
                    if (match.getInt("competition_id") == competition.getInt("competition_id")) {
                        competitionMatches.put(match(match, false));
                    }
                }
                if (competitionMatches.length() == 0) {
                    continue;
                }
                competitionList.put(new JSONObject()
                        .put("competition_id", competition.getInt("competition_id"))
                        .put("competition_name", competition.getString("competition_name"))
                        .put("c_binomen", competition.getString("c_binomen"))
                        .put("match_count", competitionMatches.length())
                        .put("sport_id", sport.getInt("sport_id"))
                        .put("sport_name", sport.getString("sport_name"))
                        .put("country_id", competition.getString("country_id"))
                        .put("country_name", countries.get(competition.getString("country_id")).getString("country_name"))
                        .put("matches", competitionList.length() < 2 ? competitionMatches : JSONObject.NULL));
            }

            JSONArray upcoming = new JSONArray();
            int lastDay = 0;
            for (JSONObject match : matches) {
                lastDay = Math.max(lastDay, match.getInt("day"));
            }
            for (int offset = 1; offset <= lastDay; offset++) {
                int count = 0;
                for (JSONObject match : matches) {
                    count += match.getInt("day") == offset ? 1 : 0;
                }
                if (count > 0) {
                    LocalDate date = today.plusDays(offset);
                    upcoming.put(new JSONObject()
                            .put("sport_id", String.valueOf(sport.getInt("sport_id")))
                            .put("sport_name", sport.getString("sport_name"))
                            .put("s_binomen", sport.getString("s_binomen"))
                            .put("start_time", date.toString())
                            .put("day_name", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US))
                            .put("diff", String.valueOf(offset))
                            .put("match_count", count));
                }
            }

            JSONObject meta = new JSONObject().put("tab", tab).put("total", kept.size());
            return new JSONObject().put("data", new JSONObject()
                    .put("meta", meta)
                    .put("countries", countryList)
                    .put("upcoming", upcoming)
                    .put("competitions", competitionList));
        }

        public JSONObject competition(Map<String, String> params) throws JSONException, NotFound {
            String id = params.getOrDefault("competition_id", "");
            if (!competitions.containsKey(toInt(id))) {
                throw new NotFound("Competition " + id + " was not found");
            }
            JSONArray list = new JSONArray();
            for (JSONObject match : matches) {
                if (match.getInt("competition_id") == toInt(id)) {
                    list.put(match(match, false));
                }
            }
            return new JSONObject().put("status_code", "200").put("data", new JSONObject().put("matches", list));
        }

        public JSONObject matchDetails(Map<String, String> params) throws JSONException, NotFound {
            String id = params.getOrDefault("id", "");
            String tab = params.getOrDefault("tab", "");
            int band = tab.isEmpty() ? 0 : toInt(tab);
            for (JSONObject match : matches) {
                if (!String.valueOf(match.getInt("parent_match_id")).equals(id)) {
                    continue;
                }
                JSONArray categories = new JSONArray();
                JSONArray bands = data.getJSONArray("bands");
                for (int i = 0; i < bands.length(); i++) {
                    categories.put(bands.getJSONObject(i));
                }
                JSONArray markets = new JSONArray();
                for (JSONObject market : markets(match)) {
                    if (band == 0 || market.getInt("band_id") == band) {
                        JSONObject line = new JSONObject()
                                .put("specifiers", market.getString("specifiers"))
                                .put("outcomes", market.remove("outcomes"));
                        markets.put(market.put("market_lines", new JSONArray().put(line)));
                    }
                }
                return new JSONObject().put("status_code", "200").put("data", new JSONObject()
                        .put("info", match(match, true))
                        .put("market_categories", categories)
                        .put("markets", markets));
            }
            throw new NotFound("Match " + id + " was not found");
        }

        /** A match as the list, /competition and the details' info give it (info has no markets). */
        public JSONObject match(JSONObject match, boolean info) throws JSONException {
            JSONObject competition = competitions.get(match.getInt("competition_id"));
            JSONObject country = countries.get(competition.getString("country_id"));
            JSONObject sport = data.getJSONObject("sport");
            List<JSONObject> markets = markets(match);
            int open = 0;
            for (JSONObject market : markets) {
                JSONArray outcomes = market.getJSONArray("outcomes");
                for (int i = 0; i < outcomes.length(); i++) {
                    open += outcomes.getJSONObject(i).getInt("status") == 1 ? 1 : 0;
                }
            }
            JSONObject json = new JSONObject()
                    .put("match_id", match.getInt("match_id"))
                    .put("parent_match_id", match.getInt("parent_match_id"))
                    .put("game_id", match.getInt("game_id"))
                    .put("competition_id", match.getInt("competition_id"))
                    .put("sport_id", sport.getInt("sport_id"))
                    .put("b_status", 1)
                    .put("status", 1)
                    .put("priority", match.getInt("priority"))
                    .put("prioritize", match.getInt("prioritize"))
                    .put("match_total", markets.size())
                    .put("side_bets", markets.size() - 1)
                    .put("boosted", 0)
                    .put("home_team", match.getString("home_team"))
                    .put("away_team", match.getString("away_team"))
                    .put("start_time", startTime(match))
                    .put("periodic_time", "")
                    .put("diff", String.valueOf(match.getInt("day")))
                    .put("competition_name", competition.getString("competition_name"))
                    .put("c_binomen", competition.getString("c_binomen"))
                    .put("status_desc", "Not started")
                    .put("result", "")
                    .put("boosted_text", "")
                    .put("active_outcomes", String.valueOf(open))
                    .put("sport_name", sport.getString("sport_name"))
                    .put("s_binomen", sport.getString("s_binomen"))
                    .put("country_id", country.getString("country_id"))
                    .put("country_name", country.getString("country_name"));
            if (!info) {
                JSONArray list = new JSONArray();
                for (JSONObject market : markets) {
                    list.put(market);
                }
                json.put("markets", list);
            }
            return json;
        }

        /** The match's markets, each with its outcomes under "outcomes". */
        public List<JSONObject> markets(JSONObject match) throws JSONException {
            JSONObject odds = match.getJSONObject("odds");
            String locked = match.optString("locked");
            List<JSONObject> list = new ArrayList<>();
            JSONArray templates = data.getJSONArray("markets");
            for (int i = 0; i < templates.length(); i++) {
                JSONObject template = templates.getJSONObject(i);
                String subTypeId = String.valueOf(template.getInt("sub_type_id"));
                JSONArray values = odds.optJSONArray(subTypeId);
                if (values == null) {
                    continue;
                }
                List<JSONObject> names = new ArrayList<>();
                for (int k = 0; k < template.getJSONArray("outcomes").length(); k++) {
                    names.add(template.getJSONArray("outcomes").getJSONObject(k));
                }
                if (values.length() < names.size()) {
                    names.remove(names.size() / 2);
                }
                JSONArray outcomes = new JSONArray();
                for (int k = 0; k < names.size(); k++) {
                    String key = names.get(k).getString("key");
                    double odd = values.getDouble(k);
                    double prev = k == 0 ? odd + 0.10 : k == names.size() - 1 ? odd - 0.10 : odd;
                    boolean open = !locked.equals(subTypeId + ":" + key);
                    outcomes.put(new JSONObject()
                            .put("sub_type_id", subTypeId)
                            .put("outcome_id", String.valueOf(k + 1))
                            .put("outcome_key", key)
                            .put("outcome_name", names.get(k).getString("name"))
                            .put("odd_type", template.getString("odd_type"))
                            .put("odd_value", String.format(Locale.US, "%.2f", odd))
                            .put("prev_odd_value", String.format(Locale.US, "%.2f", prev))
                            .put("specifiers", template.getString("specifiers"))
                            .put("active", open ? "1" : "0")
                            .put("status", open ? 1 : 0)
                            .put("producer", 3));
                }
                list.add(new JSONObject()
                        .put("sub_type_id", template.getInt("sub_type_id"))
                        .put("odd_type", template.getString("odd_type"))
                        .put("specifiers", template.getString("specifiers"))
                        .put("band_id", template.getInt("band_id"))
                        .put("fav", 0)
                        .put("exclude", false)
                        .put("outcomes", outcomes));
            }
            return list;
        }

        public static int toInt(String text) {
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
