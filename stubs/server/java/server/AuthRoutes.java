// Part of the stand-in for the company's backend (which no package serves): login, SMS codes,
// registration, passwords, user data, credit-code binding, push binding, menus, contact and version.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.m;
import static server.BackendServer.ok;

class AuthRoutes {

    /** Paths of /esm-auth-service/esm/collection/auth/. */
    static Object auth(BackendServer.Req r, State s) {
        switch (r.rel) {
            case "login": {
                State.User u = s.userByAccount(r.p("account"));
                if (r.p("account").isEmpty() || r.p("password").isEmpty()) throw fail("请输入账号和密码");
                if (u == null || !u.password.equals(r.p("password"))) throw fail("账号或密码错误");
                if (!r.p("orgId").isEmpty() && !r.p("orgId").equals(u.orgId)) throw fail("该账号不属于本售电公司");
                return ok("登录成功", loginData(u, s.token(u.id), s));
            }
            case "sms/sendMessageCode":
                if (s.userByAccount(mobile(r)) != null) throw fail("该手机号已注册");
                return sendCode(r.p("mobile"), s);
            case "sms/verifyMessageCode": {
                String mobile = mobile(r);
                checkCode(mobile, r.p("code"), r.p("bizId"), s);
                s.verified.add(mobile);
                return ok("验证成功", smsData(s.bizIds.get(mobile), mobile));
            }
            case "users/changePassword": {
                State.User u = s.user(r.i("id", -1));
                if (u == null) throw fail("用户不存在");
                if (!u.password.equals(r.p("oldPassword"))) throw fail("原密码错误");
                if (r.p("newPassword").isEmpty()) throw fail("新密码不能为空");
                u.password = r.p("newPassword");
                return ok("密码修改成功");
            }
            case "dictcode/sm/smcodeinfos":
                if (!"SD02".equals(r.p("pCode"))) throw fail("字典编码不存在");
                return m("SD02", s.voltages);
            default:
                return null;
        }
    }

    /** User paths of /esm-app-service/esm/manager/app/. */
    static Object app(BackendServer.Req r, State s) {
        switch (r.rel) {
            case "sms/sendMessageCode":
                if (s.userByAccount(mobile(r)) == null) throw fail("该手机号未注册");
                return sendCode(r.p("mobile"), s);
            case "user/restpassword": {
                String mobile = mobile(r);
                checkCode(mobile, r.p("code"), r.p("bizId"), s);
                State.User u = s.userByAccount(mobile);
                if (u == null) throw fail("该手机号未注册");
                if (r.p("password").isEmpty()) throw fail("新密码不能为空");
                u.password = r.p("password");
                s.smsCodes.remove(mobile);
                return ok("密码重置成功");
            }
            case "user/findenterpriseinfo": {
                String code = creditCode(r.p("creditCode"));
                for (Map<String, String> e : s.enterprises)
                    if (code.equals(e.get("creditCode"))) return e;
                for (State.Company c : s.companies)
                    if (code.equals(c.creditCode))
                        return m("creditCode", c.creditCode, "companyName", c.name, "companyAddress", c.address, "companyTel", c.tel);
                return ok("未查询到企业信息", m("creditCode", "", "companyName", "", "companyAddress", "", "companyTel", ""));
            }
            case "register/save":
                return register(r, s);
            case "user/userInfo": {
                State.User u = s.user(r.i("userId", -1));
                if (u == null) throw fail("用户不存在");
                return loginData(u, r.token, s);
            }
            case "user/bindcreditcode":
                return bind(r, s);
            case "company/page": {
                State.User u = s.user(r.i("userId", -1)) != null ? s.user(r.i("userId", -1)) : r.user;
                List<Object> list = new ArrayList<>();
                for (int id : u.companyIds()) {
                    State.Company c = s.company(id);
                    if (c == null || !c.name.contains(r.p("name"))) continue;
                    List<Object> grids = new ArrayList<>();
                    for (State.Point p : s.pointsOf(id)) grids.add(m("id", p.id, "gridName", p.gridName, "gridNo", p.gridNo));
                    list.add(m("id", c.id, "name", c.name, "manager", c.manager, "creditCode", c.creditCode, "address", c.address,
                            "electricityInfoEntityList", grids));
                }
                return BackendServer.page(list, r);
            }
            case "user/resources": {
                List<Map<String, Object>> list = new ArrayList<>();
                List<List<String>> menu = s.menus.get(r.user.orgType);
                for (int i = 0; menu != null && i < menu.size(); i++)
                    list.add(m("id", i + 1, "name", menu.get(i).get(0), "channel", menu.get(i).get(1)));
                return list;
            }
            case "user/getOrgContact": {
                Map<String, String> org = s.orgs.get(r.p("orgId"));
                if (org == null) throw fail("机构不存在");
                return org;
            }
            case "version/get": {
                JsonObject v = s.version;
                return m("id", v.get("id").getAsInt(), "versionCode", v.get("versionCode").getAsString(),
                        "versionName", v.get("versionName").getAsString(), "updateLog", v.get("updateLog").getAsString(),
                        "path", BackendServer.FILES + v.get("apk").getAsString(), "apkSize", v.get("apkSize").getAsLong());
            }
            case "message/platform/bind": {
                State.User u = s.user(r.i("userId", -1));
                if (u == null) throw fail("用户不存在");
                if (r.p("registrationId").isEmpty()) throw fail("推送注册ID不能为空");
                s.pushBindings.put(u.id, r.p("registrationId"));
                return ok("推送已开启");
            }
            case "message/platform/unbind": {
                if (s.user(r.i("userId", -1)) == null) throw fail("用户不存在");
                s.pushBindings.remove(r.i("userId", -1));
                return ok("推送已关闭");
            }
            default:
                return null;
        }
    }

