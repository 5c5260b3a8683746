/*
 * Shows and edits the signed-in member's profile: avatar, nickname, introduction, sex, birthday
 * and phone, plus QQ, WeChat and Weibo binding state and logout. initData registers with EventBus,
 * creates the ThirdPartyBinder presenter and calls refreshUserInfo. That method copies the app's
 * Account into string fields and views, then asks the presenter for bind info, which comes back
 * through the overridden view callbacks. Edits are sent through submitUserInfo or submitSexChange
 * as one parameter map of all string fields, and onModifySuccess writes them into the cached
 * account JSON and posts a sticky LoginInfoEvent. An avatar change runs camera or gallery, then a
 * crop screen, then a file upload whose success also rewrites the cache and closes the screen.
 */
package com.galvovex.product.memberCenter.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.AvatarPickerPopup;
import com.galvovex.product.activity.SelectPictureActivity;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.common.MemberUrls;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.AccountManager;
import com.galvovex.product.memberCenter.presenter.ThirdPartyBinder;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.ModifyBean;
import com.galvovex.product.memberCenter.view.AccountView;
import com.galvovex.product.memberCenter.view.LogoutView;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.multiplechoicealbun.util.BitmapLoader;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.ShSwitchView;
import com.galvovex.product.widget.TypefaceEditText;
import com.galvovex.product.widget.TypefaceTextView;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The string fields below mirror the account's member data and are exactly what the submit methods
 * send. Each dialog changes one of them and then resubmits all of them, so every field must
 * already hold its current value before any submit.
 */
public class PersonalInfoActivity extends BaseActivity implements AccountView, LogoutView {

