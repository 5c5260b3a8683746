/*
 * Article list for the user shown in the hosting MyDynamicActivity, loaded by MyArticlePresenter
 * and drawn by MyArticleAdapter over the base items list. Refresh is disabled and load-more stays
 * on from the base class.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.support.v4.app.FragmentActivity;
import android.widget.BaseAdapter;

import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.adapter.MyArticleAdapter;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.presenter.MyArticlePresenter;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;

public class MyArtilceFragment extends BaseListFragment {
    Column column2 = null;

    @Override
    protected ListPresenter createPresenter() {
        // The cast means the host must be a MyDynamicActivity; any other host throws
        // ClassCastException here.
        MyDynamicActivity activity = (MyDynamicActivity) getActivity();
        return new MyArticlePresenter(context, this,app, activity.getViewedUserId(),activity);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter gets this locally built Column instead of the column read from the
        // arguments.
        column2 = new Column();
        column2.setAppFixed(1);
        column2.setAppShow(1);
        column2.setArtCount(0);
        column2.setColumnId(6);
        column2.setColumnName("头条");
        column2.setColumnStyle(235);
        column2.setDescription("丰富多彩");
        FragmentActivity activity=getActivity();
        // Sets the base adapter field directly as well as returning it; items is the shared list
        // that setData and appendData fill.
        adapter = new MyArticleAdapter(activity, items, column2, this, null);
        return adapter;

    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.empty_ask;
    }

    @Override
    public String getEmptyText() {
        return "您还没有文章哦";
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }
}
