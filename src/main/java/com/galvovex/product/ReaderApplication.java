/*
 * Process-wide application object that holds global state for all screens: site and column data,
 * user and config strings, URLs and the current typeface. attachBaseContext installs MultiDex,
 * then onCreate starts the third-party SDKs and Glide's OkHttp loader. It then publishes the
 * static instance, loads the saved font, reads preferences, builds URLs from one string resource
 * and registers the ActivityStack lifecycle tracker. Other classes reach this state through
 * getInstance(), so it is valid only after onCreate. The font methods and the night-overlay
 * methods keep their choices in SharedPreferences.
 */
package com.galvovex.product;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.galvovex.product.base.ActivityStack;
import com.galvovex.product.common.DataManager;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.common.PrefsUtil;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.core.glide.GlideOkHttpClientFactory;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.nightmode.manager.NightModeManager;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.AppInitializer;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.liulishuo.filedownloader.FileDownloader;
import com.mob.MobApplication;
import com.orm.SugarContext;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ReaderApplication extends MobApplication {

    public static String sessionKey;
    private static String LOG_TAG = "ReaderApplication";
    public static String savedCity;// 从偏好设置中读取用户选择的城市。
    public HashSet<Integer> readHistoryIds = new HashSet<>();
    public HashSet<Integer> favoriteIds = new HashSet<>();
    /**
     * Null until onCreate creates it.
     */
    public HashMap<String, ArrayList<HashMap<String, String>>> cacheMap = null;
    public static int siteId = 1;
    public static long startTime;
    public int sortMode = 0;
    public int refreshCount = 0;
    public String address = null;
    public String globalAddress;
    public static String currentColumnId = "0";

    public static String deviceId = "";
    public String loginUrl = null;
    public String homeUrl = null;
    public String shareTitle = null;
    public String shareContent = null;
    public String shareImage = null;
    public String searchKeyword = "";
    public String lastError = "";
    public static boolean debugMode = false;


    /**
     * Set in onCreate and returned by getInstance(), so it is null if read before the application
     * is created.
     */
    public static ReaderApplication instace;

    /**
     * Null until onCreate creates it.
     */
    public ArrayList<View> cachedViews = null;

    public boolean isFirstLaunch;
    /**
     * Assigned in initFont, so changeFont works only after initFont has run.
     */
    private SharedPreferences fontChangePrefs;
    public String pushToken = "0";
    public String titleBgUrl;
    private String fontFileName;
    public String fontPath = "";
    public int screenWidth;
    public int fontWeight;
    public int screenHeight;
    public float screenDensity;
    public int splashVideoWidth = 0;
    public int splashVideoHeight = 0;
    public static ArrayList<Column> columnList;

    public static boolean isLoggedIn = false;

    public static String channelCode = "";
    public String cityCode = "";
    public String cityName;
    public HashMap<Integer, Column> columnById = new HashMap<>();
    public ArrayList<Column> subscribedColumns = new ArrayList<>();
    public ArrayList<Column> recommendColumns = new ArrayList<>();
    public ArrayList<XYSelfMediaBean.XYEntity> selfMediaList = new ArrayList<>();

    public boolean isLocked = false;

    public boolean isThirdPartyLogin = false;
    public boolean isNight= false;

    /**
     * Holds the font for the whole app. initFont falls back to Typeface.DEFAULT when loading
     * fails, so after onCreate it is not null.
     */
    private Typeface currentTypeface;

    public Column selectedColumn;
    public Column previousColumn;
    public Column homeColumn;
    public Column defaultColumn;

    private SharedPreferences fontPrefs;

    public AppInitializer appInitializer;
    public DataManager dataManager;

    public TaskSubmitUtil taskSubmitter;
    public String globalAddress_front;

    public Map<String, String>  headerMap = new HashMap<>();

    public static String cacheDir = "";

    public ConfigResponse.SiteConfig siteConfig;

    public static int screenMode;

    public String appName;
    public String serverUrl;

    public String sitePath;
    public String siteName;

    public String qrCodeUrl;
    public String errorMessage;

    public String userName = "";
    public String userAvatar = "";
    public String officialUserId1 = "";
    public String officialUserId2 = "";
    public String officialUserId3 = "";
    public String userId;
    public String versionName = "";

    public String baoliaoGroupId;
    public String paikeGroupId;
    public String smsAccessToken;
    public boolean loginResult;
    public boolean isLoggingIn;
    public boolean isAuthorizing;
    public String activeTermsUrl;


    public String wxAppId;
    public String wxSecret;
    public String qqAppId;
    public String qqSecret;
    public String weiboAppKey;
    public String weiboSecret;
    public String pushAppKey;
    public String pushSecret;

    public String mapKey;
    public String uploadUrl;
    public String downloadUrl;
    public String imageUrl;

    public static boolean splashShown = false;
     public String shareUrl;
    public String apiVersion;
    public String extraInfo;
    public String extraData;
    public int extraFlag;

    /**
     * MultiDex is installed here, before onCreate, so classes in secondary dex files can load when
     * onCreate needs them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UMConfigure.init(this , UMConfigure.DEVICE_TYPE_PHONE , null);

        taskSubmitter = new TaskSubmitUtil();

        initGlide();

        // If the package lookup fails, versionName keeps its empty default.
        try {
            String pkName = this.getPackageName();
            versionName = this.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must come before initFont, which loads the bundled font through instace.getAssets().
        instace = (ReaderApplication) getApplicationContext();
        initFont();//初始化字体

        Log.e(LOG_TAG, "AAA--ReaderApplication--time");
        cacheMap = new HashMap<>();
        cachedViews = new ArrayList<>();
        appInitializer = new AppInitializer(this);

        SharedPreferences mSharedPreferences = getSharedPreferences("readerMsg", Activity.MODE_PRIVATE);
        savedCity = mSharedPreferences.getString("savedCity", "广州");
        fontPrefs = getSharedPreferences("fontSytleMsg", Activity.MODE_PRIVATE);
        // Each launch writes fontSytle = 1, which replaces any value saved before.
        HashMap<String, Object> bl = new HashMap<>();
        bl.put("fontSytle", 1);
        PrefsUtil.save(fontPrefs, bl);
        // All three fields come from the same resource, so they start out equal.
        address = getString(R.string.app_global_address);
        homeUrl = getString(R.string.app_global_address);
        globalAddress = getString(R.string.app_global_address);
        // 接口、上传等地址都在同一个根地址下；分享页在 share 下
        serverUrl = globalAddress;
        // Plain string concatenation with no separator added, so these paths are correct only if
        // the root address ends with a slash.
        shareUrl = globalAddress + "share";
        activeTermsUrl = globalAddress + "amucsite/active/terms.html";
        // 设备标识，请求里作 devid 发送
        cityName = DensityUtil.getDeviceId(this);
        // 官方账号的用户 id 和报料分组 id
        officialUserId1 = getString(R.string.config_official_user_id_1);
        officialUserId2 = getString(R.string.config_official_user_id_2);
        officialUserId3 = getString(R.string.config_official_user_id_3);
        paikeGroupId = getString(R.string.config_tipoff_group_paike);
        baoliaoGroupId = getString(R.string.config_tipoff_group_baoliao);
        // ActivityStack now sees every activity's lifecycle, and killApp relies on this to finish
        // them all.
        registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        dataManager = new DataManager(this);

        NightModeManager.getInstance().init(this);
        // Sugar ORM is set up here and released in onTerminate.
        SugarContext.init(this);
        FileDownloader.init(getApplicationContext());
    }

    public static ReaderApplication getInstance() {
        return instace;
    }

    public Typeface getTypeface() {
        return currentTypeface;
    }

    /**
     * Loads the bundled default font from assets and any other file from the font directory.
     * Unlike initFont it has no fallback, so a load failure leaves the method before the choice is
     * saved. The file name and display title are saved with apply, which writes in the background.
     */
    public void changeFont(String filename, String fontTitle) {
        fontFileName = filename;
        if (fontFileName.equals("FZLTXHK-GBK_YS.ttf")) {
            currentTypeface = Typeface.createFromAsset(instace.getAssets(), "fonts/" + fontFileName);
        } else {
            currentTypeface = Typeface.createFromFile(FileUtil.getFontDir() + fontFileName);
        }
        SharedPreferences.Editor editor = fontChangePrefs.edit();
        editor.putString("changeFont", fontFileName);
        editor.putString("fontName", fontTitle);
        editor.apply();
    }

    /**
     * Reads the saved font file name, which defaults to the bundled asset. Any exception while
     * loading it falls back to Typeface.DEFAULT.
     */
    public void initFont() {
        fontChangePrefs = getSharedPreferences("changeFontMsg", Activity.MODE_PRIVATE);
        fontFileName = fontChangePrefs.getString("changeFont", "FZLTXHK-GBK_YS.ttf");
        try {
            if (fontFileName.equals("FZLTXHK-GBK_YS.ttf")) {
                currentTypeface = Typeface.createFromAsset(instace.getAssets(), "fonts/" + fontFileName);
            } else {
                currentTypeface = Typeface.createFromFile(FileUtil.getFontDir() + fontFileName);
            }
        } catch (Exception e) {
            currentTypeface = Typeface.DEFAULT;
        }
    }

    /**
     * Asks only for the most recent task. The result is true only when that task's top activity
     * belongs to this package, and false when the list is empty.
     */
    public boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (tasks.size() > 0) {
            ComponentName topActivity = tasks.get(0).topActivity;
            String packageName = topActivity.getPackageName();
            if (!TextUtils.isEmpty(packageName) && packageName.equals(getPackageName())) {
                return true; // 本App中
            }
        }
        return false; // 已不在本App中
    }

    /**
     * Low memory ends the whole process at once rather than freeing caches.
     */
    @Override
    public void onLowMemory() {
        Process.killProcess(Process.myPid());
        super.onLowMemory();
    }

    /**
     * Finishes every tracked activity first, then kills the process.
     */
    public void killApp() {
        ActivityStack.getInstance().finishAllActivities();
        System.gc();
        Process.killProcess(Process.myPid());
    }

    /**
     * Registers the OkHttp-backed loader for Glide URLs when the manifest meta-data has no entry
     * for the Glide module key, or when the package lookup fails.
     */
    private void initGlide() {
        try {
            String key ;
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            key = appInfo.metaData.getString("com.galvovex.product.core.glide.MyGlideModule");
            if(key == null)
                Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(GlideOkHttpClientFactory.getOkHttpClient()));
        } catch (PackageManager.NameNotFoundException e) {
            Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(GlideOkHttpClientFactory.getOkHttpClient()));
        }
    }


    /**
     * The cache key is "login_siteID_" plus the site id; with siteId 1 it is "login_siteID_1". A
     * missing or whitespace-only entry gives null instead of an Account.
     */
    public Account getAccount() {
        String accountString = CacheManager.getInstance(instace).getString("login_" + "siteID" + "_" + ReaderApplication.siteId);
        Log.i(LOG_TAG, LOG_TAG+"-getAccountInfo-"+accountString);
        return accountString != null && !accountString.trim().equals("") ? Account.objectFromData(accountString) : null;
    }

    /**
     * 显示日间/夜间模式的遮罩
     * @param act 当前的activity
     * @param view 要显示的view
     */
    public void showNightOverlay(Activity act, View view) {
        // The overlay fills the screen, cannot take focus or touches and is translucent, so input
        // still reaches the activity beneath it.
        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        params.y = 10;

        try {
            // A failed add is only logged, and the night flag is still set below.
            wm.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is saved with commit, which writes synchronously before the method returns.
        isNight = true;
        getSharedPreferences("readerMsg", Context.MODE_PRIVATE).edit().putBoolean("isNight", isNight).commit();
    }

    /**
     * 取消日间/夜间模式 时的遮罩
     */
    public void hideNightOverlay(Activity act, View view) {
        WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);

        try {
            // A failed removal, for example when the view was never added, is ignored, and the day
            // state is still saved.
            wm.removeView(view);
        } catch (Exception e) {
        }

        isNight = false;
        getSharedPreferences("readerMsg", Context.MODE_PRIVATE).edit().putBoolean("isNight", isNight).commit();
    }

    @Override
    public void onTerminate() {
        // Releases the Sugar ORM context opened in onCreate.
        SugarContext.terminate();
        super.onTerminate();
    }
}
