/*
 * Binds and clears the view fields of a ReportTopicItemHolderView for one answer row. bind looks
 * up each id under source through the ButterKnife Finder, casts the view to the field's declared
 * type and stores it on the holder. unbind sets the same nineteen fields to null. The holder's
 * constructor reaches this class through ButterKnife.bind, so bind runs before the adapter reads
 * any field. The fields handled here must stay in step with the holder's @Bind declarations.
 */
package com.galvovex.product.reportergang.adapter;

import butterknife.ButterKnife;

import com.galvovex.product.R;

/**
 * The bound on T lets this binder serve the holder or any subclass of it. Only fields declared on
 * ReportTopicItemHolderView are written.
 */
public class ReporterTopicDetailListAdapter$ReportTopicItemHolderView$$ViewBinder<T extends ReporterTopicDetailListAdapter.ReportTopicItemHolderView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        // If the id is missing under source, findRequiredView fails with an error that quotes the
        // given field description. castView fails the same way when the found view is not the
        // field's type. A row layout that lacks any of these ids therefore stops the holder from
        // being built, rather than leaving a null field.
        t.headerView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_head, "field 'headerView'"), R.id.reportertopic_list_item_head, "field 'headerView'");
        t.flagA = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_image_a, "field 'flagA'"), R.id.reportertopic_list_item_image_a, "field 'flagA'");
        t.flagV = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_image_v, "field 'flagV'"), R.id.reportertopic_list_item_image_v, "field 'flagV'");
        t.userNameView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_name, "field 'userNameView'"), R.id.reportertopic_list_item_name, "field 'userNameView'");
        t.timeView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_time, "field 'timeView'"), R.id.reportertopic_list_item_time, "field 'timeView'");
        t.priseLayout = finder.castView(finder.findRequiredView(source, R.id.reportertopic_prise_layout, "field 'priseLayout'"), R.id.reportertopic_prise_layout, "field 'priseLayout'");
        t.greatImageView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_great_image, "field 'greatImageView'"), R.id.reportertopic_great_image, "field 'greatImageView'");
        t.greatCancleImageView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_great_cancle_image, "field 'greatCancleImageView'"), R.id.reportertopic_great_cancle_image, "field 'greatCancleImageView'");
        t.commentLayout = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_comment, "field 'commentLayout'"), R.id.reportertopic_list_item_comment, "field 'commentLayout'");
        t.contentView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_content, "field 'contentView'"), R.id.reportertopic_list_item_content, "field 'contentView'");
        t.imagesLayout = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_images, "field 'imagesLayout'"), R.id.reportertopic_list_item_images, "field 'imagesLayout'");
        t.imageView1 = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_iv1, "field 'imageView1'"), R.id.reportertopic_list_item_iv1, "field 'imageView1'");
        t.imageView2 = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_iv2, "field 'imageView2'"), R.id.reportertopic_list_item_iv2, "field 'imageView2'");
        t.imageView3 = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_iv3, "field 'imageView3'"), R.id.reportertopic_list_item_iv3, "field 'imageView3'");
        t.imageCountView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_image_count, "field 'imageCountView'"), R.id.reportertopic_list_item_image_count, "field 'imageCountView'");
        // The field named layout is the frame that holds both the single picture and the video
        // player. The adapter toggles it for attachment types 1 and 2.
        t.layout = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_video, "field 'layout'"), R.id.reportertopic_list_item_video, "field 'layout'");
        t.imageView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_videoimage, "field 'imageView'"), R.id.reportertopic_list_item_videoimage, "field 'imageView'");
        // jcVideoView is required because the adapter calls release on it every time an item row
        // is reused.
        t.jcVideoView = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_jcvideo_view, "field 'jcVideoView'"), R.id.reportertopic_list_item_jcvideo_view, "field 'jcVideoView'");
        // The audio row container. The adapter attaches the play or stop tap handler to it.
        t.yinpinLayout = finder.castView(finder.findRequiredView(source, R.id.reportertopic_list_item_audio_layout, "field 'yinpinLayout'"), R.id.reportertopic_list_item_audio_layout, "field 'yinpinLayout'");
    }

    /**
     * Nulling each field drops the holder's references to the row's views. Any field read on the
     * holder after unbind gets null.
     */
    @Override
    public void unbind(T t) {
        t.headerView = null;
        t.flagA = null;
        t.flagV = null;
        t.userNameView = null;
        t.timeView = null;
        t.priseLayout = null;
        t.greatImageView = null;
        t.greatCancleImageView = null;
        t.commentLayout = null;
        t.contentView = null;
        t.imagesLayout = null;
        t.imageView1 = null;
        t.imageView2 = null;
        t.imageView3 = null;
        t.imageCountView = null;
        t.layout = null;
        t.imageView = null;
        t.jcVideoView = null;
        t.yinpinLayout = null;
    }
}
