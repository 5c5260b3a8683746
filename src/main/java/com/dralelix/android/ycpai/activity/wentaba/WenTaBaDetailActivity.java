/*
 * Shows one interview's question-and-answer detail, lets a logged-in user submit a question to it,
 * and offers sharing. initData reads the interview id from the intent and asks WenTaBaNetUtil to
 * fetch the detail. Each network reply comes back through DetailHandler as a Message whose what
 * code picks the branch: first page, reload prompt, appended page, or submission result. The first
 * successful load stores detailData, builds the adapter and only then installs LoadMoreTask, which
 * pages by the ask time of the last loaded question. onClick switches between the share bar and
 * the input overlay, and it sends a question only after login, length and permission checks.
 */
package com.dralelix.android.ycpai.activity.wentaba;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.wentaba.WenTaBaDetailAdapter;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.model.WenTaBaDetailForV20200;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.net.WenTaBaNetUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.List;

/**
 * 问题详情页面
 */
public class WenTaBaDetailActivity extends BaseActivity {

    /**
     * 加载条
     */
    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;

    /**
     * 加载界面
     */
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    /**
     * 错误重新加载
     */
    @Bind(R.id.tv_reload)
    TextView tvReload;

    /**
     * 问题详情listview
     */
    @Bind(R.id.lv_wenTaBa_answer_list)
    PullToRefreshListView lvWenTaBaAnswerlist;

    /**
     * 输入评论时显示的背景
     */
    @Bind(R.id.rl_wenTaBa_answer_list_background)
    RelativeLayout rlBackground;

    /**
     * 添加评论内容
     */
    @Bind(R.id.et_addcomment)
    EditText etAddComment;

    /**
     * 评论主界面
     */
    @Bind(R.id.rl_wenTaBa_answer_list_root)
    RelativeLayout rlRoot;

    /**
     * 评论框
     */
    @Bind(R.id.rl_wenTaBa_answer_list_addComment)
    RelativeLayout rlAddComment;

    /**
     * 返回按钮
     */
    @Bind(R.id.iv_detail_bottom_back)
    ImageView ivBack;

    /**
     * 喜欢按钮
     */
    @Bind(R.id.iv_detail_bottom_like)
    ImageView ivLike;

    /**
     * 分享按钮
     */
    @Bind(R.id.iv_detail_bottom_share)
    ImageView ivShare;

    /**
     * 分享界面
     */
    @Bind(R.id.rl_wenTaBa_answer_list_share)
    RelativeLayout rlShare;

    /**
     * 评论按钮
     */
    @Bind(R.id.tv_detail_bottom_addComment)
    TextView tvAddComment;

    /**
     * 直接跳到评论
     */
    @Bind(R.id.iv_detail_bottom_toComment)
    ImageView ivToComment;

    /**
     * 提交问题时的加载 Dialog
     */
    LoadingDialog loadingDialog;


    /**
     * Upper bound in characters on the trimmed question text: 500 characters pass, while 501 are
     * rejected with a toast.
     */
    private static int maxCommentLength = 500;


    /**
     * Called after a successful submission so the list screen can reload. It may be null, and the
     * handler checks for that before calling it.
     */
    OnRefreshWenTaBaListListener refreshListener;

    /**
     * Interview id taken from the intent, or 0 when the extra is absent. The first fetch, reloads,
     * paging and submission all use it.
     */
    int interviewId;

    /**
     * 标记此界面来自Jpush列表
     */
    private boolean fromJpushList;

    /**
     * interview detail data
     */
    WenTaBaDetailForV20200 detailData;

