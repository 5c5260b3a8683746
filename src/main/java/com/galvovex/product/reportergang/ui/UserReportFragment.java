/*
 * Shows one reporter's user reports as a list without paging. readArguments takes the host
 * activity as the click listener and reads the reporter bean, and createPresenter then passes that
 * bean on, so readArguments has to run first. createAdapter builds a ReportAdapter over the same
 * list object as the inherited items field. A row tap sends that row's file id to the activity.
 * The adapter is emptied on pause, stop and destroy.
 */
package com.galvovex.product.reportergang.ui;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.ui.fragments.BaseListFragment;
import com.galvovex.product.newsdetail.adapter.LivingListAdapter;
import com.galvovex.product.reportergang.presenter.ReportListPresenterImpl;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.ui.adapter.ReportAdapter;
import com.galvovex.product.reportergang.view.ReportDetailView;

import java.util.ArrayList;

/**
 * 记者站——用户上报Fragment
 */
public class UserReportFragment extends BaseListFragment implements ReportDetailView {

    private ReportAdapter adapter2;
    private OnReportFileClickListener listener;
    ReporterGangListBean reporterBean;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // The host activity must implement OnReportFileClickListener, or this cast throws
        // ClassCastException.
        listener = (OnReportFileClickListener) getActivity();
        // getSerializable returns null when the "reporter_bean" key is absent, and that null is
        // then passed to the presenter.
        reporterBean = (ReporterGangListBean) arguments.getSerializable("reporter_bean");
    }

    @Override
    protected ListPresenter createPresenter() {
        return new ReportListPresenterImpl(activity, this, listView,reporterBean);
    }

    @Override
    protected BaseAdapter createAdapter() {
        items = new ArrayList<>();
        // This is the same object as items, not a copy, so the click handler reads whatever items
        // holds at the moment of the tap.
        final ArrayList<ReportDetailBean.ListBean> list = (ArrayList<ReportDetailBean.ListBean>) items;
        adapter2 = new ReportAdapter(context, list);
        adapter2.setOnItemClickListener(new LivingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes straight into the shared list, so it has to match the
                // adapter's rows.
                listener.onReportFileClick(list.get(position).getFileId());
            }
        });
        return adapter2;
    }

    @Override
    protected int getEmptyIconRes() {
        return 0;
    }

    @Override
    public String getEmptyText() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * 获取上报详情成功
     */
    @Override
    public void showReportDetail(ReportDetailBean bean) {

    }

    /**
     * The hosting activity implements this to receive the file id of a tapped report.
     */
    public interface OnReportFileClickListener{
        void onReportFileClick(int reportID);
    }

    @Override
    public void onStop() {
        super.onStop();
        // adapter2 is set only inside createAdapter, so this check covers lifecycle calls that
        // come before it. The rows are dropped every time the fragment stops.
        if(adapter2 != null){
            adapter2.clear();
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same clearing runs on pause, so the list is empty whenever the fragment leaves the
        // foreground.
        if(adapter2 != null){
            adapter2.clear();
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This clears a third time on destroy. A repeat clear on an empty adapter only notifies
        // again.
        if(adapter2 != null){
            adapter2.clear();
            adapter2.notifyDataSetChanged();
        }
    }
}
