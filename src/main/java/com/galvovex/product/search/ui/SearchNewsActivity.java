/*
 * Search screen. A search starts from one of four places: a keyword in the launching bundle, the
 * keyboard search action, the search button, or a tapped history or hot-word row. Each goes
 * through doSearch to SearchRequester, which answers through the show callbacks; each callback
 * fills one of four result lists. firstLoad and pageOffset are shared paging state. A new search
 * resets them, the first callback replaces the list and clears firstLoad, and loadMoreData then
 * appends pages 20 apart. Up to ten recent keywords are kept in the cache under one key and shown
 * together with up to ten hot words in a single mixed list.
 */
package com.galvovex.product.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.activefaction.adapter.ActiveListAdapter;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.base.NewsListBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity_pic;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.questionanswer.adapter.QASortsListAdapter;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.reportergang.adapter.ReporterGangAdapter;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.search.SearchNewsAdapter;
import com.galvovex.product.search.presenter.SearchRequester;
import com.galvovex.product.search.view.SearchResultCallback;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.HighlightUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.SearchInputHelper;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceEditText;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * [搜索列表页面]<br/>
 * 
 */
public class SearchNewsActivity extends NewsListBaseActivity implements
		TextView.OnEditorActionListener, NewsListBaseActivity.NewsListActivityCallback, SearchResultCallback {
	@Bind(R.id.bt_search_searchbt)
	ImageView btSearchSearchbt;
	@Bind(R.id.et_search_keyword)
	TypefaceEditText etSearchKeyword;
	@Bind(R.id.bt_search_clearbt)
	ImageView btSearchClearbt;
	@Bind(R.id.lv_search_searchresult)
	ListViewOfNews lvSearchSearchresult;
	@Bind(R.id.tv_no_data)
	TextView tvNoData;
	@Bind(R.id.ll_search_loading_mask)
	LinearLayout llSearchLoadingMask;
	@Bind(R.id.search_cancle)
	TextView searchCancle;
	@Bind(R.id.del_search_history)
	ImageView delSearchHistory;
	@Bind(R.id.search_history_lv)
	ListView searchHistoryLv;
	@Bind(R.id.history_search_header)
	LinearLayout historySearchHeaderLayout;
	@Bind(R.id.history_search_list)
	LinearLayout histotyHotListLayout;
	/**
	 * Scratch row type shared by getItemViewType and getView of the history adapter. When
	 * historyList is null and the position matches no branch, the value from the previous call is
	 * kept.
	 */
	public int viewType;

	private Column column;

	/**
	 * Launching bundle, kept so initData can read columnId and keyWordsStr. It stays null until
	 * readArguments receives a non-null bundle.
	 */
	private Bundle arguments = null;
	/**
	 * 搜索请求
	 */
	private SearchRequester searchRequester = null;
	/**
	 * 新闻列表数据
	 */
	private SearchNewsAdapter newsAdapter;
	/**
	 * Accumulated news results. The adapter receives this same list at construction and again
	 * through setItems, and the click listener indexes into it.
	 */
	public ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();
	private ActiveListAdapter activeListAdapter;
	/**
	 * The active, reporter and question modes each keep their own list, which grows page by page
	 * and is cleared only on a first load.
	 */
	private List<ActiveListBean> activeList = new ArrayList<ActiveListBean>();
	private ReporterGangAdapter reporterAdapter;
	private ArrayList<HashMap<String, Object>> reporterList = new ArrayList<HashMap<String, Object>>();
	private QASortsListAdapter questionAdapter;
	private ArrayList<QuestionAnswerListBean> questionList = new ArrayList<QuestionAnswerListBean>();
	/**
	 * 搜索关键字
	 */
	private String keyword;
	/**
	 * Offset sent with each search request. It is 0 for a new search and grows by 20 with each
	 * load-more.
	 */
	protected int pageOffset = 0;
	/**
	 * Newest keyword first, capped at ten entries by doSearch. initData replaces this list with
	 * the cached copy, which may be null.
	 */
	private List<String> historyList = new ArrayList<String>();
	/**
	 * At most ten hot words. This may be a subList view backed by the list that showHotWords
	 * received.
	 */
	private List<String> hotWords = new ArrayList<String>();

	private String columnId;
	private SearchInputHelper inputWatcher;
	/**
	 * The three named modes select the adapter and the row handling. Column style 221 maps to the
	 * unnamed mode 3, which uses ActiveListAdapter.
	 */
	private final int newsMode = 0;
	private final int reporterMode = 1;
	private final int qaMode = 2;

	private SearchHistoryAdapter searchHistoryAdapter;
	/**
	 * Stays newsMode when no column is passed or its style index matches none of the four handled
	 * values. It must be set before initViews calls createAdapter, because the adapter is chosen
	 * there only once.
	 */
	private int searchType = newsMode;

	private String fullNodeName = "";

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return "搜索";
	}

	@Override
	protected boolean isSwipeEnabled() {
		return false;
	}

	/**
	 * Clearing empties only the text field. Results already shown and the paging state are left as
	 * they are.
	 */
	@OnClick({ R.id.bt_search_searchbt, R.id.bt_search_clearbt })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_search_searchbt:
			// Starts over as the keyboard search does: the first page for this keyword replaces the list.
			firstLoad = true;
			pageOffset = 0;
			newsList.clear();
			keyword = etSearchKeyword.getText().toString().trim();
			doSearch();
			break;
		case R.id.bt_search_clearbt:
			etSearchKeyword.setText(null);
			break;
		}
	}

	/**
	 * The mask is shown only for a first page. hideLoadingMask checks the same flag, so it hides
	 * the mask only while firstLoad is still true, that is, before a show callback clears it.
	 */
	@Override
	public void showLoadingMask() {
		if (this.firstLoad) {// 第一次才显示加载动画，防止滑动的时候也显示加载动画。
			llSearchLoadingMask.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoadingMask() {
		if (this.firstLoad) {// 第一次才显示加载动画，防止滑动的时候也关闭加载动画。
			llSearchLoadingMask.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadError(String message) {

	}

	@Override
	public void onLoadComplete() {

	}

	/**
	 * Null or empty messages are dropped instead of showing an empty toast.
	 */
	@Override
	public void showMessage(String message) {
		if (!StringUtils2.isEmpty(message)) {
			ToastUtils.show(context, message);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	/**
	 * Maps the column style index to a search mode: 235 gives news, 221 gives mode 3, 236 gives
	 * reporter and 107 gives question. For example, a column with style 236 makes createAdapter
	 * install ReporterGangAdapter. Any other index keeps the current searchType.
	 */
	@Override
	protected void readArguments(Bundle intentBundle) {
		if (intentBundle != null) {
			arguments = intentBundle;
			column = (Column) intentBundle.getSerializable("column");
			if (column != null) {
				fullNodeName = column.getFullNodeName();
				if (column.getColumnStyleIndex() == 235) {
					searchType = newsMode;
				} else if (column.getColumnStyleIndex() == 221) {
					searchType = 3;
				} else if (column.getColumnStyleIndex() == 236) {
					searchType = reporterMode;
				} else if (column.getColumnStyleIndex() == 107) {
					searchType = qaMode;
				}
			}
		}
	}

	@Override
	protected boolean isRefreshEnabled() {
		return false;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	protected void initViews() {

		// Returning an empty string rejects the whole inserted chunk, and returning null accepts
		// it unchanged. For example, a pasted text that contains one matching character inserts
		// nothing at all and shows the toast.
		InputFilter emojiFilter = new InputFilter() {

			Pattern pattern = Pattern
					.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				Matcher emojiMatcher = pattern.matcher(source);
				if (emojiMatcher.find()) {
					ToastUtils.show(context, "不支持输入表情");
					return "";
				}
				return null;
			}
		};
		// setFilters replaces every filter the view already had with this single emoji filter.
		etSearchKeyword.setFilters(new InputFilter[] { emojiFilter });

		// doSearch uses this helper to hide the keyboard.
		inputWatcher = SearchInputHelper.bind(etSearchKeyword);

		etSearchKeyword.setOnEditorActionListener(this);

		setupListView(lvSearchSearchresult, this);
		// The adapter depends on searchType, so readArguments must already have run by this point.
		createAdapter();

		// Only the news mode gets an item click handler here. Rows in the other modes do nothing
		// on tap through this listener.
		if (searchType == newsMode) {
			lvSearchSearchresult.setOnItemClickListener(new SearchResultClickListener());
		}

		// 点击取消
		searchCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 点击删除搜索历史记录
		delSearchHistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cache.remove("searchHistoryList");
				if (historyList != null)
					historyList.clear();
				searchHistoryAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Loads the cached history, which may be null, builds the mixed history adapter, creates the
	 * requester with columnId (default "0") and the search mode, and asks for hot words. If the
	 * bundle carries a non-empty keyWordsStr, that keyword is searched at once.
	 */
	@Override
	protected void initData() {
		super.initData();
		// 检索历史记录列表
		historyList = (List<String>) cache.getAsObject("searchHistoryList");
		searchHistoryAdapter = new SearchHistoryAdapter();
		searchHistoryLv.setAdapter(searchHistoryAdapter);

		columnId = arguments.getString("columnId", "0");
		searchRequester = new SearchRequester(context, app, this, columnId, searchType);
		searchRequester.loadHotWords();

		if (arguments != null)
			this.keyword = arguments.getString("keyWordsStr");

		if (!StringUtils2.isEmpty(keyword)) {
			this.etSearchKeyword.setText(keyword);
			doSearch();
		}
	}

	/**
	 * Sends the request for the current keyword and offset, hides the history list and the
	 * keyboard, then records the keyword. For example, with ten entries where "c" is third,
	 * searching "c" moves it to the front and the count stays at ten. A new keyword makes eleven
	 * entries, so index 10, the oldest, is removed. Blank keywords are still searched but are not
	 * recorded. A copy of the list is cached.
	 */
	private void doSearch() {
		searchRequester.search(keyword, pageOffset);
		searchHistoryLv.setVisibility(View.GONE);
		inputWatcher.hideKeyboard();

		if (historyList == null)
			historyList = new ArrayList<String>();

		if (!StringUtils.isBlank(keyword)) {// 防止输入空字符
			if (historyList.contains(keyword)) {
				historyList.remove(keyword);
			}
			historyList.add(0, keyword);
			if (historyList.size() > 10)
				historyList.remove(10);
			cache.put("searchHistoryList", new ArrayList<String>(historyList));
		}
	}

	/**
	 * A first load replaces the old results, while later pages are appended. An empty first page
	 * shows the no-data text, and an empty later page leaves the list unchanged. If splitting the
	 * keyword for highlighting fails, the error is printed and results still show without
	 * highlights.
	 */
	@Override
	public void showNewsList(ArrayList<HashMap<String, String>> list, boolean hasMore) {
		Log.i(logTag, logTag + "-loadSearchData-0-" + list.size() + "-mHasMore-"
				+ hasMore);
		this.hasMore = hasMore;
		if (this.firstLoad) {
			newsList.clear();
		}
		if (list != null && list.size() > 0) {
			newsList.addAll(list);

			newsAdapter.setItems(newsList);

			try {
				newsAdapter.setKeywords(HighlightUtils.splitKeywords(keyword));
			} catch (Exception e) {
				e.printStackTrace();
			}

			newsAdapter.notifyDataSetChanged();

			lvSearchSearchresult.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			histotyHotListLayout.setVisibility(View.GONE);
			historySearchHeaderLayout.setVisibility(View.GONE);
		} else {
			if (this.firstLoad) {
				tvNoData.setVisibility(View.VISIBLE);
				lvSearchSearchresult.setVisibility(View.GONE);
				histotyHotListLayout.setVisibility(View.GONE);
				historySearchHeaderLayout.setVisibility(View.GONE);
			}
		}

		// Clearing firstLoad here is what makes the next callback append instead of replace, and
		// what stops the loading mask from toggling while paging.
		if (this.firstLoad) {
			this.firstLoad = false;
		}

		lvSearchSearchresult.onRefreshComplete();
	}

	/**
	 * A null or empty list keeps the previous hot words. A longer list is cut to its first ten,
	 * for example 15 words give indexes 0 to 9.
	 */
	@Override
	public void showHotWords(ArrayList<String> list) {
		if (list != null && list.size() > 0) {
			if (list.size() <= 10) {
				hotWords = list;
			} else {
				hotWords = list.subList(0, 10);
			}
			searchHistoryAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same replace-or-append and no-data rules as showNewsList, applied to activity results.
	 */
	@Override
	public void showActiveList(List<ActiveListBean> list, boolean hasMore) {
		this.hasMore = hasMore;
		if (this.firstLoad) {
			activeList.clear();
		}
		if (list != null && list.size() > 0) {
			activeList.addAll(list);

			activeListAdapter.setActivities(activeList);

			try {
				activeListAdapter.setKeywords(HighlightUtils.splitKeywords(keyword));
			} catch (Exception e) {
				e.printStackTrace();
			}

			activeListAdapter.notifyDataSetChanged();

			lvSearchSearchresult.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			histotyHotListLayout.setVisibility(View.GONE);
			historySearchHeaderLayout.setVisibility(View.GONE);
		} else {
			if (this.firstLoad) {
				tvNoData.setVisibility(View.VISIBLE);
				lvSearchSearchresult.setVisibility(View.GONE);
				histotyHotListLayout.setVisibility(View.GONE);
				historySearchHeaderLayout.setVisibility(View.GONE);
			}
		}

		if (this.firstLoad) {
			this.firstLoad = false;
		}

		lvSearchSearchresult.onRefreshComplete();
	}

	/**
	 * Same rules as showNewsList. Each reporter bean is wrapped in its own map under the key
	 * "report", because the reporter adapter takes map rows.
	 */
	@Override
	public void showReporterList(ArrayList<ReporterGangListBean> list, boolean hasMore) {
		this.hasMore = hasMore;
		if (this.firstLoad) {
			reporterList.clear();
		}
		if (list != null && list.size() > 0) {
			int size = list.size();
			for (int i = 0; i < size; i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("report", list.get(i));
				reporterList.add(map);
			}

			reporterAdapter.setDisplayItems(reporterList);

			try {
				reporterAdapter.setKeywords(HighlightUtils.splitKeywords(keyword));
			} catch (Exception e) {
				e.printStackTrace();
			}

			reporterAdapter.notifyDataSetChanged();

			lvSearchSearchresult.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			histotyHotListLayout.setVisibility(View.GONE);
			historySearchHeaderLayout.setVisibility(View.GONE);
		} else {
			if (this.firstLoad) {
				tvNoData.setVisibility(View.VISIBLE);
				lvSearchSearchresult.setVisibility(View.GONE);
				histotyHotListLayout.setVisibility(View.GONE);
				historySearchHeaderLayout.setVisibility(View.GONE);
			}
		}

		if (this.firstLoad) {
			this.firstLoad = false;
		}

		lvSearchSearchresult.onRefreshComplete();
	}

	/**
	 * Same rules as showNewsList, applied to question results. Highlight words go through
	 * setHighlightWords.
	 */
	@Override
	public void showQuestionList(ArrayList<QuestionAnswerListBean> list,
                                 boolean hasMore) {
		this.hasMore = hasMore;
		if (this.firstLoad) {
			questionList.clear();
		}
		if (list != null && list.size() > 0) {
			questionList.addAll(list);

			questionAdapter.setQuestions(questionList);

			try {
				questionAdapter.setHighlightWords(HighlightUtils
						.splitKeywords(keyword));
			} catch (Exception e) {
				e.printStackTrace();
			}

			questionAdapter.notifyDataSetChanged();

			lvSearchSearchresult.setVisibility(View.VISIBLE);
			tvNoData.setVisibility(View.GONE);
			histotyHotListLayout.setVisibility(View.GONE);
			historySearchHeaderLayout.setVisibility(View.GONE);
		} else {
			if (this.firstLoad) {
				tvNoData.setVisibility(View.VISIBLE);
				lvSearchSearchresult.setVisibility(View.GONE);
				histotyHotListLayout.setVisibility(View.GONE);
				historySearchHeaderLayout.setVisibility(View.GONE);
			}
		}

		if (this.firstLoad) {
			this.firstLoad = false;
		}

		lvSearchSearchresult.onRefreshComplete();
	}

	@Override
	public void refreshData() {

	}

	/**
	 * Uses the hasMore value from the last show callback. The offset goes 0, 20, 40 and so on, and
	 * no request is sent once hasMore is false.
	 */
	@Override
	public void loadMoreData() {
		this.toggleFooter(this.hasMore);
		if (this.hasMore) {
			pageOffset += 20;
			searchRequester.search(this.keyword, pageOffset);
		}
	}

	/**
	 * Only the search action is consumed, and returning true marks it handled. Other editor
	 * actions return false, so their default handling still runs.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 点击键盘搜索按钮的响应
			this.firstLoad = true;
			this.pageOffset = 0;
			newsList.clear();
			this.keyword = etSearchKeyword.getText().toString().trim();
			doSearch();
			return true;
		}
		return false;
	}

	/**
	 * 创建适配器
	 */
	protected void createAdapter() {
		if (searchType == newsMode) {
			newsAdapter = new SearchNewsAdapter(this, newsList);
			lvSearchSearchresult.setAdapter(newsAdapter);
		} else if (searchType == reporterMode) {
			reporterAdapter = new ReporterGangAdapter(context, app);
			reporterAdapter.setEditMode(false);
			lvSearchSearchresult.setAdapter(reporterAdapter);
		} else if (searchType == qaMode) {
			if (questionAdapter == null) {
				questionAdapter = new QASortsListAdapter(context,
						app);
				lvSearchSearchresult.setAdapter(questionAdapter);
			}
		} else if (searchType == 3) {
			activeListAdapter = new ActiveListAdapter(context, app);
			lvSearchSearchresult.setAdapter(activeListAdapter);
		}
	}

	/**
	 * 打开新闻详情页面
	 * @param map 新闻内容
	 */
	private void openNewsDetail(HashMap<String, String> map) {
		ReadRecordManager.getInstance(app).addRecord(
				MapUtils.getString(map, "fileId"), "");
		ReadRecordManager.getInstance(app).keepNews(map);

		app.taskSubmitter.submitTask(context,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		// 新闻详情页面-服务

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));
		bundle.putInt("news_id", MapUtils.getInt(map, "fileId"));
		bundle.putInt("column_id",0);
		bundle.putString("theTitle", MapUtils.getString(map, "title"));
		bundle.putString("leftImageUrl", getThumbnailUrl(map));
		intent.putExtras(bundle);
		intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开图选页面
	 * @param map 新闻内容
	 */
	private void openImageDetail(HashMap<String, String> map) {
		ReadRecordManager.getInstance(app).addRecord(
				MapUtils.getString(map, "fileId"), "");
		ReadRecordManager.getInstance(app).keepNews(map);
		app.taskSubmitter.submitTask(context,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("news_id", MapUtils.getInt(map, "fileId"));
		bundle.putInt("column_id",0);
		bundle.putInt("countPraise", MapUtils.getInt(map, "countPraise"));
		intent.putExtras(bundle);
		intent.setClass(context, ImageViewActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开链接页面
	 * @param map 新闻内容
	 */
	private void openLinkPage(HashMap<String, String> map) {
		ReadRecordManager.getInstance(app).addRecord(
				MapUtils.getString(map, "fileId"), "");
		ReadRecordManager.getInstance(app).keepNews(map);
		app.taskSubmitter.submitTask(context,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		String url = MapUtils.getString(map, "contentUrl");

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		bundle.putString("shareUrl", MapUtils.getString(map, "contentUrl"));
		bundle.putInt("fileId", MapUtils.getInt(map, "fileId"));
		bundle.putString("title", MapUtils.getString(map, "title"));
		bundle.putString("imageUrl", MapUtils.getString(map, "picSmall"));
		bundle.putString("title", MapUtils.getString(map, "title"));
		bundle.putString("isHasShare", "true");
		intent.putExtras(bundle);

		intent.setClass(context, LinkWebViewActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 打开专题页面
	 * @param map 新闻内容
	 */
	private void openSpecialPage(HashMap<String, String> map) {
		ReadRecordManager.getInstance(app).addRecord(
				MapUtils.getString(map, "fileId"), "");
		ReadRecordManager.getInstance(app).keepNews(map);

		app.taskSubmitter.submitTask(context,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		String nodeid = MapUtils.getString(map, "linkID");
		Intent i = new Intent(context, XHSpecialActivity.class);
		Bundle myBundle = new Bundle();
		myBundle.putString("specialnodeid", nodeid);
		myBundle.putString("title", MapUtils.getString(map, "title"));
		myBundle.putString("attAbstract", MapUtils.getString(map, "attAbstract"));
		myBundle.putString("imageUrl", getThumbnailUrl(map));
		myBundle.putString("fullNodeName",
				"");
		myBundle.putInt("newsid", MapUtils.getInt(map, "fileId"));
		i.putExtras(myBundle);
		context.startActivity(i);
	}

	/**
	 * 打开直播页面
	 * @param map 新闻内容
	 */
	private void openLivingPage(HashMap<String, String> map) {
		ReadRecordManager.getInstance(app).addRecord(
				MapUtils.getString(map, "fileId"), "");
		ReadRecordManager.getInstance(app).keepNews(map);

		app.taskSubmitter.submitTask(context,
				TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent;
		SeeLiving sl = new SeeLiving();
		sl.countPraise = MapUtils.getInt(map, "countPraise");
		sl.fileId = MapUtils.getString(map, "linkID");
		sl.title = MapUtils.getString(map, "title");
		sl.publishtime = MapUtils.getString(map, "publishtime");
		sl.url = MapUtils.getString(map, "url");
		sl.multimediaLink = MapUtils.getString(map, "multimediaLink");
		if (MapUtils.getInt(map, "liveType") == 0) {
			intent = new Intent(context, LivingListItemDetailActivity_pic.class);
		} else {
			intent = new Intent(context, LivingListItemDetailActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", sl);
		bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(map, "fileId")));
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 获取新闻图片
	 * @param oriContent 新闻内容
	 * @return 图片URL
	 */
	public static String getThumbnailUrl(HashMap<String, String> oriContent) {
		String url = MapUtils.getString(oriContent, "picSmall");
		if (StringUtils.isBlank(url)) {
			url = MapUtils.getString(oriContent, "picMiddle");
		}
		if (StringUtils.isBlank(url)) {
			url = MapUtils.getString(oriContent, "picBig");
		}
		return url;
	}

	/**
	 * 判断输入的字符串是否含有表情
	 * @param source 输入的字符串
	 * @return TRUE OR FALSE
	 */
	public static boolean containsEmoji(String source) {
		int len = source.length();
		for ( int i = 0; i < len; i++ ) {
			char codePoint = source.charAt(i);
			if (codePoint >= 0xd800 && codePoint <= 0xdbff) { // 高位代理字符，与下一个字符组成完整码点
				if (source.length() > 1) {
					int fullCodePoint = (codePoint - 0xd800) * 0x400 + (source.charAt(i + 1) - 0xdc00) + 0x10000;
					if (fullCodePoint >= 0x1d000 && fullCodePoint <= 0x1f77f) {
						return true;
					}
				}
			} else if ((codePoint >= 0x2100 && codePoint <= 0x27ff && codePoint != 0x263b) || (codePoint >= 0x2b05 && codePoint <= 0x2b07) || (codePoint >= 0x2934 && codePoint <= 0x2935)
					|| (codePoint >= 0x3297 && codePoint <= 0x3299) || codePoint == 0xa9 || codePoint == 0xae || codePoint == 0x303d || codePoint == 0x3030
					|| codePoint == 0x2b55 || codePoint == 0x2b1c || codePoint == 0x2b1b || codePoint == 0x2b50 || codePoint == 0x231a
					|| (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20e3)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 新闻列表的监听事件
	 */
	private class SearchResultClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

			// 点击新闻列表时打开新闻页面;
			HashMap<String, String> map = newsList
					.get(position - 1);

			String articleType = MapUtils.getString(map,
					"articleType");
			ActiveClickTracker.track(map);

			if (articleType.equalsIgnoreCase("1")) {// 图选
				openImageDetail(map);
			} else if (articleType.equalsIgnoreCase("3")) {// 专题
				openSpecialPage(map);
			} else if (articleType.equalsIgnoreCase("6")) {// 直播
				openLivingPage(map);
			} else if (articleType.equalsIgnoreCase("8")) {// 链接
				openLinkPage(map);
			} else {
				String url = MapUtils.getString(map,
						"contentUrl");
				if (url.contains("getArticleContent")) {

					openNewsDetail(map);
				} else { // 点击连接打开WebView
					openLinkPage(map);
				}
			}
		}
	}

	/**
	 * [搜索记录的适配器]<br/>
	 *
	 */
	class SearchHistoryAdapter extends BaseAdapter {

		/**
		 * Rows run as follows: history entries first, then one header row, then the hot words. For
		 * example, 3 history entries and 5 hot words give 3 + 1 + 5 = 9 rows, with the header at
		 * position 3. A null list counts as empty, so the header row is always present.
		 */
		@Override
		public int getCount() {
			int count = 0;
			if (historyList != null) {
				if (hotWords != null) {
					count = historyList.size() + 1 + hotWords.size();
				} else {
					count = historyList.size() + 1;
				}
			} else {
				if (hotWords != null) {
					count = hotWords.size() + 1;
				} else {
					count = 1;
				}
			}
			return count;

		}

		/**
		 * No items are returned here. getView reads historyList and hotWords directly by position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * This count must cover the three values that getItemViewType returns, so that ListView
		 * only passes back a recycled view of the same type.
		 */
		@Override
		public int getViewTypeCount() {
			return 3;
		}

		// 0 搜索历史，1 热词头部，2 热词
		@Override
		public int getItemViewType(int position) {
			if (historyList != null) {
				int curHisEdIndex = historyList.size();
				viewType = 0;
				if (position == curHisEdIndex) {
					viewType = 1;
				} else if (position > curHisEdIndex) {
					if (hotWords != null) {
						viewType = 2;
					}
				}
			} else {
				if (position == 0) {
					viewType = 1;
				} else if (position > 0) {
					if (hotWords != null) {
						viewType = 2;
					}
				}
			}
			return viewType;
		}

		/**
		 * A recycled view is reused only when it has a tag, and the tag is cast according to the
		 * row type. The header row binds no data. The delete icon and the row click capture
		 * position, so they act on the history index the row showed when it was bound.
		 */
		@Override
		public View getView(final int position, View convertView,
                            ViewGroup parent) {
			ViewHolder holder = null;
			HotWordHolderView hotHolder = null;
			int curHisEdIndex = 0;
			if (historyList != null) {
				curHisEdIndex = historyList.size();
			}
			viewType = getItemViewType(position);
			if (convertView == null || convertView.getTag() == null) {
				switch (viewType) {
				case 0:
					convertView = View.inflate(context,
							R.layout.search_history_item, null);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
					break;
				case 1:
					convertView = View.inflate(context,
							R.layout.search_hot_header, null);
					convertView.setTag(new HotHeaderViewHolder(convertView));
					break;
				case 2:
					convertView = View.inflate(context,
							R.layout.search_hot_word, null);
					hotHolder = new HotWordHolderView(convertView);
					convertView.setTag(hotHolder);
					break;
				}

			} else {
				switch (viewType) {
				case 0:
					holder = (ViewHolder) convertView.getTag();
					break;
				case 1:
					HotHeaderViewHolder headerHolder = (HotHeaderViewHolder) convertView
							.getTag();
					break;
				case 2:
					hotHolder = (HotWordHolderView) convertView.getTag();
					break;
				}

			}

			switch (viewType) {
			case 0:
				holder.searchHistoryTv.setText(historyList.get(position));
				holder.delItem
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (historyList != null && historyList.size() > 0) {
									if (position < historyList.size()) {
										// Removes the entry from memory, refreshes the list, and
										// then caches a copy so the removal survives the next
										// launch.
										historyList.remove(position);
										searchHistoryAdapter
												.notifyDataSetChanged();
										cache.put("searchHistoryList",
												new ArrayList<String>(historyList));
									}
								}
							}
						});
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (historyList != null && historyList.size() > 0) {
							if (position < historyList.size()) {
								keyword = historyList.get(position);
								etSearchKeyword.setText(keyword);
								// The cursor is moved to the end unless the keyword contains emoji
								// characters. The search then runs with the current paging state.
								if(!StringUtils2.isEmpty(keyword) && !containsEmoji(keyword))
									etSearchKeyword.setSelection(keyword.length());
								doSearch();
							}
						}
					}
				});
				break;
			case 2:
				// Hot-word index equals position minus the header minus the history count. With 3
				// history entries, position 6 gives 6 - 1 - 3 = 2.
				final int hotWordIndex = (position - 1 - curHisEdIndex);
				if (hotWords != null && hotWordIndex < hotWords.size()) {
					hotHolder.wordView.setText(hotWords.get(hotWordIndex));
					convertView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// 填写提搜索词并且点击搜索。
							keyword = hotWords.get(hotWordIndex);
							etSearchKeyword.setText(keyword);
							if(!StringUtils2.isEmpty(keyword))
								etSearchKeyword.setSelection(keyword.length());
							doSearch();
						}
					});
				}
				break;
			}
			return convertView;
		}
	}

	/**
	 * [搜索历史Item的控件]<br/>
	 *
	 */
	class ViewHolder {
		@Bind(R.id.search_history_tv)
		TextView searchHistoryTv;
		@Bind(R.id.del_search_history_item)
		ImageView delItem;

		/**
		 * Requires a row inflated from search_history_item, which contains both bound ids.
		 */
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * [搜索历史header的控件]<br/>
	 */
	class HotHeaderViewHolder {

		/**
		 * The header row binds no fields. The holder only marks the recycled view with a non-null
		 * tag.
		 */
		public HotHeaderViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}

	/**
	 * [热词的控件]<br/>
	 * 
	 */
	class HotWordHolderView {
		@Bind(R.id.search_hotword_tv)
		TypefaceTextView wordView;

		/**
		 * Requires a row inflated from search_hot_word.
		 */
		public HotWordHolderView(View v) {
			ButterKnife.bind(this, v);
		}
	}

	/**
	 * [热词的控件]<br/>
	 * 
	 */
	class HotWordViewHolder {
		/**
		 * These fields use the same ids as ViewHolder. They are filled only when a ButterKnife
		 * bind call targets an instance, and this class makes no such call itself.
		 */
		@Bind(R.id.search_history_tv)
		TextView searchHistoryTv;
		@Bind(R.id.del_search_history_item)
		ImageView delItem;
	}
}
