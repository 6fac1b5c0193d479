/*
 * Stand-in backend (see StubServer): the account endpoints (SMS code, register, real-name check,
 * login with or without code) and joining a team.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class Accounts {

    static void install(StubServer s) {
        Store st = s.store;
        // The device of a code login that answered "未注册" (State 5), by phone, for the sign-up that follows it.
        Map<String, Map<String, String>> signUpDevices = new HashMap<>();
        // SMGSends answers BaseEntity, SMGSend a SmsCodeBean: the same envelope fields.
        StubServer.Handler sendCode = f -> {
            String phone = f.getOrDefault("PhoneNumber", "");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail(2, "请输入正确手机号");
            }
            st.smsCodes.put(phone, st.randomString("0123456789", 6));
            return StubServer.ok(new ArrayList<>());
        };
        s.on("SMGSends", sendCode);
        s.on("SMGSend", sendCode);

        s.on("RegisterUser", f -> {
            String name = f.getOrDefault("LoginName", "");
            if (name.isEmpty()) {
                return StubServer.fail(2, "账号不能为空");
            }
            if (name.contains("*")) {
                return StubServer.fail(2, "请输入正确手机号");
            }
            if (st.userByLoginName(name) != null) {
                return StubServer.fail(3, "该账号已注册");
            }
            Store.User u = st.addUser(name, f.getOrDefault("UserName", ""), f.getOrDefault("PicPath", ""));
            // A phone's default nickname: "ph" and its last four digits (PrivilegeCenterActivity compares with it).
            if (f.getOrDefault("UserName", "").isEmpty() && name.matches("1\\d{10}")) {
                u.userName = "ph" + name.substring(7);
            }
            u.idNum = f.getOrDefault("IDNum", "");
            u.device.putAll(signUpDevices.getOrDefault(name, Collections.emptyMap()));
            st.newKey(u);
            return StubServer.list(loginBean(u));
        });

        s.on("IDCheck", f -> {
            String idNum = f.getOrDefault("IDNum", "").toUpperCase();
            String invite = f.getOrDefault("InviteCode", "");
            if (f.getOrDefault("RealName", "").isEmpty()) {
                return StubServer.fail(2, "名字不能为空");
            }
            if (!isIdNumber(idNum)) {
                return StubServer.fail(3, "请输入正确的身份证号码");
            }
            for (Store.User u : st.users.values()) {
                if (u.idNum.equalsIgnoreCase(idNum)) {
                    return StubServer.fail(4, "该身份证已被注册");
                }
            }
            if (!invite.isEmpty() && st.userByInviteCode(invite) == null) {
                return StubServer.fail(5, "邀请码不存在");
            }
            return StubServer.ok(new ArrayList<>());
        });

        s.on("LogOns", f -> {
            String phone = f.getOrDefault("LoginName", "");
            String code = st.smsCodes.get(phone);
            if (code == null || !code.equals(f.get("MobileCode"))) {
                return StubServer.fail(2, "验证码错误");
            }
            st.smsCodes.remove(phone);
            Store.User u = st.userByLoginName(phone);
            if (u == null) {
                signUpDevices.put(phone, device(f));
                return StubServer.fail(5, "该手机号未注册");
            }
            return logIn(st, u, f);
        });

        // Without a code: a login name, or a phone masked as LoginActivity shows the remembered one
        // ("139****0001"), which counts only on the device of that account's latest login.
        s.on("LogOn", f -> {
            String name = f.getOrDefault("LoginName", "");
            Store.User u = name.contains("*") ? byMaskedPhone(st, name, f.getOrDefault("XYDeviceKey", ""))
                    : st.userByLoginName(name);
            if (u == null) {
                return StubServer.fail(2, "账号不存在");
            }
            return logIn(st, u, f);
        });

        s.onLoggedIn("AddGroup", (u, f) -> {
            int groupId = Store.toInt(f.getOrDefault("GroupId", ""));
            Teams teams = s.part(Teams.class);
            Teams.Team team = teams.teams.get(groupId);
            if (team == null || !team.approved) {
                return StubServer.fail(2, "战队不存在");
            }
            // One team per user (a member of another team sees no join button: HaveAdd 2).
            if (teams.teamOf(u) != null) {
                return StubServer.fail(3, teams.teamOf(u) == team ? "你已加入该战队" : "你已加入其他战队");
            }
            u.groups.add(groupId);
            return StubServer.ok(new ArrayList<>());
        });
    }

    private static Object logIn(Store st, Store.User u, Map<String, String> f) {
        u.device.putAll(device(f));
        st.newKey(u);
        return StubServer.list(loginBean(u));
    }

    /** The device fields that a login form sends. */
    private static Map<String, String> device(Map<String, String> f) {
        Map<String, String> device = new HashMap<>();
        for (String field : new String[]{"IsRoot", "IsSimulator", "IMEI", "PhoneModel", "XYDeviceKey"}) {
            device.put(field, f.getOrDefault(field, ""));
        }
        return device;
    }

    private static Store.User byMaskedPhone(Store st, String masked, String deviceKey) {
        for (Store.User u : st.users.values()) {
            String phone = u.loginName;
            if (!deviceKey.isEmpty() && deviceKey.equals(u.device.get("XYDeviceKey")) && phone.length() == 11
                    && masked.equals(phone.substring(0, 3) + "****" + phone.substring(7))) {
                return u;
            }
        }
        return null;
    }

    /** model.UserLoginBean. */
    static Map<String, Object> loginBean(Store.User u) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("UserId", String.valueOf(u.id));
        b.put("UserKey", u.key);
        b.put("LoginName", u.loginName);
        b.put("UserName", u.userName);
        b.put("PicPath", u.picPath);
        b.put("InviteCode", u.inviteCode);
        b.put("AvailableCount", 10 - u.invitedCount);
        return b;
    }

    /** 15 digits (old cards), or 18 characters whose last is the ISO 7064 check of the first 17. */
    private static boolean isIdNumber(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }
}
