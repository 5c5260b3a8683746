/*
 * Fetches channel lists, channel news pages, topic data, news details and comments, and sends
 * likes and comments to a remote API. Each method builds a parameter map and a URL and passes them
 * to MApplication's request method with a ResultCallback. Exactly one of the callback's
 * onResponse, onFailure or onError then fills a Message and sends it to the Handler the caller
 * supplied, with a what code that tells the outcomes apart. Only the channel list is also
 * persisted, by replacing the stored copy in Database. The methods share no state, and each call
 * builds its own Message.
 */
package com.dralelix.android.ycpai.utils.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.ChannelData;
import com.dralelix.android.ycpai.model.NewHotList;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.model.TopicsData;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 大家说  新鲜事  网络请求
 */
public class NewHotNetUtil {
    /**
     * 频道列表
     */
    public static void loadChannelList(final Handler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // The Message is created before the request and captured by the callback, so whichever
        // callback path runs fills in this one instance and sends it.
        final Message message = new Message();
        String uri = "http://api.example/ycpMobile/mobile/v020500/channels";
        // "getChannelList" is the tag passed to MApplication.request; what the tag is used for is
        // decided inside request.
        MApplication.getInstance().request("getChannelList", uri, params, new ResultCallback<KitResponseBean<ChannelData>>() {
            @Override
            public void onResponse(KitResponseBean<ChannelData> bean) {
                int statusCode = bean.getStatusCode();
                String statusMsg = bean.getStatusMsg();
                String userMsg = bean.getUserMsg();
                // Only status 200 counts as success here; every other status, including 204, sends
                // what 8 with no obj.
                if (200 == statusCode) {
                    ChannelData response = bean.getData();
                    CommonLog.logDebug(getClass(), "getChannelList response：" + response.toString());
                    // The channel list is turned into JSON with the shared Gson from NetworkUtil.
                    // The stored list is cleared before the new JSON is saved, so the database
                    // keeps only the latest copy.
                    String json = NetworkUtil.getGson().toJson(response.getChannelList());
                    Database.clearChannelList();
                    Database.saveChannelList(json);
                    // On success obj carries the whole ChannelData, not just the list that was
                    // saved to the database.
                    message.what = 7;
                    message.obj = response;
                } else {
                    message.what = 8;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                // Network failure and error send the same code 8 as a non-200 status, so the
                // handler cannot tell these cases apart.
                message.what = 8;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                message.what = 8;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 频道下的列表
     */
    public static void loadChannelNewsList(Object tag, int channelId, final String sortScoreEnd, final Handler handler) {
        final Message message = new Message();
        Map<String, String> params = new HashMap<String, String>();
        // sortScoreEnd is a paging cursor and is put into params even when it is empty; an empty
        // value asks for the first page.
        params.put("sortScoreEnd", sortScoreEnd);
        final String url = "http://api.example/ycpMobile/mobile/v030000/channels/" + channelId + "/list";
        MApplication.getInstance().request(tag, url, params, new ResultCallback<KitResponseBean<NewHotList>>() {
            @Override
            public void onResponse(KitResponseBean<NewHotList> bean) {
                int statusCode = bean.getStatusCode();
                String statusMsg = bean.getStatusMsg();
                String userMsg = bean.getUserMsg();
                // The cursor chooses the success code: an empty sortScoreEnd gives what 10 and any
                // other value gives 12, and both carry the NewHotList. For example, "" leads to 10
                // and "1234" leads to 12.
                if (200 == statusCode) {
                    NewHotList response = bean.getData();
                    if (CommonUtil.isEmpty(sortScoreEnd)) {
                        message.what = 10;
                        message.obj = response;
                    } else {
                        message.what = 12;
                        message.obj = response;
                    }
                } else if (204 == statusCode) {
                    message.obj = sortScoreEnd;
                    message.what = 11;
                } else {
                    message.what = 11;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                // Network failure and error send 11 with obj left null.
                message.what = 11;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                message.what = 11;
                handler.sendMessage(message);
            }
        });
    }

    /*
     * 查询专题信息              /topics/{topicId}
     */
    public static void loadTopic(final Handler handler, int topicId) {
        // what starts at the Message default of 0, and only a 200 response changes it.
        final Message message = new Message();
        Map<String, String> params = new HashMap<>();
        String url = "http://api.example/ycpMobile/mobile/v030100/topics/" + topicId;
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<TopicsData>>() {
            @Override
            public void onResponse(KitResponseBean<TopicsData> bean) {
                int statusCode = bean.getStatusCode();
                bean.getUserMsg();
                bean.getUserMsg();
                // Status 200 sends 128 with the TopicsData. Any other status, failure or error
                // sends the Message with what still 0 and no obj, so 0 is the code for every
                // unsuccessful outcome.
                if (200 == statusCode) {
                    message.what = 128;
                    message.obj = bean.getData();
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                handler.sendMessage(message);
            }
        });
    }

    /*
     * 查询最新专题信息 /topics/{topicId}/newest
     */
    public static void loadNewestTopicContents(final Handler handler, int topicId, long sortScoreEnd) {
        Message message = new Message();
        Map<String, String> params = new HashMap<>();
        // sortScoreEnd is a long here and is turned into text by concatenation, so 0 is sent as
        // "0" rather than as an empty value.
        params.put("sortScoreEnd", sortScoreEnd + "");
        String url = "http://api.example/ycpMobile/mobile/v030100/topics/" + topicId + "/newest";
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<TopicsData.TopicEntity.ContentsEntity>>() {
            @Override
            public void onResponse(KitResponseBean<TopicsData.TopicEntity.ContentsEntity> bean) {
                int statusCode = bean.getStatusCode();
                bean.getUserMsg();
                bean.getUserMsg();
                // Status 200 sends 130 with the ContentsEntity, and 204 sends 132 with no obj. Any
                // other status, failure or error sends what 0.
                if (200 == statusCode) {
                    message.what = 130;
                    message.obj = bean.getData();
                } else if (204 == statusCode) {
                    message.what = 132;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 新闻详情
     */
    public static void loadNewsDetail(int newsId, final Handler handler) {
        final Message message = new Message();
        Map<String, String> params = new HashMap<String, String>();
        final String url = "http://api.example/ycpMobile/mobile/v020300/news/" + newsId;
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<NewsDetail>>() {
            @Override
            public void onResponse(KitResponseBean<NewsDetail> bean) {
                int statusCode = bean.getStatusCode();
                bean.getUserMsg();
                bean.getUserMsg();
                // Status 200 sends 25 with the NewsDetail, and any other status, failure or error
                // sends 26 with no obj.
                if (200 == statusCode) {
                    message.what = 25;
                    message.obj = bean.getData();
                } else {
                    message.what = 26;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 26;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                message.what = 26;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 获取新闻评论
     */
    public static void loadNewsComments(final Context context, final String commentTimeEnd, int newsId, final Handler handler) {
        final Message message = new Message();
        Map<String, String> params = new HashMap<String, String>();
        // commentTimeEnd is a paging cursor in the same way as sortScoreEnd in
        // loadChannelNewsList, and an empty value means the first page.
        params.put("commentTimeEnd", commentTimeEnd);

        final String url = "http://api.example/ycpMobile/mobile/v030001/news/" + newsId + "/comments";
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<NewsDetail>>() {
            @Override
            public void onResponse(KitResponseBean<NewsDetail> bean) {
                int statusCode = bean.getStatusCode();
                bean.getUserMsg();
                String userMsg = bean.getUserMsg();
                // A response has four outcomes. Status 200 sends 34 for an empty cursor or 36 for
                // a later page, both with the NewsDetail. Status 204 sends 92 with the cursor
                // echoed in obj. Status 400 sends 91 with no obj. Any other status shows the
                // server's userMsg as a short toast and sends 35.
                if (200 == statusCode) {
                    if (CommonUtil.isEmpty(commentTimeEnd)) {
                        message.what = 34;
                    } else {
                        message.what = 36;
                    }
                    message.obj = bean.getData();
                } else if (204 == statusCode) {
                    message.what = 92;
                    message.obj = commentTimeEnd;
                } else if (400 == statusCode) {
                    message.what = 91;
                } else {
                    AlertUtil.showShortToast(userMsg);
                    message.what = 35;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                // Failure and error both log, show the check_network string taken from the passed
                // Context, and send 35, the same code as an unexpected status. The Context is read
                // when the callback runs, not when the request starts.
                CommonLog.logDebug(getClass(), "请求失败");
                AlertUtil.showShortToast(context.getString(R.string.check_network));
                message.what = 35;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                CommonLog.logDebug(getClass(), "发生错误");
                AlertUtil.showShortToast(context.getString(R.string.check_network));
                message.what = 35;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 判断是否赞
     */
    public static void checkNewsUp(final Handler handler, int newsId, String accountId) {
        Map<String, String> params = new HashMap<String, String>();
        // The accountId argument is sent under the parameter name "token".
        params.put("token", accountId);

        final String url = "http://api.example/ycpMobile/mobile/v030001/news/" + newsId + "/hasUp";
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> bean) {
                int statusCode = bean.getStatusCode();
                bean.getUserMsg();
                bean.getUserMsg();
                // On status 200 a fresh Message with what 93 and arg1 95 is sent. Every other
                // status, failure and error sends an empty message 94 instead.
                if (200 == statusCode) {
                    Message message = new Message();
                    message.what = 93;
                    message.arg1 = 95;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(94);
                }
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(94);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                handler.sendEmptyMessage(94);
            }
        });
    }

    /**
     * 赞
     */
    public static void upNews(final Handler handler, int newsId, String accountId) {
        Map<String, String> params = new HashMap<String, String>();
        // Like checkNewsUp, this puts accountId under "token", and only the URL differs.
        params.put("token", accountId);

        final String url = "http://api.example/ycpMobile/mobile/v030001/news/" + newsId + "/up";
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> bean) {
                int statusCode = bean.getStatusCode();
                bean.getUserMsg();
                String userMsg = bean.getUserMsg();
                // Status 200 sends an empty 93 whose arg1 stays 0, unlike the 95 set in
                // checkNewsUp, so a handler shared by both methods can use arg1 to tell a hasUp
                // check from a finished up. A non-200 status shows userMsg as a toast before it
                // sends 94, while failure and error send 94 without a toast.
                if (200 == statusCode) {
                    handler.sendEmptyMessage(93);
                } else {
                    AlertUtil.showShortToast(userMsg);
                    handler.sendEmptyMessage(94);
                }
            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(94);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                handler.sendEmptyMessage(94);
            }
        });
    }

    /**
     * 新闻下评论
     */
    public static void addNewsComment(final Handler handler, int newsId, String parentCommentId, String accountId, String text) {
        final Message message = new Message();

        Map<String, String> params = new HashMap<String, String>();
        // parentCommentId, the token and the comment text go in as they are; a null
        // parentCommentId is passed into the map unchanged.
        params.put("parentCommentId", parentCommentId);
        params.put("token", accountId);
        params.put("commentText", text);

        final String url = "http://api.example/ycpMobile/mobile/v030001/news/" + newsId + "/comments/add";
        MApplication.getInstance().request(null, url, params, new ResultCallback<KitResponseBean<Object>>() {
            @Override
            public void onResponse(KitResponseBean<Object> bean) {
                int statusCode = bean.getStatusCode();
                bean.getUserMsg();
                String userMsg = bean.getUserMsg();
                // Status 200 sends 55 with no obj. Any other status sends 56 with the server's
                // userMsg in obj, while failure and error send 56 with obj left null, so a handler
                // that reads the text must allow for null.
                if (200 == statusCode) {
                    message.what = 55;
                } else {
                    message.what = 56;
                    message.obj = userMsg;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onFailure() {
                message.what = 56;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String errorMessage) {
                message.what = 56;
                handler.sendMessage(message);
            }
        });
    }
}
