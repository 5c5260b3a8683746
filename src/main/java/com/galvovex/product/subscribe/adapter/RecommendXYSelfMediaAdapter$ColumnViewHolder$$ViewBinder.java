/*
 * Binds the eight row views of a recommendation item into a ColumnViewHolder's fields and clears
 * them again. bind looks up each id in the source with findRequiredView, which throws when the id
 * is absent and names the field in the message. castView then converts the view to the field's
 * declared type. unbind sets every field back to null, so the holder no longer refers to the row's
 * views.
 */
package com.galvovex.product.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;

public class RecommendXYSelfMediaAdapter$ColumnViewHolder$$ViewBinder<T extends RecommendXYSelfMediaAdapter.ColumnViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.userImageView = finder.castView((View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_image, "field 'userImageView'"), R.id.recommend_xyselfmedia_item_image, "field 'userImageView'");
        target.flagView = finder.castView((View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_flag, "field 'flagView'"), R.id.recommend_xyselfmedia_item_flag, "field 'flagView'");
        target.userNameView = finder.castView((View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_title, "field 'userNameView'"), R.id.recommend_xyselfmedia_item_title, "field 'userNameView'");
        target.userInfoView = finder.castView((View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_info, "field 'userInfoView'"), R.id.recommend_xyselfmedia_item_info, "field 'userInfoView'");
        // layout and layout_More are declared as plain View, so a cast is enough and castView
        // isn't needed.
        target.layout = (View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_layout, "field 'layout'");
        target.layout_More = (View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_more, "field 'layout_More'");
        target.add = finder.castView((View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_add, "field 'add'"), R.id.recommend_xyselfmedia_item_add, "field 'add'");
        target.cancle = finder.castView((View) finder.findRequiredView(source, R.id.recommend_xyselfmedia_item_cancel, "field 'cancle'"), R.id.recommend_xyselfmedia_item_cancel, "field 'cancle'");
    }

    @Override
    public void unbind(T target) {
        target.userImageView = null;
        target.flagView = null;
        target.userNameView = null;
        target.userInfoView = null;
        target.layout = null;
        target.layout_More = null;
        target.add = null;
        target.cancle = null;
    }
}
