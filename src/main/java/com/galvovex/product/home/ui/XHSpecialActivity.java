/*
 * Shows a special-topic screen: a header row with the topic's banner, title, abstract and a grid
 * of its child columns, followed by one row per child column that lists that column's first few
 * articles. initData reads the topic node id and texts from the launching intent and calls
 * NewsCommentService.getSpecialInfo; only a non-empty answer makes the presenter load the topic
 * column and its child columns, and each child column then gets its own first-page news request.
 * The presenter answers through the ColumnListener callbacks, which fill per-column lists held in
 * parallel structures indexed by column position and then refresh the outer adapter. A column's
 * bottom more control asks for the next page, using the last loaded article's fileId as the
 * cursor.
 */
package com.galvovex.product.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.NewsListBaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.presenter.ColumnPresenter;
import com.galvovex.product.home.view.ColumnListener;
import com.galvovex.product.home.ui.adapter.ColumnNewsAdapter;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.view.SelfadaptionImageView;
import com.galvovex.product.welcome.beans.ConfigResponse;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.MyGridView;
import com.galvovex.product.view.NonScrollListView;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Serves both as the list host, through the base activity's refresh and load-more callback, and as
 * the ColumnListener the presenter reports to; refresh is enabled, load-more and swipe are off,
 * and the base toolbar is not used.
 */
public class XHSpecialActivity extends NewsListBaseActivity implements NewsListBaseActivity.NewsListActivityCallback, ColumnListener {

    @Bind(R.id.special_activity_lv)
    ListViewOfNews listView;
    private String logTag = "XHSpecialActivity";
    @Bind(R.id.special_back)
    ImageView back;

    @Bind(R.id.special_back_empty)
    ImageView back_empty;
    @Bind(R.id.special_title)
    TextView titleView;
    @Bind(R.id.special_title_empty)
    TextView titleView_empty;
    @Bind(R.id.special_share)
    ImageView share;
    @Bind(R.id.nomal)
    LinearLayout nomal;
    @Bind(R.id.recall_empty)
    RelativeLayout recall_empty;

    private SpecialColumAdapter columnAdapter;
    private ColumnPresenter presenter;
    private Activity activity;
    /**
     * 专题的栏目
     */
    private String[] columnNames;
    private ListAdapter columnListAdapter;

    /**
     * Labels shown in the header grid: with eight or more columns and the grid collapsed, it holds
     * the first seven names plus an overflow label in slot 7; otherwise it is the same array as
     * columnNames.
     */
    private String[] visibleColumnNames;
    private ArrayList<Column> columns = new ArrayList<>();
    /**
     * Per-column article lists, indexed by the column's position in columns; onColumnsLoaded
     * rebuilds it with one empty list per column before any news request goes out, so the
     * callbacks can append by position.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> columnNewsLists = new ArrayList<>();
    /**
     * Whether a column row should show its bottom more control, keyed by column position; there is
     * no entry until that column's first news callback arrives.
     */
    private HashMap<Integer, Boolean> columnHasMore = new HashMap<Integer, Boolean>();
    /**
     * Page counter per column position: 0 marks the first page, and the bottom more control
     * increments it before each further request, which decides how onColumnNewsLoaded trims the
     * result.
     */
    private HashMap<Integer, Integer> columnPageIndex = new HashMap<Integer, Integer>();
    /**
     * How many articles a column row shows from its first page, and the count requested per page;
     * initListeners sets it from the site config or to 3.
     */
    private int articleCountPerColumn;
    private Column column;
    private String columnIconUrl;
    private String columnDescription;
    private String columnName;
    /**
     * 当前专题节点
     */
    private int specialNodeId;
    /**
     * 当前专题栏目是否已展开
     **/
    private boolean showAllColumns;
    int screenWidth = 0;
    int lastScrollY = 0;
    float touchStartX = 0;
    float touchStartY = 0;
    Paint paint = new Paint();
    boolean flagDrawn = false;
    /**
     * Adapters for each column's inner list, keyed by column id rather than position, so they
     * outlive the outer rows, which are inflated anew.
     */
    private HashMap<Integer, ColumnNewsAdapter> columnAdapters = new HashMap<>();

    private SharedPreferences fontPrefs;
    /**
     * 0 gives the header abstract the default typeface and 1 gives it the application's typeface;
     * any other value leaves the text view's typeface unchanged.
     */
    public int fontStyle;
    private String imageUrl;
    private List<String> titles = null;
    private String attAbstract = "";
    private String specialTitle;
    private String shareUrl;
    private int newsId;
    private String fullNodeName;

