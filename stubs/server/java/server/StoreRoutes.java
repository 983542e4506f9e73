// Part of the stand-in for the company's backend (which no package serves): banners, products and
// joining them, the wet/normal/dry season evaluation, and the promotions users publish.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.BackendServer.FILES;
import static server.BackendServer.dec;
import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.month;
import static server.BackendServer.ok;
import static server.BackendServer.page;

class StoreRoutes {

    static Object route(BackendServer.Req r, State s) {
        String t;
        if ((t = r.tail("branding/advert/")) != null) {
            List<Map<String, String>> ads = s.adverts.get(t);
            if (ads == null) throw fail("广告位不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, String> a : ads) list.add(m("type", a.get("type"), "refId", a.get("refId"), "fileName", FILES + a.get("image")));
            return list;
        }
        if ((t = r.tail("products/detail/")) != null) {
            State.Product p = product(t, s);
            p.views++;
            return m("detail", product(p), "inPrice", p.inPrice, "outPrice", p.outPrice);
        }
        if ((t = r.tail("measure/calculateresult/")) != null) {
            int company = companyId(t, s);
            State.Calculation last = null;
            for (State.Calculation c : s.calculations) if (c.companyId == company) last = c;
            return last == null ? ok("暂无测评结果", null) : review(last, s);
        }
        if ((t = r.tail("branding/detail/")) != null) return m("detail", promotion(promotion(t, s)));
        if ((t = r.tail("branding/delete/")) != null) {
            State.Promotion p = promotion(t, s);
            if (p.createUser != r.user.id) throw fail("只能删除自己发布的推广信息");
            s.promotions.remove(p);
            return ok("删除成功");
        }
        switch (r.rel) {
            case "products/index": {
                if (!r.p("orgId").isEmpty() && !s.orgs.containsKey(r.p("orgId"))) throw fail("机构不存在");
                List<Object> list = new ArrayList<>();
                for (State.Product p : s.products) list.add(product(p));
                return page(list, r);
            }
            case "products/recommend": {
                int company = companyId(r.p("companyId"), s);
                List<State.Product> list = new ArrayList<>();
                for (State.Product p : s.products) if (!joined(company, p.id, s)) list.add(p);
                list.sort(Comparator.comparingInt((State.Product p) -> -p.views));
                List<Object> out = new ArrayList<>();
                for (State.Product p : list.subList(0, Math.min(3, list.size()))) out.add(product(p));
                return out;
            }
            case "products/jugejoin":
                return joined(companyId(r.p("companyId"), s), product(r.p("productsId"), s).id, s);
            case "products/join": {
                int company = companyId(r.p("companyId"), s);
                State.Product p = product(r.p("productsId"), s);
                if (joined(company, p.id, s)) throw fail("已申请参与该套餐，请勿重复申请");
                State.Join j = new State.Join();
                j.companyId = String.valueOf(company);
                j.productsId = p.id;
                j.createUser = r.p("createUser");
                s.joins.add(j);
                return ok("申请成功");
            }
            case "measure/calculate":
                return calculate(r, s);
            case "measure/savefeedback": {
                State.Calculation c = null;
                for (State.Calculation x : s.calculations) if (String.valueOf(x.id).equals(r.p("measureResultId"))) c = x;
                if (c == null) throw fail("测评结果不存在");
                if (!r.p("satisfaction").matches("[01]")) throw fail("请选择是否满意");
                c.satisfaction = r.p("satisfaction");
                c.evaluate = r.p("evaluate");
                return ok("评价已提交");
            }
            case "branding/index": {
                String type = r.p("type");
                if (!type.isEmpty() && !type.matches("0[123]")) throw fail("推广类型不正确");
                List<Object> list = new ArrayList<>();
                for (State.Promotion p : newest(s)) if (type.isEmpty() || type.equals(p.type)) list.add(promotion(p));
                return m("list", list, "total", list.size());
            }
            case "branding/historyList": {
                List<Object> list = new ArrayList<>();
                for (State.Promotion p : newest(s)) if (String.valueOf(p.createUser).equals(r.p("createUser"))) list.add(promotion(p));
                return page(list, r);
            }
            case "branding/upload":
            case "message/upload/":
                return upload(r, s);
            case "branding/save":
                return save(r, s);
            default:
                return null;
        }
    }

    private static int companyId(String id, State s) {
        try {
            if (s.company(Integer.parseInt(id)) != null) return Integer.parseInt(id);
        } catch (NumberFormatException ignored) {
        }
        throw fail("企业不存在");
    }

    private static State.Product product(String id, State s) {
        State.Product p = s.product(id);
        if (p == null) throw fail("套餐不存在");
        return p;
    }

    private static boolean joined(int company, String product, State s) {
        for (State.Join j : s.joins) if (j.companyId.equals(String.valueOf(company)) && j.productsId.equals(product)) return true;
        return false;
    }

    private static Map<String, Object> product(State.Product p) {
        return m("id", p.id, "productsName", p.productsName, "fileName", FILES + p.image, "views", p.views, "endDate", p.endDate,
                "productsInfo", p.productsInfo, "market", p.market, "belongYear", p.belongYear, "productsNo", p.productsNo,
                "productsType", p.productsType, "requireRatio", p.requireRatio, "marginPrice", p.marginPrice, "directAmount", p.directAmount);
    }

    /** Grades a year of monthly use: the more of it falls in the wet season, the better the result. */
    private static Object review(State.Calculation c, State s) {
        double total = 0, wet = 0, fee = 0;
        for (int i = 0; i < 12; i++) {
            char season = s.wetMonths.charAt(month(c.months[i], "月份").getMonthValue() - 1);
            total += c.values[i];
            fee += c.values[i] * s.price(season == 'W' ? "wet" : season == 'D' ? "dry" : "normal");
            if (season == 'W') wet += c.values[i];
        }
        double uniform = s.wetMonths.replaceAll("[^W]", "").length() / 12.0;
        int resultNo = (int) Math.max(0, Math.min(5, Math.round(total == 0 ? 0 : wet / total / uniform * 3)));
        int levelNo = 0;
        for (double limit : new double[]{5e5, 1e6, 2e6, 3e6, 5e6}) if (total > limit) levelNo++;
        return m("id", String.valueOf(c.id), "result", new String[]{"较差", "较差", "一般", "良好", "优秀", "优秀"}[resultNo],
                "level", String.valueOf("FEDCBA".charAt(levelNo)), "basePrice", total == 0 ? "0" : dec(fee / total, 4).toPlainString(),
                "resultNo", String.valueOf(resultNo), "levelNo", String.valueOf(levelNo), "total", dec(total, 1),
                "satisfaction", c.satisfaction, "evaluate", c.evaluate);
    }

    private static Object calculate(BackendServer.Req r, State s) {
        JsonElement list = r.json.get("measureCalculateEntityList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() != 12) throw fail("请填写12个月的用电量");
        State.Calculation c = new State.Calculation();
        c.companyId = companyId(r.p("customerId"), s);
        JsonArray a = list.getAsJsonArray();
        for (int i = 0; i < 12; i++) {
            BackendServer.Req item = new BackendServer.Req();
            item.json = a.get(i).getAsJsonObject();
            c.months[i] = month(item.p("countDate"), "月份").toString();
            try {
                c.values[i] = Double.parseDouble(item.p("elecDate"));
            } catch (NumberFormatException e) {
                c.values[i] = -1;
            }
            if (c.values[i] < 0) throw fail(c.months[i] + "的用电量应为非负数字");
        }
        c.id = s.nextId();
        c.createUser = r.user.id;
        s.calculations.add(c);
        return ok("测评已提交");
    }

    private static State.Promotion promotion(String id, State s) {
        State.Promotion p = s.promotion(id);
        if (p == null) throw fail("推广信息不存在");
        return p;
    }

    private static List<State.Promotion> newest(State s) {
        List<State.Promotion> list = new ArrayList<>(s.promotions);
        list.sort(Comparator.comparingLong((State.Promotion p) -> -p.createTime));
        return list;
    }

    private static Map<String, Object> promotion(State.Promotion p) {
        List<String> urls = new ArrayList<>();
        for (String name : p.image == null ? new String[0] : p.image.split(",")) urls.add(FILES + name);
        return m("id", p.id, "type", p.type, "title", p.title, "fileName", String.join(",", urls),
                "createTime", String.valueOf(p.createTime), "createUser", p.createUser, "userName", p.userName, "content", p.content);
    }

    private static Object upload(BackendServer.Req r, State s) {
        State.Upload u = r.files.get("file");
        if (u == null || u.bytes.length == 0) throw fail("请选择上传文件");
        String original = u.name;
        u.id = s.nextId();
        u.name = u.id + "-" + original.replaceAll("[^A-Za-z0-9._-]", "_");
        s.uploads.put(u.name, u);
        return m("id", u.id, "name", original, "fileName", FILES + u.name);
    }

    private static Object save(BackendServer.Req r, State s) {
        if (r.p("title").isEmpty()) throw fail("标题不能为空");
        if (!r.p("type").matches("0[123]")) throw fail("请选择推广类型");
        if (r.p("content").isEmpty()) throw fail("内容不能为空");
        State.Promotion p = new State.Promotion();
        JsonElement files = r.json.get("attachmentsEntities");
        if (files != null && files.isJsonArray()) {
            for (JsonElement f : files.getAsJsonArray()) {
                int id = f.getAsJsonObject().has("fileId") ? f.getAsJsonObject().get("fileId").getAsInt() : -1;
                State.Upload found = null;
                for (State.Upload u : s.uploads.values()) if (u.id == id) found = u;
                if (found == null) throw fail("附件不存在，请重新上传");
                p.fileIds.add(id);
                p.image = p.image == null ? found.name : p.image + "," + found.name;
            }
        }
        p.id = String.valueOf(s.nextId());
        p.type = r.p("type");
        p.title = r.p("title");
        p.content = r.p("content");
        p.createUser = r.i("createUser", r.user.id);
        State.User u = s.user(p.createUser);
        p.userName = u != null ? u.name : "";
        p.createTime = System.currentTimeMillis();
        s.promotions.add(p);
        return ok("发布成功");
    }
}
