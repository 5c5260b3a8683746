/*
 * Shows one image, described by a serialized entity from the fragment arguments, and reloads it on
 * each resume. URLs ending in a gif suffix go straight into a PhotoView through Glide. Other URLs
 * are downloaded to a file and shown in a SubsamplingScaleImageView, with a starting scale chosen
 * from the bitmap's size; if the file does not decode, loading falls back to the PhotoView. A
 * progress listener is registered in initViewsAndEvents and removed in onDestroy, and it writes
 * the download percentage into tvDetailProgress. Taps are turned into intro-panel toggles on the
 * host ImageViewActivity, and the doubleTapPending flag carries state from a double tap to the
 * next confirmed single tap.
 */
package com.galvovex.product.newsdetail.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.core.glide.GlideOkHttpClientFactory;
import com.galvovex.product.core.glide.ProgressListener;
import com.galvovex.product.newsdetail.ImageViewActivity;
import com.galvovex.product.newsdetail.bean.DetailResponse;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;

import java.io.File;
import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment {

    /**
     * Used only as the log tag.
     */
    private static final String className = ImageViewerFragment.class.getName();

    /**
     * Large-image view for non-GIF URLs; its touches are routed through gestureDetector.
     */
    @Bind(R.id.img_detail_imageview)
    SubsamplingScaleImageView imageView;

    /**
     * Holds GIF URLs, and is the fallback view when the downloaded file cannot be decoded to a
     * bitmap.
     */
    @Bind(R.id.img_detail_imageview_photoview)
    PhotoView imgDetailImageview;

    /**
     * Only readArguments sets this, and onResume dereferences it without a check, so the
     * "imgEntity" argument must be present before the fragment resumes.
     */
    private DetailResponse.ImagesEntity.ImagearrayEntity imageEntity;
    private GestureDetector gestureDetector;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_detail_progress)
    TextView tvDetailProgress;
    /**
     * When true, confirmed single taps on the large-image view never toggle the intro panel; the
     * PhotoView tap listener does not read this flag.
     */
    private boolean fromGallery;
    // Set by a double tap outside the intro panel so the following single tap does not toggle it
    private boolean doubleTapPending = false;

    @Override
    public void showLoading() {
        // Nothing in hideLoading clears this; the bar is hidden by the load callbacks in onResume.
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_fragment;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Without a bundle both fields keep their defaults, so imageEntity stays null and
        // fromGallery stays false.
        if (bundle!=null) {
            imageEntity = (DetailResponse.ImagesEntity.ImagearrayEntity) bundle.getSerializable("imgEntity");
            fromGallery = bundle.getBoolean("isFromGallery", false);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        GlideOkHttpClientFactory.addProgressListener(progressListener);

        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap on the PhotoView toggles the panel whenever the host is an
                // ImageViewActivity, with no check of fromGallery or doubleTapPending.
                if (activity instanceof ImageViewActivity) {
                    ((ImageViewActivity) activity).toggleIntroPanel();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(className, "onResume: imageUrl:" + imageEntity.getImageUrl());

        String imageUrl = imageEntity.getImageUrl();
        // With an empty URL nothing is loaded, and the progress views stay as they are.
        if (StringUtils2.isEmpty(imageUrl)) return;
        // Gif类型的直接加载
        if (imageUrl.endsWith("gif") || imageUrl.endsWith("gif.2") || imageUrl.endsWith("gif.0")) {
            imageView.setVisibility(View.GONE);
            imgDetailImageview.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageEntity.getImageUrl())
                    .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(imgDetailImageview) {
                        @Override
                        public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable,
                                      GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
                            super.onResourceReady(drawable, animation);
                            imgDetailImageview.setImageDrawable(drawable);
                            // The progress views are hidden only in this callback, so a GIF that
                            // fails to load leaves them on screen.
                            contentInitProgressbar.setVisibility(View.GONE);
                            tvDetailProgress.setVisibility(View.GONE);
                        }
                    });
        } else {
            imageView.setVisibility(View.VISIBLE);

            imgDetailImageview.setVisibility(View.GONE);
            // A new detector is built on every resume, and its listener reads doubleTapPending and
            // fromGallery from the fragment.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                /**
                 * A callback that notifies clients when the confirmed event on a
                 * {@link MotionEvent#ACTION_UP} has occured. This will only be called
                 * if the View returned <code>true</code> from {@link #onDown(MotionEvent)}
                 *
                 * @param e The up motion that completed the first tap
                 * @return true if the event is consumed, else false
                 */
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Taps that arrive before the image is ready are ignored.
                    if (imageView.isReady()) {
                        PointF sCenter = imageView.viewToSourceCoord(e.getX(), e.getY());
                        if (activity instanceof ImageViewActivity) {
                            boolean isInside = ((ImageViewActivity) activity).isInsideIntro((int) e.getX(), (int) e.getY());
                            // Outcomes with no pending double tap: intro hidden and tap inside
                            // gives a toggle (it opens); tap outside gives a toggle whatever the
                            // panel's state; intro visible and tap inside gives no change.
                            if (!fromGallery) {
                                //点击“展开”、“收起”
                                if (!doubleTapPending) {
                                    if (!((ImageViewActivity) activity).introVisible && isInside)
                                        ((ImageViewActivity) activity).toggleIntroPanel();
                                    else if (!isInside) ((ImageViewActivity) activity).toggleIntroPanel();
                                }
                                // The flag is cleared even when the toggle was skipped, so a
                                // double tap suppresses only the next confirmed single tap.
                                doubleTapPending = false;
                            }

                        }

                    }
                    // Returning false leaves the tap to the image view as well.
                    return false;
                }

                /**
                 * Notified when a long press occurs with the initial on down {@link MotionEvent}
                 * that trigged it.
                 *
                 * @param e The initial on down motion that started the longpress.
                 */
                @Override
                public void onLongPress(MotionEvent e) {
                    if (imageView.isReady()) {
                        PointF sCenter = imageView.viewToSourceCoord(e.getX(), e.getY());
                    }
                }

                /**
                 * Notified of a double tap event.
                 *
                 * @param e The down motion event of the first tap of the double-tap.
                 * @return true if the event is consumed, else false
                 */
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Inside the intro with the panel visible, the double tap is consumed. Outside
                    // the intro, it only arms doubleTapPending and is not consumed, so the view's
                    // own double-tap zoom still gets it.
                    boolean consume = false;
                    if (imageView.isReady()) {
                        PointF sCenter = imageView.viewToSourceCoord(e.getX(), e.getY());

                        if (activity instanceof ImageViewActivity) {
                            if (!((ImageViewActivity) activity).isInsideIntro((int) e.getX(), (int) e.getY())) {
                                doubleTapPending = true;
                            } else if (((ImageViewActivity) activity).introVisible) {
                                consume = true;
                            }
                        }

                    }
                    return consume;
                }

            });

            // A true result from the detector stops the event from reaching the image view's own
            // touch handling; this is how a consumed double tap inside the visible intro avoids
            // zooming.
            imageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });

            // Zoom allows up to 15x, and the minimum scale type stays custom until the downloaded
            // image's size is known.
            imageView.setMaxScale(15);
            imageView.setZoomEnabled(true);
            imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);

            // Downloads to a local file so the large-image view can tile it from disk rather than
            // hold a single drawable.
            Glide.with(context).load(imageEntity.getImageUrl()).downloadOnly(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    try {
                        ImageSource.uri(Uri.fromFile(resource));


                        // The full bitmap is decoded here only to read its width and height;
                        // decodeFile returns null for a file it cannot decode, which sends control
                        // to the PhotoView fallback below.
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());



                        if(bitmap!=null) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            //系统获取屏幕宽、高 的尺寸
                            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE )).getDefaultDisplay();
                            int screenWidth = display.getWidth();
                            int screenHeight = display.getHeight();

                            // Integer division decides "tall". With a 1920 screen height, a
                            // 1000x3000 image passes (3000/1000 = 3), while a 1000x2999 image
                            // gives 2 and takes the else branch.
                            if(height>=screenHeight&&(height/width)>=3) {
                                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                // Tall images open center-cropped at scale 2.0 with the view
                                // centred on source point (0,0), the top-left corner, and
                                // orientation 0.
                                imageView.setImage( ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(2.0f, new PointF(0f, 0f), 0));

                            }else {
                                imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
                                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                                // Ordinary images use the default fit, and a double tap zooms at
                                // once, centred on the tap point.
                                imageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
                            }



                        }else{
                            imageView.setVisibility(View.GONE);
                            imgDetailImageview.setVisibility(View.VISIBLE);
                            Glide.with(context).load(imageEntity.getImageUrl()).into(imgDetailImageview);
                        }


                        // Reached for both the decoded and the fallback path; an exception thrown
                        // earlier skips this, so the progress views stay visible and only a toast
                        // is shown.
                        contentInitProgressbar.setVisibility(View.GONE);
                        tvDetailProgress.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(context, "图片加载失败");
                    }

                }
            });

        }
    }

    /**
     * Called from the download path with running byte counts, usually off the UI thread, hence the
     * post below.
     */
    ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long contentLength, boolean done) {

            NumberFormat percentFormat = NumberFormat.getPercentInstance();
            percentFormat.setMinimumFractionDigits(0);
            // With 512 of 2048 bytes read, the ratio 0.25 formats as "25%", with no fraction
            // digits.
            final String percentText = "" + percentFormat.format((double) bytesRead / contentLength);

            // The second null check inside the Runnable covers the view being unbound between
            // posting and running.
            if (tvDetailProgress != null) {
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailProgress != null)
                            tvDetailProgress.setText(percentText);
                    }
                });
            }


        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later downloads from calling back into this destroyed fragment.
        GlideOkHttpClientFactory.removeProgressListener(progressListener);
    }
}
