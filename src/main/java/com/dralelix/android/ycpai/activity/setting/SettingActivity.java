/*
 * Shows the settings screen and handles its menu actions: renaming the user, binding a mobile
 * number, changing the password, clearing caches, opening the events page, checking for updates,
 * showing the about screen, logging out and going back. initView hides rows according to the
 * stored login state. Renaming runs in three steps. First, the dialog's confirm button stores the
 * trimmed name in newNickname and shows loadingDialog. Next, UserNetUtil reports the name check to
 * handler. Finally, handler calls updateNickname, whose callback dismisses the dialog, saves the
 * name and notifies refreshMeUsernameListener. newNickname and loadingDialog are the state shared
 * across those steps.
 */
package com.dralelix.android.ycpai.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.kit.netlibrary.callback.ResultCallback;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.WebBrowserActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.model.helper.UpdateHelper;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.file.FileHelper;
import com.dralelix.android.ycpai.utils.file.FileManager;
import com.dralelix.android.ycpai.utils.net.NetFrameWork.apache.ApacheManager;
import com.dralelix.android.ycpai.utils.net.UserNetUtil;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.sv_setting)
    ScrollView scrollView;
    @Bind(R.id.rl_setting_root)
    RelativeLayout rlSettingRoot;
    @Bind(R.id.rl_setting_top)
    RelativeLayout rlSettingTop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.pb_left)
    ProgressBar pbLeft;
    @Bind(R.id.tv_main_title)
    TextView tvMainTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tv_update_username)
    TextView tvUpdateUsername;
    @Bind(R.id.tv_bind_phoneNumber)
    TextView tvBindPhoneNumber;
    @Bind(R.id.tv_update_password)
    TextView tvUpdatePassword;
    @Bind(R.id.tv_cleanCache)
    TextView tvCleanCache;
    @Bind(R.id.tv_activity)
    TextView tvActivity;
    @Bind(R.id.tv_update)
    TextView tvUpdate;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_exit)
    TextView tvExit;
    @Bind(R.id.rl_exit)
    RelativeLayout rlExit;

    /**
     * Counts long presses on the about row. Only the first one appends version text, so later long
     * presses leave the label unchanged.
     */
    int clickCount = 0;
    /**
     * Set through setRefreshMeUsernameListener and called only after the server accepts a new
     * nickname. It may stay null, which updateNickname checks.
     */
    OnRefreshMeUsernameListener refreshMeUsernameListener;

    public interface OnRefreshMeUsernameListener {
        void onRefreshMeUsername();
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(rlSettingTop);
        ivRight.setVisibility(View.GONE);
        // Registers the back icon, so that onClick's iv_left case closes the screen.
        ivLeft.setOnClickListener(this);
        tvMainTitle.setText("设置");
        tvAbout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clickCount++;
                if (clickCount <= 1) {
                    // Appends the app's versionName, a fixed tag and a slice of the constant
                    // address. substring(7, 19) skips the seven-character scheme prefix and keeps
                    // the next twelve characters.
                    tvAbout.setText(tvAbout.getText() + CommonUtil.getPackageInfo(SettingActivity.this).versionName + "  20170605  " + "http://news.example/mobile".substring(7, 19));
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });

        // Without a login, the password, nickname and exit-text rows are hidden. rlExit itself
        // keeps its visibility.
        if (!UserHelper.checkLogin(this)) {
            tvUpdatePassword.setVisibility(View.GONE);
            tvUpdateUsername.setVisibility(View.GONE);
            tvExit.setVisibility(View.GONE);
        }

        //判断可否修改密码

        if (SharedPreferencesUtils.getBoolean2(this, "login", "isThirdLogin", false)) {
            // For a third-party login the password row is hidden as well, and the bind row depends
            // on the stored number.
            tvUpdatePassword.setVisibility(View.GONE);
            String mobileNumber = SharedPreferencesUtils.getString2(this, "login", "mobileNumber", "");
            // A stored number counts as bound when it is exactly 11 characters and starts with
            // "1". The empty default or any other value shows the bind row. Outside this branch
            // the bind row keeps its layout visibility.
            if (mobileNumber.length() == 11 && mobileNumber.startsWith("1")) {
                tvBindPhoneNumber.setVisibility(View.GONE);
            } else {
                tvBindPhoneNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {

    }

    /**
     * Per-instance flag that stays true until the first cache clear. A second tap on the same
     * screen only reports that nothing is left, and a new instance starts at true again.
     */
    private boolean hasCache = true;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_update_username:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View rootView = getLayoutInflater().inflate(R.layout.layout_username_update, null);
                final EditText text = (EditText) rootView.findViewById(R.id.et_username_update);
                builder.setTitle("修改昵称");
                builder.setIcon(R.mipmap.icon_edit_name);
                builder.setView(rootView);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored in the field before the name check starts, because handler reads
                        // it later when the check result arrives.
                        newNickname = text.getText().toString().trim();
                        // The checks run on the trimmed text, so "  ab " becomes "ab" and passes.
                        // Blank input, or more than 10 chars as counted by String.length, is
                        // rejected with a toast and no request is sent.
                        if (!CommonUtil.isNotEmpty(newNickname)) {
                            AlertUtil.showShortToast("请输入新昵称");
                        } else if (newNickname.length() > 10) {
                            AlertUtil.showShortToast("新昵称在10个字内");
                        } else {
                            loadingDialog = new LoadingDialog(SettingActivity.this, "修改中...", R.style.DialogTheme);
                            // The loading dialog cannot be cancelled. It stays until handler or
                            // the updateNickname callbacks dismiss it.
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            UserNetUtil.checkNickName(SettingActivity.this, newNickname, handler);
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;
            case R.id.tv_bind_phoneNumber:
                Intent intent = new Intent(this, BindMobileNumberActivity.class);
                // Tells the bind screen that it was opened for binding.
                intent.putExtra(BindMobileNumberActivity.EXTRA_REQ_SOURCE, BindMobileNumberActivity.TYPE_BINDING);
                startActivity(intent);
                break;
            case R.id.tv_update_password:
                intent = new Intent(SettingActivity.this, LoginActivity.class);
                // Reuses the login screen in its change-password mode.
                intent.putExtra(LoginActivity.loginOrRegister, "changePwd");
                startActivity(intent);
                break;
            case R.id.tv_cleanCache:
                // Clears the in-memory and disk caches, the stored hot list, the channel list's
                // cache and the upload-picture and crash-log folders, then sets hasCache to false.
                if (hasCache == true) {
                    MApplication.getInstance().clearMemoryCache();
                    MApplication.getInstance().clearDiskCache();
                    Database.clearNewHotList();//清除缓存
                    MainActivity.channelListFragment.clearCache();
                    FileHelper.deleteFiles(FileManager.getAppFilePath("UploadPic"));
                    FileHelper.deleteFiles(FileManager.getAppFilePath("CrashLog"));

                    AlertUtil.showShortToast("清除缓存完成");
                    hasCache = false;
                } else {
                    AlertUtil.showShortToast("没有缓存啦~");
                }
                break;
            case R.id.tv_activity:
                Intent i = new Intent(getActivity2(), WebBrowserActivity.class);
                i.putExtra("url", "http://files.example/files/events.html");
                startActivity(i);
                break;
            case R.id.tv_update:
                UpdateHelper updateHelper = new UpdateHelper(this);
                // Both flags are set before update() is called, so that check uses them.
                updateHelper.setIsUpdateOnlyForWifi(false);
                updateHelper.setIsNeedUserMsgForNoUpdate(true);
                updateHelper.update();
                break;
            case R.id.tv_about:
                startActivity(new Intent(getActivity2(), AboutActivity.class));
                break;
            case R.id.rl_exit:
                // Logging out removes the whole "login" preference set. It then returns RESULT_OK
                // with the starting intent, so the caller can react once this screen closes.
                SharedPreferencesUtils.clearPreferences(this, "login");
                setResult(Activity.RESULT_OK, getIntent());
                finish();
                break;
            case R.id.iv_left:
                finish();
                break;
        }
    }

    LoadingDialog loadingDialog;
    String newNickname;

    /**
     * Receives the nickname check result sent to it by UserNetUtil.checkNickName. For what 44, obj
     * carries a Boolean that is true when the name is taken. What 45 signals a failed check, and
     * other codes are ignored.
     */
    public Handler handler = new Handler() {//验证昵称回调
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 昵称校验结果
                case 44:
                    // obj must be a Boolean for what 44, because the cast unboxes it straight into
                    // a primitive.
                    boolean msgs = (Boolean) msg.obj;
                    if (msgs) {//true为已存在
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        AlertUtil.showShortToast("昵称已存在");
                    } else {//false为不存在
                        // When the name is free the loading dialog stays open, and
                        // updateNickname's callbacks dismiss it. headImgId is null here, so only
                        // the token and nickname are sent.
                        updateNickname(newNickname, null);
                    }
                    break;

                // 昵称校验出错
                case 45:
                    // On a failed check only the dialog closes, and no toast is shown.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Posts the new nickname, plus a head image id when one is given, to the user update path
     * through ApacheManager. The response is JSON with resultCode and resultMsg. Code "200" saves
     * the nickname under "login" and notifies the listener; any other code shows resultMsg.
     */
    public void updateNickname(final String nickname, Integer headImgId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserHelper.getUserUid(this, false));
        params.put("nickName", nickname);
        // A null headImgId leaves the key out entirely instead of sending an empty value.
        if (headImgId != null) {
            params.put("headImgId", headImgId.toString());
        }
        ApacheManager.getInstance(SettingActivity.this).request(null, "/v010001/user/updateInfo.do", params, new ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    // getString throws JSONException if either key is absent. That lands in the
                    // catch below, which shows the network-check toast.
                    String resultCode = jsonObj.getString("resultCode");
                    String resultMsg = jsonObj.getString("resultMsg");
                    // Dismissed before branching, so the dialog closes both on success and when
                    // the server rejects the change.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if ("200".equals(resultCode)) {
                        AlertUtil.showShortToast("提交成功");
                        //将昵称信息保存
                        SharedPreferencesUtils.putString(SettingActivity.this, "login", "nickName", nickname);
                        if (refreshMeUsernameListener != null)
                            refreshMeUsernameListener.onRefreshMeUsername();
                    } else
                        AlertUtil.showShortToast(resultMsg);

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    CommonLog.logDebug(getClass(), "发生错误");
                    AlertUtil.showShortToast(getString(R.string.check_network));
                }
            }

            @Override
            public void onError(Exception ex, String errorMsg) {
            }

            @Override
            public void onFailure() {
                // A failed request closes the dialog and asks the user to check the network.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                CommonLog.logDebug(getClass(), "请求失败");
                AlertUtil.showShortToast(getString(R.string.check_network));
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null turns the notification off.
     */
    public void setRefreshMeUsernameListener(OnRefreshMeUsernameListener l) {
        refreshMeUsernameListener = l;
    }
}
