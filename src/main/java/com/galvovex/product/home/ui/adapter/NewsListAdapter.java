package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.bean.LiveNotivceModel;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.widget.NewHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目首页列表：焦点图（NewHeaderView）、直播预告、子栏目入口，下面是稿件（交给 ColumnNewsAdapter）和相关稿件
 */
public class NewsListAdapter extends BaseAdapter {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_NOTICES = 1;
    private static final int TYPE_COLUMNS = 2;
    private static final int TYPE_NEWS = 3;

    private Activity activity;
    private ArrayList<HashMap<String, String>> bannerData;
    private ArrayList<HashMap<String, String>> newsItems;
    private ArrayList<HashMap<String, String>> relatedData;
    private List<LiveNotivceModel> liveNotices;
    private ArrayList<Column> columns;
    private Column column;
    private Fragment fragment;
    private ColumnNewsAdapter innerAdapter;
    private NewHeaderView headerView;

    public NewsListAdapter(Activity activity, ArrayList<HashMap<String, String>> bannerData, ArrayList<HashMap<String, String>> newsItems,
                           Column column, Fragment fragment, ArrayList<HashMap<String, String>> relatedData) {
        this.activity = activity;
        this.bannerData = bannerData;
        this.newsItems = newsItems;
        this.column = column;
        this.fragment = fragment;
        this.relatedData = relatedData;
        innerAdapter = new ColumnNewsAdapter(activity, newsItems, 0, column != null ? column.getColumnName() : "",
                column != null ? column.getColumnId() : 0, column);
    }

    public BaseAdapter getInnerAdapter() {
        return innerAdapter;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setRelatedData(ArrayList<HashMap<String, String>> relatedData) {
        this.relatedData = relatedData;
    }

    public void setLiveNotices(List<LiveNotivceModel> liveNotices) {
        this.liveNotices = liveNotices;
    }

    public void setColumns(ArrayList<Column> columns) {
        this.columns = columns;
    }

    private boolean hasBanner() {
        return bannerData != null && bannerData.size() > 0;
    }

    private boolean hasNotices() {
        return liveNotices != null && liveNotices.size() > 0;
    }

    private boolean hasColumns() {
        return columns != null && columns.size() > 0;
    }

    private int headCount() {
        return (hasBanner() ? 1 : 0) + (hasNotices() ? 1 : 0) + (hasColumns() ? 1 : 0);
    }

    private int newsCount() {
        return (newsItems == null ? 0 : newsItems.size()) + (relatedData == null ? 0 : relatedData.size());
    }

    @Override
    public int getCount() {
        return headCount() + newsCount();
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasBanner() && position-- == 0) {
            return TYPE_BANNER;
        }
        if (hasNotices() && position-- == 0) {
            return TYPE_NOTICES;
        }
        if (hasColumns() && position == 0) {
            return TYPE_COLUMNS;
        }
        return TYPE_NEWS;
    }

    @Override
    public Object getItem(int position) {
        int index = position - headCount();
        if (index < 0) {
            return null;
        }
        return index < newsItems.size() ? newsItems.get(index) : relatedData.get(index - newsItems.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                if (headerView == null) {
                    headerView = new NewHeaderView(activity, column.getColumnId(), column.getColumnName(), "", bannerData.size(), column);
                }
                headerView.setHeaderInfo(bannerData);
                return headerView;
            case TYPE_NOTICES:
                LinearLayout notices = new LinearLayout(activity);
                notices.setOrientation(LinearLayout.VERTICAL);
                LiveNoticeAdapter noticeAdapter = new LiveNoticeAdapter(activity, liveNotices);
                for (int i = 0; i < noticeAdapter.getCount(); i++) {
                    notices.addView(noticeAdapter.getView(i, null, notices));
                }
                return notices;
            case TYPE_COLUMNS:
                return columnsRow();
            default:
                int index = position - headCount();
                if (index < newsItems.size()) {
                    return innerAdapter.getView(index, convertView, parent);
                }
                ColumnNewsAdapter related = new ColumnNewsAdapter(activity, relatedData, 0, "", 0, column);
                return related.getView(index - newsItems.size(), convertView, parent);
        }
    }

    /**
     * 子栏目入口：一排栏目名，点击在单独的界面打开栏目
     */
    private View columnsRow() {
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        LinearLayout row = new LinearLayout(activity);
        int padding = DensityUtil.dip2px(activity, 10);
        for (final Column item : columns) {
            TextView name = new TextView(activity);
            name.setText(item.getColumnName());
            name.setGravity(Gravity.CENTER);
            name.setPadding(padding, padding, padding, padding);
            name.setTextColor(activity.getResources().getColor(R.color.text_color_333));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentFactory.openColumn(activity, item, ReaderApplication.getInstance());
                }
            });
            row.addView(name);
        }
        scroll.addView(row);
        return scroll;
    }
}
