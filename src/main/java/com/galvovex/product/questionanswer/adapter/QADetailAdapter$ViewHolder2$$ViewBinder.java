/*
 * Fills and clears the view fields of QADetailAdapter's intro-row holder. bind looks up each view
 * by resource id inside the inflated row, casts it to the field's declared type and stores it on
 * the holder. unbind sets the same fields back to null. ButterKnife runs this class when
 * ViewHolder2's constructor calls ButterKnife.bind, so the fields assigned here must match the
 * @Bind fields declared there.
 */
package com.galvovex.product.questionanswer.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.ExpandableTextView;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TagTextView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

//    视图绑定方式
public class QADetailAdapter$ViewHolder2$$ViewBinder<T extends QADetailAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once for each inflated intro row, and source is that row's view. findRequiredView
     * throws if an id is missing from the row's layout, and castView throws if the found view is
     * not of the expected class. All sixteen ids below must therefore exist in the intro layout
     * with compatible view types.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        //target is holder2 in QADetailAdapter
        target.touxiangPersonalItem = (NewUIRoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.touxiang_personal_item, "field 'touxiangPersonalItem'"), R.id.touxiang_personal_item, "field 'touxiangPersonalItem'");
        // Each id is passed twice: once as the lookup key and once as context for a cast failure.
        // The quoted field description is used only in the error message.
        target.bigVPersonalItem = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.big_v_personal_item, "field 'bigVPersonalItem'"), R.id.big_v_personal_item, "field 'bigVPersonalItem'");
        target.touxiang = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.touxiang, "field 'touxiang'"), R.id.touxiang, "field 'touxiang'");
        target.tvNamePersonalItem = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.tv_name_personal_item, "field 'tvNamePersonalItem'"), R.id.tv_name_personal_item, "field 'tvNamePersonalItem'");
        target.tvShenfenPersonalItem = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'"), R.id.tv_shenfen_personal_item, "field 'tvShenfenPersonalItem'");
        target.tvPersonal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_personal, "field 'tvPersonal'"), R.id.tv_personal, "field 'tvPersonal'");
        target.tvCommentQa = (TypefaceTextViewInCircle) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_qa, "field 'tvCommentQa'"), R.id.tv_comment_qa, "field 'tvCommentQa'");
        target.tvAttention = (TagTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'"), R.id.tv_attention, "field 'tvAttention'");
        target.expandableText = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.expandable_text, "field 'expandableText'"), R.id.expandable_text, "field 'expandableText'");
        target.expandCollapse = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.expand_collapse, "field 'expandCollapse'"), R.id.expand_collapse, "field 'expandCollapse'");
        // expandTextView is the view the adapter writes the topic description into with setText.
        target.expandTextView = (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.expand_text_view, "field 'expandTextView'"), R.id.expand_text_view, "field 'expandTextView'");

        // The adapter fills askCount and anwserCount with numbers. questionUserDescribe, status
        // and titleQuestionAnswer are bound here but are not written to by the adapter.
        target.questionUserDescribe = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.question_user_describe, "field 'questionUserDescribe'"), R.id.question_user_describe, "field 'questionUserDescribe'");
        target.askCount = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.ask_count, "field 'askCount'"), R.id.ask_count, "field 'askCount'");
        target.anwserCount = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.anwser_count, "field 'anwserCount'"), R.id.anwser_count, "field 'anwserCount'");
        target.status = (TypefaceTextView) finder.castView((View) finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
        // The order of these lookups does not matter, because each is independent and reads only
        // the source view.
        target.titleQuestionAnswer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_question_answer, "field 'titleQuestionAnswer'"), R.id.title_question_answer, "field 'titleQuestionAnswer'");
    }

    /**
     * Clears every field that bind assigned, so the holder stops referencing the row's views. The
     * views themselves are not changed.
     */
    @Override
    public void unbind(T target) {
        // The sixteen assignments mirror the bind list one to one. A field added to bind but not
        // here would keep its view reference after unbinding.
        target.touxiangPersonalItem = null;
        target.bigVPersonalItem = null;
        target.touxiang = null;
        target.tvNamePersonalItem = null;
        target.tvShenfenPersonalItem = null;
        target.tvPersonal = null;
        target.tvCommentQa = null;
        target.tvAttention = null;
        target.expandableText = null;
        target.expandCollapse = null;
        target.expandTextView = null;
        target.questionUserDescribe = null;
        target.askCount = null;
        target.anwserCount = null;
        target.status = null;
        target.titleQuestionAnswer = null;
    }
}
