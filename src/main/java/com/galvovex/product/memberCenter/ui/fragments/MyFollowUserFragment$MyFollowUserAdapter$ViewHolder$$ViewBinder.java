/*
 * Fills the four views of one user row in MyFollowUserFragment's list from the inflated row
 * layout. bind finds each required view by id and casts it into the holder's field: the name and
 * description text, the head image, and the follow button. unbind sets those four fields back to
 * null. The holder's constructor calls this through ButterKnife.bind once for each inflated row.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class MyFollowUserFragment$MyFollowUserAdapter$ViewHolder$$ViewBinder<T extends MyFollowUserFragment.MyFollowUserAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userlist_username, "field 'username'");
    target.username = finder.castView(view, R.id.userlist_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.userlist_userinfo, "field 'userInfo'");
    target.userInfo = finder.castView(view, R.id.userlist_userinfo, "field 'userInfo'");
    view = finder.findRequiredView(source, R.id.userlist_head, "field 'head'");
    target.head = finder.castView(view, R.id.userlist_head, "field 'head'");
    view = finder.findRequiredView(source, R.id.follow_btn, "field 'follow'");
    target.follow = finder.castView(view, R.id.follow_btn, "field 'follow'");
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.userInfo = null;
    target.head = null;
    target.follow = null;
  }
}
