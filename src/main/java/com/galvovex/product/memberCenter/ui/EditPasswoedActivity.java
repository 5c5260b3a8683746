/*
 * Changes the signed-in user's password. The typed old password is encrypted and compared with the
 * encrypted one stored under "password" in the "user_info" preferences. The new password must be 6
 * to 15 characters and typed twice the same way. After validation passes, the presenter gets the
 * account, both encrypted passwords and the site id, and the outcome returns as a
 * PasswordResultEvent. A success result shows its message and closes the screen, while a failure
 * result dismisses the progress dialog and shows the message.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.EditPasswordPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.view.EditPasswordView;
import com.galvovex.product.util.EncryptUtil;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditPasswoedActivity extends BaseActivity implements EditPasswordView {

    @Bind(R.id.personal_info_oldpassword) EditText personal_info_oldpassword;
    @Bind(R.id.personal_info_et_newpassword) EditText personal_info_et_newpassword;
    @Bind(R.id.personal_info_et_repeat_password) EditText personal_info_et_repeat_password;
    @Bind(R.id.editpassword_confirm) Button submit;

    private MaterialDialog progressDialog;
    private SharedPreferences userPrefs = null;
    /**
     * Written by validateInputs and read by onClick, so it is only meaningful right after a
     * validation run.
     */
    private String encryptedOldPassword;
    private EditPasswordPresenter presenter;

    //点击监听事件
    @OnClick({
            R.id.editpassword_confirm,
    })
    public void onClick(View view){
        if (validateInputs()) {
            Account account = getAccount();
            // The repeat field is encrypted here; validation has already required it to equal the
            // new password field.
            String newPassword = EncryptUtil.encrypt(personal_info_et_repeat_password.getText().toString());
            String oldPassword = encryptedOldPassword;
            presenter.changePassword(account, oldPassword, newPassword, app.siteId);
        }
    }

    //标题
    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new EditPasswordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_password_update;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }


    @Override
    public void showLoading() {
        showProgressDialog("请稍候");
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses any progress dialog before showing the message, because onEventMainThread routes
     * failed results here.
     */
    @Override
    public void onFailure(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onRequestDone() {

    }

    private void showProgressDialog(String message) {
        // Non-cancelable indeterminate spinner. Each call builds a new dialog and replaces the
        // reference that hideLoading dismisses.
        progressDialog = new MaterialDialog.Builder(this)
                .content(message).cancelable(false).progress(true, 0).show();
    }


    //密码修改结果
    @Subscribe
    public void onEventMainThread(MemberEvent.PasswordResultEvent event) {
        hideLoading();
        if (event.success) {
            Toast.makeText(app, event.message, Toast.LENGTH_SHORT).show();
            EditPasswoedActivity.this.finish();
        } else {
            onFailure(event.message);
        }
    }


    //密码校验
    private boolean validateInputs() {
        // Checks in order: old password non-blank, old password matching the stored one, new
        // length 6 to 15, then repeat equal to new. On the first failure it toasts, focuses and
        // selects the relevant field, and returns false. For example, a 5-character new password
        // fails the length check and focuses the repeat field.
        boolean result = false;
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        String encryptedCurrentPassword = userPrefs.getString("password", "");

        String oldPassword = personal_info_oldpassword.getText().toString().trim();
        String newPassword = personal_info_et_newpassword.getText().toString().trim();
        String repeatPassword = personal_info_et_repeat_password.getText().toString().trim();

        // Computed before the checks so onClick can reuse it without encrypting a second time.
        encryptedOldPassword = EncryptUtil.encrypt(oldPassword);

        if (!StringUtils2.isBlank(oldPassword)) {
            if (encryptedOldPassword.equals(encryptedCurrentPassword)) {
                if (newPassword.length() < 6 || newPassword.length() > 15) {
                    ToastUtils.show(EditPasswoedActivity.this, "密码长度为6-15位");
                    personal_info_et_repeat_password.requestFocus();
                    personal_info_et_repeat_password.selectAll();
                } else {
                    if (!newPassword.equals(repeatPassword)) {
                        ToastUtils.show(EditPasswoedActivity.this, "两次输入的新密码不一致");
                        personal_info_et_repeat_password.requestFocus();
                        personal_info_et_repeat_password.selectAll();
                    } else {
                        result = true;
                    }
                }
            } else {
                ToastUtils.show(EditPasswoedActivity.this, "原密码不对");
                personal_info_oldpassword.requestFocus();
                personal_info_oldpassword.selectAll();
            }
        } else {
            ToastUtils.show(EditPasswoedActivity.this, "请输入旧密码");
            personal_info_oldpassword.requestFocus();
            personal_info_oldpassword.selectAll();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so the destroyed activity stops receiving
        // PasswordResultEvent.
        EventBus.getDefault().unregister(this);
    }

}
