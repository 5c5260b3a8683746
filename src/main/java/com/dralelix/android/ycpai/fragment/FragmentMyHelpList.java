/*
 * Shows the signed-in user's help list from "/help/list.do", with pull-down refresh, pull-up
 * paging by publish time, and a detail screen on tap. The callback in getHelpListFromWeb posts
 * code 19 to replace the list, 21 to append, or 20 to show the network toast and reload prompt.
 * The fragment implements the refresh callback of both help detail screens. When that callback
 * runs, the list reloads and scrolls back to the item last opened, using mPosition and
 * isRefreashComments, which the click listener and the handler share.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailActivity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailForMsgActivity;
import com.dralelix.android.ycpai.adapter.HelpListCommonAdapter;
import com.dralelix.android.ycpai.model.ReporterHelp;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyHelpList extends Fragment implements ReporterHelpDetailActivity.OnRefreshMyHelpListCommentsListener,ReporterHelpDetailForMsgActivity.OnRefreshMyHelpListCommentsListener{

	/**
	 * Replaced by each full load and grown by appends; the click listener indexes into it.
	 */
	private List<ReporterHelp> helpList;

	private Activity activity;

	private ImageView emptyView;
	private RelativeLayout loadingRl;
	private TextView reloadTv;// 重新加载
	private PullToRefreshListView helpListView;
	private HelpListCommonAdapter helpListAdapter;
	/**
	 * List index of the last item opened, set on click and used to restore the scroll position
	 * after a refresh from a detail screen.
	 */
	private int mPosition = 0;

	/**
	 * Set only by the detail-screen refresh callback and cleared once the position is restored, so
	 * pull-down and reload do not jump to the old item.
	 */
	private boolean isRefreashComments = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reporter_help_list,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
		reloadTv = (TextView) view.findViewById(R.id.tv_reload);
		helpListView = (PullToRefreshListView) view.findViewById(R.id.lv_help_list);
		emptyView = (ImageView) view.findViewById(R.id.Iv_help_list_empty);
		getActivity().registerForContextMenu(helpListView);
		helpListView.isNeedPullDownRefresh(getActivity());
		// Starts with the spinner shown and the list and reload text hidden until a handler case
		// settles the outcome.
		loadingRl.setVisibility(View.VISIBLE);
		helpListView.setVisibility(View.GONE);
		reloadTv.setVisibility(View.GONE);
		// Reload and empty-image taps both fetch the first page again with the spinner shown.
		reloadTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingRl.setVisibility(View.VISIBLE);
				reloadTv.setVisibility(View.GONE);
				getHelpListFromWeb(null,0);
			}
		});
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingRl.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				getHelpListFromWeb(null,0);
			}
		});
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load runs here, after onAttach has stored activity, which getHelpListFromWeb
		// uses as its Context.
		getHelpListFromWeb(null,0);
	}

	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 19: { // 获取数据成功
					loadingRl.setVisibility(View.GONE);
					helpListView.setVisibility(View.VISIBLE);
					int lastPosition = msg.arg1;
					helpList = (List<ReporterHelp>)msg.obj;
					helpListAdapter = new HelpListCommonAdapter(activity,helpList);
					helpListView.setAdapter(helpListAdapter);
					//更新后定位最后浏览的项
					if(mPosition != 0 && isRefreashComments){
						helpListView.setSelection(mPosition);
						isRefreashComments = false;
					}
					//点击
					helpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Clicked positions are offset by one against helpList, so position 1
							// is item 0.
							mPosition = position-1;
							Intent intent = new Intent(activity,ReporterHelpDetailActivity.class);
							intent.putExtra("helpId",Integer.valueOf(helpList.get(position-1).getHelpId()));
							startActivity(intent);
						}
					});
					//下拉刷新
					helpListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
						@Override
						public void updateUI() { }
						@Override
						public void updateBackground() {
							getHelpListFromWeb(null,0);
						}
						@Override
						public void onUpdateStart() {}
					});
					//上拉加载
					helpListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
						@Override
						public void updateUI() {}
						@Override
						public void updateBackground() {
							String pullTimeStr = null;
							// The cursor is the publishTime of the last loaded item, and the
							// current size goes along as position. With an empty list the cursor
							// stays null, so the request loads the first page and replaces the
							// list.
							if(helpList!=null&&helpList.size()!=0){
								ReporterHelp reporterHelp = helpList.get(helpList.size()-1);
								pullTimeStr = reporterHelp.getPublishTime();
								CommonLog.logDebug(getClass(), "最后一条标题："+reporterHelp.getTitle()+" publishTime:"+pullTimeStr);
							}
							getHelpListFromWeb(pullTimeStr,helpList.size());
						}
						@Override
						public void onUpdateStart() {
						}
					});

				}
				break;
				case 20: {// 获取数据失败或网络不可用
					// Every failure path shows the network toast here, then the reload prompt.
					AlertUtil.showShortToast(activity.getString(R.string.check_network));
					loadingRl.setVisibility(View.GONE);
					reloadTv.setVisibility(View.VISIBLE);
				}
				break;
				case 21: {// 上拉加载
					int index = helpList.size();
					helpList.addAll(index,(List<ReporterHelp>) msg.obj);
					helpListAdapter.notifyDataSetChanged();// 刷新Adapter
					//稍微向下滚动
					if (Build.VERSION.SDK_INT >= 19) {
						helpListView.scrollListBy(6);
					}
				}
				break;
				default:
					break;
			}
		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	/**
	 * 获取帮拍列表
	 * @param publishTime 发布时间
	 */
	private void getHelpListFromWeb(String publishTime, final int position) {
		final Message msg = new Message();
		final List<ReporterHelp> helpTempList = new ArrayList<ReporterHelp>();

		Map<String, String> params = new HashMap<String, String>();
		// Re-read from the "login" preferences on every request, "" when absent.
		String userId = SharedPreferencesUtils.getString2(activity, "login",
				"userId", "");
		params.put("userId", userId);
		// Only a non-blank publish time is sent as pullTimeStr; null or blank asks for the first
		// page.
		if(CommonUtil.isNoBlankAndNoNull(publishTime)){
			params.put("pullTimeStr", publishTime);
		}

		NetWorkUtil.postRequest(activity, "/help/list.do", params, new NetWorkUtil.CallBack() {
			@Override
			public void done(String result) {
				if(result != null){
					if(result.equals("network_disenable")){// 网络不可用
						// When the network is unavailable, failure is reported only while the
						// spinner is visible, so a failed pull over a shown list changes nothing.
						if(loadingRl.getVisibility() == View.VISIBLE){
							msg.what = 20;
							handler.sendMessage(msg);
						}
					}else{
						try {
							JSONObject resultJSON = new JSONObject(result);
							String resultCode = resultJSON.getString("resultCode");
							String resultMsg = resultJSON.getString("resultMsg");
							
							if("200".equals(resultCode)){//获取数据成功
								String helpString = resultJSON.getString("reporterHelp"); 
								JSONArray reporterHelpArray = new JSONArray(helpString);

								for (int i = 0; i < reporterHelpArray.length(); i++) {

									ReporterHelp reporterHelp = NetWorkUtil.getGson().fromJson(reporterHelpArray.get(i).toString(), ReporterHelp.class);
									helpTempList.add(reporterHelp);
								}

								// A non-blank publish time means append (21); otherwise the list
								// is replaced (19), with position passed in arg1.
								if(CommonUtil.isNoBlankAndNoNull(publishTime)){//上拉加载
									msg.what = 21;
									msg.obj = helpTempList;
									handler.sendMessage(msg);
									
								}else{ //首次加载或下拉刷新
									msg.what = 19;
									msg.arg1 = position;
									msg.obj = helpTempList;
									handler.sendMessage(msg);
								}
							}else if("204".equals(resultCode)){// 暂无更多数据
							    // During paging, 204 shows a "no more data" toast; on a first-page
							    // load it shows the empty image as the list's empty view. Other
							    // result codes post nothing to the handler.
							    if(publishTime!=null){
							    	AlertUtil.showShortToast(getString(R.string.nomore_data));
							    }else{
									emptyView.setBackgroundResource(R.mipmap.pic_nomine);
									helpListView.setEmptyView(emptyView);
									loadingRl.setVisibility(View.GONE);
								}
							}
							
						} catch (JSONException e) {
							// A malformed body or a missing resultCode or resultMsg key ends up
							// here and posts code 20.
							e.printStackTrace();
							CommonLog.logDebug(getClass(), "发生错误");
							msg.what = 20;
							handler.sendMessage(msg);
						}
					}
				}else{// 请求失败
					CommonLog.logDebug(getClass(), "请求失败");
					msg.what = 20;
					handler.sendMessage(msg);
				}
				
				
			}
		});
		
	}

	@Override
	public void onRefreshMyHelpListCommentsListenerr() {
		isRefreashComments = true;
		getHelpListFromWeb(null,0);
	}

	/**
	 * Reloads the first page without restoring the last opened item, since isRefreashComments is
	 * left unchanged.
	 */
	public void refreshMyHelpList(){
		getHelpListFromWeb(null,0);
	}
}
