/*
 * Relays an offline push launch to SplashActivity without showing its own content. readArguments
 * parses the JSON string stored under "parm1" into the title, content and news id fields.
 * initViews then packs those fields, the raw JSON and a from-push flag into a Bundle, starts
 * SplashActivity in a new task and finishes. initViews relies on readArguments having already run;
 * if it has not, the default values are what get sent.
 */
package com.galvovex.product.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.welcome.ui.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线推送：收到的个推数据直接转交给SplashActivity
 */
public class GetuiOfflineActivity extends BaseActivity {
	private String TAG = "GetuiOfflineActivity";
	private String getuiTitle = null;
	private String content = null;
	/**
	 * optInt returns 0 for a missing key, so -1 remains only when parsing was skipped or failed.
	 */
	private int newsId = -1;
	private Intent splashIntent, launchIntent;
	private boolean fromGeTui = true;
	/**
	 * readArguments replaces this value; bundle.getString returns null when "parm1" is absent, and
	 * that null is forwarded as is.
	 */
	private String getuiData = "";

	@Override
	protected boolean isToolbarEnabled() {
		return false;
	}

	@Override
	protected String getTitleText() {
		return null;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		launchIntent = getIntent();
		splashIntent = new Intent(GetuiOfflineActivity.this, SplashActivity.class);
		Bundle b = new Bundle();
		b.putInt("theNewsID", newsId);
		b.putString("getui_title", getuiTitle);
		b.putString("getuiData", getuiData);
		b.putBoolean("isFromGeTui", fromGeTui);
		splashIntent.putExtras(b);
		// 启动新任务
		splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(splashIntent);

		// Finishing right after the start leaves only SplashActivity's task on screen.
		finish();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.getuioffline_activity;
	}

	@Override
	protected boolean isSwipeEnabled() {
		return false;
	}

	@Override
	protected void readArguments(Bundle bundle) {
		if (bundle != null) {
			getuiData = bundle.getString("parm1");
			Log.i(TAG, "getBundleExtras: getuiData:" + getuiData);
			try {
				// Null or empty data skips parsing, and malformed JSON is caught and printed,
				// leaving the earlier field values in place.
				if (!StringUtils2.isEmpty(getuiData)) {
					JSONObject obj = new JSONObject(getuiData);
					getuiTitle = obj.optString("getui_title");
					content = obj.optString("content");
					newsId = obj.optInt("theNewsID");
					Log.i(TAG, "getBundleExtras: title:" + getuiTitle);
					Log.i(TAG, "getBundleExtras: content:" + content);
					Log.i(TAG, "getBundleExtras: articleID:" + newsId);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
