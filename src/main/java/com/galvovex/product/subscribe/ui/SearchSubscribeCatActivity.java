/*
 * Runs a keyword search for self-media accounts and lets the user subscribe to or unsubscribe from
 * the results. A tap on the search button or the keyboard's search action sends the keyword to
 * SearchPresenter and shows a loading mask. The presenter answers through showSearchResults, which
 * hides that mask and either fills the result list or shows the no-result panel. The list adapter
 * shares this activity's SubscribePresenter, so its subscription replies come back to
 * onSubscribeResult. That method updates the shared subscription state and redraws the list. The
 * uid and deviceId sent with each search are read from the account and device in initData.
 */
package com.galvovex.product.subscribe.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.view.ColumnView;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.subscribe.adapter.SearchResultAdapter;
import com.galvovex.product.subscribe.presenter.SearchPresenter;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.view.SubscribeCallback;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchSubscribeCatActivity extends BaseActivity implements ColumnView, SubscribeCallback {
    private String logTag = "SearchSubscribeColumnActivity";

    private int parentColumnId;
    private SearchPresenter searchPresenter;
    private SubscribePresenter subscribePresenter;
    private SearchResultAdapter resultAdapter;

    /**
     * Stays "0" when there is no account or member, and is passed as is to both the search and the
     * adapter.
     */
    private String uid = "0";
    private String nickname = "";
    private String deviceId = "";

    @Bind(R.id.et_searchcolumn_keyword)
    TypefaceEditText etKeyWord;
    @Bind(R.id.bt_searchcolumn_clearbt)
    ImageView imgClearBtn;
    @Bind(R.id.lv_searchcolumn_searchresult)
    ListViewOfNews lvSearchResult;
    @Bind(R.id.bt_searchcolumn_searchbt)
    ImageView ImgSearchBtn;
    @Bind(R.id.ll_searchcolumn_loading_mask)
    LinearLayout llSearchLoading;
    @Bind(R.id.ll_searchcolumn_no_result)
    LinearLayout llSearchNoResult;

    private String keyword;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    /**
     * Both buttons share this one bound handler, told apart by view id.
     */
    @OnClick({R.id.bt_searchcolumn_searchbt, R.id.bt_searchcolumn_clearbt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_searchcolumn_searchbt:
                keyword = etKeyWord.getText().toString();

                // Empty input shows only a toast, so no request is sent and the loading mask stays
                // hidden. Non-empty input shows the mask, which stays up until showSearchResults
                // hides it.
                if (keyword == null || keyword.length() <= 0) {
                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                } else {
                    llSearchLoading.setVisibility(View.VISIBLE);
                    searchPresenter.search(uid, deviceId, keyword);
                }
                break;
            case R.id.bt_searchcolumn_clearbt:
                // Clears only the text; the result list and the no-result panel keep their current
                // state.
                etKeyWord.setText(null);
                break;
        }
    }

    @Override
    protected void initViews() {
        // Both presenters attach this activity as their view, so search results, subscription
        // results and toasts all come back to the callbacks below.
        searchPresenter = new SearchPresenter(context, app);
        subscribePresenter = new SubscribePresenter(context, app);
        subscribePresenter.attachView(this);
        searchPresenter.attachView(this);

        // The keyboard's search action repeats the search-button path. Returning true consumes it;
        // any other action returns false, so default editor handling still runs.
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView pV, int pActionId, KeyEvent pEvent) {
                if (pActionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = etKeyWord.getText().toString();

                    if (keyword == null || keyword.length() <= 0) {
                        Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
                    } else {
                        llSearchLoading.setVisibility(View.VISIBLE);
                        searchPresenter.search(uid, deviceId, keyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Either the account or its member may be null. In that case uid keeps "0" and nickname
        // keeps "".
        Account account = getAccount();
        if (account != null) {
            Account.MemberEntity memberEntity = account.getMember();

            if (memberEntity != null) {
                uid = memberEntity.getUid();
                nickname = memberEntity.getNickname();
            }
        }

        deviceId = DensityUtil.getDeviceId(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_column;
    }

    @Override
    protected void readArguments(Bundle pBundle) {
        if (pBundle != null) {
            // Falls back to -1 when the key is missing; with no bundle at all the field keeps 0.
            parentColumnId = pBundle.getInt("theParentColumnId", -1);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onColumnsLoaded(ArrayList<Column> pColumns) {

    }

    @Override
    public void showToast(String pMsg) {
        ToastUtils.show(context, pMsg);
    }

    @Override
    public void showSearchResults(ArrayList<SelfMediaDetailBean> pResultList) {
        //隐藏键盘
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        llSearchLoading.setVisibility(View.GONE);
        // A null or empty result shows the no-result panel but leaves the list's previous adapter
        // data in place.
        if (pResultList == null || pResultList.size() <= 0) {
            llSearchNoResult.setVisibility(View.VISIBLE);
        } else {
            // The adapter is created and attached only on the first non-empty result. Later
            // searches put new data into the same adapter, and the presenter and user info are set
            // again each time.
            if (resultAdapter == null) {
                resultAdapter = new SearchResultAdapter(app, context, pResultList);
                resultAdapter.setSubscribePresenter(subscribePresenter);
                resultAdapter.setUserInfo(uid, nickname, deviceId);
                lvSearchResult.setAdapter(resultAdapter);
            } else {
                resultAdapter.setData(pResultList);
                resultAdapter.setSubscribePresenter(subscribePresenter);
                resultAdapter.setUserInfo(uid, nickname, deviceId);
                resultAdapter.notifyDataSetChanged();
            }

            llSearchNoResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void showError(String pMsg) {

    }

    @Override
    public void onSubscribeResult(String pWhich, final XYSelfMediaBean.XYEntity pEntity, HashMap<String, String> pResultMap) {
        // A null or empty reply map only shows a toast. A non-empty map without a "success" key
        // does nothing at all.
        if (pResultMap == null || pResultMap.size() <= 0) {
            ToastUtils.show(context, "");
            return;
        }

        if (pResultMap.containsKey("success")) {
            String result = pResultMap.get("success");

            // Only the exact string "true" counts as success; any other value takes the failure
            // branch.
            if (!StringUtils.isBlank(result) && "true".equals(result)) {
                if ("Add".equals(pWhich)) {
                    ToastUtils.show(context, "");
                    // A successful "Add" appends the entity to the app-wide selfMediaList before
                    // the list is redrawn.
                    app.selfMediaList.add(pEntity);
                    resultAdapter.notifyDataSetChanged();
                } else if ("Cancle".equals(pWhich)) {
                    ToastUtils.show(context, "\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                    // A successful "Cancle" removes the entity through SubscribeHelper, then
                    // redraws the list.
                    SubscribeHelper.remove(pEntity);
                    resultAdapter.notifyDataSetChanged();
                }
            } else {
                if ("Add".equals(pWhich)) {
                    ToastUtils.show(context, "");
                } else if ("Cancle".equals(pWhich)) {
                    ToastUtils.show(context, "");
                }
            }
        }
    }
}
