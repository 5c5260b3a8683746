/*
 * Shows the signed-in user's message list, loaded from "/message/list.do", and opens a detail
 * screen when a message is tapped. getMessageList posts the request, and its callback turns the
 * reply into a Handler message: what 31 replaces the list, 33 appends an older page, and 32 swaps
 * the spinner for a reload prompt. The request callback and the handler share the list, the
 * adapter and userId. For that reason userId must be read in onActivityCreated before the first
 * request. Tapping a message also calls readSingle to mark it read on the server.
 */
package com.dralelix.android.ycpai.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.dralelix.android.ycpai.activity.news.NewsCommentListForMsgActivity;
import com.dralelix.android.ycpai.activity.reporter.ReporterEventDetailActivity;
import com.dralelix.android.ycpai.activity.reporter.ReporterHelpDetailForMsgActivity;
import com.dralelix.android.ycpai.adapter.MeMsgListAdapter;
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

public class FragmentMsgList extends Fragment {

	/**
	 * @Description: 消息fragment
	 */
	private String userId;
	private View meMsgView;// 消息的视图
	private ImageView emptyView;
	private RelativeLayout loadingRl;
	private PullToRefreshListView msgListView;
	private TextView reloadTv;// 重新加载
	/**
	 * Created only in handler case 31, and case 33 calls notifyDataSetChanged on it, so an append
	 * needs a full load to have succeeded first.
	 */
	private MeMsgListAdapter meMsgListAdapter;

