// Stand-in for the app's backend (see StubServer): the in-memory state, loaded from stubserver/seed.json.
package com.gardatra.depressiondetection.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    static final Gson GSON = new Gson();
    static final long DAY = 24 * 3600;
    /** Keys of a seed table that make up the app's TableInfo. */
    private static final String[] TABLE_INFO_KEYS =
            {"id", "tableName", "tableCode", "tableType", "price", "detail", "minTimeMinute", "maxTimeMinute", "tip"};

    static final class User {
        final String phone;
        JsonObject profile;
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> diaries = new ArrayList<>();
        /** End of the paid CBT service in seconds; 0 = never bought. */
        long cbtServiceEnd;

        User(String phone) {
            this.phone = phone;
        }
    }

    final JsonObject seed;
    final long startedAt = now();
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    /** Seed tables by tableCode, their questions numbered from 0 and shorthand choices made into forms. */
    final Map<String, JsonObject> tables = new LinkedHashMap<>();
    private int lastUserId;

    Store() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("tables")) {
            JsonObject table = e.getAsJsonObject();
            JsonArray questions = table.getAsJsonArray("questions");
            for (int i = 0; i < questions.size(); i++) {
                JsonObject q = questions.get(i).getAsJsonObject();
                q.addProperty("id", i);
                if (!q.has("form") && table.has("choices")) q.add("form", radioForm(table));
            }
            tables.put(table.get("tableCode").getAsString(), table);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User(u.get("phone").getAsString());
            user.profile = u.getAsJsonObject("profile");
            lastUserId = Math.max(lastUserId, user.profile.get("id").getAsInt());
            for (JsonElement c : u.getAsJsonArray("coupons")) {
                JsonObject coupon = c.getAsJsonObject().deepCopy();
                coupon.addProperty("startTime", startedAt + coupon.remove("startDays").getAsLong() * DAY);
                coupon.addProperty("endTime", startedAt + coupon.remove("endDays").getAsLong() * DAY);
                user.coupons.add(coupon);
            }
            users.put(user.phone, user);
        }
    }

    /** A single-choice form built from the table's shared "choices" and "scores". */
    private static JsonObject radioForm(JsonObject table) {
        JsonArray options = new JsonArray();
        JsonArray choices = table.getAsJsonArray("choices");
        for (int i = 0; i < choices.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i);
            o.add("name", choices.get(i));
            o.addProperty("checked", false);
            o.add("score", table.getAsJsonArray("scores").get(i));
            options.add(o);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", 0);
        item.addProperty("type", "radio");
        item.add("options", options);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject form = new JsonObject();
        form.add("formItems", items);
        return form;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** The user signing in with this phone; a phone seen for the first time gets an empty profile. */
    User userFor(String phone) {
        return users.computeIfAbsent(phone, p -> {
            User user = new User(p);
            user.profile = new JsonObject();
            user.profile.addProperty("id", ++lastUserId);
            return user;
        });
    }

    JsonObject table(String code) {
        JsonObject table = code == null ? null : tables.get(code);
        if (table == null) throw new Call.ApiError(404, "量表不存在: " + code);
        return table;
    }

    /** The app's TableInfo of a table. */
    JsonObject tableInfo(String code) {
        JsonObject table = table(code);
        JsonObject info = new JsonObject();
        for (String key : TABLE_INFO_KEYS) if (table.has(key)) info.add(key, table.get(key));
        return info;
    }

    static boolean hidden(JsonObject table) {
        return table.has("hidden") && table.get("hidden").getAsBoolean();
    }

    static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) list.add(e.getAsString());
        return list;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Page {@code page} (from 1) of {@code items}, as {listName: [...], pageName: PageBean}. */
    static JsonObject page(List<?> items, int page, int pageSize, String listName, String pageName) {
        if (page < 1 || pageSize < 1) throw new Call.ApiError(400, "page 和 pageSize 须大于 0");
        int from = Math.min(items.size(), (page - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        JsonObject pageBean = new JsonObject();
        pageBean.addProperty("page", page);
        pageBean.addProperty("pageSize", pageSize);
        pageBean.addProperty("totalRow", items.size());
        pageBean.addProperty("totalPage", (items.size() + pageSize - 1) / pageSize);
        JsonObject result = new JsonObject();
        result.add(listName, GSON.toJsonTree(items.subList(from, to)));
        result.add(pageName, pageBean);
        return result;
    }

    /** Status codes from a "1,2" style parameter; null when the parameter is absent. */
    static List<Integer> statuses(String param) {
        if (param == null || param.isBlank()) return null;
        List<Integer> list = new ArrayList<>();
        for (String s : param.split(",")) {
            try {
                list.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                throw new Call.ApiError(400, "status 参数不正确");
            }
        }
        return list;
    }
}
