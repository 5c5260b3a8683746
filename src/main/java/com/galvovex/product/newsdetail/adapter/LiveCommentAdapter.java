/*
 * Backs a list of live-stream comments. getView inflates or recycles a row, then binds the author,
 * a trimmed timestamp, the text and an image grid. When the comment carries tipoffJson1, or parent
 * info with a non-empty time, it also shows a quoted original block. Because rows are reused, each
 * visibility-controlled view is reset or explicitly set on every pass. Tapping an image opens
 * ImageGalleryActivity at that index, and tapping the author area opens an official-account page
 * or a personal page. Tapping the row passes the comment to the CommentClickListener when the user
 * is logged in; otherwise it opens NewLoginActivity.
 */
package com.galvovex.product.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.ImageGalleryActivity;
import com.galvovex.product.comment.bean.Comment;
import com.galvovex.product.memberCenter.ui.MyDynamicActivity;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.memberCenter.ui.OfficalAccountActivity;
import com.galvovex.product.util.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveCommentAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference from the constructor, so changes the caller makes to this list are what
     * getCount and getView see on their next call.
     */
    List<Comment> comments;
    private CommentClickListener listener;
    private ReaderApplication application;

    private  int selectedPosition= -1;


    public LiveCommentAdapter(Context context, List<Comment> comments,CommentClickListener listener,ReaderApplication application) {
        this.context = context;
        this.comments = comments;
        this.listener = listener;
        this.application=application;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(position==selectedPosition){
        }
       final Comment comment = comments.get(position);
        ViewHolder holder;

        // A null convertView means no recycled row is available. The holder is stored as the
        // view's tag so later recycles fetch it instead of looking up every id again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden first because a recycled row may still show the quoted block from an earlier
        // comment; the branches below show it again only when needed.
        holder.originalLayout.setVisibility(View.GONE);

        // Keeps characters 5 through 15 of the creation time; for a value laid out as
        // year-month-day hour:minute:second, that yields month-day hour:minute. A null value, or
        // one shorter than 16 characters, throws inside the try; the exception is printed and the
        // untrimmed value is shown.
        String time = comment.getCreated();
        try{
        time = time.substring(5, 16);
        }catch(Exception e){
            e.printStackTrace();
        }
        // The same text goes to both time views; the user-name length check below decides which
        // one is visible.
        holder.timeView.setText(time);
        holder.time_second_tv.setText(time);
        // Everything from the first & onward is stripped before loading, so a value like a?s=1&t=2
        // loads a?s=1.
        String headeUrl = comment.getUserIcon();
        if(!StringUtils.isBlank(headeUrl)) {
            if (headeUrl.contains("&")) {
                headeUrl = headeUrl.substring(0, headeUrl.indexOf("&"));
            }
        }
        // A blank or empty URL falls back to living_icon_header, which also replaces any avatar
        // left in a recycled row.
        if(!StringUtils2.isEmpty(headeUrl)){
            Glide.with(context)
                    .load(headeUrl)
                    .asBitmap()
                    .centerCrop()
                    .error(R.drawable.living_icon_header)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.header);
        }else{
            holder.header.setImageResource(R.drawable.living_icon_header);
        }


        String userName = comment.getUserName();
        // Names longer than 7 characters hide the inline timeView and show the time_second layout
        // instead. For example, an 8-character name takes the time_second path, while a
        // 7-character name keeps the time inline.
        if(userName.length() > 7){
            holder.timeView.setVisibility(View.GONE);
            holder.time_second.setVisibility(View.VISIBLE);

        }
        else{
            holder.timeView.setVisibility(View.VISIBLE);
            holder.time_second.setVisibility(View.GONE);
        }
        holder.name.setText(userName);
        holder.content.setText(comment.getContent());

        final ArrayList<Comment.Attachment> attachments = comment.getAttachments();
        final ArrayList<String> urls = new ArrayList<>();
        // Columns are capped at 3, and images are scaled up 1.5 when there are fewer than 3. One
        // attachment gives 1 column at 1.5, two give 2 columns at 1.5, and five give 3 columns at
        // scale 1. Every attachment's url is used here, whatever its type.
        int gridNum= attachments.size()<3?attachments.size():3;
        float imgScale = 1f;
        if(attachments.size()<3){
            imgScale = 1.5f;
        }
        for (int i = 0; i < attachments.size(); i++) {
            urls.add(attachments.get(i).url);

        }
        holder.imgGrid.setNumColumns(gridNum);
        holder.imgGrid.setAdapter(new ImageGridAdapter(context, urls, imgScale));
        // The tapped cell's position is passed as the gallery's starting index, together with the
        // full urls list captured for this row.
        holder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=  new Intent(context, ImageGalleryActivity.class);
                intent.putStringArrayListExtra("urls",urls);
                Log.d("test",urls.size() + "");
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });




        // tipoffJson1 takes priority; the parent info branch is reached only when tipoffJson1 is
        // null.
        if(comment.tipoffJson1 != null) {
            holder.originalLayout.setVisibility(View.VISIBLE);
            // Same rule as the row's own name: more than 7 characters moves the time to
            // originalTime_second.
            if(comment.tipoffJson1.user.length() > 7){
                holder.originalTime_second.setVisibility(View.VISIBLE);
                holder.originalTime.setVisibility(View.GONE);

            }
            else{
                holder.originalTime_second.setVisibility(View.GONE);
                holder.originalTime.setVisibility(View.VISIBLE);
            }
            holder.originalName.setText(comment.tipoffJson1.user);
            String time1 = comment.tipoffJson1.publishtime;
            try{
            // Trimmed with the same 5-to-16 slice as the row's own time; on failure, the raw
            // publishtime is shown.
            time1 = time1.substring(5, 16);
            }catch(Exception e){
                e.printStackTrace();
            }
            holder.originalTime.setText(time1);
            holder.originalTime_second.setText(time1);
            holder.originalContent.setText(comment.tipoffJson1.content);
            final ArrayList<String> originalUrls = new ArrayList<>();
            // Only attachments of type 1 are turned into gallery URLs, while the column count and
            // scale below come from the full attachment count.
            if(comment.tipoffJson1.attachments != null && comment.tipoffJson1.attachments.size() > 0){
                ArrayList<Comment.Attachment> attachments1 = comment.tipoffJson1.attachments;
                holder.originalImgGrid.setVisibility(View.VISIBLE);
                if(attachments1 != null && attachments1.size() > 0){
                    for (int i = 0; i < attachments1.size(); i++) {
                        String url = attachments1.get(i).url;
                        if (attachments1.get(i).type == 1) {
                            originalUrls.add(url);
                        }
                    }
                }
                int gridNum1 = attachments1.size() < 3 ? attachments1.size() : 3;
                float imgScale1 = 1f;
                if (attachments1.size() < 3) {
                    imgScale1 = 1.5f;
                }
                holder.originalImgGrid.setNumColumns(gridNum1);
                holder.originalImgGrid.setAdapter(new ImageGridAdapter(context, originalUrls, imgScale1));
                holder.originalImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", originalUrls);
                        Log.d("test", originalUrls.size() + "");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            }else{
                holder.originalImgGrid.setVisibility(View.GONE);
            }
        }else if(comment.info != null && !StringUtils2.isEmpty(comment.info.parentTime)) {

            if(comment.info.parentUser.length() > 7){
                holder.originalTime_second.setVisibility(View.VISIBLE);
                holder.originalTime.setVisibility(View.GONE);

            }
            else{
                holder.originalTime_second.setVisibility(View.GONE);
                holder.originalTime.setVisibility(View.VISIBLE);
            }

            holder.originalName.setText(comment.info.parentUser);
            String time1 = comment.info.parentTime;
            // The branch condition already guarantees parentTime is non-empty, so this path makes
            // originalLayout visible.
            if(!StringUtils2.isEmpty(time1)){
                holder.originalLayout.setVisibility(View.VISIBLE);

            }else{
                holder.originalLayout.setVisibility(View.GONE);
            }
            try{
            // Unlike the other two times, this keeps the first 16 characters, so the year stays in
            // the displayed value.
            time1 = time1.substring(0, 16);
            }catch(Exception e){
                e.printStackTrace();
            }
            holder.originalTime.setText(time1);
            holder.originalTime_second.setText(time1);
            holder.originalContent.setText(comment.info.parentContent);
            ArrayList<Comment.ParentAtts> parentAtts = comment.info.parentAtts;
            final ArrayList<String> originalUrls = new ArrayList<>();
            // Columns and scale are computed from all parentAtts entries. The grid itself is shown
            // only when at least one entry of type 1 produced a URL.
            int gridNum1 = parentAtts.size() < 3 ? parentAtts.size() : 3;
            float imgScale1 = 1f;
            if (parentAtts.size() < 3) {
                imgScale1 = 1.5f;
            }
            for (int i = 0; i < parentAtts.size(); i++) {
                String url = parentAtts.get(i).url;
                if (parentAtts.get(i).type == 1) {
                    originalUrls.add(url);
                }
            }
            if(originalUrls != null&&originalUrls.size()>0) {
                holder.originalImgGrid.setVisibility(View.VISIBLE);
                holder.originalImgGrid.setNumColumns(gridNum1);
                holder.originalImgGrid.setAdapter(new ImageGridAdapter(context, originalUrls, imgScale1));
                holder.originalImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(context, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", originalUrls);
                        Log.d("test", originalUrls.size() + "");
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            }else{
                holder.originalImgGrid.setVisibility(View.GONE);
            }
        }else{
            holder.originalLayout.setVisibility(View.GONE);
        }
        // The first row uses live_doc_half as the time icon background, and every other row uses
        // live_doc.
        if(position == 0){
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc_half);
        }else{
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc);
        }

        // zhanwei is visible only on the last row. Setting it on every pass clears it from
        // recycled rows that are no longer last.
        if(position == comments.size()-1){
            holder.zhanwei.setVisibility(View.VISIBLE);
        }else{
            holder.zhanwei.setVisibility(View.GONE);
        }

        holder.personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Reads the comment again by position when clicked, parses its user id, and
               // compares it with the three official ids held by the application. A match opens
               // OfficalAccountActivity; any other id opens MyDynamicActivity. All four values
               // must parse as decimal integers, or parseInt throws.
               int userID = Integer.parseInt(comments.get(position).getUserID());
                if(userID == Integer.parseInt(application.officialUserId3) || userID == Integer.parseInt(application.officialUserId2) || userID == Integer.parseInt(application.officialUserId1)){
                    OfficalAccountActivity.launch(context,userID + "");
                }else {
                    MyDynamicActivity.start(context, userID + "");
                }
            }
        });



        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user counts as logged in when either isLoggedIn is set or getAccount returns a
                // non-null account.
                if ((application.isLoggedIn || application.getAccount() != null)){
                    listener.onCommentClick(comment);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Overriding this lets a subclass use a different row layout, as long as that layout has all
     * the ids the ViewHolder binds.
     */
    protected int getLayoutId(){
        return  R.layout.comment_living_list_item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return  comments == null? 0:(Serializable)comments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view never asks getView for a position.
        return comments == null? 0:comments.size();
    }

    /**
     * Receives the row's Comment, typed as Object, when a logged-in user taps that row.
     */
    public interface CommentClickListener{
        void  onCommentClick(Object item);
    }


    /**
     * Holds one row's views; ButterKnife.bind in the constructor fills every annotated field from
     * the inflated row.
     */
    static class  ViewHolder{
        @Bind(R.id.comment_list_item_head) ImageView header;
        @Bind(R.id.comment_list_item_original_head) ImageView originalHeader;
        @Bind(R.id.comment_list_item_time_icon) ImageView   timeIcon;
        @Bind(R.id.comment_list_item_name)TextView name;
        @Bind(R.id.comment_list_item_original_name)TextView originalName;
        @Bind(R.id.comment_list_item_comment_time) TextView   timeView;
        @Bind(R.id.comment_list_item_original_time) TextView   originalTime;
        @Bind(R.id.comment_list_item_original_time_second) TextView   originalTime_second ;
        @Bind(R.id.comment_list_item_comment_date)TextView   dateView;
        @Bind(R.id.comment_list_item_content) TextView   content;
        @Bind(R.id.comment_list_item_original_content) TextView   originalContent;
        @Bind(R.id.comment_list_item_original_layout)View originalLayout;
        @Bind(R.id.comment_img_grid)GridView imgGrid;
        @Bind(R.id.comment_original_img_grid)GridView originalImgGrid;
        @Bind(R.id.zhanwei)View  zhanwei ;
        @Bind(R.id.personal) RelativeLayout personal;
        @Bind(R.id.second)RelativeLayout time_second;
        @Bind(R.id.comment_list_item_comment_time_second)TextView time_second_tv;

    ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
}
