// Part of the stand-in for the company's backend (which no package serves): the monitoring queries
// (consumption, plans, load, demand, forecast, earnings, comparison, summaries) and the monthly
// trade confirmations, all computed from the readings in the state.
package server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.BackendServer.date;
import static server.BackendServer.dateTime;
import static server.BackendServer.dec;
import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.month;
import static server.BackendServer.ok;
import static server.BackendServer.pct;

class MonitorRoutes {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final String CONFIRM = "电量预测确认";

    static Object route(BackendServer.Req r, State s) {
        switch (r.rel) {
            case "monitor/elec-user-general/deviation":
                return deviation(points(r, s), s);
            case "monitor/elec-user-general/statistics":
                return statistics(points(r, s), s);
            case "monitor/elec-user-general/day/list": {
                int n = r.i("dayCount", 7);
                if (n < 1 || n > 400) throw fail("天数不正确");
                List<State.Point> ps = points(r, s);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    LocalDate d = LocalDate.now().minusDays(i);
                    list.add(m("day", d.toString(), "elecVal", dec(sum(ps, d, d, s), 1)));
                }
                return list;
            }
            case "monitor/elec-user-general/hour":
                return hours(r, s);
            case "monitor/elec-calculate/rang-date": {
                LocalDate from = date(r.p("startDate"), "开始日期"), to = date(r.p("endDate"), "结束日期");
                if (from.isAfter(to)) throw fail("开始日期不能晚于结束日期");
                if (from.plusDays(400).isBefore(to)) throw fail("查询跨度不能超过400天");
                List<State.Point> ps = points(r, s);
                List<Object> list = new ArrayList<>();
                double total = 0;
                for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                    if (!any(ps, d, s)) continue;
                    double v = sum(ps, d, d, s);
                    total += v;
                    list.add(m("countDate", d.toString(), "elecData", dec(v, 1)));
                }
                return m("total", Math.round(total), "list", list);
            }
            case "monitor/elec-user-general/count":
                return load(date(r.p("startDate"), "日期"), points(r, s), s);
            case "monitor/elec-user-general/profit-se":
                return profitSe(month(r.p("startDate"), "月份"), points(r, s), s);
            case "monitor/elec-user-general/profit":
                return profit(month(r.p("countMonth"), "月份"), points(r, s), s);
            case "monitor/compareMetric": {
                LocalDate from = date(r.p("beginDate"), "开始日期"), to = date(r.p("endDate"), "结束日期");
                if (from.isAfter(to)) throw fail("开始日期不能晚于结束日期");
                List<Object> list = new ArrayList<>();
                for (State.Point p : points(r, s))
                    list.add(m("mpId", p.id, "mpName", p.name, "elecData", dec(sum(Collections.singletonList(p), from, to, s), 1)));
                return list;
            }
            case "monitor/mplist": {
                List<Object> list = new ArrayList<>();
                for (int id : ids(r.p("customerId"), r, s))
                    for (State.Point p : s.pointsOf(id))
                        list.add(m("id", p.id, "name", p.name, "gridName", p.gridName, "gridNo", p.gridNo, "customerId", p.companyId));
                return list;
            }
            case "monitor/elec-user-general/collect":
                return collect(r, s);
            case "maxdemand/index":
                return maxDemand(r, s);
            case "maxdemand/detail":
                return demandDetail(r, s);
            case "eleforecast/page":
                return forecast(r, s);
            case "confirm/confirmstatus":
                return confirmStatus(r, s);
            case "decompose/getElecDecomposeByCustomerId": {
                YearMonth ym = month(r.p("year") + "-" + r.p("month"), "月份");
                int id = ids(r.p("customerId"), r, s).get(0);
                double plan = plan(s.pointsOf(id), ym);
                Map<String, Object> data = m("year", String.valueOf(ym.getYear()), "month", String.format("%02d", ym.getMonthValue()),
                        "customerId", id, "total", Math.round(plan));
                for (Map.Entry<String, Double> e : s.decompose.entrySet()) data.put(e.getKey(), Math.round(plan * e.getValue()));
                return data;
            }
            case "decompose/tradeconfirm/add":
                return addConfirmation(r, s);
            default:
                return null;
        }
    }

    // ---- selection ----

    /** Company ids from a comma list, else the caller's companies; each must exist. */
    static List<Integer> ids(String list, BackendServer.Req r, State s) {
        List<Integer> ids = new ArrayList<>();
        if (list.isEmpty()) ids.addAll(r.user.companyIds());
        else for (String id : list.split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw fail("客户编号不正确");
            }
        }
        for (int id : ids) if (s.company(id) == null) throw fail("客户不存在");
        if (ids.isEmpty()) throw fail("请选择客户");
        return ids;
    }

    /** The metering points a query names: by point ids, else by customer ids, else by companyId. */
    static List<State.Point> points(BackendServer.Req r, State s) {
        String grid = first(r.p("elecInfoId"), r.p("gridId"), r.p("mpIds"));
        List<State.Point> list = new ArrayList<>();
        if (!grid.isEmpty()) {
            for (String id : grid.split(",")) {
                State.Point p;
                try {
                    p = s.point(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    p = null;
                }
                if (p == null) throw fail("计量点不存在");
                list.add(p);
            }
            return list;
        }
        for (int id : ids(first(r.p("customerIds"), r.p("customerId"), r.p("companyId")), r, s)) list.addAll(s.pointsOf(id));
        return list;
    }

    private static String first(String... values) {
        for (String v : values) if (!v.isEmpty() && !"0".equals(v)) return v;
        return "";
    }

    // ---- sums ----

    static double sum(List<State.Point> ps, LocalDate from, LocalDate to, State s) {
        double t = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
            for (State.Point p : ps) t += s.daily(p, d);
        return t;
    }

    static boolean any(List<State.Point> ps, LocalDate d, State s) {
        for (State.Point p : ps) if (s.has(p, d)) return true;
        return false;
    }

    static double plan(List<State.Point> ps, YearMonth ym) {
        double t = 0;
        for (State.Point p : ps) t += p.plan[ym.getMonthValue() - 1];
        return t;
    }

    /** Last day of the month that has readings (today for the current month). */
    static LocalDate monthEnd(YearMonth ym) {
        LocalDate end = ym.atEndOfMonth();
        return end.isAfter(LocalDate.now()) ? LocalDate.now() : end;
    }

    /** The month's plan, pro rata to today for the current month. */
    static double planSoFar(List<State.Point> ps, YearMonth ym) {
        if (!ym.equals(YearMonth.now())) return plan(ps, ym);
        return plan(ps, ym) * LocalDate.now().getDayOfMonth() / ym.lengthOfMonth();
    }

    static double deviation(double data, double plan) {
        return plan == 0 ? 0 : (data - plan) / plan * 100;
    }

    /** kWh by band over the days: [peak, flat, valley]. */
    static double[] bands(List<State.Point> ps, LocalDate from, LocalDate to, State s) {
        double[] b = new double[3];
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
            for (State.Point p : ps)
                for (int h = 0; h < 24; h++) b["PFV".indexOf(s.band(h))] += s.hourly(p, d, h);
        return b;
    }

    /** The summed 15-minute power (kW) of the points over a day; slot i ends at (i+1)×15 min. */
    static double[] curve(List<State.Point> ps, LocalDate d, State s) {
        double[] c = new double[96];
        for (State.Point p : ps)
            for (int i = 0; i < 96; i++) c[i] += s.quarter(p, d, i / 4, i % 4);
        return c;
    }

    static LocalDateTime slotEnd(LocalDate d, int slot) {
        return d.atStartOfDay().plusMinutes(15L * (slot + 1));
    }

    // ---- monitor ----

    private static Object deviation(List<State.Point> ps, State s) {
        YearMonth ym = YearMonth.now();
        double data = sum(ps, ym.atDay(1), LocalDate.now(), s), plan = plan(ps, ym), comp = planSoFar(ps, ym);
        return m("countMonth", ym.toString(), "elecData", dec(data, 1), "elecPlan", dec(plan, 1), "compElecPlan", dec(comp, 1),
                "elecDayDiv", dec(data / LocalDate.now().getDayOfMonth(), 1), "totalDev", dec(deviation(data, comp), 1).toPlainString());
    }

    private static Object statistics(List<State.Point> ps, State s) {
        LocalDate today = LocalDate.now();
        Set<Integer> cbdays = new TreeSet<>();
        for (State.Point p : ps) cbdays.add(p.cbDay);
        double[] mb = bands(ps, today.withDayOfMonth(1), today, s), db = bands(ps, today, today, s);
        return m("countMonth", String.valueOf(today.getMonthValue()), "cbdays", cbdays,
                "elecDataToday", Math.round(sum(ps, today, today, s)), "elecDataYesterday", Math.round(sum(ps, today.minusDays(1), today.minusDays(1), s)),
                "monthElecPeakVal", Math.round(mb[0]), "monthElecSameVal", Math.round(mb[1]), "monthElecValleyVal", Math.round(mb[2]),
                "dayElecPeakVal", Math.round(db[0]), "dayElecSameVal", Math.round(db[1]), "dayElecValleyVal", Math.round(db[2]));
    }

    /** Hourly values between two "yyyy-MM-dd HH:mm:ss" times, each labelled by its hour's end; hours without readings are left out. */
    private static Object hours(BackendServer.Req r, State s) {
        LocalDateTime from = dateTime(r.p("startDate"), "开始时间").withMinute(0).withSecond(0);
        LocalDateTime to = dateTime(r.p("endDate"), "结束时间");
        if (!to.isAfter(from)) to = to.plusDays(1);
        if (to.isAfter(from.plusDays(2))) throw fail("查询跨度不能超过48小时");
        List<State.Point> ps = points(r, s);
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (LocalDateTime t = from; !t.isAfter(to); t = t.plusHours(1)) {
            LocalDateTime h = t.minusHours(1);
            if (!any(ps, h.toLocalDate(), s)) continue;
            double v = 0;
            for (State.Point p : ps) v += s.hourly(p, h.toLocalDate(), h.getHour());
            total += v;
            list.add(m("time", BackendServer.TIME.format(t), "elecVal", dec(v, 1)));
        }
        return m("totalVal", dec(total, 1), "dataList", list);
    }

    private static Object load(LocalDate d, List<State.Point> ps, State s) {
        double[] day = curve(ps, d, s);
        double max = 0, min = Double.MAX_VALUE, avg = 0;
        for (double v : day) {
            max = Math.max(max, v);
            min = Math.min(min, v);
            avg += v / 96;
        }
        if (!any(ps, d, s)) min = 0;
        double mMax = 0, mMin = Double.MAX_VALUE, mSum = 0;
        int n = 0;
        for (LocalDate x = d.withDayOfMonth(1); !x.isAfter(d); x = x.plusDays(1)) {
            if (!any(ps, x, s)) continue;
            for (double v : curve(ps, x, s)) {
                mMax = Math.max(mMax, v);
                mMin = Math.min(mMin, v);
                mSum += v;
                n++;
            }
        }
        if (n == 0) mMin = 0;
        double mAvg = n == 0 ? 0 : mSum / n;
        int slot = d.equals(LocalDate.now()) ? LocalDateTime.now().getHour() * 4 + LocalDateTime.now().getMinute() / 15 : 95;
        Set<Integer> companies = new LinkedHashSet<>();
        for (State.Point p : ps) companies.add(p.companyId);
        int capacity = 0;
        for (int id : companies) capacity += s.company(id).capacity;
        return m("currentPower", Math.round(day[slot]), "powerMax", Math.round(max), "powerMin", Math.round(min), "powerAvg", Math.round(avg),
                "userTotal", capacity, "monthMax", Math.round(mMax), "monthMin", Math.round(mMin), "monthAverage", Math.round(mAvg),
                "factorMax", dec(mMax == 0 ? 0 : mAvg / mMax * 100, 1), "factorMin", dec(max == 0 ? 0 : min / max * 100, 1),
                "factorAvg", dec(max == 0 ? 0 : avg / max * 100, 1), "elecDataToday", dec(sum(ps, d, d, s), 1),
                "currentDayPowerList", powerList(ps, d, s), "yesterDayPowerList", powerList(ps, d.minusDays(1), s),
                "lastMonthPowerList", powerList(ps, d.minusMonths(1), s));
    }

    private static List<Object> powerList(List<State.Point> ps, LocalDate d, State s) {
        List<Object> list = new ArrayList<>();
        if (!any(ps, d, s)) return list;
        double[] c = curve(ps, d, s);
        for (int i = 0; i < 96; i++)
            list.add(m("createDate", BackendServer.TIME.format(slotEnd(d, i)), "intValue", Math.round(c[i]), "value", dec(c[i], 1), "phase", 0));
        return list;
    }

    // ---- earnings ----

    /** A month's fees: catalog tariff by band against direct trade plus margin purchase. */
    static class Earn {
        double peak, flat, valley, total, catalog, directAmount, directTotal, marginTotal, save;

        Earn(List<State.Point> ps, YearMonth ym, State s) {
            if (ym.atDay(1).isAfter(LocalDate.now())) return;
            double[] b = bands(ps, ym.atDay(1), monthEnd(ym), s);
            peak = b[0];
            flat = b[1];
            valley = b[2];
            total = peak + flat + valley;
            catalog = peak * s.price("peak") + flat * s.price("flat") + valley * s.price("valley");
            directAmount = total * s.price("directRatio");
            directTotal = directAmount * s.price("direct");
            marginTotal = (total - directAmount) * s.price("margin");
            save = catalog - directTotal - marginTotal;
        }
    }

    private static Object profitSe(YearMonth ym, List<State.Point> ps, State s) {
        if (ym.isAfter(YearMonth.now())) throw fail("不能查询未来月份");
        Earn e = new Earn(ps, ym, s);
        double year = 0;
        int months = 0;
        for (int i = 1; i <= ym.getMonthValue(); i++) {
            Earn x = new Earn(ps, YearMonth.of(ym.getYear(), i), s);
            year += x.save;
            if (x.total > 0) months++;
        }
        return m("yearElecFees", dec(months == 0 ? 0 : year * 12 / months, 2), "saveElecFees", dec(e.save, 2),
                "elecEstimateTariffVal", dec(e.catalog, 2), "elecEstimateTariffValDiv", dec(e.total == 0 ? 0 : e.catalog / e.total, 4),
                "directTotal", dec(e.directTotal, 2), "directAmount", dec(e.directAmount, 1),
                "waterPrice", s.price("water"), "firePrice", s.price("fire"), "spPrice", s.price("sp"),
                "marginPrice", s.price("margin"), "marginTotal", dec(e.marginTotal, 2),
                "eleTop", dec(e.peak, 1), "eleLine", dec(e.flat, 1), "eleDown", dec(e.valley, 1));
    }

    private static Object profit(YearMonth ym, List<State.Point> ps, State s) {
        if (ym.isAfter(YearMonth.now())) throw fail("不能查询未来月份");
        Earn e = new Earn(ps, ym, s);
        Set<String> levels = new LinkedHashSet<>();
        for (State.Point p : ps) levels.add(s.company(p.companyId).voltage);
        List<Object> list = new ArrayList<>();
        for (String v : levels)
            list.add(m("voltageLevel", v, "traiffVal", dec(e.total == 0 ? 0 : e.catalog / e.total, 4), "sistributionElec", s.price("distribution")));
        return m("saveElecFees", dec(e.save, 2), "elecMonthVal", Math.round(e.total), "starDate", ym.atDay(1).toString(),
                "endDate", monthEnd(ym).toString(), "elecEstimateTradeVal", dec(e.directTotal + e.marginTotal, 2),
                "elecEstimateTariffVal", dec(e.catalog, 2), "voltageParmList", list);
    }

    // ---- summary by month ----

    private static Object collect(BackendServer.Req r, State s) {
        if (!r.p("orgId").isEmpty() && !s.orgs.containsKey(r.p("orgId"))) throw fail("机构不存在");
        List<Integer> ids = ids(r.p("customerIds"), r, s);
        YearMonth last = r.p("countMonth").isEmpty() ? YearMonth.now() : month(r.p("countMonth"), "月份");
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            YearMonth ym = last.minusMonths(i);
            if (ym.isAfter(YearMonth.now()) || !any(s.points, monthEnd(ym), s)) continue;
            double data = 0, plan = 0, comp = 0;
            int dev = 0, warn = 0;
            List<String> devIds = new ArrayList<>(), warnIds = new ArrayList<>(), devGrids = new ArrayList<>(), warnGrids = new ArrayList<>();
            for (int id : ids) {
                List<State.Point> ps = s.pointsOf(id);
                double d = sum(ps, ym.atDay(1), monthEnd(ym), s), c = planSoFar(ps, ym), x = Math.abs(deviation(d, c));
                data += d;
                plan += plan(ps, ym);
                comp += c;
                if (x > 5) {
                    dev++;
                    devIds.add(String.valueOf(id));
                } else if (x > 3) {
                    warn++;
                    warnIds.add(String.valueOf(id));
                }
                for (State.Point p : ps) {
                    List<State.Point> one = Collections.singletonList(p);
                    double px = Math.abs(deviation(sum(one, ym.atDay(1), monthEnd(ym), s), planSoFar(one, ym)));
                    if (px > 3) (px > 5 ? devGrids : warnGrids).add(String.valueOf(p.id));
                }
            }
            rows.add(m("countMonth", ym.toString(), "elecData", dec(data, 1), "elecPlan", dec(plan, 1), "compElecPlan", dec(comp, 1),
                    "deviation", pct(deviation(data, comp)), "customerTotal", ids.size(), "deviationCount", dev, "warningCount", warn,
                    "normalCount", ids.size() - dev - warn, "devCustomIds", String.join(",", devIds), "warnCustomIds", String.join(",", warnIds),
                    "devGridIds", String.join(",", devGrids), "warnGridIds", String.join(",", warnGrids)));
        }
        return rows;
    }

    // ---- demand ----

    /** The highest 15-minute power of a day, within one band (or any band with '*'): {kW, slot}. */
    static double[] dayMax(List<State.Point> ps, LocalDate d, char band, State s) {
        double[] c = curve(ps, d, s), best = {0, -1};
        for (int i = 0; i < 96; i++)
            if ((band == '*' || s.band(i / 4) == band) && c[i] > best[0]) best = new double[]{c[i], i};
        return best;
    }

    /** Over the days from..to: {kW, day index from 'from', slot}. */
    static double[] rangeMax(List<State.Point> ps, LocalDate from, LocalDate to, char band, State s) {
        double[] best = {0, -1, -1};
        int i = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1), i++) {
            double[] x = dayMax(ps, d, band, s);
            if (x[1] >= 0 && x[0] > best[0]) best = new double[]{x[0], i, x[1]};
        }
        return best;
    }

    private static State.Point point(BackendServer.Req r, State s) {
        State.Point p;
        try {
            p = s.point(Integer.parseInt(r.p("id")));
        } catch (NumberFormatException e) {
            throw fail("请选择计量点");
        }
        if (p == null) throw fail("计量点不存在");
        return p;
    }

    private static Object maxDemand(BackendServer.Req r, State s) {
        YearMonth ym = month(r.p("countDate"), "月份");
        List<State.Point> ps = Collections.singletonList(point(r, s));
        LocalDate from = ym.atDay(1);
        Map<String, Object> max = m("total", "0", "totalTime", "");
        List<Object> months = new ArrayList<>(), days = new ArrayList<>();
        if (!from.isAfter(LocalDate.now())) {
            double[] best = rangeMax(ps, from, monthEnd(ym), '*', s);
            if (best[1] >= 0)
                max = m("total", String.valueOf(Math.round(best[0])), "totalTime", MINUTE.format(slotEnd(from.plusDays((long) best[1]), (int) best[2])));
            for (LocalDate d = from; !d.isAfter(monthEnd(ym)); d = d.plusDays(1)) {
                double[] x = dayMax(ps, d, '*', s);
                if (x[1] >= 0)
                    days.add(m("day", String.valueOf(d.getDayOfMonth()), "total", String.valueOf(Math.round(x[0])), "time", HM.format(slotEnd(d, (int) x[1]))));
            }
        }
        for (int i = 1; i <= 12; i++) {
            YearMonth x = YearMonth.of(ym.getYear(), i);
            if (x.isAfter(YearMonth.now())) break;
            double[] best = rangeMax(ps, x.atDay(1), monthEnd(x), '*', s);
            if (best[1] >= 0) months.add(m("month", String.valueOf(i), "total", String.valueOf(Math.round(best[0]))));
        }
        return m("max", max, "year", months, "month", days);
    }

    private static Object demandDetail(BackendServer.Req r, State s) {
        LocalDate from, to;
        if ("month".equals(r.p("type"))) {
            YearMonth ym = month(r.p("countDate"), "月份");
            from = ym.atDay(1);
            to = ym.atEndOfMonth();
        } else if ("day".equals(r.p("type"))) {
            from = to = date(r.p("countDate"), "日期");
        } else {
            throw fail("统计类型不正确");
        }
        if (to.isAfter(LocalDate.now())) to = LocalDate.now();
        List<State.Point> ps = new ArrayList<>();
        if (!r.p("id").isEmpty()) ps.add(point(r, s));
        else for (int id : ids(r.p("customId"), r, s)) ps.addAll(s.pointsOf(id));
        List<Object> rows = new ArrayList<>();
        for (State.Point p : ps) {
            List<State.Point> one = Collections.singletonList(p);
            double[] all = rangeMax(one, from, to, '*', s);
            rows.add(m("name", p.name, "total", String.valueOf(Math.round(all[0])),
                    "peak", String.valueOf(Math.round(rangeMax(one, from, to, 'P', s)[0])),
                    "same", String.valueOf(Math.round(rangeMax(one, from, to, 'F', s)[0])),
                    "valley", String.valueOf(Math.round(rangeMax(one, from, to, 'V', s)[0])),
                    "totalTime", all[1] < 0 ? "" : MINUTE.format(slotEnd(from.plusDays((long) all[1]), (int) all[2]))));
        }
        return rows;
    }

    // ---- forecast ----

    /** The next 7 days after countDate, each the mean of the same weekday over the 4 weeks before. */
    private static Object forecast(BackendServer.Req r, State s) {
        LocalDate d0 = date(r.p("countDate"), "日期");
        if (d0.isAfter(LocalDate.now())) throw fail("只能选择今天及以前的日期");
        List<State.Point> ps = points(r, s);
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            LocalDate d = d0.plusDays(i);
            double pred = 0;
            int n = 0;
            for (int k = 1; k <= 4; k++) {
                LocalDate x = d.minusDays(7L * k);
                if (x.isAfter(d0) || !any(ps, x, s)) continue;
                pred += sum(ps, x, x, s);
                n++;
            }
            pred = n == 0 ? 0 : pred / n;
            String rate = "";
            if (any(ps, d, s)) {
                double actual = sum(ps, d, d, s);
                rate = pct(actual == 0 ? 0 : Math.max(0, 100 - Math.abs(pred - actual) / actual * 100));
            }
            list.add(m("day", d.toString(), "data", dec(pred, 1), "rate", rate));
        }
        return m("elecData", dec(sum(ps, d0, d0, s), 1), "list", list);
    }

    // ---- trade confirmation ----

    private static Object confirmStatus(BackendServer.Req r, State s) {
        int year = r.i("year", -1);
        if (year < 2000) throw fail("年份不正确");
        String company = String.valueOf(ids(r.p("companyId"), r, s).get(0));
        YearMonth now = YearMonth.now();
        int months = year < now.getYear() ? 12 : year > now.getYear() ? 0 : Math.min(12, now.getMonthValue() + 1);
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= months; i++) {
            String ym = YearMonth.of(year, i).toString(), state = "01";
            for (State.Confirmation c : s.confirmations)
                if (c.customerId.equals(company) && c.confirmDate.equals(ym) && CONFIRM.equals(c.overview)) state = c.state;
            list.add(m(ym, state));
        }
        return ok("查询成功", list);
    }

    private static Object addConfirmation(BackendServer.Req r, State s) {
        State.Confirmation c = BackendServer.GSON.fromJson(r.json, State.Confirmation.class);
        if (c.confirmDate == null) throw fail("请选择确认月份");
        c.confirmDate = month(c.confirmDate, "确认月份").toString();
        c.customerId = String.valueOf(ids(c.customerId == null ? "" : c.customerId, r, s).get(0));
        if (c.overview == null || c.overview.isEmpty()) throw fail("确认内容不能为空");
        if (c.state == null || c.state.isEmpty()) c.state = "02";
        for (State.Confirmation x : s.confirmations)
            if (x.customerId.equals(c.customerId) && x.confirmDate.equals(c.confirmDate) && CONFIRM.equals(x.overview))
                throw fail("该月电量预测已确认，不能重复提交");
        s.confirmations.add(c);
        return ok(CONFIRM.equals(c.overview) ? "确认成功" : "修改意见已提交");
    }
}
