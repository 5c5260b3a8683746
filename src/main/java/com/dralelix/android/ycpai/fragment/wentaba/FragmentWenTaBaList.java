package com.dralelix.android.ycpai.fragment.wentaba;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaToAskActivity;
import com.dralelix.android.ycpai.adapter.wentaba.WenTaBaListAdapter;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.NetFrameWork.apache.ApacheManager;
import com.dralelix.android.ycpai.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:文T吧 列表
 */
public class FragmentWenTaBaList extends Fragment implements
		WenTaBaToAskActivity.OnRefreshWenTaBaListListener {

	/** 进度条 */
	@Bind(R.id.pb_loading)
	ProgressBar loadingProgress;
	/** 进度条 */
	@Bind(R.id.rl_loading)
	RelativeLayout loadingLayout;
	/** 重新加载 */
	@Bind(R.id.tv_reload)
	TextView reloadText;
	/** 文T吧 列表 */
	@Bind(R.id.lv_wentaba)
	PullToRefreshListView listView;
	/** 暂无数据 */
	@Bind(R.id.tv_wentaba_list_empty)
	TextView emptyText;
	/** 指导界面 */
	@Bind(R.id.iv_wentaba_list_guide)
	ImageView guideImage;

	/** 指导界面 */
	@Bind(R.id.rl_wentaba_list_guide)
	RelativeLayout guideLayout;

	/**
	 * Saved in onAttach and used as the context for the adapter and for the intents started from
	 * list items.
	 */
	Activity activity;
	WenTaBaListAdapter adapter;
	/**
	 * Stays null until the first page arrives. A first-page load replaces it and a pull-up appends
	 * to it. The adapter shares this list object.
	 */
	List<WenTaBa> dataList;

	/**
	 * 实例化
	 */
	public static FragmentWenTaBaList newInstance() {

		return new FragmentWenTaBaList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_wentaba, container,
				false);

		// Fields marked @Bind are null until this runs, and null again after onDestroyView unbinds
		// them.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getActivity().registerForContextMenu(listView);
		listView.isNeedPullDownRefresh(getActivity());
		// Start in the loading state: only the spinner shows until a reply swaps in the list, the
		// empty note or the reload prompt.
		loadingLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		reloadText.setVisibility(View.GONE);

		reloadText.setOnClickListener(new FragmentWenTaBaList$2(this));

		emptyText.setOnClickListener(new FragmentWenTaBaList$3(this));
	}

	/**
	 * Network replies hand their results to this handler, which applies them to the views.
	 */
	Handler handler = new FragmentWenTaBaList$1(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/** 请求列表 */
		loadList(null, null, null);

	}

	/**
	 * A null or empty pullTimeStr asks for the first page, which replaces the list. A non-empty
	 * one is a sort-time cursor, and its reply is appended. The other two parameters are sent as
	 * given, null included.
	 */
	final void loadList(String pullTimeStr, String queryTitle, String queryOrderBy) {
		// One Message per request. The callback sets what and obj and sends it at most once.
		final Message message = new Message();
		final List<WenTaBa> results = new ArrayList<WenTaBa>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("pullTimeStr", pullTimeStr);
		params.put("queryTitle", queryTitle);
		params.put("queryOrderBy", queryOrderBy);
		ApacheManager.getInstance(getActivity()).request(null,

		"/interview/list.do", params, new FragmentWenTaBaList$4(this, results, pullTimeStr, message));

	}

	@Override
	public void onRefresh() {
		CommonLog.logDebug(getClass(), "------------");
		// A refresh from the ask screen reloads the first page.
		loadList(null, null, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields so they no longer point at the destroyed view hierarchy.
		ButterKnife.unbind(this);
	}

	public void scrollToTop() {
		listView.setSelection(0);

	}
}
