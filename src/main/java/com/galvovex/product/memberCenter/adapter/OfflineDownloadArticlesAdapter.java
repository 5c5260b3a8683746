/*
 * Offline-download article list built on MyArticleAdapter with no column. showImage returns the
 * flag given at construction, and the detail bundle takes fullNodeName from the row's column value
 * and sets isOffline to true.
 */
package com.galvovex.product.memberCenter.adapter;

import android.content.Context;
import android.os.Bundle;

import com.galvovex.product.common.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 离线下载的文章：同 MyArticleAdapter 的行（showImage 为 false 时不显示题图），点开的详情先读缓存
 */
public class OfflineDownloadArticlesAdapter extends MyArticleAdapter {

    private final boolean showImage;

    public OfflineDownloadArticlesAdapter(Context context, ArrayList<HashMap<String, String>> articles, boolean showImage) {
        // column is null here, which is why putDetailExtras must not touch it.
        super(context, articles, null);
        this.showImage = showImage;
    }

    @Override
    protected boolean showImage() {
        return showImage;
    }

    @Override
    protected void putDetailExtras(Bundle bundle, HashMap<String, String> item) {
        bundle.putString("fullNodeName", MapUtils.getString(item, "column"));
        bundle.putBoolean("isOffline", true);
    }
}
