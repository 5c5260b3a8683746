/*
 * Handles connectivity broadcasts by reading the current Wi-Fi and mobile NetworkInfo states and
 * toggling the "network unavailable" view on MainActivity's static channelListFragment. When
 * exactly one of the two networks is connected, that view is hidden. When neither is connected,
 * the view is shown and a short no-network toast appears.
 */
package com.dralelix.android.ycpai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;

public class NetWorkStateReceiver extends BroadcastReceiver {
	/**
	 * Both state fields are overwritten on every broadcast and hold only the most recently read
	 * values.
	 */
	NetworkInfo.State wifiState = null;
	NetworkInfo.State mobileState = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// A missing NetworkInfo for a type counts as DISCONNECTED, so both states are non-null
		// from here on and the null checks below always pass.
		wifiState = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;
		mobileState = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;
		// The three branches are mobile-only, Wi-Fi-only and neither. When both networks are
		// CONNECTED, no branch matches and the view keeps its current visibility.
		if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED == mobileState) {
			// 手机网络连接成功
			if (null != MainActivity.channelListFragment) {
				MainActivity.channelListFragment.setNetworkDisableVisible(false);
			}
			CommonLog.logDebug(getClass(), "手机网络连接成功！");
		} else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED == wifiState && NetworkInfo.State.CONNECTED != mobileState) {
			// 无线网络连接成功
			if (null != MainActivity.channelListFragment) {
				MainActivity.channelListFragment.setNetworkDisableVisible(false);
			}
			CommonLog.logDebug(getClass(), "无线网络连接成功！");
		} else if (wifiState != null && mobileState != null && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState) {
			if (null != MainActivity.channelListFragment) {
				MainActivity.channelListFragment.setNetworkDisableVisible(true);
			}
			AlertUtil.showShortToast(context.getString(R.string.no_network));
		}
	}
}
