/*
 * Shows a news item and its comment list for an entry opened from the message center, and lets the
 * user post a comment or reply to one. initData reads msgReceiveId and calls loadComments, whose
 * callback posts a Message to handler. In the handler, what 34 fills the header, the adapter and
 * the list listeners, and 35 swaps the spinner for a reload link. Pulling up calls loadCommentPage
 * with the last comment's time, and its result comes back as what 36 to be appended to
 * commentList. Sending goes through NewHotNetUtil.addNewsComment with the same handler, and cases
 * 55, 56 and 67 handle the post result and reply selection; newsId, newsEntity and replyCommentId
 * are shared state these steps read and set.
 */
package com.dralelix.android.ycpai.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.model.KitResponseBean;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.newhot.NewsCommentListAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewsComment;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.net.NetFrameWork.apache.ApacheManager;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述： 消息中心新闻评论列表页面
 */

public class NewsCommentListForMsgActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Full-screen spinner shown until the first load ends; after a failure reloadText takes its
     * place, and a 400 answer also hides addCommentLayout.
     */
    RelativeLayout loadingLayout;//加载页面
    TextView reloadText;
    RelativeLayout addCommentLayout;

    //评论列表相关参数
    PullToRefreshListView commentListView;
    NewsCommentListAdapter commentAdapter;
    /**
     * Backing list given to the adapter in case 34; case 36 appends to this same list, so
     * notifyDataSetChanged is enough to show the new rows. It stays null until the first load
     * succeeds.
     */
    List<NewsComment> commentList;
    /**
     * Null until case 34, so the send branch of onClick treats a missing entity the same as
     * comments being disabled.
     */
    NewsDetail.NewsEntity newsEntity;
    /**
     * Set from the loaded news in case 34 and 0 before that; used as contentId for paging and as
     * the target of a new comment.
     */
    int newsId;
    //标题栏
    private ImageView leftButton;
    private TextView mainTitleText;
    private ImageView rightButton;
    //页面显示元素
    TextView channelText;
    TextView titleText;
    TextView releaseDateText;
    TextView sourceText;
    LoadingDialog loadingDialog;
    //相应空视图

    private ImageView emptyImage;

    //添加评论相关参数
    RelativeLayout inputBackground;//添加评论弹出框背景
    EditText commentEdit;
    String draftText;
    private String commentText;
    /**
     * Shared limit for the length check in onClick and for the input hint; a trimmed text of 151
     * characters is rejected, while 150 passes.
     */
    private static int maxCommentLength = 150;
    /**
     * Null means a top-level comment; case 67 sets it to the chosen comment's id, and a successful
     * post or Back clears it.
     */
    String replyCommentId;
    /**
     * Id from the launching Intent, 0 when the extra is missing; it forms the path of the
     * loadComments request.
     */
    private int msgReceiveId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_comment_list;
    }

    @Override
    public void initView(View v) {
        // The first three views come from the inflated root v, the rest from the activity's
        // content view.
        loadingLayout = (RelativeLayout) v.findViewById(R.id.rl_loading);
        reloadText = (TextView) v.findViewById(R.id.tv_reload);
        addCommentLayout = (RelativeLayout) v.findViewById(R.id.rl_news_comment_list_addcoment);

        leftButton = (ImageView) findViewById(R.id.iv_left);
        mainTitleText = (TextView) findViewById(R.id.tv_main_title);
        rightButton = (ImageView) findViewById(R.id.iv_right);

        channelText = (TextView) findViewById(R.id.tv_news_comment_list_channel);
        titleText = (TextView) findViewById(R.id.tv_news_comment_list_title);
        releaseDateText = (TextView) findViewById(R.id.tv_news_comment_list_releaseDate);
        sourceText = (TextView) findViewById(R.id.tv_news_comment_list_source);
        commentListView = (PullToRefreshListView) findViewById(R.id.lv_news_comment_list);
        commentEdit = (EditText) findViewById(R.id.et_addcomment);
        emptyImage = (ImageView) findViewById(R.id.iv_news_comment_list_empty);
        inputBackground = (RelativeLayout) findViewById(R.id.rl_news_comment_list_background);

        registerForContextMenu(commentListView);
        // The empty image replaces the list whenever the adapter has no rows.
        commentListView.setEmptyView(emptyImage);
        // Start in the loading state: spinner on, list and reload link hidden, until handler case
        // 34 or 35 decides what to show.
        loadingLayout.setVisibility(View.VISIBLE);
        commentListView.setVisibility(View.GONE);
        reloadText.setVisibility(View.GONE);
        reloadText.setOnClickListener(this);

        leftButton.setOnClickListener(this);
        rightButton.setVisibility(View.GONE);
        mainTitleText.setText("评论");
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {
        msgReceiveId = getIntent().getIntExtra("msgReceiveId", 0);
        loadComments();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {

    }

    /**
     * Fetches the news and its first comments for msgReceiveId, sending the user's token, and
     * reports through handler. Status 200 posts what 34 with the NewsDetail, 400 hides the spinner
     * and comment bar in place, and any other status, failure or error posts 35.
     */
    @SuppressWarnings("unchecked")
    final void loadComments() {
        final Message message = new Message();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("token", UserHelper.getUserUid(this, false));
        StringBuilder strb = new StringBuilder();
        strb.append("https://comments.example/appMobile/mobile/v030001/messages/");
        // The path is built from msgReceiveId, so id 12 gives messages/12/newsComment.
        strb.append(msgReceiveId + "/newsComment");
        MApplication.getNetClient().request(null, strb.toString(), paramMap,
                new ResultCallback<KitResponseBean<NewsDetail>>() {
                    @Override
                    public void onSuccess(KitResponseBean<NewsDetail> beans) {
                        int statusCode = beans.getStatusCode();
                        beans.getUserMsg();
                        String userMsg = beans.getUserMsg();
                        //请求成功  返回内容
                        if (200 == statusCode) {
                            message.what = 34;
                            message.obj = beans.getData();
                        } else if (400 == statusCode) {
                            if (loadingLayout.getVisibility() == View.VISIBLE) {
                                loadingLayout.setVisibility(View.GONE);
                            }
                            addCommentLayout.setVisibility(View.GONE);
                            AlertUtil.showShortToast(userMsg);
                        } else {
                            AlertUtil.showShortToast(userMsg);
                            message.what = 35;
                        }
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onFailure() {
                        CommonLog.logDebug(this.getClass(), "请求失败");
                        AlertUtil.showShortToast(NewsCommentListForMsgActivity.this.getString(R.string.check_network));
                        message.what = 35;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onError(Exception e, String error) {
                        CommonLog.logDebug(this.getClass(), "发生错误:" + e.getMessage());
                        AlertUtil.showShortToast(NewsCommentListForMsgActivity.this.getString(R.string.check_network));
                        message.what = 35;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * Requests a page of comments for newsId keyed by pullTime. A resultCode of 200 turns the
     * comment array into NewsComment objects with Gson and posts them as what 36, 204 means no
     * more data, and any other code or a JSON parse error posts 35.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    private void loadCommentPage(final String pullTime) {
        final Message message = new Message();
        String strUrl;

        final List<NewsComment> pullCommentList = new ArrayList<>();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("contentId", "" + newsId);
        paramMap.put("pullTimeStr", pullTime);
        strUrl = "/content/viewComment.do";
        ApacheManager.getInstance(this).request(null, strUrl, paramMap, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonResults = new JSONObject(data);
                    String code = jsonResults.getString("resultCode");
                    String msg = jsonResults.getString("resultMsg");
                    if ("200".equals(code)) {
                        String commentJson = jsonResults.getString("comment");
                        JSONArray array = new JSONArray(commentJson);
                        int len = array.length();
                        for (int i = 0; i < len; i++) {
                            NewsComment comment = NetworkUtil.getGson().fromJson(array.get(i).toString(), NewsComment.class);
                            pullCommentList.add(comment);
                        }
                        // Only paging calls carry a pull time; with an empty pullTime the parsed
                        // list is dropped and nothing is posted.
                        if (CommonUtil.isNotEmpty(pullTime)){
                            message.what = 36;
                            message.obj = pullCommentList;
                            handler.sendMessage(message);
                        }

                    } else if ("204".equals(code)) {
                        if (CommonUtil.isNotEmpty(pullTime)){
                            AlertUtil.showShortToast(NewsCommentListForMsgActivity.this.getString(R.string.no_more_data));
                        }
                        // A 204 answer sends no message, so the spinner is hidden here directly.
                        if (loadingLayout.getVisibility() == View.VISIBLE) {
                            loadingLayout.setVisibility(View.GONE);
                        }
                    } else {
                        AlertUtil.showShortToast(msg);
                        message.what = 35;
                        handler.sendMessage(message);
                    }

                } catch (JSONException e) {
                    // A body that is not valid JSON is handled like a network failure.
                    CommonLog.logDebug(this.getClass(), "发生错误");
                    AlertUtil.showShortToast(NewsCommentListForMsgActivity.this.getString(R.string.check_network));
                    message.what = 35;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure() {
                CommonLog.logDebug(this.getClass(), "请求失败");
                AlertUtil.showShortToast(NewsCommentListForMsgActivity.this.getString(R.string.check_network));
                message.what = 35;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e, String error) {
                CommonLog.logDebug(this.getClass(), "发生错误:" + e.getMessage());
                AlertUtil.showShortToast(NewsCommentListForMsgActivity.this.getString(R.string.check_network));
                message.what = 35;
                handler.sendMessage(message);
            }
        });
    }


    /**********************************handleMessage定义************************************************************/
    @SuppressWarnings("unchecked")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 34:

                    // First load succeeded: hide the spinner, fill the header from the news entity
                    // and install a fresh adapter over the returned comment list. A later
                    // loadComments repeats this, replacing the adapter and listeners.
                    loadingLayout.setVisibility(View.GONE);
                    commentListView.setVisibility(View.VISIBLE);
                    NewsDetail detail = (NewsDetail) msg.obj;
                    newsEntity = detail.getNews();
                    newsId = newsEntity.getNewsId();
                    channelText.setText(newsEntity.getChannelName());
                    titleText.setText(newsEntity.getTitle());
                    releaseDateText.setText(newsEntity.getPublishTime());
                    sourceText.setText(newsEntity.getSource());

                    commentList = detail.getCommentList();
                    commentAdapter = new NewsCommentListAdapter(NewsCommentListForMsgActivity.this, commentList);
                    commentListView.setAdapter(commentAdapter);

                    commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // List positions are one above commentList indexes (position 1 is
                            // commentList.get(0)), so the popup receives position-1 and case 67
                            // uses that value unchanged.
                            NewsComment comment = commentList.get(position - 1);
                            String commentContent;
                            // A reply shows its own text followed by the parent author and parent
                            // text, joined by " || ".
                            if (CommonUtil.isNotEmpty(comment.getParentCommentText())){
                                commentContent = comment.getCommentText() + " || "+comment.getParentUserNickName()+":"+comment.getParentCommentText();
                            }else {
                                commentContent = comment.getCommentText();
                            }

                            CommonUsePopupWindow.getInstance(NewsCommentListForMsgActivity.this).showCommentMenu(addCommentLayout, handler,position-1,
                                    commentContent,"1","" + comment.getContentId(),getWindowManager());
                        }
                    });
                    //下拉到底部时触发
                    commentListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void onUpdateStart() {
                        }

                        @Override
                        public void updateBackground() {
                            // The last loaded comment's time is the paging cursor; nothing is
                            // requested while the list is null or empty.
                            if (commentList != null && commentList.size() != 0) {
                                String strPullTime = commentList.get(commentList.size() - 1).getCommentTime();
                                loadCommentPage(strPullTime);
                            }
                        }

                        @Override
                        public void updateUI() {

                        }
                    });
                    break;


                case 35:
                    // Any load failure ends here: the spinner goes away and the reload link lets
                    // the user retry.
                    loadingLayout.setVisibility(View.GONE);
                    reloadText.setVisibility(View.VISIBLE);
                    break;

                case 36:
                    // Appends the page at the end (index equals size) and nudges the list by 6
                    // pixels; scrollListBy exists only from API 19 (KitKat), hence the version
                    // check.
                    int index = commentList.size();
                    commentList.addAll(index, (List<NewsComment>) msg.obj);
                    commentAdapter.notifyDataSetChanged();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        commentListView.scrollListBy(6);
                    break;

                case 55:
                    // Post succeeded: clear the input and reply target, reload the whole list so
                    // the new comment appears, and report RESULT_OK to the caller.
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.commit_comment_success));
                    commentEdit.setText("");
                    draftText = "";
                    loadComments();
                    commentListView.scrollTo(0,0);
                    inputBackground.setVisibility(View.GONE);
                    InputUtil.hideKeyboard(commentEdit);
                    commentEdit.setHint("输入字数不超过"+maxCommentLength+"字");
                    replyCommentId = null;
                    setResult(RESULT_OK);
                    break;
                case 56:
                    // Post failed: show msg.obj when it holds text, otherwise the generic network
                    // message.
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    String errMsg = (String) msg.obj;
                    if(CommonUtil.isNotEmpty(errMsg)){
                        AlertUtil.showShortToast(errMsg);
                    }else{
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    break;
                case 67:
                    // Reply chosen from the popup menu: msg.obj holds the commentList index, and
                    // that comment's id and nickname become replyCommentId and the hint.
                    int position = (int) msg.obj;
                    NewsComment comment = commentList.get(position);
                    replyCommentId = comment.getCommentId();
                    commentEdit.setHint("回复"+comment.getCommentUserNickName()+":");
                    InputUtil.showKeyboard(commentEdit);
                    inputBackground.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_news_comment_list_root:
                InputUtil.hideKeyboard(commentEdit);
                break;
            case R.id.rl_news_comment_list_background:
                InputUtil.hideKeyboard(commentEdit);
                inputBackground.setVisibility(View.GONE);
                break;
            case R.id.et_addcomment:
                inputBackground.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_comment_sendcomment:
                // Checks run in order: login, news loaded and open to comments, non-blank text,
                // length, then the user's own comment ban. Only when all pass is the blocking
                // dialog shown and the request sent, with replyCommentId null for a top-level
                // comment.
                commentText = commentEdit.getText().toString().trim();
                if (UserHelper.checkLogin(this)) {
                    if (newsEntity == null || newsEntity.isCommentDisabled()){
                        AlertUtil.showShortToast(getString(R.string.comment_unable));
                        return;
                    }
                    if ("".equals(commentText)) {
                        AlertUtil.showShortToast(getString(R.string.comment_blank));
                        return;
                    }
                    if (commentText.length() > maxCommentLength) {
                        AlertUtil.showShortToast("评论内容请勿超过"+ maxCommentLength +"字");
                        return;
                    }
                    if (UserHelper.isCommentDisabled(this)) {
                        AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                        return;
                    }
                    loadingDialog = new LoadingDialog(this, "正在评论", R.style.DialogTheme);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    if (draftText == null)
                        draftText = "";
                    //发送评论
                    NewHotNetUtil.addNewsComment(handler,newsId,replyCommentId,UserHelper.getUserUid(this, false), commentText);
                } else {
                    // Not logged in: open the login screen in login mode instead of sending.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }
                break;
            case R.id.tv_reload:
                // Return to the loading state and repeat the first request.
                loadingLayout.setVisibility(View.VISIBLE);
                reloadText.setVisibility(View.GONE);
                loadComments();
                break;
            case R.id.iv_left:
                InputUtil.hideKeyboard(commentEdit);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (inputBackground.getVisibility() == View.VISIBLE) {
            inputBackground.setVisibility(View.GONE);
            commentEdit.setHint("输入字数不超过" + maxCommentLength + "字");
            commentEdit.setText("");
            replyCommentId = null;
        } else {
            finish();
        }
    }


}
