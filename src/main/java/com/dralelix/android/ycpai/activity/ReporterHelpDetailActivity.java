/*
 * Shows one help request and its comment list, and lets a logged-in user add it to or remove it
 * from favorites, share it, or open the comment screen. doBusiness reads the ReporterHelp from the
 * launching Intent, fills the header views, checks favorite status and starts the first comment
 * load. getCommentListFromWeb parses the server reply and posts a message to the handler, which
 * either builds the list and its refresh hooks or appends a further page. Favorite taps change the
 * icon before the request; the request callbacks restore it on failure and notify listeners. The
 * listeners are wired in doBusiness from fragment fields and are also called from onActivityResult
 * after a comment is posted.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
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
 * 求助详情页面
 */

public class ReporterHelpDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout helpDetailTopRl;
    private ImageView favoriteIv;
    private RelativeLayout loadingRl;
    private TextView reloadTv;
    /**
     * Hidden in doBusiness when the help is deleted, so a removed item cannot be shared.
     */
    private RelativeLayout shareRl;//底部分享按钮
    /**
     * Shown over the page only while the guide flag in preferences is still true; tapping it
     * clears the flag in onClick.
     */
    private RelativeLayout addCommentGuideRl;//新用户二次交互:用户第一次点击查看求助详情后，提示用户添加评论

    /**
     * Copied from help in doBusiness and sent as the helpId parameter of every request made here.
     */
    private String helpId;
    private ReporterHelp help;

    /**
     * Read from login preferences in doBusiness and read again in onClick before a favorite
     * toggle, so a login made after the page opened is picked up.
     */
    private String userId;

    private CircularImageView userHeadIv;
    private TextView userNameTv;
    private TextView releaseDateTv;
    private TextView locationTv;
    private TextView titleTv;

    private PullToRefreshListView commentsListView;
    /**
     * Set to true only by a 200 reply from hasCollect or postCollect and set to false only by a
     * 200 reply from removeCollection; onClick uses it to pick which request to send.
     */
    private boolean isCollect = false;

    private HelpDetailAdapter helpDetailAdapter;
    /**
     * Set by handler case 37 from the first page of results and grown in place by case 39, so case
     * 39 and the pull-up task assume case 37 has already run.
     */
    private List<HelpComment> helpCommentList;
    /**
     * Field reused as a scratch object by getCommentListFromWeb, which overwrites it for each
     * parsed comment.
     */
    private HelpComment helpComment;

    /**
     * The five listener fields stay null unless the setters below are called, and each call site
     * checks for null first.
     */
    OnRefreshCollectionListListener onRefreshCollectionListListener;
    OnRefreshRemoveCollectionListListener onRefreshRemoveCollectionListListener;
    OnRefreshHelpListCommentsListener onRefreshHelpListCommentsListener;
    OnRefreshCollectHelpListCommentsListener onRefreshCollectHelpListCommentsListener;
    OnRefreshMyHelpListCommentsListener onRefreshMyHelpListCommentsListener;

    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * the activity; the network callbacks post here so list and view changes run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Handles the first page and every pull-down refresh: each run builds a new
                // adapter over the new list and sets the click and refresh hooks again.
                case 37://评论内容请求成功填充ListView
                    loadingRl.setVisibility(View.GONE);
                    commentsListView.setVisibility(View.VISIBLE);

                    helpCommentList = (List<HelpComment>) msg.obj;
                    helpDetailAdapter = new HelpDetailAdapter(getContext(), help, helpCommentList);
                    commentsListView.setAdapter(helpDetailAdapter);
                    commentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // List positions 0 and 1 are not comments, so comment index is
                            // position minus 2; a tap at position 5 opens a reply to
                            // helpCommentList index 3.
                            if (position >= 2) {
                                HelpComment helpComment = helpCommentList.get(position - 2);
                                // A reply passes the tapped comment id as parent and an at-text of
                                // the form ||nickname:text.
                                toAddHelpCommentActivity(helpComment.getCommentId(), "||" + helpComment.getCommentUserNickName() + ":" + helpComment.getCommentText());
                            }
                        }
                    });
                    commentsListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
                        @Override
                        public void updateBackground() {
                            // Pull-down asks again for the first page with no time cursor, which
                            // comes back as case 37 and rebuilds the adapter.
                            getCommentListFromWeb(null);
                        }

                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void onUpdateStart() {
                        }
                    });
                    commentsListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
                        @Override
                        public void updateBackground() {
                            // Without loaded comments there is no last comment whose time can
                            // serve as the cursor, so pull-up does nothing.
                            if (helpCommentList == null || helpCommentList.size() == 0) {
                                return;
                            }
                            CommonLog.logDebug(getClass(), "1 执行updateBackground");
                            // The commentTime of the last loaded comment becomes pullTimeStr; a
                            // non-blank pullTimeStr makes the reply arrive as case 39, which
                            // appends.
                            getCommentListFromWeb(helpCommentList.get(helpCommentList.size() - 1).getCommentTime());
                        }

                        @Override
                        public void updateUI() {

                        }

                        @Override
                        public void onUpdateStart() {

                        }
                    });
                    break;
                case 38:
                    // Load failed: hide the spinner and show the reload text, whose tap in onClick
                    // starts the first-page load again.
                    loadingRl.setVisibility(View.GONE);
                    reloadTv.setVisibility(View.VISIBLE);
                    break;
                case 39:
                    // startIndex equals the current size, so addAll inserts at the end; with 10
                    // loaded and 5 received, the new ones take indices 10 to 14.
                    int startIndex = helpCommentList.size();
                    List<HelpComment> helpCommentList1 = (List<HelpComment>) msg.obj;
                    helpCommentList.addAll(startIndex, helpCommentList1);
                    helpDetailAdapter.notifyDataSetChanged();
                    // ListView.scrollListBy exists from API level 19, so older devices only get
                    // the data refresh without the small nudge.
                    if (Build.VERSION.SDK_INT >= 19) {
                        commentsListView.scrollListBy(6);
                    }
                    break;

            }
        }
    };

    public ReporterHelpDetailActivity() {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reporter_help_detail;
    }

    /**
     * Looks up the header, list and control views and sets the loading state: spinner visible,
     * list and reload text hidden, until a handler message changes them.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void initView(final View view) {
        helpDetailTopRl = (RelativeLayout) findViewById(R.id.rl_help_detail_top);
        // The top bar is given to setImmerseLayout and is later the anchor view for the share
        // popup.
        setImmerseLayout(helpDetailTopRl);

        // Only the loading layout is looked up on the passed view; the rest come from the
        // activity's own findViewById.
        loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
        reloadTv = (TextView) findViewById(R.id.tv_reload);
        addCommentGuideRl = (RelativeLayout) findViewById(R.id.rl_help_detail_guide_addComment);

        userHeadIv = (CircularImageView) findViewById(R.id.rl_help_detail_userhead);
        userNameTv = (TextView) findViewById(R.id.rl_help_detail_username);
        releaseDateTv = (TextView) findViewById(R.id.rl_help_detail_date);
        locationTv = (TextView) findViewById(R.id.rl_help_detail_address);
        titleTv = (TextView) findViewById(R.id.rl_help_detail_title);

        commentsListView = (PullToRefreshListView) findViewById(R.id.lv_help_detail_reply);
        shareRl = (RelativeLayout) findViewById(R.id.rl_help_detail_bottom_share);
        favoriteIv = (ImageView) findViewById(R.id.iv_favorite);

        registerForContextMenu(commentsListView);

        loadingRl.setVisibility(View.VISIBLE);
        commentsListView.setVisibility(View.GONE);
        reloadTv.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // Requires a Serializable ReporterHelp under the extra key help; helpId is read from it at
        // once.
        help = (ReporterHelp) getIntent().getSerializableExtra("help");
        helpId = help.getHelpId();
        boolean isDeleted = help.isDeleted();
        // A deleted help gets no header data, no favorite check and no comment request, so the
        // list stays hidden and only a toast is shown.
        if (!isDeleted) {

            // The flag defaults to true, so the guide shows until the user has tapped it once.
            boolean isFirst = SharedPreferencesUtils.getBoolean2(this, "guide", "addHelpComment", true);
            if (isFirst) {
                addCommentGuideRl.setVisibility(View.VISIBLE);
                // 0x60000000 in Android ARGB is black with alpha 0x60, a partly see-through dim
                // layer.
                addCommentGuideRl.setBackgroundColor(0x60000000);
            }

            userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
            String userHead = help.getUserHeadImg();
            // With a blank or null head URL no load is started and the view keeps its layout
            // image.
            if (CommonUtil.isNoBlankAndNoNull(userHead)) {
                MApplication.getImageLoader().displayImage(userHead, userHeadIv,
                        new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                String message = null;
                                switch (failReason.getType()) {
                                    case IO_ERROR:
                                        message = "下载错误";
                                        break;
                                    case DECODING_ERROR:
                                        message = "图片无法显示";
                                        break;
                                    case NETWORK_DENIED:
                                        message = "网络有问题，无法下载";
                                        break;
                                    case OUT_OF_MEMORY:
                                        message = "图片太大无法显示";
                                        break;
                                    case UNKNOWN:
                                        message = "未知的错误";
                                        break;
                                }
                                CommonLog.logDebug(getClass(), message);
                                MApplication.getImageLoader()
                                        .displayImage("assets://pic_userhead_default.png",
                                                userHeadIv);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            }
                        });
            }
            userNameTv.setText(help.getUserNickName());
            // Keeps the first ten characters, e.g. yyyy-MM-dd from a yyyy-MM-dd HH:mm value; a
            // non-blank time shorter than ten characters would make substring throw.
            if (CommonUtil.isNoBlankAndNoNull(help.getPublishTime())) {
                releaseDateTv.setText(help.getPublishTime().substring(0, 10));
            }
            // The location view is always hidden here; locationTv is never filled.
            locationTv.setVisibility(View.GONE);
            titleTv.setText(help.getTitle());

            // Favorite status is only asked for a logged-in user; otherwise isCollect stays false
            // and the icon keeps its layout image.
            if (SharedPreferencesUtils.checkLogin(this)) {
                hasCollect();
            }
            getCommentListFromWeb(null);

            // The listeners come from fields of FragmentMe and MainActivity and may be null; the
            // collection fragment serves as both the add and the remove listener.
            setOnRefreshHelpListListener(FragmentMe.collectHelpListFragment);
            setOnRefreshRemoveHelpListListener(FragmentMe.collectHelpListFragment);
            setOnRefreshHelpCommentsListListener(MainActivity.fragmentReporter);
            setOnRefreshCollectHelpCommentsListListener(FragmentMe.collectHelpListFragment);
            setOnRefreshMyHelpCommentsListListener(FragmentMe.myHelpListFragment);
        } else {
            loadingRl.setVisibility(View.GONE);
            shareRl.setVisibility(View.GONE);
            AlertUtil.showShortToast("该内容已经不存在啦~");
        }

    }


    /**
     * Asks the server whether this user has favorited the help; only a 200 resultCode marks it as
     * favorite and highlights the icon, other codes show the plain icon.
     */
    private void hasCollect() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("helpId", helpId);
        params.put("userId", userId);

        NetWorkUtil.postRequest(this, "/help/hasCollect.do", params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {
                        if (result != null) {
                            // The network_disenable result leaves both the icon and isCollect
                            // unchanged.
                            if (!result.equals("network_disenable")) {
                                try {
                                    JSONObject resultJSON = new JSONObject(result);
                                    String resultCode = resultJSON.getString("resultCode");
                                    // The value is not kept, but getString throws JSONException
                                    // when resultMsg is absent, which sends the reply to the catch
                                    // branch.
                                    resultJSON.getString("resultMsg");
                                    if ("200".equals(resultCode)) {
                                        isCollect = true;
                                        favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                                    } else {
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
                }
        );
    }


    /**
     * Called after onClick has already shown the plain icon; on success only isCollect and the
     * listener change, and every failure path puts the highlighted icon back so it matches the
     * unchanged isCollect.
     */
    private void removeCollection() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("helpId", helpId);
        params.put("userId", userId);

        NetWorkUtil.postRequest(this, "/help/removeCollection.do", params,
                new NetWorkUtil.CallBack() {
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
                                            onRefreshRemoveCollectionListListener.onRefreshRemoveCollectionList();//调用移除收藏的回调
                                        }
                                    } else {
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
                }
        );
    }


    /**
     * Mirror of removeCollection: onClick has already shown the highlighted icon, success sets
     * isCollect and calls the collection listener, and each failure puts the plain icon back.
     */
    private void postCollect() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("helpId", helpId);
        params.put("userId", userId);

        NetWorkUtil.postRequest(this, "/help/collect.do", params,
                new NetWorkUtil.CallBack() {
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
                                            onRefreshCollectionListListener.onRefreshCollectionList();//调用刷新列表的回调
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
                }
        );
    }


    /**
     * Loads one page of comments; a null or blank pullTimeStr means the first page and leads to
     * case 37, a non-blank one means a further page and leads to case 39.
     */
    private void getCommentListFromWeb(final String pullTimeStr) {
        // A fresh Message per call, since a Message handed to sendMessage must not be sent again;
        // each path below sends it at most once.
        final Message msg = new Message();
        final List<HelpComment> helpCommentTempList = new ArrayList<HelpComment>();
        helpComment = new HelpComment();
        Map<String, String> params = new HashMap<String, String>();
        params.put("helpId", helpId);
        // Null is put for the first page, so the map holds a null value for pullTimeStr.
        params.put("pullTimeStr", pullTimeStr);

        NetWorkUtil.postRequest(this, "/help/viewComment.do", params,
                new NetWorkUtil.CallBack() {
                    @Override
                    public void done(String result) {
                        if (result != null) {
                            if (result.equals("network_disenable")) {
                                AlertUtil.showShortToast(getString(R.string.check_network));
                                // No connection only switches to the reload state during the first
                                // load while the spinner shows; during a refresh or a further page
                                // the list is left as it is.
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
                                        // The comment value is read as a string and parsed again
                                        // as a JSON array; each element is turned into a
                                        // HelpComment with the shared Gson.
                                        JSONArray commentArray = new JSONArray(commentString);
                                        for (int i = 0; i < commentArray.length(); i++) {
                                            helpComment = NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), HelpComment.class);
                                            helpCommentTempList.add(helpComment);
                                            CommonLog.logDebug(getClass(), "helpComment:" + helpComment);
                                        }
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
                                        if (CommonUtil.isNoBlankAndNoNull(pullTimeStr))
                                            AlertUtil.showShortToast(getString(R.string.nomore_data));
                                        else {
                                            AlertUtil.showShortToast(getString(R.string.nomore_comments));
                                            msg.what = 37;
                                            msg.obj = helpCommentTempList;
                                            handler.sendMessage(msg);
                                        }
                                    } else {
                                        // Any other resultCode shows the server message and goes
                                        // to the reload state.
                                        AlertUtil.showShortToast(resultMsg);
                                        msg.what = 38;
                                        handler.sendMessage(msg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CommonLog.logDebug(getClass(), "发生错误");
                                    AlertUtil.showShortToast(getString(R.string.check_network));
                                    // Parse errors and a null result change the views here in the
                                    // callback instead of through the handler.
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
                }
        );
    }


    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }


    /**
     * Handles taps on the page's controls; the cases below split by view id after the base class
     * has handled the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_comment:
                toAddHelpCommentActivity(null, null);
                break;
            //分享
            case R.id.iv_share:
                // The picture argument is the path of the first small picture, or an empty string
                // when that list is null or empty.
                if (helpId != null) {
                    showSharePopupWindow(helpDetailTopRl, help.getShareUrl(), help.getTitle(), help.getHelpText(),
                            (help.getMobileHelpSmallPicture() == null || help.getMobileHelpSmallPicture().size() == 0) ?
                                    "" : ((ReporterHelpPicture) help.getMobileHelpSmallPicture().get(0)).getImgPath(), Constants.KitShareType.KIT_REPORTERHELP);
                }
                break;
            //收藏
            case R.id.iv_favorite:
                // Reads userId again so a login done after doBusiness is used by the request.
                userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
                if (SharedPreferencesUtils.checkLogin(this)) {
                    // The icon is switched before the request is sent; the request's failure
                    // branches switch it back.
                    if (isCollect) {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite);
                        removeCollection();
                    } else {
                        favoriteIv.setImageResource(R.mipmap.btn_favorite_highlight);
                        postCollect();
                    }
                    // This break inside the logged-in branch ends the case early; the break after
                    // the else is reached only when the login screen is opened.
                    break;
                } else {//未登录，跳到登录页面
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra(LoginActivity.LOGIN_OR_REGISTER, "login");
                    startActivity(intent);
                }
                break;
            case R.id.rl_help_detail_guide_addComment:
                // Storing false keeps the guide from showing again in doBusiness.
                SharedPreferencesUtils.putBoolean(this, "guide", "addHelpComment", false);
                addCommentGuideRl.setVisibility(View.GONE);
                break;
            case R.id.rl_help_detail_send:
                toAddHelpCommentActivity(null, null);
                break;
            case R.id.tv_reload:
                // Returns to the spinner state so that case 37 or 38 from the new load sets the
                // final views.
                reloadTv.setVisibility(View.GONE);
                loadingRl.setVisibility(View.VISIBLE);
                getCommentListFromWeb(null);
                break;
        }
    }

    /**
     * Both arguments are null for a top-level comment and filled for a reply to a list item;
     * request code 6 ties the result to onActivityResult.
     */
    private void toAddHelpCommentActivity(String parentCommentId, String atText) {
        if (SharedPreferencesUtils.checkLogin(this)) {
            // Status 2 changes only the message text; commentDisabled alone decides whether the
            // comment screen opens, so status 2 with comments enabled still opens it.
            if ("2".equals(help.getStatus()) && help.isCommentDisabled()) {
                AlertUtil.showShortToast("求助已经完结，暂不接受回复");
            } else if (help.isCommentDisabled()) {
                AlertUtil.showShortToast("暂不提供评论");
            } else {
                Intent intent = new Intent(getContext(), AddHelpCommentActivity.class);
                intent.putExtra("helpId", helpId);
                intent.putExtra("parentCommentId", parentCommentId);
                intent.putExtra("atText", atText);
                startActivityForResult(intent, 6);
            }
        } else {//未登录，跳到登录页面
            Intent intent = new Intent(getContext(), LoginActivity.class);
            intent.putExtra(LoginActivity.LOGIN_OR_REGISTER, "login");
            startActivity(intent);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only after the comment screen opened with code 6 returns RESULT_OK, meaning a
        // comment was posted.
        if (resultCode == RESULT_OK && requestCode == 6) {
            // The list is moved near the top and the first page reloaded, so the new comment is
            // fetched through case 37.
            commentsListView.scrollTo(0, 20);
            getCommentListFromWeb(null);
            // The three callbacks let the help list, the favorites list and the user's own help
            // list update their comment counts.
            if (onRefreshHelpListCommentsListener != null) {//调用刷新求助列表的评论数的回调
                onRefreshHelpListCommentsListener.onRefreshHelpListCommentsListener();
            }
            if (onRefreshCollectHelpListCommentsListener != null) {//调用刷新我的收藏列表的评论数的回调
                onRefreshCollectHelpListCommentsListener.onRefreshCollectHelpListCommentsListener();
            }
            if (onRefreshMyHelpListCommentsListener != null) {//调用刷新我的求助列表的评论数的回调
                onRefreshMyHelpListCommentsListener.onRefreshMyHelpListCommentsListenerr();
            }
        }
    }

    /**
     * Called after a successful add to favorites so a favorites list can reload.
     */
    public interface OnRefreshCollectionListListener {
        void onRefreshCollectionList();
    }

    public void setOnRefreshHelpListListener(OnRefreshCollectionListListener onRefreshCollectionListListener) {
        this.onRefreshCollectionListListener = onRefreshCollectionListListener;
    }

    /**
     * Called after a successful removal from favorites so a favorites list can drop the item.
     */
    public interface OnRefreshRemoveCollectionListListener {
        void onRefreshRemoveCollectionList();
    }

    public void setOnRefreshRemoveHelpListListener(OnRefreshRemoveCollectionListListener onRefreshRemoveCollectionListListener) {
        this.onRefreshRemoveCollectionListListener = onRefreshRemoveCollectionListListener;
    }

    /**
     * Called after a comment is posted so the main help list can update its count.
     */
    public interface OnRefreshHelpListCommentsListener {
        void onRefreshHelpListCommentsListener();
    }

    public void setOnRefreshHelpCommentsListListener(OnRefreshHelpListCommentsListener onRefreshHelpListCommentsListener) {
        this.onRefreshHelpListCommentsListener = onRefreshHelpListCommentsListener;
    }

    /**
     * Called after a comment is posted so the favorites help list can update its count.
     */
    public interface OnRefreshCollectHelpListCommentsListener {
        void onRefreshCollectHelpListCommentsListener();
    }

    public void setOnRefreshCollectHelpCommentsListListener(OnRefreshCollectHelpListCommentsListener onRefreshCollectHelpListCommentsListener) {
        this.onRefreshCollectHelpListCommentsListener = onRefreshCollectHelpListCommentsListener;
    }

    /**
     * Called after a comment is posted so the user's own help list can update its count; the
     * method name ends in a double r.
     */
    public interface OnRefreshMyHelpListCommentsListener {
        void onRefreshMyHelpListCommentsListenerr();
    }

    public void setOnRefreshMyHelpCommentsListListener(OnRefreshMyHelpListCommentsListener onRefreshMyHelpListCommentsListener) {
        this.onRefreshMyHelpListCommentsListener = onRefreshMyHelpListCommentsListener;
    }
}
