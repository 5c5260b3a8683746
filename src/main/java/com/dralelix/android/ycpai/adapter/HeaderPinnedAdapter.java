/*
 * Presents a list of ImageViews as an endless carousel. With more than one image the page count is
 * Integer.MAX_VALUE, and each position wraps onto an image by remainder, reusing the same views.
 */
package com.dralelix.android.ycpai.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HeaderPinnedAdapter extends PagerAdapter {

	private List<ImageView> images;
	
	private Context context;
	
	//图片的实际数量
    private int realCount=1;
	
	public HeaderPinnedAdapter(Context context, List<ImageView> images) {
		super();
		this.context = context;
		this.images = images;
		if (images != null && images.size() > 0 ) {
			realCount = images.size();
		}
	}

	@Override
	public int getCount() {
		// 设置成最大，使用户看不到边界
		return realCount != 1 ? Integer.MAX_VALUE : 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 不移除，instantiateItem 中会重新添加
	}

	/**
	 * 载入图片进去，用当前的position 除以图片数组长度取余数
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: three images and position 7 give 7 % 3 = 1, the second image.
		int indexCurrent = position % realCount;
		ImageView view = images.get(indexCurrent);
		// addView rejects a view that already has a parent, and destroyItem never detaches one, so
		// the view is removed first.
		container.removeView(view);
		container.addView(view);
		return view;
	}
}
