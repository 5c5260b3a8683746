/*
 * Runs the app's start screen: it records screen metrics, optionally starts the push service, then
 * has a SplashPresenter load a splash configuration, handing it this activity as its SplashView.
 * showSplash turns the configuration into a message for SplashHandler: code 206 shows an image,
 * gif or web page, and code 207 leaves for the next screen. A 207 only leads anywhere when the
 * static adReady flag is set and neither jumped nor exiting is; timers, the countdown thread, the
 * skip button and the ad tap all set adReady before sending it. jumpToNext writes first-launch
 * flags to the cache, then opens HelpActivity or HomeActivity and finishes.
 */
package com.galvovex.product.welcome.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.HelpActivity;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.push.MyGetuiService;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.SkinUtil;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.VideoView;
import com.galvovex.product.welcome.view.SplashView;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.welcome.presenter.SplashPresenter;
import com.galvovex.product.welcome.presenter.SplashPresenterImpl;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 开机页
 */
public class SplashActivity extends BaseActivity implements SplashView {
	//判断是退出的是否是未开屏状态
	private static boolean exiting = false;
	//是否允许跳转到下一界面
	private static boolean adReady = false;
	//图片
	private final int imageType = 5;
	//gif
	private final int gifType = 6;
	//视频
	private final int videoType = 7;
	//网页
	private final int webType = 8;
	//视频位置
	private int videoPosition = -1;
	/**
	 * Opened in initData; checkStatePrefs supplies the pushState switch, while readerPrefs and
	 * helpPrefs are only opened here.
	 */
	protected SharedPreferences readerPrefs;
	private SharedPreferences checkStatePrefs;
	private SharedPreferences helpPrefs;
	//是否含有广告文章
	private boolean hasAdArticle = false;
	private boolean showHelp = false;
	/**
	 * Set by the skip button; CountdownRunnable checks it on each pass and stops ticking once it
	 * is true.
	 */
	private boolean skipped;
	/**
	 * Guards the web-page branch so its timer and countdown start once, although onPageFinished
	 * can run many times and is also called from onReceivedError.
	 */
	private boolean pageLoaded;
	/**
	 * Set at the start of jumpToNext so any later 207 message, such as a timer firing after a
	 * skip, is ignored.
	 */
	private boolean jumped = false;
	/**
	 * Image URL chosen in showSplash; showSplashContent reads it again to load the picture with
	 * Glide.
	 */
	private String splashUrl = null;
	private Bundle extras;
	private SplashPresenter presenter = null;
	/**
	 * Created with this activity, so its messages run on the thread that builds the activity; it
	 * holds the activity only weakly.
	 */
	private SplashHandler handler = new SplashHandler(this);
	private ConfigResponse config;
	private String tag = "SplashActivity";
	/**
	 * Seconds left on the splash: set from the configured page time, shown on the skip button, and
	 * lowered by one on each 208 message.
	 */
	private int displaySeconds = 0;
	/**
	 * Built in code rather than bound from the layout, and placed inside flSplashWebview.
	 */
	private WebView webView;

	@Bind(R.id.btnSplashSkip) Button btnSplashSkip;
	@Bind(R.id.ivSpash) ImageView ivSpash;
	@Bind(R.id.vdoViSpash) VideoView vdoViSpash;
	@Bind(R.id.layout_splash) FrameLayout layout;
	@Bind(R.id.layout_content) FrameLayout layoutContent;
	@Bind(R.id.layout_error) LinearLayout layoutError;
	@Bind(R.id.flSplashWebview) FrameLayout flSplashWebview;

	@Override protected boolean isToolbarEnabled() {
		return false;
	}

	@Override protected String getTitleText() {
		return "Splash";
	}

	@Override protected boolean isFullScreen() {
		return true;
	}

