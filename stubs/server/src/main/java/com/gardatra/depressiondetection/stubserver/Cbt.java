// Stand-in for the app's backend (see StubServer): the CBT service (services for sale, its orders, the guided conversation and its thought records).
package com.gardatra.depressiondetection.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Cbt {
    /** The app's CbtRecord; the transient fields hold the conversation's progress. */
    static final class Thought {
        int id;
        String thinkingTrap = "";
        String content = "";
        long updatedTime;
        int status = 200;
        int thoughtDegree;
        String mood = "";
        int moodDegree;
        JsonObject topdDetail;
        JsonObject todkDetail;
        JsonObject toceaDetail;
        transient String phone;
        /** Index of the current node in the seed's cbtFlow. */
        transient int node;
        /** The answered nodes, as the app posted them. */
        transient List<JsonObject> answered = new ArrayList<>();
        transient Map<String, Object> values = new HashMap<>();

        boolean onTreat() {
            return status >= 200 && status <= 500;
        }
    }

    /** The app's CbtOrder; status and terms stay on the server. */
    static final class ServiceOrder {
        int id;
        String phone;
        String orderId;
        int duration;
        String payMethod;
        long paidAt;
        long endTime;
        transient String orderStatus = "waitpay";
    }

    private final Store store;
    private final Batches batches;
    private final JsonArray flow;
    private final List<Thought> thoughts = new ArrayList<>();
    final Map<String, ServiceOrder> orders = new HashMap<>();

    Cbt(Store store, Batches batches) {
        this.store = store;
        this.batches = batches;
        this.flow = store.seed.getAsJsonArray("cbtFlow");
    }

    // ---- the service and its orders

    private String status(Store.User u) {
        if (u.cbtServiceEnd == 0) return "unactivated";
        return u.cbtServiceEnd > Store.now() ? "activated" : "expired";
    }

    /** CbtServiceStatus {status, detail}. */
    Object serviceStatus(Call c) {
        String status = status(c.user);
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.user.cbtServiceEnd * 1000));
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("detail", status.equals("unactivated") ? "尚未开通疏导服务"
                : status.equals("activated") ? "服务有效期至 " + end : "服务已于 " + end + " 到期");
        return o;
    }

    Object services(Call c) {
        return store.seed.getAsJsonArray("cbtServices");
    }

    /** buyService(CbtServicePayRequest {id, month, totalAmount, payMethod}): an unpaid service order. */
    Object buy(Call c) {
        JsonObject body = c.jsonObject();
        JsonObject service = null;
        for (JsonElement e : store.seed.getAsJsonArray("cbtServices")) {
            if (body.has("id") && e.getAsJsonObject().get("id").getAsInt() == body.get("id").getAsInt()) service = e.getAsJsonObject();
        }
        if (service == null) throw new Call.ApiError(1, "服务不存在");
        if (!body.has("month") || body.get("month").getAsInt() != service.get("month").getAsInt()) throw new Call.ApiError(1, "服务时长不正确");
        BigDecimal price = new BigDecimal(service.get("price").getAsString());
        String amount = Store.str(body, "totalAmount");
        try {
            if (amount == null || new BigDecimal(amount).compareTo(price) != 0) throw new Call.ApiError(1, "金额不正确");
        } catch (NumberFormatException e) {
            throw new Call.ApiError(1, "金额不正确");
        }
        String payMethod = Store.str(body, "payMethod");
        if (!"alipay".equals(payMethod) && !"wxpay".equals(payMethod) && !"wechatpay".equals(payMethod)) {
            throw new Call.ApiError(1, "不支持的支付方式");
        }
        ServiceOrder o = new ServiceOrder();
        o.id = orders.size() + 1;
        o.phone = c.user.phone;
        o.orderId = batches.newOrderId("C");
        o.duration = service.get("month").getAsInt();
        o.payMethod = payMethod;
        orders.put(o.orderId, o);
        return batches.orderInfo(o.orderId, price.floatValue(), "小愈疏导服务", payMethod);
    }

    /** OrderResult {sessionId, orderId, orderStatus}. */
    Object order(Call c) {
        ServiceOrder o = orders.get(c.param("orderId"));
        if (o == null || !o.phone.equals(c.user.phone)) throw new Call.ApiError(404, "订单不存在");
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.orderId);
        r.addProperty("orderStatus", o.orderStatus);
        return r;
    }

    /** CbtOrders {orderList, pager}: the paid service orders, newest first. */
    Object paidOrders(Call c) {
        List<ServiceOrder> list = new ArrayList<>();
        for (ServiceOrder o : orders.values()) if (o.phone.equals(c.user.phone) && o.paidAt != 0) list.add(o);
        list.sort(Comparator.comparingLong((ServiceOrder o) -> o.paidAt).thenComparingInt(o -> o.id).reversed());
        return Store.page(list, c.intParam("page", 1), c.intParam("pageSize", 10), "orderList", "pager");
    }

    /** Completes the payment of a service order: the service runs month by month from now or its current end. */
    boolean markPaid(String orderId) {
        ServiceOrder o = orders.get(orderId);
        if (o == null) return false;
        if (o.paidAt == 0) {
            Store.User u = store.userFor(o.phone);
            long now = Store.now();
            u.cbtServiceEnd = Math.max(now, u.cbtServiceEnd) + o.duration * 30L * Store.DAY;
            o.paidAt = now;
            o.endTime = u.cbtServiceEnd;
            o.orderStatus = "success";
        }
        return true;
    }

    // ---- thought records

    private List<Thought> thoughtsOf(Store.User u) {
        List<Thought> list = new ArrayList<>();
        for (Thought t : thoughts) if (t.phone.equals(u.phone)) list.add(t);
        list.sort(Comparator.comparingLong((Thought t) -> t.updatedTime).thenComparingInt(t -> t.id).reversed());
        return list;
    }

    Object lastThought(Call c) {
        List<Thought> list = thoughtsOf(c.user);
        return list.isEmpty() ? null : list.get(0);
    }

    Object thought(Call c) {
        int id = c.intParam("id", -1);
        for (Thought t : thoughtsOf(c.user)) if (t.id == id) return t;
        throw new Call.ApiError(404, "记录不存在");
    }

    /** CbtRecordResponse {pager, thoughts}; status 2 = on treatment, 9 = treated, else all. */
    Object thoughts(Call c) {
        int status = c.intParam("status", 0);
        List<Thought> list = new ArrayList<>();
        for (Thought t : thoughtsOf(c.user)) {
            if (status == 2 && !t.onTreat() || status == 9 && t.onTreat()) continue;
            list.add(t);
        }
        return Store.page(list, c.intParam("page", 1), c.intParam("pageSize", 10), "thoughts", "pager");
    }

    // ---- the conversation

    private void requireService(Call c) {
        if (!status(c.user).equals("activated")) throw new Call.ApiError(3, "疏导服务未开通或已到期");
    }

    /** The user's unfinished conversation, the one touched last. */
    private Thought current(Call c) {
        for (Thought t : thoughtsOf(c.user)) if (t.onTreat()) return t;
        return null;
    }

    /** CbtQuestion {currCbtNode, record}; record holds the nodes answered so far when asked for. */
    private JsonObject cbtQuestion(Thought t, boolean withRecord) {
        JsonObject node = flow.get(t.node).getAsJsonObject().deepCopy();
        node.remove("saveAs");
        if (!node.has("isEnd")) node.addProperty("isEnd", false);
        node.addProperty("questionTotal", flow.size());
        if (t.topdDetail != null) node.add("topdChart", t.topdDetail.get("topdChart"));
        JsonArray record = new JsonArray();
        if (withRecord) for (JsonObject a : t.answered) record.add(a);
        JsonObject q = new JsonObject();
        q.add("currCbtNode", node);
        q.add("record", record);
        return q;
    }

    /**
     * getCbtQuestions(midwayBack). On entering (midwayBack=true): the current node of the unfinished
     * conversation with the nodes answered so far, or the first node of a new one. After an answer
     * (false): the node the last conversation stands at, which is its end node once it is over.
     */
    Object questions(Call c) {
        requireService(c);
        boolean entering = "true".equals(c.optParam("midwayBack"));
        List<Thought> mine = thoughtsOf(c.user);
        Thought t = entering ? current(c) : mine.isEmpty() ? null : mine.get(0);
        if (t == null) {
            t = new Thought();
            t.id = thoughts.size() + 1;
            t.phone = c.user.phone;
            t.updatedTime = Store.now();
            thoughts.add(t);
        }
        return cbtQuestion(t, entering);
    }

    /**
     * continueCbt({id}): resumes that conversation. The app posts no answer to the node this returns,
     * so it is the seed's cbtResume (read and passed through) with the record so far; the app's next
     * getCbtQuestions(false) brings the node the conversation stopped at.
     */
    Object resume(Call c) {
        requireService(c);
        JsonObject body = c.jsonObject();
        int id = body.has("id") ? body.get("id").getAsInt() : -1;
        for (Thought t : thoughtsOf(c.user)) {
            if (t.id != id) continue;
            if (!t.onTreat()) throw new Call.ApiError(1, "该记录已完成");
            t.updatedTime = Store.now();
            JsonObject q = cbtQuestion(t, true);
            JsonObject back = store.seed.getAsJsonObject("cbtResume").deepCopy();
            back.addProperty("isEnd", false);
            back.addProperty("questionTotal", flow.size());
            q.add("currCbtNode", back);
            return q;
        }
        throw new Call.ApiError(404, "记录不存在");
    }

    /** postCbtQuestions(Question): the answer to the current node; the conversation moves on. */
    Object answer(Call c) {
        requireService(c);
        Thought t = current(c);
        JsonObject posted = c.jsonObject();
        if (t == null) throw new Call.ApiError(1, "没有进行中的疏导");
        JsonObject node = flow.get(t.node).getAsJsonObject();
        if (!posted.has("id") || posted.get("id").getAsInt() != node.get("id").getAsInt()) throw new Call.ApiError(1, "题目已变化，请重新进入");
        if (Store.bool(node, "isEnd")) throw new Call.ApiError(1, "疏导已结束");
        List<String> texts = new ArrayList<>();
        Integer slider = null;
        JsonElement form = posted.get("form");
        if (form != null && form.isJsonObject() && form.getAsJsonObject().has("formItems")) {
            for (JsonElement e : form.getAsJsonObject().getAsJsonArray("formItems")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("options") && item.get("options").isJsonArray()) {
                    for (JsonElement o : item.getAsJsonArray("options")) {
                        JsonObject option = o.getAsJsonObject();
                        if (!Store.bool(option, "checked")) continue;
                        String comment = Store.str(option, "comment");
                        texts.add(Store.bool(option, "requiredComment") && !Store.blank(comment) ? comment.trim() : Store.str(option, "name"));
                    }
                }
                if (item.has("text") && item.get("text").isJsonObject() && !Store.blank(Store.str(item.getAsJsonObject("text"), "value"))) {
                    texts.add(Store.str(item.getAsJsonObject("text"), "value").trim());
                }
                if (item.has("slider") && item.get("slider").isJsonObject() && item.getAsJsonObject("slider").has("value")) {
                    slider = item.getAsJsonObject("slider").get("value").getAsInt();
                }
                if (item.has("multiText") && item.get("multiText").isJsonObject()) {
                    StringBuilder sb = new StringBuilder();
                    for (JsonElement i : item.getAsJsonObject("multiText").getAsJsonArray("items")) {
                        String v = Store.str(i.getAsJsonObject(), "value");
                        if (!Store.blank(v)) sb.append(sb.length() == 0 ? "" : " ").append(v.trim());
                    }
                    if (sb.length() > 0) texts.add(sb.toString());
                }
            }
        }
        String key = Store.str(node, "saveAs");
        boolean degree = key.endsWith("Degree") || key.endsWith("Cured");
        if (degree ? slider == null : texts.isEmpty()) throw new Call.ApiError(1, "请先回答当前问题");
        t.values.put(key, degree ? slider : key.startsWith("evidence") ? texts : String.join("；", texts));
        switch (key) {
            case "content": t.content = (String) t.values.get(key); break;
            case "mood": t.mood = (String) t.values.get(key); break;
            case "thinkingTrap": t.thinkingTrap = (String) t.values.get(key); break;
            case "moodDegree": t.moodDegree = slider; break;
            case "thoughtDegree": t.thoughtDegree = slider; break;
            default: break;
        }
        t.answered.add(posted);
        t.node++;
        t.updatedTime = Store.now();
        t.status = t.node <= 4 ? 200 : t.node <= 5 ? 300 : t.node <= 8 ? 400 : 500;
        if (Store.bool(flow.get(t.node).getAsJsonObject(), "isEnd")) conclude(t);
        return cbtQuestion(t, false);
    }

    /** The end of a conversation: the record gets its detail (TopdDetail) and counts as treated. */
    private void conclude(Thought t) {
        int before = t.thoughtDegree;
        // oldThoughtDegree: the old thought re-rated after the stage; newThoughtDegree: the belief in the balanced thought, -1 unless asked
        int after = (Integer) t.values.getOrDefault("oldThoughtDegree", before);
        boolean effective = after < before;
        JsonObject chart = new JsonObject();
        chart.addProperty("thought", t.content);
        chart.addProperty("oppositeThought", (String) t.values.getOrDefault("oppositeThought", ""));
        chart.addProperty("newThought", (String) t.values.getOrDefault("newThought", ""));
        chart.add("oldThoughtEvidence", Store.GSON.toJsonTree(t.values.getOrDefault("evidenceFor", List.of())));
        chart.add("oppositeThoughtEvidence", Store.GSON.toJsonTree(t.values.getOrDefault("evidenceAgainst", List.of())));
        JsonObject detail = new JsonObject();
        detail.addProperty("index", 1);
        detail.addProperty("conclusion", effective
                ? "对原想法的相信程度从" + before + "%降到了" + after + "%，新的想法对你有帮助。"
                : "对原想法的相信程度没有降低，可以换个角度再试一次。");
        detail.addProperty("oldThoughtDegree", after);
        detail.addProperty("newThoughtDegree", (Integer) t.values.getOrDefault("newThoughtDegree", -1));
        detail.addProperty("moodDegreeAfterCured", (Integer) t.values.getOrDefault("moodDegreeAfterCured", t.moodDegree));
        detail.addProperty("finishedAt", (int) t.updatedTime);
        detail.addProperty("effective", effective);
        detail.add("topdChart", chart);
        t.topdDetail = detail;
        t.status = effective ? 990 : 998;
    }
}
