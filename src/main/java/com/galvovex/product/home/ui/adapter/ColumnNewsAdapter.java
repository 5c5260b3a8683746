/*
 * Renders a column's articles as list rows and opens an article in the screen that matches its
 * type. getView fills each row from the item's map: the title is greyed once the article is in the
 * app-wide read history, a "新" tag marks items newer than the first item before the refresh, and a
 * small image follows the app's no-image setting. A click goes through the static openItem, which
 * records the read and then starts the activity. PraiseListAdapter and VideoColumnAdapter call
 * openItem and getImageUrl too, so changes to these two methods affect those lists.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.home.ui.XHSpecialActivity;
import com.galvovex.product.newsdetail.DetailVideoActivity;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity_pic;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 栏目稿件列表：标题、来源、时间、评论数和小图；已读的标题变灰；点击按稿件类型打开对应的界面
 * （1 图集，2 视频，3 专题，6 直播，8 外链，其余为新闻详情）
 */
public class ColumnNewsAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next redraw.
     */
    private ArrayList<HashMap<String, String>> newsList;
    private Column column;
    private int columnId;
    private String columnName;
    /**
     * 0 turns the "new" marker off, because the check in getView requires a non-zero id.
     */
    private int topFileId = 0;
    /**
     * The "new" tag needs this flag as well as topFileId, so clearing it hides every tag.
     */
    private boolean refreshed = false;

    public ColumnNewsAdapter(Activity activity, ArrayList<HashMap<String, String>> newsList, int parentColumnId, String columnName,
                             int topNum, int topIndex, int columnStyle, Column column) {
        // columnId is read from column here, so this constructor needs a non-null column. The
        // other extra parameters are not passed on.
        this(activity, newsList, parentColumnId, columnName, column.getColumnId(), column);
    }

    public ColumnNewsAdapter(Activity activity, ArrayList<HashMap<String, String>> newsList, int parentColumnId, String columnName,
                             int columnId, Column column) {
        this.activity = activity;
        this.newsList = newsList;
        this.columnName = columnName;
        this.columnId = columnId;
        this.column = column;
    }

    /**
     * None of the setters redraw the list; callers must call notifyDataSetChanged after them.
     */
    public void setNewsList(ArrayList<HashMap<String, String>> newsList) {
        this.newsList = newsList;
    }

    public void setData(ArrayList<HashMap<String, String>> newsList, Column column) {
        this.newsList = newsList;
        this.column = column;
    }

    public void updateData(ArrayList<HashMap<String, String>> newsList, Column column) {
        setData(newsList, column);
    }

    /**
     * 刷新前的第一篇稿件：它上面是新稿件
     */
    public void setTopFileId(int topFileId) {
        this.topFileId = topFileId;
    }

    public void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows.
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old contents, so every field below is set again each time
        // instead of only when the row is new.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.newslistview_image_right_item, parent, false);
        }
        final HashMap<String, String> item = newsList.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.news_item_title);
        ImageView image = (ImageView) convertView.findViewById(R.id.news_item_image);
        TextView source = (TextView) convertView.findViewById(R.id.detail0);
        TextView time = (TextView) convertView.findViewById(R.id.detail1);
        TextView comments = (TextView) convertView.findViewById(R.id.detail2);
        TextView tag = (TextView) convertView.findViewById(R.id.tv_newsitem_tag);
        ReaderApplication app = ReaderApplication.getInstance();
        title.setText(MapUtils.getString(item, "title"));
        // 读过的稿件标题变灰
        boolean read = app.readHistoryIds.contains(MapUtils.getInt(item, "fileId"));
        title.setTextColor(activity.getResources().getColor(read ? R.color.text_color_999 : R.color.text_color_333));
        source.setText(MapUtils.getString(item, "source"));
        time.setText(DateUtils.formatTime(MapUtils.getString(item, "publishtime")));
        comments.setText(MapUtils.getInt(item, "countDiscuss") + "评");
        // 刷新后原来的第一篇之上的稿件标“新”
        boolean isNew = refreshed && topFileId != 0 && MapUtils.getInt(item, "fileId") > topFileId;
        tag.setVisibility(isNew ? View.VISIBLE : View.GONE);
        // The text is set on every bind because a recycled row may carry a different value.
        tag.setText("新");
        String url = getImageUrl(item);
        // A blank result after all three fallbacks hides the image, so the title takes the full
        // width.
        if (StringUtils.isBlank(url)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // In no-image mode the default picture is shown instead of loading the URL, unless
            // loading is explicitly allowed.
            if (app.dataManager.noImageMode && !app.dataManager.imageLoadAllowed) {
                image.setImageResource(R.drawable.list_image_default);
            } else {
                // The placeholder covers the recycled image until Glide finishes.
                // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
                Glide.with(activity).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_image_default).into(image);
            }
        }
        // A new listener is set on each bind so the click opens this row's item and not the item
        // the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(activity, item, column);
                // This redraws the list so the opened article's title is grey when the user comes
                // back.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * 稿件的小图，依次取 picSmall、picMiddle、picBig
     */
    public static String getImageUrl(HashMap<String, String> item) {
        // The first non-blank key wins. With picSmall blank and picMiddle "m.jpg", the result is
        // "m.jpg". If all three are blank, a blank value is returned.
        String url = MapUtils.getString(item, "picSmall");
        if (StringUtils.isBlank(url)) {
            url = MapUtils.getString(item, "picMiddle");
        }
        if (StringUtils.isBlank(url)) {
            url = MapUtils.getString(item, "picBig");
        }
        return url;
    }

    /**
     * 记下阅读，再按稿件类型打开
     */
    public static void openItem(Activity activity, HashMap<String, String> item, Column column) {
        // The read is recorded in several places before navigation: the in-memory history, the
        // click tracker, the read-record store and the browse task.
        ReaderApplication app = ReaderApplication.getInstance();
        int fileId = MapUtils.getInt(item, "fileId");
        // A null column gives an empty node name and a column id of 0, so openItem can be called
        // without a column.
        String nodeName = column != null ? column.getFullNodeName() : "";
        app.readHistoryIds.add(fileId);
        ActiveClickTracker.track(item);
        ReadRecordManager.getInstance(app).addRecord("" + fileId, nodeName);
        ReadRecordManager.getInstance(app).keepNews(item);
        app.taskSubmitter.submitTask(activity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        String articleType = MapUtils.getString(item, "articleType");
        int columnId = column != null ? column.getColumnId() : 0;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The same id goes under two keys, news_id and theNewsID, and both are set on every path.
        bundle.putInt("news_id", fileId);
        bundle.putInt("theNewsID", fileId);
        bundle.putInt("column_id", columnId);
        bundle.putInt("countPraise", MapUtils.getInt(item, "countPraise"));
        bundle.putString("theTitle", MapUtils.getString(item, "title"));
        bundle.putString("fullNodeName", nodeName);
        bundle.putString("leftImageUrl", getImageUrl(item));
        // The type is compared as a string. "1", "2", "3" and "6" each pick a fixed screen, and
        // anything else falls to the web-view or detail check below.
        if ("1".equals(articleType)) {
            intent.setClass(activity, ImageViewActivity.class);
        } else if ("2".equals(articleType)) {
            intent.setClass(activity, DetailVideoActivity.class);
        } else if ("3".equals(articleType)) {
            // The special screen takes its node id from linkID and not from fileId. The article's
            // own id goes separately under newsid.
            bundle.putString("specialnodeid", MapUtils.getString(item, "linkID"));
            bundle.putString("title", MapUtils.getString(item, "title"));
            bundle.putString("attAbstract", MapUtils.getString(item, "attAbstract"));
            bundle.putString("imageUrl", getImageUrl(item));
            bundle.putInt("newsid", fileId);
            intent.setClass(activity, XHSpecialActivity.class);
        } else if ("6".equals(articleType)) {
            SeeLiving living = new SeeLiving();
            // For a live item, the SeeLiving fileId is the linkID and not the article's fileId.
            living.fileId = MapUtils.getString(item, "linkID");
            living.title = MapUtils.getString(item, "title");
            living.publishtime = MapUtils.getString(item, "publishtime");
            living.url = MapUtils.getString(item, "url");
            living.multimediaLink = MapUtils.getString(item, "multimediaLink");
            bundle.putSerializable("seeLiving", living);
            bundle.putInt("newsid", fileId);
            // A liveType of 0 opens the picture live screen, and any other value opens the
            // standard live screen.
            intent.setClass(activity, MapUtils.getInt(item, "liveType") == 0 ? LivingListItemDetailActivity_pic.class : LivingListItemDetailActivity.class);
        } else if ("8".equals(articleType) || !MapUtils.getString(item, "contentUrl").contains("getArticleContent")) {
            bundle.putString("URL", MapUtils.getString(item, "contentUrl"));
            bundle.putString("shareUrl", MapUtils.getString(item, "contentUrl"));
            bundle.putInt("fileId", fileId);
            bundle.putString("title", MapUtils.getString(item, "title"));
            bundle.putString("imageUrl", getImageUrl(item));
            intent.setClass(activity, LinkWebViewActivity.class);
        } else {
            intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        }
        // The extras are attached after the branch, so the keys each type adds are included.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
