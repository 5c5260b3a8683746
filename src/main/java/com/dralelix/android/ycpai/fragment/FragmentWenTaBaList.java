/*
 * Shows a pull-to-refresh list of WenTaBa items fetched from "/interview/list.do", with loading,
 * reload and empty-state views. getInterviewList posts the request and turns each outcome into a
 * Message code that the handler applies to the views: 22 replaces the list and adapter, 21 appends
 * a later page, and 23 shows the reload prompt. Only the empty-page case on a first load changes
 * the views directly inside the callback. A first load starts in onActivityCreated, after
 * onViewCreated has bound the views; later loads come from the reload and empty labels, pull-down,
 * pull-up and onRefreshWenTaBaList.
 */
package com.dralelix.android.ycpai.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaAnswerActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaStopActivity;
import com.dralelix.android.ycpai.activity.wentaba.WenTaBaToAskActivity;
import com.dralelix.android.ycpai.adapter.WenTaBaListAdapter;
import com.dralelix.android.ycpai.model.WenTaBa;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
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
 * @FileName FragmentWenTaBaList.java
 * @Description 问他吧fragment
 */
public class FragmentWenTaBaList extends Fragment implements WenTaBaToAskActivity.OnRefreshWenTaBaListListener {

	/** 问他吧列表 */
	private PullToRefreshListView wenTaBaListView;
	/**
	 * Shown when a first-page request answers "204"; tapping it hides it and fetches again.
	 */
	private TextView emptyTv;
	/** 加载中 */
	private RelativeLayout loadingRl;
	/** 重新加载 */
	private TextView reloadTv;

	/** 活动对象 */
	private Activity context;

	/** 问他吧对象 */
	private List<WenTaBa> wenTaBaList;

	/** 问他吧适配器 */
	private WenTaBaListAdapter wenTaBaListAdapter;

