/*
 * ListView adapter over article rows stored as string maps. getView fills each row with title,
 * abstract, time and an optional image, and a tap builds a Bundle and starts the news detail
 * activity. Two hooks let subclasses change behavior: showImage decides whether the image shows,
 * and putDetailExtras adds extras after the common ones. The list is stored by reference rather
 * than copied, so the owner's changes show after notifyDataSetChanged.
 */
package com.galvovex.product.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.newsdetail.NewsDetailService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户发表的文章：标题、摘要、时间、题图，点开为文章详情
 */
public class MyArticleAdapter extends BaseAdapter {

    /**
     * Context used to inflate rows, load images and start the detail screen.
     */
    private final Context activity;
    private final List<HashMap<String, String>> articles;
    private final Column column;

    public MyArticleAdapter(Activity activity, List articles, Column column, Fragment fragment,
                            ArrayList<HashMap<String, String>> relatedData) {
        this(activity, articles, column);
    }

    /**
     * column may be null, as OfflineDownloadArticlesAdapter passes it; a subclass doing so must
     * override putDetailExtras, because the default calls column.getColumnName().
     */
    protected MyArticleAdapter(Context context, List articles, Column column) {
        this.activity = context;
        this.articles = articles;
        this.column = column;
    }

    /** 是否显示题图 */
    protected boolean showImage() {
        return true;
    }

    /** 打开详情时按栏目补充的参数 */
    protected void putDetailExtras(Bundle bundle, HashMap<String, String> item) {
        bundle.putString("fullNodeName", column.getColumnName());
        bundle.putSerializable("column", column);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return articles == null ? 0 : articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so a reused convertView keeps old state; everything below is reset on
        // each call, including image visibility and the click listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.my_article_item, parent, false);
        }
        // Final so the click listener captures this row's map for the current bind.
        final HashMap<String, String> item = articles.get(position);
        ((TextView) convertView.findViewById(R.id.my_article_title)).setText(MapUtils.getString(item, "title"));
        ((TextView) convertView.findViewById(R.id.my_article_abstract)).setText(MapUtils.getString(item, "attAbstract"));
        ((TextView) convertView.findViewById(R.id.my_article_time)).setText(MapUtils.getString(item, "publishtime"));
        ImageView image = (ImageView) convertView.findViewById(R.id.my_article_image);
        String pic = MapUtils.getString(item, "pic0");
        // Hidden when the hook says no or pic0 is blank, e.g. pic0 "" hides the image even when
        // showImage is true. Setting GONE or VISIBLE each time clears the state left by a recycled
        // row.
        if (!showImage() || StringUtils.isBlank(pic)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // Glide load tied to the context, showing the default list image until the picture
            // arrives.
            Glide.with(activity).load(pic).placeholder(R.drawable.list_image_default).into(image);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // column_id -1 and isPdf false are the same for every row; news_id comes from the
                // row's fileId through MapUtils.getInt.
                bundle.putInt("column_id", -1);
                bundle.putInt("news_id", MapUtils.getInt(item, "fileId"));
                bundle.putString("leftImageUrl", MapUtils.getString(item, "pic0"));
                bundle.putString("theTitle", MapUtils.getString(item, "title"));
                bundle.putBoolean("isPdf", false);
                // Subclass extras go in last, so they can overwrite any key set above.
                putDetailExtras(bundle, item);
                Intent intent = new Intent(activity, NewsDetailService.NewsDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
