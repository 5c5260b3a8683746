/*
 * Drives an event enrollment form. initData reads the event id, the field model and the header
 * data from the launching intent and shows only the fields that the model enables. onClick checks
 * the input against the model's required markers. If the stored mobile number is valid and matches
 * the one typed, the form is submitted at once, with any pictures uploaded first. A different
 * number opens a verification-code popup, and a missing one opens the binding screen. Timer and
 * network results arrive as messages on one handler, which updates the grid, the countdown and the
 * dialogs, and opens the success screen.
 */
package com.dralelix.android.ycpai.activity.huodongpai;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.UserCommitSuccessActivity;
import com.dralelix.android.ycpai.activity.setting.BindMobileNumberActivity;
import com.dralelix.android.ycpai.adapter.UploadPicAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.HuoDongPaiDetail;
import com.dralelix.android.ycpai.model.UploadImage;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.HuoDongPaiNetUtil;
import com.dralelix.android.ycpai.utils.net.UploadNetUtil;
import com.dralelix.android.ycpai.view.AutoFillEmailEditText;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ Description:我要报名
 */

public class HuoDongPaiEnrollActivity extends BaseActivity {

    /**
     * Checked in onClick only when the remark is non-empty; the toast text is built from the same
     * value, so changing it here also changes the message.
     */
    private static int maxRemarkLength = 500;// 备注最大长度
    /**
     * The limit on chosen pictures. The count text gets the list size and nine minus it, so 4
     * chosen shows 4 and 5. The grid click check compares against a literal 9, so the two values
     * have to change together.
     */
    static int maxPicCount = 9;
    // 报名字段取值：等于fieldShownFlag时不显示该字段，等于fieldRequiredFlag时为必填项
    private static int fieldShownFlag = 1;
    private static int pendingRequestCode = 100;
    /**
     * onClick compares each field getter on applyModel with this value, and a match makes the
     * field mandatory. showOptionalFields shows any field whose value differs from fieldShownFlag,
     * so a value of 101 gives a field that is both visible and required.
     */
    private static int fieldRequiredFlag = 101;
    @Bind(R.id.rl_huoDongPai_enrollMobileNumber)
    RelativeLayout rlMobileNumber;// 手机
    @Bind(R.id.rl_huoDongPai_enrollIdentityNumber)
    RelativeLayout rlIdentityNumber;// 身份证
    @Bind(R.id.rl_huoDongPai_enrollContactEmail)
    RelativeLayout rlContactEmail;// 邮箱
    @Bind(R.id.rl_huoDongPai_enrollResidentialAddr)
    RelativeLayout rlResidentialAddr;// 地址
    @Bind(R.id.rl_huoDongPai_enrollResidentialCommunity)
    RelativeLayout rlResidentialCommunity;// 社区
    @Bind(R.id.rl_huoDongPai_enrollPartnerName)
    RelativeLayout rlPartnerName;// 同行人姓名
    @Bind(R.id.rl_huoDongPai_enrollSex)
    RelativeLayout rlSex;// 性别
    @Bind(R.id.rl_huoDongPai_enrollAge)
    RelativeLayout rlAge;// 年龄
    @Bind(R.id.rl_huoDongPai_enrollMarriage)
    RelativeLayout rlMarriage;// 婚姻
    @Bind(R.id.rl_huoDongPai_enrollRemark)
    RelativeLayout rlRemark;// 备注

    @Bind(R.id.et_huoDongPai_enrollContactName)
    EditText etContactName;// 姓名
    @Bind(R.id.et_huoDongPai_enrollMobileNumber)
    EditText etMobileNumber;// 手机
    @Bind(R.id.et_huoDongPai_enrollIdentityNumber)
    EditText etIdentityNumber;// 身份证
    @Bind(R.id.et_huoDongPai_enrollContactEmail)
    AutoFillEmailEditText etContactEmail;// 邮箱
    @Bind(R.id.et_huoDongPai_enrollResidentialAddr)
    EditText etResidentialAddr;// 地址
    @Bind(R.id.et_huoDongPai_enrollResidentialCommunity)
    EditText etResidentialCommunity;// 社区
    @Bind(R.id.et_huoDongPai_enrollPartnerName)
    EditText etPartnerName;// 同行人姓名
    @Bind(R.id.tv_huoDongPai_enrollSex)
    TextView tvSex;// 性别
    @Bind(R.id.et_huoDongPai_enrollAge)
    EditText etAge;// 年龄
    @Bind(R.id.tv_huoDongPai_enrollMarriage)
    TextView tvMarriage;// 婚姻
    @Bind(R.id.et_huoDongPai_enrollRemark)
    EditText etRemark;// 备注

    @Bind(R.id.gv_add_huoDongPai_enrollPic)
    NoScrollGridView gvPic;
    @Bind(R.id.rl_huoDongPai_other)
    RelativeLayout rlOther;