    static Map<String, Object> loginData(State.User u, String token, State s) {
        return m("id", u.id, "accessToken", token, "account", u.account, "name", u.name, "tel", u.tel,
                "orgId", u.orgId, "orgName", u.orgName, "orgType", u.orgType, "companyId", u.companyId,
                "creditCode", u.creditCode == null ? "" : u.creditCode);
    }

    private static String mobile(BackendServer.Req r) {
        if (!r.p("mobile").matches("1[3-9]\\d{9}")) throw fail("手机号码格式不正确");
        return r.p("mobile");
    }

    /** "Sends" a random 6-digit code: kept per mobile in the state and printed. */
    private static Object sendCode(String mobile, State s) {
        String code = s.randomDigits(6), bizId = "BIZ" + s.randomDigits(12);
        s.smsCodes.put(mobile, code);
        s.bizIds.put(mobile, bizId);
        System.out.println("[sms] " + mobile + " code " + code);
        return ok("验证码已发送", smsData(bizId, mobile));
    }

    private static Map<String, Object> smsData(String bizId, String mobile) {
        return m("bizId", bizId, "smsSendDetailDTOs", Collections.singletonList(m("phoneNum", mobile)));
    }

    private static void checkCode(String mobile, String code, String bizId, State s) {
        if (code.isEmpty()) throw fail("请输入验证码");
        if (!code.equals(s.smsCodes.get(mobile))) throw fail("验证码错误");
        if (!bizId.isEmpty() && !bizId.equals(s.bizIds.get(mobile))) throw fail("验证码已失效，请重新获取");
    }

    private static String creditCode(String code) {
        code = code.replace("-", "").toUpperCase();
        if (!code.matches("[0-9A-Z]{18}")) throw fail("统一社会信用代码格式不正确");
        return code;
    }

    /** The company with this credit code, or a new one with the name given. */
    private static State.Company companyFor(String code, String name, String address, State s) {
        for (State.Company c : s.companies) if (!code.isEmpty() && code.equals(c.creditCode)) return c;
        if (name.isEmpty()) throw fail("请填写企业名称");
        State.Company c = new State.Company();
        c.id = s.nextId();
        c.name = name;
        c.creditCode = code;
        c.address = address;
        s.companies.add(c);
        return c;
    }

    private static Object register(BackendServer.Req r, State s) {
        String tel = r.p("tel").isEmpty() ? r.p("account") : r.p("tel");
        if (!s.verified.contains(tel)) throw fail("手机号未通过验证");
        if (s.userByAccount(r.p("account")) != null) throw fail("该手机号已注册");
        if (r.p("password").isEmpty()) throw fail("密码不能为空");
        if (r.p("name").isEmpty()) throw fail("请填写姓名");
        State.User u = new State.User();
        u.id = s.nextId();
        u.account = r.p("account");
        u.password = r.p("password");
        u.name = r.p("name");
        u.tel = tel;
        u.cardId = r.p("cardId");
        u.email = r.p("email");
        u.orgId = r.p("orgId").isEmpty() ? "41" : r.p("orgId");
        if (!r.p("creditCode").isEmpty() || !r.p("companyName").isEmpty()) {
            String code = r.p("creditCode").isEmpty() ? "" : creditCode(r.p("creditCode"));
            State.Company c = companyFor(code, r.p("companyName"), r.p("companyAddress"), s);
            u.companyId = c.id;
            u.orgName = c.name;
            u.creditCode = code;
        } else {
            u.orgName = "";
        }
        s.users.add(u);
        s.verified.remove(tel);
        s.smsCodes.remove(tel);
        return ok("注册成功");
    }

    private static Object bind(BackendServer.Req r, State s) {
        State.User u = s.user(r.i("userId", -1));
        if (u == null) throw fail("用户不存在");
        if (u.creditCode != null && !u.creditCode.isEmpty()) throw fail("已绑定统一社会信用代码");
        String code = creditCode(r.p("creditCode"));
        State.Company own = s.company(u.companyId);
        for (State.Company c : s.companies)
            if (code.equals(c.creditCode) && c != own) throw fail("该信用代码已被其他企业绑定");
        if (own == null) {
            own = companyFor(code, r.p("companyName"), "", s);
            u.companyId = own.id;
        }
        own.creditCode = code;
        if (!r.p("companyName").isEmpty()) own.name = r.p("companyName");
        u.creditCode = code;
        u.orgName = own.name;
        return ok("绑定成功", m("creditCode", code, "companyName", own.name));
    }
}
