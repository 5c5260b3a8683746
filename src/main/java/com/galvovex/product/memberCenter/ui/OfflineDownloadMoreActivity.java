/*
 * Lists a set of offline-download articles that are handed over in the launching intent, under a
 * title taken from the same extras. readArguments keeps the bundle, and initViews then reads the
 * title and list from it and attaches the adapter.
 */
package com.galvovex.product.memberCenter.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.adapter.OfflineDownloadArticlesAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class OfflineDownloadMoreActivity extends BaseActivity {

    @Bind(R.id.offline_more_list)
    ListView listView;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    private OfflineDownloadArticlesAdapter articlesAdapter;
    private Bundle intentExtras;
    private ArrayList<HashMap<String, String>> articleList;

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // Relies on readArguments having stored the extras; the title falls back to "离线下载" when no
        // columnName is given.
        String title= intentExtras.getString("columnName","离线下载");
        tvHomeTitle.setText(title);
        // The "list" extra is expected to be an ArrayList of string-to-string maps, and the
        // adapter is built from that same list.
        articleList = (ArrayList<HashMap<String, String>>) intentExtras.getSerializable("list");
        articlesAdapter = new OfflineDownloadArticlesAdapter(context, articleList, true);
        listView.setAdapter(articlesAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.offline_download_more_acitivty;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Only keeps the bundle; initViews reads it later.
        this.intentExtras = bundle;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }


}