	/**
	 * attachToRoot is false because the fragment framework adds the returned view to the container
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wentaba, container, false);
		return view;
	}

	/**
	 * The activity kept here builds the adapter and the Intents in the handler.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
		reloadTv = (TextView) view.findViewById(R.id.tv_reload);
		wenTaBaListView = (PullToRefreshListView) view.findViewById(R.id.lv_wentaba_list);
		emptyTv = (TextView) view.findViewById(R.id.tv_wentaba_list_empty);
		getActivity().registerForContextMenu(wenTaBaListView);
		wenTaBaListView.isNeedPullDownRefresh(getActivity());
		// The starting state is loading shown, list and reload label hidden, until the handler
		// swaps them on message 22 or 23.
		loadingRl.setVisibility(View.VISIBLE);
		wenTaBaListView.setVisibility(View.GONE);
		reloadTv.setVisibility(View.GONE);
		// Puts the screen back into its loading state before refetching the first page, so a new
		// failure can show the reload label again.
		reloadTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingRl.setVisibility(View.VISIBLE);
				reloadTv.setVisibility(View.GONE);
				getInterviewList(null, null, null);
			}
		});

		emptyTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emptyTv.setVisibility(View.GONE);
				loadingRl.setVisibility(View.VISIBLE);
				getInterviewList(null, null, null);
			}
		});
	}

	/**
	 * The first fetch waits until here, so every view field used by the callback and handler is
	 * already set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getInterviewList(null, null, null);
	}

	/**
	 * @Description 获取采访列表
	 */
	private void getInterviewList(String pullTimeStr, String queryTitle, String queryOrderBy) {
		// One Message is created per call, and each path below sends it at most once.
		final Message msg = new Message();
		final List<WenTaBa> wenTaBaListTemp = new ArrayList<WenTaBa>();
		// Null values request the first page; a non-blank pullTimeStr asks for items after that
		// time and makes the result an append.
		Map<String, String> params = new HashMap<String, String>();
		params.put("pullTimeStr", pullTimeStr);
		params.put("queryTitle", queryTitle);
		params.put("queryOrderBy", queryOrderBy);
		NetWorkUtil.postRequest(getActivity(), "/interview/list.do", params,
				new NetWorkUtil.CallBack() {
					@Override
					public void done(String result) {
						if (result != null) {
							// This error is reported only while the loading view is visible, so a
							// failed pull-to-refresh leaves the list as it was.
							if (result.equals("network_disenable")) {
								if (loadingRl.getVisibility() == View.VISIBLE) {
									msg.what = 23;
									handler.sendMessage(msg);
								}

							} else {
								try {
									JSONObject resultJSON = new JSONObject(result);

									CommonLog.logDebug(getClass(), "getInterviewList--" + resultJSON);
									String resultCode = resultJSON.getString("resultCode");
									String resultMsg = resultJSON.getString("resultMsg");
									if ("200".equals(resultCode)) {
										// The "interview" value is read as a string and reparsed
										// as a JSON array; each element is mapped to WenTaBa
										// through the shared Gson instance.
										String interviewString = resultJSON.getString("interview");
										JSONArray commentArray = new JSONArray(interviewString);
										for (int i = 0; i < commentArray.length(); i++) {
											WenTaBa wenTaBa = NetWorkUtil.getGson().fromJson(commentArray.get(i).toString(), WenTaBa.class);
											wenTaBaListTemp.add(wenTaBa);
										}
										// Paging requests take message 21 (append), while
										// first-page requests take 22 (replace).
										if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
											msg.what = 21;
											msg.obj = wenTaBaListTemp;
											handler.sendMessage(msg);
										} else {
											msg.what = 22;
											msg.obj = wenTaBaListTemp;
											handler.sendMessage(msg);
										}
									} else if ("204".equals(resultCode)) {
										// Code "204" means no items: on a paging request this is
										// only a toast, while on a first load it shows the empty
										// label instead of the list.
										if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
											AlertUtil.showShortToast(getString(R.string.nomore_data));
										} else {
											loadingRl.setVisibility(View.GONE);
											emptyTv.setVisibility(View.VISIBLE);
										}
									} else {
										// Any other resultCode shows the server's resultMsg and
										// falls back to the reload state.
										AlertUtil.showShortToast(resultMsg);
										msg.what = 23;
										handler.sendMessage(msg);
									}
								} catch (JSONException e) {
									// Bad JSON or a missing key ends in the same reload state as a
									// network failure.
									e.printStackTrace();
									CommonLog.logDebug(getClass(), "发生错误");
									AlertUtil.showShortToast(getString(R.string.check_network));
									msg.what = 23;
									handler.sendMessage(msg);
								}
							}
						} else {
							// A null result is treated as a failed request.
							CommonLog.logDebug(getClass(), "请求失败");
							AlertUtil.showShortToast(getString(R.string.check_network));
							msg.what = 23;
							handler.sendMessage(msg);
						}
					}
				});
	}

	/** 21: 上拉加载更多, 22: 首次加载/刷新成功, 23: 加载失败 */
	Handler handler = new Handler() {
		// The no-argument Handler is bound to the Looper of the thread that created this fragment,
		// so view updates run there.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				// Each successful first-page load builds a new adapter over the new list and
				// registers all three listeners again.
				case 22: {
					loadingRl.setVisibility(View.GONE);
					wenTaBaListView.setVisibility(View.VISIBLE);
					wenTaBaList = (List<WenTaBa>) msg.obj;
					wenTaBaListAdapter = new WenTaBaListAdapter(context, wenTaBaList);
					wenTaBaListView.setAdapter(wenTaBaListAdapter);

					wenTaBaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = null;
							// Click positions are one ahead of wenTaBaList, e.g. position 1 opens
							// wenTaBaList.get(0).
							WenTaBa wenTaBa = wenTaBaList.get(position - 1);
							String status = wenTaBa.getStatus();
							String startTime = CommonUtil.formatLater(wenTaBa.getStartTime());
							// Status "2" opens the stop screen when formatLater returns "0" and
							// the ask screen otherwise; status "3" opens the stop screen and "4"
							// the answer screen.
							if (status.equals("2")) {
								//判断开始时间比当前时间早
								if ("0".equals(startTime)) {
									intent = new Intent(context, WenTaBaStopActivity.class);
								} else {
									intent = new Intent(context, WenTaBaToAskActivity.class);
								}
							} else if (status.equals("3")) {
								intent = new Intent(context, WenTaBaStopActivity.class);
							} else if (status.equals("4")) {
								intent = new Intent(context, WenTaBaAnswerActivity.class);
							}
							// Any other status opens nothing.
							if (intent == null) {
								return;
							}
							intent.putExtra("wenTaBa", wenTaBa);
							startActivity(intent);
						}
					});

					wenTaBaListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
						@Override
						public void updateUI() {

						}

						@Override
						public void updateBackground() {
							// Pull-down reloads the first page, which replaces the list through
							// message 22.
							getInterviewList(null, null, null);
						}

						@Override
						public void onUpdateStart() {

						}
					});

					wenTaBaListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
						@Override
						public void updateUI() {

						}

						@Override
						public void updateBackground() {
							CommonLog.logDebug(getClass(), "0 执行updateBackground");
							// With an empty list there is no last publish time to page from, so
							// nothing is requested.
							if (wenTaBaList != null && wenTaBaList.size() != 0) {
								CommonLog.logDebug(getClass(), "1 执行updateBackground");

								// The last item's publishTime becomes pullTimeStr, e.g. a list of
								// 10 items pages from get(9).
								getInterviewList(wenTaBaList.get(wenTaBaList.size() - 1).getPublishTime(), null, null);
							}

						}

						@Override
						public void onUpdateStart() {

						}
					});

					break;
				}
				// Hides the loading view and offers the reload label, without touching the list.
				case 23: {

					loadingRl.setVisibility(View.GONE);
					reloadTv.setVisibility(View.VISIBLE);
					break;
				}
				case 21: {
					// Appends at the end of the same list the adapter holds, so
					// notifyDataSetChanged is enough to show the new rows.
					int index = wenTaBaList.size();
					wenTaBaList.addAll(index, (List<WenTaBa>) msg.obj);
					wenTaBaListAdapter.notifyDataSetChanged();

					// scrollListBy exists only from API 19, so older devices skip the 6-pixel
					// nudge.
					if (Build.VERSION.SDK_INT >= 19) {
						wenTaBaListView.scrollListBy(6);
					}
				}
				// Case 21 has no break and falls into here, which only breaks.
				default:
					break;
			}
		}
	};

	/**
	 * Lets another screen force a first-page reload, which replaces the list through message 22.
	 */
	@Override
	public void onRefreshWenTaBaList() {
		CommonLog.logDebug(getClass(), "------------");
		getInterviewList(null, null, null);
	}
}
