/*
 * Activity opened from a message that shows one news item and its comments, and lets the user post
 * a new comment or a reply. It first loads the news content and the first page of comments by
 * msgReceiveId. Network callbacks hand their results to the handler as Message codes: 0x22 fills
 * the header and replaces the list, 0x23 shows the reload prompt, and 0x24 appends an older page.
 * Codes 12 and 13 carry the result of the sensitive-word check started by the send button, and
 * only a non-sensitive result leads to postComment. contentId is set only while 0x22 is handled,
 * so paging and posting rely on the first load having succeeded.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.NewsCommentListAdapter;
import com.dralelix.android.ycpai.model.NewsComment;
import com.dralelix.android.ycpai.model.NewsContent;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻评论界面
 *
 */
public class NewsCommentListForMsgActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bottom input bar; it is hidden for good when the message endpoint answers 400.
     */
    private RelativeLayout addComentRl;
    private ImageView leftIv;
    private TextView titleTv;
    private ImageView rightIv;
    private TextView channelTv;
    private TextView newsTitleTv;
    private PullToRefreshListView newsCommentListView;
    private EditText addCommentEt;
    private TextView releaseDateTv;
    private TextView sourceTv;
    /**
     * Filled by getNewsContentFromWeb on a 200 answer before 0x22 is sent; the 0x22 handler reads
     * it, including when the list is reloaded after posting.
     */
    private NewsContent newsContent;
    /**
     * Backing list shared with the adapter: replaced on each 0x22 and appended to on 0x24, so the
     * adapter must be notified after every change.
     */
    private List<NewsComment> newsCommentList;
    private NewsCommentListAdapter newsCommentListAdapter;
    private ImageView sendCommentIv;
    private RelativeLayout loadingRl;
    private TextView reloadTv;
    /**
     * Null until the first 0x22 is handled, because it is copied from newsContent there.
     */
    private String contentId;
    //楼主一级目录
    private String parentCommentId;
    //添加的评论内容
    private String addCommentText;
    //被回复评论的原始内容（格式：||昵称:评论内容）
    private String orginalCommentText;
    /**
     * Taken from the launching intent's "msgReceiveId" extra; it may be null if the extra is
     * absent.
     */
    private String msgReceiveId;

    @Override
    public int bindLayout() {
        return R.layout.activity_news_comment_list;
    }

    @Override
    public void initView(View view) {
        // The top bar is passed so the immersive layout can pad around it.
        setImmerseLayout(findViewById(R.id.rl_news_commentlist_top));
        //加载页面
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        //加载页面点重新加提示
        reloadTv = (TextView) view.findViewById(R.id.tv_reload);
        //底部评论布局
        addComentRl = (RelativeLayout) view.findViewById(R.id.rl_news_comment_addcoment);
        //左边图片
        leftIv = (ImageView) findViewById(R.id.iv_left);
        //标题
        titleTv = (TextView) findViewById(R.id.tv_main_title);
        //右边的图片
        rightIv = (ImageView) findViewById(R.id.iv_right);
        //新闻频道
        channelTv = (TextView) findViewById(R.id.tv_news_commentlist_channel);
        //新闻标题
        newsTitleTv = (TextView) findViewById(R.id.tv_news_commentlist_title);
        //发表日期
        releaseDateTv = (TextView) findViewById(R.id.tv_news_commentlist_releaseDate);
        //来源
        sourceTv = (TextView) findViewById(R.id.tv_news_commentlist_source);
        //评论列表
        newsCommentListView = (PullToRefreshListView) findViewById(R.id.lv_news_comment);
        //要添加的评论内容
        addCommentEt = (EditText) findViewById(R.id.et_news_addcomment);
        //发送评论的图片
        sendCommentIv = (ImageView) findViewById(R.id.iv_news_comment_sendcomment);
        // Send icon; its click starts login check, validation and the sensitive-word check.
        sendCommentIv.setOnClickListener(this);
        //注册长按事件
        registerForContextMenu(newsCommentListView);
        //设置下拉刷新
        newsCommentListView.isNeedPullDownRefresh(this);
        //显示加载页面
        loadingRl.setVisibility(View.VISIBLE);
        // Until the first answer arrives, only the loading overlay shows; 0x22 reveals the list
        // and 0x23 reveals the reload prompt.
        newsCommentListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);
        //给界面加上监听事件重新加载服务器数据
        reloadTv.setOnClickListener(this);
        //返回按钮的事件
        leftIv.setOnClickListener(this);
        // The right-hand icon is not used on this screen, and the title is fixed text.
        rightIv.setVisibility(View.GONE);
        titleTv.setText("评论");
        //控制键盘布局
        InputUtil.controlKeyboardLayout(findViewById(R.id.rl_news_commentlist_root), addComentRl);
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        //获取传递过来的msgReceiveId值
        msgReceiveId = getIntent().getStringExtra("msgReceiveId");
        // Also called again by the reload prompt and by pull-down refresh.
        getNewsContentFromWeb();
    }

    /**
     * Loads the news content and the first comment page for msgReceiveId. A 200 answer parses both
     * and sends 0x22. A 400 answer hides the overlay and the input bar and only toasts, sending no
     * message. Other codes, JSON errors and a null result send 0x23. A new Message is built on
     * each call because one Message object cannot be queued twice.
     */
    private void getNewsContentFromWeb() {
        final Message msg = new Message();
        final List<NewsComment> newsCommentTempList = new ArrayList<NewsComment>();//存放评论列表
        Map<String, String> params = new HashMap<String, String>();
        //拿出之前保存的userId
        String userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        params.put("userId", userId);
        params.put("msgReceiveId", msgReceiveId);
        String url = "/message/viewContentCommentMsg.do";
        NetWorkUtil.postRequest(this, url, params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (result.equals("network_disenable")) {
                        // During pull-down refresh the overlay is already gone, so a lost network
                        // sends nothing and the current list stays on screen.
                        if (loadingRl.getVisibility() == View.VISIBLE) {
                            msg.what = 0x23;
                            handler.sendMessage(msg);
                        }
                    } else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                // 解析数据
                                newsContent = NetWorkUtil.getGson().fromJson(resultJSON.getString("content"), NewsContent.class);
                                String commentString = resultJSON.getString("comment");
                                JSONArray commentArray = new JSONArray(commentString);
                                // Each array element is turned back into JSON text and parsed by
                                // Gson. An empty array still sends 0x22 with an empty list.
                                for (int i = 0; i < commentArray.length(); i++) {
                                    NewsComment newsComment = NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), NewsComment.class);
                                    newsCommentTempList.add(newsComment);
                                }
                                msg.what = 0x22;
                                msg.obj = newsCommentTempList;
                                handler.sendMessage(msg);
                            }else if("400".equals(resultCode)){
                                // After a 400 answer neither the list nor the reload prompt is
                                // shown; only the header area and toast remain.
                                if (loadingRl.getVisibility() == View.VISIBLE) {
                                    loadingRl.setVisibility(View.GONE);
                                }
                                addComentRl.setVisibility(View.GONE);
                                AlertUtil.showShortToast(resultMsg);
                            } else {
                                AlertUtil.showShortToast(resultMsg);
                                msg.what = 0x23;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            msg.what = 0x23;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    msg.what = 0x23;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Loads comments for contentId. A blank or null pullTimeStr means start over and sends 0x22,
     * which rebuilds the list. A non-blank value fetches older comments and sends 0x24 to append
     * them. 204 means no data: it toasts a message chosen by the same test and hides the overlay
     * without sending any message.
     */
    private void getCommentListFromWeb(String pullTimeStr) {
        final Message msg = new Message();
        final List<NewsComment> newsCommentTempList = new ArrayList<NewsComment>();//存放评论列表
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentId", contentId);
        //当前最后一条评论的时间，为空时重新加载
        params.put("pullTimeStr", pullTimeStr);
        String url = "/content/viewComment.do";
        NetWorkUtil.postRequest(this, url, params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (result.equals("network_disenable")) {
                        if (loadingRl.getVisibility() == View.VISIBLE) {
                            msg.what = 0x23;
                            handler.sendMessage(msg);
                        }
                    } else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                String commentString = resultJSON.getString("comment");
                                JSONArray commentArray = new JSONArray(commentString);
                                for (int i = 0; i < commentArray.length(); i++) {
                                    NewsComment newsComment = NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), NewsComment.class);
                                    newsCommentTempList.add(newsComment);
                                }
                                // Example: a pull-up passes the last comment's time, so the test
                                // is true and 0x24 is sent; postComment passes null, so 0x22 is
                                // sent.
                                if(CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
                                    msg.what = 0x24;
                                    msg.obj = newsCommentTempList;
                                    handler.sendMessage(msg);
                                }else {
                                    msg.what = 0x22;
                                    msg.obj = newsCommentTempList;
                                    handler.sendMessage(msg);
                                }
                            }else if("204".equals(resultCode)){
                                if(CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
                                    AlertUtil.showShortToast(getString(R.string.nomore_data));
                                }else {
                                    AlertUtil.showShortToast(getString(R.string.nomore_comments));
                                }
                                if (loadingRl.getVisibility() == View.VISIBLE) {
                                    loadingRl.setVisibility(View.GONE);
                                }
                            } else {
                                AlertUtil.showShortToast(resultMsg);
                                msg.what = 0x23;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            msg.what = 0x23;
                            handler.sendMessage(msg);
                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    msg.what = 0x23;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {

    }

    /**
     * Created on each valid send. It is dismissed in every outcome path of case 12/13 and of
     * postComment, since it cannot be cancelled by the user.
     */
    private LoadingDialog customDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_news_commentlist_root:
                //点击其他位置隐藏键盘
                InputUtil.hideKeyboard(addCommentEt);
                break;
            case R.id.iv_news_comment_sendcomment:
                //发表评论
                addCommentText = addCommentEt.getText().toString().trim();
                // The login check comes before validation; a logged-out user is sent to
                // LoginActivity in "login" mode and nothing is checked.
                if (SharedPreferencesUtils.checkLogin(this)) {
                    if ("".equals(addCommentText)) {
                        AlertUtil.showShortToast("请写下您的评论");
                    } else {
                        // The text is trimmed first, so surrounding spaces do not count. Example:
                        // 151 characters are rejected and 150 pass. A reply prefix filled in by
                        // tapping a comment counts toward the limit.
                        if (addCommentText.length() > 150) {
                            AlertUtil.showShortToast("评论内容请勿超过150字");
                        } else {
                            customDialog = new LoadingDialog(this, "正在评论", R.style.DialogTheme);
                            customDialog.setCancelable(false);
                            customDialog.show();
                            //敏感词判断
                            NetWorkUtil.checkSensitive(getContext(), addCommentText, handler);
                        }
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.LOGIN_OR_REGISTER, "login");
                    startActivity(intent);
                }
                break;
            case R.id.tv_reload:
                // Restores the loading state before repeating the full first load.
                loadingRl.setVisibility(View.VISIBLE);
                reloadTv.setVisibility(View.GONE);
                getNewsContentFromWeb();
                break;
            case R.id.iv_left:
                InputUtil.hideKeyboard(addCommentEt);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 提交评论到服务器
     */
    protected void postComment(String commentText) {
        // Posts the comment under contentId. parentCommentId is null for a top-level comment, or
        // the tapped comment's id for a reply. commentText is the whole trimmed field, including
        // any "||nick:text" prefix.
        Map<String, String> params = new HashMap<String, String>();
        params.put("contentId", contentId);
        params.put("parentCommentId", parentCommentId);
        //拿出之前保存的userId
        String userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        params.put("userId", userId);
        if (orginalCommentText == null)
            orginalCommentText = "";
        params.put("commentText", commentText);
        String url = "/content/comment.do";
        NetWorkUtil.postRequest(this, url, params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    // With no network only the dialog is closed; no toast is shown here.
                    if (result.equals("network_disenable")) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    } else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            CommonLog.logDebug(getClass(), "postComment--" + resultCode);
                            // On success the input and reply state are cleared so the next send is
                            // top-level. The list is reloaded from the start through 0x22, and
                            // RESULT_OK lets the launching screen see that a comment was posted.
                            if ("200".equals(resultCode)) {
                                addCommentEt.setText("");
                                orginalCommentText = "";
                                parentCommentId = null;
                                // 提交成功后刷新新闻评论数据
                                getCommentListFromWeb(null);
                                newsCommentListView.scrollTo(0, 0);
                                setResult(RESULT_OK);
                            } else {
                                AlertUtil.showShortToast(resultMsg);
                            }
                            // The dialog is closed for both success and error codes.
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                        }
                    }
                } else {
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    CommonLog.logDebug(getClass(), "请求失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }
        });
    }

    /**
     * Created with no looper argument, so messages run on the thread that builds the activity; all
     * view updates from callbacks pass through here.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x22:
                    //成功加载数据后的处理
                    //数据加载成功后把加载数据的页面删除并显示ListView
                    loadingRl.setVisibility(View.GONE);
                    newsCommentListView.setVisibility(View.VISIBLE);
                    // Paging and posting read contentId, which is set here.
                    contentId = newsContent.getContentId();
                    channelTv.setText(newsContent.getChannelName());
                    newsTitleTv.setText(newsContent.getTitle());
                    releaseDateTv.setText(newsContent.getPublishTime());
                    sourceTv.setText(newsContent.getAuthor());
                    newsCommentList = (List<NewsComment>) msg.obj;
                    newsCommentListAdapter = new NewsCommentListAdapter(NewsCommentListForMsgActivity.this, newsCommentList);
                    newsCommentListView.setAdapter(newsCommentListAdapter);
                    newsCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // The clicked position is one ahead of the data index; for
                                // example, position 1 selects newsCommentList.get(0).
                                NewsComment newsComment = newsCommentList.get(position - 1);
                                parentCommentId = newsComment.getCommentId();
                                // Marks the reply target and prefills the field. Example: nickname
                                // "Ann" with text "hi" gives "||Ann:hi". The user's reply is typed
                                // after this text, and the whole field is sent.
                                orginalCommentText = "||" + newsComment.getCommentUserNickName() + ":" + newsComment.getCommentText();
                                addCommentEt.setText(orginalCommentText);
                                //控制键盘的弹出
                                InputUtil.showKeyboard(addCommentEt);
                        }
                    });
                    newsCommentListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {

                        @Override
                        public void updateUI() {
                        }

                        @Override
                        public void updateBackground() {
                            // Pull-down repeats the full content load, so its answer arrives as
                            // 0x22 and replaces the list.
                            getNewsContentFromWeb();
                        }

                        @Override
                        public void onUpdateStart() {
                        }
                    });
                    newsCommentListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {

                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void updateBackground() {
                            // With no comments there is no last time to page from, so pull-up does
                            // nothing.
                            if (newsCommentList == null || newsCommentList.size() == 0) {
                                return;
                            }
                            // The oldest loaded comment's time acts as the paging cursor for the
                            // next page.
                            getCommentListFromWeb(newsCommentList.get(newsCommentList.size() - 1).getCommentTime());
                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });
                    break;
                //数据加载失败处理
                case 0x23:
                    // Shows the reload prompt, whose click restarts getNewsContentFromWeb.
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;
                case 0x24://上拉加载更多处理
                    int oldSize = newsCommentList.size();
                    // Inserting at index oldSize is the same as appending at the end.
                    newsCommentList.addAll(oldSize, (List<NewsComment>) msg.obj);
                    newsCommentListAdapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19; there the list is nudged 6 pixels so
                    // the new rows start to show.
                    if (Build.VERSION.SDK_INT >= 19) {
                        newsCommentListView.scrollListBy(6);
                    }
                    break;
                //敏感词判断走通用方法
                case 12:
                    // The payload is a Boolean; true blocks the post and closes the dialog.
                    boolean isSensitive = (Boolean) msg.obj;
                    if (isSensitive) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        AlertUtil.showShortToast(getString(R.string.sensitive_true));
                    } else {
                        //隐藏键盘
                        InputUtil.hideKeyboard(addCommentEt);
                        // Posts the text saved at click time, not what the field holds now.
                        postComment(addCommentText);
                    }
                    break;
                // The sensitive-word check failed to complete, so the send is dropped with a
                // network toast.
                case 13:
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    break;
            }
        }
    };

}
