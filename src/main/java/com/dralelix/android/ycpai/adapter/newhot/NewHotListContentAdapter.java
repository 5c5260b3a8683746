/*
 * Feeds a list view with news rows in four layouts, chosen per row by the entry's list style: text
 * only, a large picture, a picture beside the text, and an album of up to three thumbnails.
 * getView asks getItemViewType for the row type, then inflates a view or reuses one whose tag
 * holds the matching holder. It copies the entry's values into adapter fields and fills the holder
 * from them. bindAlbum reads imgList and bigUrl from those same fields, so it is only correct
 * right after getView has loaded them for that position. Album cells open a detail screen chosen
 * by the entry's type id.
 */
package com.dralelix.android.ycpai.adapter.newhot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.news.AlbumNewsDetailActivity;
import com.dralelix.android.ycpai.activity.news.CommonNewsActivity;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.NewHotList;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows hold no state of their own beyond what getView writes into their holder, so every branch
 * sets or hides each widget it uses. Otherwise a recycled view would show another row's data.
 */
public class NewHotListContentAdapter extends BaseAdapter {
    Context context;
    /**
     * Held by reference, not copied, so getCount and getEntity always read the caller's current
     * list.
     */
    private List<NewHotList.ContentListEntity> entities;
    private LayoutInflater inflater;
    /**
     * This field and the ones after it, through imgList, are scratch values overwritten for the
     * current row on every getView call. They are meaningful only while that call is running.
     */
    private String title;
    private String bigUrl;//图片地址
    private String boardName;//版块名
    private String time;
    private String catgName;//类别名
    private String catgColor;
    private int comments;
    private int views;
    private int typeId;
    /**
     * The four types must stay in the range 0 to viewTypeCount - 1, because ListView uses them to
     * index its recycled-view pools.
     */
    private static final int TYPE_ZERO = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_SECOND = 2;
    private static final int TYPE_THIRD = 3;
    /**
     * Must equal the number of TYPE_ constants; here 4, covering values 0 to 3.
     */
    private static int viewTypeCount = 4;

    /**
     * Taken straight from the entry and may be null; every reader checks for null and emptiness
     * before use.
     */
    private List<NewHotList.ContentListEntity.ImgListEntity> imgList;

