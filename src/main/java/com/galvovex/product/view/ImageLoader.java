package com.galvovex.product.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程解码图片资源，解码好后给handler发一条消息（what），Bundle里"bitmap"是BitmapData。
 */
public class ImageLoader {

    private static ImageLoader instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void loadImage(Context context, final Handler handler, final int resId, final int what, final ImageView imageView) {
        final Context appContext = context.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), resId);
                Message message = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putParcelable("bitmap", new BitmapData(bitmap, imageView));
                message.setData(data);
                handler.sendMessage(message);
            }
        });
    }
}
