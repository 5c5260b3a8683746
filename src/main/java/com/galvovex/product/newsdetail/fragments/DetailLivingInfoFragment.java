/*
 * Shows the profile of a live news item: the publisher's icon, name, publish time and description.
 * readArguments takes the item, its news id and its live status from the fragment arguments.
 * initViewsAndEvents then reads the location from the app, builds a LivingDataLoader with this
 * fragment as its LivingView and requests the first page. The response arrives through showLiving,
 * which hands only its main entity to showLivingInfo to fill the four views.
 */
package com.galvovex.product.newsdetail.fragments;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.newsdetail.presenter.LivingDataLoader;
import com.galvovex.product.newsdetail.view.LivingView;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;

/**
 * 新闻直播详情 --> 直播Fragment -->资料tab
 */
public class DetailLivingInfoFragment extends BaseFragment implements LivingView {
    /**
     * Built in initViewsAndEvents, with this fragment passed in as its LivingView.
     */
    private LivingDataLoader presenter;

    private SeeLiving seeLiving;
    private int newsId;
    private double latitude;
    private double longitude;
    /**
     * Paging values for the single load request: start at offset 0, fetch up to 20 entries, lastId
     * 0.
     */
    private int offset = 0;
    private int pageSize = 20;
    private int lastId = 0;
    private int pendingId = -1;
    private int liveStatusType = 0;

    @Bind(R.id.see_detail_living_info_item_head)
    NewUIRoundImageView infoHeadView;
    @Bind(R.id.see_detail_living_info_item_name2)
    TextView infoNameView;
    @Bind(R.id.see_detail_living_info_item_time)
    TextView infoTimeView;
    @Bind(R.id.see_detail_living_info_item_content)
    TextView infoContentView;

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.detaillivinginfo;
    }

    @Override
    protected void initViewsAndEvents() {

        latitude = app.appInitializer.getLatitude();
        longitude = app.appInitializer.getLongitude();
        // readArguments has to run first, since seeLiving.fileId is read here.
        presenter = new LivingDataLoader(this, "0", seeLiving.fileId, newsId, liveStatusType);
        presenter.load(offset, pageSize, latitude, longitude, lastId, liveStatusType);

    }

    /**
     * Each view is checked for null because unbinding clears the fields. A blank icon, time or
     * content leaves that view as it was, while the name is set whatever its value.
     */
    private void showLivingInfo(LivingResponse.MainEntity info) {
        if (info != null) {
            if (infoNameView != null) {
                infoNameView.setText(info.getUser());
            }
            if (!StringUtils2.isEmpty(info.getUserIcon())&& infoHeadView != null) {
                // Glide crops the icon to fill the round view and shows nflogo until the image
                // arrives.
                Glide.with(context).load(info.getUserIcon()).centerCrop().crossFade().placeholder(R.drawable.nflogo).into(infoHeadView);
            } if (infoTimeView != null && !StringUtils2.isEmpty(info.getPublishtime())) {
                String publishTime = info.getPublishtime();
                publishTime = DateUtils.formatTime(publishTime);
                infoTimeView.setText(publishTime);
            } if (infoContentView != null && !StringUtils2.isEmpty(info.getContent())) {
                infoContentView.setText(info.getContent());
            }
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
            // Bundle.getInt returns 0 when "newsid" is missing, the same as the explicit default
            // given for liveStatusType.
            newsId = bundle.getInt("newsid");
            liveStatusType = bundle.getInt("liveStatusType", 0);

        }
    }

    /**
     * Only the main entity is used; a null response, or one without a main entity, changes nothing
     * on screen.
     */
    @Override
    public void showLiving(LivingResponse response) {
        if (response != null) {
            if (response != null) {
                if (response.getMain() != null) {
                    LivingResponse.MainEntity main = response.getMain();
                    if (main != null) {
                        showLivingInfo(main);
                    }
                }
            }
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onLoadFinished() {

    }
}
