/*
 * Shows a grid of recommended picture galleries related to a news article and opens the chosen
 * one. readArguments keeps the arguments bundle. initViewsAndEvents copies the "related" list from
 * it, keeps only entries of article type 1 and attaches ReCommendAtlasAdapter to the grid. The
 * adapter reads displayedList, the state it shares with the fragment, to build each cell with up
 * to three thumbnails, a title and a picture count. It also gives each cell a click handler that
 * records the read and starts the matching activity.
 */
package com.galvovex.product.newsdetail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.newsdetail.NewsDetailService;
import com.galvovex.product.newsdetail.bean.DetailResponse;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ImageRecommendViewerFragment extends BaseFragment {
    /**
     * Stored by readArguments and read only in initViewsAndEvents, so readArguments has to run
     * first.
     */
    private Bundle arguments;
    @Bind(R.id.imagerecomend_gridview)
    GridView recommendGridView;

    /**
     * Full list from the arguments; displayedList is the filtered copy the adapter shows.
     */
    private ArrayList<DetailResponse.Related> relatedList = new ArrayList<>();
    private ArrayList<DetailResponse.Related> displayedList = new ArrayList<>();

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.imagerecommendfragment;
    }

    @Override
    protected void initViewsAndEvents() {

        // Expects an ArrayList of Related stored under "related".
        relatedList = (ArrayList<DetailResponse.Related>) arguments.getSerializable("related");
        displayedList.addAll(relatedList);
        // Filtering works on the copy, so relatedList keeps every entry. For example, types [1, 4,
        // 1, 2] leave the two type-1 entries, in their original order.
        Iterator<DetailResponse.Related> it = displayedList.iterator();
        while (it.hasNext()) {
            DetailResponse.Related related = it.next(); // must be called before you can call it.remove()
            if (related.getArticleType() != 1)
                it.remove();
        }

        ReCommendAtlasAdapter recommendAdapter = new ReCommendAtlasAdapter();
        recommendGridView.setAdapter(recommendAdapter);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        arguments = bundle;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * As an inner class it reads displayedList and the fragment's context, app and activity
     * directly.
     */
    class ReCommendAtlasAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return displayedList == null ? 0 : displayedList.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so an id only identifies an entry while the list stays
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell is reused only when it carries a holder tag; otherwise a new cell is
            // inflated and its holder stored as the tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(context, R.layout.recommendatlas_grid_item,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // For a position past the list end, the cell is returned with whatever content it last
            // had.
            if (position < displayedList.size()) {
                final DetailResponse.Related related = displayedList.get(position);
                if (related != null) {
                    String pic0 = related.getPic0();
                    // Clearing cancels any pending Glide request for this recycled view and
                    // removes its old image before a new load may start.
                    Glide.clear(holder.imageView1);
                    holder.imageView1.setImageDrawable(null);
                    if (!StringUtils.isBlank(pic0)) {
                        // When onlyWifi is set and wifi is not connected, no load starts. A
                        // recycled ImageView then stays empty; the same holds for a blank URL.
                        if (app.dataManager.noImageMode) {
                            if (app.dataManager.imageLoadAllowed) {
                                Glide.with(context).load(pic0).fitCenter().crossFade().error(R.drawable.nflogo).into(holder.imageView1);
                            }

                        } else {
                            Glide.with(context).load(pic0).fitCenter().crossFade().error(R.drawable.nflogo).into(holder.imageView1);
                        }

                    }
                    String pic1 = related.getPic1();
                    // Same rule as the first thumbnail: the image loads unless noImageMode is set
                    // without imageLoadAllowed, and a failed load shows nflogo.
                    if (!StringUtils.isBlank(pic1)) {

                        //如果是设置仅在wifi下面显示图片
                        if (app.dataManager.noImageMode) {
                            if (app.dataManager.imageLoadAllowed) {
                                Glide.with(context).load(pic1).fitCenter().crossFade().error(R.drawable.nflogo).into(holder.imageView2);
                            }

                        } else {
                            Glide.with(context).load(pic1).fitCenter().crossFade().error(R.drawable.nflogo).into(holder.imageView2);

                        }
                    }
                    String pic2 = related.getPic2();
                    if (!StringUtils.isBlank(pic2)) {

                        //如果是设置仅在wifi下面显示图片
                        if (app.dataManager.noImageMode) {
                            if (app.dataManager.imageLoadAllowed) {
                                Glide.with(context).load(pic2).fitCenter().crossFade().error(R.drawable.nflogo).into(holder.imageView3);
                            }

                        } else {
                            Glide.with(context).load(pic2).fitCenter().crossFade().error(R.drawable.nflogo).into(holder.imageView3);

                        }


                    }
                    String title = related.getTitle();
                    // A blank title leaves the text view as it was.
                    if (!StringUtils.isBlank(title)) {
                        holder.titleView.setText(title);
                    }
                    int pic_count = related.getPicCount();
                    // The count label appears only above three pictures: 5 shows "5图", while 3 or
                    // fewer hide the label.
                    if (pic_count > 3) {
                        holder.pic_count.setVisibility(View.VISIBLE);
                        holder.pic_count.setText(pic_count + "图");
                    } else {
                        holder.pic_count.setVisibility(View.GONE);
                    }
                    // A new listener is set each time the cell is bound, so a recycled cell opens
                    // the entry it currently shows; related is captured as a final local for this.
                    convertView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            // Article type picks the target: 4 opens the link in
                            // LinkWebViewActivity with sharing enabled, 1 opens ImageViewActivity,
                            // and any other type opens NewsDetailActivity.
                            if (related.getArticleType() == 4) {
                                bundle.putString("URL", related.getRelUrl());
                                bundle.putString("title", related.getTitle());
                                bundle.putInt("theNewsID", related.getRelId());
                                bundle.putBoolean("isHasShare", true);
                                intent.setClass(context, LinkWebViewActivity.class);
                            } else if (related.getArticleType() == 1) {
                                // Before a gallery opens, the read is recorded with ActionRecorder
                                // and ReadRecordManager, and a browse-content task is submitted.
                                ActionRecorder.getInstance(app).record(related.getRelId() + "", "", true);
                                ReadRecordManager.getInstance(app).addRecord(related.getRelId() + "", "");
                                app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                                bundle.putString("theContentUrl", related.getContentUrl());
                                // The id goes out both as the string fileId and as the int
                                // news_id, alongside an empty fullNodeName and column_id 0.
                                bundle.putString("fileId", related.getRelId() + "");
                                bundle.putString("fullNodeName", "");
                                bundle.putInt("news_id", related.getRelId());
                                bundle.putInt("column_id", 0);
                                intent.setClass(context, ImageViewActivity.class);
                            } else {
                                bundle.putInt("column_id", 0);
                                bundle.putInt("news_id", related.getRelId());
                                bundle.putInt("countPraise", 0);
                                intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                            }
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    });

                }
            }
            return convertView;
        }

        /**
         * Fields are package-visible so the matching ViewBinder can assign them. The constructor
         * binds them from the cell when the holder is created, and getView later reuses the holder
         * through the cell's tag.
         */
        class ViewHolder {
            @Bind(R.id.iamgelist_iv1)
            ImageView imageView1;

            @Bind(R.id.iamgelist_iv2)
            ImageView imageView2;

            @Bind(R.id.iamgelist_iv3)
            ImageView imageView3;

            @Bind(R.id.recommendatlas_grid_item_title)
            TextView titleView;

            @Bind(R.id.pic_count)
            TextView pic_count;

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
