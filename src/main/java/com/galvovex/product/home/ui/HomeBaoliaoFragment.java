/*
 * Two buttons on the tip-off screen each open ReporterHelpSubmitActivity with a fixed column:
 * style 5002 for news tips and 5001 for the photo reporter. With no logged-in account, either
 * button opens NewLoginActivity instead.
 */
package com.galvovex.product.home.ui;

import android.content.Intent;
import android.view.View;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity;

/**
 * 报料首页：“我要报料”（5002）、“我要拍客”（5001），未登录先去登录
 */
public class HomeBaoliaoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each button gets its own Submit whose style and name decide which column the submit
        // screen receives.
        getView().findViewById(R.id.baoliao_submit).setOnClickListener(new Submit(5002, "新闻爆料"));
        getView().findViewById(R.id.paike_submit).setOnClickListener(new Submit(5001, "拍客"));
    }

    private class Submit implements View.OnClickListener {
        private final int style;
        private final String name;

        Submit(int style, String name) {
            this.style = style;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // A null account sends the user to login, and that Intent carries no column extra.
            if (getAccount() == null) {
                intent.setClass(context, NewLoginActivity.class);
            } else {
                // Built the same way as ColumnFragmentActivity.start does: only a style and a name
                // are set.
                Column column = new Column();
                column.setColumnStyle(style);
                column.setColumnName(name);
                intent.setClass(context, ReporterHelpSubmitActivity.class);
                intent.putExtra("column", column);
            }
            startActivity(intent);
        }
    }
}