	/**
	 * Starts empty in onActivityCreated and is replaced wholesale by each full load; the click and
	 * pull-up listeners read it by index.
	 */
	private List<com.dralelix.android.ycpai.model.Message> messageList;
	/**
	 * Kept from onAttach and used as the Context for the adapter, intents and strings inside
	 * callbacks.
	 */
	private Activity activity;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		meMsgView = inflater.inflate(R.layout.fragment_me_msg, container, false);
		return meMsgView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		/*
		 * View LayoutId Initialize
		 */
		loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
		reloadTv = (TextView) view.findViewById(R.id.tv_reload);
		msgListView = (PullToRefreshListView) view.findViewById(R.id.lv_me_msg);
		emptyView = (ImageView) view.findViewById(R.id.Iv_me_msg_empty);
		getActivity().registerForContextMenu(msgListView);
		msgListView.isNeedPullDownRefresh(getActivity());
		// Starts in the loading state: spinner shown, list and reload text hidden until the
		// handler settles the outcome.
		loadingRl.setVisibility(View.VISIBLE);
		msgListView.setVisibility(View.GONE);
		reloadTv.setVisibility(View.GONE);
		// Both the reload text and the empty image restart a first-page load (null cursor) and
		// show the spinner again, because the network-unavailable branch reports failure only
		// while the spinner is visible.
		reloadTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingRl.setVisibility(View.VISIBLE);
				reloadTv.setVisibility(View.GONE);
				getMessageList(null);
			}
		});
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadingRl.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				getMessageList(null);
			}
		});
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Read from the "login" preferences with "" as the default; every request sends this value
		// as userId.
		userId = SharedPreferencesUtils.getString2(getActivity(), "login", "userId", "");
		messageList = new ArrayList<com.dralelix.android.ycpai.model.Message>();

		getMessageList(null);
	}

	/**
	 * 获取消息列表
	 */
	private void getMessageList(String pullTimeStr) {
		// One Message per request; each outcome path sends it at most once, carrying the what code
		// and, on success, the parsed list.
		final Message msg = new Message();
		final List<com.dralelix.android.ycpai.model.Message> messageListTemp = new ArrayList<com.dralelix.android.ycpai.model.Message>();

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		/* 下拉刷新或上拉加载 */
		if(pullTimeStr!=null){
			// The cursor is sent only for pull-up paging; a null value asks for the newest page.
			params.put("pullTimeStr", pullTimeStr);
		}

		params.put("queryOrderBy","");

		NetWorkUtil.postRequest(getActivity(), "/message/list.do", params,new NetWorkUtil.CallBack(){
			@Override
			public void done(String result) {
				if(result != null){
					if(result.equals("network_disenable")){// 网络不可用
						// When the network is unavailable, failure is shown only if the spinner is
						// still visible, so a failed pull gesture over a shown list changes
						// nothing.
						if(loadingRl.getVisibility() == View.VISIBLE){
							msg.what = 32;
							handler.sendMessage(msg);
						}
					}else{
						try {
							JSONObject resultJSON = new JSONObject(result);

							CommonLog.logDebug(getClass(), "getMessageList--"+resultJSON);

							String resultCode = resultJSON.getString("resultCode");
							String resultMsg = resultJSON.getString("resultMsg");
							if("200".equals(resultCode)){// 获取数据成功
								String messageString = resultJSON.getString("message");
								JSONArray messageArray = new JSONArray(messageString);


								com.dralelix.android.ycpai.model.Message message;
								for (int i = 0; i < messageArray.length(); i++) {
									// Each array element is turned back into a string and mapped
									// onto the model class by the shared Gson instance.
									message = NetWorkUtil.getGson().fromJson(messageArray.get(i).toString(), com.dralelix.android.ycpai.model.Message.class);
									messageListTemp.add(message);
								}


								// A non-blank cursor means the page holds older items to append
								// (33); otherwise it replaces the list (31).
								if(CommonUtil.isNoBlankAndNoNull(pullTimeStr)){//上拉加载
									msg.what = 33;
									msg.obj = messageListTemp;
									handler.sendMessage(msg);
								}else{
									msg.what = 31;
									msg.obj = messageListTemp;
									handler.sendMessage(msg);
								}

							}else if("204".equals(resultCode)){// 暂无更多数据
								// Code 204 means no data. During paging it only shows a toast; on
								// a full load the list is cleared and the empty image is set as
								// the list's empty view.
								if (pullTimeStr!=null)
								{
									AlertUtil.showShortToast(resultMsg);
								}else{
									loadingRl.setVisibility(View.GONE);
									msgListView.setAdapter(null);
									emptyView.setBackgroundResource(R.mipmap.pic_nomessage);
									msgListView.setEmptyView(emptyView);
								}
							}else{
								// Any other code shows the server's resultMsg and falls back to
								// the reload prompt.
								AlertUtil.showShortToast(resultMsg);
								// 获取数据失败
								msg.what = 32;
								handler.sendMessage(msg);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							CommonLog.logDebug(getClass(), "发生错误");
							// Lands here on a malformed body and also when resultCode or resultMsg
							// is missing, since getString throws JSONException for an absent key.
							AlertUtil.showShortToast(getString(R.string.check_network));
							// 获取数据失败
							msg.what = 32;
							handler.sendMessage(msg);
						}
					}
				}else{// 请求失败
					CommonLog.logDebug(getClass(), "请求失败");
					AlertUtil.showShortToast(activity.getString(R.string.check_network));
					// 获取数据失败
					msg.what = 32;
					handler.sendMessage(msg);
				}
			}});
	}

	/**
	 * Handles the outcome codes on the Handler's thread. Case 31 also installs the click,
	 * pull-down and pull-up listeners, so paging only becomes possible after one full load has
	 * succeeded.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 31: { // 获取数据成功
					loadingRl.setVisibility(View.GONE);
					msgListView.setVisibility(View.VISIBLE);
					messageList = (List<com.dralelix.android.ycpai.model.Message>) msg.obj;
					meMsgListAdapter = new MeMsgListAdapter(activity, messageList);
					msgListView.setAdapter(meMsgListAdapter);

					// 点击响应
					msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Positions are offset by one: clicked position 1 maps to messageList
							// index 0.
							com.dralelix.android.ycpai.model.Message msg = messageList.get(position - 1);
							int msgTypeId = msg.getMsgTypeId();
							int msgReceiveId = msg.getMsgReceiveId();//加载无依赖网络请求
							// Marks the message read on the server without waiting; the red dot
							// and the hasRead flag are updated locally right away.
							readSingle(msgReceiveId);
							view.findViewById(R.id.tv_msg_redpoint).setVisibility(View.INVISIBLE);//隐藏未读数
							msg.setHasRead(true);
							meMsgListAdapter.notifyDataSetChanged();

							//判断消息类型
							if (msgTypeId == 1) {// 新闻
								// msgTypeId 1, 2 and 5 each open a different detail screen with
								// msgReceiveId, and only the event screen also gets fromId 2.
								// Other type ids open nothing.
								Intent intent = new Intent(activity,NewsCommentListForMsgActivity.class);
								intent.putExtra("msgReceiveId", msg.getMsgReceiveId());//消息的Id
								startActivity(intent);

							} else if (msgTypeId == 2) {//代拍
								Intent intent = new Intent(activity,ReporterHelpDetailForMsgActivity.class);
								intent.putExtra("msgReceiveId", msg.getMsgReceiveId());//消息的Id
								startActivity(intent);

							} else if (msgTypeId == 5) {// 事件
								Intent intent = new Intent(activity,ReporterEventDetailActivity.class);
								intent.putExtra("fromId", 2);
								intent.putExtra("msgReceiveId", msg.getMsgReceiveId());//消息的Id
								startActivity(intent);
							}
						}
					});
					//下拉刷新
					msgListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
						@Override
						public void updateUI() {
						}
						@Override
						public void updateBackground() {
							// Pull-down reloads the first page, which replaces the list through
							// case 31.
							getMessageList(null);
						}
						@Override
						public void onUpdateStart() { }
					});
					//上拉加载
					msgListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {

						@Override
						public void updateUI() {
						}

						@Override
						public void updateBackground() {

							CommonLog.logDebug(getClass(),"0 执行updateBackground");

							String pullTimeStr = null;
							// The cursor is the receiveTime of the last loaded message; with 20
							// loaded, for example, it is the 20th item's time. With an empty list
							// no request is sent.
							if (messageList != null && messageList.size() != 0) {
								CommonLog.logDebug(getClass(),"1 执行updateBackground");
								com.dralelix.android.ycpai.model.Message message = messageList.get(messageList.size() - 1);
								pullTimeStr = message.getReceiveTime();
								getMessageList(pullTimeStr);

							}

						}

						@Override
						public void onUpdateStart() { }
					});

				}
				break;
				case 32: {// 获取数据失败或网络不可用
					loadingRl.setVisibility(View.GONE);
					reloadTv.setVisibility(View.VISIBLE);
				}
				break;
				case 33: {


					int index = messageList.size();

					// Inserting at size() appends the older page after the current items, then
					// notifyDataSetChanged redraws the adapter built from this list in case 31.
					messageList.addAll(index, (List<com.dralelix.android.ycpai.model.Message>) msg.obj);

					meMsgListAdapter.notifyDataSetChanged();// 刷新Adapter

				}break;
				default:
				break;
			}
		}
	};

	/**
	 * 当消息某一项被点击时，标记为已读
	 */
	private void readSingle(int msgReceiveId) {
		// Sends the message's receive id as a string together with the user id; the reply is
		// parsed, but neither success nor failure changes the UI.
		Map<String, String> params=new HashMap<String, String>();
		params.put("msgReceiveId", msgReceiveId+"");
		params.put("userId", userId);

		NetWorkUtil.postRequest(getActivity(), "/message/readSingle.do", params,new NetWorkUtil.CallBack(){
			@Override
			public void done(String result) {
				if(result != null){
					if(!result.equals("network_disenable")){

						try {
							JSONObject resultJSON = new JSONObject(result);
							String resultCode = resultJSON.getString("resultCode");
							String resultMsg = resultJSON.getString("resultMsg");
							if("200".equals(resultCode)){// 获取数据成功

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}

			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for callbacks that need a Context.
		this.activity = activity;
	}


}
