package com.galvovex.product.view;

import android.content.Context;
import android.widget.MediaController;

/**
 * 视频页的播放控制条。
 */
public class MediaControllerView extends MediaController {

    public MediaControllerView(Context context) {
        super(context);
    }
}
