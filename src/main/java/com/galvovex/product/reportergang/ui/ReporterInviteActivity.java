/*
 * Lists the invites for one reporter record and reloads them after a successful invite. initViews
 * sets up the list and the presenter. When reporterDataId is not -1, it asks for the list using
 * the current user's id, and onResume repeats that load once the presenter exists. Results come
 * back through setInviteList, which fills inviteList and refreshes one lazily created adapter.
 * onInviteResult reports the outcome of an invite. Refresh and load-more are switched off, so
 * those callbacks do nothing.
 */
package com.galvovex.product.reportergang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.NewsListBaseActivity;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.reportergang.adapter.ReporterInviteListAdapter;
import com.galvovex.product.reportergang.presenter.ReporterInvitePresenter;
import com.galvovex.product.reportergang.bean.ReporterInviteBean;
import com.galvovex.product.reportergang.view.ReporterInviteView;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 我的邀请列表界面
 */

public class ReporterInviteActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListActivityCallback, ReporterInviteView {
    @Bind(R.id.reporter_invite_listview)
    ListViewOfNews listViewOfNews;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressBar;
    @Bind(R.id.reporter_invite_back)
    ImageView back;
    @Bind(R.id.reporter_invite_search)
    LinearLayout searchLayout;

    private ReporterInviteListAdapter adapter;

    private ReporterInvitePresenter presenter;

    /**
     * The value -1 blocks the list loads in initViews and onResume.
     */
    private int reporterDataId;

    /**
     * Sent as the user id when no member is available from the account.
     */
    private String userId = "0";

    private ArrayList<ReporterInviteBean> inviteList = new ArrayList<>();

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.reporter_invite_activity;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // The id comes from the saved-state bundle and defaults to -1 when the key is absent; with
        // no bundle the field keeps its initial 0.
        if (savedInstanceState != null) {
            reporterDataId = savedInstanceState.getInt("reporterDataId", -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is null until initViews runs, so an earlier onResume does nothing. The user id
        // is re-read on every resume before the reload.
        if (presenter != null) {
            Account account = getAccount();
            if (account != null && account.getMember() != null) {
                userId = account.getMember().getUserid();
            }
            if (reporterDataId != -1) {
                presenter.loadInviteList(userId, reporterDataId, "");
            }
        }
    }

    @Override
    protected void initViews() {
        setupListView(listViewOfNews, this);
        // The adapter is later given this presenter, so it must exist before the first
        // refreshAdapter.
        presenter = new ReporterInvitePresenter(context, app);
        presenter.setView(this);
        Account account = getAccount();
        if (account != null) {
            if (account.getMember() != null) {
                userId = account.getMember().getUserid();
            }
        }
        if (reporterDataId != -1) {
            presenter.loadInviteList(userId, reporterDataId, "");
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReporterInviteSearchActivity.class);
                // The search screen receives the same record id under the same extra key that
                // start uses.
                intent.putExtra("reporterDataId", reporterDataId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void refreshAdapter() {
        if (adapter == null) {
            // The adapter gets the presenter and the record id along with the list; later results
            // only replace its items and notify it.
            adapter = new ReporterInviteListAdapter(context, app, presenter, reporterDataId);
            adapter.setItems(inviteList);
            listViewOfNews.setAdapter(adapter);
        } else {
            adapter.setItems(inviteList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setInviteList(ArrayList<ReporterInviteBean> inviteList) {
        // The progress bar hides on any result. A null list keeps the current rows.
        progressBar.setVisibility(View.GONE);
        if (inviteList != null) {
            this.inviteList.clear();
            this.inviteList.addAll(inviteList);
            refreshAdapter();
        }
    }

    @Override
    public void onInviteResult(HashMap<String, String> resultMap) {
        // A code of 1 shows success and reloads the list, and any other code shows failure. A map
        // without a code key shows nothing, while a null or empty map shows failure.
        if (resultMap != null && resultMap.size() > 0) {
            if (resultMap.containsKey("code")) {
                int codeFlag = MapUtils.getInt(resultMap, "code");
                if (codeFlag == 1) {
                    ToastUtils.show(context, "邀请成功");
                    presenter.loadInviteList(userId, reporterDataId, "");
                } else {
                    ToastUtils.show(context, "邀请失败");
                }
            }
        } else {
            ToastUtils.show(context, "邀请失败");
        }
    }


    /**
     * Callers pass the record id as the reporterDataId extra.
     */
    public static void start(Context context, int reporterDataId) {
        Intent intent = new Intent(context, ReporterInviteActivity.class);
        intent.putExtra("reporterDataId", reporterDataId);
        context.startActivity(intent);
    }
}
