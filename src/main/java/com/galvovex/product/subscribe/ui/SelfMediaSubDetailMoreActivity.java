/*
 * Shows the header details of one self-media account, taken from the SelfMediaDetailBean passed in
 * the arguments: its topic as the title, its description, and its icon loaded by Glide into a
 * round logo.
 */
package com.galvovex.product.subscribe.ui;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceTextView;

public class SelfMediaSubDetailMoreActivity extends BaseActivity {
    private SelfMediaDetailBean detailBean;

    @Bind(R.id.selfmedia_detailmore_header_title)
    TypefaceTextView titleView;
    @Bind(R.id.selfmedia_detailmore_addsub)
    ImageView addSubView;
    @Bind(R.id.selfmedia_detailmore_canclesub)
    ImageView cancleSubView;
    @Bind(R.id.selfmedia_detailmore_header_abstract)
    TypefaceTextView headerInfoView;
    @Bind(R.id.selfmedia_detailmore_header_logo)
    NewUIRoundImageView headerLogo;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selfmedia_detailmore_activity;
    }

    @Override
    protected void readArguments(Bundle pBundle) {
        if (pBundle != null) {
            // May be null, for example when there is no bundle or the key is missing; initViews
            // then leaves every header view as the layout defines it.
            detailBean = (SelfMediaDetailBean) pBundle.getSerializable("detailBean");
        }
    }

    @Override
    protected void initViews() {
        if (detailBean != null) {
            titleView.setText(detailBean.getTopic());
            headerInfoView.setText(detailBean.getDescription());

            String icon = detailBean.getIcon();
            // A blank icon URL skips loading, so the logo keeps its layout image. Otherwise nflogo
            // shows until the bitmap arrives, and Glide caches both the source and the
            // center-cropped result on disk.
            if (!StringUtils.isBlank(icon)) {
                Glide.with(context)
                        .load(icon)
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.nflogo)
                        .into(headerLogo);
            }
        }
    }

    @Override
    protected void initData() {

    }
}
