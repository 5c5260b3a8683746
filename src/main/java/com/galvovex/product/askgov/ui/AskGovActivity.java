/*
 * Shows an AskGovListFragment full screen in fl_member_center_container, titled with the
 * "groupName" argument. readArguments keeps the whole argument Bundle; initData reads "column" and
 * "groupName" from it and adds the fragment with that same Bundle plus isShowTitleBar set to
 * false. The stored column also decides whether a right fling is allowed.
 */
package com.galvovex.product.askgov.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;

public class AskGovActivity extends BaseActivity{
    @Bind(R.id.title_bar_layout)
    View title_bar_layout;
    @Bind(R.id.title_submit)
    TextView rightBtn;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;
    private FragmentManager fragmentManager;
    private Bundle args = null;
    private Column column;
    private Fragment currentFragment;

    @Override
    protected void readArguments(Bundle args) {
        this.args = args;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "个人中心";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // column must be present, since onFlingRight reads its style index.
        column = (Column) args.getSerializable("column");
        String groupName = args.getString("groupName");
        fragmentManager = getSupportFragmentManager();
        showListFragment();
        tvHomeTitle.setText(groupName);
    }

    private void showListFragment() {
        // A fragment already in the container is reused, so re-entering initData does not add a
        // second list.
        currentFragment = fragmentManager.findFragmentById(R.id.fl_member_center_container);
        if (currentFragment == null) {

            currentFragment = new AskGovListFragment();
            // bd is the activity's own args Bundle, not a copy, so isShowTitleBar=false is also
            // written into args.
            Bundle bd = args;
            bd.putBoolean("isShowTitleBar",false);
            currentFragment.setArguments(bd);

            if (currentFragment != null) {
                fragmentManager.beginTransaction().add(R.id.fl_member_center_container, currentFragment).commit();
            }
        }
    }
    @Override
    public boolean onFlingRight(float x, float y) {
        // Returns false only for column style index 301 or 1000001, and true for every other
        // column.
        if (column.getColumnStyleIndex()== 301||column.getColumnStyleIndex()==1000001) {
            return false;
        }
        return true;
    }
}
