/*
 * Shows one help request and its comments, opened from a message, and lets the user page through
 * comments, reply, share and favourite the request. initData reads msgReceiveId from the Intent
 * and starts getHelpDetailFromWeb. That request's callback posts codes 37 (fill the header and
 * build the list), 38 (show the reload prompt) or 39 (append a page) to handler, which does all
 * the view work. The helpId that 37 stores is then used by the favourite, paging, share and
 * comment-posting requests. Fragments of the "me" screen register through the setters and are
 * notified after a favourite changes or a comment is posted.
 */
package com.dralelix.android.ycpai.activity.reporter;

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
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.AddCommentWithPictureActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.HelpDetailOldAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.fragment.FragmentCollectionList;
import com.dralelix.android.ycpai.fragment.FragmentMe;
import com.dralelix.android.ycpai.fragment.FragmentMyHelpList;
import com.dralelix.android.ycpai.model.HelpComment;
import com.dralelix.android.ycpai.model.ReporterHelp;
import com.dralelix.android.ycpai.model.ReporterHelpPicture;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：sos详情界面
 */
public class ReporterHelpDetailForMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 消息接收Id
     */
    private int msgReceiveId;

    private TextView locationTv;
    private TextView titleTv;
    private TextView reloadTv;

    private PullToRefreshListView commentsListView;

    private RelativeLayout helpDetailTopRl;

    private ImageView favoriteIv;
    private RelativeLayout newsShareRl;

    /**
     * Empty when the user is not logged in; it is read again from preferences before the favourite
     * requests, since the user may log in while this screen is open.
     */
    private String userId;
    /**
     * Set from the loaded help in case 37; the share button reads help.getShareUrl() directly
     * instead.
     */
    private String shareUrl;

    /**
     * Null until a successful detail load reaches case 37, which reads it;
     * toAddHelpCommentActivity returns early while it is null.
     */
    private ReporterHelp help;
    /**
     * Scratch object that each parse loop overwrites, so after a load it holds the last parsed
     * comment.
     */
    private HelpComment helpComment;
    /**
     * Backs the adapter: case 37 replaces it with a freshly loaded list and case 39 appends later
     * pages to it.
     */
    private List<HelpComment> helpCommentList;
    private HelpDetailOldAdapter helpDetailAdapter;

    private CircularImageView userHeadIv;
    private TextView userNameTv;
    private TextView releaseDateTv;

    private RelativeLayout addCommentGuideRl;
    /**
     * 加载布局
     */
    private RelativeLayout loadingRl;

    /**
     * 新增评论输入框
     */
    private EditText addCommentEt;
    private RelativeLayout addcomentRl;

    /**
     * Stays 0 until case 37 copies it from help; the share button uses 0 to mean nothing is loaded
     * yet.
     */
    private int helpId;

    /**
     * Set to true by a 200 from hasCollect or postCollect and to false by a 200 from
     * removeCollection; the favourite button reads it to choose which request to send.
     */
    private boolean isCollect = false;
    /**
     * Callbacks from the "me" fragments, set in initData; each may be null, so every call site
     * checks it first.
     */
    OnRefreshCollectionListListener onRefreshCollectionListListener;
    OnRefreshRemoveCollectionListListener onRefreshRemoveCollectionListListener;
    OnRefreshCollectHelpListCommentsListener onRefreshCollectHelpListCommentsListener;
    OnRefreshMyHelpListCommentsListener onRefreshMyHelpListCommentsListener;

    /**
     * 返回布局
     */
    @Override
    public int getLayoutId() {
        // Supplies the layout that initView reads its views from.
        return R.layout.activity_reporter_help_detail;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    public void initView(View view) {
        helpDetailTopRl = (RelativeLayout) findViewById(R.id.rl_help_detail_top);
        setImmerseLayout(helpDetailTopRl);
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv = (TextView) findViewById(R.id.tv_reload);

        addCommentGuideRl = (RelativeLayout) findViewById(R.id.rl_help_detail_guide_addComment);

        userHeadIv = (CircularImageView) findViewById(R.id.iv_help_detail_userHead);
        userNameTv = (TextView) findViewById(R.id.tv_help_detail_username);
        releaseDateTv = (TextView) findViewById(R.id.tv_help_detail_date);
        locationTv = (TextView) findViewById(R.id.tv_help_detail_address);
        titleTv = (TextView) findViewById(R.id.tv_help_detail_title);

        commentsListView = (PullToRefreshListView) findViewById(R.id.lv_help_detail_comment_list);

        newsShareRl = (RelativeLayout) findViewById(R.id.rl_reporter_detail_bottom_share);
        favoriteIv = (ImageView) findViewById(R.id.iv_favorite);
        // Registers the comment list for a context menu.
        registerForContextMenu(commentsListView);
        loadingRl.setVisibility(View.VISIBLE);
        commentsListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);
    }


    /**
     * 业务操作
     *
     * @param mContext
     */

    @Override
    public void initData(final Context mContext, Bundle savedInstanceState) {
        // The preference defaults to true, so the guide overlay shows until the user taps it once;
        // that tap stores false.
        if (SharedPreferencesUtils.getBoolean2(this,
                "guide", "addHelpComment", true)) {
            addCommentGuideRl.setVisibility(View.VISIBLE);
            // Translucent black, so the screen stays visible behind the guide.
            addCommentGuideRl.setBackgroundColor(0x60000000);

        }
        userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        Intent intent = getIntent();
        // Read before getHelpDetailFromWeb, which sends it as a request parameter.
        msgReceiveId = intent.getIntExtra("msgReceiveId", 0);
        getHelpDetailFromWeb();

        // Runs only when the main screen's fragmentMe exists; slot 1 of FragmentMe.fragments is
        // cast to FragmentCollectionList for three listeners and slot 2 to FragmentMyHelpList for
        // the "my help" refresh.
        if (MainActivity.fragmentMe != null) {
            setOnRefreshHelpListListener((FragmentCollectionList) FragmentMe.fragments.get(1));
            setOnRefreshRemoveHelpListListener((FragmentCollectionList) FragmentMe.fragments.get(1));
            setOnRefreshCollectHelpCommentsListListener((FragmentCollectionList) FragmentMe.fragments.get(1));
            setOnRefreshMyHelpCommentsListListener((FragmentMyHelpList) FragmentMe.fragments.get(2));
        }
    }

    /**
     * Asks the server whether this user has favourited helpId; 200 means yes, and any other code,
     * a null result or a parse failure shows the unfilled icon.
     */
    private void hasCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("helpId", helpId + "");
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/help/hasCollect.do", params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {
                        // A null result shows the unfilled icon, while the "network_disenable"
                        // result leaves the icon as it is.
                        if (result == null) {
                            favoriteIv.setImageResource(R.mipmap.btn_favorite_disabled);
                        } else {
                            if (!result.equals("network_disenable")) {
                                try {
                                    JSONObject resultJSON = new JSONObject(result);
                                    String resultCode = resultJSON.getString("resultCode");
                                    String resultMsg = resultJSON.getString("resultMsg");
                                    if ("200".equals(resultCode)) {
                                        // Only ever sets true here; a non-200 reply changes the
                                        // icon but leaves isCollect as it is.
                                        isCollect = true;
                                        favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                                    } else {
                                        favoriteIv.setImageResource(R.mipmap.btn_favorite_disabled);
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    favoriteIv.setImageResource(R.mipmap.btn_favorite_disabled);
                                }

                            }
                        }
                    }
                }
        );
    }

    /**
     * Sent after onClick has already shown the unfilled icon; a failure puts the filled icon back,
     * so the icon matches the server state.
     */
    private void removeCollection() {
        Map<String, String> params = new HashMap<>();
        params.put("helpId", helpId + "");
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/help/removeCollection.do", params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {

                        // A null or "network_disenable" result means the removal did not happen,
                        // so the filled icon is restored and isCollect stays true.
                        if (result == null || result.equals("network_disenable")) {
                            favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                        } else {
                            if (!result.equals("network_disenable")) {
                                try {
                                    JSONObject resultJSON = new JSONObject(result);
                                    String resultCode = resultJSON.getString("resultCode");
                                    String resultMsg = resultJSON.getString("resultMsg");
                                    if ("200".equals(resultCode)) {
                                        AlertUtil.showShortToast("已取消收藏");
                                        // On success the icon is already unfilled from onClick, so
                                        // only the flag and the collection-list listener are
                                        // updated.
                                        isCollect = false;
                                        if (onRefreshRemoveCollectionListListener != null) {
                                            onRefreshRemoveCollectionListListener.onRefreshRemoveCollectionList();
                                        }
                                    } else {
                                        AlertUtil.showShortToast(resultMsg);
                                        favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Loads the help and its first comments for msgReceiveId and passes them to handler as code
     * 37; failures either show the reload prompt directly or post 38.
     */
    private void getHelpDetailFromWeb() {
        // One Message per request, captured by the callback and sent at most once.
        final Message msg = new Message();
        final List<HelpComment> helpCommentTempList = new ArrayList<>();
        helpComment = new HelpComment();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("msgReceiveId", msgReceiveId + "");
        NetWorkUtil.postRequest(this, "/message/viewHelpCommentMsg.do", params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {
                        if (result == null) {
                            CommonLog.logDebug(getClass(), "获取评论失败");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            loadingRl.setVisibility(View.GONE);
                            reloadTv.setVisibility(View.VISIBLE);
                        } else {
                            if (result.equals("network_disenable")) {
                                AlertUtil.showShortToast(getString(R.string.check_network));
                                // Posts 38 only while the loading spinner is visible, so a failure
                                // after content is shown does not replace it with the reload
                                // prompt.
                                if (loadingRl.getVisibility() == View.VISIBLE) {
                                    msg.what = 38;
                                    handler.sendMessage(msg);
                                }
                            } else {

                                try {
                                    JSONObject resultJSON = new JSONObject(result);
                                    String resultCode = resultJSON.getString("resultCode");
                                    String resultMsg = resultJSON.getString("resultMsg");
                                    if ("200".equals(resultCode)) {
                                        String helpStr = resultJSON.getString("reporterHelp");
                                        // Stored in the field before code 37 is posted, because
                                        // case 37 reads help rather than the message.
                                        help = NetWorkUtil.getGson().fromJson(helpStr, ReporterHelp.class);
                                        CommonLog.logDebug(getClass(), "help:" + help);
                                        String commentString = resultJSON.getString("comment");
                                        JSONArray commentArray = new JSONArray(commentString);

                                        // Parses each array element with Gson into its own
                                        // HelpComment, in server order, into the temporary list
                                        // that becomes msg.obj.
                                        for (int i = 0; i < commentArray.length(); ++i) {
                                            helpComment = NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), HelpComment.class);
                                            helpCommentTempList.add(helpComment);
                                            CommonLog.logDebug(getClass(), "helpComment:" + helpComment);
                                        }
                                        msg.what = 37;
                                        msg.obj = helpCommentTempList;
                                        handler.sendMessage(msg);
                                    } else if ("400".equals(resultCode)) {
                                        if (loadingRl.getVisibility() == View.VISIBLE) {
                                            loadingRl.setVisibility(View.GONE);
                                        }
                                        newsShareRl.setVisibility(View.GONE);
                                        AlertUtil.showShortToast(resultMsg);
                                    } else {
                                        AlertUtil.showShortToast(resultMsg);
                                        msg.what = 38;
                                        handler.sendMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CommonLog.logDebug(getClass(), "发生错误");
                                    AlertUtil.showShortToast(getString(R.string.check_network));
                                    loadingRl.setVisibility(View.GONE);
                                    reloadTv.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                });
    }

    /**
     * Fetches comments for helpId after pullTimeStr; a blank or null time reloads from the start
     * (code 37) and a non-blank time fetches the next page (code 39).
     */
    private void getMoreCommentListFromWeb(final String pullTimeStr) {
        final Message msg = new Message();
        final List<HelpComment> helpCommentTempList = new ArrayList<>();
        // Overwrites the shared scratch comment, as getHelpDetailFromWeb does.
        helpComment = new HelpComment();
        Map<String, String> params = new HashMap<>();
        params.put("helpId", helpId + "");
        params.put("pullTimeStr", pullTimeStr);
        NetWorkUtil.postRequest(this, "/help/viewComment.do", params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {
                        if (result == null) {
                            CommonLog.logDebug(getClass(), "获取评论失败");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            loadingRl.setVisibility(View.GONE);
                            reloadTv.setVisibility(View.VISIBLE);
                        } else {
                            if (result.equals("network_disenable")) {
                                AlertUtil.showShortToast(getString(R.string.check_network));
                                if (loadingRl.getVisibility() == View.VISIBLE) {
                                    msg.what = 38;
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

                                        for (int i = 0; i < commentArray.length(); ++i) {
                                            helpComment = NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), HelpComment.class);
                                            helpCommentTempList.add(helpComment);
                                            CommonLog.logDebug(getClass(), "helpComment:" + helpComment);
                                        }
                                        // For example, a pull-up passing the last comment's time
                                        // posts 39 to append, while onActivityResult passes null
                                        // and posts 37 to rebuild the list.
                                        if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
                                            msg.what = 39;
                                            msg.obj = helpCommentTempList;
                                            handler.sendMessage(msg);
                                        } else {
                                            msg.what = 37;
                                            msg.obj = helpCommentTempList;
                                            handler.sendMessage(msg);
                                        }
                                    } else if ("204".equals(resultCode)) {
                                        if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
                                            AlertUtil.showShortToast(getString(R.string.nomore_data));
                                        } else {
                                            AlertUtil.showShortToast(getString(R.string.nomore_comments));
                                            msg.what = 37;
                                            msg.obj = helpCommentTempList;
                                            handler.sendMessage(msg);
                                        }
                                    } else {
                                        AlertUtil.showShortToast(resultMsg);
                                        msg.what = 38;
                                        handler.sendMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CommonLog.logDebug(getClass(), "发生错误");
                                    AlertUtil.showShortToast(getString(R.string.check_network));
                                    loadingRl.setVisibility(View.GONE);
                                    reloadTv.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                });
    }


    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread; the network callbacks post to it for all view work.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 37 fills the header from the help field, builds a new adapter over msg.obj
                // and installs the click and pull-up handlers; it runs after both the first load
                // and a reload after posting a comment.
                case 37:
                    loadingRl.setVisibility(View.GONE);
                    commentsListView.setVisibility(View.VISIBLE);
                    // Copied here so that later paging, favourite, share and comment requests
                    // address the loaded help.
                    helpId = help.getHelpId();

                    String userHead = help.getUserHeadImg(); //处理图片地址
                    if (CommonUtil.isNoBlankAndNoNull(userHead)) {
                        MApplication.getImageLoader().displayImage(userHead, userHeadIv);
                    }
                    userNameTv.setText(help.getUserNickName());
                    if (CommonUtil.isNoBlankAndNoNull(help.getPublishTime())) {
                        // Takes the first ten characters of the publish time, so it expects the
                        // server string to be at least that long.
                        releaseDateTv.setText(help.getPublishTime().substring(0, 10));
                    }

                    locationTv.setVisibility(View.GONE);
                    titleTv.setText(help.getTitle());

                    shareUrl = help.getShareUrl();
                    // Checks the favourite state only for a logged-in user, re-reading userId in
                    // case the login happened after initData.
                    if (UserHelper.checkLogin(ReporterHelpDetailForMsgActivity.this)) {
                        userId = SharedPreferencesUtils.getString2(ReporterHelpDetailForMsgActivity.this, "login", "userId", "");
                        hasCollect();
                    }
                    // Unchecked cast: the 37 and 39 messages posted in this class carry a
                    // List<HelpComment>.
                    helpCommentList = (List<HelpComment>) msg.obj;
                    helpDetailAdapter = new HelpDetailOldAdapter(getContext(), help, helpCommentList);
                    commentsListView.setAdapter(helpDetailAdapter);
                    commentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // The clicked position is offset by two before indexing, so position 2
                            // opens a reply to helpCommentList.get(0).
                            HelpComment helpComment = helpCommentList.get(position - 2);
                            // Replies to the tapped comment, passing its id as parent and an
                            // atText built as "||" + nickname + ":" + comment text.
                            toAddHelpCommentActivity(helpComment.getCommentId(), "||" + helpComment.getCommentUserNickName()
                                    + ":" + helpComment.getCommentText());
                        }
                    });
                    commentsListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void updateUI() {

                        }

                        /**
                         * 后台更新任务
                         */
                        @Override
                        public void updateBackground() {
                            // Pages only when at least one comment is loaded, using the last
                            // comment's time as the cursor for the next page.
                            if (helpCommentList != null && helpCommentList.size() != 0) {

                                CommonLog.logDebug(getClass(), "1 执行updateBackground");
                                getMoreCommentListFromWeb(helpCommentList.get(helpCommentList.size() - 1).getCommentTime());
                            }
                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });
                    break;
                // Code 38 swaps the spinner for the reload prompt; tapping it calls
                // getHelpDetailFromWeb again.
                case 38:
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;

                // Code 39 appends a page at the end of the existing list and refreshes the adapter
                // without rebuilding the header.
                case 39:
                    //进行数据填充
                    int index;
                    index = helpCommentList.size();
                    // Inserting at index size() is the same as appending, so earlier comments keep
                    // their positions.
                    helpCommentList.addAll(index, (List<HelpComment>) msg.obj);
                    helpDetailAdapter.notifyDataSetChanged();
                    // scrollListBy only exists from KitKat, so older devices skip the small scroll
                    // after a page is added.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        commentsListView.scrollListBy(6);
                    }
                    break;
            }
        }
    };

    /**
     * 界面重新展现后的逻辑
     */
    @Override
    public void initListeners() {

    }

    /**
     * 销毁
     */
    @Override
    public void initOthers() {

    }

    @Override
    public void onClick(View v) {
        // Calls BaseActivity's handler first, then handles this screen's view ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back: // 返回键
                finish();
                break;
            // Both the send bar and the comment icon start a top-level comment, with no parent id
            // or atText.
            case R.id.rl_help_detail_send: // 新增回复
                toAddHelpCommentActivity(null, null);
                break;
            case R.id.iv_comment: // 评论
                toAddHelpCommentActivity(null, null);
                break;
            case R.id.iv_share: // 分享
                // Shares only after case 37 has set helpId; the image is the first small picture's
                // path, or an empty string when there are none.
                if (helpId != 0) {
                    showSharePopupWindow(helpDetailTopRl, help.getShareUrl(), help.getTitle(), help.getHelpText(), (help.getMobileHelpSmallPicture() != null && help.getMobileHelpSmallPicture().size() != 0) ? help.getMobileHelpSmallPicture().get(0).getImgPath() : "", Constants.KitShareType.KIT_REPORTERHELP);
                }
                break;
            // Tapping the guide hides it and stores false, so initData will not show it again.
            case R.id.rl_help_detail_guide_addComment:
                SharedPreferencesUtils.putBoolean(this,
                        "guide", "addHelpComment", false);
                addCommentGuideRl.setVisibility(View.GONE);
                break;
            // Reverts to the loading state and fetches the detail again from the start.
            case R.id.tv_reload: // 重新加载
                reloadTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getHelpDetailFromWeb();
                break;
            case R.id.iv_favorite:
                if (UserHelper.checkLogin(this)) {
                    userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
                    // Changes the icon before the request is sent; removeCollection and
                    // postCollect restore it if the server call fails.
                    if (isCollect) {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite_disabled);
                        removeCollection();
                    } else {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                        postCollect();
                    }
                } else {
                    // A guest is sent to the login screen instead of toggling the favourite.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens the comment editor for helpId with an optional parent comment and quoted text; it
     * needs a logged-in user and a loaded help.
     */
    private void toAddHelpCommentActivity(String parentCommentId, String atText) {
        if (UserHelper.checkLogin(this)) {
            if (help == null) {
                return;
            }
            // Checked in this order: a closed help (status 2) with comments disabled gets the
            // "finished" message, and any other disabled help gets the general "no comments"
            // message.
            if (help.getStatus() == 2 && help.isCommentDisabled()) {
                AlertUtil.showShortToast("求助已经完结，暂不接受回复");
            } else if (help.isCommentDisabled()) {
                AlertUtil.showShortToast("暂不提供评论");
            } else {
                Intent intent = new Intent(getContext(), AddCommentWithPictureActivity.class);
                intent.putExtra(AddCommentWithPictureActivity.commentTypeKey, "AddHelpComment");
                intent.putExtra("helpId", helpId);
                intent.putExtra("parentCommentId", parentCommentId);
                intent.putExtra("atText", atText);

                // Request code 6 is what onActivityResult matches to refresh the comments after a
                // post.
                startActivityForResult(intent, 6);
            }

        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra(LoginActivity.loginOrRegister, "login");
            startActivity(intent);
        }
    }

    /**
     * Sent after onClick has already shown the filled icon; a failure puts the unfilled icon back,
     * and a 200 sets isCollect and notifies the collection-list listener.
     */
    private void postCollect() {
        Map<String, String> params = new HashMap<>();
        params.put("helpId", helpId + "");
        params.put("userId", userId);
        NetWorkUtil.postRequest(this, "/help/collect.do", params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {
                        // A null or "network_disenable" result means nothing was saved, so the
                        // unfilled icon is restored.
                        if (result == null || result.equals("network_disenable")) {
                            favoriteIv.setImageResource(R.mipmap.btn_favorite_disabled);
                        } else {
                            if (!result.equals("network_disenable")) {
                                try {
                                    JSONObject resultJSON = new JSONObject(result);
                                    String resultCode = resultJSON.getString("resultCode");
                                    String resultMsg = resultJSON.getString("resultMsg");
                                    if ("200".equals(resultCode)) {
                                        AlertUtil.showShortToast("已添加收藏");
                                        isCollect = true;
                                        if (onRefreshCollectionListListener != null) {
                                            onRefreshCollectionListListener.onRefreshCollectionList();
                                        }
                                    } else {
                                        AlertUtil.showShortToast(resultMsg);
                                        favoriteIv.setImageResource(R.mipmap.btn_favorite_disabled);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    favoriteIv.setImageResource(R.mipmap.btn_favorite_disabled);
                                }
                            }
                        }

                    }
                }
        );
    }

    /**
     * After the editor returns RESULT_OK for request 6, it reloads the comments and notifies both
     * comment-list listeners.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 发布评论后刷新评论列表
        if (resultCode == RESULT_OK && requestCode == 6) {
            // Scrolls near the top before the reload; case 37 then rebuilds the list, reusing the
            // help already stored in the field.
            commentsListView.scrollTo(0, 20);
            // Null selects the reload path in getMoreCommentListFromWeb, which posts 37 instead of
            // appending.
            getMoreCommentListFromWeb(null);
            if (onRefreshCollectHelpListCommentsListener != null) {
                onRefreshCollectHelpListCommentsListener.onRefreshCollectHelpListCommentsListener();
            }
            if (onRefreshMyHelpListCommentsListener != null) {
                onRefreshMyHelpListCommentsListener.onRefreshMyHelpListCommentsListenerr();
            }
        }
    }


    /**
     * Called from initData with the collection-list fragment; postCollect calls it after a
     * successful favourite.
     */
    public void setOnRefreshHelpListListener(OnRefreshCollectionListListener onRefreshCollectionListListener) {
        this.onRefreshCollectionListListener = onRefreshCollectionListListener;
    }

    /**
     * Called from initData with the collection-list fragment; removeCollection calls it after a
     * successful removal.
     */
    public void setOnRefreshRemoveHelpListListener(OnRefreshRemoveCollectionListListener onRefreshRemoveCollectionListListener) {
        this.onRefreshRemoveCollectionListListener = onRefreshRemoveCollectionListListener;
    }

    /**
     * Called from initData with the collection-list fragment; onActivityResult calls it after a
     * comment is posted.
     */
    public void setOnRefreshCollectHelpCommentsListListener(OnRefreshCollectHelpListCommentsListener onRefreshCollectHelpListCommentsListener) {
        this.onRefreshCollectHelpListCommentsListener = onRefreshCollectHelpListCommentsListener;
    }

    /**
     * Called from initData with the "my help" fragment; onActivityResult calls it after a comment
     * is posted.
     */
    public void setOnRefreshMyHelpCommentsListListener(OnRefreshMyHelpListCommentsListener onRefreshMyHelpListCommentsListener) {
        this.onRefreshMyHelpListCommentsListener = onRefreshMyHelpListCommentsListener;
    }

    /**
     * list刷新监听器
     */
    public interface OnRefreshCollectionListListener {
        void onRefreshCollectionList();
    }

    /**
     * Called after the server confirms a favourite was removed.
     */
    public interface OnRefreshRemoveCollectionListListener {
        void onRefreshRemoveCollectionList();
    }

    public interface OnRefreshHelpListCommentsListener {
        void onRefreshHelpListCommentsListener();
    }

    /**
     * Called after a comment is posted from this screen, so favourited-help lists can refresh.
     */
    public interface OnRefreshCollectHelpListCommentsListener {
        void onRefreshCollectHelpListCommentsListener();

    }

    /**
     * Called after a comment is posted from this screen, so the user's own help list can refresh.
     */
    public interface OnRefreshMyHelpListCommentsListener {
        void onRefreshMyHelpListCommentsListenerr();

    }


}
