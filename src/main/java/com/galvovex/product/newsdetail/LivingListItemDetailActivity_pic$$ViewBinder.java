/*
 * Binds the activity's layout views into its fields and sends clicks from six views to the
 * activity's single onClick handler; unbind clears those fields again. bind looks each id up in
 * source through the Finder, casts it to the field's type where that type is narrower than View,
 * and attaches a DebouncingOnClickListener that passes the clicked view on. bind must run before
 * the fields are read, and unbind only after the activity stops using them.
 */
package com.galvovex.product.newsdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivingListItemDetailActivity_pic$$ViewBinder<T extends LivingListItemDetailActivity_pic> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every view bound here must exist in the layout.
    target.mTablayout = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'"), R.id.tablayout, "field 'mTablayout'");
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.question_viewPager, "field 'mViewPager'"), R.id.question_viewPager, "field 'mViewPager'");
    // view is reused for each view that gets both a field and a click listener, so the listener
    // goes on the same object that was stored in the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = (RelativeLayout) finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = (ImageView) finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.switch_mode_btn, "field 'switchBtn' and method 'onClick'");
    target.switchBtn = (ImageView) finder.castView(view, R.id.switch_mode_btn, "field 'switchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // collectLayout, collectBtn and collectCancleBtn are declared as plain View, so they are
    // stored without castView.
    target.collectLayout = (View) finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'");
    view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noticeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.live_notic_layout, "field 'noticeLayout'"), R.id.live_notic_layout, "field 'noticeLayout'");
    target.noticeTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.live_notic_time, "field 'noticeTime'"), R.id.live_notic_time, "field 'noticeTime'");
    // The back view gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the click listeners stay
    // attached to the views themselves.
    target.mTablayout = null;
    target.mViewPager = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;
    target.switchBtn = null;
    target.collectLayout = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.noticeLayout = null;
    target.noticeTime = null;
  }
}
