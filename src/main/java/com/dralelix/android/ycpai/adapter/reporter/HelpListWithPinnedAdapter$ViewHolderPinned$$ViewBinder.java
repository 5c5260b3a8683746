/*
 * Connects the pinned-row holder of HelpListWithPinnedAdapter to its layout. bind finds the
 * required slideshow view by id and stores it in the holder's slideShowView field, and unbind sets
 * that field back to null.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HelpListWithPinnedAdapter$ViewHolderPinned$$ViewBinder<T extends HelpListWithPinnedAdapter.ViewHolderPinned> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slideShowView_pinned_list, "field 'slideShowViewHelpListPinned'");
    target.slideShowView = finder.castView(view, R.id.slideShowView_pinned_list, "field 'slideShowViewHelpListPinned'");
  }

  @Override public void unbind(T target) {
    target.slideShowView = null;
  }
}
