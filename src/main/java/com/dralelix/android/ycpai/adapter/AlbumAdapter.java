/*
 * Supplies image cells for a grid or list of picture URLs. Each cell's ImageView is sized from the
 * constructor's width and height, passed through DeviceInfoUtil.dip2px, and is filled by the image
 * loader from MApplication. Constructors choose one of two optional overlays, shown on the last
 * cell only: a total-count label (showPicCount with picCount) or a large icon (showBigVideo). Row
 * views are recycled through the ViewHolder kept in each view's tag, so each overlay state is set
 * again on every getView call.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.utils.DeviceInfoUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 相册适配器
 */
public class AlbumAdapter extends BaseAdapter{

	private Context context;
	private List<String> pictures;
	
	private boolean showPicCount = false; //是否显示相片的张数
	private int picCount ;
	
	private boolean showBigVideo = false;
	
	/**
	 * Reassigned on every getView call; it only refers to the row being bound at that moment.
	 */
	private ViewHolder holder;
	private LayoutInflater inflater;
	
	private int itemWidth;
	private int itemHeight;
	
	/**
	 * These are the width and height values given to dip2px; the array constructors fall back to
	 * defaultItemWidth and defaultItemHeight.
	 */
	public static int defaultItemWidth = 108;
	public static int defaultItemHeight = 81;
	
	public static int smallItemWidth = 108;
	
	public static int mediumItemWidth = 108;
	
	public static int largeItemWidth = 164;
	public static int largeItemHeight = 164;
	
	public AlbumAdapter(Context context,List<String> pictures,int itemWidth,int itemHeight) {
		this.context = context;
		this.pictures = pictures;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		inflater = LayoutInflater.from(context);
	}

	public  AlbumAdapter(Context context,List<String> pictures,int picCount,int itemWidth,int itemHeight){
		this.context = context;
		this.pictures = pictures;
		this.picCount = picCount;
		this.showPicCount = true;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 旧版调用：图片地址数组、默认格子大小，showPicCount 时最后一格显示共 picCount 张
	 */
	public AlbumAdapter(Context context,String[] pictures,boolean showPicCount){
		// The number shown is the array's length, so the label counts exactly the cells displayed.
		this(context,pictures,showPicCount,pictures.length);
	}

	public AlbumAdapter(Context context,String[] pictures,boolean showPicCount,int picCount){
		this(context,Arrays.asList(pictures),picCount,defaultItemWidth,defaultItemHeight);
		// Needed because the delegated constructor always turns the count label on; this restores
		// the caller's choice.
		this.showPicCount = showPicCount;
	}

	public AlbumAdapter(Context context,List<String> pictures,boolean showBigVideo,int itemWidth,int itemHeight){
		this.context = context;
		this.pictures = pictures;
		this.showBigVideo = showBigVideo;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return pictures==null?0:pictures.size();
	}

	public String getPicture(int position){
		return pictures.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getPicture(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		if(view == null){
			view = inflater.inflate(R.layout.album_adapter_item, group, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceInfoUtil.dip2px(context, itemWidth), DeviceInfoUtil.dip2px(context, itemHeight));
		holder.albumImage.setLayoutParams(params);

		//显示图片
		MApplication.getImageLoader().displayImage(getPicture(position), holder.albumImage);
		
		// Example: nine pictures with picCount 20 show the label with 20 only at position 8. The
		// else branch hides it elsewhere because a recycled view may still show it from an earlier
		// last cell.
		if (showPicCount && position == pictures.size()-1) {//显示图片的张数
			holder.picCountText.setVisibility(View.VISIBLE);
			holder.picCountText.setBackgroundColor(0x60000000);
			holder.picCountText.setText("共"+picCount+"张");
		} else if (showPicCount) {
			holder.picCountText.setVisibility(View.GONE);
		}

		if (showBigVideo) {//只在最后一项显示大图标
			// INVISIBLE rather than GONE keeps the icon's layout space on the other cells; with
			// showBigVideo false, visibility is left as the layout defines it.
			if (position == pictures.size()-1) {
				holder.bigVideoImage.setVisibility(View.VISIBLE);
			} else {
				holder.bigVideoImage.setVisibility(View.INVISIBLE);
			}
		}
		
		return view;
	}
	
 	static class ViewHolder {
 		
 		@Bind(R.id.iv_album_image)
 		ImageView albumImage;
 		@Bind(R.id.tv_album_picCount)
 		TextView picCountText;
 		@Bind(R.id.iv_third_newspic_big)
 		ImageView bigVideoImage;
 		
 		ViewHolder(View view) {
 			ButterKnife.bind(this, view);
 		}
 	}
}