    /**
     * Package-private so the generated ViewBinder in this package can assign them; each declared
     * type must match what that binder casts to.
     */
    @Bind(R.id.img_right_submit)
    View imgRightSubmit;
    @Bind(R.id.personal_info_head)
    NewUIRoundImageView personalInfoHead;
    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    @Bind(R.id.personal_info_et_username)
    TypefaceEditText personalInfoEtUserName;
    @Bind(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @Bind(R.id.tv_introduce)
    TypefaceEditText tv_introduce;
    @Bind(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;

    @Bind(R.id.personal_info_btn_bind_qq)
    View personalInfoBtnBindQQ;
    @Bind(R.id.personal_info_btn_bind_wechat)
    View personalInfoBtnBindWechat;
    @Bind(R.id.personal_info_btn_bind_weibo)
    View personalInfoBtnBindWeibo;
    @Bind(R.id.et_mobilephone)
    TypefaceEditText personalInfoEtMoilephone;
    @Bind(R.id.personal_info_btn_bind_third_account)
    View personal_info_btn_bind_third_account;
    @Bind(R.id.personal_info_btn_bind_qq_img)
    ImageView img_qq;
    @Bind(R.id.personal_info_btn_bind_wechat_img)
    ImageView img_wechat;
    @Bind(R.id.personal_info_btn_bind_weibo_img)
    ImageView img_weibo;
    @Bind(R.id.personal_info_btn_logout)
    Button personalInfoLogout;
    @Bind(R.id.personal_info_et_sex)
    TypefaceEditText personalSex;
    @Bind(R.id.personal_info_et_birthday)
    TypefaceEditText personalBirthday;
    @Bind(R.id.wechant_switch)
    ShSwitchView wechatSwitch;
    @Bind(R.id.qq_switch)
    ShSwitchView qqSwitch;
    @Bind(R.id.sina_switch)
    ShSwitchView SinaSwitch;
    @Bind(R.id.sns_layout)
    LinearLayout snsLayout;


    private AvatarPickerPopup avatarPopup;
    /**
     * Read from the app in refreshUserInfo and uploadHeadImage, or from the cached login JSON in
     * onBindInfoLoaded when it is still null.
     */
    private Account account = null;
    private String userId;
    private String headUrl;
    private ProgressDialog loadingDialog;
    private String nickname;
    private String username;
    private String email;
    private String phone;
    private String birthday;
    private String sex;
    private String introduce;
    private MaterialDialog dialog;

    /**
     * Seeded with today's date when the birthday picker opens. The picker listener then overwrites
     * them, leaving month zero-based like Calendar.MONTH.
     */
    private int year;
    private int month;
    private int day;

    private ThirdPartyBinder bindPresenter = null;
    private AccountManager accountManager = null;
    private SharedPreferences userPrefs = null;

    /**
     * Derived from the key names in the cached other-accounts JSON. They set icon opacity and
     * switch positions, and they are the current-state argument passed to bindThirdParty.
     */
    private boolean qqBound = false;
    private boolean wechatBound = false;
    private boolean weiboBound = false;

    /**
     * Launches the system camera for a result under requestCode. The read and write grant flags
     * let the camera app use the content Uri. With a null Uri no EXTRA_OUTPUT or video-quality
     * extra is added, so the camera decides how to return the picture.
     */
    public static void startCamera(Activity activity, int requestCode, Uri cameraImageUri) {
        Intent mediaCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mediaCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (cameraImageUri != null) {
            mediaCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            mediaCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        activity.startActivityForResult(mediaCaptureIntent, requestCode);
    }

    /**
     * No intent extras are read; all state comes from the application's account and the cache.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "个人资料";
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // onClick submits through this view only while it is visible, and initViews hides it.
        imgRightSubmit.setVisibility(View.GONE);
        // The watcher limits nickname input to 13 characters as it is typed into the field itself.
        personalInfoEtNickname.addTextChangedListener(new NicknameLimitWatcher());

    }


    @Override
    protected void initData() {
        // Registering delivers any sticky LoginInfoEvent that was already posted to
        // refreshLoginInfo. That can run refreshUserInfo before bindPresenter exists, and
        // refreshUserInfo guards the presenter call with a null check for that case.
        EventBus.getDefault().register(this);
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        bindPresenter = new ThirdPartyBinder(this);
        bindPresenter.init();
        refreshUserInfo();
    }

    /**
     * Re-reads the account from the app, copies its member values into the string fields, shows
     * the avatar, fills the text views, and requests bind info. In no-image mode the avatar URL is
     * loaded only when imageLoadAllowed is set; otherwise the default head drawable shows. Outside
     * that mode, headUrl is always loaded, with the same drawable as placeholder.
     */
    private void refreshUserInfo() {
        account = app.getAccount();
        bindAccountFields(account);
        if (headUrl != null && !headUrl.equals("")) {
            if (app.dataManager.noImageMode) {
                if (app.dataManager.imageLoadAllowed) {
                    Glide.with(context).load(headUrl).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
                } else {
                    personalInfoHead.setImageResource(R.drawable.me_icon_head);
                }
            } else {
                Glide.with(context).load(headUrl).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
            }
        } else {
            // With no head URL, the default drawable is set as the view's background rather than
            // its image.
            personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
        }
        fillUserInfo();

        if (bindPresenter != null) {
            bindPresenter.loadBindInfo(account, app.versionName);
        }
    }


    /**
     * 加载已经绑定图标信息
     *
     * @param other_account
     */
    @Override
    public void onBindInfoLoaded(String other_account) {
        //刚进入该界面时account可能为null，从缓存中读取
        if (account == null) {
            // Uses the same site-specific login key that the upload, modify and phone-bind paths
            // rewrite.
            account = Account.objectFromData(cache.getString("login_siteID_" + ReaderApplication.siteId));
        }
        if (account != null) {
            // Third-party logins hide the binding section and skip flag parsing, the icon update,
            // hideLoading and switch setup.
            if (account.getIsThirdPartyLogin())
                snsLayout.setVisibility(View.GONE);
            else {
                snsLayout.setVisibility(View.VISIBLE);

                // A null argument means the cached other-accounts JSON is used; a non-null one
                // replaces that cache, which getPlatformOid reads later. Only key presence in the
                // value object matters: for example, {"value":{"tencent_QQ":{...}}} sets qqBound
                // true and the other two flags false. A blank string leaves all three flags as
                // they were.
                try {
                    //判断各方信息是否绑定了该账号
                    if (other_account == null)
                        other_account = cache.getString("other_accounts_siteID_" + ReaderApplication.siteId);
                    else
                        cache.put("other_accounts_siteID_" + ReaderApplication.siteId, other_account);
                    if (!StringUtils.isBlank(other_account)) {
                        JSONObject jsonObject = new JSONObject(other_account).getJSONObject("value");
                        if (jsonObject.has("sina_weibo")) weiboBound = true;
                        else weiboBound = false;
                        if (jsonObject.has("tencent_wechat")) wechatBound = true;
                        else wechatBound = false;
                        if (jsonObject.has("tencent_QQ")) qqBound = true;
                        else qqBound = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when parsing threw, using whatever the flags held before.
                updateBindIcons(qqBound, weiboBound, wechatBound);
                hideLoading();
                // Each load attaches new listeners to all three switches.
                initThirdPartySwitches();
            }
        }
    }

    /**
     * Resets only the switch whose platform name matches. QZone is the platform tied to the QQ
     * switch here.
     */
    @Override
    public void onPlatformAuthCancelled(Platform platform) {
        if (QZone.NAME.equals(platform.getName())) {
            qqSwitch.setOn(false);
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            SinaSwitch.setOn(false);
        } else if (Wechat.NAME.equals(platform.getName())) {
            wechatSwitch.setOn(false);
        }
    }

    @Override
    public void showLoading() {
        Log.e("TAG", "showLoading~~~~~~~~~~~<><><><<><><><~~~~~~~~~~~~");
        // Each call builds a fresh dialog that cannot be dismissed by tapping outside it.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在提交...请稍后");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        Log.e("TAG", "hideLoading~~~~~~~~~~~~~~~~~~~~~~~");
        // Dismisses the dialog this field refers to and clears it, so a second call does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onRequestStart(String msg) {

    }

    @Override
    public void onRequestEnd() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(PersonalInfoActivity.this, msg);
    }

    @Override
    public void onLoginSuccess(Account account, boolean b) {
        // Sticky, so subscribers that register later still receive the new account.
        EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
        hideLoading();
        finish();
    }

    @Override
    public void onLogoutSuccess() {
        // 移除用户身份
        cache.remove("login_siteID_" + ReaderApplication.siteId);
        // The static login flag is cleared after the cached account is removed. A sticky event
        // with a null account then tells subscribers the user is signed out.
        ReaderApplication.isLoggedIn = false;
        EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(null));
        // 隐藏等待对话框
        hideLoading();
        finish();
    }

    /**
     * Bound platforms show at full opacity and unbound ones at 0.3, so unbound icons look dimmed
     * but stay visible.
     */
    public void updateBindIcons(boolean qqBound, boolean weiboBound, boolean wechatBound) {
        if (qqBound) {
            personalInfoBtnBindQQ.setAlpha(1.0F);
        } else {
            personalInfoBtnBindQQ.setAlpha(0.3f);
        }

        if (weiboBound) {
            personalInfoBtnBindWeibo.setAlpha(1.0F);
        } else {
            personalInfoBtnBindWeibo.setAlpha(0.3f);
        }

        if (wechatBound) {
            personalInfoBtnBindWechat.setAlpha(1.0F);
        } else {
            personalInfoBtnBindWechat.setAlpha(0.3f);
        }
    }

    /**
     * 初始化三方绑定Switch状态
     */
    private void initThirdPartySwitches() {
        qqSwitch.setOn(qqBound);
        qqSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            /**
             * @param isOn：返回点击后的开关状态
             */
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // The flag passed is the state from the last bind-info load, not isOn, so the
                // presenter decides between bind and unbind from stored state.
                bindPresenter.bindThirdParty("tencent_QQ", account, qqBound, getPlatformOid("tencent_QQ"), app.versionName);     //qq绑定
            }
        });
        wechatSwitch.setOn(wechatBound);
        wechatSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                bindPresenter.bindThirdParty("tencent_wechat", account, wechatBound, getPlatformOid("tencent_wechat"), app.versionName);
            }
        });
        SinaSwitch.setOn(weiboBound);
        SinaSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                bindPresenter.bindThirdParty("sina_weibo", account, weiboBound, getPlatformOid("sina_weibo"), app.versionName);
            }
        });
    }

    //从缓存的第三方账号信息中取得Oid
    private String getPlatformOid(String accountType) {
        // Walks value, then accountType, then oid in the cached JSON. It returns null when the
        // cache is blank or any level is missing, because every parse error is caught. For
        // example, with {"value":{"sina_weibo":{"oid":"abc"}}}, sina_weibo gives abc and
        // tencent_QQ gives null.
        String oid = null;
        String other_account = cache.getString("other_accounts_siteID_" + ReaderApplication.siteId);
        if (!StringUtils.isBlank(other_account)) {
            try {
                oid = new JSONObject(other_account).getJSONObject("value").getJSONObject(accountType).getString("oid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return oid;
    }


    /**
     * These ids must match the ones the ViewBinder wires, since dispatch below is by view id
     * alone.
     */
    @OnClick({R.id.personal_info_change_head, R.id.personal_info_et_nickname,
            R.id.tv_introduce, R.id.personal_info_et_sex, R.id.personal_info_et_birthday, R.id.et_mobilephone,
            R.id.personal_info_btn_edit_password, R.id.personal_info_btn_bind_qq_img, R.id.personal_info_btn_bind_wechat_img, R.id.personal_info_btn_bind_weibo_img
            , R.id.personal_info_btn_logout, R.id.img_right_submit, R.id.personal_info_btn_bind_main_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_info_change_head:
                // Hides the soft keyboard before the popup opens, but only once the window's decor
                // view exists.
                if (getWindow().peekDecorView() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                avatarPopup = new AvatarPickerPopup(this, avatarPickerListener);
                // Anchored to the change-head row and shown at the bottom centre of the window.
                avatarPopup.showAtLocation((View) findViewById(R.id.personal_info_change_head), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.personal_info_et_nickname:
                showNicknameDialog();
                break;
            case R.id.tv_introduce:
                showIntroduceDialog();
                break;
            case R.id.personal_info_et_sex:
                showSexDialog();
                break;
            case R.id.personal_info_et_birthday:
                showBirthdayPicker();
                break;
            case R.id.et_mobilephone:
                // Third-party logins open main-account linking instead of phone binding.
                if (account.getIsThirdPartyLogin())
                    startActivity(new Intent(this, BindMainAccountActivity.class));
                else
                    startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.personal_info_btn_edit_password:
                startActivity(new Intent(this, EditPasswoedActivity.class));
                break;
            case R.id.personal_info_btn_bind_qq_img:
                // The image buttons toggle binding the same way the switches do, passing the
                // stored flag and the cached oid.
                bindPresenter.bindThirdParty("tencent_QQ", account, qqBound, getPlatformOid("tencent_QQ"), app.versionName);
                break;
            case R.id.personal_info_btn_bind_wechat_img:
                bindPresenter.bindThirdParty("tencent_wechat", account, wechatBound, getPlatformOid("tencent_wechat"), app.versionName);
                break;
            case R.id.personal_info_btn_bind_weibo_img:
                bindPresenter.bindThirdParty("sina_weibo", account, weiboBound, getPlatformOid("sina_weibo"), app.versionName);
                break;
            case R.id.personal_info_btn_logout:
                logout();
                break;
            case R.id.img_right_submit:
                // Clicks are ignored while the button is hidden.
                if (imgRightSubmit.getVisibility() == View.VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    submitUserInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 注销登录
     */
    private void logout() {
        // The presenter reports the result through onLogoutSuccess.
        bindPresenter.logout(account, app.cityName, app.versionName);
    }

    /**
     * 头像选择弹窗点击事件
     */
    private View.OnClickListener avatarPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup closes for any click inside it, including ids that fall through to
            // default.
            avatarPopup.dismiss();
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo:
                    try {
                        // Inserting an image row first gives the camera a content Uri to write
                        // into. That Uri is kept in the static cameraImageUri so onActivityResult
                        // can read the photo back. Any failure is only logged, and no camera
                        // starts.
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                        cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        startCamera(PersonalInfoActivity.this, takePhotoRequestCode, cameraImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.modify_userinfo_pick_photo:
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The chosen image's Uri returns in onActivityResult under
                    // pickPhotoRequestCode.
                    startActivityForResult(intent, pickPhotoRequestCode);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the path is read from the DATA column of the returned Uri and passed to
        // SelectPictureActivity for cropping with IsTakePhoto false. The crop comes back under
        // cropRequestCode.
        if (requestCode == pickPhotoRequestCode && resultCode == RESULT_OK && null != data) {
            //图库中取得一个图片问题
            Uri uri = data.getData();
            picturePath = getRealPathFromUri(uri);
            picturePath = FileUtil.compressImage(picturePath);
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            // Without a cursor, the result is dropped with no message.
            if (cursor == null) {
                return;
            }
            String picturePath;
            try {
                cursor.moveToFirst();
                picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            } finally {
                cursor.close();
            }

            Log.i("test", "从图库中的图片路径===" + picturePath);
            String picture_name = picturePath.substring(picturePath.lastIndexOf("/") + 1);
            Intent i = new Intent(this, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            bundle.putBoolean("IsTakePhoto", false);
            i.putExtras(bundle);
            startActivityForResult(i, cropRequestCode);
        } else if (requestCode == takePhotoRequestCode && resultCode == RESULT_OK) {
            // Camera result: it proceeds only when external storage is mounted. The photo is
            // loaded from cameraImageUri through BitmapLoader with 400 by 400 arguments and saved
            // under a millisecond-timestamp .jpg name. That file goes to the crop screen with
            // IsTakePhoto true.
            String state = Environment.getExternalStorageState();
            //照相机的裁剪
            if (state.equals(Environment.MEDIA_MOUNTED)) {//是否获取了SD卡
                //  拍摄图片
                Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());
                imageFileName = System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = BitmapLoader.load(this, cameraImageUri, 400, 400);
                cameraPicturePath = FileUtil.saveBitmap(bitmap, imageFileName);
                Log.i("test", "从照相机中图片的路径===" + clipImagePath);
                Intent i = new Intent(this, SelectPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("picturePath", cameraPicturePath);
                bundle.putBoolean("IsTakePhoto", true);
                i.putExtras(bundle);
                startActivityForResult(i, cropRequestCode);
            }
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && null != data) {
            // Crop result: the clipped path from the clip_img extra is wrapped in a one-entry map
            // under key JPG, which is the form showPickedImage reads.
            HashMap<String, Object> filePathList = new HashMap<String, Object>();
            Bundle bundle = data.getExtras();
            clipImagePath = bundle.getString("clip_img");
            filePathList.put("JPG", clipImagePath);
            showPickedImage(filePathList);
        }
    }

    private BitmapFactory.Options decodeOptions;
    private String picturePath;
    /**
     * Set from each crop result; it is the file that gets shown and uploaded.
     */
    protected String clipImagePath;//剪切后的文件路径

    // 显示新获得的图片
    private void showPickedImage(HashMap<String, Object> filePathList) {
        if (filePathList != null && filePathList.size() > 0) {
            // Handles a JPG key (a file path), a Camera key (a Bitmap) and a Video key (a fixed
            // drawable); onActivityResult only ever puts JPG. Decoding with inSampleSize 4 shrinks
            // each side by four, so a 2000x1500 file decodes to 500x375, stored as ARGB_4444.
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = 4;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            decodeOptions.inPurgeable = true;
            decodeOptions.inInputShareable = true;
            Set filePathSet = filePathList.entrySet();
            Iterator it = filePathSet.iterator();
            Bitmap bmp = null;
            String filePath = null;
            while (it.hasNext()) {
                Map.Entry e = (Map.Entry) it.next();
                System.out.println((String) e.getKey() + ":" + e.getValue() + ":" + e.hashCode());
                String key = (String) e.getKey();
                Object value = e.getValue();
                if (key.equals("JPG")) {
                    filePath = (String) value;
                    Log.i("test", "picturePath===" + filePath);
                    bmp = BitmapFactory.decodeFile(filePath, decodeOptions);
                } else if (key.equals("Camera")) {
                    bmp = (Bitmap) value;
                } else if (key.equals("Video")) {
                    bmp = BitmapFactory.decodeResource(getResources(), R.drawable.movie_player);
                }
                // A null bitmap, or a first key that matches none of the three, shows a toast and
                // ends the whole method.
                if (bmp == null) {
                    Toast.makeText(this, "图片创建失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                //图片旋转
                int degree = 0;
                // If reading EXIF fails, degree stays 0 and the image is shown without rotation.
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(filePath);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (exif != null) {
                    // 读取图片中相机方向信息
                    int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    switch (ori) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                        default:
                            degree = 0;
                            break;
                    }
                }
                // Rotating by 90 or 270 swaps the sides, so a 500x375 bitmap becomes 375x500.
                // Passing true to createBitmap filters the result.
                if (degree != 0) {
                    Matrix m = new Matrix();
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    m.setRotate(degree);
                    bmp = Bitmap.createBitmap(bmp, 0, 0, width, height, m, true);// 从新生成图片
                }

                // The new image is shown before the upload finishes; on failure, uploadHeadImage
                // puts the previous head URL back.
                if (personalInfoHead != null) {
                    personalInfoHead.setImageBitmap(bmp);
                    personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    uploadHeadImage(filePath);
                }
            }
        }
    }


    /**
     * Static, so the capture Uri is kept across activity instances in the same process while the
     * camera is in front.
     */
    private static Uri cameraImageUri;
    /**
     * Distinct codes let onActivityResult tell the gallery, camera and crop results apart.
     */
    protected int takePhotoRequestCode = 1000;
    protected int pickPhotoRequestCode = 1001;
    protected int cropRequestCode = 1002;   //剪切
    private String cameraPicturePath;
    private String imageFileName;

    /**
     * Returns the DATA column of the first row, or the empty string when the query returns null or
     * no rows; getColumnIndexOrThrow throws if the provider has no such column.
     */
    protected String getRealPathFromUri(Uri contentUri) {
        String res = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                res = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return res;
    }

    /**
     * Sticky, so a LoginInfoEvent posted as sticky before this subscriber registers is still
     * delivered. The event's account is ignored and state is re-read from the app.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent event) {
        refreshUserInfo();
    }

    /**
     * Keeps the nickname field to maxLength 13 while typing. lastText holds the sequence passed to
     * beforeTextChanged, and afterTextChanged compares its length with the limit. When over the
     * limit and the cursor is past position 0, it shows a toast, deletes from one before
     * selectionStart up to selectionEnd, writes the text back, and restores the cursor.
     */
    class NicknameLimitWatcher implements TextWatcher {
        private final int maxLength = 13;
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            lastText = charSequence;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            selectionStart = personalInfoEtNickname.getSelectionStart();
            selectionEnd = personalInfoEtNickname.getSelectionEnd();
            if (lastText.length() <= maxLength) {
            }
            else {
                if (selectionStart > 0) {
                    Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();

                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    personalInfoEtNickname.setText(editable);
                    personalInfoEtNickname.setSelection(tempSelection);
                }
            }
        }
    }

    /**
     * 上传用户头像的方法
     *
     * @param filePath
     */
    public void uploadHeadImage(final String filePath) {
        // The URL's user id comes from getUserid on a freshly read app account, falling back to
        // "0" when there is none; the submit methods send getUid instead. The callback's onStart
        // opens the progress dialog, and both outcomes delete the local file.
        account = app.getAccount();
        String userId = "0";
        if (account != null && account.getMember() != null)
            userId = account.getMember().getUserid();
        String url = MemberUrls.getInstance().getUploadHeadUrl(userId);
        NetworkClient.getInstance().uploadFile(url, filePath, new RequestCallback() {
            @Override
            public void onFail(Object result) {
                handleFailure((String) result);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            @Override
            public void onStart() {
                // Replaces loadingDialog, so hideLoading and handleFailure dismiss this dialog.
                loadingDialog = new ProgressDialog(PersonalInfoActivity.this);
                loadingDialog.setMessage("正在提交...请稍后");
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }

            public void handleSuccess(String response) {
                Log.i(logTag, logTag + "-uploadImage-" + response);
                Account account = Account.objectFromData(response);
                // Success requires code "1" in the parsed response; then msg carries the new head
                // URL. That URL is written into the account from getAccount, re-cached as JSON,
                // and announced with a sticky event before the activity finishes. Any other
                // response, including one that does not parse, goes to handleFailure.
                if (account != null
                        && !TextUtils.isEmpty(account.getCode())
                        && account.getCode().equals("1")) {
                    PersonalInfoActivity.this.account = getAccount();
                    String msg = account.getMsg();
                    PersonalInfoActivity.this.account.getMember().setHead(msg);
                    cache.put("login_siteID_" + ReaderApplication.siteId, new Gson().toJson(PersonalInfoActivity.this.account));
                    deleteImageFile(filePath);
                    EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(PersonalInfoActivity.this.account));
                    ToastUtils.show(PersonalInfoActivity.this, "更新头像成功");
                    // Reports a profile-modify task to the app's task submitter.
                    app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.MODIFY);
                    // 隐藏等待对话框
                    hideLoading();
                    finish();
                } else {
                    handleFailure(response);
                }
            }

            public void handleFailure(String error) {
                // Reloads the previous head URL, undoing the preview that showPickedImage set.
                if (headUrl != null && !headUrl.equals("")) {
                    Glide.with(context).load(headUrl).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
                } else {
                    personalInfoHead.setBackgroundResource(R.drawable.me_icon_head);
                }
                Log.e("uploadUserHeadImage", "upload user head image failed : " + error);
                ToastUtils.show(PersonalInfoActivity.this, "更新头像失败，请稍后再试");
                loadingDialog.dismiss();
                deleteImageFile(filePath);
            }
        });
    }

    /**
     * After deleting the file it also calls delete on the parent directory. File.delete removes a
     * directory only when it is empty, so a folder still holding other files stays.
     */
    private void deleteImageFile(String filePath) {
        File temp = new File(filePath);
        if (temp.exists()) {
            temp.delete();
            //同时删除所在目录
            File parent = temp.getParentFile();
            if (parent.exists())
                parent.delete();
        }
    }

    /**
     * 填充用户数据
     */
    private void fillUserInfo() {
        // Username and email are shown read-only. An 11-digit run in the phone is masked, keeping
        // the first three and last four digits: 12345678901 becomes 123****8901, while a number
        // with no 11 digits in a row is shown unchanged. Sex "1" and "2" pick the male and female
        // labels; any other value leaves the field as it was.
        if (this.account != null) {
            personalInfoEtUserName.setText(account.getMember().getUsername());
            this.personalInfoEtUserName.setEnabled(false);
            personalInfoEtNickname.setText(account.getMember().getNickname());
            personalInfoEtEmail.setText(account.getMember().getEmail());
            String words = account.getMember().getIntroduce();
            if (!StringUtils2.isBlank(words)) {
                tv_introduce.setText(words);
            } else {
                tv_introduce.setText("暂无介绍");
            }
            this.personalInfoEtEmail.setEnabled(false);
            personalBirthday.setText(account.getMember().getBirthday());
            String phone_tmp = account.getMember().getPhone();
            if (!TextUtils.isEmpty(phone_tmp)) {
                phone_tmp = phone_tmp.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            personalInfoEtMoilephone.setText(phone_tmp);
            String sex = account.getMember().getSex();
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("1")) {
                    personalSex.setText("男");
                } else if (sex.equals("2")) {
                    personalSex.setText("女");
                }
            }
        }
    }

    // 查看是否合法
    private boolean validateInput() {
        // 查看昵称
        if (StringUtils.isBlank(nickname)) {
            // Checks the fields, not the views. nickname must be non-blank, and email, when
            // present, must pass DensityUtil.isEmail; a failure focuses and selects the related
            // view.
            ToastUtils.show(this, "昵称不能为空");
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }
        if (!StringUtils.isBlank(email)) {
            if (!DensityUtil.isEmail(email)) {
                ToastUtils.show(this, "邮箱格式不正确");
                personalInfoEtEmail.requestFocus();
                personalInfoEtEmail.selectAll();
                return false;
            }
        }
        return true;
    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo() {
        if (validateInput()) {
            // LinkedHashMap keeps the keys in insertion order: uid, nickname, sex, birthday,
            // mIntroduce. Concatenating with "" turns a null sex into the text null.
            Map<String, String> paramMap = new LinkedHashMap<String, String>();
            paramMap.put("uid", userId);
            paramMap.put("nickname", nickname);
            paramMap.put("sex", "" + sex);
            paramMap.put("birthday", birthday);
            paramMap.put("mIntroduce", introduce);
            // The presenter reports success through onModifySuccess.
            bindPresenter.modifyUserInfo(paramMap, app.versionName);
        }
    }

    public void submitSexChange() {
        // sexIndex 0 becomes "1" and 1 becomes "2", the codes that fillUserInfo decodes.
        sex = "" + (sexIndex + 1);
        if (validateInput()) {
            Map<String, String> paramMap = new LinkedHashMap<>();
            paramMap.put("uid", userId);
            paramMap.put("nickname", nickname);
            paramMap.put("sex", "" + sex);
            paramMap.put("birthday", birthday);
            paramMap.put("mIntroduce", introduce);
            bindPresenter.modifyUserInfo(paramMap, app.versionName);
        }
    }

    @Override
    public void onModifySuccess(String result) {
        // 解析返回值
        if (result != null && result.contains("code")) {
            // A response containing "code" is parsed as a ModifyBean. Code 0 shows its msg and
            // stops before any local change; any other code, or a response without "code", counts
            // as success.
            ModifyBean modifyBean = JsonUtils.fromJson(result, ModifyBean.class);
            if (modifyBean.getCode() == 0) {
                ToastUtils.show(context, modifyBean.getMsg());
                return;
            }
        }

        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.MODIFY);

        //更新本地帐号信息
        Account account = getAccount();
        account.getMember().setUsername(username);
        account.getMember().setNickname(nickname);
        account.getMember().setBirthday(birthday);
        account.getMember().setSex(sex);
        account.getMember().setIntroduce(introduce);
        // The raw result text is shown as a toast when not blank.
        if (!StringUtils.isBlank(result))
            ToastUtils.show(context, result);
        cache.remove("login_siteID_" + ReaderApplication.siteId);
        cache.put("login_siteID_" + ReaderApplication.siteId, new Gson().toJson(account));
        this.personalInfoEtNickname.setText(nickname);
        // This event also reaches refreshLoginInfo here, which reloads every view from the app's
        // account.
        EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));

        this.personalBirthday.setText(birthday);
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                this.personalSex.setText("男");
            } else if (sex.equals("2")) {
                this.personalSex.setText("女");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBindPhoneEvent(MemberEvent.PhoneBindEvent event) {
        switch (event.type) {
            // Only type 15 is handled: the new phone is stored on the account, masked as in
            // fillUserInfo, and persisted to the cache.
            case 15:
                account.getMember().setPhone(event.phone);
                String phone = account.getMember().getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    phone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
                personalInfoEtMoilephone.setText(phone);

                //更新缓存的account
                cache.put("login_siteID_" + ReaderApplication.siteId, new Gson().toJson(account));
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
                break;
            default:
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener birthdayListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
            if (!datePicker.isShown())
                return;

            year = mYear;
            // Builds birthday as year-month-day with zero padding. DatePicker months are
            // zero-based, so 1990 with mMonth 2 and mDay 5 gives 1990-03-05. The fields end up
            // holding the year, the zero-based month and the day, and submitUserInfo then sends
            // the new birthday along with the other fields.
            if (mMonth < 9) {
                month = mMonth + 1;
                String mmonth = "0" + (month);
                if (mDay < 10) {
                    day = mDay;
                    String mday = "0" + (day);
                    month = mMonth;
                    birthday = year + "-" + mmonth + "-" + mday;
                } else {
                    day = mDay;
                    String mday = "" + (day);
                    month = mMonth;
                    birthday = year + "-" + mmonth + "-" + mday;
                }
            } else {
                month = mMonth + 1;
                String mmonth = "" + (month);
                if (mDay < 10) {
                    day = mDay;
                    String mday = "0" + (day);
                    month = mMonth;
                    birthday = year + "-" + mmonth + "-" + mday;
                } else {
                    day = mDay;
                    String mday = "" + (day);
                    month = mMonth;
                    birthday = year + "-" + mmonth + "-" + mday;
                }
            }

            //请求后台修改个人生日资料
            submitUserInfo();
        }
    };

    private void showBirthdayPicker() {
        // The picker opens on today's date, not on the stored birthday.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, birthdayListener, year, month, day);
        datePickerDialog.show();
    }


    private int sexIndex;

    private void showSexDialog() {
        // Preselects index 1 only when the label reads the female label; empty or any other text
        // preselects 0.
        if (TextUtils.isEmpty(personalSex.getText())) {
            sexIndex = 0;
        } else if ("女".equals(personalSex.getText().toString().trim())) {
            sexIndex = 1;
        } else {
            sexIndex = 0;
        }
        new MaterialDialog.Builder(this)
                .title("修改性别")
                .items(R.array.sex_values)
                .itemsCallbackSingleChoice(sexIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        // The choice updates the label and submits at once; returning true lets
                        // the dialog accept the selection.
                        sexIndex = i;
                        if (sexIndex == 1) {
                            personalSex.setText("女");
                        } else {
                            personalSex.setText("男");
                        }
                        submitSexChange();
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    private void showIntroduceDialog() {

        // Stored in the shared dialog field so the button listeners can dismiss it.
        dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.view_personal_change_introduce, false)
                .show();

        View view = dialog.getCustomView();
        final TypefaceEditText input = (TypefaceEditText) view.findViewById(R.id.et_nick);
        input.setText(tv_introduce.getText());

        // Places the cursor at the end of the copied text.
        input.setSelection(tv_introduce.getText().length());

        TypefaceTextView tvCancel = (TypefaceTextView) view.findViewById(R.id.tv_cancel);

        TypefaceTextView tvOk = (TypefaceTextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input keeps the previous introduce value, yet OK still submits all fields.
                if (!TextUtils.isEmpty(input.getText().toString().trim())) {
                    introduce = input.getText().toString().trim();
                }

                submitUserInfo();

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void showNicknameDialog() {
        dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.view_personal_change_nick, false)
                .show();

        View view = dialog.getCustomView();
        final TypefaceEditText input = (TypefaceEditText) view.findViewById(R.id.et_nick);
        input.setText(personalInfoEtNickname.getText());

        input.setSelection(personalInfoEtNickname.getText().length());

        TypefaceTextView tvCancel = (TypefaceTextView) view.findViewById(R.id.tv_cancel);

        TypefaceTextView tvOk = (TypefaceTextView) view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the current nickname. A trimmed value over 13 characters is
                // rejected with a toast and not submitted; the dialog closes either way.
                String newNickname = nickname;
                if (!TextUtils.isEmpty(input.getText())) {
                    newNickname = input.getText().toString().trim();
                }
                if (newNickname.length() > 13) {
                    Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                } else {
                    nickname = newNickname;
                    submitUserInfo();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery and dismisses any loading dialog before the activity's window goes
        // away.
        EventBus.getDefault().unregister(this);
        this.hideLoading();
        super.onDestroy();
    }

    /**
     * Copies the member values into the string fields that the submit methods send; a null account
     * leaves the previous values. It also shows or hides the binding section by login type, as
     * onBindInfoLoaded does.
     */
    private void bindAccountFields(Account account) {
        if (account != null) {
            userId = account.getMember().getUid();
            headUrl = account.getMember().getHead();
            nickname = account.getMember().getNickname();
            username = account.getMember().getUsername();
            introduce = account.getMember().getIntroduce();
            email = account.getMember().getEmail();
            phone = account.getMember().getPhone();
            birthday = account.getMember().getBirthday();
            sex = account.getMember().getSex();
            //根据是否第三方登录判断是否隐藏绑定手机
            if (account.getIsThirdPartyLogin())
                snsLayout.setVisibility(View.GONE);
            else
                snsLayout.setVisibility(View.VISIBLE);
        }
    }
}
