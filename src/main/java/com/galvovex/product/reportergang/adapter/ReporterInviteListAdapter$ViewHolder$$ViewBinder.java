/*
 * Fills the five view fields of ReporterInviteListAdapter.ViewHolder from a row layout and clears
 * them again, following ButterKnife's ViewBinder contract, which ButterKnife.bind calls into.
 */
package com.galvovex.product.reportergang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ReporterInviteListAdapter$ViewHolder$$ViewBinder<T extends ReporterInviteListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
      /**
       * Each id is looked up with findRequiredView, which fails when the layout lacks that id, and
       * the quoted text names the field in that failure. castView then converts the found view to
       * the field's declared type.
       */
      @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.reporter_invite_item_username, "field 'username'");
        target.username = finder.castView(view, R.id.reporter_invite_item_username, "field 'username'");
        view = finder.findRequiredView(source, R.id.reporter_invite_item_userinfo, "field 'userInfo'");
        target.userInfo = finder.castView(view, R.id.reporter_invite_item_userinfo, "field 'userInfo'");
        view = finder.findRequiredView(source, R.id.reporter_invite_item_head, "field 'head'");
        target.head = finder.castView(view, R.id.reporter_invite_item_head, "field 'head'");
        view = finder.findRequiredView(source, R.id.reporter_invite_item_add, "field 'add'");
        target.add = finder.castView(view, R.id.reporter_invite_item_add, "field 'add'");
        view = finder.findRequiredView(source, R.id.reporter_invite_item_cancle, "field 'cancle'");
        target.cancle = finder.castView(view, R.id.reporter_invite_item_cancle, "field 'cancle'");
      }

      /**
       * Nulls every field so the holder no longer keeps the row's views.
       */
      @Override public void unbind(T target) {
        target.username = null;
        target.userInfo = null;
        target.head = null;
        target.add = null;
        target.cancle = null;
      }
    }