    /**
     * Built from detailData once the first page arrives. The handler notifies it after later pages
     * are appended to detailData's list.
     */
    WenTaBaDetailAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wentaba_detail;
    }

    /**
     * UI
     */
    @Override
    public void initView(View view) {
        // 为ListView注册上下文菜单
        registerForContextMenu(lvWenTaBaAnswerlist);
    }

    /**
     * initial data
     */
    @Override
    public void initData(Context context, Bundle savedInstanceState) {

        //获取问TA吧问题id
        interviewId = getIntent().getIntExtra("interviewId", 0);
        // Set when the screen is opened from the push list; initOthers reads it to start
        // MainActivity.
        fromJpushList = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity", false);

        // Starts in the loading state. The list, the reload prompt and the jump-to-comment icon
        // are hidden, and like is INVISIBLE so it still keeps its space in the bottom bar.
        rlLoading.setVisibility(View.VISIBLE);
        lvWenTaBaAnswerlist.setVisibility(View.GONE);
        tvReload.setVisibility(View.GONE);
        ivToComment.setVisibility(View.GONE);
        ivLike.setVisibility(View.INVISIBLE);
        tvAddComment.setText("我来提问...");

        // Passing null as the ask time fetches without a paging cursor, whereas LoadMoreTask
        // passes the last question's ask time.
        WenTaBaNetUtil.fetchInterviewDetail(handler, interviewId, null);

        // Casting a null fragment gives a null listener, which the submit-success branch
        // tolerates. A fragment that does not implement the interface throws ClassCastException
        // here.
        setRefreshListener((OnRefreshWenTaBaListListener)MainActivity.wenTaBaListFragment);
    }

    /**
     * listeners
     */
    @Override
    public void initListeners() {

    }

    /**
     * 从推送列表进入时打开主界面
     */
    @Override
    public void initOthers() {
        if (fromJpushList){
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Created as a field initializer, so it already exists when initData passes it to the first
     * fetch. DetailHandler keeps a direct reference to this activity so it can update its views.
     */
    Handler handler = new DetailHandler(this);


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            /**
             * 重新加载
             */
            case R.id.tv_reload:
                // Replaces the reload prompt with the loading view and repeats the first-page
                // fetch, so the handler then takes the same success or failure branch as the
                // initial load.
                tvReload.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
                WenTaBaNetUtil.fetchInterviewDetail(handler, interviewId, null);
                break;

            /**
             * 背景
             */
            case R.id.rl_wenTaBa_answer_list_background:
                // Tapping the dimmed background closes the input overlay and brings the share bar
                // back in place of the input bar.
                InputUtil.hideKeyboard(etAddComment);
                rlBackground.setVisibility(View.GONE);
                rlAddComment.setVisibility(View.INVISIBLE);
                rlShare.setVisibility(View.VISIBLE);
                break;

            /**
             * 返回按钮
             */
            case R.id.iv_detail_bottom_back:
                finish();
                break;

            /**
             * 评论框
             */
            case R.id.tv_detail_bottom_addComment:
                // 详情尚未加载完成时不处理
                if (detailData == null) {
                    break;
                }
                // Status 102 only shows the wentaba_ask_done toast. Any other status opens the
                // input overlay.
                if (detailData.getInterview().getStatus() == 102) {
                    AlertUtil.showShortToast(getString(R.string.wentaba_ask_done));
                } else {
                    // The field is made focusable before requestFocus, because Android ignores
                    // focus requests on a view that cannot take focus.
                    etAddComment.setFocusable(true);
                    etAddComment.setFocusableInTouchMode(true);
                    etAddComment.requestFocus();
                    InputUtil.showKeyboard(etAddComment);
                    rlBackground.setVisibility(View.VISIBLE);
                    rlAddComment.setVisibility(View.VISIBLE);
                    rlShare.setVisibility(View.INVISIBLE);
                }
                break;

            /**
             * 分享按钮
             */
            case R.id.iv_detail_bottom_share:
                if (detailData != null) {
                    // 分享地址、图片、标题、分享内容
                    String url, imageUrl, title, content;

                    // The shared card uses the personage's head image, the interview intro as
                    // title and the profile as body. The share URL is converted with toString and
                    // trimmed.
                    imageUrl = detailData.getInterview().getPersonage().getHeadImg();
                    title = detailData.getInterview().getIntro();
                    content = detailData.getInterview().getPersonage().getProfile();

                    url = detailData.getInterview().getShareUrl().toString().trim();

                    CommonUsePopupWindow.getInstance(this).showShareMenu(
                            rlShare, url, title, content, imageUrl, Constants.KitShareType.KIT_WENTABA,
                            getWindowManager());
                }
                break;

            /**
             * 提交
             */
            case R.id.iv_comment_sendcomment:
                // The text is trimmed first, so whitespace-only input counts as empty and spaces
                // at the ends do not count toward the length limit.
                String content = etAddComment.getText().toString().trim();
                // Checks run in this order: login, emptiness, length, then the comment-disabled
                // flag. The question is sent only when all of them pass.
                if (UserHelper.checkLogin(this)){
                    if (!CommonUtil.isNotEmpty(content)) {
                        AlertUtil.showShortToast("请写下您的问题");
                    } else if (content.length() > maxCommentLength){
                        AlertUtil.showShortToast("内容在" + maxCommentLength + "字内");
                    } else if (UserHelper.isCommentDisabled(this)) {
                        AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
                    } else {
                        // The dialog cannot be cancelled, so it stays until the handler's 18 or 19
                        // branch dismisses it.
                        loadingDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                        InputUtil.hideKeyboard(etAddComment);
                        WenTaBaNetUtil.askQuestion(handler, interviewId, UserHelper.getUserUid(this, false), content);
                    }
                }else {
                    // A logged-out user is sent to LoginActivity in login mode, and the typed text
                    // stays in the field.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra(LoginActivity.loginOrRegister, "login");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 通知刷新接口
     */
    public interface OnRefreshWenTaBaListListener{
        void onRefreshWenTaBaList();
    }

    public void setRefreshListener(OnRefreshWenTaBaListListener listener){
        this.refreshListener = listener;
    }


    /**
     * Runs the view updates for every network reply on the Looper thread it was created on,
     * choosing the branch by message.what.
     */
    static class DetailHandler extends Handler {
        final WenTaBaDetailActivity activity;

        DetailHandler(WenTaBaDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // On success: close the dialog, reset the input overlay, clear the text and ask the
                // list to refresh.
                case 18:
                    // loadingDialog is created only on submission, so it is null-checked before
                    // dismissing.
                    if (this.activity.loadingDialog != null) {
                        this.activity.loadingDialog.dismiss();
                    }

                    AlertUtil.showShortToast("提交成功");
                    this.activity.rlBackground.setVisibility(View.GONE);
                    this.activity.rlShare.setVisibility(View.VISIBLE);
                    this.activity.rlAddComment.setVisibility(View.GONE);
                    this.activity.etAddComment.setText("");
                    if (this.activity.refreshListener != null) {
                        this.activity.refreshListener.onRefreshWenTaBaList();
                    }
                    break;
                case 19:
                    if (this.activity.loadingDialog != null) {
                        this.activity.loadingDialog.dismiss();
                    }

                    // obj is read as a String message. When it is null or empty, the check_network
                    // text is shown instead.
                    String errorMessage = (String) message.obj;
                    if (CommonUtil.isNotEmpty(errorMessage)) {
                        AlertUtil.showShortToast(errorMessage);
                    } else {
                        AlertUtil.showShortToast(this.activity.getString(R.string.check_network));
                    }
                    break;
                // Leaves the loading state, stores detailData and builds the adapter from it.
                // LoadMoreTask is installed only after that, so paging can never run before
                // detailData exists.
                case 41:
                    this.activity.rlLoading.setVisibility(View.GONE);
                    this.activity.lvWenTaBaAnswerlist.setVisibility(View.VISIBLE);
                    this.activity.detailData = (WenTaBaDetailForV20200) message.obj;
                    this.activity.adapter = new WenTaBaDetailAdapter(this.activity, this.activity.detailData);
                    this.activity.lvWenTaBaAnswerlist.setAdapter(this.activity.adapter);
                    this.activity.detailData.getQaList();
                    this.activity.lvWenTaBaAnswerlist.setOnPullUpUpdateTask(new LoadMoreTask(this));
                    break;
                case 42:
                    // Hides the loading view and reveals tvReload, whose click in onClick repeats
                    // the fetch.
                    AlertUtil.showShortToast(this.activity.getString(R.string.check_network));
                    this.activity.rlLoading.setVisibility(View.GONE);
                    this.activity.tvReload.setVisibility(View.VISIBLE);
                    break;
                case 43:
                    // Appends the new page after the existing items: with 20 loaded and 10
                    // received, addAll at index 20 gives 30. It relies on detailData having been
                    // set by the 41 branch.
                    int size = this.activity.detailData.getQaList().size();
                    this.activity.detailData.getQaList().addAll(size, ((WenTaBaDetailForV20200) message.obj).getQaList());
                    CommonLog.logDebug(WenTaBaDetailActivity.class, ((WenTaBaDetailForV20200) message.obj).getQaList().toString());
                    this.activity.adapter.notifyDataSetChanged();
                    // scrollListBy exists only from API 19, so older devices skip this nudge. 12 /
                    // 2 scrolls the list by 6 pixels.
                    if (Build.VERSION.SDK_INT >= 19) {
                        this.activity.lvWenTaBaAnswerlist.scrollListBy(12 / 2);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Installed by the 41 branch, it reaches the activity's data and handler through the
     * DetailHandler it was built with.
     */
    static class LoadMoreTask implements RefreshableListView.OnPullUpUpdateTask {
        final DetailHandler handler;

        LoadMoreTask(DetailHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onUpdateStart() {
        }

        @Override
        public void updateBackground() {
            // Uses the last loaded question's ask time as the paging cursor. With a null or empty
            // list no request is made, so paging stops.
            List<WenTaBaDetailForV20200.QaListEntity> qaList = this.handler.activity.detailData.getQaList();
            if (qaList != null && qaList.size() > 0) {
                // 以最后一条提问的时间加载更多
                String askTime = qaList.get(qaList.size() - 1).getQuestion().getAskTime();
                WenTaBaNetUtil.fetchInterviewDetail(this.handler.activity.handler, this.handler.activity.interviewId, askTime);
            }

        }

        @Override
        public void updateUI() {
        }
    }
}
