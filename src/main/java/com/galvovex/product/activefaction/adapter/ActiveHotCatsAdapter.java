/*
 * Adapter for a grid of hot activity categories. Each cell shows the category's icon and name, and
 * inflated views are reused through a ViewHolder kept in the view's tag. Whether an icon is
 * fetched from the network depends on the app-wide no-image settings in DataManager. Tapping a
 * cell opens HotActiveListActivity with the category bean attached as the serializable extra
 * "activeBean".
 */
package com.galvovex.product.activefaction.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.HotCatActiveBean;
import com.galvovex.product.activefaction.ui.HotActiveListActivity;
import com.galvovex.product.view.NewUIRoundImageView;

import java.util.ArrayList;

public class ActiveHotCatsAdapter extends BaseAdapter {

    private Context context;
    private ReaderApplication app;
    /**
     * Starts empty. setCats may replace it with null, which getCount reports as zero items.
     */
    private ArrayList<HotCatActiveBean> catList = new ArrayList<HotCatActiveBean>();
    /**
     * Stores the caller's list by reference, so later changes by the caller appear on the next
     * redraw of the grid.
     */
    public void setCats(ArrayList<HotCatActiveBean> catList) {
        this.catList = catList;
    }

    public ActiveHotCatsAdapter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    @Override
    public int getCount() {
        return catList==null?0:catList.size();
    }

    @Override
    public Object getItem(int i) {
        // Valid only for indexes 0 to getCount() - 1.
        return catList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated without attaching to the parent, and their holder is kept in the
        // tag. Recycled rows get the same holder back from the tag.
        if (view==null){
            view =LayoutInflater.from(context).inflate(R.layout.hotactive_grid_item,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        final HotCatActiveBean catBean = catList.get(i);
        // A null bean leaves a recycled row with its previous image, title and click handler.
        if (catBean!=null){
            String pogImage = catBean.getCatIcon();
            // For a blank icon URL no network image is loaded; any pending load is cleared and the
            // default logo is shown.
            if (StringUtils.isBlank(pogImage)){
                Glide.clear(holder.hotactiveGriditemImage);
                holder.hotactiveGriditemImage.setImageResource(R.drawable.list_image_default_logo);
                holder.hotactiveGriditemImage.setVisibility(View.VISIBLE);
            }else{
                // Cases: no-image mode off loads the icon. No-image mode on with loading allowed
                // also loads it. No-image mode on with loading not allowed shows the default logo
                // with no network request.
                if(ReaderApplication.getInstance().dataManager.noImageMode){
                    if(ReaderApplication.getInstance().dataManager.imageLoadAllowed){
                        Glide.with(context).load(pogImage).asBitmap().centerCrop().placeholder(R.drawable.list_image_default_logo).into(holder.hotactiveGriditemImage);
                    }else{
                        holder.hotactiveGriditemImage.setImageResource(R.drawable.list_image_default_logo);
                    }
                }else{
                    Glide.with(context).load(pogImage).asBitmap().centerCrop().placeholder(R.drawable.list_image_default_logo).into(holder.hotactiveGriditemImage);
                }

            }
            holder.hotactiveGriditemTitle.setText(catBean.getCatName());
            // A new listener replaces the old one on each bind and captures this position's bean,
            // so recycled rows open the right category.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    Bundle bundle=new Bundle();
                    // putSerializable needs a Serializable, so the bean type has to stay
                    // Serializable for this to compile.
                    bundle.putSerializable("activeBean", catBean);
                    intent.putExtras(bundle);
                    intent.setClass(context, HotActiveListActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Its fields are filled by ButterKnife through the generated ViewBinder.
     */
    class ViewHolder{
        @Bind(R.id.hotactive_griditem_image)
        NewUIRoundImageView hotactiveGriditemImage;
        @Bind(R.id.hotactive_griditem_title)
        TextView hotactiveGriditemTitle;
        ViewHolder(View view){
            ButterKnife.bind(this,view);

        }
    }
}
