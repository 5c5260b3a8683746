/*
 * Shows one image in a zoomable PhotoView. onCreate reads the URL from the arguments bundle, and
 * onCreateView loads it with Glide, hiding the progress bar once loading succeeds or fails and
 * showing a toast on failure. A tap sends empty message 0 to the handler if one is set, and a long
 * press passes the URL to the hosting context's saveImage. The URL survives recreation through the
 * arguments, but the handler lives only in a field, so a recreated page has no handler until
 * setHandler is called.
 */
package com.dralelix.android.ycpai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.utils.AlertUtil;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览的一页：可缩放显示一张图片（网址或本地路径）。单击时给宿主的 handler 发消息0，
 * 长按时请宿主（OnListFragmentInteractionListener）保存图片
 */
public class ImageDetailFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the URL and onCreate reads it back.
     */
    private static final String ARG_URL = "url";

    private String url;
    private Handler handler;
    private OnListFragmentInteractionListener listener;

    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public static ImageDetailFragment newInstance(String url, Handler handler) {
        // The handler is not put in the bundle, so it is lost if the system recreates the
        // fragment.
        ImageDetailFragment fragment = newInstance(url);
        fragment.handler = handler;
        return fragment;
    }

    /**
     * 重建的页面没有 newInstance 给的 handler，由宿主重新交给它
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, listener stays null and long presses do
        // nothing.
        if (context instanceof OnListFragmentInteractionListener) {
            listener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without newInstance, and then this
        // line throws.
        url = getArguments().getString(ARG_URL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.pv_image_detail);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_image_detail);
        // Glide.with(this) ties the load to this fragment's lifecycle, so loading stops when the
        // fragment stops.
        Glide.with(this).load(url).into(new GlideDrawableImageViewTarget(photoView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                // super runs first so the target puts the drawable into the PhotoView before the
                // spinner is hidden.
                super.onResourceReady(resource, animation);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                progressBar.setVisibility(View.GONE);
                AlertUtil.showShortToast(getString(R.string.image_load_fail));
            }
        });
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // The handler is read at tap time, so one supplied later through setHandler is
                // used.
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.saveImage(url);
                }
                // Returns true even without a listener, so the long press is always consumed.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the fragment no longer holds the detached activity.
        listener = null;
    }

    /**
     * 宿主 Activity 实现，保存图片
     */
    public interface OnListFragmentInteractionListener {
        void saveImage(String url);
    }
}
