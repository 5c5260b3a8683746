/*
 * Turns search results into list rows. Each result is a map of strings. Each row shows the title,
 * highlighted by the current keywords, and a formatted publish time. It also shows an optional
 * thumbnail and a source line. The source line and the V or A flag depend on the confirmXY and
 * confirmAuthor values. Rows reuse a ViewHolder stored in the view's tag.
 */
package com.galvovex.product.search;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.home.ui.adapter.ColumnNewsAdapter;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.HighlightUtils;
import com.galvovex.product.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SearchNewsAdapter extends BaseAdapter {

    /**
     * Holds the caller's list directly, not a copy. Each map is one result, read by keys such as
     * "title", "publishtime" and "source".
     */
    public ArrayList<HashMap<String, String>> items;
    private ReaderApplication app;
    private Context context;
    private List<String> keywords = null;

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.items = new ArrayList<HashMap<String,String>>();
        this.context = context;
        this.items = items;
        // The Context must be an Activity, since its Application is cast to ReaderApplication for
        // dataManager settings.
        app = (ReaderApplication) ((Activity) context).getApplication();
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {
        // setKeywords, unlike this method, does not refresh, so new keywords show only when rows
        // next rebind.
        this.items =  items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {

        ViewHolder vh;
        // A recycled view is reused only if it carries a holder tag, and otherwise a fresh row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_listview_item,  arg2, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }

        // With no data or an out-of-range position, the row is returned unbound.
        if (items == null || items.size() <= 0 || position >= items.size()) {
            return convertView;
        }

        HashMap<String, String> item = this.items.get(position);
        String title = MapUtils.getString(item, "title");
        String time = MapUtils.getString(item, "publishtime");
        time = DateUtils.formatTime(time);

        if (this.keywords != null && this.keywords.size() > 0) {
            // The highlighted title is markup, so it is rendered through Html.fromHtml. Without
            // keywords the plain title is set instead.
            String highlight = HighlightUtils.highlight(this.keywords, title);
            vh.newsItemTitle.setText(Html.fromHtml(highlight));
        } else {
            vh.newsItemTitle.setText(title);
        }
        ((SelfadaptionImageView)vh.imageView).setRatio(app.dataManager.imageRatio);
        //图片
        String newImageUrl =  ColumnNewsAdapter.getImageUrl(item);
        if (!StringUtils.isBlank(newImageUrl)) {
            vh.imageView.setVisibility(View.VISIBLE);
            // This loads unless no-image mode is on and loading is not allowed. For example,
            // noImageMode true with imageLoadAllowed false shows the nflogo placeholder.
            if (app.dataManager.noImageMode ? app.dataManager.imageLoadAllowed : true) {
                Glide.with(context).load(newImageUrl).centerCrop().crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.nflogo).into(vh.imageView);
            } else {
                vh.imageView.setImageResource(R.drawable.nflogo);
            }
        } else {
            //不显示图片
            vh.imageView.setVisibility(View.GONE);
        }

        vh.time.setText(time);

        // Both flags are reset to GONE first, because a recycled row may still show the previous
        // item's flag.
        if (vh.flagA != null && vh.flagV != null) {
            vh.flagA.setVisibility(View.GONE);
            vh.flagV.setVisibility(View.GONE);
        }

        //来源
        String source = MapUtils.getString(item, "source");
        // A blank source falls back to the app name.
        if (StringUtils.isBlank(source)) {
            source = context.getResources().getString(R.string.app_name);
        }

        XYSelfMediaBean.XYEntity xy = new XYSelfMediaBean.XYEntity();
        NewsDetailResponse.Author pbAuthor = new NewsDetailResponse.Author();

        int confirmXY = MapUtils.getInt(item, "confirmXY");
        int confirmAuthor = MapUtils.getInt(item, "confirmAuthor");

        // confirmXY equal to 1 shows the V flag and replaces the source with the topic from the
        // xyAccountInfo JSON.
        if (confirmXY == 1) {
            if (vh.flagA != null && vh.flagV != null) {
                vh.flagA.setVisibility(View.GONE);
                vh.flagV.setVisibility(View.VISIBLE);
            }

            xy.setTopic("title");

            if (item != null && item.containsKey("xyAccountInfo")) {
                try {
                    String xyAccountInfo = MapUtils.getString(item, "xyAccountInfo");
                    if (!StringUtils.isBlank(xyAccountInfo)) {
                        // optInt and optString return 0 and "" for missing keys. A parse failure
                        // is printed, and xy keeps the values set before it.
                        JSONObject obj = new JSONObject(xyAccountInfo);
                        xy.setXyID("" + obj.optInt("xyID"));
                        xy.setTopic(obj.optString("topic"));
                        xy.setDescription(obj.optString("description"));
                        xy.setIcon(obj.optString("icon"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            source = xy.getTopic();
        }

        // This is checked after the XY block, so when both values are 1 the A flag wins and the
        // source becomes the author's user name.
        if (confirmAuthor == 1) {
            if (vh.flagA != null && vh.flagV != null) {
                vh.flagA.setVisibility(View.VISIBLE);
                vh.flagV.setVisibility(View.GONE);
            }
            if (item != null && item.containsKey("authorInfo")) {
                try {
                    String authorJson = MapUtils.getString(item, "authorInfo");
                    if (!StringUtils.isBlank(authorJson)){
                        JSONObject obj = new JSONObject(authorJson);
                        pbAuthor.setUserID(obj.optInt("userID"));
                        pbAuthor.setUserName(obj.optString("userName"));
                        pbAuthor.setDescription(obj.optString("description"));
                        pbAuthor.setIcon(obj.optString("icon"));
                        pbAuthor.setDuty("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            source =pbAuthor.getUserName();
        }

        vh.sourceView.setText(source);

        return convertView;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    static class ViewHolder {

        @Bind(R.id.news_item_title)
        TextView newsItemTitle;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.news_item_image)
        ImageView imageView;
        @Bind(R.id.source)
        TextView sourceView;

        @Bind(R.id.flag_v)
        ImageView flagV;

        @Bind(R.id.flag_a)
        ImageView flagA;

        ViewHolder(View root){
            ButterKnife.bind(this,root);
        }
    }
}
