/*
 * Stand-in backend (see StubServer): what the server holds in memory. Ids are auto-increment per
 * kind; a fresh server holds no users, and the catalogue comes from stubs/server/seed.json when
 * that file exists (path overridable with the system property stub.seed).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** Rows per page of a list endpoint, unless it says otherwise. */
    public static final int PAGE = 20;

    public static class User {
        public int id;
        public String loginName;
        public String userName;
        public String picPath = "";
        public String sign = "";
        public String idNum = "";
        public String inviteCode;
        public int invitedCount;
        /** The key of the latest login; older keys stop working. */
        public String key;
        /** IsRoot, IsSimulator, IMEI, PhoneModel, XYDeviceKey of the latest login. */
        public final Map<String, String> device = new HashMap<>();
        /** Ids of the teams (战队) joined. */
        public final Set<Integer> groups = new LinkedHashSet<>();
        public final long registerTime = System.currentTimeMillis() / 1000;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** The seed file's content, {} when there is none. */
    public final JsonObject seed = readSeed();
    private final Map<String, Integer> lastIds = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    /** The next id of this kind ("user", "post", ...), starting at 1. */
    public int nextId(String kind) {
        int id = lastIds.getOrDefault(kind, 0) + 1;
        lastIds.put(kind, id);
        return id;
    }

    /** The seed file's list under this name, empty when absent. */
    public JsonArray seedList(String name) {
        JsonElement e = seed.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public User userByLoginName(String loginName) {
        for (User u : users.values()) {
            if (u.loginName.equals(loginName)) {
                return u;
            }
        }
        return null;
    }

    public User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    /** The user whose current login the form's UserId + UserKey pair is, or null. */
    public User caller(Map<String, String> form) {
        User u = users.get(toInt(form.get("UserId")));
        return u != null && u.key != null && u.key.equals(form.get("UserKey")) ? u : null;
    }

    public User addUser(String loginName, String userName, String picPath) {
        return addUser(nextId("user"), loginName, userName, picPath);
    }

    /** A user under the given id (the official account that the seed's articles are published by). */
    public User addUser(int id, String loginName, String userName, String picPath) {
        User u = new User();
        u.id = id;
        u.loginName = loginName;
        u.userName = userName.isEmpty() ? "用户" + u.id : userName;
        u.picPath = picPath;
        do {
            u.inviteCode = randomString("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 4);
        } while (userByInviteCode(u.inviteCode) != null);
        users.put(u.id, u);
        return u;
    }

    /** Issues a new key to the user, replacing the older one. */
    public String newKey(User u) {
        u.key = randomString("0123456789abcdef", 32);
        return u.key;
    }

    public String randomString(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** The number in s, or -1 when s is not one. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Unix time in seconds. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Page pageIndex (a form's PageIndex, from 1; missing or lower is page 1) of the rows, PAGE to a page. */
    public static <T> List<T> page(List<T> rows, String pageIndex) {
        return page(rows, pageIndex, PAGE);
    }

    /** Page pageIndex (from 1; missing or lower is page 1) of the rows, size to a page. */
    public static <T> List<T> page(List<T> rows, String pageIndex, int size) {
        int from = (int) Math.min(rows.size(), (Math.max(1L, toInt(pageIndex)) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Path seedPath() {
        return Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
    }

    /** The bytes of a file beside the seed file (a picture that the catalogue names). */
    public static byte[] seedFile(String name) {
        try {
            return Files.readAllBytes(seedPath().resolveSibling(name));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static JsonObject readSeed() {
        Path path = seedPath();
        if (!Files.exists(path)) {
            return new JsonObject();
        }
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }
}
