/*
 * Holds app-wide display settings and state. The constructor reads the no-image flag and the
 * invite flag from the checkStateMsg preferences, checks whether the active network is WiFi, and
 * loads client configuration values from resources. Other code reads and writes the public fields
 * directly.
 */
package com.galvovex.product.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端的显示配置和运行状态：省流量（无图）模式、当前是否 WiFi，以及 res 里的客户端配置
 */
public class DataManager {

    /** 省流量模式：开启时只在 WiFi 下加载图片 */
    public boolean noImageMode;
    /** 当前网络是 WiFi，可以加载图片（ConnectionChangeReceiver 更新） */
    public boolean imageLoadAllowed;
    /** 是否接受邀请 */
    public boolean acceptInvite;
    /** 用户已确认用流量播放视频 */
    public boolean playConfirmed;
    /** 自动播放视频 */
    public boolean autoPlay;
    /**
     * This field is set only through setCardBgColor and is 0 until that is called.
     */
    public int cardBgColor;
    public int currentTab;

    public boolean helpEnabled;
    public int helpStyle;
    /**
     * This holds an integer resource value, not a boolean.
     */
    public int zoomEnabled;
    public int displayMode;
    public String titleText;
    public String[] thirdLoginTypes;
    public List<Integer> listDetailTypes = new ArrayList<>();
    public boolean useActivityLayout;
    public float imageRatio;
    public boolean discussEnabled;
    public boolean liveDiscussEnabled;

    public DataManager(ReaderApplication app) {
        // connState defaults to false and isinvite to true when they have never been saved.
        // playConfirmed and autoPlay are not loaded here, so they start as false.
        SharedPreferences checkStatePrefs = app.getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE);
        noImageMode = checkStatePrefs.getBoolean("connState", false);
        acceptInvite = checkStatePrefs.getBoolean("isinvite", true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Images are allowed only if an active network exists, is connected and is of WiFi type. A
        // missing connectivity service also gives false.
        imageLoadAllowed = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;

        Resources res = app.getResources();
        helpEnabled = res.getBoolean(R.bool.config_help_enabled);
        helpStyle = res.getInteger(R.integer.config_help_style);
        zoomEnabled = res.getInteger(R.integer.config_splash_zoom);
        displayMode = res.getInteger(R.integer.config_home_display_mode);
        titleText = res.getString(R.string.config_home_title);
        thirdLoginTypes = res.getStringArray(R.array.config_third_login_types);
        // The int array is copied into a list of boxed values, and entries are added after any
        // items already in the list.
        for (int type : res.getIntArray(R.array.config_list_detail_types)) {
            listDetailTypes.add(type);
        }
        useActivityLayout = res.getBoolean(R.bool.config_activity_layout);
        TypedValue ratio = new TypedValue();
        // The dimension is read as a raw TypedValue with references resolved. getFloat interprets
        // its data as a float, which only holds when the resource is declared as a float item.
        res.getValue(R.dimen.config_image_ratio, ratio, true);
        imageRatio = ratio.getFloat();
        discussEnabled = res.getBoolean(R.bool.config_discuss_enabled);
        liveDiscussEnabled = res.getBoolean(R.bool.config_live_discuss_enabled);
    }

    /**
     * 日间、夜间模式切换时记下卡片背景色
     */
    public void setCardBgColor(int color) {
        cardBgColor = color;
    }
}
