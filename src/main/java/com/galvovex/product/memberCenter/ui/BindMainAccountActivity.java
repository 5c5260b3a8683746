/*
 * Routing activity with no screen of its own. onCreate reads the current account from the
 * application, opens either the login screen or the third-party mobile verification flow, and then
 * finishes right away.
 */
package com.galvovex.product.memberCenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.Account;

/**
 * 第三方账号绑定手机账号：转到验证手机号页的第三方绑定（验证后并入已注册的手机账号，或设置密码）
 */
public class BindMainAccountActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = ((ReaderApplication) getApplication()).getAccount();
        if (account == null || account.getMember() == null) {
            startActivity(new Intent(this, NewLoginActivity.class));
        } else {
            VerifyMobileActivity.launchForThirdParty(this, "", account.getMember().getNickname(),
                    account.getMember().getHead(), account.getMember().getUid(), account);
        }
        // finish runs on both branches, so this activity never stays on the back stack behind the
        // screen it opened.
        finish();
    }
}