	@Override protected void readArguments(Bundle extras) {
		Log.i(logTag, logTag + "SplashActivity getBundleExtras-extras " + extras);
		// Kept so jumpToNext can forward these extras to the next activity, with the ad article
		// added when one was tapped.
		this.extras = extras;
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@SuppressLint({"NewApi", "SetJavaScriptEnabled"})
	@Override protected void initViews() {
		// JavaScript, DOM storage, zoom and wide-viewport settings let the splash web page run
		// scripts and scale to the screen.
		webView = new WebView(this);
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setSupportZoom(true);
		webSetting.setDatabaseEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setPluginState(WebSettings.PluginState.ON);
		// Autoplay without a user gesture is enabled only when DensityUtil.supportsNewApi allows it.
		if (DensityUtil.supportsNewApi()) {
			webSetting.setMediaPlaybackRequiresUserGesture(false);
		}
		webSetting.setDomStorageEnabled(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setLoadWithOverviewMode(true);
		// 自适应屏幕
		webSetting.setUseWideViewPort(true);
		flSplashWebview.addView(webView);
	}

	@Override protected void initData() {
		readerPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);
		helpPrefs = getSharedPreferences("helpMsg", MODE_PRIVATE);
		checkStatePrefs = getSharedPreferences("checkStateMsg", MODE_PRIVATE);
		// Push stays on by default when no pushState has been stored yet.
		boolean pushState = checkStatePrefs.getBoolean("pushState", true);//推送是否开启
		Log.i(logTag, logTag + "-initData-pushState-" + pushState);
		WindowManager wm = (WindowManager) getSystemService(context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// Screen size and density are stored on the application object for other screens to read.
		app.screenWidth = dm.widthPixels;
		app.screenHeight = dm.heightPixels;
		app.screenDensity = dm.density;
		Log.i(tag, "initData: width:" + app.screenWidth + ",height:" + app.screenHeight + ",density:" + app.screenDensity);
		//启动个推服务
		if (pushState) {
			PushManager.getInstance().initialize(this.getApplicationContext(), MyGetuiService.class);
		}
		// Loading waits until the decor view runs this runnable, which then queues showRunnable on
		// the handler, so the bound layouts already exist when it toggles them.
		getWindow().getDecorView().post(new Runnable() {
			@Override public void run() {
				handler.post(showRunnable);
			}
		});
		applyNightMode();
	}

	/**
	 * 应用夜间模式
	 */
	public void applyNightMode() {
		SharedPreferences nightModePrefs = getSharedPreferences("NightModeMsg", MODE_PRIVATE);
		boolean nightState = nightModePrefs.getBoolean("nightState", false);
		if (nightState) {
			app.dataManager.setCardBgColor(getResources().getColor(R.color.card_bg_night));
		} else {
			app.dataManager.setCardBgColor(getResources().getColor(R.color.card_bg_day));
		}
	}

	/**
	 * An image tap counts only when the configuration carries an article; it marks hasAdArticle so
	 * the article travels in the extras. The error layout acts as a retry that reruns
	 * showRunnable.
	 */
	@OnClick({R.id.btnSplashSkip, R.id.ivSpash, R.id.layout_error}) public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivSpash: //点击开屏页面跳转
				if (config != null && config.getArticle() != null) {//判断是否有广告
					btnSplashSkip.setVisibility(View.GONE);
					adReady = true;
					hasAdArticle = true;
					handler.obtainMessage(207).sendToTarget();
				}
				break;
			case R.id.btnSplashSkip:
				btnSplashSkip.setVisibility(View.GONE);
				adReady = true;
				skipped = true;
				handler.obtainMessage(207).sendToTarget();
				break;
			case R.id.layout_error:
				getWindow().getDecorView().post(new Runnable() {
					@Override public void run() {
						handler.post(showRunnable);
					}
				});
				break;
		}
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
		// Setting the static exiting flag makes the handler drop any pending 207, so a timer that
		// fires after Back cannot open the next screen before the process exits.
		exiting = true;
		finish();
		System.exit(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// videoPosition starts at -1 and is refreshed in onPause, so playback resumes only after a
		// pause that recorded a positive position.
		if (videoPosition > 0) {
			vdoViSpash.seekTo(videoPosition);
			vdoViSpash.start();
		}
		// 应用皮肤
		if (layout != null) {
			SkinUtil.applySkin(this, layout, app.getTypeface());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		vdoViSpash.pause();
		videoPosition = vdoViSpash.getCurrentPosition();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		vdoViSpash.destroyDrawingCache();
		// The web view is taken out of its container before it is destroyed.
		if (flSplashWebview != null) {
			flSplashWebview.removeAllViews();
		}
		webView.removeAllViews();
		webView.destroy();
		System.gc();
	}

	@Override public void onLoadStart() {
		Log.i(logTag, logTag + "开始加载配置文件");
	}

	@Override public void onDataLoaded(String data) {

	}

	/**
	 * Swaps the content for the clickable error layout, from which the user can retry the
	 * configuration load.
	 */
	@Override public void showError(String errorMsg) {
		Log.i(logTag, logTag + "-showError-" + errorMsg);
		layoutContent.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
	}

	@Override public void showNetError() {
		Log.i(logTag, logTag + "-showNetError-");
		showError("");
	}

	@Override public void onLoadComplete() {
		Log.i(logTag, logTag + "配置文件加载完成");
	}

	/**
	 * Example: page type 0, time 3, a blank middle picture and a large picture named a.JPG; the
	 * lowercase check finds ".jpg", so a 206 message goes out with arg1 3 and arg2 imageType. The
	 * ".gif" check is case-sensitive, any other extension jumps at once, and a time of 1 or less
	 * also jumps at once. Page type 1 needs a URL starting with "http", which rides in msg.obj.
	 */
	@Override public void showSplash(ConfigResponse config) {
		if (config != null) {
			this.config = config;
			Message msg = handler.obtainMessage(206);
			Log.i(logTag, logTag + "-splashPage-time-" + config.toString());
			int time = config.getPageTime();
			displaySeconds = time;
			switch (config.getPageType()) {
				case 0:
					splashUrl = config.getPicUrlMiddle();
					if (StringUtils2.isBlank(splashUrl)) {
						splashUrl = config.getPicUrlBig();
					}
					if (StringUtils2.isBlank(splashUrl)) {
						splashUrl = config.getPicSmall();
					}
					Log.i(logTag, logTag + "-loadSplashData-time-" + time);
					Log.i(logTag, logTag + "-loadSplashData-imageURL-" + splashUrl);
					if (time > 1 && !StringUtils2.isBlank(splashUrl)) {
						msg.arg1 = time;
						if (splashUrl.endsWith(".gif")) {
							msg.arg2 = gifType;
						} else if (splashUrl.toLowerCase().contains(".png") || splashUrl.toLowerCase().contains(".jpg")) {
							msg.arg2 = imageType;
						} else {
							adReady = true;
							// The 206 message obtained above is replaced, so the unknown format
							// leads straight to the next screen.
							msg = handler.obtainMessage(207);
						}
						msg.sendToTarget();
					} else {//图片为空的直接跳转到首页
						adReady = true;
						handler.obtainMessage(207).sendToTarget();
					}
					break;
				case 1:
					String url = config.getPageUrl();
					if (!StringUtils2.isEmpty(url) && url.startsWith("http")) {
						msg.arg2 = webType;
						msg.obj = url;
						msg.arg1 = time;
						msg.sendToTarget();
					} else {
						adReady = true;
						handler.obtainMessage(207).sendToTarget();
					}
					break;
				default:
					adReady = true;
					handler.obtainMessage(207).sendToTarget();
					break;
			}
		} else {//配置文件为空的过去
			adReady = true;
			handler.obtainMessage(207).sendToTarget();
		}
	}

	/**
	 * 界面跳转
	 */
	private void jumpToNext() {
		jumped = true;
		showHelp = DensityUtil.isShowHelp(context, true);
		Log.i(logTag, logTag + "-isShowHelp-:" + showHelp);
		app.isFirstLaunch = showHelp;
		//当前频道蒙版是第一启动，取消第一次启动标识
		if (cache.getAsObject("homeImages_siteID_" + ReaderApplication.siteId) != null) {
			app.isFirstLaunch = false;
		}
		//有广告时
		if (hasAdArticle) {
			if (extras == null) {
				extras = new Bundle();
			}
			extras.putBoolean("isHasAdArticalContent", hasAdArticle);
			extras.putSerializable("AdArticalContent", config.getArticle());
		}
		//显示第一启动界面
		if (app.isFirstLaunch) {
			cache.put("homeImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("locationImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("subScribeImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("activeImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("qaImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("myImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("myAuthImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("detailImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("commentListImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("commentImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("topicDetailImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("newsTopicImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("newsQAImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("baoliaoImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("qaDetailImages_siteID_" + ReaderApplication.siteId, true);
			cache.put("userReportDetailImages_siteID_" + ReaderApplication.siteId, true);
		} else {
			cache.put("homeImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("locationImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("subScribeImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("activeImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("qaImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("myImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("myAuthImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("detailImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("commentListImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("commentImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("topicDetailImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("newsTopicImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("newsQAImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("baoliaoImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("qaDetailImages_siteID_" + ReaderApplication.siteId, false);
			cache.put("userReportDetailImages_siteID_" + ReaderApplication.siteId, false);
		}
		// The help screen needs both the help check and the data manager's helpEnabled switch;
		// otherwise the home screen opens with the same extras.
		if (showHelp && app.dataManager.helpEnabled) {//跳转到第一次启动界面
			Intent intent = new Intent();
			intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
			if (null != extras) {
				intent.putExtras(extras);// 以Bundler对象的形式存入
			}
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
			if (null != extras) {
				intent.putExtras(extras);// 以Bundler对象的形式存入
			}
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 显示开屏页的主要内容
	 */
	private void showSplashContent(Message msg_ok) {
		boolean isNetWorkConnection = InfoHelper.checkNetWork(context);
		if (isNetWorkConnection) {
			if (btnSplashSkip.getVisibility() != View.VISIBLE) {
				//使能跳过画面按钮
				btnSplashSkip.setText(getResources().getText(R.string.splashSkipButtonText).toString() + displaySeconds);
				btnSplashSkip.setVisibility(View.VISIBLE);
			}
			long delayTime = 0;
			//图片按显示时长定时跳转，并开始倒计时
			switch (msg_ok.arg2) {
				case imageType:
				case gifType:
					// arg1 holds whole seconds, so 3 becomes 3000 ms; that value is both the timer
					// delay before the jump and the zoom animation's length.
					delayTime = msg_ok.arg1 * 1000L;
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						public void run() {
							adReady = true;
							handler.obtainMessage(207).sendToTarget();
						}
					}, delayTime);
					new Thread(new CountdownRunnable()).start();
			}
			switch (msg_ok.arg2) {
				case imageType:
				case gifType:
					vdoViSpash.setVisibility(View.GONE);
					ivSpash.setVisibility(View.VISIBLE);
					// Only network URLs are loaded; a failed load shows the bundled splash
					// drawable instead.
					if (URLUtil.isNetworkUrl(splashUrl)) {
						Glide.with(getApplicationContext()).load(splashUrl).crossFade(300).error(R.drawable.splash).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSpash);
					}
					//开启缩放动画
					if (app.dataManager.zoomEnabled == 0) {
						startZoomAnimation(delayTime);
					}
					break;
				case videoType:
					ivSpash.setVisibility(View.GONE);
					vdoViSpash.setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(app.splashVideoWidth, app.splashVideoHeight);
					vdoViSpash.setLayoutParams(layoutParams);
					vdoViSpash.destroyDrawingCache();
					// For video, obj carries a file path, and the view is sized from the
					// application's splash video width and height.
					final File file = new File(msg_ok.obj.toString());
					vdoViSpash.setVideoPath(file.getAbsolutePath());
					Log.i(logTag, "videoView.setVideoPath(filePath):--->");
					vdoViSpash.start();
					Log.i(logTag, "videoView.start():--->");
					vdoViSpash.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override public void onCompletion(MediaPlayer mp) {
							adReady = true;
						}
					});
					break;
				case webType:
					ivSpash.setVisibility(View.GONE);
					flSplashWebview.setVisibility(View.VISIBLE);
					webView.setVisibility(View.VISIBLE);
					String url = (String) msg_ok.obj;
					bindWebClient(webView);
					webView.loadUrl(url);
					webView.setWebViewClient(new WebViewClient() {
						@Override public void onPageFinished(WebView view, String url) {
							super.onPageFinished(view, url);
							// Example: with displaySeconds 5 the jump timer is set to 5000 ms, and
							// the countdown starts only when the page first finishes or fails, not
							// when loading starts.
							if (!pageLoaded) {
								long time = displaySeconds * 1000;
								Timer timer = new Timer();
								timer.schedule(new TimerTask() {
									public void run() {
										adReady = true;
										handler.obtainMessage(207).sendToTarget();
									}
								}, time);
								new Thread(new CountdownRunnable()).start();
								pageLoaded = true;
							}
						}

						// When the page fails, the splash still waits the configured time before
						// jumping, as for a finished page.
						@Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
							super.onReceivedError(view, request, error);
							onPageFinished(view, view.getUrl());
						}
					});
					break;
				default:
					break;
			}
		} else {
			// 还是定义一个跳转到首页的Handler消息
			adReady = true;
			handler.obtainMessage(207).sendToTarget();
		}
	}

	protected void bindWebClient(WebView view) {
		view.setWebViewClient(new WebViewClient() {
			// Links opened inside the page load in this same WebView instead of leaving the app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * Scales the image from 1 to 1.2 over delayTime, pivoting on its centre in pixels; a
	 * 1080-pixel-wide view pivots at x 540. setFillAfter keeps it enlarged when it ends.
	 */
	private void startZoomAnimation(long delayTime) {
		if (ivSpash != null && ivSpash.getVisibility() == View.VISIBLE) {
			int px = ivSpash.getWidth() / 2;
			int py = ivSpash.getHeight() / 2;
			ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, px, py);
			scaleAnim.setDuration(delayTime);
			scaleAnim.setFillAfter(true);
			scaleAnim.setAnimationListener(new Animation.AnimationListener() {
				@Override public void onAnimationStart(Animation animation) {

				}

				@Override public void onAnimationRepeat(Animation animation) {
				}

				@Override public void onAnimationEnd(Animation animation) {

				}
			});
			ivSpash.startAnimation(scaleAnim);
		}
	}

	/**
	 * Drops every message once the weakly held activity has been collected.
	 */
	private class SplashHandler extends Handler {
		WeakReference<Activity> activityRef = null;

		SplashHandler(Activity theActivity) {
			activityRef = new WeakReference<Activity>(theActivity);
		}

		@Override public void handleMessage(Message msg) {
			Activity currentActivity = activityRef.get();
			if (currentActivity == null) {
				return;
			}
			switch (msg.what) {
				case 207://界面跳转
					// adReady is consumed here, so a 207 sent without first setting it, or after a
					// jump, does nothing.
					if (adReady && !exiting && !jumped) {
						adReady = false;
						jumpToNext();
					}
					break;
				case 206://显示开屏页
					showSplashContent(msg);
					break;
				case 209://隐藏初始画面
					ivSpash.setVisibility(View.INVISIBLE);
					break;
				case 208://倒计时
					// The post-decrement shows the current value, then lowers it: with 3 seconds,
					// the first tick still shows 3 and leaves 2.
					btnSplashSkip.setText(getResources().getText(R.string.splashSkipButtonText).toString() + displaySeconds--);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Runs on its own thread, sleeping one second before each 208 tick; the count is lowered on
	 * the handler thread, and exceptions in the loop are ignored.
	 */
	public class CountdownRunnable implements Runnable {

		@Override public void run() {
			while (displaySeconds > 0 && !skipped) {
				try {
					Log.i(tag, "run: displayTime:" + displaySeconds);
					Thread.sleep(1000);
					Message msg = handler.obtainMessage(208);
					handler.sendMessage(msg);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Used at start-up and for retries: it hides the error layout, creates the presenter only
	 * once, and asks it to load the configuration again.
	 */
	private Runnable showRunnable = new Runnable() {
		@Override public void run() {
			layoutContent.setVisibility(View.VISIBLE);
			layoutError.setVisibility(View.GONE);
			if (presenter == null) {
				presenter = new SplashPresenterImpl(context, SplashActivity.this);
			}
			presenter.loadConfig();
		}
	};

}