    private View confirmCodePopupView;
    private DisplayMetrics dm;
    UploadPicAdapter picAdapter;
    CharSequence picCountText; // 已选图片数量的提示文字
    private int activityId;
    /**
     * Set from the intent in initData and then used without null checks by showOptionalFields and
     * onClick, so the launching screen must always supply it.
     */
    private HuoDongPaiDetail.ActivityEntity.ApplyModelEntity applyModel;// 筛选标识活动里面支持的字段
    /**
     * Kept as a field so that handler case 83 can pass the title, image, time and location to the
     * success screen long after initData has run.
     */
    Bundle intentExtras;
    // popupWindow
    String popupMobileNumber;// 验证码框中的手机号
    /**
     * Created on first use in showSexPopup and reused afterwards; marriagePopup and
     * confirmCodePopup follow the same pattern.
     */
    PopupWindow sexPopup;
    private View sexPopupView;
    PopupWindow marriagePopup;
    private View marriagePopupView;
    /**
     * Exists only after showConfirmCodePopup has run once. The countdown ticks and the
     * send-failure branch write to it.
     */
    TextView sendCodeView; // 获取验证码按钮
    private EditText popupMobileEdit;// 验证码框中的手机号
    private Button confirmButton;// 确定提交的按钮
    private EditText confirmCodeEdit; // 输入确认码的地方
    /**
     * A new dialog is created on each submit or code send. The handler branches that end a wait
     * dismiss whichever dialog is current, and check for null in case a message arrives before any
     * dialog was made.
     */
    LoadingDialog loadingDialog; // 加载中的Dialog
    /**
     * Loaded from preferences in initView and again when the binding screen returns, and replaced
     * by popupMobileNumber when binding succeeds. onClick compares it with the typed number to
     * choose between a direct submit and verification.
     */
    String savedMobileNumber;// 保存的手机号
    private String contactName;
    private String mobileNumber;
    private String identityNumber;
    private String contactEmail;
    private String residentialAddr;
    private String residentialCommunity; //居住社区
    private String partnerName; //同行人
    private String sex; // 性别
    private String age; // 年龄
    private String maritalStatus; //婚姻
    private String remark; //备注
    private LinearLayout sexPopupItem; // 性别pop的背景
    private LinearLayout marriagePopupItem; // 婚姻pop的背景
    private PopupWindow confirmCodePopup; // 验证码的popupwindow
    @Bind(R.id.iv_left)
    ImageView ivLeft; // 返回btn
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.pb_left)
    ProgressBar pbLeft;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle; // 标题
    @Bind(R.id.iv_right)
    ImageView ivRight; // 完成btn
    @Bind(R.id.iv_userCommit_success_titleImg)
    ImageView ivTitleImg; //　照片
    @Bind(R.id.tv_userCommit_success_title)
    TextView tvTitle; //　标题
    @Bind(R.id.tv_userCommit_success_info1)
    TextView tvTime; //　时间
    @Bind(R.id.tv_huoDongPai_cost)
    TextView tvCost; //　费用
    @Bind(R.id.rl_huoDongPai_enrollTop)
    RelativeLayout rlTop;
    @Bind(R.id.rl_huoDongPai_enrollRoot)
    RelativeLayout rlRoot;
    @Bind(R.id.tv_huoDongPai_Count)
    TextView tvCount;// 已添加的图片个数
    @Bind(R.id.rl_huoDongPai_enrollContact)
    RelativeLayout rlContact;
    @Bind(R.id.rl_huoDongPai_enrollContactName)
    RelativeLayout rlContactName;
    // 定时器
    public Timer countdownTimer = new Timer();
    /**
     * Each handler tick shows the current value and then decrements it. Starting from 60, the
     * button reads 60s down to 1s, and the 61st tick finds 0, stops the timer and restores the
     * button.
     */
    int countdownSeconds = 60;// 倒计时秒数，初始值会被设置为60

    // 参加活动的参数
    String[] picPaths = {};
    /**
     * Holds the chosen picture paths. picPaths is rebuilt from it after every change, because the
     * adapter takes an array.
     */
    List<String> picList = new ArrayList<>();
    /**
     * Reused for every submission. fillRequestParams overwrites its field keys each time, and the
     * two picture keys are added only on the upload path.
     */
    Map<String, String> requestParams = new HashMap<>();
    /**
     * Collects one entry per picture upload that succeeds. The enrollment request is sent when its
     * size reaches the size of picList.
     */
    List<UploadImage> uploadedImages = new ArrayList<>();
    /**
     * A comma-terminated list of image ids in the order the upload messages arrive; picPriorities
     * grows in step with it. Both are emptied before each upload batch.
     */
    StringBuffer picIds = new StringBuffer();
    StringBuffer picPriorities = new StringBuffer();

    /**
     * Created with the default constructor while the activity is being built, so it runs on that
     * thread's looper. The timer thread and the network helpers reach the views only by sending
     * messages here.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Branches that end a network wait dismiss loadingDialog. The per-picture success
            // branch does not, because the dialog has to stay up through the enrollment request
            // that branch may start.
            switch (msg.what) {
                //更新获取验证码的倒计时
                case 78:
                    // With countdownSeconds at 3, three ticks show 3s, 2s and 1s; the next tick
                    // sees 0 and goes to the else branch.
                    if (countdownSeconds > 0) {
                        sendCodeView.setText(countdownSeconds + "s");
                        countdownSeconds--;
                    } else {
                        // Cancelling stops further ticks. A cancelled java.util.Timer cannot be
                        // scheduled again, which is why the send-code click always creates a new
                        // one.
                        countdownTimer.cancel();
                        sendCodeView.setClickable(true);
                        sendCodeView.setText("重新发送");
                    }
                    break;
                // Closes the loading dialog and nothing else: no toast and no state change.
                case 51:
                    if (loadingDialog != null) loadingDialog.dismiss();
                    break;
                //绑定成功后的提示
                case 46:
                    // Adopting the verified number means that when done is pressed again the
                    // numbers match, so the form goes straight to direct submission instead of
                    // reopening the popup.
                    savedMobileNumber = popupMobileNumber;
                    if (loadingDialog != null) loadingDialog.dismiss();
                    AlertUtil.showShortToastIn(HuoDongPaiEnrollActivity.this, "绑定成功");
                    break;
                // 请求失败的提示
                case 47:
                    if (loadingDialog != null) loadingDialog.dismiss();
                    // msg.obj is cast to String, so senders of this code must put a String or null
                    // there. A null or empty message falls back to the check-network hint.
                    String failMsg = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(failMsg)) {
                        AlertUtil.showShortToast(failMsg);
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    break;
                //发送验证码失败后的提示
                case 52:
                    if (loadingDialog != null) loadingDialog.dismiss();
                    String confirmCodeMsg = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(confirmCodeMsg)) {
                        AlertUtil.showShortToast(confirmCodeMsg);
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    // Re-enabling the button and cancelling the timer lets the user retry at once
                    // instead of waiting out the rest of the countdown.
                    sendCodeView.setClickable(true);
                    countdownTimer.cancel();
                    sendCodeView.setText("重新发送");
                    break;
                // 删除图片
                case 1:
                    // msg.obj carries the position as a boxed Integer. List.remove(int) throws
                    // IndexOutOfBoundsException for a position outside picList.
                    int location = (int) msg.obj;
                    picList.remove(location);
                    // Sizing the array to the list makes toArray fill that array in place. For
                    // example, removing one of three pictures gives a two-slot array.
                    picPaths = new String[picList.size()];
                    picPaths = picList.toArray(picPaths);
                    // The two format arguments are the chosen count and the remaining room:
                    // removing one of four pictures shows 3 and 6.
                    picCountText = getString(
                            R.string.reporter_help_add_count,
                            picList.size(), maxPicCount - picList.size());
                    tvCount.setText(picCountText);
                    // A fresh adapter is built because UploadPicAdapter receives the array itself;
                    // the old adapter would keep showing the old array.
                    picAdapter = new UploadPicAdapter(getActivity2(), picPaths, handler);
                    gvPic.setAdapter(picAdapter);
                    // An empty list leaves a single cell, so one column is used; otherwise the
                    // grid uses four.
                    if (picList.size() == 0) {
                        gvPic.setNumColumns(1);
                    } else {
                        gvPic.setNumColumns(4);
                    }
                    break;
                // 更新已选图片
                case 2:
                    // picList becomes the very list object the sender put in msg.obj, so later
                    // removals change that same object.
                    picList = (List<String>) msg.obj;
                    picPaths = new String[picList.size()];
                    picPaths = picList.toArray(picPaths);
                    picCountText = getString(
                            R.string.reporter_help_add_count,
                            picList.size(), maxPicCount - picList.size());
                    tvCount.setText(picCountText);
                    picAdapter = new UploadPicAdapter(getActivity2(), picPaths, handler);
                    gvPic.setAdapter(picAdapter);
                    gvPic.setNumColumns(4);
                    break;
                // 报名成功
                case 83:
                    if (loadingDialog != null) loadingDialog.dismiss();
                    // The success screen's extras come from intentExtras, so the launching intent
                    // must have carried title, titleImg, time and location.
                    Intent finishIntent = new Intent(
                            HuoDongPaiEnrollActivity.this,
                            UserCommitSuccessActivity.class);
                    finishIntent
                            .putExtra(
                                    "USERCOMMIT_SUCCESS_FROM",
                                    2);
                    finishIntent
                            .putExtra(
                                    "userCommit_success_extra_titleImg",
                                    intentExtras.getString("titleImg"));
                    finishIntent
                            .putExtra(
                                    "userCommit_success_extra_title",
                                    intentExtras.getString("title"));
                    finishIntent
                            .putExtra(
                                    "userCommit_success_extra_info1_tag",
                                    "时间");
                    finishIntent
                            .putExtra(
                                    "userCommit_success_extra_info1",
                                    intentExtras.getString("time"));
                    finishIntent
                            .putExtra(
                                    "userCommit_success_extra_info2_tag",
                                    "地点");
                    finishIntent
                            .putExtra(
                                    "userCommit_success_extra_info2",
                                    intentExtras.getString("location"));
                    // Started for a result under code 83. onActivityResult handles that code by
                    // passing the result on to this activity's caller and finishing.
                    startActivityForResult(finishIntent,
                            83);
                    break;
                case 84:
                    if (loadingDialog != null) loadingDialog.dismiss();
                    String errorMsg = (String) msg.obj;
                    if (CommonUtil.isNotEmpty(errorMsg)) {
                        AlertUtil.showShortToast(errorMsg);
                    } else {
                        AlertUtil.showShortToast(getString(R.string.check_network));
                    }
                    break;
                // 图片上传失败
                case 21:
                    // One failed picture ends the wait with a toast. Successes already counted
                    // stay in uploadedImages until the next submit clears them.
                    if (loadingDialog != null) loadingDialog.dismiss();
                    AlertUtil
                            .showShortToast(getString(R.string.commit_photo_fail));
                    break;
                // 单张图片上传成功
                case 20:
                    // Three uploads returning ids 12, 15 and 18 build picIds as "12,15,18,". The
                    // third message makes the sizes equal, and only then is the request sent.
                    UploadImage image = (UploadImage) msg.obj;
                    picIds.append(image.getId() + ",");
                    picPriorities.append(image.getPriorityId() + ",");
                    uploadedImages.add(image);
                    if (uploadedImages.size() == picList.size()) {
                        // 全部上传完毕后提交报名，附带图片id和顺序
                        fillRequestParams();
                        // substring drops the trailing comma, turning "12,15,18," into "12,15,18".
                        // The buffers are never empty here, because this branch has just appended
                        // to them.
                        requestParams.put("picIdStr", picIds.toString().substring(0, picIds.length() - 1));
                        requestParams.put("priorityStr", picPriorities.toString().substring(0, picPriorities.length() - 1));
                        // The enrollment result comes back to this handler, which closes the
                        // dialog in case 83 or 84.
                        HuoDongPaiNetUtil.applyActivity(handler, requestParams);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_huodongpai_enroll;
    }

    /**
     * Registers this activity as the click listener for the back and done icons and for the sex
     * and marriage rows. Clicks on these views, together with the popup views registered later,
     * are the ones onClick handles.
     */
    @Override
    public void initView(View view) {
        // init views
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rlSex.setOnClickListener(this);
        rlMarriage.setOnClickListener(this);

        // 获取存储的手机号
        savedMobileNumber = SharedPreferencesUtils.getString2(this,
                "login",
                "mobileNumber", "");
        // A stored number counts as valid only if it has exactly 11 characters and starts with 1.
        // onClick and onActivityResult apply the same test, so all three must stay in step.
        if ((savedMobileNumber.length() == 11)
                && savedMobileNumber.startsWith("1")) {
            // 设置默认手机号
            etMobileNumber.setText(savedMobileNumber);
        }
        ivLeft.setImageResource(R.mipmap.btn_back_white);
        ivRight.setImageResource(R.drawable.add_help_done_selector);
        tvMainTitle.setText("我要参加");
    }

    /**
     * getIntent().getExtras() returns null when the intent has no extras, and every later line
     * reads from them. The launching screen must therefore supply applyModelEntity, activityId and
     * the header strings.
     */
    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        // 获取intentBundle
        intentExtras = getIntent().getExtras();
        // 活动报名模型实体
        applyModel = (HuoDongPaiDetail.ActivityEntity.ApplyModelEntity) intentExtras.getSerializable("applyModelEntity");
        // 活动id
        activityId = intentExtras.getInt("activityId");
        tvTitle.setText(intentExtras.getString("title"));
        tvTime.setText(intentExtras.getString("time"));
        tvCost.setText(intentExtras.getString("cost"));
        MApplication.getImageLoader().displayImage(intentExtras.getString("titleImg"), ivTitleImg);

        // 判断需要显示的报名字段
        showOptionalFields();
        // The adapter starts from the empty picPaths array; handler cases 1 and 2 replace it once
        // pictures change.
        picAdapter = new UploadPicAdapter(getActivity2(), picPaths, handler);
        gvPic.setAdapter(picAdapter);
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long id) {
                // The cell just past the last picture opens the photo menu, and any other cell
                // opens the image browser at its index. With three pictures, position 3 is the
                // menu cell.
                if (position == picPaths.length) {
                    // With nine pictures the menu cell is at position 9, so the menu is refused
                    // and a toast asks the user to delete a picture first.
                    if (position >= 9) {
                        AlertUtil.showShortToast("最多只能选9张图，请先删除其他图");
                    } else {
                        // The photo menu gets the handler and the current list, and its selection
                        // comes back through handler case 2.
                        showPhotoMenu(rlTop, handler, maxPicCount, picList);
                    }
                } else {
                    Serializable list = (Serializable) picList;
                    openImageBrowser(position, list);
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {
        // Stops any running timer and drops countdown ticks already queued, so no pending message
        // writes to sendCodeView afterwards.
        countdownTimer.cancel();
        handler.removeMessages(78);
    }

    // 界面点击事件
    @Override
    public void onClick(View view) {
        // The base class sees every click before the cases below.
        super.onClick(view);
        switch (view.getId()) {
            // 性别
            case R.id.rl_huoDongPai_enrollSex:
                showSexPopup();
                break;
            // 婚姻状况
            case R.id.rl_huoDongPai_enrollMarriage:
                showMarriagePopup();
                break;
            // 返回按钮监听
            case R.id.iv_left:
                finish();
                break;
            // 完成按钮监听
            case R.id.iv_right:
                // 姓名
                contactName = etContactName.getText().toString().trim();
                // 电话
                mobileNumber = etMobileNumber.getText().toString().trim();
                // 身份证
                identityNumber = etIdentityNumber.getText().toString().trim();
                // 邮箱
                contactEmail = etContactEmail.getText().toString().trim();
                // 居住地址
                residentialAddr = etResidentialAddr.getText().toString().trim();
                // 居住社区
                residentialCommunity = etResidentialCommunity.getText().toString().trim();
                // 同行人姓名
                partnerName = etPartnerName.getText().toString().trim();
                // 性别
                sex = tvSex.getText().toString().trim();
                // 年龄
                age = etAge.getText().toString().trim();
                // 婚姻状况
                maritalStatus = tvMarriage.getText().toString().trim();
                // 其他描述
                remark = etRemark.getText().toString().trim();

                // 对输入信息非空验证（姓名）
                if (!CommonUtil.isNotEmpty(contactName)) {
                    // Checking stops at the first failure and shows one toast. Nothing is uploaded
                    // or sent until every check passes.
                    AlertUtil.showShortToast("请输入姓名");
                    return;
                }
                // 验证姓名字数
                if (contactName.length() > 10) {
                    AlertUtil.showShortToast("姓名在10字内");
                    return;
                }

                //对输入信息非空验证（手机号）
                if (!CommonUtil.isNotEmpty(mobileNumber)) {
                    // An empty mobile number only shows this toast. All later checks and the
                    // submission sit in the else branch, so the click ends here.
                    AlertUtil.showShortToast("请填写手机便于接收通知");
                } else {
                    // 对输入信息合理性验证（手机号）
                    if ((mobileNumber.length() != 11)
                            || !(mobileNumber.startsWith("1"))) {
                        // An 11-character number starting with 1 passes this check; a 10-character
                        // number, or one starting with any other digit, fails.
                        AlertUtil.showShortToast("请输入正确的手机号");

                        return;
                    }

                    // 判断各个字段
                    // 身份证号
                    if (applyModel.getIdentityNumber() == fieldRequiredFlag) {
                        // A required field must be non-empty. Any non-empty identity number,
                        // whether required or optional, must also pass CommonUtil.isIdNumber.
                        if (!CommonUtil.isNotEmpty(identityNumber)) {
                            AlertUtil.showShortToast("请输入身份证号");
                            return;
                        }
                    }
                    if (CommonUtil.isNotEmpty(identityNumber)) {
                        if (!CommonUtil.isIdNumber(identityNumber)) {
                            AlertUtil.showShortToast("请输入正确的身份证号");
                            return;
                        }
                    }

                    // 邮箱
                    if (applyModel.getContactEmail() == fieldRequiredFlag) {
                        if (!CommonUtil.isNotEmpty(contactEmail)) {
                            AlertUtil.showShortToast("请输入Email");
                            return;
                        }
                    }

                    // The email format check runs whenever an email was entered, even if the field
                    // is optional.
                    if (CommonUtil.isNotEmpty(contactEmail)) {
                        if (!CommonUtil.isEmail(contactEmail)) {
                            AlertUtil.showShortToast("请输入正确的Email");
                            return;
                        }
                    }

                    // 居住地址
                    if (applyModel.getResidentialAddr() == fieldRequiredFlag) {
                        if (!CommonUtil.isNotEmpty(residentialAddr)) {
                            AlertUtil.showShortToast("请输入居住地址");
                            return;
                        }
                    }
                    // 居住地址字符验证
                    if (CommonUtil.isNotEmpty(residentialAddr)) {
                        // Length limits apply only to non-empty values: 50 for the address, 20 for
                        // the community and 50 for the partner name.
                        if (residentialAddr.length() > 50) {
                            AlertUtil.showShortToast("居住地址在50字内");
                            return;
                        }
                    }

                    // 居住社区
                    if (applyModel.getResidentialCommunity() == fieldRequiredFlag) {
                        if (!CommonUtil.isNotEmpty(residentialCommunity)) {
                            AlertUtil.showShortToast("请输入居住社区");
                            return;
                        }
                    }
                    // 居住社区字符验证
                    if (CommonUtil.isNotEmpty(residentialCommunity)) {
                        if (residentialCommunity.length() > 20) {
                            AlertUtil.showShortToast("居住社区在20字内");
                            return;
                        }
                    }

                    // 同行人姓名
                    if (applyModel.getPartnerName() == fieldRequiredFlag) {
                        if (!CommonUtil.isNotEmpty(partnerName)) {
                            AlertUtil.showShortToast("请输入同行人姓名");
                            return;
                        }
                    }
                    // 同行人姓名字符验证
                    if (CommonUtil.isNotEmpty(partnerName)) {
                        if (partnerName.length() > 50) {
                            AlertUtil.showShortToast("同行人姓名在50字内");
                            return;
                        }
                    }

                    // 年龄
                    if (applyModel.getAge() == fieldRequiredFlag) {
                        if (!CommonUtil.isNotEmpty(age)) {
                            AlertUtil.showShortToast("请输入年龄");
                            return;
                        }
                    }
                    // 年龄判断数字
                    if (CommonUtil.isNotEmpty(age)) {
                        // The age must parse as an integer of at most 150. Text that is not an
                        // integer makes Integer.parseInt throw NumberFormatException.
                        if (Integer.parseInt(age) > 150) {
                            AlertUtil.showShortToast("请输入正确年龄");
                            return;
                        }
                    }

                    // 性别
                    if (applyModel.getGender() == fieldRequiredFlag) {
                        // Sex and marital status are read from the popups' text views, so for
                        // these two fields "required" means a choice was made.
                        if (!CommonUtil.isNotEmpty(sex)) {
                            AlertUtil.showShortToast("请选择性别");
                            return;
                        }
                    }

                    // 婚姻状况
                    if (applyModel.getMaritalStatus() == fieldRequiredFlag) {
                        if (!CommonUtil.isNotEmpty(maritalStatus)) {
                            AlertUtil.showShortToast("请选择婚姻状况");
                            return;
                        }
                    }

                    // 备注
                    if (applyModel.getRemark() == fieldRequiredFlag) {
                        if (!CommonUtil.isNotEmpty(remark)) {
                            AlertUtil.showShortToast("请输入备注");
                            return;
                        }
                    }
                    // 备注字符验证
                    if (CommonUtil.isNotEmpty(remark)) {
                        if (remark.length() > maxRemarkLength) {
                            AlertUtil.showShortToast("备注在"+ maxRemarkLength + "字内");
                            return;
                        }
                    }

                    // 图片是否为空
                    if (applyModel.getNeedImg() == fieldRequiredFlag) {
                        // Pictures are mandatory only when needImg equals the required flag;
                        // otherwise an empty list skips the upload step entirely.
                        if (picList == null || picList.size() == 0) {
                            AlertUtil.showShortToast("请上传图片");
                            return;
                        }
                    }

                    // 通过验证
                    if ((savedMobileNumber.length() == 11)
                            && savedMobileNumber.startsWith("1")) {
                        // When the stored number equals the typed one, no verification is needed
                        // and the form is submitted right away.
                        if (savedMobileNumber.equals(mobileNumber)) {
                            // 手机号相同，不需要验证
                            loadingDialog = new LoadingDialog(
                                    HuoDongPaiEnrollActivity.this,
                                    "正在提交", R.style.DialogTheme);
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            // With pictures, the upload helper reports back to the handler, and
                            // case 20 sends the enrollment once every picture has returned.
                            // Without pictures, the request is sent at once.
                            if (null != picList && (0 != picList.size())) {
                                // 先上传图片，全部上传完成后再提交报名
                                uploadedImages.clear();
                                picIds.setLength(0);
                                picPriorities.setLength(0);
                                UploadNetUtil
                                        .uploadHelpPics(HuoDongPaiEnrollActivity.this,
                                                handler, picList);
                            } else {
                                // 没有图片，直接提交报名
                                fillRequestParams();
                                // The request goes out without the picture keys, and its result
                                // arrives on the handler.
                                HuoDongPaiNetUtil.applyActivity(handler,
                                        requestParams);
                            }
                        } else {
                            // 显示验证码验证界面
                            showConfirmCodePopup();
                        }
                    } else {
                        // 显示绑定界面
                        Intent intent = new Intent(HuoDongPaiEnrollActivity.this,
                                BindMobileNumberActivity.class);
                        intent.putExtra(BindMobileNumberActivity.EXTRA_REQ_SOURCE,
                                BindMobileNumberActivity.TYPE_BINDING);
                        // Request code 10 is matched in onActivityResult, which reloads the stored
                        // number and prefills the mobile field.
                        startActivityForResult(intent, 10);
                    }
                }
                break;
            // 点击验证码框背景关闭
            case R.id.ll_huoDongPai_confirmCode:
                confirmCodePopup.dismiss();
                break;
            // 发送验证码按钮监听
            case R.id.tv_huoDongPai_popWindowSendConfirmCode:
                // The number is captured here and reused by the confirm button, so verification
                // uses the number a code was last requested for, not the field's current text.
                popupMobileNumber = popupMobileEdit.getText().toString().trim();
                // 对输入信息非空验证
                if (CommonUtil.isNotEmpty(popupMobileNumber)) {
                    // Only the length is tested here; the leading-1 test applied elsewhere is not
                    // repeated.
                    if (popupMobileNumber.length() == 11) {
                        // 显示发送中的dialog,并且开始倒计时
                        sendCodeView.setClickable(false);
                        loadingDialog = new LoadingDialog(
                                HuoDongPaiEnrollActivity.this, "验证码发送中",
                                R.style.DialogTheme);
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();

                        // The order matters: reset the seconds, cancel the old timer, then create
                        // a new one, because startCountdown schedules on the current field and a
                        // cancelled Timer refuses new tasks.
                        countdownSeconds = 60; // 开始倒计时，初始值设为60
                        countdownTimer.cancel(); // 先把之前的取消掉
                        countdownTimer = new Timer(); // 并创建一个新的
                        startCountdown(); // 开始倒计时

                        // The result returns through the handler; a failure goes to case 52, which
                        // stops the countdown.
                        CommonNetUtil.requestValidationCode(BindMobileNumberActivity.TYPE_APPLY,
                                popupMobileNumber, handler);
                    } else {
                        AlertUtil.showShortToastIn(
                                HuoDongPaiEnrollActivity.this,
                                "手机号输入有误");
                    }
                } else {
                    // 提示输入手机号
                    AlertUtil.showShortToast("请输入正确手机号码");
                }
                break;
            // 确定提交验证码监听
            case R.id.btn_huoDongPai_PopWindowConfirm:
                // 验证码
                String confirmCode = confirmCodeEdit.getText().toString().trim();

                // 对输入信息非空验证
                if (CommonUtil.isNotEmpty(confirmCode)) {
                    // The popup is closed before the wait starts, so only the loading dialog is on
                    // screen while verification runs.
                    if (confirmCodePopup != null) {
                        confirmCodePopup.dismiss();
                    }
                    loadingDialog = new LoadingDialog(
                            HuoDongPaiEnrollActivity.this, "正在提交",
                            R.style.DialogTheme);
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                    // Sends the user uid, the number captured at send time and the typed code; the
                    // handler receives the outcome.
                    HuoDongPaiNetUtil.verifyApplyCode(handler,
                            UserHelper.getUserUid(HuoDongPaiEnrollActivity.this, false),
                            popupMobileNumber, confirmCode);
                } else {
                    // 提示输入验证码
                    AlertUtil.showShortToastIn(HuoDongPaiEnrollActivity.this, "请获取验证码");
                }
                break;
            // 点击婚姻选择框背景关闭
            case R.id.ll_huoDongPai_singlePopWinMarriage:
                // A tap on the dimmed background of the marriage popup closes it without changing
                // the choice.
                marriagePopup.dismiss();
                break;
            // 点击性别选择框背景关闭
            case R.id.ll_huoDongPai_singlePopWinSex:
                // A tap on the dimmed background of the sex popup closes it without changing the
                // choice.
                sexPopup.dismiss();
                break;
            default:
                break;
        }
    }

    // 开始倒计时
    public void startCountdown() {
        // 开始一个每1秒执行一次的定时器
        countdownTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Runs on the timer's own thread, so it only posts a message; the handler changes
                // the button text on its own thread.
                handler.sendEmptyMessage(78);
            }
        }, 0, 1000);
    }

    /**
     * 判断需要显示的报名字段
     */
    private void showOptionalFields() {
        // A row is shown for any value other than 1, so both an optional value and 101 show it. If
        // no row is shown, rlOther is left as it is.
        boolean hasOptionalItems = false;
        if (applyModel.getIdentityNumber() != fieldShownFlag) {// 身份证
            rlIdentityNumber.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getContactEmail() != fieldShownFlag) {// 邮箱
            rlContactEmail.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getResidentialAddr() != fieldShownFlag) {// 居住地址
            rlResidentialAddr.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getResidentialCommunity() != fieldShownFlag) {// 居住社区
            rlResidentialCommunity.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getPartnerName() != fieldShownFlag) {// 同行人
            rlPartnerName.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getGender() != fieldShownFlag) {// 性别
            rlSex.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getAge() != fieldShownFlag) {// 年龄
            rlAge.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getMaritalStatus() != fieldShownFlag) {// 婚姻
            rlMarriage.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getRemark() != fieldShownFlag) {// 备注
            rlRemark.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        if (applyModel.getNeedImg() != fieldShownFlag) {// 上传图片
            gvPic.setVisibility(View.VISIBLE);
            hasOptionalItems = true;
        }
        // rlOther is revealed as soon as any single optional field or the picture grid has been
        // shown.
        if (hasOptionalItems) {
            rlOther.setVisibility(View.VISIBLE);
        }
    }

    // 整合该活动所要求填写的信息
    final void fillRequestParams() {
        // 联系人
        requestParams.put("contactName", contactName);
        // 手机
        requestParams.put("mobileNumber", mobileNumber);
        // 身份证
        requestParams.put("identityNumber", identityNumber);
        // 邮箱
        requestParams.put("contactEmail", contactEmail);
        // 居住地址
        requestParams.put("residentialAddr", residentialAddr);
        // 居住社区
        requestParams.put("residentialCommunity", residentialCommunity);
        // 同行人姓名
        requestParams.put("partnerName", partnerName);
        // 性别
        requestParams.put("sex", (String) tvSex.getTag());
        // 年龄
        requestParams.put("age", age);
        // 婚姻状态
        requestParams.put("maritalStatus", maritalStatus);
        // 备注
        requestParams.put("remark", remark);
        // 活动id
        requestParams.put("activityId", activityId + "");
        // token
        requestParams.put("token",
                UserHelper.getUserUid(HuoDongPaiEnrollActivity.this, false));
    }

    /**
     * 显示验证码Popupwindow
     */
    private void showConfirmCodePopup() {
        // 验证码popupwindow
        if (confirmCodePopup == null) {
            // Built only on the first call. Later calls reuse the same popup, views and listeners,
            // and just refill the number before showing it.
            confirmCodePopupView = ((LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_popwindow_confirmcode, null);
            dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width comes from the screen metrics and the height matches the parent. Shown
            // with FILL over rlRoot, the popup covers the screen, so its background layout can
            // catch taps that close it.
            confirmCodePopup = new PopupWindow(confirmCodePopupView, dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            // 点击灰色部分，pop消失的地方
            LinearLayout confirmCodePopLy = (LinearLayout) confirmCodePopupView.findViewById(R.id.ll_huoDongPai_confirmCode);
            popupMobileEdit = (EditText) confirmCodePopupView.findViewById(R.id.et_huoDongPai_PopWindowMobilePhone);
            sendCodeView = (TextView) confirmCodePopupView.findViewById(R.id.tv_huoDongPai_popWindowSendConfirmCode);
            confirmButton = (Button) confirmCodePopupView.findViewById(R.id.btn_huoDongPai_PopWindowConfirm);
            confirmCodeEdit = (EditText) confirmCodePopupView.findViewById(R.id.et_huoDongPai_PopWindowConfirmCode);

            // All three clicks go to this activity's onClick, where the background, send-code and
            // confirm cases handle them.
            confirmCodePopLy.setOnClickListener(this);
            sendCodeView.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            confirmCodePopup.setFocusable(true);
            confirmCodePopup.setOutsideTouchable(true);
            // A non-null background lets PopupWindow respond to outside touches and the back key,
            // together with the focusable and outside-touchable flags set just above.
            confirmCodePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        // Refilled with the typed number each time the popup opens, replacing whatever was left in
        // the field from an earlier opening.
        popupMobileEdit.setText(mobileNumber);
        confirmCodePopup.showAtLocation(rlRoot, Gravity.FILL, 0, 0);
    }

    /**
     * 显示单选性别的Popupwindow
     */
    private void showSexPopup() {
        // Created once; the radio group's listener and the background click stay attached for
        // every later showing.
        if (sexPopup == null) {
            sexPopupView = ((LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_popwindow_singlechoicesex, null);
            dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            sexPopup = new PopupWindow(sexPopupView,
                    dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
            RadioGroup radioGroup = (RadioGroup) sexPopupView.findViewById(R.id.rg_huoDongPai_radioGroup);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        // 男
                        case R.id.rb_huoDongPai_radioButtonMan:
                            tvSex.setText("男");
                            // fillRequestParams sends the tag "1" or "2", not the displayed text.
                            // Until a choice is made, getTag returns null, and that null is what
                            // gets stored.
                            tvSex.setTag("1");
                            sexPopup.dismiss();
                            break;
                        // 女
                        case R.id.rb_huoDongPai_radioButtonWoman:
                            tvSex.setText("女");
                            tvSex.setTag("2");
                            sexPopup.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            // The background layout routes to onClick, which closes the popup when the dimmed area
            // is tapped.
            sexPopupItem = (LinearLayout) sexPopupView.findViewById(R.id.ll_huoDongPai_singlePopWinSex);
            sexPopupItem.setOnClickListener(this);
            sexPopup.setFocusable(true);
            sexPopup.setOutsideTouchable(true);
            sexPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        sexPopup.showAtLocation(rlRoot, Gravity.FILL, 0, 0);
    }

    /**
     * 显示单选婚姻的Popupwindow
     */
    private void showMarriagePopup() {
        if (marriagePopup == null) {
            marriagePopupView = ((LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_popwindow_singlechoicemarriage, null);
            dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            marriagePopup = new PopupWindow(marriagePopupView, dm.widthPixels,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            RadioGroup radioGroup = (RadioGroup) marriagePopupView.findViewById(R.id.rg_huoDongPai_radioGroup);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        // 已婚
                        case R.id.rb_huoDongPai_radioButtonMarry:
                            // Only the text is set here, and that text is what fillRequestParams
                            // submits as maritalStatus.
                            tvMarriage.setText("已婚");
                            marriagePopup.dismiss();
                            break;
                        // 未婚
                        case R.id.rb_huoDongPai_radioButtonNotMarry:
                            tvMarriage.setText("未婚");
                            marriagePopup.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            // As with the sex popup, a tap on the dimmed background goes to onClick and closes the
            // popup.
            marriagePopupItem = (LinearLayout) marriagePopupView.findViewById(R.id.ll_huoDongPai_singlePopWinMarriage);
            marriagePopupItem.setOnClickListener(this);
            marriagePopup.setFocusable(true);
            marriagePopup.setOutsideTouchable(true);
            marriagePopup.setBackgroundDrawable(new BitmapDrawable());
        }
        marriagePopup.showAtLocation(rlRoot, Gravity.FILL, 0, 0);
    }

    // 接收跳转过去的activity返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.logDebug(getClass(), "resultCode:" + resultCode + " requestCode:" + requestCode);

        switch (requestCode) {
            // 绑定手机号界面返回
            case 10:
                // Reloaded after the binding screen returns, whatever its result code. The field
                // is prefilled only when the stored number passes the 11-character, leading-1
                // test.
                savedMobileNumber = SharedPreferencesUtils.getString2(
                        HuoDongPaiEnrollActivity.this,
                        "login",
                        "mobileNumber", "");
                if ((savedMobileNumber.length() == 11)
                        && savedMobileNumber.startsWith("1")) {
                    // 设置默认手机号
                    etMobileNumber.setText(savedMobileNumber);
                }
                break;
            // 报名成功界面返回
            case 83:
                // Passes the success screen's result code on to whoever started this activity,
                // then closes the enrollment form.
                setResult(resultCode);
                finish();
                break;
            default:
                break;
        }
    }
}
