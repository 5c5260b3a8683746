/*
 * Runs the settings screen, where the user picks text size, push, data saving, night mode, invite
 * acceptance and cache clearing. Each choice is saved straight away, to SharedPreferences or the
 * CacheManager, and then pushed into application state. initData registers with EventBus and
 * creates the presenters, and initViews then loads the stored state into the views and attaches
 * the switch listeners. Dialogs record the chosen index and label in fields, which their apply
 * methods read. Cache clearing and font type changes arrive back as EventBus events, and invite
 * changes come back through onInviteResult.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.digital.util.ClickGuard;
import com.galvovex.product.memberCenter.presenter.InvitePresenter;
import com.galvovex.product.home.presenter.MineCheckPresenter;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.home.ui.HomeServiceWebViewActivity;
import com.galvovex.product.memberCenter.event.CacheClearEvent;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.InviteBean;
import com.galvovex.product.memberCenter.callback.InviteCallback;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.nightmode.manager.NightModeManager;
import com.galvovex.product.push.MyGetuiService;
import com.galvovex.product.util.SkinUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ShSwitchView;
import com.galvovex.product.zxing.MipcaActivityCapture;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings screen. Each switch and dialog writes its choice to preferences or the cache right
 * away, and pushes flags such as noImageMode and acceptInvite onto the application's
 * dataManager.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, InviteCallback {
	protected SharedPreferences readerPrefs;
	@Bind(R.id.setting_layout)
	LinearLayout rootView;
	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.btn_setting_fontsize)
	RelativeLayout btnSettingFontsize;
	@Bind(R.id.fonstsize)
	TextView fonstsize;
	@Bind(R.id.btn_setting_push)
	RelativeLayout btnSettingPush;
	@Bind(R.id.mysetting_clear_tv)
	TextView mysettingClearTv;
	@Bind(R.id.btn_setting_clean)
	RelativeLayout btnSettingClean;
	@Bind(R.id.push_wiperswitch)
	ShSwitchView pushWiperswitch;
	@Bind(R.id.btn_setting_conn)
	RelativeLayout btnSettingConn;
	@Bind(R.id.conn_wiperswitch)
	ShSwitchView connWiperSwitch;
	@Bind(R.id.btn_setting_feedback)
	RelativeLayout btnSettingFeedback;
	@Bind(R.id.btn_setting_zxing)
	RelativeLayout btnSettingZxing;
	@Bind(R.id.btn_setting_invitation)
	RelativeLayout btnSettingInvitation;
	@Bind(R.id.setting_version)
	TextView settingVersion;
	@Bind(R.id.btn_setting_mine)
	RelativeLayout btnSettingMine;
	@Bind(R.id.btn_night_mode)
	RelativeLayout btnNightMode;
	@Bind(R.id.night_wiperswitch)
	ShSwitchView nightMode;
	@Bind(R.id.btn_setting_font_type)
	RelativeLayout btnFontType;
	@Bind(R.id.font_type)
	TextView fontType;
	@Bind(R.id.isaccept_invite_setting)
	TextView tv_invite;
	@Bind(R.id.tv_wifi_setting)
	TextView tv_wifi;
	private boolean nightModeEnabled;
	private String logTag = "SettingActivity";
	private String cacheSize;

	private ArrayList<String> fontSizeNames = new ArrayList<>();
	private ArrayList<String> inviteOptions = new ArrayList<>();
	private ArrayList<String> wifiOptions = new ArrayList<>();
	private String versionName = "";
	/**
	 * Holds a text size offset. 0 means the middle size, negative values mean smaller and positive
	 * values larger, in steps of NewsDetailActivity.defaultPageSize.
	 */
	private int contentSize = 0;
	String fontSizeLabel = "中";//默认font 中
	String inviteLabel = "";
	String wifiLabel = "";
	/**
	 * These indexes preselect the radio item when a dialog opens and are kept in step with the
	 * labels shown on the rows.
	 */
	int fontSizeIndex = 0;
	int wifiIndex = 0;
	int inviteIndex = 0;
	private boolean pushEnabled;
	private boolean connEnabled;
	private boolean inviteAccepted = true;
	private SharedPreferences checkStatePrefs;
	private SharedPreferences fontPrefs;
	private InvitePresenter invitePresenter;
	private MineCheckPresenter minePresenter = null;

	/**
	 * The flag is static, so it is shared by every SettingActivity instance and survives
	 * recreating this screen. While it is true, taps on the check row only show a wait message.
	 */
	public static boolean isChecking = false;

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return "系统设置";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_member_setting;
	}

	@Override
	protected void readArguments(Bundle savedInstanceState) {

	}

	@Override
	protected boolean isStatusBarTranslucent() {
		return false;
	}

	@Override
	protected void initData() {
		// This registration is paired with the unregister in onDestroy. Without it, the
		// CacheClearEvent posted by the clear dialog and RefreshEvent would never reach this
		// screen.
		EventBus.getDefault().register(this);//注册event事件
		invitePresenter = new InvitePresenter(context,app,this);
		minePresenter = new MineCheckPresenter(context, app);
		// Marks checks started from this screen as manual ones. The presenter is created once here
		// and reused by every tap on btn_setting_mine.
		minePresenter.setManualCheck(true);
	}

	@Override
	protected void initViews() {

		// share prefs
		readerPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);
		// loadPreferences reads both preference files, so both must be assigned before it runs.
		checkStatePrefs = getSharedPreferences("checkStateMsg", MODE_PRIVATE);

		loadPreferences();
		//缓存
		refreshCacheSize();
		refreshFontType();
		// The cache size label shows the value refreshCacheSize has just computed. That is the
		// formatted size of Glide's photo cache folder.
		mysettingClearTv.setText(cacheSize);

		// This writes the loaded connState back unchanged and sets dataManager.noImageMode to
		// match. The app flag then agrees with the stored setting as soon as the screen opens.
		setConnEnabled(connEnabled);

		//字体大小
		String preSizeStr=CacheManager.getInstance(SettingActivity.this).getString("detailFontSize_siteID_"+ ReaderApplication.siteId);
		if(preSizeStr != null && !"".equalsIgnoreCase(preSizeStr) && !"null".equalsIgnoreCase(preSizeStr)) {
			contentSize = Integer.parseInt(preSizeStr);
		} else {
			contentSize = 0;
		}
		// Maps the stored offset onto the label and dialog index. For example, "-3" gives 小 and
		// index 0, "0" gives 中 and index 1, "4" gives 大 and index 2, and "8" gives 特大 and index 3.
		if (contentSize == 0) {
			fonstsize.setText("中");
			fontSizeIndex = 1;
		} else if (contentSize < 0) {
			fonstsize.setText("小");
			fontSizeIndex = 0;
		} else if (contentSize > 0 && contentSize < 6) {
			fonstsize.setText("大");
			fontSizeIndex = 2;
		} else if (6 < contentSize && contentSize < 11) {
			fonstsize.setText("特大");
			fontSizeIndex = 3;
		}

		//初始化推送开关
		pushWiperswitch.setOn(pushEnabled);

		//初始化推送开关状态切换事件
		pushWiperswitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				setPushEnabled(isOn);
			}
		});
		//初始化省流量模式开关
		connWiperSwitch.setOn(connEnabled);
		//初始化省流量模式开关状态切换事件
		connWiperSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				setConnEnabled(isOn);
			}
		});

		//初始化是否接受邀请显示状态
		if(inviteAccepted) {
			tv_invite.setText("接受邀请");
			inviteIndex = 0;
		} else {
			tv_invite.setText("拒绝邀请");
			inviteIndex = 1;
		}

		//初始化省流量模式显示状态
		if(!connEnabled) {
			tv_wifi.setText("最佳效果(下载大图)");
			wifiIndex = 0;
		} else {
			tv_wifi.setText("极省流量(不下载图)");
			wifiIndex = 2;
		}

		//初始化夜间模式开关
		nightMode.setOn(nightModeEnabled);
		//初始化夜间模式开关状态切换事件
		nightMode.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				setNightMode(SettingActivity.this, isOn);
			}
		});

		// If the package lookup throws, versionName stays "", and the label below shows just "V".
		try {
			//初始化获取版本号
			String pkName = this.getPackageName();
			versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
			app.versionName = versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Dialogs read these lists by the selected position, so their order has to match the item
		// order of R.array.preference_values, R.array.invite and R.array.wifi_setting.
		fontSizeNames.add("小");
		fontSizeNames.add("中");
		fontSizeNames.add("大");
		fontSizeNames.add("特大");

		inviteOptions.add("接受邀请");
		inviteOptions.add("拒绝邀请");

		wifiOptions.add("最佳效果(下载大图)");
		wifiOptions.add("较省流量(智能下图)");
		wifiOptions.add("极省流量(不下载图)");

		settingVersion.setText("V" + versionName);

	}

	@Override
	@OnClick({R.id.btn_setting_userinfo, R.id.btn_setting_fontsize, R.id.invite_setting, R.id.wifi_setting, R.id.protrcol_setting, R.id.btn_setting_font_type, R.id.btn_setting_offline, R.id.btn_setting_clean, R.id.btn_setting_splash, R.id.btn_setting_mine,
			R.id.btn_setting_feedback, R.id.btn_setting_invitation,R.id.btn_setting_zxing, R.id.btn_setting_push})
	public void onClick(View v) {
		// All the clickable rows come through this one handler, from the annotation and from the
		// ViewBinder listeners, and each case is chosen by view id.
		switch (v.getId()) {
			case R.id.btn_setting_userinfo:
				Intent intent = new Intent();
				Account mAccount = getAccount();
				//判断用户已登录状态
				if (app.isLoggedIn && mAccount != null) {
					//已登录
					intent.setClass(context, PersonalInfoActivity.class);
				} else {
					//未登录状态
					intent.setClass(context, NewLoginActivity.class);
				}
				context.startActivity(intent);
				break;
			case R.id.btn_setting_fontsize:
				//正文字号
				showFontSizeDialog();
				break;
			case R.id.invite_setting:
				//邀请设置
				showInviteDialog();
				break;
			case R.id.wifi_setting:
				//省流量
				showWifiDialog();
				break;
			case R.id.protrcol_setting:
				//用户协议
				Intent about = new Intent(this, LinkWebViewActivity.class);
				Bundle abouts = new Bundle();
				abouts.putBoolean("isScore", false);
				abouts.putString("URL", "https://app.example/amucsite/pad/disclaimer.html");
				abouts.putString("title", "用户协议及隐私政策");
				abouts.putString("bottomBar", "false");
				abouts.putString("isHasShare", "false");
				abouts.putBoolean("isShowTop", true);
				about.putExtras(abouts);
				startActivity(about);
				break;
			case R.id.btn_setting_font_type:
				//字体类型
				Intent intentFont = new Intent(SettingActivity.this, FontTypeActivity.class);
				startActivity(intentFont);
				break;
			case R.id.btn_setting_offline:
				//离线下载
				ColumnFragmentActivity.start(context, 308, "离线下载");
				break;
			case R.id.btn_setting_clean:
				//清理缓存
				showClearCacheDialog();
				break;
			case R.id.btn_setting_splash:
				//启动封面
				startActivity(new Intent(context, CoverNewsActivity.class));
				break;
			case R.id.btn_setting_mine:
				//检查进行中时只提示稍候
				if (!ClickGuard.isFastClick()) {
					if (!isChecking) {
						isChecking = true;
						minePresenter.check();
					} else {
						ToastUtils.show(context, "正在检查请稍候");
					}
				}
				break;
			case R.id.btn_setting_feedback:
				//意见反馈
				Intent intentFeedback = new Intent(this,FeedBackActivity.class);
				Bundle feedbackBundle = new Bundle();
				intentFeedback.putExtras(feedbackBundle);
				startActivity(intentFeedback);
				break;
			case R.id.btn_setting_invitation:
				//输入邀请码
				Intent intentInvite = new Intent(this,HomeServiceWebViewActivity.class);
				Bundle inviteBundle = new Bundle();
				// globalAddress is the root the "amuc" paths hang from (others append "amuc/api/..."),
				// so the invite page is appended to it.
				String inviteUrl = app.globalAddress + "amucsite/invite/invite.html";
				inviteBundle.putString("url",inviteUrl);
				inviteBundle.putString("title","输入邀请码");
				intentInvite.putExtras(inviteBundle);
				startActivity(intentInvite);
				break;
			case R.id.btn_setting_zxing:
				//扫描二维码
				Intent zxingIntent = new Intent(this,MipcaActivityCapture.class);
				startActivity(zxingIntent);
				break;
			default:
				break;
		}
	}

	/**
	 * 字体大小对话框
	 */
	private void showFontSizeDialog() {
		// Logs the option list, the current index and the label just before the dialog opens.
		Log.e("setFontSize : ",""+fontSizeNames.toString()+":"+fontSizeIndex+fontSizeLabel);
		new MaterialDialog.Builder(SettingActivity.this)
				.title("正文字号")
				.items(R.array.preference_values)
				.itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						fontSizeIndex = which;
						fontSizeLabel = fontSizeNames.get(which);
						Log.i(logTag, logTag + "-fontsize-" + fontSizeLabel);
						saveFontSetting();
						return true;
					}
				})
				.positiveText("确定")
				.show();
	}

	/**
	 * 清理缓存
	 */
	private void showClearCacheDialog() {
		new MaterialDialog.Builder(SettingActivity.this)
				.content("您需要清除缓存吗?")
				.negativeText("取消")
				.positiveText("确定")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						// The event type 1 is what clearCacheEvent checks before it deletes
						// anything. Posting it sends the slow disk work to that subscriber's
						// background thread.
						EventBus.getDefault().post(new CacheClearEvent(1, "清理缓存"));
					}
				})
				.show();
	}

	/**
	 * 读取偏好
	 */
	private void loadPreferences() {
		// This contentSize is overwritten in initViews by the CacheManager value. The boolean
		// defaults are push on, data saving off and invites accepted.
		contentSize = readerPrefs.getInt("contentViewFontSize", 0);
		pushEnabled = checkStatePrefs.getBoolean("pushState", true);
		pushEnabled = checkStatePrefs.getBoolean("pushState", true);
		connEnabled = checkStatePrefs.getBoolean("connState", false);
		inviteAccepted = checkStatePrefs.getBoolean("isinvite", true);
		// Reads the application's NightModeMsg file, which is the same file and key that
		// setNightMode writes.
		SharedPreferences sp = app.getSharedPreferences("NightModeMsg", MODE_PRIVATE);
		nightModeEnabled = sp.getBoolean("nightState", false);
	}

	/**
	 * 邀请设置对话框
	 */
	private void showInviteDialog() {
		// Only a logged-in user gets the dialog, because submitInvite needs the member's user id.
		// Anyone else is sent to the login screen.
		if(app.isLoggedIn) {
			new MaterialDialog.Builder(SettingActivity.this)
					.title("邀请设置")
					.items(R.array.invite)
					.itemsCallbackSingleChoice(inviteIndex, new MaterialDialog.ListCallbackSingleChoice() {
						@Override
						public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
							inviteIndex = which;
							inviteLabel = inviteOptions.get(which);
							submitInvite();
							return true;
						}
					})
					.positiveText("确定")
					.show();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, NewLoginActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * 省流量设置
	 */
	private void showWifiDialog() {
		new MaterialDialog.Builder(SettingActivity.this)
				.title("非WIFI网络流量")
				.items(R.array.wifi_setting)
				.itemsCallbackSingleChoice(wifiIndex, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						wifiIndex = which;
						wifiLabel = wifiOptions.get(which);
						applyWifiSetting();
						return true;
					}
				})
				.positiveText("确定")
				.show();
	}

	/**
	 * 设置省流量深度模式
	 */
	private void applyWifiSetting() {
		// Only the first and last options change the stored data saving flag. Choosing 较省流量
		// updates the label and leaves connState and noImageMode as they were. The saved state can
		// therefore disagree with the label, and on the next entry it shows one of the two
		// extremes.
		if("最佳效果(下载大图)".equals(wifiLabel)) {
			tv_wifi.setText("最佳效果(下载大图)");
			setConnEnabled(false);
		}else if("较省流量(智能下图)".equals(wifiLabel)){
			tv_wifi.setText("较省流量(智能下图)");
		}else if("极省流量(不下载图)".equals(wifiLabel)){
			tv_wifi.setText("极省流量(不下载图)");
			setConnEnabled(true);
		}
	}

	/**
	 * 提交邀请设置
	 */
	private void submitInvite() {
		// Loads the account only when none is held yet. The label maps to "1" for accept and "0"
		// for reject. The row text and preference change only later, in onInviteResult.
		if(account==null){
			account = getAccount();
		}
		String userId = account.getMember().getUserid();
		if("接受邀请".equals(inviteLabel)) {
			invitePresenter.updateInviteState(userId,"1");
		} else if("拒绝邀请".equals(inviteLabel)) {
			invitePresenter.updateInviteState(userId,"0");
		}
	}

	/**
	 * 保存字体信息
	 */
	private void saveFontSetting() {
		// The local variable looks the label up again by id instead of using the bound field. Each
		// size becomes a multiple of defaultPageSize: 小 is -1×, 中 is 0, 大 is 1× and 特大 is 2×. A
		// label matching none of these leaves contentSize as it was and still saves it.
		TextView fonstsize = (TextView) findViewById(R.id.fonstsize);
		if ("小".equals(fontSizeLabel)) {
			contentSize = -1 * NewsDetailService.NewsDetailActivity.defaultPageSize;
			fonstsize.setText("小");
		} else if ("中".equals(fontSizeLabel)) {
			contentSize = 0;
			fonstsize.setText("中");
		} else if ("大".equals(fontSizeLabel)) {
			contentSize = 1 * NewsDetailService.NewsDetailActivity.defaultPageSize;
			fonstsize.setText("大");
		} else if ("特大".equals(fontSizeLabel)) {
			contentSize = 2 * NewsDetailService.NewsDetailActivity.defaultPageSize;
			fonstsize.setText("特大");
		}

		Log.i(logTag, "Setting:saveSetting: contentSize:" + contentSize);
		saveFontSize(contentSize);
	}

	/**
	 * 记录新字体大小
	 *
	 * @param contentSize
	 */
	@Override
	protected void saveFontSize(int contentSize) {
		//记录新字体大小
		CacheManager.getInstance(SettingActivity.this).put("detailFontSize_siteID_" + ReaderApplication.siteId, "" + contentSize);
	}

	/**
	 * 设置夜间模式
	 * @param activity
	 * @param isNightTheme
	 */
	public static void setNightMode(BaseActivity activity, boolean isNightTheme) {
		// The method is static and takes any BaseActivity, so other screens can switch the theme
		// too. The flag is set on the app and persisted before the theme changes.
		ReaderApplication app = (ReaderApplication) activity.getApplication();
		app.isNight = isNightTheme;
		SharedPreferences sp = app.getSharedPreferences("NightModeMsg", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("nightState", isNightTheme);
		editor.apply();
		// When turning night mode on, the theme is enabled before the card colour is set. When
		// turning it off, the day card colour is set before the theme is disabled.
		if (isNightTheme) {
			NightModeManager.getInstance().enableNightMode(activity);
			app.dataManager.setCardBgColor( activity.getResources().getColor(R.color.card_bg_night));
		} else {
			app.dataManager.setCardBgColor(activity.getResources().getColor(R.color.card_bg_day));
			NightModeManager.getInstance().disableNightMode(activity);
		}
	}

	/**
	 * Turn on or off push message.
	 */
	protected void setPushEnabled(boolean enabled) {
		// The choice is saved first, then applied to the push SDK. Turning push on initializes the
		// SDK with MyGetuiService before turning push on, and turning it off also stops the SDK's
		// service.
		SharedPreferences.Editor editor = checkStatePrefs.edit();
		editor.putBoolean("pushState", enabled);
		editor.apply();
		if (enabled) {
			PushManager.getInstance().initialize(this.getApplicationContext(), MyGetuiService.class);
			PushManager.getInstance().turnOnPush(getApplicationContext());
		} else {
			PushManager.getInstance().turnOffPush(getApplicationContext());
			PushManager.getInstance().stopService(getApplicationContext());
		}
	}

	/**
	 * 省流量模式开关
	 */
	protected void setConnEnabled(boolean enabled) {
		// Stores the data saving flag and copies it to dataManager.noImageMode. true means images
		// are not loaded.
		SharedPreferences.Editor editor = checkStatePrefs.edit();
		editor.putBoolean("connState", enabled);
		editor.apply();
		if (enabled) {
			app.dataManager.noImageMode = true;
		} else app.dataManager.noImageMode = false;
	}

	/**
	 * 保存是否接受邀请
	 */
	protected void setInviteAccepted(boolean accepted) {
		// Saves the invite flag and mirrors it into dataManager.acceptInvite. It is called only
		// after the server confirms a change, from onInviteResult.
		SharedPreferences.Editor editor = checkStatePrefs.edit();
		editor.putBoolean("isinvite", accepted);
		editor.apply();
		if (accepted) {
			app.dataManager.acceptInvite = true;
		} else app.dataManager.acceptInvite = false;
	}

	/**
	 * 获取缓存大小
	 */
	private void refreshCacheSize() {
		// Measures only the folder returned by Glide.getPhotoCacheDir(context), so the size shown covers that
		// cache alone.
		cacheSize = FileUtil.formatSize(FileUtil.getFolderSize(Glide.getPhotoCacheDir(context)));
	}

	/**
	 * 清理缓存
	 * @param cleanCacheEvent
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void clearCacheEvent(CacheClearEvent cleanCacheEvent) {
		// This runs on an EventBus background thread, which clearDiskCache needs because it must
		// not run on the main thread. It also removes each cache entry listed under this site's
		// offline download key. The toast, the size refresh and the isClearCache flag run for any
		// event type.
		if (cleanCacheEvent.type == 1) {
			Glide.get(context).clearDiskCache();
			List<String> siteIdList= (List<String>)cache.getAsObject("offlineDownloadKey"+ReaderApplication.siteId);
			if(siteIdList!=null){
				for(String key:siteIdList){
					cache.remove(key);
				}
			}
		}
		// View updates have to go back to the UI thread. mysettingClearTv is checked because
		// unbind sets it to null once the screen is torn down.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.show(context, "缓存清理成功");
				refreshCacheSize();
				SharedPreferences.Editor editor = readerPrefs.edit();
				editor.putBoolean("isClearCache", true);
				editor.apply();
				if (mysettingClearTv != null) {
					mysettingClearTv.setText(cacheSize);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering is needed so EventBus no longer holds this activity and stops posting
		// events to it once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	//更新字体默认值：系统默认
	public void refreshFontType(){
		// Falls back to "系统默认" when no font name has been saved in changeFontMsg.
		fontPrefs = getSharedPreferences("changeFontMsg", MODE_PRIVATE);
		String fontName = fontPrefs.getString("fontName", "系统默认");
		fontType.setText(fontName);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshType(RefreshEvent refreshEvent) {
		// Only type 2 events are handled. The skin is re-applied with the app's current typeface,
		// and the new font name is shown, but only while the views are still bound.
		if (refreshEvent.type == 2) {
			if (rootView != null) {
				SkinUtil.applySkin(this, rootView, app.getTypeface());
				fontType.setText(refreshEvent.fontName);
			}
		}
	}

	@Override
	public void onInviteResult(InviteBean inviteBean) {
		// A null result shows the failure toast. A code of 1 commits the choice recorded in
		// inviteIndex to the label and the preference, and any other code changes nothing.
		if(inviteBean !=null) {
			int code = inviteBean.getCode();
			if(code == 1) {
				if(inviteIndex == 1) {
					tv_invite.setText("拒绝邀请");
					setInviteAccepted(false);
					inviteIndex = 1;
				} else {
					tv_invite.setText("接受邀请");
					setInviteAccepted(true);
					inviteIndex = 0;
				}
			}
		} else {
			ToastUtils.show(this, "邀请设置失败，请稍后重试");
		}

	}
}
