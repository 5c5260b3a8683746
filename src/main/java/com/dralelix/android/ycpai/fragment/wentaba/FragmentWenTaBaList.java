/*
 * Shows a pull-to-refresh list of WenTaBa items fetched from "/interview/list.do", with loading,
 * reload and empty states. loadList builds the query map and hands a ListResultCallback to
 * ApacheManager. The callback parses the JSON and posts a Message to ListHandler: what 15 appends
 * a page, 16 replaces the list with a first page, and 17 reports failure; result code 204 is
 * handled inside the callback without a message. Case 16 creates the adapter and wires the item
 * click, pull-down and pull-up tasks, which call loadList again. dataList and adapter are shared
 * state written only by the handler, so appending assumes a first page has arrived.
 */
package com.dralelix.android.ycpai.fragment.wentaba;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kit.netlibrary.callback.ResultCallback;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaDetailActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaStopActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaToAskActivity;
import com.dralelix.android.ycpai.adapter.wentaba.WenTaBaListAdapter;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.net.NetFrameWork.apache.ApacheManager;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
	 * Set in onAttach; the handler and item listener use it to build the adapter and the intents.
	 */
	Activity activity;
	WenTaBaListAdapter adapter;
	/**
	 * Null until the first successful first-page response; case 16 replaces it wholesale and case
	 * 15 grows it.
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

		View view = inflater.inflate(R.layout.fragment_wentaba, container,
				false);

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
		// Initial state: only the spinner shows, until the handler reveals either the list (case
		// 16) or the reload text (case 17).
		loadingLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		reloadText.setVisibility(View.GONE);

		reloadText.setOnClickListener(new ReloadClickListener(this));

		emptyText.setOnClickListener(new EmptyTextClickListener(this));
	}

	/**
	 * Created when the fragment is constructed; every response path reaches the UI through this
	 * handler, except the 204 branch.
	 */
	Handler handler = new ListHandler(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/** 请求列表 */
		loadList(null, null, null);

	}

	/**
	 * A null pullTimeStr means a first-page load. A non-null value is the sort time of the last
	 * shown item and asks for the next page. A fresh Message and result list are made per call and
	 * carried into the callback, which fills and sends them.
	 */
	final void loadList(String pullTimeStr, String queryTitle, String queryOrderBy) {
		final Message message = new Message();
		final List<WenTaBa> results = new ArrayList<WenTaBa>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("pullTimeStr", pullTimeStr);
		params.put("queryTitle", queryTitle);
		params.put("queryOrderBy", queryOrderBy);
		// The callback looks at pullTimeStr to decide whether the parsed items are appended (15)
		// or replace the list (16).
		ApacheManager.getInstance(getActivity()).request(null,

		"/interview/list.do", params, new ListResultCallback(this, results, pullTimeStr, message));

	}

	@Override
	public void onRefresh() {
		CommonLog.logDebug(getClass(), "------------");
		// Invoked through the WenTaBaToAskActivity listener; it reloads the first page, so the
		// list is rebuilt as case 16.
		loadList(null, null, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	public void scrollToTop() {
		// Position 0 is the list header, since item clicks subtract one from the position.
		listView.setSelection(0);

	}

	static class ListHandler extends Handler
	{
		final FragmentWenTaBaList fragment;

		ListHandler(FragmentWenTaBaList fragment)
		{
			this.fragment = fragment;
		}

		@SuppressLint({"NewApi"})
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg)
		{
			// Bound views are null once ButterKnife.unbind ran in onDestroyView, so late responses
			// are dropped here.
			if (this.fragment.listView == null)
				return;
			switch (msg.what)
			{
			case 15:
			{
				// Inserting at index size is a plain append: with 10 items and 5 new ones, the new
				// items land at indexes 10 to 14. This needs dataList and adapter from an earlier
				// case 16.
				int start = this.fragment.dataList.size();
				this.fragment.dataList.addAll(start, (List<WenTaBa>)msg.obj);
				this.fragment.adapter.notifyDataSetChanged();
				// scrollListBy exists only from API 19, hence this check and the NewApi
				// suppression; it moves the list down by 6 pixels.
				if (Build.VERSION.SDK_INT >= 19)
				{
					this.fragment.listView.scrollListBy(6);
				}
				break;
			}
			case 16:
			{
				this.fragment.loadingLayout.setVisibility(View.GONE);
				this.fragment.listView.setVisibility(View.VISIBLE);
				this.fragment.dataList = (List<WenTaBa>)msg.obj;
				// A new adapter is built on every first-page load, so the old list object is no
				// longer shown.
				this.fragment.adapter = new WenTaBaListAdapter(this.fragment.activity, this.fragment.dataList);
				this.fragment.listView.setAdapter(this.fragment.adapter);
				// The listeners are re-created on each first-page load; pull-down and pull-up both
				// route back into loadList.
				this.fragment.listView.setOnItemClickListener(new ItemClickListener(this));
				this.fragment.listView.setOnUpdateTask(new PullDownRefreshTask(this));
				this.fragment.listView.setOnPullUpUpdateTask(new PullUpLoadTask(this));
				break;
			}
			// Failure hides the spinner and offers the reload text, whose click listener starts
			// the first-page load again.
			case 17:
				this.fragment.loadingLayout.setVisibility(View.GONE);
				this.fragment.reloadText.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Opens the screen for an item's status. Status 2 opens the ask screen, or the stopped screen when
	 * formatLater returns "0". Status 3 opens the stopped screen and status 4 the detail screen.
	 */
	static class ItemClickListener
		implements AdapterView.OnItemClickListener
	{
		final ListHandler handler;

		ItemClickListener(ListHandler handler)
		{
			this.handler = handler;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			/** 列表头部占一个位置 */
			WenTaBa wenTaBa = this.handler.fragment.dataList.get(position - 1);
			String status = wenTaBa.getStatus();
			// When formatLater returns "0", a status-2 item opens the stopped screen instead of
			// the ask screen.
			String expire = CommonUtil.formatLater(wenTaBa.getStartTime());
			Intent intent = null;
			if (status.equals("2"))
			{
				if ("0".equals(expire))
					intent = new Intent(this.handler.fragment.activity, WenTaBaStopActivity.class);
				else
					intent = new Intent(this.handler.fragment.activity, WenTaBaToAskActivity.class);
			}
			else if (status.equals("3"))
				intent = new Intent(this.handler.fragment.activity, WenTaBaStopActivity.class);
			else if (status.equals("4"))
				intent = new Intent(this.handler.fragment.activity, WenTaBaDetailActivity.class);
			// Any other status, such as "1", leaves the tap without effect.
			if (intent == null)
				return;
			// The whole item is passed to the opened screen under the key "wenTaBa".
			intent.putExtra("wenTaBa", wenTaBa);
			this.handler.fragment.startActivity(intent);
		}
	}

	static class PullDownRefreshTask
		implements RefreshableListView.OnUpdateTask
	{
		final ListHandler handler;

		PullDownRefreshTask(ListHandler handler)
		{
			this.handler = handler;
		}

		@Override
		public void onUpdateStart()
		{
		}

		@Override
		public void updateBackground()
		{
			// Reloads from the first page; the reply arrives as case 16 and replaces the list.
			this.handler.fragment.loadList(null, null, null);
		}

		@Override
		public void updateUI()
		{
		}
	}

	static class PullUpLoadTask
		implements RefreshableListView.OnPullUpUpdateTask
	{
		final ListHandler handler;

		PullUpLoadTask(ListHandler handler)
		{
			this.handler = handler;
		}

		@Override
		public void onUpdateStart()
		{
		}

		@Override
		public void updateBackground()
		{
			CommonLog.logDebug(getClass(), "0 执行updateBackground");
			// With no items there is no last sort time to page from, so the pull-up is ignored.
			if ((this.handler.fragment.dataList == null) || (this.handler.fragment.dataList.size() == 0))
				return;
			CommonLog.logDebug(getClass(), "1 执行updateBackground");
			// The last item's frontend sort time is the paging cursor. With 20 items, index 19's
			// time is sent, the callback sees a non-empty pullTimeStr, and it posts case 15.
			String pullUpOnTime = ((WenTaBa)this.handler.fragment.dataList.get(this.handler.fragment.dataList.size() - 1)).getFrontendSortTime();
			this.handler.fragment.loadList(pullUpOnTime, null, null);
		}

		@Override
		public void updateUI()
		{
		}
	}

	static class ReloadClickListener
		implements View.OnClickListener
	{
		final FragmentWenTaBaList fragment;

		ReloadClickListener(FragmentWenTaBaList fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view)
		{
			// Puts the screen back into its loading state before retrying the first page.
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.reloadText.setVisibility(View.GONE);
			this.fragment.loadList(null, null, null);
		}
	}

	static class EmptyTextClickListener
		implements View.OnClickListener
	{
		final FragmentWenTaBaList fragment;

		EmptyTextClickListener(FragmentWenTaBaList fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onClick(View view)
		{
			// Tapping the empty note retries the first-page load, and the spinner shows meanwhile.
			this.fragment.emptyText.setVisibility(View.GONE);
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.loadList(null, null, null);
		}
	}

	static class ListResultCallback extends ResultCallback<String>
	{
		final FragmentWenTaBaList fragment;
		/**
		 * Empty list filled by onResponse and sent as the message payload.
		 */
		final List<WenTaBa> results;
		final String pullTimeStr;
		/**
		 * Created in loadList for this request only; its what field is set here before sending.
		 */
		final Message message;

		ListResultCallback(FragmentWenTaBaList fragment, List<WenTaBa> results, String pullTimeStr, Message message)
		{
			this.fragment = fragment;
			this.results = results;
			this.pullTimeStr = pullTimeStr;
			this.message = message;
		}

		@Override
		public void onResponse(String response)
		{
			try
			{
				// Expects resultCode, resultMsg and interview keys. A missing key or malformed
				// text throws JSONException and falls into the catch block below.
				JSONObject jo = new JSONObject(response);
				CommonLog.logDebug(getClass(), "getInterviewList--" + jo);
				String resultCode = jo.getString("resultCode");
				String resultMsg = jo.getString("resultMsg");
				if ("200".equals(resultCode))
				{
					// interview is read as text and parsed again as an array; each element becomes
					// one WenTaBa through Gson.
					String interview = jo.getString("interview");
					JSONArray array = new JSONArray(interview);
					for (int i = 0; i < array.length(); i++)
					{
						WenTaBa wenTaBa = NetworkUtil.getGson().fromJson(array.get(i).toString(), WenTaBa.class);
						this.results.add(wenTaBa);
					}
					/** 有拉取时间表示上拉加载更多 */
					if (CommonUtil.isNotEmpty(this.pullTimeStr))
					{
						// Page load: handled as case 15, which appends to the existing list.
						this.message.what = 15;
						this.message.obj = this.results;
						this.fragment.handler.sendMessage(this.message);
					}
					else
					{
						// First-page load: handled as case 16, which builds a new adapter.
						this.message.what = 16;
						this.message.obj = this.results;
						this.fragment.handler.sendMessage(this.message);
					}
				}
				else if ("204".equals(resultCode))
				{
					// 204 means no items. During paging only a toast shows. On a first page the
					// empty note replaces the spinner, provided the views are still bound.
					if (CommonUtil.isNotEmpty(this.pullTimeStr))
					{
						AlertUtil.showShortToast(this.fragment.getString(R.string.no_more_data));
					}
					else if (this.fragment.loadingLayout != null)
					{
						this.fragment.loadingLayout.setVisibility(View.GONE);
						this.fragment.emptyText.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// Any other code shows the server's message and takes the same failure path as
					// a network error.
					AlertUtil.showShortToast(resultMsg);
					this.message.what = 17;
					this.fragment.handler.sendMessage(this.message);
				}
			}
			catch (JSONException e)
			{
				// A parse error is reported to the user as a network problem and ends in case 17.
				e.printStackTrace();
				CommonLog.logDebug(getClass(), "发生错误");
				AlertUtil.showShortToast(this.fragment.getString(R.string.check_network));
				this.message.what = 17;
				this.fragment.handler.sendMessage(this.message);
			}
		}

		@Override
		public void onFailure()
		{
			// Transport failure: a toast plus case 17, so the reload text appears.
			CommonLog.logDebug(getClass(), "请求失败");
			AlertUtil.showShortToast(this.fragment.getString(R.string.check_network));
			this.message.what = 17;
			this.fragment.handler.sendMessage(this.message);
		}

		@Override
		public void onError(Exception e, String s)
		{
		}
	}
}
