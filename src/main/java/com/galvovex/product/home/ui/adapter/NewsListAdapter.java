/*
 * Builds a column's home list from up to three header rows followed by the article rows. A banner,
 * the live notices and the sub-column entries each take one row, and only when their data is
 * non-empty. After them come newsItems and then relatedData, addressed as one index range. Plain
 * article rows are drawn by a ColumnNewsAdapter that shares the newsItems list. A map holding a
 * "module" key becomes a horizontal row of recommended accounts instead.
 */
package com.galvovex.product.home.ui.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.galvovex.product.home.bean.InsertModuleBean;
import com.galvovex.product.home.bean.LiveNotivceModel;
import com.galvovex.product.subscribe.adapter.RecommendXYSelfMediaAdapter;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.widget.NewHeaderView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 栏目首页列表：焦点图（NewHeaderView）、直播预告、子栏目入口，下面是稿件（交给 ColumnNewsAdapter，其中插入的推荐模块为一排自媒体号）和相关稿件
 */
public class NewsListAdapter extends BaseAdapter {

    /**
     * These must stay within 0 to 4, because getViewTypeCount reports five types.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_NOTICES = 1;
    private static final int TYPE_COLUMNS = 2;
    private static final int TYPE_NEWS = 3;
    private static final int TYPE_MODULE = 4;

    private Activity activity;
    private ArrayList<HashMap<String, String>> bannerData;
    private ArrayList<HashMap<String, String>> newsItems;
    private ArrayList<HashMap<String, String>> relatedData;
    private List<LiveNotivceModel> liveNotices;
    private ArrayList<Column> columns;
    private Column column;
    private Fragment fragment;
    /**
     * This adapter holds the same newsItems list, so changes to that list reach both adapters.
     */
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
        // A null column gives an empty name and id 0 here, but the banner row below still needs a
        // non-null column.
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

    /**
     * Each header is counted only when its data is non-empty, so this is 0 to 3 and every index
     * calculation subtracts it.
     */
    private int headCount() {
        return (hasBanner() ? 1 : 0) + (hasNotices() ? 1 : 0) + (hasColumns() ? 1 : 0);
    }

    private int newsCount() {
        // Article rows are newsItems followed by relatedData, and a null list counts as zero.
        return (newsItems == null ? 0 : newsItems.size()) + (relatedData == null ? 0 : relatedData.size());
    }

    @Override
    public int getCount() {
        return headCount() + newsCount();
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The item is fetched before position is decremented below, so it matches the original
        // position.
        Object item = getItem(position);
        // Each present header consumes index 0 and shifts the rest down. With a banner and columns
        // but no notices, position 1 becomes 0 after the banner check and returns TYPE_COLUMNS,
        // while position 2 becomes 1 and falls through to the item check.
        if (hasBanner() && position-- == 0) {
            return TYPE_BANNER;
        }
        if (hasNotices() && position-- == 0) {
            return TYPE_NOTICES;
        }
        if (hasColumns() && position == 0) {
            return TYPE_COLUMNS;
        }
        // An article map that holds a "module" key is drawn as a recommendation row, and any other
        // row as a plain article.
        return item instanceof HashMap && ((HashMap<?, ?>) item).containsKey("module") ? TYPE_MODULE : TYPE_NEWS;
    }

    @Override
    public Object getItem(int position) {
        // Header rows have no item and return null. For example, with 2 headers and 5 newsItems,
        // position 8 gives index 6, which is relatedData[1]. newsItems must be non-null for this
        // lookup.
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
                // The header view is created once and then reused. Only its banner data is
                // refreshed on later calls.
                if (headerView == null) {
                    headerView = new NewHeaderView(activity, column.getColumnId(), column.getColumnName(), "", bannerData.size(), column);
                }
                headerView.setHeaderInfo(bannerData);
                return headerView;
            case TYPE_NOTICES:
                // The notice rows are rebuilt on every call, and convertView is ignored.
                LinearLayout notices = new LinearLayout(activity);
                notices.setOrientation(LinearLayout.VERTICAL);
                LiveNoticeAdapter noticeAdapter = new LiveNoticeAdapter(activity, liveNotices);
                for (int i = 0; i < noticeAdapter.getCount(); i++) {
                    notices.addView(noticeAdapter.getView(i, null, notices));
                }
                return notices;
            case TYPE_COLUMNS:
                return columnsRow();
            case TYPE_MODULE:
                // The "module" value is JSON and is parsed again each time this row is drawn.
                return moduleRow(JsonUtils.fromJson(((HashMap<String, String>) getItem(position)).get("module"), InsertModuleBean.class));
            default:
                // Rows inside newsItems go to the shared inner adapter. Rows past it go to a new
                // adapter over relatedData, with the index moved down by newsItems.size().
                int index = position - headCount();
                if (index < newsItems.size()) {
                    return innerAdapter.getView(index, convertView, parent);
                }
                ColumnNewsAdapter related = new ColumnNewsAdapter(activity, relatedData, 0, "", 0, column);
                return related.getView(index - newsItems.size(), convertView, parent);
        }
    }

    /**
     * 插入的推荐模块：模块名和一排推荐的自媒体号
     */
    private View moduleRow(InsertModuleBean module) {
        View view = View.inflate(activity, R.layout.modulexyselfmedia, null);
        ((TextView) view.findViewById(R.id.module_xyselfmedia_text)).setText(module.name);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.module_xyselfmedia_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Missing data or a missing list gives an empty row. Otherwise the list is turned back
        // into a string and parsed into entities.
        ArrayList<XYSelfMediaBean.XYEntity> entities = module.data == null || module.data.list == null ? new ArrayList<XYSelfMediaBean.XYEntity>()
                : JsonUtils.<ArrayList<XYSelfMediaBean.XYEntity>>fromJson(module.data.list.toString(), new TypeToken<ArrayList<XYSelfMediaBean.XYEntity>>() {
        }.getType());
        recyclerView.setAdapter(new RecommendXYSelfMediaAdapter(activity, ReaderApplication.getInstance(), entities));
        return view;
    }

    /**
     * 子栏目入口：一排栏目名，点击在单独的界面打开栏目
     */
    private View columnsRow() {
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        LinearLayout row = new LinearLayout(activity);
        // Each name gets 10dp of padding on all sides, converted to pixels for the device.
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
                    // Each listener holds its own Column, so a tap opens the entry that was
                    // tapped.
                    FragmentFactory.openColumn(activity, item, ReaderApplication.getInstance());
                }
            });
            row.addView(name);
        }
        scroll.addView(row);
        return scroll;
    }
}
