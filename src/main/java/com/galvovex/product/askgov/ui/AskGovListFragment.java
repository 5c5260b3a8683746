/*
 * Shows a paged list of AskGovBean entries for one groupId, loaded by an AskGovPresenter created
 * the first time the fragment becomes visible. Pull-to-refresh and load-more come from
 * NewsListBaseFragment through refreshData and loadMoreData, and the presenter answers through the
 * AskGovView methods: onDataLoaded replaces the list, onMoreDataLoaded appends to it, and
 * setPageIndex records the page used by the next loadMore. An ask button opens the submit screen
 * for logged-in users and the login screen otherwise. When isShowTitleBar is set, a background
 * task fetches and caches the category list and fills a tab bar whose entries each open a new
 * AskGovActivity.
 */
package com.galvovex.product.askgov.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.BaseActivity;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.askgov.adapter.AskGovAdapter;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.askgov.presenter.AskGovPresenter;
import com.galvovex.product.askgov.view.AskGovView;
import com.galvovex.product.http.HttpHelper;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.view.ThirdTabBarView;
import com.galvovex.product.welcome.presenter.NewsPresenter;
import com.galvovex.product.widget.ListViewOfNews;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskGovListFragment extends NewsListBaseFragment implements AskGovView, NewsListBaseFragment.NewsListFragmentCallback {

	private ArrayList<Column> categories;

	private AskGovAdapter adapter;
	private boolean loadOnStart = true;
	private boolean isLoadingMore2 = false;
    private Activity activity;
	@Bind(R.id.news_third_column)
	ThirdTabBarView thirdColumnBar;
	@Bind(R.id.third_column_bg)
	View thirdColumnLayout;
	@Bind(R.id.pro_newslist)
	MaterialProgressBar progressinner;// 加载动画

	@Bind(R.id.newslist_fragment)
	ListViewOfNews listView;

	@Bind(R.id.add_btn)
	TextView askBtn;

	/**
	 * The one backing list; it is cleared and refilled in place and handed to the adapter each
	 * time.
	 */
	private ArrayList<AskGovBean> items = new ArrayList<>();

	/**
	 * Supplied by the presenter through setPageIndex and passed back to it on each loadMore.
	 */
	private int pageIndex;

	private NewsPresenter presenter;

	private CacheManager cacheManager;
	private int groupId;
	private boolean showTitleBar;
	private Column column;

	@Override
	protected void readArguments(Bundle args) {
		groupId = args.getInt("groupId");
		// AskGovActivity always passes false, so categories are not loaded there.
		showTitleBar = args.getBoolean("isShowTitleBar");
		column = (Column) args.getSerializable("column");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ask_gov_list_fragment;
	}

	@Override
	protected void initViewsAndEvents() {
		super.initViewsAndEvents();

		setupListView(listView, this);

		// Without a title bar, the ask button moves to the bottom left, raised by 108 dp converted
		// to pixels.
		if (!showTitleBar) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.LEFT|Gravity.BOTTOM;
				lp.setMargins(0, 0, 0, DensityUtil.dip2px(context, 108.0F));
				askBtn.setLayoutParams(lp);
			}
			askBtn.setVisibility(View.VISIBLE);
			askBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Logged-in users go to AskGovSubmitActivity with this column; everyone else
					// is sent to NewLoginActivity.
					if (ReaderApplication.isLoggedIn) {//已经登录
						Intent intent=new Intent();
						intent.setClass(activity, AskGovSubmitActivity.class);
						Bundle bundle=new Bundle();
						bundle.putSerializable("column", column);
						intent.putExtras(bundle);
						startActivity(intent);

					}else {
							Intent intent=new Intent();
							intent.setClass(context,NewLoginActivity.class);
							startActivity(intent);
					}
				}
			});

		if (showTitleBar) {
			// At API 12 and below execute is used directly; on newer versions the thread-pool
			// executor lets the task run alongside other AsyncTasks rather than queued serially
			// behind them.
			if (Build.VERSION.SDK_INT <= 12) {
				new CategoryLoadTask().execute();
			} else {
				new CategoryLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}
	/***
	 * 初始化参数，以及presenter
	 */
	@Override
	protected void onFirstUserVisible() {
		// presenter, cacheManager and activity are first set here, so refreshData, loadMoreData,
		// parseCategories and the ask button depend on this having run.
		activity = getActivity();
		cacheManager = CacheManager.getInstance(context);
		presenter = new AskGovPresenter(context, this, app, groupId);
		presenter.start();
	}

	@Override
	protected void onUserInvisible() {
	}

	@Override
	protected void onUserVisible() {

	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public void updateDisplaySettings(boolean showSlide, boolean showNight) {
	}

	/**
	 * 连接服务端获取分类列表
	 */
	private class CategoryLoadTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPostExecute(String result) {
			parseCategories(result);
		}

		@Override
		protected String doInBackground(Void... params) {
			return loadCategoriesFromServer(params);
		}

		protected String loadCategoriesFromServer(Void... params) {
			// Fetches the categories of type "QA" for the current site.
			return HttpHelper.getContent(HttpHelper.getCatsUrl(app.address, ReaderApplication.siteId,"QA"));
		}
		protected void parseCategories(String result) {
			// A null response leaves the cache untouched and the category bar hidden.
			if (result != null) {
				// 写缓存
                cacheManager.put("getCats_QA_siteID_" + ReaderApplication.siteId, result);
				// 解析JSON
				ArrayList<Map<String, String>> listGroup = (ArrayList<Map<String, String>>) JsonUtils.fromJson(result, new TypeToken<ArrayList<Map<String, String>>>() {
				}.getType());
				categories = new ArrayList<Column>();
				categories.clear();

				if (listGroup != null) {
					for (Map map : listGroup) {
						Column category = new Column();
						// catID must be a numeric string; Integer.parseInt throws
						// NumberFormatException otherwise.
						category.setColumnId(Integer.parseInt((String) map.get("catID")));
						category.setColumnName((String) map.get("catName"));
						categories.add(category);
					}
				}

				if (showTitleBar) {
					setupThirdColumnBar();
				}
			}
		}
	}

	@Override
	public void showProgress() {
		if (progressinner != null) {
			progressinner.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgress() {
		if (progressinner != null) {
			progressinner.setVisibility(View.GONE);
		}
	}

	@Override
	public void showError(String string) {
	}

	@Override
	public void showException(String string) {
	}

	@Override
	public void showNetError() {

	}

	@Override
	public void refreshData() {
		isLoadingMore2 = true;
		((AskGovPresenter)presenter).refresh(groupId);
	}

	@Override
	public void loadMoreData() {
		// 加载更多
		if (!InfoHelper.checkNetWork(context)) {
			// Without a network, the load-more state is closed at once and no request is made.
			listView.onRefreshComplete();
		} else {
			((AskGovPresenter)presenter).loadMore(items.size() , groupId, pageIndex);
		}
	}

	/**
	 * 设置ListView
	 */
	private void setupAdapter() {
		adapter = new AskGovAdapter(getActivity(),items,column);
		listView.setAdapter(adapter);
	}

	/**
	 * 刷新列表
	 */
	private void refreshList() {
		// The adapter is created lazily on the first data delivery and updated in place after
		// that.
		if (adapter != null) {
			adapter.setData(items);
			adapter.notifyDataSetChanged();
		} else {
			setupAdapter();
		}
	}

	@Override
	public void onDataLoaded(ArrayList<AskGovBean> items) {
		// A refresh replaces the whole list rather than merging it.
		this.items.clear();
		this.items.addAll(items);
		refreshList();
		isRefreshing = false;
        progressinner.setVisibility(View.GONE);
		listView.onRefreshComplete();
	}

    @Override
	public void onMoreDataLoaded(ArrayList<AskGovBean> items) {
		// A null or empty page leaves the list unchanged, but the refresh state is still closed.
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
			refreshList();
		}
		listView.onRefreshComplete();
	}

	@Override
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		// The refreshing state only toggles the list footer.
		toggleFooter(refreshing);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	/**
	 * 设置三级栏目标题
	 */
	private void setupThirdColumnBar() {
		// The bar stays hidden unless at least one category was parsed, and opens with index 0
		// selected.
		if (categories != null && categories.size() > 0) {
			thirdColumnLayout.setVisibility(View.VISIBLE);
			thirdColumnBar.setColumns(context, categories, 0, new BaseActivity.OnIndexChangedListener() {
				@Override
				public void onIndexChanged(int index) {
					// Choosing a category opens a new AskGovActivity with that category's id and
					// name and the current column; a category with a null name does nothing.
					int iCatID = categories.get(index).getColumnId();
					String catName = categories.get(index).getColumnName();
					if (catName != null) {
						// 点击三级栏目打开对应的列表页
						Intent intent = new Intent();
						intent.setClass(context, AskGovActivity.class);
						Bundle args = new Bundle();
						args.putInt("groupId", iCatID);
						args.putString("groupName", catName);
						args.putSerializable("column", column);
						intent.putExtras(args);
						startActivity(intent);
					}
				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshAdapter(RefreshEvent refreshEvent){
		// Only events of type 2 redraw the list, using the items it already holds.
		if(refreshEvent.type==2&&adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
}
