/*
 * Connects each field of the interaction row holder to its view. ButterKnife.bind(this, view) in
 * the holder's constructor leads to bind here. bind looks up every id in the row layout through
 * the finder, casts the view to the field's declared type and stores it on the holder. unbind
 * clears the same nine fields. bind must finish before the adapter reads any holder field.
 */
package com.dralelix.android.ycpai.adapter.reporter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

/**
 * EventInteractionListAdapter binding.
 *
 * @param <T> The view holder type
 */
public class EventInteractionListAdapter$ViewHolder$$ViewBinder<T extends EventInteractionListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how ids are resolved against source, which here is the inflated row view
     * passed to the holder's constructor.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is not in the
        // layout, so a layout missing any of these ids breaks here rather than later through a
        // null field.
        view = (View) finder.findRequiredView(source, R.id.view_interaction_list_item_line, "field 'viewInteractionListItemLine'");
        // The divider is kept as a plain View, so it needs no castView step.
        target.lineView = view;
        view = (View) finder.findRequiredView(source, R.id.iv_interaction_list_item_userHead, "field 'ivInteractionListItemUserhead'");
        // castView converts to the field's type and fails with the same description if the layout
        // holds a widget of another class.
        target.userHeadImage = (CircularImageView) finder.castView(view, R.id.iv_interaction_list_item_userHead, "field 'ivInteractionListItemUserhead'");
        view = (View) finder.findRequiredView(source, R.id.tv_interaction_list_item_tag, "field 'tvInteractionListItemTag'");
        target.tagText = (TextView) finder.castView(view, R.id.tv_interaction_list_item_tag, "field 'tvInteractionListItemTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_interaction_list_item_username, "field 'tvInteractionListItemUsername'");
        target.usernameText = (TextView) finder.castView(view, R.id.tv_interaction_list_item_username, "field 'tvInteractionListItemUsername'");
        view = (View) finder.findRequiredView(source, R.id.tv_interaction_list_item_time, "field 'tvInteractionListItemTime'");
        target.timeText = (TextView) finder.castView(view, R.id.tv_interaction_list_item_time, "field 'tvInteractionListItemTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_interaction_list_item_content, "field 'tvInteractionListItemContent'");
        target.contentText = (TextView) finder.castView(view, R.id.tv_interaction_list_item_content, "field 'tvInteractionListItemContent'");
        view = (View) finder.findRequiredView(source, R.id.gv_interaction_list_item_pic, "field 'gvInteractionListItemPic'");
        target.picGridView = (NoScrollGridView) finder.castView(view, R.id.gv_interaction_list_item_pic, "field 'gvInteractionListItemPic'");
        view = (View) finder.findRequiredView(source, R.id.rl_interaction_list_item_content, "field 'rlInteractionListItemContent'");
        target.contentLayout = (RelativeLayout) finder.castView(view, R.id.rl_interaction_list_item_content, "field 'rlInteractionListItemContent'");
        view = (View) finder.findRequiredView(source, R.id.rl_interaction_list_item, "field 'rlInteractionListItem'");
        target.itemLayout = (RelativeLayout) finder.castView(view, R.id.rl_interaction_list_item, "field 'rlInteractionListItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set, so the holder no longer refers to the row's views; it
        // must be bound again before use.
        target.lineView = null;
        target.userHeadImage = null;
        target.tagText = null;
        target.usernameText = null;
        target.timeText = null;
        target.contentText = null;
        target.picGridView = null;
        target.contentLayout = null;
        target.itemLayout = null;

    }
}
