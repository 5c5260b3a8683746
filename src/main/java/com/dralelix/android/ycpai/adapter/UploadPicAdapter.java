/*
 * Feeds a grid or list of picked local images followed by one add-picture cell. The adapter only
 * reads the path array given at construction. Tapping a picture's delete icon posts message 1 with
 * its position, so the handler's owner has to remove the picture.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.app.MApplication;

/**
 * 待上传图片的适配器：前面是已选的图片（本地路径，右上角可删除），最后一格是添加图片
 */
public class UploadPicAdapter extends BaseAdapter {

	private Context context;
	private String[] picPaths;
	/**
	 * 点删除时收到消息1，obj 为图片的位置
	 */
	private Handler handler;
	private LayoutInflater inflater;

	public UploadPicAdapter(Context context, String[] picPaths, Handler handler) {
		this.context = context;
		this.picPaths = picPaths;
		this.handler = handler;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// 多出的一格是添加图片
		return picPaths.length + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no item, so this returns null: with 2 paths, position 2 is the add
		// cell.
		return position < picPaths.length ? picPaths[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup group) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.upload_pic_item, group, false);
			holder = new ViewHolder();
			holder.picImage = (ImageView) view.findViewById(R.id.iv_upload_pic);
			holder.deleteImage = (ImageView) view.findViewById(R.id.iv_upload_pic_delete);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		if (position < picPaths.length) {
			MApplication.getImageLoader().displayImage("file://" + picPaths[position], holder.picImage);
			holder.deleteImage.setVisibility(View.VISIBLE);
			// A new listener on every bind keeps the posted position correct when a recycled view
			// moves to another row.
			holder.deleteImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = position;
					handler.sendMessage(msg);
				}
			});
		} else {
			// Stops a load still pending from this view's earlier use as a picture cell, which
			// would otherwise replace the add icon.
			MApplication.getImageLoader().cancelDisplayTask(holder.picImage);
			holder.picImage.setImageResource(R.mipmap.btn_add_pic);
			holder.deleteImage.setVisibility(View.GONE);
		}
		return view;
	}

	static class ViewHolder {
		ImageView picImage;
		ImageView deleteImage;
	}
}
