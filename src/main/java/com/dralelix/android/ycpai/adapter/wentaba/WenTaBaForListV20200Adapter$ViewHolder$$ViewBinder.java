/*
 * Looks up each of the eight row views of a WenTaBaForListV20200Adapter.ViewHolder by its layout
 * id through the ButterKnife finder, casts it to the field's type and stores it in the holder,
 * then clears those same fields again on unbind. bind and unbind only delegate to bindViews and
 * unbindViews, so the whole binding for a holder lives in those two methods.
 */
package com.dralelix.android.ycpai.adapter.wentaba;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.CircularImageView;

public class WenTaBaForListV20200Adapter$ViewHolder$$ViewBinder<T extends WenTaBaForListV20200Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    public WenTaBaForListV20200Adapter$ViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        this.bindViews(finder, target, source);
    }

    public void unbind(T target) {
        this.unbindViews(target);
    }

    /**
     * findRequiredView fails when the id is missing from source, and the quoted field label is
     * only used in that failure message; castView then checks that the found view has the field's
     * type before it is assigned.
     */
    public void bindViews(ButterKnife.Finder finder, T target, Object source) {
        target.userHead = (CircularImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_wentaba_list_userhead, "field \'ivUerHead\'"), R.id.iv_wentaba_list_userhead, "field \'ivUerHead\'");
        target.userName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_wentaba_list_username, "field \'tvUserName\'"), R.id.tv_wentaba_list_username, "field \'tvUserName\'");
        target.summary = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_wentaba_summary, "field \'tvSummary\'"), R.id.tv_wentaba_summary, "field \'tvSummary\'");
        target.theme = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_wentaba_theme, "field \'tvTheme\'"), R.id.tv_wentaba_theme, "field \'tvTheme\'");
        target.askCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_wentaba_askcount, "field \'tvAskCount\'"), R.id.tv_wentaba_askcount, "field \'tvAskCount\'");
        target.introduction = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_wentaba_introduction, "field \'tvIntroduction\'"), R.id.tv_wentaba_introduction, "field \'tvIntroduction\'");
        target.titleImg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_wentaba_list_titleImg, "field \'ivTitleImg\'"), R.id.iv_wentaba_list_titleImg, "field \'ivTitleImg\'");
        target.card = (CardView)finder.castView((View)finder.findRequiredView(source, R.id.cv_wenTaBa_card, "field \'cvWenTaBa\'"), R.id.cv_wenTaBa_card, "field \'cvWenTaBa\'");
    }

    /**
     * Each field set in bindViews is nulled here, so the holder stops referencing the row's views;
     * a field added to one method must be added to the other as well.
     */
    public void unbindViews(T target) {
        target.userHead = null;
        target.userName = null;
        target.summary = null;
        target.theme = null;
        target.askCount = null;
        target.introduction = null;
        target.titleImg = null;
        target.card = null;
    }
}
