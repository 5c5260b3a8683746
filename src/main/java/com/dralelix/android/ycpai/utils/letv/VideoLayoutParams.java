/*
 * Computes RelativeLayout parameters that size a video view to the full screen width, with a
 * height matching the video's aspect ratio, centred in its parent.
 */
package com.dralelix.android.ycpai.utils.letv;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dralelix.android.ycpai.utils.DeviceInfoUtil;

/**
 * 创建VideoView布局参数的工具类
 *
 */

public class VideoLayoutParams {
	
	/**
	 * 按视频宽高比创建宽度铺满屏幕、居中的VideoView布局参数
	 */
	public static RelativeLayout.LayoutParams createAspectLayoutParams(Context context,int videoWidth, int videoHeight)
	{
		int screenWidth = DeviceInfoUtil.getScreenWidth(context);
		// Integer math truncates, so a 1080-pixel-wide screen and a 1920x1080 video give
		// 1080*1080/1920 = 607. videoWidth must not be zero.
		int scaledHeight=screenWidth*videoHeight / videoWidth;

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        lp.width =screenWidth;
        lp.height =scaledHeight;
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        return lp;
	}
	
}
