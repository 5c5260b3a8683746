/*
 * Shows one news item's header and its comment list, and lets a logged-in user post a comment or a
 * reply. doBusiness reads the NewsContent extra, fills the header and calls
 * getCommentListFromWeb(null). That request's callback parses the JSON and sends handler a
 * Message: 34 for a first page, 36 for an appended page, 35 for failure. Sending first validates
 * the text and shows a dialog, then passes handler to NetWorkUtil.checkSensitive, whose result
 * arrives as 12 or 13. A clean result calls postComment, which reloads the first page on success.
 * The shared fields newsCommentList, parentCommentId, addCommentText and customDialog carry state
 * between these steps.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.NewsCommentListAdapter;
import com.dralelix.android.ycpai.model.NewsComment;
import com.dralelix.android.ycpai.model.NewsContent;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.PullToRefreshListView;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻评论列表
 */
public class NewsCommentListActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout loadingRl;
	private TextView reloadTv;
	private ImageView leftIv;
	private TextView titleTv;
	private ImageView rightIv;
	
	/**
	 * Comes from the "newsContent" intent extra; doBusiness needs it to be present.
	 */
	private NewsContent newsContent;
	private TextView channelTv;
	private TextView newsTitleTv;
	private TextView releaseDateTv;
	private TextView sourceTv;
	
	private PullToRefreshListView newsCommentListView;
	/**
	 * Backs the adapter; case 34 replaces it and case 36 appends to it.
	 */
	private List<NewsComment> newsCommentList;
	private NewsCommentListAdapter newsCommentListAdapter;
	private EditText addCommentEt;
	private ImageView sendCommentIv;
	private RelativeLayout newsShareRl;
	
	/**
	 * Id of the news item, sent with every list and post request.
	 */
	private String contentId;
	// 被回复的评论ID
	private String parentCommentId;
	// 评论信息
	private String addCommentText;
	/**
	 * Reply prefix "||nickname:text" put into the input box when a comment row is tapped; cleared
	 * after a successful post.
	 */
	private String orginalCommentText;

	/**
	 * A new dialog is created for each send and dismissed on every failure path of the check and
	 * the post.
	 */
	private LoadingDialog customDialog;

	@Override
	public int bindLayout() {
		return R.layout.activity_news_comment_list;
	}

	@Override
	public void initView(View view) {
		setImmerseLayout(findViewById(R.id.rl_news_commentlist_top));
		loadingRl = (RelativeLayout) view.findViewById(R.id.rl_loading);
		reloadTv = (TextView) view.findViewById(R.id.tv_reload);
		leftIv = (ImageView) findViewById(R.id.iv_left);
		titleTv = (TextView) findViewById(R.id.tv_main_title);
		rightIv = (ImageView) findViewById(R.id.iv_right);
		channelTv = (TextView) findViewById(R.id.tv_news_commentlist_channel);
		newsTitleTv = (TextView) findViewById(R.id.tv_news_commentlist_title);
		releaseDateTv = (TextView) findViewById(R.id.tv_news_commentlist_releaseDate);
		sourceTv = (TextView) findViewById(R.id.tv_news_commentlist_source);
		newsCommentListView = (PullToRefreshListView) findViewById(R.id.lv_news_comment);
		addCommentEt = (EditText) findViewById(R.id.et_news_addcomment);
		sendCommentIv = (ImageView) findViewById(R.id.iv_news_comment_sendcomment);
		newsShareRl = (RelativeLayout) findViewById(R.id.rl_help_detail_bottom_share);
		
		// Start state: only the loading overlay is shown; the list becomes visible in case 34 and
		// the reload text in case 35.
		registerForContextMenu(newsCommentListView);
		newsCommentListView.isNeedPullDownRefresh(this);
		loadingRl.setVisibility(View.VISIBLE);
		newsCommentListView.setVisibility(View.GONE);
		reloadTv.setVisibility(View.GONE);
		reloadTv.setOnClickListener(this);
		leftIv.setOnClickListener(this);
		rightIv.setVisibility(View.GONE);
		InputUtil.controlKeyboardLayout(findViewById(R.id.rl_news_commentlist_root),findViewById(R.id.rl_news_comment_addcoment));
	}

	@Override
	public void doBusiness(Context mContext, Bundle savedInstanceState) {
		// 获取新闻内容
		newsContent = (NewsContent) getIntent().getSerializableExtra("newsContent");
		titleTv.setText("评论");
		channelTv.setText(newsContent.getChannelName());
		newsTitleTv.setText(newsContent.getTitle());
		// Shows only the first 16 characters of the publish time, so the string must have at least
		// 16 characters or substring throws.
		releaseDateTv.setText(newsContent.getPublishTime().substring(0, 16));
		sourceTv.setText(newsContent.getAuthor());
		//获取新闻ID
		contentId=newsContent.getContentId();
		// A null pull time means the first page; paging passes the last comment's time instead.
		getCommentListFromWeb(null);
	}

	/**
	 * 获取评论列表
	 * 
	 * @param pullTimeStr
	 */
	private void getCommentListFromWeb(String pullTimeStr) {
		// One Message per request, captured by the callback, which sends it at most once.
		final Message msg = new Message();
		final List<NewsComment> newsCommentTempList = new ArrayList<NewsComment>();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("contentId", contentId);
		params.put("pullTimeStr", pullTimeStr);
		String url = "/content/viewComment.do";

		NetWorkUtil.postRequest(this, url, params, new NetWorkUtil.CallBack() {
			@Override
			public void done(String result) {
				if (result != null) {
					// Sentinel returned when there is no network; it is shown as a failure only
					// while the loading overlay is up, as on the first load or after reload, and
					// is otherwise ignored.
					if (result.equals("network_disenable")) {
						if (loadingRl.getVisibility() == View.VISIBLE) {
							msg.what = 35;
							handler.sendMessage(msg);
							return;
						}
					} else {
						try {
							JSONObject resultJSON = new JSONObject(result);
							String resultCode = resultJSON
									.getString("resultCode");
							String resultMsg = resultJSON
									.getString("resultMsg");
							// On 200, "comment" holds a JSON array as a string; each element is
							// converted with Gson into a NewsComment.
							if ("200".equals(resultCode)) {
								String commentString = resultJSON
										.getString("comment");
								JSONArray commentArray = new JSONArray(
										commentString);
								for (int i = 0; i < commentArray.length(); i++) {
									NewsComment newsComment = NetWorkUtil.getGson().fromJson(
											commentArray.get(i).toString(),NewsComment.class);
									newsCommentTempList.add(newsComment);
								}
								
								// A non-blank pull time marks a paging request (36, append);
								// otherwise the result replaces the list (34).
								if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
									msg.what = 36;
									msg.obj = newsCommentTempList;
									handler.sendMessage(msg);
								} else {
									msg.what = 34;
									msg.obj = newsCommentTempList;
									handler.sendMessage(msg);
								}
							} else if ("204".equals(resultCode)) {
								if (CommonUtil.isNoBlankAndNoNull(pullTimeStr)) {
									AlertUtil.showShortToast(NewsCommentListActivity.this
											.getString(R.string.nomore_data));
								} else {
									AlertUtil.showShortToast(NewsCommentListActivity.this
											.getString(R.string.nomore_comments));
								}
								if (loadingRl.getVisibility() == View.VISIBLE) {
									loadingRl.setVisibility(View.GONE);
								}
								
							} else if ("400".equals(resultCode)) {
								if (loadingRl.getVisibility() == View.VISIBLE) {
									loadingRl.setVisibility(View.GONE);
								}
								newsShareRl.setVisibility(View.GONE);
								AlertUtil.showShortToast(resultMsg);
							} else if ("400".equals(resultCode)) {
								reloadTv.setVisibility(View.GONE);
							} else {
								AlertUtil.showShortToast(resultMsg);
								msg.what = 35;
								handler.sendMessage(msg);
							}
						} catch (JSONException e) {
							CommonLog.logDebug(getClass(), "发生错误");
							AlertUtil.showShortToast(NewsCommentListActivity.this
									.getString(R.string.check_network));
							msg.what = 35;
							handler.sendMessage(msg);
						}
					}
				} else {
					CommonLog.logDebug(getClass(), "请求失败");
					AlertUtil.showShortToast(NewsCommentListActivity.this
							.getString(R.string.check_network));
					msg.what = 35;
					handler.sendMessage(msg);
				}
			}
		});
	}

	@Override
	public void resume() {
	}

	@Override
	public void destroy() {

	}
	
	/**
	 * Created with the activity, which Android constructs on the main thread, so results are
	 * applied to views on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 评论列表获取成功
			case 34:
				loadingRl.setVisibility(View.GONE);
				newsCommentListView.setVisibility(View.VISIBLE);
				newsCommentList=(List<NewsComment>) msg.obj;
				newsCommentListAdapter = new NewsCommentListAdapter(NewsCommentListActivity.this,newsCommentList);
				newsCommentListView.setAdapter(newsCommentListAdapter);
				//条目点击事件
				newsCommentListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Position is offset by one, so row 0 of the list view is not a comment.
						NewsComment newsComment=newsCommentList.get(position - 1);
						parentCommentId=newsComment.getCommentId();
						// For nickname "user1" and text "hi" this gives "||user1:hi"; the reply
						// target id is kept in parentCommentId.
						orginalCommentText = "||" + newsComment.getCommentUserNickName() + ":" + newsComment.getCommentText();
						addCommentEt.setText(orginalCommentText);
						InputUtil.showKeyboard(addCommentEt);
					}
				});
				
				//下拉刷新
				newsCommentListView.setOnUpdateTask(new RefreshableListView.OnUpdateTask() {
					@Override
					public void updateUI() {
					}
		
					@Override
					public void updateBackground() {
						// Pull-down reloads the first page, which goes through case 34 again.
						getCommentListFromWeb(null);
					}
		
					@Override
					public void onUpdateStart() {
		
					}
				});
				
				// 上拉加载更多
				newsCommentListView.setOnPullUpUpdateTask(new RefreshableListView.OnPullUpUpdateTask() {
		
					@Override
					public void updateUI() {}
		
					@Override
					public void updateBackground() {
						// Pull-up uses the last loaded comment's time as the paging cursor;
						// nothing is requested while the list is empty.
						if (newsCommentList != null
								&& newsCommentList.size() != 0) {
							CommonLog.logDebug(getClass(), "1 执行updateBackground");
							getCommentListFromWeb(newsCommentList.get(
									newsCommentList.size()-1 )
									.getCommentTime());
						}
					}
					@Override
					public void onUpdateStart() {
					}
				});
				
				break;
			// 加载更多评论
			case 36:
				List<NewsComment> refreshCommentList = (List<NewsComment>) msg.obj;
				// startPosition equals size, so the new page is added at the end.
				int startPosition = newsCommentList.size();
				newsCommentList.addAll(startPosition, refreshCommentList);
				newsCommentListAdapter.notifyDataSetChanged();
				// scrollListBy exists only from API 19, so it is skipped on older devices; it
				// nudges the list by 6 pixels.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					newsCommentListView.scrollListBy(6);
				}
				break;
			// 获取失败
			case 35:
				loadingRl.setVisibility(View.GONE);
				reloadTv.setVisibility(View.VISIBLE);
				break;
			// 敏感词检查结果
			case 12:
				// msg.obj is a Boolean; true keeps the text, dismisses the dialog and warns the
				// user.
				boolean isSensitive = (Boolean) msg.obj;
				if (isSensitive) {
					if (customDialog != null) {
						customDialog.dismiss();
					}
					AlertUtil
							.toastShort(getString(R.string.sensitive_true));
				} else {
					// Not sensitive: the dialog stays open until the post callback dismisses it.
					InputUtil.hideKeyboard(addCommentEt);
					postComment(addCommentText);
				}
				break;
			// 敏感词检查失败
			case 13:
				if (customDialog != null) {
					customDialog.dismiss();
				}
				AlertUtil.showShortToast(getString(R.string.check_network));
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_news_commentlist_root:
			InputUtil.hideKeyboard(addCommentEt);
			break;
		case R.id.iv_news_comment_sendcomment:
			// The text is trimmed before the empty and length checks, so text that is only spaces
			// counts as empty.
			addCommentText = addCommentEt.getText().toString().trim();
			//检查是否登录
			if (SharedPreferencesUtils.checkLogin(this)) {
				if ("".equals(addCommentText)) {
					AlertUtil.showShortToast("请写下您的评论");
				} else if (addCommentText.length() > 150) {
					AlertUtil.showShortToast("评论内容请勿超过150字");
				} else {
					// 设置弹出框样式
					customDialog = new LoadingDialog(this, "正在评论",
							R.style.DialogTheme);
					// Not cancelable, so the user cannot dismiss it while the check and post are
					// in progress.
					customDialog.setCancelable(false);
					customDialog.show();
					// 检查评论是否含有敏感字汇
					NetWorkUtil.checkSensitive(getContext(),
							addCommentText, handler);
				}
			} else {
				// Users who are not logged in are sent to LoginActivity in login mode, and their
				// text stays in the box.
				Intent intent = new Intent(NewsCommentListActivity.this,
						LoginActivity.class);
				intent.putExtra(LoginActivity.LOGIN_OR_REGISTER, "login");
				startActivity(intent);
			}
			break;
		case R.id.tv_reload:
			// The overlay is shown again so that a "network_disenable" result is reported as case
			// 35.
			loadingRl.setVisibility(View.VISIBLE);
			reloadTv.setVisibility(View.GONE);
			getCommentListFromWeb(null);
			break;
		case R.id.iv_left:
			InputUtil.hideKeyboard(addCommentEt);
			finish();
		default:
			break;
		}
	}

	/**
	 * 新闻评论提交
	 */
	protected void postComment(String commentText) {
		Map<String,String> params = new HashMap<String,String>();
		params.put("contentId", contentId);
		// Null for a top-level comment; a tapped row sets it to that comment's id.
		params.put("parentCommentId", parentCommentId);
		String userId = SharedPreferencesUtils.getString2(this,
				"login", "userId", "");
		params.put("userId", userId);

		if (orginalCommentText == null) {
			orginalCommentText = "";
		}
		// The sent text is the whole input box, so a reply still includes the "||nickname:text"
		// prefix unless the user removed it.
		params.put("commentText", commentText);

		String url = "/content/comment.do";

		NetWorkUtil.postRequest(this, url, params, new NetWorkUtil.CallBack() {
			
			@Override
			public void done(String result) {
				if (result != null) {
					// With no network the dialog is closed and no message is shown.
					if (result.equals("network_disenable")) {
						if (customDialog != null) {
							customDialog.dismiss();
						}
					} else {
						try {
							JSONObject resultJSON = new JSONObject(result);
							String resultCode = resultJSON.getString("resultCode");
							String resultMsg = resultJSON.getString("resultMsg");
							CommonLog.logDebug(getClass(), "postComment--" + resultCode);
							// On success the input and reply target are cleared, the first page is
							// reloaded, and RESULT_OK tells the calling activity that a comment
							// was posted.
							if ("200".equals(resultCode)) {
								addCommentEt.setText("");
								orginalCommentText = "";
								parentCommentId = null;
								getCommentListFromWeb(null);
								newsCommentListView.scrollTo(0, 0);
								setResult(RESULT_OK);
							} else {
								AlertUtil.showShortToast(resultMsg);
							}
												
							// Reached for both success and server errors, so the dialog always
							// closes once a parsed response arrives.
							if (customDialog != null) {
								customDialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (customDialog != null) {
								customDialog.dismiss();
							}
							CommonLog.logDebug(getClass(), "发生错误");
							AlertUtil.showShortToast(NewsCommentListActivity.this
									.getString(R.string.check_network));
						}
		
					}
				} else {
					if (customDialog != null) {
						customDialog.dismiss();
					}
					CommonLog.logDebug(getClass(), "请求失败");
					AlertUtil.showShortToast(NewsCommentListActivity.this
							.getString(R.string.check_network));
				}
			}
		});	
	}
}
