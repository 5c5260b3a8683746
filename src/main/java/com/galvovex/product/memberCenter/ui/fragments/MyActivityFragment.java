/*
 * Activity list for one user, shown with ActiveListAdapter over the base items list and loaded by
 * MyActivityPresenter. Refresh is turned off while load-more stays on from the base class. The
 * user id is fixed when the presenter is created: inside MyDynamicActivity it comes from the
 * viewed user, otherwise from the signed-in account's member.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.widget.BaseAdapter;

import com.galvovex.product.R;
import com.galvovex.product.activefaction.adapter.ActiveListAdapter;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.MyActivityPresenter;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;

/**
 * userId stays "0" when neither the host nor account supplies one.
 */
public class MyActivityFragment extends BaseListFragment {
    private ActiveListAdapter activeAdapter;
    private String userId = "0";

    @Override
    protected ListPresenter createPresenter() {
        FragmentActivity activity=getActivity();
        if (activity instanceof MyDynamicActivity) {
            // Inside MyDynamicActivity the viewed user is used even when an account is signed in.
            userId = ((MyDynamicActivity) activity).getViewedUserId();
        }else {
            if (account!=null&&account.getMember()!=null)
            userId = account.getMember().getUserid();
        }
        // The id is passed once at creation, so changing userId later has no effect on this
        // presenter.
        return new MyActivityPresenter(context, this,app, userId);
    }

    @Override
    protected BaseAdapter createAdapter() {
        activeAdapter=new ActiveListAdapter(context,app);
        activeAdapter.setShowSplit(true);
        activeAdapter.setFromMyActivity(true);
        // Hands over the base items list, so setData and appendData changes reach this adapter.
        activeAdapter.setActivities(items);
        return activeAdapter;
    }

    @Override
    public String getEmptyText() {
        return "暂时无活动内容";
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_activity;
    }
}
