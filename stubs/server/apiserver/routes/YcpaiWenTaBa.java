/*
 * Part of the API server stand-in (see ApiServer): ycpai's WenTaBa interviews (WenTaBaNetUtil,
 * base http://mobile.example/ycpMobile/mobile): the list (pages by fstime), an interview with its
 * answered questions (pages by askTime; 204 with the interview while nothing is answered) and
 * asking a question, which needs the token of a logged-in user (YcpaiUser) and an interview
 * still taking questions (status 100; 102 has ended). Asked questions wait in
 * "interviewQuestions" until answered (an "answer" {answerText, answerTime, userNickName,
 * userHeadImg} is added by the interview's host, not through the app).
 * Seed: data/ycpai-wentaba.json ("interviews" in the shape the list and the detail read, with
 * publishTime for the main screen's red dot; "interviewQuestions").
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class YcpaiWenTaBa implements ApiServer.Area {

    static final String[] LIST_FIELDS = {"id", "subject", "intro", "comments", "titleImg", "personage", "fstime"};

    static final String[] DETAIL_FIELDS = {"intro", "status", "comments", "replys", "shareUrl", "titleImg", "personage"};

    static JsonObject pick(JsonObject item, String[] fields) {
        JsonObject o = new JsonObject();
        for (String field : fields) {
            o.add(field, item.get(field));
        }
        return o;
    }

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/ycpMobile/mobile/v020200/interviews", c -> {
            JsonArray interviewList = new JsonArray();
            for (JsonObject interview : Store.pageBelow(Store.all("interviews"), "fstime", c.param("pullTimeEnd"), YcpaiReporter.PAGE_SIZE)) {
                interviewList.add(pick(interview, LIST_FIELDS));
            }
            JsonObject data = new JsonObject();
            data.add("interviewList", interviewList);
            c.ycpai(interviewList.size() == 0 ? 204 : 200, interviewList.size() == 0 ? null : data);
        });
        r.add("*", "/ycpMobile/mobile/v020200/interviews/{id}", c -> {
            JsonObject interview = Store.find("interviews", "id", c.var("id"));
            if (interview == null) {
                c.ycpai(404, null);
                return;
            }
            List<JsonObject> answered = new ArrayList<>();
            for (JsonObject question : Store.where("interviewQuestions", "interviewId", c.var("id"))) {
                if (question.has("answer")) {
                    answered.add(question);
                }
            }
            JsonArray qaList = new JsonArray();
            for (JsonObject question : Store.pageBelow(answered, "askTime", c.param("pullTimeEnd"), YcpaiReporter.PAGE_SIZE)) {
                JsonObject asker = YcpaiReporter.user(question.get("userId"));
                JsonObject q = new JsonObject();
                q.add("questionId", question.get("questionId"));
                q.add("askText", question.get("askText"));
                q.add("askTime", question.get("askTime"));
                q.add("userNickName", asker.get("nickName"));
                q.add("userHeadImg", asker.get("headImg"));
                JsonObject qa = new JsonObject();
                qa.add("question", q);
                qa.add("answer", question.get("answer"));
                qaList.add(qa);
            }
            JsonObject data = new JsonObject();
            data.add("interview", pick(interview, DETAIL_FIELDS));
            data.add("qaList", qaList);
            c.ycpai(qaList.size() == 0 ? 204 : 200, data);
        });
        r.add("*", "/ycpMobile/mobile/v030001/interviews/{id}/ask", c -> {
            JsonObject user = c.user();
            JsonObject interview = Store.find("interviews", "id", c.var("id"));
            String askText = c.param("askText");
            if (user == null) {
                YcpaiUser.reply(c, 401, "请重新登录", null);
            } else if (interview == null) {
                c.ycpai(404, null);
            } else if (interview.get("status").getAsInt() != 100) {
                YcpaiUser.reply(c, 400, "访谈已结束，暂不接受提问", null);
            } else if (askText == null || askText.trim().isEmpty()) {
                YcpaiUser.reply(c, 400, "请写下您的问题", null);
            } else {
                JsonObject question = new JsonObject();
                question.add("interviewId", interview.get("id"));
                question.add("userId", user.get("userId"));
                question.addProperty("askText", askText);
                question.addProperty("askTime", YcpaiReporter.now());
                Store.add("interviewQuestions", "questionId", question);
                interview.addProperty("comments", interview.get("comments").getAsInt() + 1);
                c.ycpai(200, null);
            }
        });
    }
}
