/*
 * Receives the account detail for the header of the account detail screen.
 */
package com.galvovex.product.subscribe.view;

import com.galvovex.product.subscribe.bean.SelfMediaDetailBean;

/**
 * 自媒体号详情页头部；取不到时 detail 为 null
 */
public interface DetailView {

    void bindDetail(SelfMediaDetailBean detail);
}
