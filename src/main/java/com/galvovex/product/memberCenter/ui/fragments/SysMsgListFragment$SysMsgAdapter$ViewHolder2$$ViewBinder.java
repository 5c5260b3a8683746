/*
 * Fills the twenty-two view fields of SysMsgAdapter.ViewHolder2 from an answer row and clears them
 * on unbind. It is reached through ButterKnife.bind in the holder constructor, which finds it by
 * name and passes the inflated row as source. getView therefore sees populated fields as soon as
 * the holder is built. Lookups go by resource id within that row, and castView then narrows each
 * view to its field type.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceTextView;

public class SysMsgListFragment$SysMsgAdapter$ViewHolder2$$ViewBinder<T extends SysMsgListFragment.SysMsgAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  /**
   * If a required id is missing from the row, or its view cannot be cast to the field type,
   * binding stops with an error naming the field. question_myanswer_list_item, the layout getView
   * inflates for this holder, must therefore provide every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // topBg and qSplit are declared as View, so the result of findRequiredView needs no cast.
    target.topBg = finder.findRequiredView(source, R.id.top_bg, "field 'topBg'");
    target.questionTitle = finder.castView((View) finder.findRequiredView(source, R.id.question_title, "field 'questionTitle'"), R.id.question_title, "field 'questionTitle'");
    target.qUserPhoto = finder.castView((View) finder.findRequiredView(source, R.id.q_user_photo, "field 'qUserPhoto'"), R.id.q_user_photo, "field 'qUserPhoto'");
    target.qUserName = finder.castView((View) finder.findRequiredView(source, R.id.q_user_name, "field 'qUserName'"), R.id.q_user_name, "field 'qUserName'");
    target.qUserTime = finder.castView((View) finder.findRequiredView(source, R.id.q_user_time, "field 'qUserTime'"), R.id.q_user_time, "field 'qUserTime'");
    target.qUserTitle = finder.castView((View) finder.findRequiredView(source, R.id.q_user_title, "field 'qUserTitle'"), R.id.q_user_title, "field 'qUserTitle'");
    target.qSplit = finder.findRequiredView(source, R.id.q_split, "field 'qSplit'");
    // Unlike ViewHolder1, which uses a_user_photo_, this holder looks up the answerer photo under
    // a_user_photo. getView loads the user icon into it for raw message type 4.
    target.aUserPhoto = finder.castView((View) finder.findRequiredView(source, R.id.a_user_photo, "field 'aUserPhoto'"), R.id.a_user_photo, "field 'aUserPhoto'");
    target.aUserName = finder.castView((View) finder.findRequiredView(source, R.id.a_user_name, "field 'aUserName'"), R.id.a_user_name, "field 'aUserName'");
    target.aUserShenfen = finder.castView((View) finder.findRequiredView(source, R.id.a_user_shenfen, "field 'aUserShenfen'"), R.id.a_user_shenfen, "field 'aUserShenfen'");
    target.answerLine = finder.castView((View) finder.findRequiredView(source, R.id.answer_line, "field 'answerLine'"), R.id.answer_line, "field 'answerLine'");
    target.aUserTime = finder.castView((View) finder.findRequiredView(source, R.id.a_user_time, "field 'aUserTime'"), R.id.a_user_time, "field 'aUserTime'");
    target.aUserTitle = finder.castView((View) finder.findRequiredView(source, R.id.a_user_title, "field 'aUserTitle'"), R.id.a_user_title, "field 'aUserTitle'");
    // The news image, title and layout ids are the same ones ViewHolder binds. Here getView puts
    // the operate content into the title view and the article picture into the image view.
    target.mydynamicListItemNewsimage = finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_list_item_newsimage, "field 'mydynamicListItemNewsimage'"), R.id.mydynamic_list_item_newsimage, "field 'mydynamicListItemNewsimage'");
    target.mydynamicListItemNewstitle = finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_list_item_newstitle, "field 'mydynamicListItemNewstitle'"), R.id.mydynamic_list_item_newstitle, "field 'mydynamicListItemNewstitle'");
    target.mydynamicListItemNewslayout = finder.castView((View) finder.findRequiredView(source, R.id.mydynamic_list_item_newslayout, "field 'mydynamicListItemNewslayout'"), R.id.mydynamic_list_item_newslayout, "field 'mydynamicListItemNewslayout'");
    // These praise and comment views are required at bind time even though the adapter's getView
    // never touches them.
    target.aPriseCount = finder.castView((View) finder.findRequiredView(source, R.id.a_prise_count, "field 'aPriseCount'"), R.id.a_prise_count, "field 'aPriseCount'");
    target.qCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.q_comment_count, "field 'qCommentCount'"), R.id.q_comment_count, "field 'qCommentCount'");
    target.qCommentBtn = finder.castView((View) finder.findRequiredView(source, R.id.q_comment_btn, "field 'qCommentBtn'"), R.id.q_comment_btn, "field 'qCommentBtn'");
    target.aPriseBtn = finder.castView((View) finder.findRequiredView(source, R.id.a_prise_btn, "field 'aPriseBtn'"), R.id.a_prise_btn, "field 'aPriseBtn'");
    target.aPriseCancleBtn = finder.castView((View) finder.findRequiredView(source, R.id.a_prise_cancle_btn, "field 'aPriseCancleBtn'"), R.id.a_prise_cancle_btn, "field 'aPriseCancleBtn'");
    // aPriseContent is cast to the holder's FrameLayout field; a different container type in the
    // layout would make castView fail.
    target.aPriseContent = finder.castView((View) finder.findRequiredView(source, R.id.a_prise_content, "field 'aPriseContent'"), R.id.a_prise_content, "field 'aPriseContent'");
  }

  /**
   * Clears the same twenty-two fields as bind, so a released holder holds no views.
   */
  @Override public void unbind(T target) {
    target.topBg = null;
    target.questionTitle = null;
    target.qUserPhoto = null;
    target.qUserName = null;
    target.qUserTime = null;
    target.qUserTitle = null;
    target.qSplit = null;
    target.aUserPhoto = null;
    target.aUserName = null;
    target.aUserShenfen = null;
    target.answerLine = null;
    target.aUserTime = null;
    target.aUserTitle = null;
    target.mydynamicListItemNewsimage = null;
    target.mydynamicListItemNewstitle = null;
    target.mydynamicListItemNewslayout = null;
    target.aPriseCount = null;
    target.qCommentCount = null;
    target.qCommentBtn = null;
    target.aPriseBtn = null;
    target.aPriseCancleBtn = null;
    target.aPriseContent = null;
  }
}
