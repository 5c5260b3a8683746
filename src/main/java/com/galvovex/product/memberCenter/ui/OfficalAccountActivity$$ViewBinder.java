/*
 * Wires the activity's layout views into its fields and its click handling. bind looks up each
 * view by resource id through the Finder, casts it to the field's declared type and stores it on
 * the target. The back, add and cancel views also get click listeners that all forward to the
 * target's single onClick, which tells them apart by view id. unbind clears the same fifteen
 * fields, so the activity stops holding the views.
 */
package com.galvovex.product.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.view.SelfadaptionImageView;

/**
 * Generic over the activity and its subclasses; it assigns the target's fields directly, which is
 * why those fields cannot be private.
 */
public class OfficalAccountActivity$$ViewBinder<T extends OfficalAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the three views that need both a field and a listener, so each of those views
        // is looked up only once.
        View view;
        view = (View) finder.findRequiredView(source, R.id.mydynamic_back, "field 'backBtn' and method 'onClick'");
        // backBtn is declared as a plain View, so it is stored without a castView step.
        target.backBtn = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession and
        // passes the rest to doClick; all three listeners here route to the same onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        // castView checks the found view against the field's type and reports the id and field
        // description on a mismatch.
        target.headBgView = (SelfadaptionImageView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_bg, "field 'headBgView'"), R.id.mydynamic_bg, "field 'headBgView'");
        target.userPhotoView = (NewUIRoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_user_photo, "field 'userPhotoView'"), R.id.mydynamic_user_photo, "field 'userPhotoView'");
        target.vipView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_user_photo_v, "field 'vipView'"), R.id.mydynamic_user_photo_v, "field 'vipView'");
        target.userNameText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_user_name, "field 'userNameText'"), R.id.mydynamic_user_name, "field 'userNameText'");
        target.requestInfoText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_user_request_info, "field 'requestInfoText'"), R.id.mydynamic_user_request_info, "field 'requestInfoText'");
        target.userAbstractText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_user_abstract, "field 'userAbstractText'"), R.id.mydynamic_user_abstract, "field 'userAbstractText'");
        target.focusCountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_focus, "field 'focusCountText'"), R.id.mydynamic_focus, "field 'focusCountText'");
        target.fansCountText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_fans, "field 'fansCountText'"), R.id.mydynamic_fans, "field 'fansCountText'");
        target.followLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_follow_layout, "field 'followLayout'"), R.id.mydynamic_follow_layout, "field 'followLayout'");
        view = (View) finder.findRequiredView(source, R.id.mydynamic_add, "field 'addView' and method 'onClick'");
        // The view fetched once above is both cast into the field and given the listener below.
        target.addView = (ImageView) finder.castView(view, R.id.mydynamic_add, "field 'addView'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = (View) finder.findRequiredView(source, R.id.mydynamic_cancel, "field 'cancelView' and method 'onClick'");
        target.cancelView = (ImageView) finder.castView(view, R.id.mydynamic_cancel, "field 'cancelView'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        // The three tip images are bound only as fields; the activity decides which one shows
        // after the profile loads.
        target.qatipsImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_qatips, "field 'qatipsImageView'"), R.id.mydynamic_qatips, "field 'qatipsImageView'");
        target.tipofftipsImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_tipofftips, "field 'tipofftipsImageView'"), R.id.mydynamic_tipofftips, "field 'tipofftipsImageView'");
        target.officaltipsImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_officaltips, "field 'officaltipsImageView'"), R.id.mydynamic_officaltips, "field 'officaltipsImageView'");
    }

    @Override
    public void unbind(T target) {
        target.backBtn = null;
        target.headBgView = null;
        target.userPhotoView = null;
        target.vipView = null;
        target.userNameText = null;
        target.requestInfoText = null;
        target.userAbstractText = null;
        target.focusCountText = null;
        target.fansCountText = null;
        target.followLayout = null;
        target.addView = null;
        target.cancelView = null;
        target.qatipsImageView = null;
        target.tipofftipsImageView = null;
        target.officaltipsImageView = null;
    }
}
