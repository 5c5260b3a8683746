/*
 * Single callback that hands the view the loaded live-notice items.
 */
package com.galvovex.product.home.view;

import com.galvovex.product.home.bean.LiveNotivceModel;

import java.util.ArrayList;

/**
 * 直播预告
 */
public interface LiveNoticeView {

    void getLiveNotices(ArrayList<LiveNotivceModel> datas);
}
