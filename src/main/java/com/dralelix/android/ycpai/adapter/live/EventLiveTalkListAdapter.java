/*
 * Shows a list of live-talk posts, choosing one of five row layouts by how many pictures a post
 * has. getItemViewType maps the picture count to a type and stores the item in currentData.
 * getView inflates or recycles the row for that type, reads the item's values from currentData,
 * and fills a per-type holder: avatar, names, an optional coloured type tag, a picture area and an
 * optional quoted parent comment inflated from a ViewStub. Picture taps open the hosting
 * BaseActivity's image browser with the full-size URLs. The holder, viewType and URL-list fields
 * are shared and are overwritten by each getView call for the type being bound.
 */
package com.dralelix.android.ycpai.adapter.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.EventLiveTalkData;
import com.dralelix.android.ycpai.model.ImgListEntity;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:图说
 */
public class EventLiveTalkListAdapter extends BaseAdapter {
    /**
     * Must exceed every value getItemViewType returns (0 to 4 here), because recycled rows are
     * pooled by type.
     */
    private static final int VIEW_TYPE_COUNT = 5;
    private static final int VIEW_TYPE_NO_IMAGE = 0;
    private static final int VIEW_TYPE_ONE_IMAGE = 1;
    private static final int VIEW_TYPE_TWO_IMAGES = 2;
    /**
     * Type values do not follow image counts: four images is type 3, while three, five or more
     * images use type 4.
     */
    private static final int VIEW_TYPE_FOUR_IMAGES = 3;
    private static final int VIEW_TYPE_NINE_IMAGES = 4;
    /**
     * The caller's list itself, not a copy; getCount and getItem read it on each call.
     */
    private List<EventLiveTalkData> dataList;
    /**
     * The item from the latest getItemViewType call; getView takes all its display values from
     * here.
     */
    private EventLiveTalkData currentData;

    private LayoutInflater inflater;
    /**
     * Holders for the row being bound. Each getView call replaces the one for its type, so these
     * fields are meaningful only during that call.
     */
    private ViewHolder0 viewHolder0;
    private ViewHolder1 viewHolder1;
    private ViewHolder2 viewHolder2;
    private ViewHolder4 viewHolder4;
    private ViewHolder9 viewHolder9;

    /**
     * A new AlbumAdapter is built for each grid row bound; this field keeps only the last one.
     */
    private AlbumAdapter albumAdapter;
    /**
     * Used for inflation, resources and image taps; the tap handlers cast it to BaseActivity.
     */
    Context context;
    private int viewType;

    /**
     * Keeps the list reference, so changes the caller makes to it show up once the list is
     * redrawn.
     */
    public EventLiveTalkListAdapter(Context context, List<EventLiveTalkData> tmpDataList) {
        dataList = tmpDataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an item's id changes when items are inserted or removed before it.
        return i;
    }

