/*
 * Settings screen for changing the nickname or password, binding a phone number, checking for
 * updates, clearing caches, opening the about page and logging out. initView hides the account
 * entries when the user is not logged in, and the password entry for third-party logins. A
 * nickname change runs in two stages: the dialog calls NetWorkUtil.checkNickName with mHandler,
 * and only if the name is free does updateInfo post it to the server. The loading dialog opened in
 * the first stage stays up until one of these stages dismisses it. On success, the listener set in
 * doBusiness tells the Me fragment to refresh.
 */
package com.dralelix.android.ycpai.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.database.Database;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.file.FileHelper;
import com.dralelix.android.ycpai.utils.file.FileManager;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView leftIv;
    private ImageView rightIv;
    private TextView titleTv,updateUsernameTv,updatePasswordTv,bingPhoneNumberTv,aboutTv,exitTv;
    /**
     * Counts long presses on the about entry; only the first one appends the version text.
     */
    private int aboutClickCount = 0;
    OnRefreshMeUsernameListener onRefreshMeUsernameListener;
    private String nickName;
    private LoadingDialog customDialog;

    /**
     * Receives the result of the nickname check started in the rename dialog. Message 43 carries a
     * boolean in obj: true dismisses the loading dialog and reports the name as taken, and false
     * passes the stored nickName to updateInfo with no head image. Message 44 only dismisses the
     * dialog.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 43:
                    boolean isExist = (boolean) msg.obj;
                    if(isExist) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        AlertUtil.showShortToast("昵称已存在");
                    } else {
                        // The loading dialog stays open here; updateInfo's callback dismisses it
                        // on every outcome.
                        updateInfo(nickName, null);
                    }
                    break;
                case 44:
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(findViewById(R.id.rl_setting_top));
        leftIv = (ImageView) findViewById(R.id.iv_left);
        rightIv = (ImageView)findViewById(R.id.iv_right);
        titleTv = (TextView) findViewById(R.id.tv_main_title);
        updateUsernameTv = (TextView) findViewById(R.id.tv_update_username);
        updatePasswordTv = (TextView) findViewById(R.id.tv_update_password);
        bingPhoneNumberTv = (TextView) findViewById(R.id.tv_bindphonenumber);
        aboutTv = (TextView) findViewById(R.id.tv_about);
        exitTv = (TextView) findViewById(R.id.tv_exit);
        rightIv.setVisibility(View.GONE);
        leftIv.setOnClickListener(this);
        titleTv.setText("设置");
        aboutTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                aboutClickCount++;
                // At count 1 the text is extended. From 2 on, the long press is still consumed but
                // the text is unchanged, so the suffix is never appended twice.
                if(aboutClickCount<=1) {
                    aboutTv.setText(aboutTv.getText() + CommonUtil.getPackageInfo(SettingActivity.this).versionName + "  2016.02.22  " + "http://news.example/mobile".substring(7, 19));
                }
                return true;
            }
        });
        // When checkLogin is false, the password, nickname and exit entries are hidden, leaving
        // only settings that need no account.
        if(!SharedPreferencesUtils.checkLogin(this)) {
            updatePasswordTv.setVisibility(View.GONE);
            updateUsernameTv.setVisibility(View.GONE);
            exitTv.setVisibility(View.GONE);
        }
        // For a third-party login, the password entry is hidden and the phone-binding entry
        // depends on the stored number.
        if(SharedPreferencesUtils.getBoolean2(this, "login", "isThirdLogin", false)) {
            updatePasswordTv.setVisibility(View.GONE);
            String mobileNumber = SharedPreferencesUtils.getString2(this, "login", "mobileNumber", "");
            // A stored value of 11 characters starting with "1" counts as already bound and hides
            // the entry. The empty default has length 0, so the entry is shown.
            if (mobileNumber.length() == 11 && mobileNumber.startsWith("1")) {
                bingPhoneNumberTv.setVisibility(View.GONE);
            } else {
                bingPhoneNumberTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void doBusiness(Context mContext, Bundle savedInstanceState) {
        // MainActivity.fragmentMe is read at this moment. If it is null, updateInfo later finds no
        // listener and skips the refresh.
        setOnRefreshMeUsernameListener(MainActivity.fragmentMe);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_update:
                // Only statuses 0 to 3 are handled by the listener below; any other status does
                // nothing.
                UmengUpdateAgent.forceUpdate(this);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case 0: // has update
                                UmengUpdateAgent.showUpdateDialog(SettingActivity.this, updateInfo);
                                break;
                            case 1: // has no update
                                Toast.makeText(SettingActivity.this, "没有更新", Toast.LENGTH_SHORT).show();
                                break;
                            case 2: // none wifi
                                Toast.makeText(SettingActivity.this, "当前没有wifi连接", Toast.LENGTH_SHORT).show();
                                break;
                            case 3: // time out
                                Toast.makeText(SettingActivity.this, "超时", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_update_username:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View nicknameLayout = getLayoutInflater().inflate(R.layout.layout_username_update, null);
                final EditText updateUsername = (EditText) nicknameLayout.findViewById(R.id.et_username_update);
                builder.setTitle("修改昵称");
                builder.setIcon(R.mipmap.icon_edit_name);
                builder.setView(nicknameLayout);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Not cancelable, so the back key cannot close it while the check and the
                        // update are pending. Only mHandler or updateInfo's callback dismiss it.
                        customDialog = new LoadingDialog(SettingActivity.this, "修改中...", R.style.DialogTheme);
                        customDialog.setCancelable(false);
                        customDialog.show();
                        // The trimmed name is kept in the nickName field because mHandler reads it
                        // later, after the asynchronous check returns.
                        nickName = updateUsername.getText().toString().trim();
                        NetWorkUtil.checkNickName(SettingActivity.this,nickName,mHandler);

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                });
                AlertDialog twoBtnDialog = builder.create();
                twoBtnDialog.show();
                break;
            case R.id.tv_update_password:
                intent = new Intent(this, LoginActivity.class);
                intent.putExtra(LoginActivity.LOGIN_OR_REGISTER, "update_passwd");
                startActivity(intent);
                break;
            case R.id.tv_bindphonenumber:
                startActivity(new Intent(this, BindMobileNumberActivity.class));
                break;
            case R.id.tv_clearcache:
                // Clears the image disc and memory caches, then reloads what they served: the
                // user's base info when logged in, and the news channel list. It also empties the
                // hot-news table and two app folders.
                MApplication.getImageLoader().clearDiscCache();
                MApplication.getImageLoader().clearMemoryCache();
                if(SharedPreferencesUtils.checkLogin(this)) {
                    MainActivity.fragmentMe.getUserBaseInfo();
                }
                Database.clearNewHotList();
                MainActivity.fragmentNews.getChannelList();
                FileHelper.deleteFiles(FileManager.getAppFilePath("UploadPic"));
                FileHelper.deleteFiles(FileManager.getAppFilePath("CrashLog"));
                AlertUtil.showShortToast("清除缓存完成");
                break;
            case R.id.tv_about:
                Intent aboutIntent = new Intent(getContext(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.rl_exit:
                // Deleting the whole "login" preferences store logs the user out, and the screen
                // then returns RESULT_OK with its original intent to the screen that started it.
                SharedPreferencesUtils.clearPreferences(this, "login");
                setResult(RESULT_OK, getIntent());
                finish();
                break;
        }
    }

    /**
     * 上传新的个人头像和个人昵称
     */
    public void updateInfo(final String nickname, final Integer headImgId) {
        // Posts the userId from the stored login preferences and the new nickname, plus headImgId
        // as a string only when it is non-null. Every branch of the callback dismisses the loading
        // dialog if there is one.
        Map<String, String> params = new HashMap<String, String>();
        String userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
        params.put("userId", userId);
        params.put("nickName", nickname);
        if (headImgId != null) {
            params.put("headImgId", headImgId.toString());
        }
        NetWorkUtil.postRequest(this, "/user/updateInfo.do", params, new NetWorkUtil.CallBack() {
            @Override
            public void done(String result) {
                CommonLog.logDebug(getClass(), "registerToServer result:" + result);
                if (result != null) {

                    // The "network_disenable" marker closes the dialog silently, with no toast.
                    if (result.equals("network_disenable")) {
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                    } else {
                        try {
                            JSONObject resultJSON = new JSONObject(result);
                            String resultCode = resultJSON.getString("resultCode");
                            String resultMsg = resultJSON.getString("resultMsg");
                            // The dialog closes before the result code is checked, so it is gone
                            // on both success and server rejection.
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }
                            // Only resultCode "200" counts as success: the nickname is saved under
                            // "login" so later reads see it, and the listener refreshes the Me
                            // screen. Any other code shows the server's resultMsg, and a missing
                            // resultCode or resultMsg throws JSONException.
                            if ("200".equals(resultCode)) {
                                AlertUtil.showShortToast("提交成功");
                                SharedPreferencesUtils.putString(SettingActivity.this, "login", "nickName", nickname);
                                if(onRefreshMeUsernameListener!=null) {
                                    onRefreshMeUsernameListener.onRefreshMeUsername();
                                }
                            } else {
                                AlertUtil.showShortToast(resultMsg);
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
     * There is one listener slot: a later call replaces the previous listener, and null turns off
     * the refresh.
     */
    public void setOnRefreshMeUsernameListener(OnRefreshMeUsernameListener onRefreshMeUsernameListener) {
        this.onRefreshMeUsernameListener = onRefreshMeUsernameListener;
    }

    /**
     * Called after a successful nickname update so that the holder can reload the displayed name.
     */
    public interface OnRefreshMeUsernameListener {
        public void onRefreshMeUsername();
    }
}
