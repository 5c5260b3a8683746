/*
 * Base for member-center fragments that show the account and a set of columns supplied by a
 * UserInfoPresenter. The presenter is created and started only the first time the fragment becomes
 * visible, at the same moment the fragment registers with the default EventBus; onDestroy
 * unregisters it. The presenter gets the column read in readArguments, so the arguments must be
 * read before that first visibility. Results return through the MemberView callbacks:
 * onColumnsLoaded keeps a copy in columns, and LoginInfoEvent posts on the bus are passed to
 * showAccount.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.os.Bundle;

import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.presenter.UserInfoPresenter;
import com.galvovex.product.memberCenter.view.MemberView;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.multiplechoicealbun.UnreadCounter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MemberCenterBaseFragment extends BaseFragment implements
        MemberView {
    /**
     * Null until onFirstUserVisible, so reloadData does nothing before then.
     */
    UserInfoPresenter presenter;
    protected List<Column> columns;
    Column column;

    @Override
    protected void onFirstUserVisible() {
        LogUtils.d(mTag,mTag+"-onFirstUserVisible-");
        EventBus.getDefault().register(this);
        presenter = new UserInfoPresenter(context, this, app, column);
        presenter.start();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Uses the plain get on the "column" key, so any value stored there must be a Column or
        // the cast throws.
        column = (Column) arguments.get("column");
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void openColumn(Column column) {

        // Style index 315 opens nothing; the indexes listed below update the unread counter before
        // opening, and any other index opens without that update.
        if (column.getColumnStyleIndex() != 315) {
            if (column.getColumnStyleIndex() == 301 ||
                    column.getColumnStyleIndex() == 310 ||
                    column.getColumnStyleIndex() == 311 ||
                    column.getColumnStyleIndex() == 312 ||
                    column.getColumnStyleIndex() == 303 ||
                    column.getColumnStyleIndex() == 314 ||
                    column.getColumnStyleIndex() == 317) {
                UnreadCounter.update(app, column);
            }
            FragmentFactory.openColumn(context, column, app);
        }
    }

    @Subscribe
    public void onUserChange(MemberEvent.LoginInfoEvent user) {
        showAccount(user.account);
    }

    @Subscribe
    public void onColumnDownloadFinish(Column column){
    }

    public void reloadData(){
        if (presenter!=null)
            presenter.refresh();
    }

    @Override
    public void onColumnsLoaded(ArrayList<Column> columns) {
        // Created on first use, then cleared and refilled, so a list a subclass created earlier
        // keeps its identity.
        if (this.columns==null)
            this.columns=new ArrayList<Column>();
        this.columns.clear();
        this.columns.addAll(columns);
    }
}