    public NewHotListContentAdapter(Context context,
                                    List<NewHotList.ContentListEntity> entities) {
        this.context = context;
        this.entities = entities;
        // The inflater is created once from the given context and reused for every new row view.
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The row count is the size of the list at call time.
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    public NewHotList.ContentListEntity getEntity(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    /**
     * Works in three passes: pick the type, get a view and its holder, then fill the widgets for
     * that type. Only one of the four holder variables is non-null in any call, the one that
     * matches the type.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolderZero vh = null;
        ViewHolderFrist vh1 = null;
        ViewHolderSecond vh2 = null;
        ViewHolderThird vh3 = null;
        int type = getItemViewType(position);
        NewHotList.ContentListEntity entity = getEntity(position);
        title = entity.getTitle();
        // getTitleImg is dereferenced without a check, so every entry must carry a title image
        // object even when its URL is empty.
        bigUrl = entity.getTitleImg().getBigUrl();
        boardName = entity.getBoardName();
        // Formatted once here, because the same text serves both as the time and as the board
        // fallback below.
        time = CommonUtil.format(entity.getPtime());
        catgName = entity.getCatgName();
        catgColor = entity.getCatgColor();
        comments = entity.getComments();
        views = entity.getViews();
        typeId = entity.getTypeId();
        // 图片列表（可能为null）
        imgList = entity.getImgList();
        // A new view is inflated for its type and tagged with the matching holder, and an unknown
        // type gets an empty view. The lookup in the else branch relies on that tag.
        if (view == null) {
            switch (type) {
                case TYPE_ZERO:
                    view = inflater.inflate(R.layout.news_list_item_zero, parent, false);
                    vh = new ViewHolderZero(view);
                    view.setTag(vh);
                    break;
                case TYPE_FIRST:
                    view = inflater.inflate(R.layout.news_list_item_first, parent, false);
                    vh1 = new ViewHolderFrist(view);
                    view.setTag(vh1);
                    break;
                case TYPE_SECOND:
                    view = inflater.inflate(R.layout.news_list_item_second, parent, false);
                    vh2 = new ViewHolderSecond(view);
                    view.setTag(vh2);
                    break;
                case TYPE_THIRD:
                    view = inflater.inflate(R.layout.news_list_item_third, parent, false);
                    vh3 = new ViewHolderThird(view);
                    view.setTag(vh3);
                    break;
                default:
                    // An unknown list style yields type -1, which equals
                    // AdapterView.ITEM_VIEW_TYPE_IGNORE. The row gets a blank view with no tag,
                    // and the fill switch below leaves it empty.
                    view = new View(context);
                    break;
            }

        } else {
            // The cast is sound because, with several view types, ListView hands back only a view
            // that was created for the same type.
            switch (type) {
                case TYPE_ZERO:
                    vh = (ViewHolderZero) view.getTag();
                    break;
                case TYPE_FIRST:
                    vh1 = (ViewHolderFrist) view.getTag();
                    break;
                case TYPE_SECOND:
                    vh2 = (ViewHolderSecond) view.getTag();
                    break;
                case TYPE_THIRD:
                    vh3 = (ViewHolderThird) view.getTag();
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case TYPE_ZERO:
                vh.title.setText(title);
                if (CommonUtil.isNotEmpty(catgName)) {
                    // mutate gives this row its own copy of the drawable state. Without it,
                    // changing the stroke would recolor every view that uses the same border
                    // drawable.
                    GradientDrawable gd = (GradientDrawable) context.getResources().getDrawable(R.drawable.textview_border_red).mutate();
                    // Color.parseColor throws on text it cannot parse, so catgColor must be a
                    // valid color string such as "#FF0000" whenever catgName is non-empty.
                    gd.setStroke(2, Color.parseColor(catgColor));
                    vh.tag.setBackground(gd);
                    vh.tag.setText(catgName);
                    vh.tag.setTextColor(Color.parseColor(catgColor));
                    vh.tag.setVisibility(View.VISIBLE);
                } else {
                    vh.tag.setVisibility(View.GONE);
                }
                vh.time.setText(time);
                // A count of 0 shows nothing instead of "0"; a count of 12 shows "12".
                if (comments == 0) {
                    vh.comments.setText("");
                } else {
                    vh.comments.setText("" + comments);
                }
                vh.reads.setText("" + views);
                break;
            case TYPE_FIRST:
                vh1.title.setText(title);
                // When there is no board name, the board slot shows the formatted time instead, so
                // that time appears twice.
                if (TextUtils.isEmpty(boardName)) {
                    vh1.board.setText(time);
                } else {
                    vh1.board.setText(boardName);
                }
                vh1.time.setText(time);
                if (CommonUtil.isNotEmpty(catgName)) {
                    CommonLog.logDebug(getClass(), "newsTagColor:" + catgColor);
                    GradientDrawable gd = (GradientDrawable) context.getResources()
                            .getDrawable(R.drawable.textview_border_red).mutate();//获得其已经初始化的GradientDrawable
                    gd.setStroke(2, Color.parseColor(catgColor));//设置边框的宽度和颜色（Color）
                    vh1.tag.setBackground(gd);
                    vh1.tag.setText(catgName);
                    vh1.tag.setTextColor(Color.parseColor(catgColor));
                    vh1.tag.setVisibility(View.VISIBLE);
                } else {
                    vh1.tag.setVisibility(View.GONE);
                }
                if (comments == 0) {
                    vh1.comments.setText("");
                } else {
                    vh1.comments.setText("" + comments);
                }
                // Type id 3 shows the video badge. INVISIBLE rather than GONE keeps the badge's
                // space, so the picture layout does not shift between rows.
                if (typeId == 3) {
                    vh1.videoIcon.setVisibility(View.VISIBLE);
                } else {
                    vh1.videoIcon.setVisibility(View.INVISIBLE);
                }
                // The picture comes from the first non-empty source: the title image's big URL,
                // then the big URL of the first entry in imgList.
                if (!TextUtils.isEmpty(bigUrl)) {
                    MApplication.getImageLoader().displayImage(bigUrl, vh1.bigPic);
                } else {
                    if (imgList != null && imgList.size() > 0) {
                        MApplication.getImageLoader().displayImage(imgList.get(0).getBigUrl(), vh1.bigPic);
                    } else {
                        // The image is cleared so a recycled view does not keep showing the
                        // previous row's picture.
                        vh1.bigPic.setImageDrawable(null);
                    }
                }
                break;
            case TYPE_SECOND:
                vh2.title.setText(title);
                if (TextUtils.isEmpty(boardName)) {
                    vh2.board.setText(time);
                } else {
                    vh2.board.setText(boardName);
                }
                vh2.time.setText(time);
                if (comments == 0) {
                    vh2.comments.setText("");
                } else {
                    vh2.comments.setText("" + comments);
                }
                vh2.reads.setText("" + views);
                if (CommonUtil.isNotEmpty(catgName)) {
                    GradientDrawable gd = (GradientDrawable) context.getResources().getDrawable(R.drawable.textview_border_red).mutate();//获得其已经初始化的GradientDrawable
                    gd.setStroke(2, Color.parseColor(catgColor));//设置边框的宽度和颜色（Color）
                    vh2.tag.setBackground(gd);
                    vh2.tag.setText(catgName);
                    vh2.tag.setTextColor(Color.parseColor(catgColor));
                    vh2.tag.setVisibility(View.VISIBLE);
                } else {
                    vh2.tag.setVisibility(View.GONE);
                }
                if (typeId == 3) {
                    vh2.smallVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    vh2.smallVideoIcon.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(bigUrl)) {
                    MApplication.getImageLoader().displayImage(bigUrl, vh2.picView);
                } else {
                    if (imgList != null && imgList.size() > 0) {
                        // Unlike the large-picture row, this fallback uses the small URL of the
                        // first image.
                        MApplication.getImageLoader().displayImage(imgList.get(0).getSmallUrl(), vh2.picView);
                    } else {
                        vh2.picView.setImageDrawable(null);
                    }
                }
                break;
            case TYPE_THIRD:
                // The adapter is cleared first, because bindAlbum leaves the grid alone when there
                // are no images. Without this, a recycled row would show the previous album.
                vh3.albumGrid.setAdapter(null);
                vh3.albumTitle.setText(title);
                if (TextUtils.isEmpty(boardName)) {
                    vh3.board.setText(time);
                } else {
                    vh3.board.setText(boardName);
                }
                vh3.newsTime.setText(time);
                if (CommonUtil.isNotEmpty(catgName)) {
                    GradientDrawable gd = (GradientDrawable) context.getResources()
                            .getDrawable(R.drawable.textview_border_red).mutate();//获得其已经初始化的GradientDrawable
                    gd.setStroke(2, Color.parseColor(catgColor));//设置边框的宽度和颜色（Color）
                    vh3.newsTag.setBackground(gd);
                    vh3.newsTag.setText(catgName);
                    vh3.newsTag.setTextColor(Color.parseColor(catgColor));
                    vh3.newsTag.setVisibility(View.VISIBLE);
                } else {
                    vh3.newsTag.setVisibility(View.GONE);
                }
                if (comments == 0) {
                    vh3.newsComments.setText("");
                } else {
                    vh3.newsComments.setText("" + comments);
                }
                // Must run after the fields above are loaded for this position, since bindAlbum
                // reads imgList and bigUrl from them.
                bindAlbum(vh3, position);
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Builds the thumbnail grid for an album row and sets what a tap on a cell does. Nothing
     * happens when imgList is null or empty, so the grid keeps the null adapter set by getView.
     */
    private void bindAlbum(final ViewHolderThird vh, int position) {
        NewHotList.ContentListEntity entity = getEntity(position);
        // Copied into final locals so the click listener keeps this row's values even after the
        // shared fields are overwritten by later getView calls.
        final int newsTypeId = entity.getTypeId();
        final int newsId = entity.getContentId();
        final int newsComments = entity.getComments();
        CommonLog.logDebug(getClass(), "galley newsId2:" + newsId);
        final List<String> urlList = new ArrayList<>();
        if (imgList != null && imgList.size() != 0) {
            for (NewHotList.ContentListEntity.ImgListEntity i : imgList) {
                urlList.add(i.getSmallUrl());
            }
            //不足3张时追加头图
            int size = urlList.size();
            // The title image is appended only when there are fewer than three thumbnails. With
            // one image the list becomes [s1, big] and shows 2 cells. With two it becomes [s1, s2,
            // big], which is 3. With five, only the first three are shown.
            if (size < 3) {
                urlList.add(bigUrl);
                size = urlList.size();
            }
            // 如果urlList的size大于3则只显示3条
            if (size >= 3) {
                size = 3;
            }
            // Passes whether the entry's type id is 3 to the grid adapter.
            final boolean tag = (newsTypeId == 3);
            // subList is a view of urlList and is not copied. urlList is local and not changed
            // afterwards, so the grid sees a fixed list.
            AlbumAdapter ab = new AlbumAdapter(context, urlList.subList(0, size), tag,
                    AlbumAdapter.defaultItemWidth, AlbumAdapter.defaultItemHeight);
            vh.albumGrid.setAdapter(ab);
            // Setting a new listener on each bind replaces the one left by any earlier row on a
            // recycled grid.
            vh.albumGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Type ids 1 and 3 open the regular article screen with the content id and
                    // comment count as extras. The tapped cell does not matter for these types.
                    if (newsTypeId == 1 || newsTypeId == 3) {
                        CommonLog.logDebug(getClass(), "NEWS_TYPEID_COMMON vh.newsGv.setOnItemClickListener(),newsId2:" + newsId);
                        Intent intent = new Intent(context, CommonNewsActivity.class);
                        intent.putExtra("contentId", newsId);
                        intent.putExtra("comments", newsComments);
                        context.startActivity(intent);

                    } else if (newsTypeId == 2) {
                        CommonLog.logDebug(getClass(), "NEWS_TYPEID_ABLUM vh.newsGv.setOnItemClickListener(),contentId2:" + newsId);
                        // Albums open at the tapped cell's index, so tapping the second thumbnail
                        // passes 1.
                        AlbumNewsDetailActivity.start(context, position, newsId, newsComments, false);
                    } else {
                        // Any other type id only shows a toast, and no screen opens.
                        AlertUtil.showShortToast(context.getString(R.string.trip_need_update));
                    }

                }
            });
        }

    }

    /**
     * 内容列表样式集合
     */
    @Override
    public int getItemViewType(int position) {
        return computeViewType(position);
    }

    static class ViewHolderThird {
        @Bind(R.id.tv_third_album_title)
        TextView albumTitle;
        @Bind(R.id.tv_third_board)
        TextView board;
        @Bind(R.id.gv_third_news_list)
        NoScrollGridView albumGrid;
        @Bind(R.id.tv_third_news_tag)
        TextView newsTag;
        @Bind(R.id.tv_third_news_time)
        TextView newsTime;
        @Bind(R.id.tv_third_news_reads)
        TextView newsReads;

        @Bind(R.id.iv_third_news_comment)
        ImageView commentIcon;
        @Bind(R.id.tv_third_news_comments)
        TextView newsComments;

        ViewHolderThird(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the side-picture layout. ButterKnife.bind fills every annotated field in the
     * constructor and throws if any id is missing from the view.
     */
    static class ViewHolderSecond {
        @Bind(R.id.iv_second_newspic)
        ImageView picView;
        @Bind(R.id.iv_second_newspic_small)
        ImageView smallVideoIcon;
        @Bind(R.id.tv_second_picnews_title)
        TextView title;
        @Bind(R.id.tv_second_picnews_tag)
        TextView tag;
        @Bind(R.id.tv_second_picnews_time)
        TextView time;
        @Bind(R.id.tv_second_picnews_reads)
        TextView reads;
        @Bind(R.id.tv_second_board)
        TextView board;
        @Bind(R.id.iv_second_news_comment)
        ImageView commentIcon;
        @Bind(R.id.tv_second_picnews_comments)
        TextView comments;

        @Bind(R.id.rl_picnews)
        LinearLayout picLayout;

        ViewHolderSecond(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderFrist {
        @Bind(R.id.iv_first_bigpic_video)
        ImageView videoIcon;
        @Bind(R.id.iv_first_bigpic)
        ImageView bigPic;
        @Bind(R.id.tv_first_bigpic_title)
        TextView title;
        @Bind(R.id.tv_first_news_tag)
        TextView tag;
        @Bind(R.id.tv_first_news_time)
        TextView time;
        @Bind(R.id.tv_first_news_reads)
        TextView reads;
        @Bind(R.id.tv_first_news_board)
        TextView board;
        @Bind(R.id.iv_first_news_comment)
        ImageView commentIcon;
        @Bind(R.id.tv_first_news_comments)
        TextView comments;
        @Bind(R.id.rl_bigpicnews)
        LinearLayout bigPicLayout;

        ViewHolderFrist(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the text-only layout. Its comment icon uses the same id as the large-picture
     * layout's icon.
     */
    static class ViewHolderZero {
        @Bind(R.id.tv_zero_news_title)
        TextView title;
        @Bind(R.id.tv_zero_news_tag)
        TextView tag;
        @Bind(R.id.tv_zero_news_time)
        TextView time;
        @Bind(R.id.tv_zero_news_reads)
        TextView reads;
        @Bind(R.id.iv_first_news_comment)
        ImageView commentIcon;
        @Bind(R.id.tv_zero_news_comments)
        TextView comments;

        ViewHolderZero(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps list style 0 to 3 straight onto the type of the same value. Any other style, for
     * example 5, keeps -1, which getView treats as an ignored type that gets a blank row.
     */
    private int computeViewType(int position) {
        int type = -1;
        int listStyle = getEntity(position).getListStyle();
        if (listStyle == 0) {
            type = TYPE_ZERO;
        } else if (listStyle == 1) {
            type = TYPE_FIRST;
        } else if (listStyle == 2) {
            type = TYPE_SECOND;
        } else if (listStyle == 3) {
            type = TYPE_THIRD;
        }
        return type;
    }

    /**
     * getViewTypeCount返回可以放的view的种类。如果有5种view，那么返回5种
     */
    @Override
    public int getViewTypeCount() {
        // Tells ListView to keep four separate pools of recycled views, one per type.
        return viewTypeCount;
    }
}
