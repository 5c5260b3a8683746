/*
 * Wires the views of SettingActivity's layout to that activity's fields and clears them again,
 * following ButterKnife's view-binder contract. bind looks each id up in the given source and
 * casts the view to the field's type. unbind nulls the same seventeen fields, so the activity
 * stops holding its views. bind has to run before any code reads these fields, and after unbind
 * every one of them is null.
 */
package com.dralelix.android.ycpai.activity.setting;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with an error quoting the given description if the id is absent
     * from source, so all seventeen views must exist in the inflated layout. castView then casts
     * to the declared field type, so an id that points to a view of another class also fails here.
     * The quoted description is only error text and need not spell the field name, as with
     * tv_cleanCache going to tvCleanCache.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivLeft = finder.castView(finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'"), R.id.iv_left, "field 'ivLeft'");
        target.tvLeft = finder.castView(finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"), R.id.tv_left, "field 'tvLeft'");
        target.pbLeft = finder.castView(finder.findRequiredView(source, R.id.pb_left, "field 'pbLeft'"), R.id.pb_left, "field 'pbLeft'");
        target.tvMainTitle = finder.castView(finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'"), R.id.tv_main_title, "field 'tvMainTitle'");
        target.ivRight = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"), R.id.iv_right, "field 'ivRight'");
        target.tvUpdateUsername = finder.castView(finder.findRequiredView(source, R.id.tv_update_username, "field 'tvUpdateUsername'"), R.id.tv_update_username, "field 'tvUpdateUsername'");
        target.tvBindPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.tv_bind_phoneNumber, "field 'tvBindphonenumber'"), R.id.tv_bind_phoneNumber, "field 'tvBindphonenumber'");
        target.tvUpdatePassword = finder.castView(finder.findRequiredView(source, R.id.tv_update_password, "field 'tvUpdatePassword'"), R.id.tv_update_password, "field 'tvUpdatePassword'");
        target.tvCleanCache = finder.castView(finder.findRequiredView(source, R.id.tv_cleanCache, "field 'tvClearcache'"), R.id.tv_cleanCache, "field 'tvClearcache'");
        target.tvActivity = finder.castView(finder.findRequiredView(source, R.id.tv_activity, "field 'tvActivity'"), R.id.tv_activity, "field 'tvActivity'");
        target.tvUpdate = finder.castView(finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'"), R.id.tv_update, "field 'tvUpdate'");
        target.tvAbout = finder.castView(finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'"), R.id.tv_about, "field 'tvAbout'");
        target.tvExit = finder.castView(finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit'"), R.id.tv_exit, "field 'tvExit'");
        target.rlExit = finder.castView(finder.findRequiredView(source, R.id.rl_exit, "field 'rlExit'"), R.id.rl_exit, "field 'rlExit'");

        // These three container views are bound after the title bar and menu rows. Each lookup is
        // independent of the others, so their order does not matter.
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.sv_setting, "field 'svSetting'"), R.id.sv_setting, "field 'svSetting'");
        target.rlSettingRoot = finder.castView(finder.findRequiredView(source, R.id.rl_setting_root, "field 'rlSettingRoot'"), R.id.rl_setting_root, "field 'rlSettingRoot'");
        target.rlSettingTop = finder.castView(finder.findRequiredView(source, R.id.rl_setting_top, "field 'rlSettingTop'"), R.id.rl_setting_top, "field 'rlSettingTop'");
    }

    /**
     * Clears exactly the fields bind set, in the same order. A view read after unbind therefore
     * shows up as a null reference.
     */
    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvLeft = null;
        target.pbLeft = null;
        target.tvMainTitle = null;
        target.ivRight = null;
        target.tvUpdateUsername = null;
        target.tvBindPhoneNumber = null;
        target.tvUpdatePassword = null;
        target.tvCleanCache = null;
        target.tvActivity = null;
        target.tvUpdate = null;
        target.tvAbout = null;
        target.tvExit = null;
        target.rlExit = null;

        target.scrollView = null;
        target.rlSettingRoot = null;
        target.rlSettingTop = null;
    }
}
