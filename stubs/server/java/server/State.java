// Part of the stand-in for the company's backend (which no package serves): the in-memory state,
// loaded from data.json, and the meter readings derived from it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class State {

    public static class User {
        public int id;
        public String account, password, name, tel, orgId = "41", orgName, orgType = "01", creditCode = "", cardId, email;
        public int companyId;
        public List<Integer> companies = new ArrayList<>();

        /** The companies this user sees: a group user ("02") its list, others their own. */
        public List<Integer> companyIds() {
            List<Integer> ids = new ArrayList<>(companies);
            if (ids.isEmpty() && companyId != 0) ids.add(companyId);
            return ids;
        }
    }

    public static class Company {
        public int id, manager, capacity;
        public String name, creditCode = "", address = "", tel = "", voltage = "V10";
    }

    public static class Point {
        public int id, companyId, cbDay;
        public String name, gridName, gridNo;
        public int[] plan = new int[12];
        /** Daily base totals in kWh, index = days back from today. */
        public int[] days = new int[0];
        /** Its own hourly profile, else the common one. */
        public double[] shape;
    }

    public static class Product {
        public String id, productsName, image, endDate, productsInfo, market, belongYear, productsNo, productsType;
        public String requireRatio, marginPrice, directAmount;
        public int views, endDays;
        public List<Map<String, String>> inPrice = new ArrayList<>(), outPrice = new ArrayList<>();
    }

    public static class Promotion {
        public String id, type, title, image, content, userName;
        public int createUser, hoursAgo;
        public long createTime;
        public List<Integer> fileIds = new ArrayList<>();
    }

    public static class Message {
        public int id, userId, view, hoursAgo;
        public String type, title, content, createTime;
        public boolean deleted;
    }

    public static class Confirmation {
        public String confirmDate, customerId, type, overview, detail, createUser, orgId, state;
        public int monthsAgo;
    }

    public static class Join {
        public String companyId, createUser, productsId;
    }

    public static class Calculation {
        public int id, companyId, createUser;
        public double[] values = new double[12];
        public String[] months = new String[12];
        public String satisfaction, evaluate;
    }

    public static class Upload {
        public int id;
        public String name, contentType;
        public byte[] bytes;
    }

    // data file
    public Map<String, Map<String, String>> orgs = new HashMap<>();
    public List<User> users = new ArrayList<>();
    public List<Company> companies = new ArrayList<>();
    public List<Map<String, String>> enterprises = new ArrayList<>();
    public List<Point> points = new ArrayList<>();
    public Map<String, Double> prices = new HashMap<>();
    public String wetMonths = "DDDDNWWWWWND";
    public Map<String, Double> decompose = new LinkedHashMap<>();
    public List<Map<String, String>> voltages = new ArrayList<>();
    public Map<String, List<List<String>>> menus = new HashMap<>();
    public Map<String, List<Map<String, String>>> adverts = new HashMap<>();
    public List<Product> products = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Confirmation> confirmations = new ArrayList<>();
    public List<Join> joins = new ArrayList<>();
    public List<Calculation> calculations = new ArrayList<>();
    public JsonObject version = new JsonObject();
    public double[] weekday = new double[7], season = new double[12], shape = new double[24];
    public String bands = "";

    // runtime
    public Map<String, Integer> tokens = new HashMap<>();
    public Map<String, String> smsCodes = new HashMap<>();
    public Map<String, String> bizIds = new HashMap<>();
    public Set<String> verified = new HashSet<>();
    public Map<Integer, String> pushBindings = new HashMap<>();
    public List<Map<String, String>> feedback = new ArrayList<>();
    public Map<String, Upload> uploads = new LinkedHashMap<>();
    public Set<String> images = new HashSet<>();
    public int seq = 2000;
    private static final Random random = new Random();

    public static State load(String file) {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            State s = new Gson().fromJson(in, State.class);
            s.prepare();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + file, e);
        }
    }

    /** Turns the relative times of the data file into dates around today. */
    private void prepare() {
        LocalDateTime now = LocalDateTime.now();
        for (Product p : products) {
            p.endDate = LocalDate.now().plusDays(p.endDays).toString();
            p.belongYear = String.valueOf(LocalDate.now().getYear());
            images.add(p.image);
        }
        for (Promotion p : promotions) {
            p.createTime = now.minusHours(p.hoursAgo).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            User u = user(p.createUser);
            p.userName = u != null ? u.name : "";
            images.add(p.image);
        }
        for (Message m : messages)
            m.createTime = BackendServer.TIME.format(now.minusHours(m.hoursAgo)).substring(0, 16);
        for (Confirmation c : confirmations)
            c.confirmDate = YearMonth.now().minusMonths(c.monthsAgo).toString();
        for (Calculation c : calculations)
            for (int i = 0; i < 12; i++) c.months[i] = YearMonth.now().getYear() - 1 + "-" + String.format("%02d", i + 1);
        for (List<Map<String, String>> list : adverts.values())
            for (Map<String, String> a : list) images.add(a.get("image"));
    }

    public int nextId() {
        return ++seq;
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** Issues a new login token for a user (the login path uses it; tests may too). */
    public String token(int userId) {
        String t = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Integer.toHexString(userId);
        tokens.put(t, userId);
        return t;
    }

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByAccount(String account) {
        for (User u : users) if (u.account.equals(account) || account.equals(u.tel)) return u;
        return null;
    }

    public Company company(int id) {
        for (Company c : companies) if (c.id == id) return c;
        return null;
    }

    public Point point(int id) {
        for (Point p : points) if (p.id == id) return p;
        return null;
    }

    public List<Point> pointsOf(int companyId) {
        List<Point> list = new ArrayList<>();
        for (Point p : points) if (p.companyId == companyId) list.add(p);
        return list;
    }

    public Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    public Promotion promotion(String id) {
        for (Promotion p : promotions) if (p.id.equals(id)) return p;
        return null;
    }

    public double price(String name) {
        Double d = prices.get(name);
        return d == null ? 0 : d;
    }

    // ---- readings ----

    public boolean has(Point p, LocalDate d) {
        long k = ChronoUnit.DAYS.between(d, LocalDate.now());
        return k >= 0 && k < p.days.length;
    }

    /** A day's consumption (kWh): the stored base × weekday × season factor; 0 outside the history. */
    public double daily(Point p, LocalDate d) {
        if (!has(p, d)) return 0;
        long k = ChronoUnit.DAYS.between(d, LocalDate.now());
        return p.days[(int) k] * weekday[d.getDayOfWeek().getValue() - 1] * season[d.getMonthValue() - 1];
    }

    /** Consumption in hour h (h:00 to h+1:00) = daily × the point's shape's share of that hour. */
    public double hourly(Point p, LocalDate d, int h) {
        double[] sh = p.shape != null ? p.shape : shape;
        double sum = 0;
        for (double v : sh) sum += v;
        return daily(p, d) * sh[h] / sum;
    }

    /** Mean power (kW) in the quarter q of hour h; the four quarters average to the hour's kWh. */
    public double quarter(Point p, LocalDate d, int h, int q) {
        double[] w = new double[4];
        double sum = 0;
        for (int i = 0; i < 4; i++) {
            long x = (d.toEpochDay() * 31 + h * 7 + i + p.id * 131L) * 2654435761L;
            w[i] = 0.92 + ((x >>> 16) % 1000) / 1000.0 * 0.16;
            sum += w[i];
        }
        return hourly(p, d, h) * w[q] * 4 / sum;
    }

    /** 'P' peak, 'F' flat or 'V' valley for hour h. */
    public char band(int h) {
        return bands.charAt(h);
    }
}
