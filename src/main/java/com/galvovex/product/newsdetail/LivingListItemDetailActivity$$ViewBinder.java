/*
 * Copies the views of the inflated screen into the fields of LivingListItemDetailActivity and
 * routes their taps to the activity's single onClick method. bind does one lookup per field: the
 * Finder finds the view by id in source, castView checks it against the field's declared type, and
 * ids that also name 'onClick' get a DebouncingOnClickListener that forwards the tapped view.
 * unbind clears the same fields, so the activity's views are only usable between the two calls.
 * The quoted strings are the text ButterKnife reports when a required id is missing or has the
 * wrong class.
 */
package com.galvovex.product.newsdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.pili.pldroid.player.widget.PLVideoView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over the activity type, so a subclass of the activity can use the same binder. It writes
 * the target's package-private fields directly, so by Java access rules it must stay in the
 * activity's package.
 */
public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds all 35 fields in a fixed order. A missing required view throws at that point, and the
   * fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures the final target, not this
    // variable, so reassigning it later does not change where earlier clicks go.
    View view;
    // The id must exist in source because this lookup is required. If it does not, the text naming
    // the field and method appears in the error.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    // castView checks the found view against the field type, here Button, and reports the field by
    // name if the class differs.
    target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so two quick taps run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to the same onClick, which branches on the view id. A
        // newly clickable id therefore also needs a case there.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_info, "field 'seeListItemDetailBtnInfo' and method 'onClick'");
    target.seeListItemDetailBtnInfo = finder.castView(view, R.id.see_list_item_detail_btn_info, "field 'seeListItemDetailBtnInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The tab strip and the pager are bound without listeners; the activity links them itself in
    // initTabIndicator.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.question_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.question_viewPager, "field 'mViewPager'");
    // Back, comment and share follow the same pattern. The comment entry is a RelativeLayout and
    // share is an ImageView, and castView must match those field types.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // switch_mode_btn collapses or expands the video area in the activity. It is a different view
    // from palyer_switchmode_button further down.
    view = finder.findRequiredView(source, R.id.switch_mode_btn, "field 'switchBtn' and method 'onClick'");
    target.switchBtn = finder.castView(view, R.id.switch_mode_btn, "field 'switchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // playback_tag, collectLayout and the two collect buttons are declared as plain View in the
    // activity, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.playback_tag, "field 'playback_tag'");
    target.playback_tag = view;
    view = finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'");
    target.collectLayout = view;
    // The collect and cancel-collect buttons reach the same onClick branch; the activity shows one
    // and hides the other.
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The picture header, the not-started notice and its time text are bound without listeners.
    view = finder.findRequiredView(source, R.id.live_pic_layout, "field 'picAbsLayout'");
    target.picAbsLayout = finder.castView(view, R.id.live_pic_layout, "field 'picAbsLayout'");
    view = finder.findRequiredView(source, R.id.live_notic_layout, "field 'noticeLayout'");
    target.noticeLayout = finder.castView(view, R.id.live_notic_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.live_notic_time, "field 'noticeTime'");
    target.noticeTime = finder.castView(view, R.id.live_notic_time, "field 'noticeTime'");
    // The whole video frame is clickable; in the activity a tap on it can show or hide the
    // player's control bar.
    view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onClick'");
    target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The player widget itself; castView must succeed against PLVideoView or binding stops here.
    view = finder.findRequiredView(source, R.id.PLVideoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.PLVideoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.player_bottombar, "field 'playCtrlLayout'");
    target.playCtrlLayout = finder.castView(view, R.id.player_bottombar, "field 'playCtrlLayout'");
    // Play, full-screen and close are the buttons of the player's bottom bar, all handled in the
    // activity's onClick.
    view = finder.findRequiredView(source, R.id.player_button_play, "field 'playBtn' and method 'onClick'");
    target.playBtn = finder.castView(view, R.id.player_button_play, "field 'playBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.player_button_fullScreen, "field 'fullScreenBtn' and method 'onClick'");
    target.fullScreenBtn = finder.castView(view, R.id.player_button_fullScreen, "field 'fullScreenBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.player_icon_close_bottom, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = finder.castView(view, R.id.player_icon_close_bottom, "field 'closeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The seek bar and the buffering progress bar are bound but get no listeners here.
    view = finder.findRequiredView(source, R.id.player_seekbar_process, "field 'playSeekBar'");
    target.playSeekBar = finder.castView(view, R.id.player_seekbar_process, "field 'playSeekBar'");
    view = finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.md_pro_living_progressbar, "field 'progressBar'");
    // In the activity this button starts playback of the current stream, unlike switch_mode_btn.
    view = finder.findRequiredView(source, R.id.palyer_switchmode_button, "field 'switchmodeBtn' and method 'onClick'");
    target.switchmodeBtn = finder.castView(view, R.id.palyer_switchmode_button, "field 'switchmodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'");
    target.liveTitle = finder.castView(view, R.id.live_title, "field 'liveTitle'");
    view = finder.findRequiredView(source, R.id.live_take_num, "field 'liveTakeNum'");
    target.liveTakeNum = finder.castView(view, R.id.live_take_num, "field 'liveTakeNum'");
    // The line container and its four line buttons come next. The activity picks stream entry 0 to
    // 3 by which button was tapped.
    view = finder.findRequiredView(source, R.id.line_Layout, "field 'lineLayout'");
    target.lineLayout = finder.castView(view, R.id.line_Layout, "field 'lineLayout'");
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne' and method 'onClick'");
    target.lineOne = finder.castView(view, R.id.line_one, "field 'lineOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo' and method 'onClick'");
    target.lineTwo = finder.castView(view, R.id.line_two, "field 'lineTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.line_three, "field 'lineThree' and method 'onClick'");
    target.lineThree = finder.castView(view, R.id.line_three, "field 'lineThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.line_four, "field 'lineFour' and method 'onClick'");
    target.lineFour = finder.castView(view, R.id.line_four, "field 'lineFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The resume-play prompt layout forwards taps to onClick. The button inside it, btn_is_play,
    // bound next, gets no listener here; the activity's setupPlayerListeners wires it instead.
    view = finder.findRequiredView(source, R.id.is_play_layout, "field 'isContinuePlayLayout' and method 'onClick'");
    target.isContinuePlayLayout = finder.castView(view, R.id.is_play_layout, "field 'isContinuePlayLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_is_play, "field 'goOnPlay'");
    target.goOnPlay = finder.castView(view, R.id.btn_is_play, "field 'goOnPlay'");
    // Status text over the video, filled and shown by the activity's showLiveStatus.
    view = finder.findRequiredView(source, R.id.live_staus, "field 'liveStatus'");
    target.liveStatus = finder.castView(view, R.id.live_staus, "field 'liveStatus'");
  }

  /**
   * Nulls every field bind assigned, so the activity no longer holds the views. Listeners already
   * set on the views are not removed.
   */
  @Override
  public void unbind(T target) {
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemDetailBtnInfo = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;
    target.switchBtn = null;
    target.playback_tag = null;
    target.collectLayout = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.picAbsLayout = null;
    target.noticeLayout = null;
    target.noticeTime = null;
    target.videoLayout = null;
    target.mVideoView = null;
    target.playCtrlLayout = null;
    target.playBtn = null;
    target.fullScreenBtn = null;
    target.closeBtn = null;
    target.playSeekBar = null;
    target.progressBar = null;
    target.switchmodeBtn = null;
    target.liveTitle = null;
    target.liveTakeNum = null;
    target.lineLayout = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFour = null;
    target.isContinuePlayLayout = null;
    target.goOnPlay = null;
    target.liveStatus = null;
  }
}
