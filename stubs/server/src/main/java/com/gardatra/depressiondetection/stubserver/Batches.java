// Stand-in for the app's backend (see StubServer): tables, test batches, answers, reports, history and table orders.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Batches {
    static final int NOT_STARTED = 1, NOT_FINISHED = 2, FINISHED = 9;

    static final class EvalRecord {
        long createdAt;
        long finishedAt;
        JsonObject table;
    }

    static final class Organization {
        String orgName;
    }

    /** Serialises as the app's BatchTables, BatchRecord and XiaoYuRecord (each reads its own fields). */
    static final class Batch {
        String sessionId;
        int status;
        List<EvalRecord> evalRecords = new ArrayList<>();
        long createdAt;
        long finishedAt;
        boolean aiEvalCamEnabled;
        boolean reportDisplayEnabled;
        Float price;
        Long paidAt;
        String batchId;
        Organization organization;
        transient String phone;
        /** "org", "paid" (bought by an order) or "xiaoyu" (an AI consult). */
        transient String kind;
        /** Personal questions asked before the tables, and the answers given. */
        transient List<String> infoKeys = new ArrayList<>();
        transient Map<String, String> info = new LinkedHashMap<>();
        /** Recorded answers (the app's OneQuestionAnswer) by tableCode, then question id. */
        transient Map<String, Map<Integer, JsonObject>> answers = new HashMap<>();

        EvalRecord record(String code) {
            for (EvalRecord r : evalRecords) if (r.table.get("tableCode").getAsString().equals(code)) return r;
            throw new Call.ApiError(404, "批次中没有该量表: " + code);
        }
    }

    static final class Order {
        String sessionId;
        String orderId;
        String orderStatus = "waitpay";
        transient String phone;
        transient List<String> tables;
        transient boolean aiEvalCamEnabled;
        transient float totalAmount;
    }

    private final Store store;
    private final Uploads uploads;
    final Map<String, Batch> batches = new LinkedHashMap<>();
    final Map<String, Order> orders = new HashMap<>();

    Batches(Store store, Uploads uploads) {
        this.store = store;
        this.uploads = uploads;
        for (JsonElement o : store.seed.getAsJsonArray("organizations")) {
            Organization org = new Organization();
            org.orgName = o.getAsJsonObject().get("orgName").getAsString();
            for (JsonElement e : o.getAsJsonObject().getAsJsonArray("batches")) {
                JsonObject s = e.getAsJsonObject();
                Batch b = newBatch(s.get("phone").getAsString(), "org", Store.strings(s.get("tables")),
                        Store.bool(s, "aiEvalCamEnabled"), store.startedAt + s.get("createdDays").getAsLong() * Store.DAY);
                b.reportDisplayEnabled = Store.bool(s, "reportDisplayEnabled");
                b.batchId = s.get("batchId").getAsString();
                b.organization = org;
                b.infoKeys = Store.strings(s.get("personalInfo"));
            }
        }
    }

    /** A batch of the first seed organisation, as StubServer.addOrgBatch describes. */
    String addOrgBatch(String phone, List<String> tables, List<String> personalInfo) {
        Batch b = newBatch(phone, "org", tables, false, Store.now());
        b.batchId = "B" + store.randomHex(4);
        for (Batch seed : batches.values()) if (seed.organization != null) b.organization = seed.organization;
        b.infoKeys = new ArrayList<>(personalInfo);
        return b.sessionId;
    }

    Batch newBatch(String phone, String kind, List<String> tables, boolean aiEvalCamEnabled, long createdAt) {
        Batch b = new Batch();
        b.sessionId = store.randomHex(12);
        b.status = NOT_STARTED;
        b.phone = phone;
        b.kind = kind;
        b.createdAt = createdAt;
        b.aiEvalCamEnabled = aiEvalCamEnabled;
        b.reportDisplayEnabled = true;
        for (String code : tables) {
            EvalRecord r = new EvalRecord();
            r.createdAt = createdAt;
            r.table = store.tableInfo(code);
            b.evalRecords.add(r);
        }
        batches.put(b.sessionId, b);
        return b;
    }

    Batch batch(Call c, String sessionId) {
        Batch b = sessionId == null ? null : batches.get(sessionId);
        if (b == null || !b.phone.equals(c.user.phone)) throw new Call.ApiError(404, "测试批次不存在");
        return b;
    }

    // ---- table catalogue

    Object allTables(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject t : store.tables.values()) if (!Store.hidden(t)) list.add(store.tableInfo(t.get("tableCode").getAsString()));
        return list;
    }

    Object tableInfo(Call c) {
        return store.tableInfo(c.param("tableCode"));
    }

    /** TableQuestions {qiniuToken, questions: [TableQuestion {id, title, options, scores, factor, type, choice}]}. */
    Object tableQuestions(Call c) {
        String code = c.param("tableCode");
        JsonObject table = store.table(code);
        String sessionId = c.optParam("sessionId");
        Map<Integer, JsonObject> recorded = sessionId == null ? Map.of() : batch(c, sessionId).answers.getOrDefault(code, Map.of());
        JsonArray list = new JsonArray();
        for (JsonElement e : table.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonObject tq = new JsonObject();
            tq.add("id", q.get("id"));
            tq.add("title", q.get("title"));
            JsonArray options = new JsonArray(), scores = new JsonArray();
            if (q.has("options")) {
                options = q.getAsJsonArray("options");
                scores = q.getAsJsonArray("scores");
            } else if (q.has("form")) {
                for (JsonElement item : q.getAsJsonObject("form").getAsJsonArray("formItems")) {
                    if (!item.getAsJsonObject().has("options")) continue;
                    for (JsonElement o : item.getAsJsonObject().getAsJsonArray("options")) {
                        options.add(o.getAsJsonObject().get("name"));
                        scores.add(o.getAsJsonObject().has("score") ? o.getAsJsonObject().get("score").getAsInt() : 0);
                    }
                }
            }
            tq.add("options", options);
            tq.add("scores", scores);
            tq.addProperty("factor", Store.str(q, "topic"));
            tq.addProperty("type", q.has("form") ? "choice" : "voice");
            JsonObject answer = recorded.get(q.get("id").getAsInt());
            if (answer != null && answer.has("choice") && !answer.get("choice").isJsonNull()) tq.add("choice", answer.get("choice"));
            list.add(tq);
        }
        JsonObject result = new JsonObject();
        result.addProperty("qiniuToken", uploads.token("answers/" + code));
        result.add("questions", list);
        return result;
    }

    // ---- a batch and its personal questions

    Object batchInfo(Call c) {
        return batch(c, c.param("sessionId"));
    }

    /** BatchQuestions {info}: each personal question asked, with the answer given so far or "". */
    Object personalInfo(Call c) {
        Batch b = batch(c, c.param("sessionId"));
        Map<String, String> info = new LinkedHashMap<>();
        for (String key : b.infoKeys) info.put(key, b.info.getOrDefault(key, ""));
        return Map.of("info", info);
    }

    Object savePersonalInfo(Call c) {
        JsonObject body = c.jsonObject();
        Batch b = batch(c, Store.str(body, "sessionId"));
        JsonObject info = body.has("info") && body.get("info").isJsonObject() ? body.getAsJsonObject("info") : new JsonObject();
        for (String key : b.infoKeys) {
            if (Store.blank(Store.str(info, key))) throw new Call.ApiError(1, "请填写" + key);
        }
        for (String key : b.infoKeys) b.info.put(key, Store.str(info, key).trim());
        return null;
    }

    /** The user starts the tables: the batch leaves "not started". */
    Object startBatch(Call c) {
        Batch b = batch(c, Store.str(c.jsonObject(), "sessionId"));
        for (String key : b.infoKeys) if (!b.info.containsKey(key)) throw new Call.ApiError(1, "请先填写个人信息");
        if (b.status == NOT_STARTED) b.status = NOT_FINISHED;
        return null;
    }

    // ---- questions and answers

    /**
     * Question questionId of the table, or without questionId the first one not yet answered. Past
     * the last question (or when all are answered) the answer is the end mark: id -1, isEnd true.
     */
    Object question(Call c) {
        String code = c.param("tableCode");
        Batch b = batch(c, c.param("sessionId"));
        b.record(code);
        JsonArray questions = store.table(code).getAsJsonArray("questions");
        Map<Integer, JsonObject> recorded = b.answers.getOrDefault(code, Map.of());
        int id;
        if (c.optParam("questionId") != null) {
            id = c.intParam("questionId", 0);
            if (id < 0) throw new Call.ApiError(400, "questionId 不正确");
        } else {
            id = 0;
            while (id < questions.size() && recorded.containsKey(id)) id++;
        }
        JsonObject q;
        if (id >= questions.size()) {
            q = new JsonObject();
            q.addProperty("id", -1);
            q.addProperty("isEnd", true);
            q.addProperty("showProgress", false);
        } else {
            q = questions.get(id).getAsJsonObject().deepCopy();
            q.remove("scores");
            q.remove("keywords");
            q.addProperty("isEnd", false);
            q.addProperty("showProgress", true);
            if (store.table(code).get("tableType").getAsInt() == 2) q.addProperty("qiniuToken", uploads.token("answers/" + b.sessionId));
            JsonObject answer = recorded.get(id);
            if (answer != null && answer.has("form") && answer.get("form").isJsonObject()) q.add("form", answer.get("form"));
            if (answer != null && answer.has("choice")) q.add("choice", answer.get("choice"));
        }
        q.addProperty("questionTotal", questions.size());
        return q;
    }

    Object answer(Call c) {
        JsonObject a = c.jsonObject();
        String code = Store.str(a, "tableCode");
        Batch b = batch(c, Store.str(a, "sessionId"));
        EvalRecord r = b.record(code);
        if (r.finishedAt != 0) throw new Call.ApiError(1, "该量表已完成");
        if (b.status == NOT_STARTED) {
            if (!b.kind.equals("xiaoyu")) throw new Call.ApiError(1, "测试尚未开始");
            b.status = NOT_FINISHED;
        }
        JsonArray questions = store.table(code).getAsJsonArray("questions");
        int id = a.has("id") ? a.get("id").getAsInt() : -1;
        if (id < 0 || id >= questions.size()) throw new Call.ApiError(1, "题目不存在");
        JsonObject q = questions.get(id).getAsJsonObject();
        if (q.has("form")) {
            checkForm(q.getAsJsonObject("form"), a.get("form"));
        } else {
            if (!uploads.isStoredUrl(Store.str(a, "audio"))) throw new Call.ApiError(1, "录音文件未上传");
            if (b.aiEvalCamEnabled && !b.kind.equals("xiaoyu") && !uploads.isStoredUrl(Store.str(a, "video")))
                throw new Call.ApiError(1, "录像文件未上传");
        }
        b.answers.computeIfAbsent(code, k -> new HashMap<>()).put(id, a);
        return null;
    }

    /** Each seed item with options needs one of them checked, with the comment it requires. */
    private static void checkForm(JsonObject seedForm, JsonElement answerForm) {
        if (answerForm == null || !answerForm.isJsonObject()) throw new Call.ApiError(1, "请选择答案");
        for (JsonElement e : seedForm.getAsJsonArray("formItems")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("options")) continue;
            JsonObject checked = null;
            for (JsonObject o : checkedOptions(answerForm.getAsJsonObject(), item.get("id").getAsInt())) checked = o;
            if (checked == null) throw new Call.ApiError(1, "请选择答案");
            JsonObject seedOption = option(item, checked.get("id").getAsInt());
            if (Store.bool(seedOption, "requiredComment") && Store.bool(seedOption, "commentIsNecessary")
                    && Store.blank(Store.str(checked, "comment"))) {
                throw new Call.ApiError(1, "请填写" + seedOption.get("name").getAsString() + "的说明");
            }
        }
    }

    private static List<JsonObject> checkedOptions(JsonObject form, int itemId) {
        List<JsonObject> list = new ArrayList<>();
        if (!form.has("formItems")) return list;
        for (JsonElement e : form.getAsJsonArray("formItems")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsInt() != itemId || !item.has("options") || !item.get("options").isJsonArray()) continue;
            for (JsonElement o : item.getAsJsonArray("options")) if (Store.bool(o.getAsJsonObject(), "checked")) list.add(o.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject option(JsonObject seedItem, int optionId) {
        for (JsonElement o : seedItem.getAsJsonArray("options")) if (o.getAsJsonObject().get("id").getAsInt() == optionId) return o.getAsJsonObject();
        throw new Call.ApiError(1, "选项不存在");
    }

    private static int score(JsonObject seedOption) {
        return seedOption.has("score") ? seedOption.get("score").getAsInt() : 0;
    }

    /**
     * {score, maximum} of one answer: the seed scores of the checked options, or for a spoken answer
     * the score of the longest option text it contains (or of its choice index).
     */
    static int[] score(JsonObject q, JsonObject answer) {
        int got = 0, max = 0;
        if (q.has("form")) {
            for (JsonElement e : q.getAsJsonObject("form").getAsJsonArray("formItems")) {
                JsonObject item = e.getAsJsonObject();
                if (!item.has("options")) continue;
                int itemMax = 0;
                for (JsonElement o : item.getAsJsonArray("options")) itemMax = Math.max(itemMax, score(o.getAsJsonObject()));
                max += itemMax;
                if (answer != null && answer.get("form") != null && answer.get("form").isJsonObject()) {
                    for (JsonObject o : checkedOptions(answer.getAsJsonObject("form"), item.get("id").getAsInt())) {
                        got += score(option(item, o.get("id").getAsInt()));
                    }
                }
            }
        } else if (q.has("scores")) {
            List<String> options = Store.strings(q.get("options"));
            JsonArray scores = q.getAsJsonArray("scores");
            for (JsonElement s : scores) max = Math.max(max, s.getAsInt());
            if (answer != null && answer.has("choice") && !answer.get("choice").isJsonNull()) {
                got = scores.get(answer.get("choice").getAsInt()).getAsInt();
            } else if (answer != null) {
                String text = Store.str(answer, "answer");
                int best = -1;
                for (int i = 0; text != null && i < options.size(); i++) {
                    if (text.contains(options.get(i)) && (best < 0 || options.get(i).length() > options.get(best).length())) best = i;
                }
                if (best >= 0) got = scores.get(best).getAsInt();
            }
        }
        return new int[]{got, max};
    }

    Object finish(Call c) {
        JsonObject body = c.jsonObject();
        String code = Store.str(body, "tableCode");
        Batch b = batch(c, Store.str(body, "sessionId"));
        EvalRecord r = b.record(code);
        if (r.finishedAt != 0) return null;
        int total = store.table(code).getAsJsonArray("questions").size();
        if (b.answers.getOrDefault(code, Map.of()).size() < total) throw new Call.ApiError(1, "还有题目未作答");
        long now = Store.now();
        r.finishedAt = now;
        b.status = NOT_FINISHED;
        if (b.evalRecords.stream().allMatch(x -> x.finishedAt != 0)) {
            b.status = FINISHED;
            b.finishedAt = now;
        }
        return null;
    }

    /** The report of a finished batch: per table the total of the answers' scores and its level. */
    Object report(Call c) {
        Batch b = batch(c, c.param("sessionId"));
        if (!b.reportDisplayEnabled) throw new Call.ApiError(2, "该批次不提供报告");
        if (b.status != FINISHED) throw new Call.ApiError(1, "报告尚未生成");
        JsonArray tables = new JsonArray();
        int sum = 0;
        for (EvalRecord r : b.evalRecords) {
            String code = r.table.get("tableCode").getAsString();
            JsonObject table = store.table(code);
            Map<Integer, JsonObject> recorded = b.answers.getOrDefault(code, Map.of());
            int score = 0, max = 0;
            for (JsonElement e : table.getAsJsonArray("questions")) {
                int[] s = score(e.getAsJsonObject(), recorded.get(e.getAsJsonObject().get("id").getAsInt()));
                score += s[0];
                max += s[1];
            }
            String level = null;
            for (JsonElement l : table.getAsJsonArray("levels")) {
                if (score >= l.getAsJsonObject().get("min").getAsInt()) level = l.getAsJsonObject().get("name").getAsString();
            }
            JsonObject t = new JsonObject();
            t.addProperty("tableCode", code);
            t.add("tableName", table.get("tableName"));
            t.add("tableType", table.get("tableType"));
            t.addProperty("score", score);
            t.addProperty("maxScore", max);
            t.addProperty("level", level);
            t.addProperty("questionTotal", table.getAsJsonArray("questions").size());
            t.addProperty("answered", recorded.size());
            t.addProperty("finishedAt", r.finishedAt);
            tables.add(t);
            sum += score;
        }
        JsonObject report = new JsonObject();
        report.addProperty("sessionId", b.sessionId);
        report.addProperty("batchId", b.batchId);
        report.addProperty("orgName", b.organization == null ? null : b.organization.orgName);
        report.addProperty("createdAt", b.createdAt);
        report.addProperty("finishedAt", b.finishedAt);
        report.addProperty("totalScore", sum);
        report.add("tables", tables);
        return report;
    }

    // ---- history

    List<Batch> history(Call c, String kind, List<Integer> statuses) {
        List<Batch> list = new ArrayList<>();
        for (Batch b : batches.values()) {
            if (!b.phone.equals(c.user.phone)) continue;
            if (kind == null ? b.kind.equals("xiaoyu") : !b.kind.equals(kind)) continue;
            if (statuses != null && !statuses.contains(b.status)) continue;
            list.add(b);
        }
        list.sort(Comparator.comparingLong((Batch b) -> b.createdAt).reversed());
        return list;
    }

    Object historyByBody(Call c) {
        JsonObject body = c.jsonObject();
        List<Integer> statuses = null;
        if (body.has("status") && body.get("status").isJsonArray()) {
            statuses = new ArrayList<>();
            for (JsonElement s : body.getAsJsonArray("status")) statuses.add(s.getAsInt());
        }
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
        return Store.page(history(c, null, statuses), page, pageSize, "records", "page");
    }

    Object historyIndividual(Call c) {
        return Store.page(history(c, "paid", Store.statuses(c.optParam("status"))),
                c.intParam("page", 1), c.intParam("pageSize", 10), "records", "page");
    }

    Object historyOrganization(Call c) {
        return Store.page(history(c, "org", Store.statuses(c.optParam("status"))),
                c.intParam("page", 1), c.intParam("pageSize", 10), "records", "page");
    }

    // ---- orders

    /** An order for tables, unpaid until a payment (in tests: StubServer.markPaid) completes it. */
    Object createOrder(Call c) {
        JsonObject body = c.jsonObject();
        List<String> tables = Store.strings(body.get("tables"));
        if (tables.isEmpty()) throw new Call.ApiError(1, "请选择量表");
        for (String code : tables) if (Store.hidden(store.table(code))) throw new Call.ApiError(1, "该量表不能单独购买");
        String payMethod = Store.str(body, "payMethod");
        if (!"alipay".equals(payMethod) && !"wechatpay".equals(payMethod)) throw new Call.ApiError(1, "不支持的支付方式");
        float amount = body.has("totalAmount") ? body.get("totalAmount").getAsFloat() : -1;
        if (amount < 0) throw new Call.ApiError(1, "金额不正确");
        Order o = new Order();
        o.orderId = newOrderId("T");
        o.phone = c.user.phone;
        o.tables = tables;
        o.aiEvalCamEnabled = Store.bool(body, "aiEvalCamEnabled");
        o.totalAmount = amount;
        orders.put(o.orderId, o);
        return orderInfo(o.orderId, amount, "测评量表", payMethod);
    }

    Object order(Call c) {
        Order o = orders.get(c.param("orderId"));
        if (o == null || !o.phone.equals(c.user.phone)) throw new Call.ApiError(404, "订单不存在");
        return o;
    }

    /** Completes the payment of a table order: its batch is created. Returns the batch's sessionId. */
    String markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return null;
        if (o.sessionId == null) {
            Batch b = newBatch(o.phone, "paid", o.tables, o.aiEvalCamEnabled, Store.now());
            b.price = o.totalAmount;
            b.paidAt = b.createdAt;
            o.sessionId = b.sessionId;
            o.orderStatus = "success";
        }
        return o.sessionId;
    }

    String newOrderId(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.randomHex(3);
    }

    /** OrderInfo {alipayOrderInfo, orderId, wxPayInfo}; the pay strings only carry the order's terms. */
    JsonObject orderInfo(String orderId, float amount, String subject, String payMethod) {
        JsonObject info = new JsonObject();
        info.addProperty("orderId", orderId);
        info.addProperty("alipayOrderInfo", "app_id=stub&out_trade_no=" + orderId + "&total_amount="
                + new BigDecimal(Float.toString(amount)).setScale(2, java.math.RoundingMode.HALF_UP) + "&subject=" + subject);
        if (payMethod.startsWith("w")) {
            JsonObject wx = new JsonObject();
            wx.addProperty("prepayid", "wx" + store.randomHex(10));
            wx.addProperty("appid", "stub-appid");
            wx.addProperty("partnerid", "stub-partner");
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", store.randomHex(8));
            wx.addProperty("timestamp", String.valueOf(Store.now()));
            wx.addProperty("sign", store.randomHex(16));
            info.add("wxPayInfo", wx);
        }
        return info;
    }
}
