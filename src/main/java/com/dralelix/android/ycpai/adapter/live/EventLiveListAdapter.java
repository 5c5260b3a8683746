/*
 * Supplies the rows of a list of live events to an AdapterView, choosing one of six row layouts
 * per event from its image count or its video. getItemViewType fetches the event at a position and
 * stores it, its image list and its video in fields. getView then reads those fields, inflates or
 * reuses a row with the matching holder, and fills the user head, name, type tag, date, text and
 * media. Picture taps open the hosting BaseActivity's image browser with the big-image URLs, and a
 * video tap starts LivePlayActivity. All per-row state lives in shared fields, so the calls for
 * one row must not interleave with another's.
 */
package com.dralelix.android.ycpai.adapter.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.live.LivePlayActivity;
import com.dralelix.android.ycpai.adapter.AlbumAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.EventLiveData;
import com.dralelix.android.ycpai.model.ImgListEntity;
import com.dralelix.android.ycpai.model.VideoEntity;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EventLiveListAdapter extends BaseAdapter {

    /**
     * Row kinds returned by getItemViewType. They must stay within 0 to VIEW_TYPE_COUNT - 1
     * because BaseAdapter uses them to sort recycled rows.
     */
    private static final int TYPE_NO_PIC=0;
    private static final int TYPE_ONE_PIC=1;
    private static final int TYPE_TWO_PIC=2;
    private static final int TYPE_FOUR_PIC=3;
    private static final int TYPE_NINE_PIC=4;
    private static final int TYPE_VIDEO=5;

    /**
     * Holder of each kind from the latest getView call. Only the holder for the current viewType
     * is assigned and read in a given call.
     */
    private ViewHolder0 holder0;
    private ViewHolder1 holder1;
    private ViewHolder2 holder2;
    private ViewHolder4 holder4;
    private ViewHolder9 holder9;
    private ViewHolderVideo holderVideo;

    /**
     * Must equal the number of TYPE_ constants, six kinds numbered 0 through 5.
     */
    private static final int VIEW_TYPE_COUNT = 6;

    /**
     * Stored as passed in, so later changes to the caller's list show through getCount and
     * getEvent.
     */
    private List<EventLiveData> events;
    /**
     * Per-row values copied from currentEvent at the start of getView and applied by the binding
     * switch.
     */
    private String avatar;
    private String nickName;
    private String typeName;
    private String typeColor;
    private String date;
    private String text;
    private List<ImgListEntity> imgList;
    private VideoEntity video;

    /**
     * The event that getItemViewType fetched last. imgList and video above come from that same
     * event.
     */
    private EventLiveData currentEvent;

    private int viewType;

    /**
     * URL lists rebuilt each time a row of the matching kind is bound. Small URLs feed grid
     * thumbnails and big URLs feed the image browser. The click listeners hold their own
     * reference, so a row keeps its list after the field is replaced.
     */
    List<String> singleBigUrls;
    private List<String> twoBigUrls;
    private List<String> fourSmallUrls,fourBigUrls,nineSmallUrls,nineBigUrls;
    /**
     * Replaced by a new AlbumAdapter for every grid row bound.
     */
    private AlbumAdapter albumAdapter;

    Context context;
    private LayoutInflater inflater;

    /**
     * Caches a LayoutInflater for context. The click handlers below cast context to BaseActivity,
     * so it must be one.
     */
    public EventLiveListAdapter(Context context, List<EventLiveData> events){
        this.events = events;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // events must not be null. An empty list yields no rows.
        return events.size();
    }

    @Override
    public Object getItem(int position) {
        return getEvent(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
     */
    public EventLiveData getEvent(int position){
        return events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever items are inserted or removed before
        // it.
        return position;
    }

    /**
     * Its first lines read currentEvent, which holds the event from the most recent
     * getItemViewType call, so that call must already have run for this same position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        avatar = currentEvent.getAvatar();
        nickName = currentEvent.getNickName();
        typeName = currentEvent.getTypeName();
        typeColor = currentEvent.getTypeColor();
        date = CommonUtil.formatDate(currentEvent.getTime());
        text = currentEvent.getText();


        // Reclassifies this position, which also resets currentEvent, imgList and video to this
        // row's event.
        viewType = getItemViewType(position);

        // A new row inflates the layout for its kind and stores the holder as the view's tag. A
        // recycled row only gets that holder back, and the cast relies on convertView having been
        // built for the same view type.
        if(convertView==null){

            switch (viewType){

                case TYPE_NO_PIC:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_0,parent,false);
                    holder0 = new ViewHolder0(convertView);
                    convertView.setTag(holder0);
                    break;

                case TYPE_ONE_PIC:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_1,parent,false);
                    holder1 = new ViewHolder1(convertView);
                    convertView.setTag(holder1);
                    break;

                case TYPE_TWO_PIC:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_2,parent,false);
                    holder2 = new ViewHolder2(convertView);
                    convertView.setTag(holder2);
                    break;

                case TYPE_FOUR_PIC:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_4,parent,false);
                    holder4 = new ViewHolder4(convertView);
                    convertView.setTag(holder4);
                    break;

                case TYPE_NINE_PIC:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_9,parent,false);
                    holder9 = new ViewHolder9(convertView);
                    convertView.setTag(holder9);
                    break;

                case TYPE_VIDEO:
                    convertView = inflater.inflate(R.layout.layout_picture_list_item_video,parent,false);
                    holderVideo = new ViewHolderVideo(convertView);
                    convertView.setTag(holderVideo);
                    break;
            }

        }else{

            switch (viewType){

                case TYPE_NO_PIC:
                    holder0 = (ViewHolder0)convertView.getTag();
                    break;

                case TYPE_ONE_PIC:
                    holder1 = (ViewHolder1)convertView.getTag();
                    break;

                case TYPE_TWO_PIC:
                    holder2 = (ViewHolder2)convertView.getTag();
                    break;

                case TYPE_FOUR_PIC:
                    holder4 = (ViewHolder4)convertView.getTag();
                    break;

                case TYPE_NINE_PIC:
                    holder9 = (ViewHolder9)convertView.getTag();
                    break;

                case TYPE_VIDEO:
                    holderVideo = (ViewHolderVideo)convertView.getTag();
                    break;

            }
        }

        // Every kind fills the same header views the same way, then binds its own media.
        switch (viewType){
            case TYPE_NO_PIC:
                MApplication.getImageLoader().displayImage(avatar, holder0.userHead);
                holder0.userName.setText(nickName);
                bindTag(holder0.tag,typeName,typeColor);
                holder0.date.setText(date);
                holder0.text.setText(text);
                break;

            case TYPE_ONE_PIC:
                MApplication.getImageLoader().displayImage(avatar, holder1.userHead);
                holder1.userName.setText(nickName);
                bindTag(holder1.tag,typeName,typeColor);
                holder1.date.setText(date);
                holder1.text.setText(text);

                // Built as a one-item list because openImageBrowser takes a position and a list;
                // index 0 is that single image.
                singleBigUrls = new ArrayList<>();
                singleBigUrls.add(imgList.get(0).getBigUrl());

                MApplication.getImageLoader().displayImage(singleBigUrls.get(0), holder1.bigPic);

                // Captured in a final local because the field is replaced when another one-picture
                // row is bound.
                final List<String> singleBigUrlsTemp = singleBigUrls;
                holder1.bigPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity)context).openImageBrowser(0,(Serializable)singleBigUrlsTemp);
                    }
                });
                break;

            case TYPE_TWO_PIC:
                MApplication.getImageLoader().displayImage(avatar, holder2.userHead);
                holder2.userName.setText(nickName);
                bindTag(holder2.tag,typeName,typeColor);
                holder2.date.setText(date);
                holder2.text.setText(text);

                // Two-picture rows show the big URLs in the grid at the large item size, and the
                // same list is given to the browser.
                twoBigUrls = new ArrayList<String>();

                // Detaches the recycled grid's previous adapter before the new one is built.
                holder2.gridPics.setAdapter(null);

                for(ImgListEntity imgListEntity : imgList){
                    twoBigUrls.add(imgListEntity.getBigUrl());
                }

                albumAdapter = new AlbumAdapter(context,twoBigUrls, AlbumAdapter.largeItemWidth, AlbumAdapter.largeItemHeight);
                holder2.gridPics.setAdapter(albumAdapter);

                bindGrid(holder2.gridPics,twoBigUrls);
                break;

            case TYPE_FOUR_PIC:
                MApplication.getImageLoader().displayImage(avatar, holder4.userHead);
                holder4.userName.setText(nickName);
                bindTag(holder4.tag,typeName,typeColor);
                holder4.date.setText(date);
                holder4.text.setText(text);

                // Small and big lists are filled in the same order, so grid cell i opens big image
                // i; for example, tapping cell 2 opens the third big URL.
                fourBigUrls = new ArrayList<>();
                fourSmallUrls = new ArrayList<>();

                holder4.gridPics.setAdapter(null);

                for(ImgListEntity imgListEntity : imgList){
                    fourSmallUrls.add(imgListEntity.getSmallUrl());
                    fourBigUrls.add(imgListEntity.getBigUrl());
                }

                albumAdapter = new AlbumAdapter(context,fourSmallUrls,AlbumAdapter.smallItemWidth,AlbumAdapter.mediumItemWidth);
                holder4.gridPics.setAdapter(albumAdapter);

                bindGrid(holder4.gridPics,fourBigUrls);
                break;

            case TYPE_NINE_PIC:
                MApplication.getImageLoader().displayImage(avatar, holder9.userHead);
                holder9.userName.setText(nickName);
                bindTag(holder9.tag,typeName,typeColor);
                holder9.date.setText(date);
                holder9.text.setText(text);

                // Same as the four-picture branch, but it serves every image count other than 1, 2
                // or 4, such as 3 or 7.
                nineBigUrls = new ArrayList<>();
                nineSmallUrls = new ArrayList<>();

                holder9.gridPics.setAdapter(null);

                for(ImgListEntity imgListEntity : imgList){
                    nineSmallUrls.add(imgListEntity.getSmallUrl());
                    nineBigUrls.add(imgListEntity.getBigUrl());
                }

                albumAdapter = new AlbumAdapter(context,nineSmallUrls,AlbumAdapter.smallItemWidth,AlbumAdapter.mediumItemWidth);
                holder9.gridPics.setAdapter(albumAdapter);

                bindGrid(holder9.gridPics,nineBigUrls);
                break;

            case TYPE_VIDEO:
                MApplication.getImageLoader().displayImage(avatar, holderVideo.userHead);
                holderVideo.userName.setText(nickName);
                bindTag(holderVideo.tag,typeName,typeColor);
                holderVideo.date.setText(date);
                holderVideo.text.setText(text);
                // The video's src is loaded into the preview image.
                MApplication.getImageLoader().displayImage(video.getSrc(), holderVideo.bigPic);
                CommonLog.logDebug(getClass(),"videoEntity0:"+video.toString());
                // keep this row's video; the field is overwritten for other rows
                final VideoEntity videoEntityTemp = video;
                holderVideo.bigPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entity travels as an intent extra, so VideoEntity must be Parcelable
                        // or Serializable.
                        Intent intent = new Intent(context, LivePlayActivity.class);
                        CommonLog.logDebug(getClass(),"videoEntityTemp onClick:"+videoEntityTemp);
                        intent.putExtra(LivePlayActivity.EXTRA_VIDEO_ENTITY,videoEntityTemp);
                        context.startActivity(intent);
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Shows typeName in a bordered tag tinted with typeColor, or hides the tag when isNotEmpty
     * rejects the color. typeColor must be a form Color.parseColor accepts, such as "#FF0000";
     * otherwise it throws IllegalArgumentException.
     */
    private void bindTag(TextView textView,String typeName,String typeColor){
        if(CommonUtil.isNotEmpty(typeColor)){
            // mutate gives this row its own drawable state, so setting the stroke does not recolor
            // other views using the same resource.
            GradientDrawable styleTemp = (GradientDrawable) context.getResources().getDrawable(R.drawable.textview_border_red).mutate();
            // Border 2 pixels wide in the tag color.
            styleTemp.setStroke(2, Color.parseColor(typeColor));
            textView.setBackground(styleTemp);
            textView.setText(typeName);
            textView.setTextColor(Color.parseColor(typeColor));
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on a grid cell opens the browser at that cell's position over the whole list. The list
     * is cast to Serializable, which holds for the ArrayLists passed in here.
     */
    private void bindGrid(NoScrollGridView gridView, final List list){
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((BaseActivity) context).openImageBrowser(position,(Serializable)list);
            }
        });
    }

    // also fills currentEvent, imgList and video, which getView reads
    @Override
    public int getItemViewType(int position) {
        // Fills the fields before classifying, so getView sees them even for the row it is about
        // to bind.
        currentEvent = getEvent(position);
        imgList = currentEvent.getImgList();
        video = currentEvent.getVideo();

        // Non-empty image lists are checked before the video, so an event with both gets an image
        // row. Sizes 1, 2 and 4 map to their own kinds, and any other positive size falls through;
        // for example, 3 images returns TYPE_NINE_PIC (4).
        if(imgList!=null&&imgList.size()!=0){
            switch (imgList.size()){
                case 1:
                    //单图
                    return TYPE_ONE_PIC;

                case 2:
                    //双图
                    return TYPE_TWO_PIC;

                case 4:
                    //四图
                    return TYPE_FOUR_PIC;
            }
            return TYPE_NINE_PIC;

        }else{
            // Reached only with no images; a null video gives the text-only row.
            if(video!=null){
                return TYPE_VIDEO;
            }
            return TYPE_NO_PIC;
        }
    }

    /**
     * Tells the framework to keep six separate pools of recycled rows, one per TYPE_ constant.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    static class ViewHolderVideo{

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
        @Bind(R.id.iv_picture_list_video_bigPic)
        ImageView bigPic;

        ViewHolderVideo(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Holder for image counts other than 1, 2 or 4. It uses the same ids as ViewHolder2 and
     * ViewHolder4, with the pictures in gridPics.
     */
    static class ViewHolder9{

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
        NoScrollGridView gridPics;

        ViewHolder9(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Holder for the four-picture row. Its grid shows small URLs while taps browse the big ones.
     */
    static class ViewHolder4{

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
        NoScrollGridView gridPics;

        ViewHolder4(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Holder for the two-picture row. Its grid shows the big URLs directly.
     */
    static class ViewHolder2{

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
        NoScrollGridView gridPics;

        ViewHolder2(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Holder for the one-picture row. bigPic both shows the image and opens the browser on tap.
     */
    static class ViewHolder1{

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

        ViewHolder1(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Holder for events with neither images nor a video, holding only the shared header views.
     */
    static class ViewHolder0{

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

        ViewHolder0(View v){
            ButterKnife.bind(this,v);
        }
    }

}
