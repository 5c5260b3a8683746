/*
 * Part of the API server stand-in (see ApiServer): ycpai's HuoDongPai activities
 * (HuoDongPaiNetUtil, base http://app.example/appMobile/mobile; collecting on news.example;
 * comments and ups through CommonNetUtil): categories, the list by category (pages by
 * frontendSortTime, the pinned ones with the first page), the detail, comments, collections,
 * ups and enrolments.
 * An enrolment needs the token of a logged-in user (YcpaiUser), an open enrolment period, every
 * field the activity's applyModel marks required (101) and a mobile number that is the user's
 * own or was verified for enrolling with the code YcpaiSms sent to it ("applyNumbers"); it is
 * kept in "huodongpaiApplies".
 * Seed: data/ycpai-huodongpai.json ("huodongpaiCategories"; "huodongpaiActivities" in the shape
 * HuoDongPaiDetail reads, their mainText with Chunk tags {$imgRef} for insideImgList;
 * "huodongpaiComments" in the shape HuoDongPaiCommentList reads).
 */
package apiserver.routes;

import apiserver.ApiServer;
import apiserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class YcpaiHuoDongPai implements ApiServer.Area {

    static final String[] LIST_FIELDS = {"activityId", "categoryId", "categoryName", "categoryColor", "title", "cost",
            "location", "originator", "startTime", "endTime", "needApply", "isPinned", "frontendSortTime", "titleImg",
            "applyCount", "upCount", "commentCount", "viewCount"};

    static final String[] APPLY_FIELDS = {"contactName", "mobileNumber", "identityNumber", "contactEmail", "residentialAddr",
            "residentialCommunity", "partnerName", "gender", "age", "maritalStatus", "remark"};

    static JsonObject listEntry(JsonObject activity) {
        JsonObject o = new JsonObject();
        for (String field : LIST_FIELDS) {
            o.add(field, activity.get(field));
        }
        JsonObject applyModel = activity.getAsJsonObject("applyModel");
        if (applyModel != null) {
            o.add("applyStartTime", applyModel.get("applyStartTime"));
            o.add("applyEndTime", applyModel.get("applyEndTime"));
        }
        return o;
    }

    /** What the enrolment form sends for an applyModel field ("gender" goes as "sex"). */
    static String applied(ApiServer.Call c, String field) {
        String value = c.param(field.equals("gender") ? "sex" : field);
        return value == null ? "" : value.trim();
    }

    @Override
    public void register(ApiServer.Routes r) {
        r.add("*", "/appMobile/mobile/v020000/activity/category/list.do", c -> {
            JsonObject data = new JsonObject();
            data.add("activityCategoryList", Store.array(Store.all("huodongpaiCategories")));
            c.ycpai(200, data);
        });
        // a category's activities (every category without categoryId) below frontendSortTimeEnd
        r.add("*", "/appMobile/mobile/v020000/activity/list.do", c -> {
            String categoryId = c.param("categoryId");
            String timeEnd = c.param("frontendSortTimeEnd");
            List<JsonObject> activities = categoryId == null ? Store.all("huodongpaiActivities")
                    : Store.where("huodongpaiActivities", "categoryId", categoryId);
            JsonArray activityList = new JsonArray();
            for (JsonObject activity : Store.pageBelow(activities, "frontendSortTime", timeEnd, YcpaiReporter.PAGE_SIZE)) {
                activityList.add(listEntry(activity));
            }
            if (activityList.size() == 0) {
                c.ycpai(204, null);
                return;
            }
            JsonArray pinnedList = new JsonArray();
            for (JsonObject activity : timeEnd == null ? activities : java.util.Collections.<JsonObject>emptyList()) {
                if (activity.get("isPinned").getAsBoolean()) {
                    JsonObject pinned = new JsonObject();
                    pinned.addProperty("pinnedId", pinnedList.size() + 1);
                    pinned.addProperty("contentTypeId", 3);
                    pinned.add("categoryId", activity.get("categoryId"));
                    pinned.add("categoryName", activity.get("categoryName"));
                    pinned.add("categoryColor", activity.get("categoryColor"));
                    pinned.add("contentId", activity.get("activityId"));
                    pinned.add("pinnedTitle", activity.get("title"));
                    pinned.add("pinnedImg", activity.getAsJsonObject("titleImg").get("bigFormatUrl"));
                    pinned.addProperty("priority", pinnedList.size());
                    pinnedList.add(pinned);
                }
            }
            JsonObject data = new JsonObject();
            data.add("pinnedList", pinnedList);
            data.add("activityList", activityList);
            c.ycpai(200, data);
        });
        // HuoDongPaiDetail {activity}
        r.add("*", "/appMobile/mobile/v020000/activity/view.do", c -> {
            JsonObject activity = Store.find("huodongpaiActivities", "activityId", String.valueOf(c.param("activityId")));
            if (activity == null) {
                c.ycpai(404, null);
                return;
            }
            activity.addProperty("viewCount", YcpaiReporter.count(activity, "viewCount") + 1);
            JsonObject data = new JsonObject();
            data.add("activity", activity);
            c.ycpai(200, data);
        });
        // HuoDongPaiCommentList {activity, commentList} below commentTimeEnd
        r.add("*", "/appMobile/mobile/v020000/activity/comment/list.do", c -> {
            String activityId = String.valueOf(c.param("activityId"));
            JsonObject activity = Store.find("huodongpaiActivities", "activityId", activityId);
            if (activity == null) {
                c.ycpai(404, null);
                return;
            }
            JsonArray commentList = Store.array(Store.pageBelow(Store.where("huodongpaiComments", "activityId", activityId),
                    "commentTime", c.param("commentTimeEnd"), YcpaiReporter.PAGE_SIZE));
            JsonObject data = new JsonObject();
            data.add("activity", activity);
            data.add("commentList", commentList);
            YcpaiReporter.page(c, c.param("commentTimeEnd"), commentList, data);
        });
        // a comment (with picture ids) on an activity, or a reply (parentId) to one of its comments
        r.add("POST", "/appMobile/mobile/v020000/activity/comment/add.do", c -> {
            JsonObject user = c.user();
            JsonObject activity = Store.find("huodongpaiActivities", "activityId", String.valueOf(c.param("activityId")));
            JsonObject parent = c.param("parentId") == null || c.param("parentId").isEmpty() ? null
                    : Store.find("huodongpaiComments", "id", c.param("parentId"));
            JsonArray imgList = YcpaiReporter.pictures(c);
            String text = c.param("commentText");
            if (user == null) {
                YcpaiUser.reply(c, 401, "请重新登录", null);
            } else if (activity == null || c.param("parentId") != null && !c.param("parentId").isEmpty() && parent == null) {
                c.ycpai(404, null);
            } else if (activity.get("commentDisabled").getAsBoolean() || user.has("commentDisabled") && user.get("commentDisabled").getAsBoolean()) {
                YcpaiUser.reply(c, 403, "暂不接受评论", null);
            } else if (text == null || text.trim().isEmpty() || imgList == null) {
                YcpaiUser.reply(c, 400, "请写下您的评论", null);
            } else {
                JsonObject comment = new JsonObject();
                comment.add("activityId", activity.get("activityId"));
                comment.addProperty("commentText", text);
                comment.addProperty("commentTime", YcpaiReporter.now());
                comment.add("commentUserNickName", user.get("nickName"));
                comment.add("commentUserHeadImg", user.get("headImg"));
                if (parent != null) {
                    comment.add("parentCommentText", parent.get("commentText"));
                    comment.add("parentUserNickName", parent.get("commentUserNickName"));
                }
                JsonArray commentImgList = new JsonArray();
                for (JsonElement img : imgList) {
                    JsonObject i = new JsonObject();
                    i.add("bigFormatUrl", img.getAsJsonObject().get("bigUrl"));
                    i.add("smallFormatUrl", img.getAsJsonObject().get("smallUrl"));
                    commentImgList.add(i);
                }
                comment.add("commentImgList", commentImgList);
                Store.add("huodongpaiComments", "id", comment);
                activity.addProperty("commentCount", YcpaiReporter.count(activity, "commentCount") + 1);
                c.ycpai(200, null);
            }
        });
        r.add("*", "/appMobile/mobile/v020000/activity/collection/add.do", c ->
                YcpaiReporter.collection(c, 3, "huodongpaiActivities", "activityId", String.valueOf(c.param("activityId")), "add"));
        r.add("*", "/appMobile/mobile/v020000/activity/collection/remove.do", c ->
                YcpaiReporter.collection(c, 3, "huodongpaiActivities", "activityId", String.valueOf(c.param("activityId")), "remove"));
        r.add("*", "/appMobile/mobile/v020200/activity/{id}/up", c -> YcpaiReporter.up(c, "activity", "huodongpaiActivities", "activityId", "upCount", false));
        r.add("*", "/appMobile/mobile/v020200/activity/{id}/checkup", c -> YcpaiReporter.up(c, "activity", "huodongpaiActivities", "activityId", "upCount", true));
        // checkSum is md5(token + mobileNumber + verifyCode); the code is the one sent to the number
        r.add("*", "/appMobile/mobile/v030001/activity/apply/verify", c -> {
            JsonObject user = c.user();
            String mobileNumber = c.param("mobileNumber");
            String verifyCode = c.param("verifyCode");
            try {
                if (user == null) {
                    YcpaiUser.reply(c, 401, "请重新登录", null);
                } else if (!String.valueOf(c.param("checkSum")).equals(YcpaiUser.md5(c.param("token") + mobileNumber + verifyCode))) {
                    YcpaiUser.reply(c, 400, "校验失败", null);
                } else if (!YcpaiUser.codeMatches(mobileNumber, verifyCode)) {
                    YcpaiUser.reply(c, 400, "验证码错误", null);
                } else {
                    JsonObject number = new JsonObject();
                    number.add("userId", user.get("userId"));
                    number.addProperty("mobileNumber", mobileNumber);
                    Store.add("applyNumbers", "applyNumberId", number);
                    c.ycpai(200, null);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        r.add("*", "/appMobile/mobile/v020000/activity/apply/add.do", c -> {
            JsonObject user = c.user();
            JsonObject activity = Store.find("huodongpaiActivities", "activityId", String.valueOf(c.param("activityId")));
            JsonObject applyModel = activity == null ? null : activity.getAsJsonObject("applyModel");
            String mobileNumber = applied(c, "mobileNumber");
            if (user == null) {
                YcpaiUser.reply(c, 401, "请重新登录", null);
                return;
            } else if (applyModel == null || !activity.get("needApply").getAsBoolean()) {
                YcpaiUser.reply(c, 404, "该活动无需报名", null);
                return;
            }
            String now = YcpaiReporter.now();
            if (now.compareTo(applyModel.get("applyStartTime").getAsString()) < 0 || now.compareTo(applyModel.get("applyEndTime").getAsString()) > 0) {
                YcpaiUser.reply(c, 400, "不在报名时间内", null);
                return;
            }
            for (String field : APPLY_FIELDS) {
                if ((field.equals("contactName") || field.equals("mobileNumber") || applyModel.get(field).getAsInt() == 101)
                        && applied(c, field).isEmpty()) {
                    YcpaiUser.reply(c, 400, "请填写完整的报名信息", null);
                    return;
                }
            }
            JsonArray imgList = YcpaiReporter.pictures(c);
            boolean verified = mobileNumber.equals(YcpaiReporter.field(user, "mobileNumber"));
            for (JsonObject number : Store.where("applyNumbers", "userId", user.get("userId").getAsString())) {
                verified |= number.get("mobileNumber").getAsString().equals(mobileNumber);
            }
            if (imgList == null || applyModel.get("needImg").getAsInt() == 101 && imgList.size() == 0) {
                YcpaiUser.reply(c, 400, "请上传图片", null);
            } else if (!verified) {
                YcpaiUser.reply(c, 400, "请先验证手机号", null);
            } else if (Store.where("huodongpaiApplies", "activityId", activity.get("activityId").getAsString()).stream()
                    .anyMatch(a -> a.get("userId").equals(user.get("userId")))) {
                YcpaiUser.reply(c, 400, "您已报名该活动", null);
            } else {
                JsonObject apply = new JsonObject();
                apply.add("activityId", activity.get("activityId"));
                apply.add("userId", user.get("userId"));
                for (String field : APPLY_FIELDS) {
                    apply.addProperty(field, applied(c, field));
                }
                apply.add("imgList", imgList);
                apply.addProperty("applyTime", now);
                Store.add("huodongpaiApplies", "applyId", apply);
                activity.addProperty("applyCount", YcpaiReporter.count(activity, "applyCount") + 1);
                c.ycpai(200, null);
            }
        });
    }
}