    /**
     * Reads every display value from currentData before calling getItemViewType itself. The row
     * therefore shows whichever item the last getItemViewType call cached, which matches this
     * position when the type for this position was asked first. The method then gets or creates
     * the holder, fills the shared header fields, the type-specific pictures and the quoted parent
     * comment.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final String avatar = currentData.getAvatar();
        final String nickName = currentData.getNickName();
        final String typeName = currentData.getTypeName();
        final String typeColor = currentData.getTypeColor();
        final String date = CommonUtil.formatDate(currentData.getTime());
        final String text = currentData.getText();
        final String parentUserNickName = currentData.getParentUserNickName();
        final String parentCommentText = currentData.getParentCommentText();
        final List<ImgListEntity> imgList = currentData.getImgList();

        viewType = getItemViewType(position);
        // A new row is inflated with the layout for its type, and its holder is stored as the
        // view's tag so that reuse skips the view lookups.
        if (convertView == null) {
            switch (viewType) {
                case VIEW_TYPE_NO_IMAGE:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_0, viewGroup, false);
                    viewHolder0 = new ViewHolder0(convertView);
                    convertView.setTag(viewHolder0);
                    break;
                case VIEW_TYPE_ONE_IMAGE:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_1, viewGroup, false);
                    viewHolder1 = new ViewHolder1(convertView);
                    convertView.setTag(viewHolder1);
                    break;
                case VIEW_TYPE_TWO_IMAGES:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_2, viewGroup, false);
                    viewHolder2 = new ViewHolder2(convertView);
                    convertView.setTag(viewHolder2);
                    break;
                case VIEW_TYPE_FOUR_IMAGES:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_4, viewGroup, false);
                    viewHolder4 = new ViewHolder4(convertView);
                    convertView.setTag(viewHolder4);
                    break;
                case VIEW_TYPE_NINE_IMAGES:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_9, viewGroup, false);
                    viewHolder9 = new ViewHolder9(convertView);
                    convertView.setTag(viewHolder9);
                    break;
            }

        } else {
            // A recycled row is handed back only for the same type, because types are pooled
            // separately up to getViewTypeCount; so the tag cast matches the holder class.
            switch (viewType) {
                case VIEW_TYPE_NO_IMAGE:
                    viewHolder0 = (ViewHolder0) convertView.getTag();
                    break;
                case VIEW_TYPE_ONE_IMAGE:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case VIEW_TYPE_TWO_IMAGES:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
                case VIEW_TYPE_FOUR_IMAGES:
                    viewHolder4 = (ViewHolder4) convertView.getTag();
                    break;
                case VIEW_TYPE_NINE_IMAGES:
                    viewHolder9 = (ViewHolder9) convertView.getTag();
                    break;
            }
        }

        switch (viewType) {
            case VIEW_TYPE_NO_IMAGE:
                MApplication.getImageLoader().displayImage(avatar, viewHolder0.userHead);
                viewHolder0.userName.setText(nickName);
                // The name colour is set on every bind so a recycled row never keeps a colour from
                // elsewhere.
                viewHolder0.userName.setTextColor(context.getResources().getColor(R.color.black04));
                bindTypeTag(viewHolder0.tag, typeName, typeColor);
                viewHolder0.date.setText(date);
                viewHolder0.text.setText(text);
                // The quote appears only when the parent nickname is non-empty; parentCommentText
                // is shown as it is, even when empty.
                if (CommonUtil.isNotEmpty(parentUserNickName)) {
                    // A ViewStub can inflate only once, because it replaces itself in the layout.
                    // The result is kept in the holder and reused by every later item that
                    // recycles this row.
                    if (viewHolder0.originContentView == null) {
                        CommonLog.logDebug(getClass(), position + " originContentView0 null");
                        viewHolder0.originContentView = viewHolder0.originContentStub.inflate();
                    }
                    // Needed because a recycled row may have hidden the quote for an earlier item.
                    viewHolder0.originContentView.setVisibility(View.VISIBLE);
                    TextView originUserName = (TextView) viewHolder0.originContentView.findViewById(R.id.tv_live_list_item_originContent_username);
                    // A nickname abc is shown as abc： with a full-width colon.
                    originUserName.setText(parentUserNickName + "：");
                    originUserName.setTextColor(context.getResources().getColor(R.color.black02));
                    TextView originText = (TextView) viewHolder0.originContentView.findViewById(R.id.tv_live_list_item_originContent_text);
                    originText.setText(parentCommentText);
                } else {
                    // Hiding instead of removing keeps the inflated view ready if the row is later
                    // reused for a reply.
                    if (viewHolder0.originContentView != null) {
                        viewHolder0.originContentView.setVisibility(View.GONE);
                    }
                }
                break;
            case VIEW_TYPE_ONE_IMAGE:
                MApplication.getImageLoader().displayImage(avatar, viewHolder1.userHead);
                viewHolder1.userName.setText(nickName);
                viewHolder1.userName.setTextColor(context.getResources().getColor(R.color.black04));
                bindTypeTag(viewHolder1.tag, typeName, typeColor);
                viewHolder1.date.setText(date);
                viewHolder1.text.setText(text);
                // Only the first image's big URL is used. This type is chosen only for exactly one
                // image, so index 0 exists.
                oneImageUrls = new ArrayList<>();
                oneImageUrls.add(imgList.get(0).getBigUrl());
                // The listener captures this final local, so a later bind that reassigns
                // oneImageUrls does not change which URL this row opens.
                final List<String> rowImageUrls = oneImageUrls;
                MApplication.getImageLoader().displayImage(oneImageUrls.get(0), viewHolder1.bigPic);
                // The listener is replaced on every bind, so a recycled row opens the current
                // item's picture, always at index 0.
                viewHolder1.bigPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) context).openImageBrowser(0, (Serializable) rowImageUrls);
                    }
                });

                if (CommonUtil.isNotEmpty(parentUserNickName)) {
                    if (viewHolder1.originContentView == null) {
                        viewHolder1.originContentView = viewHolder1.originContentStub.inflate();
                    }
                    viewHolder1.originContentView.setVisibility(View.VISIBLE);
                    TextView originUserName = (TextView) viewHolder1.originContentView.findViewById(R.id.tv_live_list_item_originContent_username);
                    originUserName.setText(parentUserNickName + "：");
                    originUserName.setTextColor(context.getResources().getColor(R.color.black02));
                    TextView originText = (TextView) viewHolder1.originContentView.findViewById(R.id.tv_live_list_item_originContent_text);
                    originText.setText(parentCommentText);
                } else {
                    if (viewHolder1.originContentView != null) {
                        viewHolder1.originContentView.setVisibility(View.GONE);
                    }
                }
                break;
            case VIEW_TYPE_TWO_IMAGES:
                MApplication.getImageLoader().displayImage(avatar, viewHolder2.userHead);
                viewHolder2.userName.setText(nickName);
                viewHolder2.userName.setTextColor(context.getResources().getColor(R.color.black04));
                bindTypeTag(viewHolder2.tag, typeName, typeColor);
                viewHolder2.date.setText(date);
                viewHolder2.text.setText(text);
                twoBigUrls = new ArrayList<>();
                // The recycled grid drops its previous adapter before the new URL list and adapter
                // are built.
                viewHolder2.picGrid.setAdapter(null);
                for (ImgListEntity imgListEntity : imgList) {
                    twoBigUrls.add(imgListEntity.getBigUrl());
                }
                // Two images use the large cell size, with big URLs both for display and for the
                // browser.
                albumAdapter = new AlbumAdapter(context, twoBigUrls, AlbumAdapter.largeItemWidth, AlbumAdapter.largeItemHeight);
                viewHolder2.picGrid.setAdapter(albumAdapter);
                // A tap's grid position equals its index in twoBigUrls, because the grid shows
                // that same list in order.
                bindImageClick(viewHolder2.picGrid, twoBigUrls);

                if (CommonUtil.isNotEmpty(parentUserNickName)) {
                    if (viewHolder2.originContentView == null) {
                        viewHolder2.originContentView = viewHolder2.originContentStub.inflate();
                    }
                    viewHolder2.originContentView.setVisibility(View.VISIBLE);
                    TextView originUserName = (TextView) viewHolder2.originContentView.findViewById(R.id.tv_live_list_item_originContent_username);
                    originUserName.setText(parentUserNickName + "：");
                    originUserName.setTextColor(context.getResources().getColor(R.color.black02));
                    TextView originText = (TextView) viewHolder2.originContentView.findViewById(R.id.tv_live_list_item_originContent_text);
                    originText.setText(parentCommentText);
                } else {
                    if (viewHolder2.originContentView != null) {
                        viewHolder2.originContentView.setVisibility(View.GONE);
                    }
                }
                break;
            case VIEW_TYPE_FOUR_IMAGES:
                MApplication.getImageLoader().displayImage(avatar, viewHolder4.userHead);
                viewHolder4.userName.setText(nickName);
                viewHolder4.userName.setTextColor(context.getResources().getColor(R.color.black04));
                bindTypeTag(viewHolder4.tag, typeName, typeColor);
                viewHolder4.date.setText(date);
                viewHolder4.text.setText(text);
                // Thumbnails load the small URLs while taps open the big ones. Both lists are
                // filled in one loop, so index i in each refers to the same image.
                fourSmallUrls = new ArrayList<>();
                fourBigUrls = new ArrayList<>();
                viewHolder4.picGrid.setAdapter(null);
                for (ImgListEntity imgListEntity : imgList) {
                    fourSmallUrls.add(imgListEntity.getSmallUrl());
                    fourBigUrls.add(imgListEntity.getBigUrl());
                }
                albumAdapter = new AlbumAdapter(context, fourSmallUrls, AlbumAdapter.smallItemWidth, AlbumAdapter.mediumItemWidth);
                viewHolder4.picGrid.setAdapter(albumAdapter);
                // The browser gets the big-URL list, so tapping thumbnail 2 opens fourBigUrls
                // entry 2.
                bindImageClick(viewHolder4.picGrid, fourBigUrls);

                if (CommonUtil.isNotEmpty(parentUserNickName)) {
                    if (viewHolder4.originContentView == null) {
                        viewHolder4.originContentView = viewHolder4.originContentStub.inflate();
                    }
                    viewHolder4.originContentView.setVisibility(View.VISIBLE);
                    TextView originUserName = (TextView) viewHolder4.originContentView.findViewById(R.id.tv_live_list_item_originContent_username);
                    originUserName.setText(parentUserNickName + "：");
                    originUserName.setTextColor(context.getResources().getColor(R.color.black02));
                    TextView originText = (TextView) viewHolder4.originContentView.findViewById(R.id.tv_live_list_item_originContent_text);
                    originText.setText(parentCommentText);
                } else {
                    if (viewHolder4.originContentView != null) {
                        viewHolder4.originContentView.setVisibility(View.GONE);
                    }
                }
                break;
            case VIEW_TYPE_NINE_IMAGES:
                MApplication.getImageLoader().displayImage(avatar, viewHolder9.userHead);
                viewHolder9.userName.setText(nickName);
                viewHolder9.userName.setTextColor(context.getResources().getColor(R.color.black04));
                bindTypeTag(viewHolder9.tag, typeName, typeColor);
                viewHolder9.date.setText(date);
                viewHolder9.text.setText(text);
                // A post with three pictures also lands here, giving a grid of three thumbnails; a
                // post with seven gives seven.
                nineSmallUrls = new ArrayList<>();
                nineBigUrls = new ArrayList<>();
                viewHolder9.picGrid.setAdapter(null);
                for (ImgListEntity imgListEntity : imgList) {
                    nineSmallUrls.add(imgListEntity.getSmallUrl());
                    nineBigUrls.add(imgListEntity.getBigUrl());
                }
                albumAdapter = new AlbumAdapter(context, nineSmallUrls, AlbumAdapter.smallItemWidth, AlbumAdapter.mediumItemWidth);
                viewHolder9.picGrid.setAdapter(albumAdapter);
                // As in the four-image case, the grid position indexes the big-URL list built in
                // the same loop.
                bindImageClick(viewHolder9.picGrid, nineBigUrls);
                if (CommonUtil.isNotEmpty(parentUserNickName)) {
                    if (viewHolder9.originContentView == null) {
                        viewHolder9.originContentView = viewHolder9.originContentStub.inflate();
                    }
                    viewHolder9.originContentView.setVisibility(View.VISIBLE);
                    TextView originUserName = (TextView) viewHolder9.originContentView.findViewById(R.id.tv_live_list_item_originContent_username);
                    originUserName.setText(parentUserNickName + "：");
                    originUserName.setTextColor(context.getResources().getColor(R.color.black02));
                    TextView originText = (TextView) viewHolder9.originContentView.findViewById(R.id.tv_live_list_item_originContent_text);
                    originText.setText(parentCommentText);
                } else {
                    if (viewHolder9.originContentView != null) {
                        viewHolder9.originContentView.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * Shows the tag only when typeColor is non-empty, using that colour for both border and text.
     * An empty colour hides the tag even when typeName is set.
     */
    private void bindTypeTag(TextView textView, String typeName, String typeColor) {
        if (CommonUtil.isNotEmpty(typeColor)) {
            textView.setVisibility(View.VISIBLE);
            // mutate() gives this row its own drawable state, so setting the stroke does not
            // recolour other views that load the same drawable.
            GradientDrawable shape = (GradientDrawable) context.getResources().getDrawable(R.drawable.textview_border_red).mutate();
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a few colour names and throws
            // IllegalArgumentException for anything else. The 2 is the stroke width in pixels.
            shape.setStroke(2, Color.parseColor(typeColor));
            textView.setBackground(shape);
            textView.setText(typeName);
            textView.setTextColor(Color.parseColor(typeColor));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the image browser at the tapped grid position with the given URLs. The list is passed
     * as Serializable, which ArrayList satisfies. The context must be a BaseActivity, or the cast
     * throws ClassCastException on tap.
     */
    private void bindImageClick(NoScrollGridView gridView, final List urls) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((BaseActivity) context).openImageBrowser(position, (Serializable) urls);
            }
        });
    }

    /**
     * Rebuilt on each bind of the matching type. Row listeners keep their own references, so these
     * fields hold only the lists from the most recent bind.
     */
    List<String> oneImageUrls;
    private List<String> twoBigUrls, fourSmallUrls, fourBigUrls, nineSmallUrls, nineBigUrls;

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // also caches the item that getView binds next
        currentData = (EventLiveTalkData) getItem(position);
        List<ImgListEntity> imgList = currentData.getImgList();
        // A null picture list is treated like an empty one, so getView's no-image branch never
        // reads imgList.
        if (imgList == null || imgList.size() == 0) {
            viewType = VIEW_TYPE_NO_IMAGE;
        } else {
            switch (imgList.size()) {
                case 1:
                    viewType = VIEW_TYPE_ONE_IMAGE;
                    break;
                case 2:
                    viewType = VIEW_TYPE_TWO_IMAGES;
                    break;
                // Three pictures share the nine-grid type; only exactly four get the four-grid
                // layout.
                case 3:
                    viewType = VIEW_TYPE_NINE_IMAGES;
                    break;
                case 4:
                    viewType = VIEW_TYPE_FOUR_IMAGES;
                    break;
                case 5:
                    viewType = VIEW_TYPE_NINE_IMAGES;
                    break;
                case 6:
                    viewType = VIEW_TYPE_NINE_IMAGES;
                    break;
                default:
                    viewType = VIEW_TYPE_NINE_IMAGES;
                    break;
            }
        }
        return viewType;
    }


    @Override
    public int getViewTypeCount() {
        // Tells the list to keep five separate recycle pools, one per value returned above.
        return VIEW_TYPE_COUNT;
    }

    /**
     * Views of a row without pictures. ButterKnife.bind fills the annotated fields through the
     * matching binder class.
     */
    static class ViewHolder0 {
        @Bind(R.id.layout_live_list_item_originContent)
        ViewStub originContentStub;
        @Bind(R.id.iv_live_list_item_content_userHead)
        CircularImageView userHead;
        @Bind(R.id.tv_live_list_item_content_username)
        TextView userName;
        @Bind(R.id.tv_live_list_item_content_tag)
        TextView tag;
        @Bind(R.id.tv_live_list_item_content_date)
        TextView date;
        @Bind(R.id.tv_live_list_item_content_text)
        TextView text;
        /**
         * Not bound; stays null until getView first inflates originContentStub, and then survives
         * recycling with this holder.
         */
        View originContentView;

        ViewHolder0(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a one-picture row: the shared fields plus bigPic, the only picture shown.
     */
    static class ViewHolder1 {
        @Bind(R.id.layout_live_list_item_originContent)
        ViewStub originContentStub;
        @Bind(R.id.iv_live_list_item_content_userHead)
        CircularImageView userHead;
        @Bind(R.id.tv_live_list_item_content_username)
        TextView userName;
        @Bind(R.id.tv_live_list_item_content_tag)
        TextView tag;
        @Bind(R.id.tv_live_list_item_content_date)
        TextView date;
        @Bind(R.id.tv_live_list_item_content_text)
        TextView text;
        @Bind(R.id.iv_picture_list_1_bigPic)
        ImageView bigPic;
        View originContentView;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of a two-picture row, with picGrid for the pictures.
     */
    static class ViewHolder2 {
        @Bind(R.id.layout_live_list_item_originContent)
        ViewStub originContentStub;
        @Bind(R.id.iv_live_list_item_content_userHead)
        CircularImageView userHead;
        @Bind(R.id.tv_live_list_item_content_username)
        TextView userName;
        @Bind(R.id.tv_live_list_item_content_tag)
        TextView tag;
        @Bind(R.id.tv_live_list_item_content_date)
        TextView date;
        @Bind(R.id.tv_live_list_item_content_text)
        TextView text;
        @Bind(R.id.gv_picture_list_pic)
        NoScrollGridView picGrid;
        View originContentView;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields as ViewHolder2, kept as its own type so that the type-specific tag cast in
     * getView matches.
     */
    static class ViewHolder4 {
        @Bind(R.id.layout_live_list_item_originContent)
        ViewStub originContentStub;
        @Bind(R.id.iv_live_list_item_content_userHead)
        CircularImageView userHead;
        @Bind(R.id.tv_live_list_item_content_username)
        TextView userName;
        @Bind(R.id.tv_live_list_item_content_tag)
        TextView tag;
        @Bind(R.id.tv_live_list_item_content_date)
        TextView date;
        @Bind(R.id.tv_live_list_item_content_text)
        TextView text;
        @Bind(R.id.gv_picture_list_pic)
        NoScrollGridView picGrid;
        View originContentView;

        ViewHolder4(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Same fields as ViewHolder2; used for three pictures and for five or more.
     */
    static class ViewHolder9 {
        @Bind(R.id.layout_live_list_item_originContent)
        ViewStub originContentStub;
        @Bind(R.id.iv_live_list_item_content_userHead)
        CircularImageView userHead;
        @Bind(R.id.tv_live_list_item_content_username)
        TextView userName;
        @Bind(R.id.tv_live_list_item_content_tag)
        TextView tag;
        @Bind(R.id.tv_live_list_item_content_date)
        TextView date;
        @Bind(R.id.tv_live_list_item_content_text)
        TextView text;
        @Bind(R.id.gv_picture_list_pic)
        NoScrollGridView picGrid;
        View originContentView;

        ViewHolder9(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
