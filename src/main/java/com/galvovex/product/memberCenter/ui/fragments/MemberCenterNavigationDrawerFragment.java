/*
 * Navigation drawer for the home screen, showing the member's nickname and avatar, cached weather
 * and a list of columns that open on tap. HomeActivity must call setUp with its DrawerLayout
 * before the open, close or click handlers are used, since they go through the stored DrawerLayout
 * and HomeActivity. The inherited presenter fills the column list through onColumnsLoaded.
 * EventBus events refresh the account header, redraw the list and reapply the skin. The hosting
 * activity must implement NavigationDrawerCallbacks or onAttach throws.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.event.RefreshEvent;
import com.galvovex.product.home.ui.adapter.ColumnItemAdapter;
import com.galvovex.product.memberCenter.adapter.DrawerColumnAdapter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.SkinUtil;
import com.galvovex.product.view.NewUIRoundImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberCenterNavigationDrawerFragment extends MemberCenterBaseFragment {

    /**
     * Set in onAttach only to check the host's type, and cleared in onDetach.
     */
    private NavigationDrawerCallbacks callbacks;
    private ActionBarDrawerToggle drawerToggle;

    @Bind(R.id.list_left_drawer)
    ListView listLeftDrawer;
    @Bind(R.id.draw_top)
    LinearLayout draw_top;
    @Bind(R.id.drawer_weather)
    LinearLayout draw_weather;
    @Bind(R.id.pg_left_drawer)
    View mProgressBar;
    @Bind(R.id.login_head_left)
    NewUIRoundImageView loginHeadLeft;//头像
    @Bind(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @Bind(R.id.left_weather_text)
    TextView weatherText;
    @Bind(R.id.left_weather_city)
    TextView weatherCity;
    @Bind(R.id.left_weather_icon)
    ImageView weatherIcon;

    ColumnItemAdapter drawerAdapter;

    /**
     * Read into drawerLearned in onCreate, with false when never stored.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Bundle key for selectedPosition: onSaveInstanceState writes it and onCreate reads it back
     * and sets restored.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    private int selectedPosition = 0;
    private boolean restored;
    private boolean drawerLearned;
    private View drawerView;
    private DrawerLayout drawerLayout;
    HomeActivity homeActivity;
    /**
     * Opened in onCreate from the "weatherSp" file; initViewsAndEvents reads city, temperature,
     * weather, isDay and icon from it, so onCreate must run first.
     */
    private SharedPreferences weatherPrefs;

    @Override
    protected void onFirstUserVisible() {
        // The base call registers on EventBus and starts the presenter; the header is then filled
        // from getAccount right away, without waiting for an event.
        super.onFirstUserVisible();
        showAccount(getAccount());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLearned = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            restored = true;
        }
        // Uses the application context, so the preferences object does not hold the activity.
        weatherPrefs = getActivity().getApplicationContext().getSharedPreferences(
                "weatherSp", Context.MODE_PRIVATE);

    }

    @OnClick({R.id.login_head_left, R.id.title_nickname_left})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Both the avatar and the nickname lead to the same place: PersonalInfoActivity when
        // logged in, otherwise NewLoginActivity.
        switch (view.getId()) {
            case R.id.login_head_left:
            case R.id.title_nickname_left:
            if (app.isLoggedIn) {
                intent.setClass(homeActivity, PersonalInfoActivity.class);
            } else {
                intent.setClass(homeActivity, NewLoginActivity.class);
            }
            homeActivity.startActivity(intent);
            break;
            default:
                break;
        }

    }

    /**
     * HomeActivity hands over its DrawerLayout once the views exist; this fragment's own view is
     * the drawer it opens and closes.
     */
    public void setUp(DrawerLayout drawerLayout, HomeActivity homeActivity) {
        this.drawerLayout = drawerLayout;
        // Falls back to the view with id navigation_drawer inside the DrawerLayout when this
        // fragment's view has not been created yet.
        this.drawerView = getView() != null ? getView() : drawerLayout.findViewById(R.id.navigation_drawer);
        this.homeActivity = homeActivity;
    }

    /**
     * @return 侧边栏是否显示中.
     */
    public boolean isDrawerOpen() {
        // False until setUp has supplied a DrawerLayout.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    /**
     * 打开侧边栏.
     */
    public void openDrawer() {
        if (!isDrawerOpen()) {
            drawerLayout.openDrawer(drawerView);
        }
    }

    /**
     * 关闭侧边栏.
     */
    public void closeDrawer() {
        if (isDrawerOpen()) {
            drawerLayout.closeDrawer(drawerView);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrown with a message that names the interface the host must implement.
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.drawer_home;
    }

    @Override
    protected void initViewsAndEvents() {
        // A fresh list is handed to DrawerColumnAdapter, so later updates must refill this
        // instance rather than replace it.
        columns = new ArrayList<>();
        drawerAdapter = new DrawerColumnAdapter(context, columns);
        listLeftDrawer.setAdapter(drawerAdapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A position outside columns, or any error while opening, is logged instead of
                    // crashing the click.
                    Column column = columns.get(position);
                    openColumn(column);
                } catch (Exception e) {
                    Log.e(mTag, e.toString());
                }
            }
        });
        // Cached weather is used only when a non-blank city is stored; otherwise the city comes
        // from ReaderApplication.savedCity and a fixed unknown-weather text is shown.
        if (!StringUtils.isBlank(weatherPrefs.getString("city", ""))) {
            weatherCity.setText(weatherPrefs.getString("city", ""));
            // Joins the stored temperature, the degree sign and the weather text; e.g. "25" and
            // "Sunny" give "25℃ Sunny".
            weatherText.setText(weatherPrefs.getString("temperature", "") + "℃" + " " + weatherPrefs.getString("weather", ""));
            // The icon URL depends on the stored isDay flag, which defaults to true, and the icon
            // name; a null or empty URL leaves weatherIcon unchanged.
            String iconUrl = DensityUtil.getWeatherIcon(getContext(), weatherPrefs.getBoolean("isDay", true), weatherPrefs.getString("icon", ""));
            if (iconUrl == null || iconUrl.equals("")) {
            } else {
                Glide.with(getContext()).load(iconUrl).asBitmap().fitCenter().into(weatherIcon);
            }
            weatherCity.setText(weatherPrefs.getString("city", ""));
        } else {

            weatherCity.setText(ReaderApplication.savedCity);
            weatherText.setText("  未知天气");

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null)
            drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onColumnsLoaded(ArrayList<Column> columns) {
        // The base call already clears and refills columns; repeating it here leaves the same
        // contents, and then the adapter is told to redraw.
        super.onColumnsLoaded(columns);
        if (this.columns != null) {
            this.columns.clear();
            this.columns.addAll(columns);
            drawerAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void showAccount(Account account) {
        // Without an account or a member, the else branch shows the fixed login prompt and the
        // default head icon.
        if (account != null && account.getMember() != null) {
            titleNicknameLeft.setText(account.getMember().getNickname());
            if (loginHeadLeft != null) {
                // In noImageMode the avatar URL loads only when imageLoadAllowed is set, otherwise
                // the default head shows; outside it the URL loads unless blank. Glide shows the
                // default head as a placeholder while loading.
                if (app.dataManager.noImageMode) {
                    if (app.dataManager.imageLoadAllowed)
                        Glide.with(homeActivity).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.me_icon_head).into(loginHeadLeft);
                    else {
                        int head = -1;
                        head = R.drawable.me_icon_head;
                        loginHeadLeft.setImageResource(head);
                    }
                } else {
                    int head = -1;
                    String pic = account.getMember().getHead();
                    if (!StringUtils.isBlank(pic)) {
                        Glide.with(context).load(pic).asBitmap().placeholder(R.drawable.me_icon_head).into(loginHeadLeft);
                    } else {
                        head = R.drawable.me_icon_head;
                        loginHeadLeft.setImageResource(head);
                    }
                }


            }
        } else {
            titleNicknameLeft.setText("立即登录");
            if (loginHeadLeft != null) {
                int head = -1;
                head = R.drawable.me_icon_head;
                loginHeadLeft.setImageResource(head);
            }
        }
    }

    @Override
    public void onAccountMessage(String msg) {

    }

    @Override
    public void showLoading() {
        // Loading swaps the column list for the progress view, and hideLoading swaps them back.
        mProgressBar.setVisibility(View.VISIBLE);
        listLeftDrawer.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        listLeftDrawer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
    }

    @Subscribe
    public void refreshRedDoc(MemberEvent.RedDocEvent redDoc) {
        // Only redraws the list, so the adapter can pick up the changed state behind a
        // RedDocEvent.
        drawerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(RefreshEvent refreshType) {
        // Only type 2 is handled: it redraws the list and reapplies the skin and the app typeface
        // to the header and weather blocks.
        if (refreshType.type == 2) {
            if (drawerAdapter != null)
                drawerAdapter.notifyDataSetChanged();
            if (draw_top != null)
                SkinUtil.applySkin(context, draw_top, app.getTypeface());
            if (draw_weather != null)
                SkinUtil.applySkin(context, draw_weather, app.getTypeface());


        }
    }

    /**
     * Being sticky, this handler also receives the last posted LoginInfoEvent at registration, so
     * the header is right even when login happened before the drawer registered. The base class's
     * onUserChange subscribes to the same event type, so one post can run showAccount twice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MemberEvent.LoginInfoEvent event) {
        if (event != null && event.account != null)
            showAccount(event.account);
    }

    /**
     * Empty; onAttach only requires that the host activity implement it.
     */
    public static interface NavigationDrawerCallbacks {
    }
}
