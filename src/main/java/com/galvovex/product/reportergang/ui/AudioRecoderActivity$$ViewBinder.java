/*
 * Wires the recorder screen to an AudioRecoderActivity. bind finds each required view by id in the
 * source and fails if one is missing. It stores the record button and clock text in the target and
 * sends clicks on the record and title-bar back buttons to the target's handlers. unbind clears
 * only those two fields.
 */
package com.galvovex.product.reportergang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class AudioRecoderActivity$$ViewBinder<T extends AudioRecoderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.audio_btn, "field 'audioBtn' and method 'onClickAudioBtn'");
    target.audioBtn = finder.castView(view, R.id.audio_btn, "field 'audioBtn'");
    // The debouncing listener drops repeat clicks that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickAudioBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.clock_tv, "field 'clockTv'");
    target.clockTv = finder.castView(view, R.id.clock_tv, "field 'clockTv'");
    view = finder.findRequiredView(source, R.id.title_bar_back_btn, "method 'onClickBackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickBackBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.audioBtn = null;
    target.clockTv = null;
  }
}
