/*
 * Stand-in backend (see StubServer): profiles, follows, private and group messages, the personal centre,
 * and the game each user plays (picked from the catalogue, seed.json "games").
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Users {

    /** The game each user plays, by user id; absent or 0 when none was picked. */
    final Map<Integer, Integer> playing = new HashMap<>();

    static void install(StubServer s) {
        Users part = new Users();
        s.add(part);
        Store st = s.store;

        s.on("ChooseGameList", f -> {
            Store.User u = st.caller(f);
            if (u == null) {
                return StubServer.loggedOut();
            }
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.seedList("games")) {
                JsonObject g = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("GameId", g.get("GameId").getAsInt());
                row.put("GameCover", g.get("GamePic").getAsString());
                row.put("GameName", g.get("GameName").getAsString());
                row.put("IsFocus", g.get("GameId").getAsInt() == part.playing.getOrDefault(u.id, 0) ? 1 : 0);
                rows.add(row);
            }
            return StubServer.ok(rows);
        });

        s.on("ChooseGame", f -> {
            Store.User u = st.caller(f);
            if (u == null) {
                return StubServer.loggedOut();
            }
            int gameId = Store.toInt(f.getOrDefault("GameId", ""));
            if (gameId != 0 && game(st, gameId) == null) {
                return StubServer.fail(2, "游戏不存在");
            }
            part.playing.put(u.id, gameId);
            return StubServer.ok(new ArrayList<>());
        });

        s.on("UserInfoEdit", f -> {
            Store.User u = st.caller(f);
            if (u == null) {
                return StubServer.loggedOut();
            }
            String name = f.getOrDefault("UserName", "").trim();
            if (name.isEmpty()) {
                return StubServer.fail(2, "昵称不能为空");
            }
            for (Store.User other : st.users.values()) {
                if (other != u && other.userName.equals(name)) {
                    return StubServer.fail(3, "该昵称已被使用");
                }
            }
            u.userName = name;
            u.picPath = f.getOrDefault("PicPath", "");
            u.sign = f.getOrDefault("Sign", "");
            return StubServer.ok(new ArrayList<>());
        });

        s.on("NewPersonCenterInfo", f -> {
            Store.User u = st.caller(f);
            return u == null ? StubServer.loggedOut() : StubServer.list(part.centre(st, u));
        });
    }

    /** model.MyFragmentInfoBean. */
    Map<String, Object> centre(Store st, Store.User u) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("UserId", u.id);
        b.put("UserName", u.userName);
        b.put("UserPic", u.picPath);
        b.put("Sign", u.sign);
        List<Object> games = new ArrayList<>();
        JsonObject g = game(st, playing.getOrDefault(u.id, 0));
        if (g != null) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("GameName", g.get("GameName").getAsString());
            row.put("GameRemark", g.get("GameRemark").getAsString());
            row.put("GameLogo", g.get("GamePic").getAsString());
            row.put("GameId", g.get("GameId").getAsInt());
            games.add(row);
        }
        b.put("MyGameList", games);
        return b;
    }

    /** The catalogue's game with this id, or null. */
    static JsonObject game(Store st, int gameId) {
        for (JsonElement e : st.seedList("games")) {
            if (e.getAsJsonObject().get("GameId").getAsInt() == gameId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
