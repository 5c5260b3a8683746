/*
 * Shows a reporter's help request and its comments when the screen is opened from a message. Both
 * are loaded with one POST keyed by the stored userId and the intent's msgReceiveId. Network
 * callbacks hand results to a Handler as message codes: 37 fills the header and rebuilds the
 * adapter and pull listeners, 38 shows the reload text, and 39 appends a further comment page.
 * Pull-down repeats the detail fetch, and pull-up pages by the last comment's time. The favorite
 * icon flips before the collect or remove request and reverts on failure, and listeners set in
 * doBusiness hear of collection and comment changes.
 */
package com.dralelix.android.ycpai.activity;

import android.app.Activity;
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
import com.dralelix.android.ycpai.adapter.HelpDetailAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.fragment.FragmentMe;
import com.dralelix.android.ycpai.model.HelpComment;
import com.dralelix.android.ycpai.model.ReporterHelp;
import com.dralelix.android.ycpai.model.ReporterHelpPicture;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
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
 * 记者请求帮助详情页面
 */
public class ReporterHelpDetailForMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the loaded help. It stays null until message 37 copies it from help, so the share
     * button and the collection and comment requests depend on a finished first load.
     */
    private String helpId;

    private String shareUrl;

    private RelativeLayout helpDetailTopRl;

    /*******************下面控件为加载中布局*********************/
    private RelativeLayout loadingRl;

    private TextView reloadTv;

    private RelativeLayout addCommentGuideRl;
    /*******************下面控件为顶部布局*********************/
    private CircularImageView userHeadIv;

    private TextView userNameTv;

    private TextView releaseDateTv;

    private TextView locationTv;

    private TextView titleTv;

    private PullToRefreshListView commentsListView;
    /*******************下面控件为底部布局*********************/
    private RelativeLayout newsShareRl;

    private ImageView favoriteIv;

    private EditText addCommentEt;

    private RelativeLayout addcomentRl;

    /**
     * Whether the current user has collected this help. hasCollect and postCollect set it on a 200
     * reply, removeCollection clears it on a 200 reply, and the favorite click reads it to choose
     * which request to send.
     */
    private boolean isCollect = false;

    private HelpDetailAdapter helpDetailAdapter;

    /**
     * The help parsed from the detail reply. toAddHelpCommentActivity returns early while it is
     * null, and the share click reaches it only after helpId is set from it.
     */
    private ReporterHelp help;
    /**
     * Scratch value reused by both fetch methods for each comment they parse; nothing else reads
     * it.
     */
    private HelpComment helpComment;
    /**
     * Comments backing the adapter. Each message 37 replaces it and message 39 extends it in
     * place, and both the item click and pull-up paging index into it.
     */
    private List<HelpComment> helpCommentList;

    /**
     * Read from the "login" preferences with "" as the default. It is reread after each successful
     * login check, so a login made from this screen is used by later requests.
     */
    private String userId;

    /**
     * Key of the message that opened this screen; it is sent with every detail fetch, including
     * pull-down refreshes.
     */
    private String msgReceiveId;

    @Override
    public int bindLayout() {

        return R.layout.activity_reporter_help_detail;
    }

    /**
     * Binds the views and starts in the loading state: the loading layout is shown, while the
     * comment list and reload text stay hidden until message 37 or 38 switches them.
     */
    @Override
    public void initView(View view) {

        /*******************下面控件为加载中布局*********************/
        helpDetailTopRl = (RelativeLayout) findViewById(R.id.rl_help_detail_top);
        setImmerseLayout(helpDetailTopRl);
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);

        reloadTv = (TextView) findViewById(R.id.tv_reload);
        addCommentGuideRl = (RelativeLayout) findViewById(R.id.rl_help_detail_guide_addComment);

        /*******************下面控件为顶部控件*********************/
        userHeadIv = (CircularImageView) findViewById(R.id.rl_help_detail_userhead);
        userNameTv = (TextView) findViewById(R.id.rl_help_detail_username);
        releaseDateTv = (TextView) findViewById(R.id.rl_help_detail_date);
        locationTv = (TextView) findViewById(R.id.rl_help_detail_address);
        titleTv = (TextView) findViewById(R.id.rl_help_detail_title);

        commentsListView = (PullToRefreshListView) findViewById(R.id.lv_help_detail_reply);

        /*******************下面控件为底部导航*********************/

        newsShareRl = (RelativeLayout) findViewById(R.id.rl_help_detail_bottom_share);
        favoriteIv = (ImageView) findViewById(R.id.iv_favorite);
        registerForContextMenu(commentsListView);
        loadingRl.setVisibility(View.VISIBLE);
        commentsListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);

    }


    /**
     * Shows the one-time comment guide, reads the user and message ids, and starts the detail
     * fetch. It then attaches the five listeners to fragments held statically by MainActivity, so
     * collection and comment changes made here refresh those lists.
     */
    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {

        // The guide overlay keeps showing until tapping it in onClick sets its
        // "guide"/"addHelpComment" flag to false. 0x60000000 paints it translucent black (alpha
        // 0x60 over black).
        if(SharedPreferencesUtils.getBoolean2(this, "guide", "addHelpComment",true)){
            addCommentGuideRl.setVisibility(View.VISIBLE);
            addCommentGuideRl.setBackgroundColor(0x60000000);
        }
        userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");

        msgReceiveId = getIntent().getStringExtra("msgReceiveId");

        getHelpDetailFromWeb();

        // setOnRefreshHelpListListener stores the collection-added listener and
        // setOnRefreshRemoveHelpListListener stores the collection-removed one; both go to the
        // collected-helps list fragment.
        FragmentMe fragmentMe = MainActivity.fragmentMe;
        setOnRefreshHelpListListener(fragmentMe.collectHelpListFragment);
        FragmentMe fragmentMe1 = MainActivity.fragmentMe;
        setOnRefreshRemoveHelpListListener(fragmentMe1.collectHelpListFragment);

        // The three comment-count listeners go to the reporter fragment, the collected-helps list
        // and the user's own helps list. They fire only from onActivityResult after the
        // add-comment screen returns.
        setOnRefreshHelpCommentsListListener(MainActivity.fragmentReporter);
        FragmentMe fragmentMe2 = MainActivity.fragmentMe;
        setOnRefreshCollectHelpCommentsListListener(fragmentMe2.collectHelpListFragment);
        FragmentMe fragmentMe3 = MainActivity.fragmentMe;
        setOnRefreshMyHelpCommentsListListener(fragmentMe3.myHelpListFragment);
    }


    /**
     * Dispatches on message codes sent by the fetch methods. Each request builds one Message and
     * sends it at most once, so a request produces at most one of these codes.
     */
    Handler handler = new Handler() {
        public void handleMessage(final Message msg) {

            switch (msg.what) {
                // Message 37 comes from the detail fetch and from a first-page comment fetch with
                // a null pullTimeStr. Both replace the list, adapter and pull listeners wholesale
                // rather than merging them.
                case 37:
                    loadingRl.setVisibility(View.GONE);
                    commentsListView.setVisibility(View.VISIBLE);
                    // helpId is taken here, so requests that send it (collect, comment paging, add
                    // comment) carry a value only after the first successful load.
                    helpId = help.getHelpId();

                    //设置头像
                    String userHead = help.getUserHeadImg();
                    if (CommonUtil.isNoBlankAndNoNull(userHead)) {
                        MApplication.getImageLoader().displayImage(userHead, userHeadIv);
                    }
                    userNameTv.setText(help.getUserNickName());
                    // Shows only the first ten characters of the publish time, so a non-blank
                    // value must be at least ten characters long.
                    if (CommonUtil.isNoBlankAndNoNull(help.getPublishTime())) {
                        releaseDateTv.setText(help.getPublishTime().substring(0, 10));
                    }
                    locationTv.setVisibility(View.GONE);
                    titleTv.setText(help.getTitle());
                    shareUrl = help.getShareUrl();
                    //判断是否收藏过
                    if (SharedPreferencesUtils.checkLogin(ReporterHelpDetailForMsgActivity.this)) {
                        // Collection state is queried only for a logged-in user, after helpId is
                        // set above; for logged-out users isCollect stays false.
                        userId = SharedPreferencesUtils.getString2(ReporterHelpDetailForMsgActivity.this, "login", "userId", "");
                        hasCollect();
                    }

                    // The list built by the fetch becomes the adapter's backing list here, so
                    // later appends in message 39 show up after notifyDataSetChanged.
                    helpCommentList = (List<HelpComment>) msg.obj;
                    helpDetailAdapter = new HelpDetailAdapter(getContext(), help, helpCommentList);
                    commentsListView.setAdapter(helpDetailAdapter);
                    commentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Subtracts 2 from the list position to index the comments, so
                            // position 2 maps to the first comment. The chosen comment's id
                            // becomes the parent, and "||nickname:text" becomes the quoted reply
                            // text.
                            HelpComment hc = helpCommentList.get(i - 2);
                            toAddHelpCommentActivity(hc.getCommentId(), "||" + hc.getCommentUserNickName() + ":" + hc.getCommentText());
                        }

                    });
                    // Pull-down refresh reloads the help and its first comments through the same
                    // detail request, which ends in message 37 again.
                    commentsListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void updateUI() {
                        }

                        @Override
                        public void updateBackground() {
                            getHelpDetailFromWeb();
                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });
                    commentsListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void updateBackground() {
                            // Pull-up pages only when comments exist, using the last comment's
                            // time as the cursor; with 20 comments loaded it passes the time of
                            // entry 19. With an empty list nothing is requested.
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
                // On a load failure this hides the spinner and shows the reload text, whose click
                // restarts the detail fetch.
                case 38:
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;
                // Appends the next page. Adding at index size puts the new comments after the
                // current last one; for example, 20 existing plus 10 fetched gives indices 20 to
                // 29.
                case 39:
                    int index = helpCommentList.size();
                    helpCommentList.addAll(index, (List<HelpComment>) msg.obj);
                    helpDetailAdapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19, so older devices skip the 6-pixel
                    // scroll.
                    if (Build.VERSION.SDK_INT >= 19)
                        commentsListView.scrollListBy(6);
                    break;

            }
        }
    };

    /**
     * 判断该助请求否被收藏过
     */
    private void hasCollect() {
        // Asks the server whether this user has collected the help. Any non-200 reply, a parse
        // failure or a null result shows the plain icon, while the "network_disenable" result
        // leaves the icon unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("helpId", helpId);
        params.put("userId", userId);

        NetWorkUtil.postRequest(this, "/help/hasCollect.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                isCollect = true;
                                favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                            } else {//到这里是没有收藏的通过400或者500返回
                                favoriteIv.setImageResource(R.mipmap.btn_favorite);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            favoriteIv.setImageResource(R.mipmap.btn_favorite);
                        }
                    }
                } else {
                    favoriteIv.setImageResource(R.mipmap.btn_favorite);
                }
            }
        });

    }

    /**
     * 取消收藏请求
     */
    private void removeCollection() {

        // Removes the collection. onClick has already shown the plain icon, so every failure path
        // restores the highlighted one, and only a 200 reply clears isCollect and notifies the
        // removal listener.
        Map<String, String> params = new HashMap<>();
        params.put("helpId", helpId);
        params.put("userId", userId);

        NetWorkUtil.postRequest(this, "/help/removeCollection.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    if (!result.equals("network_disenable")) {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            if ("200".equals(resultCode)) {
                                AlertUtil.showShortToast("已取消收藏");
                                isCollect = false;

                                if (onRefreshRemoveCollectionListListener != null) {
                                    onRefreshRemoveCollectionListListener.onRefreshRemoveCollectionList();
                                }

                            } else {
                                // For a refused removal, the server's resultMsg is shown as it is.
                                AlertUtil.showShortToast(resultMsg);
                                favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                        }
                    } else {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                    }
                } else {
                    favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                }
            }
        });

    }

    /**
     * 获取助请求及首页评论
     */
    private void getHelpDetailFromWeb() {

        // Builds the reply message and a fresh comment list on each call, so a pull-down refresh
        // hands message 37 a new list rather than growing the old one.
        final Message msg = new Message();
        final List<HelpComment> helpCommentTempList = new ArrayList<>();
        helpComment = new HelpComment();

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // Loads by msgReceiveId rather than helpId, because helpId is only known after this reply
        // reaches message 37.
        params.put("msgReceiveId", msgReceiveId);

        NetWorkUtil.postRequest(this, "/message/viewHelpCommentMsg.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
                    // "network_disenable" is the result for no network. It raises message 38 only
                    // while the first load's spinner is showing, so a failed pull-down refresh
                    // keeps the current content and only shows a toast.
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
                            // A 200 reply carries the help under "reporterHelp" and the first
                            // comment page as a JSON array string under "comment"; each element is
                            // converted to HelpComment with the shared Gson instance.
                            if ("200".equals(resultCode)) {
                                //把得到的助请求Json变成对象
                                help = (ReporterHelp) NetWorkUtil.getGson().fromJson(resultJSON.getString("reporterHelp"), ReporterHelp.class);
                                CommonLog.logDebug(getClass(), "help:" + help);
                                //得到第一页评论
                                String commentString = resultJSON.getString("comment");
                                //把第一页评论变成JSON数组
                                JSONArray commentArray = new JSONArray(commentString);

                                //把JSON数组的中对象放到List
                                for (int i = 0; i < commentArray.length(); i++) {

                                    //把JSONArray的每一个对象转换为HelpComment
                                    helpComment = (HelpComment) NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), HelpComment.class);
                                    helpCommentTempList.add(helpComment);
                                    CommonLog.logDebug(getClass(), "helpComment:" + helpComment);

                                }
                                msg.what = 37;
                                msg.obj = helpCommentTempList;
                                handler.sendMessage(msg);
                            } else if ("400".equals(resultCode)) {
                                // A 400 reply hides the spinner and the share bar without offering
                                // reload, leaving only the server's message.
                                if (loadingRl.getVisibility() == View.VISIBLE) {
                                    loadingRl.setVisibility(View.GONE);
                                }
                                newsShareRl.setVisibility(View.GONE);
                                AlertUtil.showShortToast(resultMsg);
                            } else {
                                // Any other result code shows the server message and goes to the
                                // reload state through message 38, whether or not the spinner is
                                // visible.
                                AlertUtil.showShortToast(resultMsg);
                                msg.what = 38;
                                handler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            // Parse failures and a null result switch the views directly here
                            // instead of through the handler, so reload is shown even after
                            // content had loaded.
                            e.printStackTrace();
                            CommonLog.logDebug(getClass(), "发生错误");
                            AlertUtil.showShortToast(getString(R.string.check_network));
                            loadingRl.setVisibility(View.GONE);
                            reloadTv.setVisibility(View.VISIBLE);

                        }
                    }
                } else {
                    CommonLog.logDebug(getClass(), "获取评论失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * 获取更多评论列表
     *
     * @param pullTimeStr
     */
    private void getMoreCommentListFromWeb(String pullTimeStr) {

        // Pages comments by time. A non-blank pullTimeStr requests comments from that cursor and
        // ends in message 39 (append), while null reloads the first page and ends in message 37
        // (replace).
        final Message msg = new Message();
        final List<HelpComment> helpCommentTempList = new ArrayList<>();
        helpComment = new HelpComment();

        Map<String, String> params = new HashMap<>();
        // Unlike the detail fetch, this request needs helpId, so it is meaningful only after
        // message 37 has run.
        params.put("helpId", helpId);
        params.put("pullTimeStr", pullTimeStr);

        NetWorkUtil.postRequest(this, "/help/viewComment.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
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
                            // A 200 reply parses the "comment" array the same way as the detail
                            // fetch; the pullTimeStr check then chooses between append and
                            // replace.
                            if ("200".equals(resultCode)) {
                                //得到评论
                                String commentString = resultJSON.getString("comment");
                                //把评论变成JSON数组
                                JSONArray commentArray = new JSONArray(commentString);

                                //把JSON数组中的对象放到List
                                for (int i = 0; i < commentArray.length(); i++) {

                                    //把JSONArray的每一个对象转换为HelpComment
                                    helpComment = (HelpComment) NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), HelpComment.class);
                                    helpCommentTempList.add(helpComment);
                                    CommonLog.logDebug(getClass(), "helpComment:" + helpComment);
                                }
                                // 不为null，则为加载更多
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
                                // 不为null，则为加载更多
                                if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
                                    // A 204 reply means there are no further comments. When
                                    // paging, only a toast appears and the list stays as it is; a
                                    // first-page reload still sends 37 with an empty list, so the
                                    // header and adapter are rebuilt.
                                    AlertUtil.showShortToast(getString(R.string.nomore_data));
                                } else {
                                    AlertUtil.showShortToast(getString(R.string.nomore_comments));
                                    msg.what = 37;
                                    msg.obj = helpCommentTempList;
                                    handler.sendMessage(msg);
                                }

                            } else {
                                // Other codes show the server message and send 38, which shows the
                                // reload text even if comments are on screen.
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
                } else {
                    CommonLog.logDebug(getClass(), "获取评论失败");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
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
     * Handles clicks for the back button, comment entry, share, favorite, reload and the guide
     * overlay, after BaseActivity's own onClick has run.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_help_detail_send:
            case R.id.iv_comment:
                // Passes a null parent id and null quote text, unlike the list item click, which
                // fills both.
                toAddHelpCommentActivity(null, null);
                break;
            case R.id.iv_share:
                // Share waits for helpId, which is set together with help in message 37. The image
                // is the first small picture's path, or "" when the help has none.
                if (helpId != null) {
                    showSharePopupWindow(helpDetailTopRl, help.getShareUrl(), help.getTitle(), help.getHelpText(), (help.getMobileHelpSmallPicture() == null || help.getMobileHelpSmallPicture().size() == 0) ? "" : ((ReporterHelpPicture) help.getMobileHelpSmallPicture().get(0)).getImgPath(), Constants.KitShareType.KIT_REPORTERHELP);
                }
                break;

            case R.id.iv_favorite:
                if (SharedPreferencesUtils.checkLogin(this)) {
                    userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
                    // The icon is switched before the request as immediate feedback;
                    // removeCollection and postCollect restore it if the server call fails.
                    if (isCollect) {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite);
                        removeCollection();
                    } else {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                        postCollect();
                    }
                } else {
                    // Logged-out users are sent to login and nothing is collected; the next tap
                    // rereads userId after the login check.
                    Intent intent2 = new Intent(getContext(), LoginActivity.class);
                    intent2.putExtra(LoginActivity.LOGIN_OR_REGISTER, "login");
                    startActivity(intent2);
                }
                break;
            case R.id.tv_reload:
                // Switching back to the loading layout first matters, because the no-network path
                // sends message 38 only while that layout is visible.
                reloadTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getHelpDetailFromWeb();
                break;
            case R.id.rl_help_detail_guide_addComment:
                // Clearing the flag stops doBusiness from showing the guide on later visits.
                SharedPreferencesUtils.putBoolean(this, "guide", "addHelpComment", false);
                addCommentGuideRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * 跳转到新增助请求评论页面
     */
    private void toAddHelpCommentActivity(String parentCommentId, String atText) {

        // Opens the add-comment screen for a logged-in user once help has loaded and comments are
        // allowed. A comment-disabled help with status "2" gets a distinct closed-request message,
        // and logged-out users go to login instead.
        if (SharedPreferencesUtils.checkLogin(ReporterHelpDetailForMsgActivity.this)) {
            if (help == null) {
                return;
            }
            if ("2".equals(help.getStatus()) && help.isCommentDisabled()) {
                AlertUtil.showShortToast("求助已经完结，暂不接受回复");
                return;
            }else if(help.isCommentDisabled()){
                AlertUtil.showShortToast("暂不提供评论");
                return;
            }
            Intent intent2 = new Intent(getContext(), AddHelpCommentActivity.class);
            intent2.putExtra("helpId", helpId);
            intent2.putExtra("parentCommentId", parentCommentId);
            intent2.putExtra("atText", atText);
            // Request code 6 is what onActivityResult checks to reload comments when this screen
            // returns RESULT_OK.
            startActivityForResult(intent2, 6);
        } else {
            Intent intent2 = new Intent(getContext(), LoginActivity.class);
            intent2.putExtra(LoginActivity.LOGIN_OR_REGISTER, "login");
            startActivity(intent2);

        }
    }

    /**
     * 收藏请求
     */
    private void postCollect() {

        // Collects the help. onClick has already shown the highlighted icon, so every failure path
        // restores the plain one, and only a 200 reply sets isCollect and notifies the collection
        // listener.
        Map<String, String> params = new HashMap<>();
        params.put("helpId", helpId);
        params.put("userId", userId);

        NetWorkUtil.postRequest(this, "/help/collect.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                if (result != null) {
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
                                favoriteIv.setImageResource(R.mipmap.btn_favorite);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            favoriteIv.setImageResource(R.mipmap.btn_favorite);
                        }
                    } else {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite);
                    }
                } else {
                    favoriteIv.setImageResource(R.mipmap.btn_favorite);
                }
            }
        });

    }

    /**
     * Acts only on RESULT_OK with request code 6 from the add-comment screen. It reloads the first
     * comment page through getMoreCommentListFromWeb(null), which ends in message 37, and tells
     * the three comment-count listeners to refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 6) {
                    commentsListView.scrollTo(0, 20);  //滚到指定位置 往下移20px
                    getMoreCommentListFromWeb(null);
                    if (onRefreshHelpListCommentsListener != null) {
                        onRefreshHelpListCommentsListener.onRefreshHelpListCommentsListener();
                    }
                    if (onRefreshCollectHelpListCommentsListener != null) {
                        onRefreshCollectHelpListCommentsListener.onRefreshCollectHelpListCommentsListener();
                    }
                    if (onRefreshMyHelpListCommentsListener != null) {
                        onRefreshMyHelpListCommentsListener.onRefreshMyHelpListCommentsListenerr();
                    }
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Listener stored by setOnRefreshHelpListListener, despite that setter's name; postCollect
     * calls it after a 200 reply.
     */
    OnRefreshCollectionListListener onRefreshCollectionListListener;

    /**
     * 收藏更新接口
     */
    public interface OnRefreshCollectionListListener {
        void onRefreshCollectionList();
    }

    public void setOnRefreshHelpListListener(OnRefreshCollectionListListener onRefreshCollectionListListener) {
        this.onRefreshCollectionListListener = onRefreshCollectionListListener;
    }

    /**
     * Notified by removeCollection after a 200 reply; it is set through
     * setOnRefreshRemoveHelpListListener.
     */
    OnRefreshRemoveCollectionListListener onRefreshRemoveCollectionListListener;

    /**
     * 取消收藏更新接口
     */
    public interface OnRefreshRemoveCollectionListListener {
        void onRefreshRemoveCollectionList();
    }

    public void setOnRefreshRemoveHelpListListener(OnRefreshRemoveCollectionListListener onRefreshRemoveCollectionListListener) {
        this.onRefreshRemoveCollectionListListener = onRefreshRemoveCollectionListListener;
    }

    /**
     * The three comment listeners below are fired together from onActivityResult after a comment
     * is added. Each is null-checked, so any that were never set are skipped.
     */
    OnRefreshHelpListCommentsListener onRefreshHelpListCommentsListener;

    /**
     * 助请求列表评论数更新接口
     */
    public interface OnRefreshHelpListCommentsListener {
        void onRefreshHelpListCommentsListener();
    }

    public void setOnRefreshHelpCommentsListListener(OnRefreshHelpListCommentsListener onRefreshHelpListCommentsListener) {
        this.onRefreshHelpListCommentsListener = onRefreshHelpListCommentsListener;
    }

    OnRefreshCollectHelpListCommentsListener onRefreshCollectHelpListCommentsListener;

    /**
     * 收藏的助请求列表评论数更新接口
     */
    public interface OnRefreshCollectHelpListCommentsListener {
        void onRefreshCollectHelpListCommentsListener();
    }

    public void setOnRefreshCollectHelpCommentsListListener(OnRefreshCollectHelpListCommentsListener onRefreshCollectHelpListCommentsListener) {
        this.onRefreshCollectHelpListCommentsListener = onRefreshCollectHelpListCommentsListener;
    }

    OnRefreshMyHelpListCommentsListener onRefreshMyHelpListCommentsListener;

    /**
     * 我的助请求列表评论数更新接口
     */
    public interface OnRefreshMyHelpListCommentsListener {
        void onRefreshMyHelpListCommentsListenerr();
    }

    public void setOnRefreshMyHelpCommentsListListener(OnRefreshMyHelpListCommentsListener onRefreshMyHelpListCommentsListener) {
        this.onRefreshMyHelpListCommentsListener = onRefreshMyHelpListCommentsListener;
    }
}
