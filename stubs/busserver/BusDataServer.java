// Stands in for the bus data server behind BusApiService (Bus/busLineSearch, busLineDetail, busSiteSearch, busSite).
package busserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's four form posts from a data file. Buses leave each terminal every headway
 * minutes between first and last bus (Beijing time) and drive the route at SPEED.
 */
public class BusDataServer {

    private static final double SPEED = 6; // 米/秒
    private static final Gson GSON = new Gson();

    static class Data { List<City> cities; }
    static class City { String name; List<Stop> stations; List<Line> lines; transient List<Dir> dirs = new ArrayList<>(); }
    static class Stop { String uid, name; double lat, lng; }
    static class Line { String name, startTime, endTime; String[] uids, stations; double basicPrice, totalPrice; int headway; }

    static class Dir {
        Line line;
        String uid, pair, name;
        List<Stop> stops = new ArrayList<>();
        double[] pos; // 各站距首站的路程（米）
    }

    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final List<City> cities;

    private BusDataServer(int port, Path dataFile) throws IOException {
        cities = GSON.fromJson(Files.readString(dataFile), Data.class).cities;
        for (City c : cities) {
            for (Line l : c.lines) {
                for (int i = 0; i < 2; i++) {
                    Dir d = new Dir();
                    d.line = l;
                    d.uid = l.uids[i];
                    d.pair = l.uids[1 - i];
                    for (String id : l.stations) {
                        d.stops.add(c.stations.stream().filter(s -> s.uid.equals(id)).findFirst().orElseThrow());
                    }
                    if (i == 1) Collections.reverse(d.stops);
                    d.name = l.name + "(" + d.stops.get(0).name + "-" + d.stops.get(d.stops.size() - 1).name + ")";
                    d.pos = new double[d.stops.size()];
                    for (int j = 1; j < d.pos.length; j++) {
                        Stop a = d.stops.get(j - 1), b = d.stops.get(j);
                        d.pos[j] = d.pos[j - 1] + distance(a.lat, a.lng, b.lat, b.lng);
                    }
                    c.dirs.add(d);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** port 0 picks a free port. */
    public static BusDataServer start(int port, Path dataFile) throws IOException {
        return new BusDataServer(port, dataFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** args: port [data file] */
    public static void main(String[] args) throws IOException {
        BusDataServer s = start(Integer.parseInt(args[0]), Path.of(args.length > 1 ? args[1] : "stubs/busserver/bus_data.json"));
        System.out.println("bus data server: " + s.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        JsonObject out;
        try {
            out = obj("code", 200, "msg", "ok", "data", answer(ex.getRequestURI().getPath(), form));
        } catch (Fail e) {
            out = obj("code", e.code, "msg", e.getMessage());
        } catch (RuntimeException e) {
            out = obj("code", 400, "msg", "参数错误");
        }
        byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> f) {
        String cityName = f.getOrDefault("city", "").replaceAll("市$", "");
        City city = cities.stream().filter(c -> c.name.replaceAll("市$", "").equals(cityName)).findFirst()
                .orElseThrow(() -> new Fail(404, "暂不支持该城市"));
        JsonArray list = new JsonArray();
        switch (path) {
            case "/Bus/busLineSearch": {
                String kw = f.get("keyword"), ids = f.get("bus_line_uid_list");
                if (kw == null && ids == null) throw new Fail(400, "缺少关键字或线路id");
                List<String> idList = Arrays.asList(ids == null ? new String[0] : ids.split(","));
                for (Dir d : city.dirs) {
                    if (kw != null && d.name.contains(kw) || idList.contains(d.uid)) {
                        list.add(obj("bus_line_name", d.name, "data_json", GSON.toJson(lineResult(d))));
                    }
                }
                return obj("list", list);
            }
            case "/Bus/busLineDetail": {
                Dir d = city.dirs.stream().filter(x -> x.uid.equals(f.get("bus_line_uid"))).findFirst()
                        .orElseThrow(() -> new Fail(404, "未找到线路"));
                return obj("detail", obj("bus_line_uid", d.uid, "data_json", GSON.toJson(lineResult(d))));
            }
            case "/Bus/busSiteSearch": {
                String id = f.get("site_id"), kw = f.get("keyword");
                if (id == null && kw == null) throw new Fail(400, "缺少关键字或站点id");
                List<Stop> hits = new ArrayList<>();
                for (Stop s : city.stations) if (id != null ? s.uid.equals(id) : s.name.contains(kw)) hits.add(s);
                if (id != null && hits.isEmpty()) throw new Fail(404, "未找到站点");
                if (id == null && f.containsKey("page") && f.containsKey("page_size")) {
                    int size = Integer.parseInt(f.get("page_size")), from = Math.max(0, Integer.parseInt(f.get("page")) - 1) * size;
                    hits = hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()));
                }
                for (Stop s : hits) list.add(site(city, s, 0));
                return obj("list", list);
            }
            case "/Bus/busSite": {
                String[] ll = f.getOrDefault("location", "").split(",");
                if (ll.length != 2) throw new Fail(400, "位置格式错误");
                double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
                double radius = Double.parseDouble(f.get("radius"));
                List<Stop> near = new ArrayList<>();
                for (Stop s : city.stations) if (distance(lat, lng, s.lat, s.lng) <= radius) near.add(s);
                near.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng)));
                for (Stop s : near) list.add(site(city, s, distance(lat, lng, s.lat, s.lng)));
                return obj("list", list);
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonObject site(City city, Stop s, double distance) {
        return obj("site_id", s.uid, "site_name", s.name, "distance", Math.round(distance * 10) / 10.0,
                "lat", String.valueOf(s.lat), "lng", String.valueOf(s.lng), "site_name_list", List.of(s.name),
                "data_json", GSON.toJson(stationInfo(city, s)));
    }

    /** 站点实时信息：经过该站的每条线路、每个方向的下一辆车 */
    private JsonObject stationInfo(City city, Stop s) {
        JsonArray lines = new JsonArray();
        for (Line l : city.lines) {
            JsonArray dirs = new JsonArray();
            for (Dir d : city.dirs) {
                int j = d.stops.indexOf(s);
                if (d.line != l || j < 0) continue;
                JsonArray next = new JsonArray();
                for (double[] v : vehicles(d)) {
                    if (v[1] <= d.pos[j]) {
                        next.add(obj("remainTime", (int) ((d.pos[j] - v[1]) / SPEED)));
                        break;
                    }
                }
                dirs.add(obj("lineUid", d.uid, "startTime", l.startTime, "endTime", l.endTime,
                        "headway", "约" + l.headway + "分钟一趟", "realTimeBusInfo", next));
            }
            if (dirs.size() > 0) lines.add(obj("lineName", l.name, "busDirectionInfo", dirs));
        }
        return obj("realTimeBusStationLineInfo", lines);
    }

    /** 线路实时信息：各站及驶向该站的车辆（由近到远，最多 3 辆） */
    private JsonObject lineResult(Dir d) {
        List<double[]> vehicles = vehicles(d);
        JsonArray stations = new JsonArray();
        for (int j = 0; j < d.pos.length; j++) {
            Stop s = d.stops.get(j);
            JsonArray info = new JsonArray();
            for (double[] v : vehicles) {
                if (v[1] > d.pos[j] || info.size() == 3) continue;
                int i = 0;
                while (i + 1 < d.pos.length && d.pos[i + 1] <= v[1]) i++;
                double f = (v[1] - d.pos[i]) / (d.pos[i + 1] - d.pos[i]);
                Stop a = d.stops.get(i), b = d.stops.get(i + 1);
                info.add(obj("vehicleId", d.uid + "-" + (int) v[0], "remainTime", (int) ((d.pos[j] - v[1]) / SPEED),
                        "remainDistance", (int) (d.pos[j] - v[1]), "remainStop", j - i,
                        "location", latLng(a.lat + (b.lat - a.lat) * f, a.lng + (b.lng - a.lng) * f)));
            }
            stations.add(obj("uid", s.uid, "stationName", s.name, "location", latLng(s.lat, s.lng), "vehicleInfo", info));
        }
        Line l = d.line;
        return obj("uid", d.uid, "busLineName", d.name, "startTime", l.startTime, "endTime", l.endTime,
                "basicPrice", l.basicPrice, "totalPrice", l.totalPrice, "headway", "约" + l.headway + "分钟一趟",
                "realTimeBusLinePairLineInfo", obj("uid", d.pair), "realTimeBusLineStationInfo", stations);
    }

    /** 在途车辆 {当日班次号, 距首站路程}，离终点近的在前 */
    private static List<double[]> vehicles(Dir d) {
        int start = minutes(d.line.startTime), span = Math.floorMod(minutes(d.line.endTime) - start, 1440);
        double since = Math.floorMod(LocalTime.now(ZoneId.of("Asia/Shanghai")).toSecondOfDay() - start * 60, 86400) / 60.0;
        List<double[]> out = new ArrayList<>();
        for (int k = 0; k * d.line.headway <= Math.min(since, span); k++) {
            double p = (since - k * d.line.headway) * 60 * SPEED;
            if (p < d.pos[d.pos.length - 1]) out.add(new double[]{k, p});
        }
        return out;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static JsonObject latLng(double lat, double lng) {
        return obj("latitude", lat, "longitude", lng);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
