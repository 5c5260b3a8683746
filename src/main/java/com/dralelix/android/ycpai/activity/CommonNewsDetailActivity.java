/*
 * Shows one news article chosen by the "contentId" intent extra. doBusiness reads the saved user
 * id and the intent extras, checks the like state when logged in, and posts to view.do. The reply
 * callback loads the HTML body into the WebView and passes the parsed NewsContent to the handler
 * as message 29, or sends 30 on failure; the handler then replaces the loading view with the
 * article or the reload prompt. Clicks handle reload, like/unlike, opening comments and sharing,
 * and these share newsContent, isUp and shareUrl, so comment and share clicks do nothing until
 * message 29 has arrived.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.x5.template.Chunk;
import com.x5.template.Theme;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewsContent;
import com.dralelix.android.ycpai.model.NewsInsidePicture;
import com.dralelix.android.ycpai.model.NewsPicture;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonNewsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Taken from the intent and sent as the "contentId" parameter of every request.
	 */
	private String contentId;
	/**
	 * Stays null until handler case 29 stores the parsed article; comment and share clicks check
	 * for null first.
	 */
	private NewsContent newsContent;
	/**
	 * Read from the "login" preferences with an empty default, and read again after a
	 * request-code-8 result.
	 */
	private String userId;
	private LinearLayout newsDetailRl;
	private RelativeLayout loadingRl;
	private TextView reloadTv;
	private ScrollView newsDetailSv;
	private TextView contentTv;
	
	private TextView channelTv;
	private TextView titleTv;
	private TextView releaseDateTv;
	private TextView authorTv;
	
	private RelativeLayout summaryRl;
	private TextView summaryTv;
	
	private RelativeLayout newsShareRl;
	private ImageView likeIv;
	private ImageView commentIv;
	private TextView commentsTv;
	/**
	 * Whether the current user has liked the article. hasUp and postUp set it true and removeUp
	 * sets it false; onClick uses it to choose between removeUp and postUp.
	 */
	private boolean isUp = false;
	/**
	 * Filled in handler case 29 and passed to the share popup.
	 */
	private String shareUrl;
	private ImageView titleImgIv;
	private WebView contentWv;

	// 定义OnRefreshCommentsListener回调
	OnRefreshCommentsListener onRefreshCommentsListener;

	public CommonNewsDetailActivity() {
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_news_detail;
	}

	@Override
	public void initView(View view) {
		newsDetailRl = (LinearLayout) findViewById(R.id.ll_news_detail);
		setImmerseLayoutNoPadding(newsDetailRl);
		loadingRl = (RelativeLayout) findViewById(R.id.rl_loading);
		reloadTv = (TextView) findViewById(R.id.tv_reload);
		newsDetailSv = (ScrollView) findViewById(R.id.sv_news_detail);
		titleImgIv = (ImageView) findViewById(R.id.iv_news_detail_bg);
		contentWv = (WebView) findViewById(R.id.wv_news_detail_content);
		contentTv = (TextView) findViewById(R.id.tv_news_detail_content);
		
		channelTv = (TextView) findViewById(R.id.tv_newsdetail_channel);
		titleTv = (TextView) findViewById(R.id.tv_newsdetail_title);
		releaseDateTv = (TextView) findViewById(R.id.tv_newsdetail_releaseDate);
		authorTv = (TextView) findViewById(R.id.tv_newsdetail_author);
		
		summaryRl = (RelativeLayout) findViewById(R.id.rl_news_detail_summary);
		summaryTv = (TextView) findViewById(R.id.tv_news_detail_summary);
		
		newsShareRl = (RelativeLayout) findViewById(R.id.rl_news_detail_bottom_share);
		commentIv = (ImageView) findViewById(R.id.iv_comment);
		likeIv = (ImageView) findViewById(R.id.iv_like);
		RelativeLayout rootRl = (RelativeLayout)findViewById(R.id.rl_news_root);
		commentsTv = (TextView) findViewById(R.id.tv_news_detail_bottom_comments);
		// JavaScript is enabled on the WebView that renders the article body sent by the server.
		WebSettings s = contentWv.getSettings();
		s.setJavaScriptEnabled(true);
		//设置默认编码
		s.setDefaultTextEncodingName("UTF-8");

		// Starting state: only the loading view shows, until the handler receives message 29 or
		// 30.
		loadingRl.setVisibility(View.VISIBLE);
		newsDetailSv.setVisibility(View.GONE);
		reloadTv.setVisibility(View.GONE);
	}

	@Override
	public void doBusiness(Context mContext, Bundle savedInstanceState) {
		userId = SharedPreferencesUtils.getString2(this, "login", "userId",
				"");
		Intent intent = getIntent();
		contentId = intent.getStringExtra("contentId");
		String comments = intent.getStringExtra("comments");
		// Shows the count passed by the caller before the detail arrives; a blank count or "0"
		// leaves the label hidden.
		if (CommonUtil.isNoBlankAndNoNull(comments) && !"0".equals(comments)) {
			commentsTv.setVisibility(View.VISIBLE);
			commentsTv.setText(comments);
		}
		// The like state is queried only for a logged-in user; otherwise the icon keeps its layout
		// default.
		if (SharedPreferencesUtils.checkLogin(this)) {
			hasUp();
		}
		getNewsDetailFromWeb();
		// After a comment is posted, onActivityResult notifies this listener with the article's
		// channel id.
		setOnRefreshCommentsListener(MainActivity.fragmentNews);
     }

	/**
	 * 判断文章是否已赞
	 */
	private void hasUp() {
		// A "200" resultCode means the user has already liked the article, so isUp is set and the
		// highlighted icon shown. Any other code, a JSON error or a null result shows the plain
		// icon and leaves isUp as it was. "network_disenable" changes nothing.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("contentId", contentId);
		paramsMap.put("userId", userId);
		NetWorkUtil.postRequest(CommonNewsDetailActivity.this, "/content/hasUp.do",
				paramsMap, new NetWorkUtil.CallBack() {

					public void done(String result) {
						if (result != null) {
							if (!result.equals("network_disenable")) {
								try {
									JSONObject job = new JSONObject(result);
									String resultCode = job
											.getString("resultCode");
									String resultMsg = job
											.getString("resultMsg");
									if ("200".equals(resultCode)) {
										isUp = true;
										likeIv.setImageResource(R.mipmap.btn_like_highlignt);
									} else {
										likeIv.setImageResource(R.mipmap.btn_like);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									likeIv.setImageResource(R.mipmap.btn_like);
								}
							}
						} else {
							likeIv.setImageResource(R.mipmap.btn_like);
						}

					}
				});
	}

	/**
	 * onClick has already highlighted the icon. On failure, or on a null reply, the icon goes back
	 * to plain; on success it stays highlighted and the like image is made non-clickable.
	 */
	private void postUp() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("contentId", contentId);
		paramsMap.put("userId", userId);
		NetWorkUtil.postRequest(CommonNewsDetailActivity.this, "/content/up.do",
				paramsMap, new NetWorkUtil.CallBack() {

					public void done(String result) {
						if (result != null) {
							if (!result.equals("network_disenable")) {
								try {
									JSONObject job = new JSONObject(result);
									String resultCode = job
											.getString("resultCode");
									String resultMsg = job
											.getString("resultMsg");
									if ("200".equals(resultCode)) {
										isUp = true;
										AlertUtil.showShortToast("已赞");
										likeIv.setClickable(false);
									} else {
										AlertUtil.showShortToast(resultMsg);
										likeIv.setImageResource(R.mipmap.btn_like);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									likeIv.setImageResource(R.mipmap.btn_like);
								}
							}
						} else {
							likeIv.setImageResource(R.mipmap.btn_like);
						}

					}
				});
	}

	/**
	 * onClick has already switched to the plain icon. On success only isUp is cleared; on failure,
	 * or on a null reply, the highlighted icon comes back.
	 */
	private void removeUp() {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("contentId", contentId);
		paramsMap.put("userId", userId);
		NetWorkUtil.postRequest(CommonNewsDetailActivity.this,
				"/content/removeUp.do", paramsMap, new NetWorkUtil.CallBack() {

					public void done(String result) {
						if (result != null) {
							if (!result.equals("network_disenable")) {
								try {
									JSONObject job = new JSONObject(result);
									String resultCode = job
											.getString("resultCode");
									String resultMsg = job
											.getString("resultMsg");
									if ("200".equals(resultCode)) {
										isUp = false;
									} else {
										likeIv.setImageResource(R.mipmap.btn_like_highlignt);
									}
								} catch (JSONException e) {
									e.printStackTrace();
									likeIv.setImageResource(R.mipmap.btn_like_highlignt);
								}
							}
						} else {
							likeIv.setImageResource(R.mipmap.btn_like_highlignt);
						}

					}
				});
	}

	/**
	 * Bound to the thread that builds the activity, so network callbacks update the views through
	 * it. Message 29 carries a NewsContent; message 30 shows the reload prompt.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 29:
				loadingRl.setVisibility(View.GONE);
				newsDetailSv.setVisibility(View.VISIBLE);
				
				newsContent = (NewsContent) msg.obj;
				
				CommonLog.logDebug(getClass(), "newsContent:"+newsContent);
				String titleImg = newsContent.getTitleImg();
				if (CommonUtil.isNoBlankAndNoNull(titleImg)) {
					MApplication.getImageLoader().displayImage(titleImg, titleImgIv);
				} else {
					titleImgIv.setVisibility(View.GONE);
					// With no header image, the channel label gets 72 px of top padding and the
					// layout switches from the no-padding immersive mode set in initView to
					// setImmerseLayout.
					channelTv.setPadding(0, 72, 0, 0);
					setImmerseLayout(newsDetailRl);
				}
				channelTv.setText(newsContent.getChannelName());
				titleTv.getPaint().setFakeBoldText(true);
				titleTv.setText(newsContent.getTitle());
				// Keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
				// HH:mm". The publish time must be at least 16 characters long.
				releaseDateTv.setText(newsContent.getPublishTime().substring(0, 16));
				authorTv.setText(newsContent.getAuthor());
				String summary = newsContent.getSummary();
				shareUrl = newsContent.getShareUrl();
				if (CommonUtil.isNoBlankAndNoNull(summary)) {
					summaryTv.setText(summary);
				} else {
					summaryRl.setVisibility(View.GONE);
				}
				
				// The server's count replaces the one from the intent. A blank count or "0" does
				// not hide a label that is already showing.
				String comments = newsContent.getComments();
				if (CommonUtil.isNoBlankAndNoNull(comments)
						&& !"0".equals(comments)) {
					commentsTv.setVisibility(View.VISIBLE);
					commentsTv.setText(comments);
				}
				// Only the icon changes here; the comment click shows the "closed" toast from the
				// same flag.
				if (newsContent.getCommentDisabled()) {
					commentIv.setImageResource(R.mipmap.btn_comment_disabled);
				}
				break;

			case 30:
				loadingRl.setVisibility(View.GONE);
				reloadTv.setVisibility(View.VISIBLE);
				break;
			}
		}
	};

	/**
	 * 获取新闻详情
	 */
	private void getNewsDetailFromWeb() {
		// A single Message per request, sent once on each path below, except for
		// "network_disenable" while the loading view is hidden.
		final Message msg = new Message();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("contentId", contentId);
		NetWorkUtil.postRequest(CommonNewsDetailActivity.this,
				"/content/view.do", paramsMap, new NetWorkUtil.CallBack() {

					public void done(String result) {
						if (result != null) {
							if (result.equals("network_disenable")) {// 网络不可用
								// The failure is reported only while the loading view is still
								// showing.
								if (loadingRl.getVisibility() == View.VISIBLE) {
									msg.what = 30;
									handler.sendMessage(msg);
								}
							} else {
								try {
									JSONObject job = new JSONObject(result);
									String content = job.getString("content");
									CommonLog.logDebug(getClass(),"NewsDetail:" + content);
									NewsContent newsContent = NetWorkUtil.getGson().fromJson(content, NewsContent.class);
									
									String mobileText = newsContent.getMobileText();
									List<NewsInsidePicture> newsInsidePictureList = newsContent.getMobileContentInsidePicture();
									// The body is built into HTML and loaded before message 29 is
									// sent, so the WebView fills while the handler sets up the
									// header fields.
									mobileText = getHtmlString(mobileText, newsInsidePictureList);
									contentWv.loadDataWithBaseURL(null, mobileText, "text/html", "UTF-8", null);
									
									msg.what = 29;
									msg.obj = newsContent;
									handler.sendMessage(msg);

								} catch (JSONException e) {
									e.printStackTrace();
									CommonLog.logDebug(getClass(),"发生错误");
									AlertUtil.showShortToast(getString(R.string.check_network));
									msg.what = 30;
									handler.sendMessage(msg);
								}
							}
						} else {// 请求错误
							CommonLog.logDebug(getClass(),"请求失败");
							AlertUtil.showShortToast(getString(R.string.check_network));
							msg.what = 30;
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

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		// Returns to the loading state and sends view.do again; the reply is handled by the same
		// handler path.
		case R.id.tv_reload:
			reloadTv.setVisibility(View.GONE);
			loadingRl.setVisibility(View.VISIBLE);
			getNewsDetailFromWeb();
			break;

		case R.id.iv_like:
			// The icon flips at once, before the server answers; removeUp or postUp reverts it if
			// the request fails.
			if (isUp) {
				likeIv.setImageResource(R.mipmap.btn_like);
				removeUp();
			} else {
				likeIv.setImageResource(R.mipmap.btn_like_highlignt);
				postUp();
			}
			break;

		case R.id.iv_comment:
			if (newsContent != null) {
				if (newsContent.getCommentDisabled()) {
					AlertUtil.showShortToast("评论已关闭");
				} else {
					Intent intent = new Intent();
					intent.setClass(CommonNewsDetailActivity.this,
							NewsCommentListActivity.class);
					intent.putExtra("newsContent", newsContent);
					// Request code 9 is handled in onActivityResult, which increments the visible
					// comment count.
					startActivityForResult(intent, 9);
				}
			}
			break;
		case R.id.iv_send:
			AlertUtil.showShortToast("发送");
			break;
		case R.id.iv_share:
			if (newsContent != null) {
					// The image comes from the title image first, then the first mobile content
					// picture, then the first inside picture. Only the picture branches supply
					// text, and it falls back to the summary. For example, with no title image and
					// a picture whose description is null, the share uses that picture's path and
					// the summary.
					String imageStr = null;
					String contentStr = null;
					if (newsContent.getTitleImg() != null && newsContent.getTitleImg().length() != 0 ) {
						imageStr = newsContent.getTitleImg();
					}else if (newsContent.getMobileContentPicture() != null && newsContent.getMobileContentPicture().size() != 0) {
						imageStr = ((NewsPicture) newsContent.getMobileContentPicture().get(0)).getImgPath();
						contentStr = ((NewsPicture) newsContent.getMobileContentPicture().get(0)).getDescription();
					} else if (newsContent.getMobileContentInsidePicture() != null && newsContent.getMobileContentInsidePicture().size() != 0) {
						imageStr = ((NewsInsidePicture) newsContent.getMobileContentInsidePicture().get(0)).getImgSrc();
						contentStr = ((NewsInsidePicture) newsContent.getMobileContentInsidePicture().get(0)).getDescription();
					}
					if (contentStr == null) {
						contentStr = newsContent.getSummary();
					}
					showSharePopupWindow(newsShareRl, shareUrl,
							newsContent.getTitle(), contentStr, imageStr, Constants.KitShareType.KIT_NEWS);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取链接拼装后的Html代码
	 */
	private String getHtmlString(String mobileTextStr, List<NewsInsidePicture> newsInsidePictures) throws JSONException {
		// Appends the body text as a Chunk template and binds each inside picture's imgRef to a
		// full-width img tag. A null or empty list leaves the text unchanged.
		Theme theme = new Theme();
		Chunk chunk = theme.makeChunk();
		chunk.append(mobileTextStr);
		NewsInsidePicture tempObject ;
		for (int i = 0; newsInsidePictures != null && i < newsInsidePictures.size(); i ++) {
			tempObject = newsInsidePictures.get(i);
			// Each imgRef is bound as a template tag name, so a placeholder with that name in the
			// body becomes a full-width image. For example, imgRef "p1" with src "a.jpg" yields
			// <img src='a.jpg' style='width:100%'/>.
			chunk.set(tempObject.getImgRef(), "<img src='" + tempObject.getImgSrc() + "' style='width:100%'/>");
			Log.v("ljh", tempObject.getImgRef());
		}
		Log.v("ljh", chunk.toString());
		return chunk.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CommonLog.logDebug(getClass(),"CommonNewsDetailActivity onActivityResult");
		// Results are handled only with RESULT_OK. For code 8 the user id is read again and the
		// like state queried again.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 8: 
				userId = SharedPreferencesUtils.getString2(CommonNewsDetailActivity.this, "login", "userId", "");
				hasUp();
				break;
			case 9: 
				// The count is raised by one, so "5" becomes "6"; a blank label becomes a visible
				// "1". A non-blank label must be a plain integer for parseInt.
				String comments = commentsTv.getText().toString().trim();
				if (CommonUtil.isNoBlankAndNoNull(comments)) {
					int c = Integer.parseInt(comments) + 1;
					commentsTv.setText("" + c);
				} else {
					commentsTv.setVisibility(View.VISIBLE);
					commentsTv.setText("1");
				}
				//onRefreshCommentsListener回调接口
				if(onRefreshCommentsListener != null){
					// newsContent is non-null here because the comment screen opens only after the
					// article has loaded.
					onRefreshCommentsListener.onRefreshComments(newsContent.getChannelId());
				}
				break;
			}
		}
	}
	
	//onRefreshComments回调接口
	public void setOnRefreshCommentsListener(OnRefreshCommentsListener  onRefreshCommentsListener){
		this.onRefreshCommentsListener = onRefreshCommentsListener;
	}
	/**
	 * Implemented by the object registered in doBusiness; it receives the channel id after a
	 * comment is posted.
	 */
	public interface OnRefreshCommentsListener{
	     void onRefreshComments(String channelId);//需要调用的方法
	}

}
