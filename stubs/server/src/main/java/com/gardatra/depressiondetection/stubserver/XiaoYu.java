// Stand-in for the app's backend (see StubServer): the AI consult "XiaoYu" (its sessions, recommended tables, traits report and records).
package com.gardatra.depressiondetection.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A consult is a batch of kind "xiaoyu" holding the hidden seed table "xiaoyu"; its questions are
 * asked and answered through the ordinary question calls. An answer touches its question's topic
 * when it contains one of the question's keywords.
 */
final class XiaoYu {
    static final String TABLE = "xiaoyu";

    private final Store store;
    private final Batches batches;

    XiaoYu(Store store, Batches batches) {
        this.store = store;
        this.batches = batches;
    }

    /** XiaoYuSessionId {sessionId, status}: the user's unfinished consult, or a new one. */
    Object session(Call c) {
        List<Batches.Batch> open = batches.history(c, TABLE, List.of(Batches.NOT_STARTED, Batches.NOT_FINISHED));
        Batches.Batch b = open.isEmpty()
                ? batches.newBatch(c.user.phone, TABLE, List.of(TABLE), true, Store.now())
                : open.get(0);
        if (b.paidAt == null) {
            b.price = 0f;
            b.paidAt = b.createdAt;
        }
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", b.sessionId);
        o.addProperty("status", b.status);
        return o;
    }

    private Set<String> touchedTopics(Batches.Batch b) {
        Set<String> topics = new LinkedHashSet<>();
        Map<Integer, JsonObject> answers = b.answers.getOrDefault(TABLE, Map.of());
        for (JsonElement e : store.table(TABLE).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            String text = Store.str(answers.get(q.get("id").getAsInt()), "answer");
            if (text == null) continue;
            for (String word : Store.strings(q.get("keywords"))) if (text.contains(word)) topics.add(Store.str(q, "topic"));
        }
        return topics;
    }

    /** RecommendTables {recommendComment, tables}: the tables whose topics the latest consult touched. */
    Object recommend(Call c) {
        List<Batches.Batch> consults = batches.history(c, TABLE, null);
        if (consults.isEmpty()) throw new Call.ApiError(1, "还没有咨询记录");
        Set<String> topics = touchedTopics(consults.get(0));
        JsonArray tables = new JsonArray();
        for (JsonObject t : store.tables.values()) {
            if (Store.hidden(t)) continue;
            for (String topic : Store.strings(t.get("topics"))) {
                if (topics.contains(topic)) {
                    tables.add(store.tableInfo(t.get("tableCode").getAsString()));
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("recommendComment", tables.size() == 0
                ? "你的回答中没有发现明显的困扰，继续保持良好的状态。"
                : "根据你的回答，建议你做以下测评，进一步了解自己的状况。");
        o.add("tables", tables);
        return o;
    }

    /** XiaoYuReport {traitsShow {traits, advices}}, chosen by the topics the consult's answers touched. */
    Object report(Call c) {
        Batches.Batch b = batches.batch(c, c.param("sessionId"));
        if (!b.kind.equals(TABLE)) throw new Call.ApiError(404, "咨询记录不存在");
        int total = store.table(TABLE).getAsJsonArray("questions").size();
        if (b.answers.getOrDefault(TABLE, Map.of()).size() < total) throw new Call.ApiError(1, "咨询尚未完成");
        Set<String> topics = touchedTopics(b);
        List<String> traits = new ArrayList<>(), advices = new ArrayList<>();
        for (JsonElement e : store.seed.getAsJsonArray("xiaoyuTraits")) {
            JsonObject t = e.getAsJsonObject();
            String topic = Store.str(t, "topic");
            if (topics.isEmpty() ? topic.isEmpty() : topics.contains(topic)) {
                traits.add(Store.str(t, "trait"));
                advices.add(Store.str(t, "advice"));
            }
        }
        JsonObject show = new JsonObject();
        show.add("traits", Store.GSON.toJsonTree(traits));
        show.add("advices", Store.GSON.toJsonTree(advices));
        JsonObject o = new JsonObject();
        o.add("traitsShow", show);
        return o;
    }

    /** XiaoYuRecords {page, records}. */
    Object records(Call c) {
        return Store.page(batches.history(c, TABLE, Store.statuses(c.optParam("status"))),
                c.intParam("page", 1), c.intParam("pageSize", 10), "records", "page");
    }
}
