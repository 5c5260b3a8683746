package com.galvovex.product.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * ImageLoader加载好的位图和要显示它的ImageView，放在消息的Bundle（"bitmap"）里交回主线程。
 * 只在本进程里传递，不会真的序列化。
 */
public class BitmapData implements Parcelable {

    public final Bitmap bitmap;
    public final ImageView imageView;

    public BitmapData(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }
}