    /**
     * Sets up the refreshable list, reads the stored font style (default 0) and creates the
     * presenter with this activity as its listener; listeners are wired before the outer adapter
     * is attached.
     */
    @Override
    protected void initViews() {
        setupListView(listView, this);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        fontPrefs = getSharedPreferences(
                "fontSytleMsg", MODE_PRIVATE);
        fontStyle = fontPrefs.getInt("fontSytle", 0);
        columnAdapter = new SpecialColumAdapter();

        presenter = new ColumnPresenter(context, app);
        presenter.attachView(this);
        initListeners();
        listView.setAdapter(columnAdapter);
    }

    /**
     * Column rows reuse cached inner adapters, so notifying each one here redraws their rows when
     * the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != columnAdapters && columnAdapters.size() > 0)
            for (ColumnNewsAdapter adapter : columnAdapters.values()) {
                if (null != adapter)
                    adapter.notifyDataSetChanged();
            }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Reads the topic's texts and ids from the intent extras and shows the title in both the
     * normal header and the empty-state header before requesting the topic info; the extras bundle
     * is expected to be present.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        String specialnodeid = extras.getString("specialnodeid");
        specialTitle=extras.getString("title");
        attAbstract = extras.getString("attAbstract");
        imageUrl = extras.getString("imageUrl","");
        fullNodeName = extras.getString("fullNodeName", "");
        titleView.setText(specialTitle);
        titleView_empty.setText(specialTitle);
        newsId = extras.getInt("newsid");
        // A blank or missing node id becomes -1; any other value must parse as an int.
        if (!StringUtils.isBlank(specialnodeid)) {
            specialNodeId = Integer.parseInt(specialnodeid);
        } else {
            specialNodeId = -1;
        }
        requestSpecialInfo();
    }

    /**
     * Besides the click handlers, sets articleCountPerColumn: the site config's special article
     * count when both the config and its app section exist, else 3. Column loads read this count,
     * so it must be set before they start.
     */
    private void initListeners() {
        activity = this;
        context = this;
        app = (ReaderApplication) getApplication();
        back_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick();
            }
        });
        if (app.siteConfig != null) {
            ConfigResponse.App siteApp = app.siteConfig.getApp();
            if (siteApp != null) {
                articleCountPerColumn = siteApp.getSpecialArticleCountValue();
            } else {
                articleCountPerColumn = 3;
            }
        } else {
            articleCountPerColumn = 3;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xh_special_activity;
    }

    @Override
    protected void readArguments(Bundle extras) {
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Refresh repeats the two presenter loads directly, without the topic-info check that
     * requestSpecialInfo applies first; the callbacks then rebuild the column lists.
     */
    @Override
    public void refreshData() {
        presenter.loadColumn(specialNodeId);// 专题向导请求
        presenter.loadChildColumns(specialNodeId);
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * The code treats pageIndex as the column's position in columns and picks the branch from that
     * column's page counter, not from the argument itself. Every path ends by telling the list
     * that the refresh has finished.
     */
    @Override
    public void onColumnNewsLoaded(ArrayList<HashMap<String, String>> newsList, int pageIndex) {
        // First page: the column's list is emptied and refilled with at most articleCountPerColumn
        // items. With a count of 3, five returned items keep the first three and mark more as
        // available, while three or fewer are kept whole and mark none.
        if (columnPageIndex.get(pageIndex) == 0) {
            if (newsList != null) {
                if (columnNewsLists != null && columnNewsLists.size() > 0 && pageIndex < columnNewsLists.size())
                    columnNewsLists.get(pageIndex).clear();
                if (newsList.size() > 0) {
                    int size = newsList.size();
                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    if (size > articleCountPerColumn) {
                        columnHasMore.put(pageIndex, true);
                        for (int i = 0; i < articleCountPerColumn; i++) {
                            HashMap<String, String> item = newsList.get(i);
                            list.add(item);
                        }
                        columnNewsLists.get(pageIndex).addAll(list);
                    } else {
                        columnHasMore.put(pageIndex, false);
                        columnNewsLists.get(pageIndex).addAll(newsList);
                    }
                }
                columnAdapter.notifyDataSetChanged();
            } else {
                // A null first-page result marks the column as having no more pages and shows a
                // toast with the column position.
                columnHasMore.put(pageIndex, false);
                Toast.makeText(context, "index:" + pageIndex + ",服务器忙,没有取到栏目下的稿件", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Later pages append at most ten items. Eleven or more returned items keep the first
            // ten and leave the more flag set; ten or fewer clear it. An empty or null result
            // appends nothing and leaves the flag as it was.
            if (newsList != null && newsList.size() > 0) {
                List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                if (newsList.size() > 10) {
                    // subList returns a view of newsList, but addAll below copies its elements
                    // into the column's list, so no link to the returned list is kept.
                    list = newsList.subList(0, 10);
                    columnHasMore.put(pageIndex, true);
                } else {
                    list.addAll(newsList);
                    columnHasMore.put(pageIndex, false);
                }
                columnNewsLists.get(pageIndex).addAll(list);
            }
            columnAdapter.notifyDataSetChanged();
        }
        listView.onRefreshComplete();
    }

    /**
     * Keeps the topic column's pad icon, description and name. Of these, only the icon is read
     * later, by the header row, and a null column leaves the previous values in place.
     */
    @Override
    public void onColumnInfoLoaded(Column column) {
        if (column != null) {
            this.column = column;
            columnIconUrl = column.getPadIcon();
            columnDescription = column.getDescription();
            columnName = column.getColumnName();
        }
    }

    /**
     * Replaces the column list and restarts every column at page 0. Each non-null column gets its
     * name in columnNames, a fresh empty news list at its position and a first-page request for
     * articleCountPerColumn items tagged with that position. A null or empty result keeps the
     * previous columns and only shows a toast; the outer adapter is notified from
     * onColumnNewsLoaded, not here.
     */
    @Override
    public void onColumnsLoaded(ArrayList<Column> columns) {
        if (columns != null && columns.size() > 0) {
            this.columns.clear();
            this.columns = columns;
            columnNames = new String[columns.size()];
            columnNewsLists.clear();
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                if (column != null) {
                    columnNames[i] = column.getColumnName();
                    ArrayList<HashMap<String, String>> newsList = new ArrayList<>();
                    columnNewsLists.add(i, newsList);
                    columnPageIndex.put(i, 0);
                    presenter.loadColumnNews(column.getColumnId(), 0, articleCountPerColumn, 0, i, 0);
                }
            }
        } else {
            Toast.makeText(context, "服务器忙,没有取到栏目", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the cached adapter for the column id, pointing it at the given list and refreshing
     * it, or creates and caches a new one on first use; two columns with the same id would share
     * one adapter.
     */
    private ColumnNewsAdapter getColumnAdapter(ArrayList<HashMap<String, String>> list, Column column) {
        ColumnNewsAdapter adapter = null;

        adapter = columnAdapters.get(column.getColumnId());
        if (null == adapter) {
            adapter = new ColumnNewsAdapter(activity, list, specialNodeId, "", column.getColumnId(), column);
            columnAdapters.put(column.getColumnId(), adapter);
        } else {
            adapter.setNewsList(list);
            adapter.notifyDataSetChanged();
        }

        return adapter;
    }

    public void onShareClick() {
        share(null);
    }

    /**
     * Records the share for the topic node, then builds the link from the app's share base, the
     * news id, the node id and the site id. With newsId 12, specialNodeId 34 and siteId 1, the
     * suffix is /12/34?site1. showContent is passed through unchanged, and onShareClick passes
     * null.
     */
    public void share(String showContent) {
        ActionRecorder.getInstance(app).recordShare(specialNodeId + "", fullNodeName);
        shareUrl = app.shareUrl + "/" + newsId + "/" + specialNodeId + "?site" + ReaderApplication.siteId;
        ShareHelper.getInstance(context).share(specialTitle, attAbstract, "", imageUrl, shareUrl, showContent);
    }

    public void requestSpecialInfo() {
        NewsCommentService.getInstance().getSpecialInfo(ReaderApplication.getInstance().homeUrl, specialNodeId, newsId, new RequestCallback<String>() {
            @Override
            public void onFail(String body) {
            }

            @Override
            public void onSuccess(String body) {
                // A body counts as topic info only when it is non-null, not empty and not the text
                // null in any letter case. In that case the topic column and its child columns are
                // loaded and the normal layout replaces the empty-state layout.
                if (null != body && !"".equals(body) && !"null".equalsIgnoreCase(body)) {// 有专题向导时才显示左右的
                    presenter.loadColumn(specialNodeId);// 专题向导请求
                    presenter.loadChildColumns(specialNodeId);
                    nomal.setVisibility(View.VISIBLE);
                    recall_empty.setVisibility(View.GONE);
                } else {
                    nomal.setVisibility(View.GONE);
                    recall_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Row 0 is the topic header and row p (p ≥ 1) is the column at index p - 1, so a topic with
     * five columns has six rows; an empty column list still yields the single header row.
     */
    class SpecialColumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return (columns == null ? 0 : columns.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : columns.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The header row is inflated anew and records a view of the topic node each time it is
         * drawn.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (position == 0) {
                ActionRecorder.getInstance(activity).recordColumn(specialNodeId + "");
                convertView = View.inflate(context, R.layout.special_columnitem_topitem, null);
                final SelfadaptionImageView imageView = (SelfadaptionImageView) convertView.findViewById(R.id.special_topItem_Image);
                imageView.setRatio(6.25f);
                TextView title = (TextView) convertView.findViewById(R.id.special_topItem_title);
                TextView text = (TextView) convertView.findViewById(R.id.special_topItem_Text);
                MyGridView gridView = (MyGridView) convertView.findViewById(R.id.special_topItem_gv);
                // The grid appears only when there are two or more columns; a topic with a single
                // column hides it.
                if (columnNames != null && columnNames.length > 1) {
                    visibleColumnNames = new String[8];
                    // With twelve columns and the grid collapsed, eight cells show: seven names
                    // and the overflow label. Exactly eight columns also collapse, since the test
                    // is eight or more.
                    if (columnNames.length >= 8 && !showAllColumns) {
                        for (int i = 0; i < 7; i++) {
                            visibleColumnNames[i] = columnNames[i];
                        }
                        visibleColumnNames[7] = "更多…";
                    } else {
                        visibleColumnNames = columnNames;
                    }
                    columnListAdapter = new ArrayAdapter<String>(context, R.layout.screen_item, visibleColumnNames);
                    gridView.setAdapter(columnListAdapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Log.i(logTag, "columnNanes===" + visibleColumnNames[position]);
                            // Tapping the overflow label expands the grid by redrawing the whole
                            // list; tapping a name records that column and scrolls the outer list.
                            if ("更多…".equals(visibleColumnNames[position])) {
                                showAllColumns = true;
                                notifyDataSetChanged();
                            } else {
                                // The grid index maps straight onto columns because the visible
                                // names are the first ones, in order.
                                ReadRecordManager.getInstance(app).recordColumn(columns.get(position).getColumnId());
                                // The scroll target is the grid index plus two, so tapping the
                                // fourth cell (index 3) selects list position 5.
                                position = position + 2;
                                if (listView != null) {
                                    Log.i(logTag, "newPosition===" + position);
                                    listView.setSelection(position);
                                }
                            }
                        }
                    });
                } else {
                    gridView.setVisibility(View.GONE);
                }
                if (!StringUtils.isBlank(columnIconUrl)) {/*设置图片*/
                    Log.i(logTag, logTag + "XHSpecialActivity imageUrl == " + columnIconUrl);
                    // In no-image mode the banner loads only when image loading is allowed;
                    // otherwise it always loads, cropped to fill the view.
                    if (app.dataManager.noImageMode) {
                        if (app.dataManager.imageLoadAllowed) {
                            Glide.with(context).load(columnIconUrl).crossFade().centerCrop().into(imageView);
                        }
                    } else {
                        Glide.with(context).load(columnIconUrl).crossFade().centerCrop().into(imageView);
                    }
                } else {//隐藏图片
                    imageView.setVisibility(View.GONE);
                }

                if (!StringUtils.isBlank(attAbstract)) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(attAbstract);
                } else {//隐藏简介
                    text.setVisibility(View.GONE);
                }

                if (!StringUtils.isBlank(specialTitle)) {/*设置标题*/
                    title.setText(specialTitle);
                } else {//隐藏标题
                    title.setVisibility(View.GONE);
                }

                if (fontStyle == 0) {
                    text.setTypeface(Typeface.DEFAULT);
                } else if (fontStyle == 1) {
                    text.setTypeface(app.getTypeface());
                }
            } else {
                // Column rows are always inflated anew; recycled views are not reused.
                convertView = null;
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.special_column_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // Each column row shows its name and a position counter; the third row of five
                // columns reads 3 and /5.
                holder.specialColumnitemTV.setText(columns.get(position - 1).getColumnName());
                holder.specialitemChoseFirstnum.setText(String.valueOf(position));
                holder.specialitemChoseSecondtnum.setText("/" + columns.size());
                holder.specialColumnitemLV = (NonScrollListView) convertView.findViewById(R.id.special_columnitem_LV);
                if (columnNewsLists != null && columnNewsLists.size() > 0 && position - 1 < columnNewsLists.size()) {
                    ArrayList<HashMap<String, String>> newsList = columnNewsLists.get(position - 1);
                    // The name_posotion block is hidden when the column has fewer than two
                    // articles.
                    if (newsList.size()<2){
                        holder.name_posotion.setVisibility(View.GONE);
                    }else{
                        holder.name_posotion.setVisibility(View.VISIBLE);
                    }
                    ColumnNewsAdapter adapter = getColumnAdapter(newsList, columns.get(position - 1));
                    holder.specialColumnitemLV.setAdapter(adapter);
                    // Before the column's first news callback the flag is absent, and the bottom
                    // controls keep the visibility set in the layout.
                    if (columnHasMore.get(position - 1) != null) {
                        if (columnHasMore.get(position - 1)) {
                            holder.specialMoreBottom.setVisibility(View.VISIBLE);
                            holder.specialMoreBottom_tv.setVisibility(View.VISIBLE);
                         }
                        else{
                            holder.specialMoreBottom.setVisibility(View.GONE);
                            holder.specialMoreBottom_tv.setVisibility(View.GONE);
                        }
                    }
                    holder.specialColumnitemLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                        }
                    });
                    final Column column = columns.get(position - 1);
                    // The header more control opens the column's own news list screen, passing its
                    // id as text, the column object, the topic node as the parent and the column's
                    // name.
                    holder.specialMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ReadRecordManager.getInstance(app).recordColumn(column.getColumnId());
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("thisAttID", column.getColumnId() + "");
                            bundle.putSerializable("column", column);
                            bundle.putInt("theParentColumnID", specialNodeId);
                            bundle.putString("columnName", column.getColumnName());
                            bundle.putBoolean("isFromSubscribe", false);
                            intent.putExtras(bundle);
                            intent.setClass(XHSpecialActivity.this, HomeColumnNewsListActivity.class);
                            startActivity(intent);
                        }
                    });
                    // The bottom control loads the next page in place. It advances the column's
                    // page counter, then uses the last loaded article's fileId, parsed as an int,
                    // as the request cursor, or 0 when that fileId is blank.
                    holder.specialMoreBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.specialMoreBottom_tv.setVisibility(View.GONE);
                            holder.footerViewProgress.setVisibility(View.VISIBLE);

                            if (columnNewsLists != null && columnNewsLists.size() > 0 && position - 1 < columnNewsLists.size()) {
                                ArrayList<HashMap<String, String>> newsList = columnNewsLists.get(position - 1);
                                // The counter is increased before the request, so the callback
                                // sees a nonzero value and takes the append branch.
                                int pageIndex = columnPageIndex.get(position - 1) + 1;
                                columnPageIndex.put(position - 1, pageIndex);
                                String fileId = newsList.get(newsList.size() - 1).get("fileId");
                                int createTime = 0;
                                if (!StringUtils.isBlank(fileId)) {
                                    createTime = Integer.parseInt(fileId);
                                }
                                presenter.loadColumnNews(column.getColumnId(), createTime,
                                        articleCountPerColumn, 0, position - 1, pageIndex);
                            }
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Holds the views of one column row; ButterKnife fills its fields in the constructor.
         */
        class ViewHolder {
            @Bind(R.id.special_columnitem_IV)
            ImageView specialColumnitemIV;

            @Bind(R.id.specialitem_chose_firstnum)
            TypefaceTextView specialitemChoseFirstnum;
            @Bind(R.id.specialitem_chose_secondtnum)
            TypefaceTextView specialitemChoseSecondtnum;
            @Bind(R.id.imageview_chose_tag)
            LinearLayout imageviewChoseTag;
            @Bind(R.id.special_columnitem_TV)
            TypefaceTextView specialColumnitemTV;
            @Bind(R.id.special_more)
            LinearLayout specialMore;
            @Bind(R.id.special_columnitem_LV)
            NonScrollListView specialColumnitemLV;
            @Bind(R.id.footer_view_progress)
            MaterialProgressBar footerViewProgress;
            @Bind(R.id.special_more_bottom)
            LinearLayout specialMoreBottom;
            @Bind(R.id.name_posotion)
            LinearLayout name_posotion;
            @Bind(R.id.special_more_bottom_tv)
            View specialMoreBottom_tv;
            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
