// Stand-in for the app's backend (see StubServer): mood diary, coupons, activities and feedback.
package com.gardatra.depressiondetection.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Extras {
    private static final List<String> MOODS = List.of("非常难过", "有点难过", "平静", "比较开心", "非常开心");

    private final Store store;
    private final Uploads uploads;
    final List<JsonObject> feedback = new ArrayList<>();

    Extras(Store store, Uploads uploads) {
        this.store = store;
        this.uploads = uploads;
    }

    private static LocalDate date(String s, String name) {
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException | NullPointerException e) {
            throw new Call.ApiError(1, name + " 应为 yyyy-MM-dd");
        }
    }

    /** addMoodDiary(MoodDiary {date, mood, tags, comment}): one entry a day, a later one replaces it. */
    Object addDiary(Call c) {
        JsonObject d = c.jsonObject();
        LocalDate date = date(Store.str(d, "date"), "date");
        if (date.isAfter(LocalDate.now())) throw new Call.ApiError(1, "不能记录未来的心情");
        if (!MOODS.contains(Store.str(d, "mood"))) throw new Call.ApiError(1, "请选择心情");
        JsonObject entry = new JsonObject();
        entry.addProperty("date", date.toString());
        entry.add("mood", d.get("mood"));
        entry.add("tags", Store.GSON.toJsonTree(Store.strings(d.get("tags"))));
        entry.addProperty("comment", Store.str(d, "comment"));
        c.user.diaries.removeIf(e -> e.get("date").getAsString().equals(entry.get("date").getAsString()));
        c.user.diaries.add(entry);
        return null;
    }

    /**
     * MoodDiaries {moodDiary, pager}. With startDate the entries from that day on (without endDate up
     * to the end of startDate's month), oldest first; without it all entries, newest first. tag keeps
     * the entries carrying that tag.
     */
    Object diaries(Call c) {
        String start = c.optParam("startDate"), end = c.optParam("endDate"), tag = c.optParam("tag");
        LocalDate from = start == null ? null : date(start, "startDate");
        LocalDate to = end != null ? date(end, "endDate") : from == null ? null : from.withDayOfMonth(from.lengthOfMonth());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : c.user.diaries) {
            LocalDate d = LocalDate.parse(e.get("date").getAsString());
            if (from != null && d.isBefore(from) || to != null && d.isAfter(to)) continue;
            if (tag != null && !Store.strings(e.get("tags")).contains(tag)) continue;
            list.add(e);
        }
        Comparator<JsonObject> byDate = Comparator.comparing(e -> e.get("date").getAsString());
        list.sort(from != null ? byDate : byDate.reversed());
        return Store.page(list, c.intParam("page", 1), c.intParam("pageSize", 20), "moodDiary", "pager");
    }

    /** Coupons {coupons}: those with the status asked for; an unused coupon past its end counts as expired ("4"). */
    Object coupons(Call c) {
        String status = c.param("status");
        JsonArray list = new JsonArray();
        for (JsonObject coupon : c.user.coupons) {
            JsonObject o = coupon.deepCopy();
            if (Store.str(o, "status").equals("1") && o.get("endTime").getAsLong() < Store.now()) o.addProperty("status", "4");
            if (Store.str(o, "status").equals(status)) list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("coupons", list);
        return o;
    }

    /** ActivityInfo {activitySetting, activityRules, activityInsidePage, couponsDisplay}. */
    Object activity(Call c) {
        String id = c.param("id");
        for (JsonElement e : store.seed.getAsJsonArray("activities")) {
            if (id.equals(Store.str(e.getAsJsonObject().getAsJsonObject("activitySetting"), "activityId"))) return e;
        }
        throw new Call.ApiError(1, "活动不存在");
    }

    /** QiniuToken {token, expireAt} for uploads under the given path. */
    Object qiniuToken(Call c) {
        return uploads.qiniuToken(c.param("path"));
    }

    /** emailFeedback(FeedbackRequest {feedbackType, selectModule, frequency, problemDesc, images}). */
    Object sendFeedback(Call c) {
        JsonObject f = c.jsonObject();
        if (Store.blank(Store.str(f, "feedbackType"))) throw new Call.ApiError(1, "请选择反馈类型");
        if (Store.blank(Store.str(f, "problemDesc"))) throw new Call.ApiError(1, "请描述问题");
        for (String url : Store.strings(f.get("images"))) {
            if (!uploads.isStoredUrl(url)) throw new Call.ApiError(1, "图片未上传: " + url);
        }
        JsonObject entry = f.deepCopy();
        entry.addProperty("phone", c.user.phone);
        entry.addProperty("createdAt", Store.now());
        feedback.add(entry);
        System.out.println("[stub-server] feedback from " + c.user.phone + ": " + Store.GSON.toJson(f));
        return null;
    }
}
