/*
 * Lets the user position an image loaded from a file path under a fixed clip frame, then saves the
 * framed part as a JPEG and returns its path to the caller. onCreate waits for the first layout.
 * loadPicture then decodes a downsampled bitmap, rotates it to its EXIF orientation and adds a
 * ClipView overlay, and once the overlay has drawn, imageMatrix scales the bitmap and centres it
 * on the clip area. onTouch drags or pinch-zooms by rebuilding imageMatrix from savedMatrix on
 * each move. Confirming crops the clip rectangle from the window's drawing cache, writes it with
 * saveBitmap and returns the path under "clip_img".
 */
package com.galvovex.product.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvovex.product.BaseActivity;
import com.galvovex.product.R;
import com.galvovex.product.view.ClipView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SelectPictureActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener {

    private View cancelButton;
    private View sureButton;
    private ImageView picView;
    private ClipView clipView;
    private Bitmap sourceBitmap;
    /**
     * Set from the "IsTakePhoto" extra. Together with the manufacturer check in fixRotation, it
     * forces a 90 degree rotation.
     */
    private boolean isTakePhoto;
    // 图片需要旋转的角度
    private int rotation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_pic);
        picView = (ImageView) findViewById(R.id.src_pic);

        picView.setOnTouchListener(this);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras. The path is used both for decoding and for reading EXIF
        // data.
        picturePath = extras.getString("picturePath");
        isTakePhoto = extras.getBoolean("IsTakePhoto");

        Log.i("AAA", "AAA--img_path:" + picturePath);
        picView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the picture loads only once. By then layout has
                // given picView a valid top position, which becomes the ClipView top bar height.
                picView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (picturePath != null && !picturePath.trim().equals("")) {
                    loadPicture(picView.getTop(), picturePath);
                }
            }
        });
        cancelButton = findViewById(R.id.clip_cancel);
        sureButton = findViewById(R.id.clip_sure);

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * imageMatrix is the live transform shown by picView. savedMatrix holds its value at the start
     * of each gesture, so each move is applied from a fixed base instead of adding up.
     */
    private Matrix imageMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    private String picturePath;

    private void loadPicture(int top, String imgPath) {
        sourceBitmap = decodeSampledBitmap(this, imgPath);
        // A file that cannot be decoded closes the screen without setting a result.
        if (sourceBitmap == null) {
            finish();
            return;
        }
        // fixRotation replaces sourceBitmap, so it must run before onDrawFinished reads the
        // bitmap's width and height.
        fixRotation();

        clipView = new ClipView(SelectPictureActivity.this);
        clipView.setCustomTopBarHeight(top);
        clipView.addOnDrawListener(new ClipView.OnDrawListener() {
            @Override
            public void onDrawFinished() {
                // Removing the listener makes the initial placement happen once, not on every
                // redraw of the overlay.
                clipView.removeOnDrawListener();
                int clipWidth = clipView.getClipWidth();
                int clipHeight = clipView.getClipHeight();

                // Despite the names, clipVerticalCenter is the x coordinate of the clip centre and
                // clipHorizontalCenter is the y coordinate.
                int clipVerticalCenter = clipWidth / 2 + clipView.getClipLeftMargin();
                int clipHorizontalCenter = clipHeight / 2 + clipView.getClipTopMargin();

                int bitmapWidth = sourceBitmap.getWidth();
                int bitmapHeight = sourceBitmap.getHeight();

                // Portrait and square images are scaled to the clip width, landscape ones to the
                // clip height. For a 600x600 clip and a 1200x800 bitmap, scale is 600 / 800 =
                // 0.75, giving 900x600, so the image covers the clip with the extra width at the
                // sides.
                float scale = clipWidth * 1.0f / bitmapWidth;
                if (bitmapWidth > bitmapHeight) {
                    scale = clipHeight * 1.0f / bitmapHeight;
                }
                //计算图片位移
                float translateWidth = scale * bitmapWidth / 2;
                // Half the scaled size is subtracted from the clip centre so the image centre
                // lands on it; in the example that is 450 across and 300 down. The top bar height
                // is also subtracted from the vertical offset.
                float translateHeight = scale * bitmapHeight / 2 + clipView.getCustomTopBarHeight();

                //设置图片缩放比例
                picView.setScaleType(ImageView.ScaleType.MATRIX);
                // The scale is applied before the translation, so the offsets are in scaled
                // pixels.
                imageMatrix.postScale(scale, scale);

                imageMatrix.postTranslate(clipVerticalCenter - translateWidth, clipHorizontalCenter - translateHeight);
                picView.setImageMatrix(imageMatrix);
                picView.setImageBitmap(sourceBitmap);
            }
        });

        // The ClipView goes on top of the existing layout; its draw callback above then places the
        // image beneath it.
        addContentView(clipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }


    public static Bitmap decodeSampledBitmap(Context context, String imgPath) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        // With inJustDecodeBounds set, this call only fills outWidth and outHeight. The sample
        // size then caps the decoded bitmap at 4096 * 1024 pixels.
        BitmapFactory.decodeFile(imgPath, opts);
        int SIZE = 4096 * 1024;
        opts.inSampleSize = computeSampleSize(opts, -1, SIZE);
        opts.inJustDecodeBounds = false;

        try {
            // Any exception during decoding leaves bitmap null, which loadPicture treats as
            // failure.
            bitmap = BitmapFactory.decodeFile(imgPath, opts);
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Computes the sample size according to the given parameters.
     *
     * @param options              the bitmap options with the original width/height populated
     * @param minSideLength        the targeted minimal length of the shorter side of the bitmap, or
     *                             -1
     * @param maxNumOfPixels       the max number of pixels that the returned bitmap should have, or
     *                             -1
     * @return a power of 2 up to 8, otherwise a multiple of 8
     */
    public static int computeSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Small sizes round up to a power of two, so 3 becomes 4. Larger ones round up to a
        // multiple of 8, so 10 gives (10 + 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        double w = options.outWidth;
        double h = options.outHeight;

        // lowerBound is the smallest factor that brings the pixel count under the cap. For a
        // 4000x3000 image and the 4096 * 1024 cap, sqrt(12,000,000 / 4,194,304) ≈ 1.69, which
        // rounds up to 2, and computeSampleSize keeps 2.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        int initialSize;
        // With minSideLength -1, as decodeSampledBitmap passes, the result is lowerBound;
        // upperBound is then 128 and only wins the earlier check when lowerBound exceeds it.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            initialSize = 1;
        } else if (minSideLength == -1) {
            initialSize = lowerBound;
        } else {
            initialSize = upperBound;
        }
        return initialSize;
    }

    /**
     * 触摸事件
     */
    private static final int NONE = 0;    //初始状态
    private static final int DRAG = 1;  //拖动
    private static final int ZOOM = 2;  //缩放

    private int touchMode = NONE;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();//缩放中点
    private float oldDist = 1f;      //两触点距离

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Each gesture starts from the current transform, and later moves are measured
                // from startPoint against this copy.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN://第二只手指触屏
                //保存两触点距离和中点坐标
                oldDist = spacing(event);
                // Two fingers closer than 10 pixels do not start a zoom, which keeps oldDist above
                // 10 before it is used as a divisor.
                if (oldDist > 10f) {
                    savedMatrix.set(imageMatrix);
                    calcMidPoint(midPoint, event);
                    touchMode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so a remaining finger does nothing until a
                // new ACTION_DOWN.
                touchMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {        //单指拖动
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (touchMode == ZOOM) { //两手指移动改变缩放比例
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        //重置到上次触点移动操作后保存的值
                        imageMatrix.set(savedMatrix);

                        // rate compares the current spacing with the spacing at the start of the
                        // pinch. Fingers that began 100 pixels apart and are now 150 apart scale
                        // the saved matrix by 1.5 around midPoint.
                        float rate = newDist / oldDist;
                        //以中点为焦点进行缩放
                        imageMatrix.postScale(rate, rate, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        // The matrix is reapplied after every event, including events that did not change it.
        view.setImageMatrix(imageMatrix);
        return true;    //处理手势事件
    }

    // 计算两点之间的距离
    private float spacing(MotionEvent event) {
        // Reads pointers 0 and 1, so it is only called while two fingers are down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    // 获取两点之间的中点
    private void calcMidPoint(PointF mid, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        mid.set(x / 2, y / 2);
    }

    @Override
    public void onClick(View v) {
        String path = null;
        Intent intent = null;
        switch (v.getId()) {
            //取消按钮
            case R.id.clip_cancel:
                finish();
                break;
            //确认按钮
            case R.id.clip_sure:
                //生成新图片并保存
                Bitmap bitmap = captureClipBitmap();
                // A null path, from a failed write, closes the screen without setting a result.
                path = saveBitmap(bitmap);
                if (path == null) {
                    finish();
                    break;
                }
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("clip_img", path);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public String saveBitmap(Bitmap bitmap) {
        String absoluteFolder = "";
        // When external storage is mounted, the image goes into a ReaderApp folder there. It
        // always uses the same file name, so each save replaces the previous one.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            absoluteFolder = Environment.getExternalStorageDirectory()
                    + java.io.File.separator + "ReaderApp"
                    + java.io.File.separator;
        }
        Log.i("AAA", "AAA--0--absoluteFolder:" + absoluteFolder);
        File dirFile = new File(absoluteFolder);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File absoluteFile = new File(absoluteFolder + "touxiang.jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(absoluteFile));
            // A false return from compress becomes an IOException, so it takes the same
            // null-returning path as a write error.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                throw new IOException("JPEG compress failed");
            }
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return absoluteFile.getAbsolutePath();
    }

    // 获取剪切的区域生成Bitmap
    private Bitmap captureClipBitmap() {
        View screenView = this.getWindow().getDecorView();
        // The whole decor view, including the ClipView overlay, is rendered into the drawing cache
        // and then cropped.
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();

        //获取状态栏高度
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height and added to the
        // clip's top margin to give the crop's y position in the decor view.
        int statusBarHeight = frame.top;

        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache()
                , clipView.getClipLeftMargin()
                , statusBarHeight + clipView.getClipTopMargin()
                , clipView.getClipWidth()
                , clipView.getClipHeight()
        );
        // The cache is released once the crop has been taken.
        screenView.destroyDrawingCache();
        return bitmap;
    }

    @Override
    public boolean onSwipeRight(float per1, float per2) {
        return false;
    }


    public void fixRotation() {
        try {
            ExifInterface exif = new ExifInterface(picturePath);
            Log.i("tag", "exif》》》》》》》》》》》》》》》" + exif);
            if (exif != null) {
                // A missing orientation tag reads as ORIENTATION_UNDEFINED and falls to the
                // default, giving 0 degrees. An unreadable file leaves rotation at its previous
                // value.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        rotation = 0;
                        break;
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }

        if (SelectPictureActivity.isXiaomi() && isTakePhoto) { //小米拍照方向修正
            rotation = 90;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // The result of createBitmap replaces sourceBitmap. For 90 and 270 degrees its width and
        // height swap, and onDrawFinished fits the clip from these values.
        sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), matrix, true);
    }

    //判断小米
    public static boolean isXiaomi() {
        // Compares Build.MANUFACTURER with the literal without regard to case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
