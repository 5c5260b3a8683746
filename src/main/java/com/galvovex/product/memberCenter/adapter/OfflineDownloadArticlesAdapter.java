package com.galvovex.product.memberCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.newsdetail.NewsDetailService;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 离线下载的文章：标题、时间、题图（showImage 为 false 时不显示），点开为文章详情
 */
public class OfflineDownloadArticlesAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<HashMap<String, String>> articles;
    private final boolean showImage;

    public OfflineDownloadArticlesAdapter(Context context, ArrayList<HashMap<String, String>> articles, boolean showImage) {
        this.context = context;
        this.articles = articles;
        this.showImage = showImage;
    }

    @Override
    public int getCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_article_item, parent, false);
        }
        final HashMap<String, String> item = articles.get(position);
        ((TextView) convertView.findViewById(R.id.my_article_title)).setText(MapUtils.getString(item, "title"));
        ((TextView) convertView.findViewById(R.id.my_article_abstract)).setText(MapUtils.getString(item, "attAbstract"));
        ((TextView) convertView.findViewById(R.id.my_article_time)).setText(MapUtils.getString(item, "publishtime"));
        ImageView image = (ImageView) convertView.findViewById(R.id.my_article_image);
        String pic = MapUtils.getString(item, "pic0");
        if (!showImage || StringUtils.isBlank(pic)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(pic).placeholder(R.drawable.list_image_default).into(image);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("fullNodeName", MapUtils.getString(item, "column"));
                bundle.putInt("column_id", -1);
                bundle.putInt("news_id", MapUtils.getInt(item, "fileId"));
                bundle.putString("leftImageUrl", MapUtils.getString(item, "pic0"));
                bundle.putString("theTitle", MapUtils.getString(item, "title"));
                bundle.putBoolean("isPdf", false);
                bundle.putBoolean("isOffline", true);
                Intent intent = new Intent(context, NewsDetailService.NewsDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
