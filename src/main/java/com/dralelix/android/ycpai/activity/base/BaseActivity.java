/*
 * Base class for activities: onCreate inflates the layout from getLayoutId, sets it as content,
 * binds ButterKnife, then calls initView, initData and initListeners in that order, and onDestroy
 * calls initOthers before unbinding. It also holds status bar helpers, launchers for the two image
 * viewers and the shared share menu. Photo picking spans two calls: showPhotoMenu stores a
 * handler, a limit and a list in fields and starts the camera or gallery, and onActivityResult
 * later reads those fields, saves the image to a file, appends its path and posts message 2 with
 * the list.
 */
package com.dralelix.android.ycpai.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.common.CommonUsePopupWindow;
import com.dralelix.android.ycpai.activity.common.ImageBrowserActivity;
import com.dralelix.android.ycpai.activity.common.ImagePagerActivity;
import com.dralelix.android.ycpai.app.Constants;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.file.FileManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类：onCreate 中依次 getLayoutId、ButterKnife 绑定、initView、initData、initListeners，
 * onDestroy 中 initOthers 释放资源；另有沉浸式状态栏、选图菜单等公用方法
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, View.OnClickListener {

    /**
     * Request codes for the two photo sources; onActivityResult ignores every other code, so a
     * subclass that calls super must use different codes for its own requests.
     */
    private static final int REQUEST_TAKE_PHOTO = 1001;
    private static final int REQUEST_PICK_PHOTO = 1002;

    // 选图结果：以消息2（已选图片路径列表）发给 photoHandler
    private Handler photoHandler;
    /**
     * showPhotoMenu replaces this with the caller's list, so new paths are appended to that same
     * object, and message 2 carries it rather than a copy.
     */
    private List<String> photoList = new ArrayList<>();
    /**
     * Checked before saving a picked image: with the default 9, a result that arrives when the
     * list already holds 9 paths is discarded with a toast.
     */
    private int photoMaxCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(view);
        // Binding after setContentView lets ButterKnife find the views, and binding before
        // initView lets subclasses use bound fields there.
        ButterKnife.bind(this);
        initView(view);
        initData(this, savedInstanceState);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass cleanup in initOthers runs before ButterKnife.unbind, so bound views are still
        // reachable there.
        initOthers();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity2() {
        return this;
    }

    /**
     * 沉浸式状态栏，并给标题栏加上状态栏高度的上边距
     */
    public void setImmerseLayout(View view) {
        // Translucent status bars exist from API 19 (KitKat); on older versions the layout is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only a fixed positive height grows, because MATCH_PARENT and WRAP_CONTENT are
            // negative constants. Example: a height of 150 px with a 75 px status bar becomes 225
            // px, and the top padding grows by 75, so the content sits below the bar. Calling this
            // twice on one view adds the height twice.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * 沉浸式状态栏，view 延伸到状态栏下面（不加边距）
     */
    public void setImmerseLayoutNoPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏设为标题栏颜色
     */
    public void setStatusBarColor2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.title_bar_bg));
        }
    }

    public int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension by name; if it is not found the id is 0
        // and the height is 0, which leaves the padding unchanged.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 浏览图片：从第 position 张开始翻看 albumUrls（网址或本地路径的列表）
     */
    public void openImageBrowser(int position, Serializable albumUrls) {
        Intent intent = new Intent(this, ImageBrowserActivity.class);
        intent.putExtra(ImageBrowserActivity.EXTRA_POSITION, position);
        intent.putExtra(ImageBrowserActivity.EXTRA_ALBUM_URLS, albumUrls);
        startActivity(intent);
    }

    /**
     * 浏览图片："image" 翻看 albumUrls，"album" 翻看 contentId 这条图集新闻的图片
     */
    public void imageBrower(int position, String contentId, Serializable albumUrls, String imageType) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_POSITION, position);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_CONTENTID, contentId);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_ALBUMURLS, albumUrls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_TYPE, imageType);
        startActivity(intent);
    }

    /**
     * 分享菜单
     */
    public void showSharePopupWindow(View parent, String url, String title, String text, String imgUrl, Constants.KitShareType type) {
        CommonUsePopupWindow.getInstance(this).showShareMenu(parent, url, title, text, imgUrl, type, getWindowManager());
    }

    /**
     * 选图菜单（拍照 / 从相册选择），选中的图片路径加入 picList，以消息2发给 handler
     */
    public void showPhotoMenu(View parent, Handler handler, int maxPicCount, List<String> picList) {
        // Stored for onActivityResult, which runs after the chosen camera or gallery activity
        // returns; a later call overwrites these values, so only the most recent caller gets the
        // result.
        photoHandler = handler;
        photoMaxCount = maxPicCount;
        photoList = picList;
        View menuView = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_pickphoto, null);
        // The menu covers the whole window. Tapping outside the buttons hits menuView itself,
        // whose listener only dismisses; the cancel button does the same, since neither id has a
        // case below.
        final PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.tv_pickphoto_camera:
                        // Without EXTRA_OUTPUT the camera puts its image in the returned intent,
                        // which is what onActivityResult reads for this request code.
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
                        break;
                    case R.id.tv_pickphoto_album:
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO);
                        break;
                }
            }
        };
        menuView.findViewById(R.id.tv_pickphoto_camera).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_pickphoto_album).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_pickphoto_cancel).setOnClickListener(listener);
        menuView.setOnClickListener(listener);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x60000000));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 选图菜单，已选图片由本页保存，最多9张
     */
    public void showPickPhotoPopupWindow(RelativeLayout parent, Handler handler) {
        showPhotoMenu(parent, handler, 9, photoList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without an intent and other request codes are left alone.
        if (resultCode != RESULT_OK || data == null || (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO)) {
            return;
        }
        if (photoList.size() >= photoMaxCount) {
            AlertUtil.showShortToast(getString(R.string.reporter_help_add_picture_limit, photoMaxCount));
            return;
        }
        // Files go to the app's upload folder when FileManager returns a non-empty path, otherwise
        // to the cache directory; mkdirs returning false for a folder that already exists does no
        // harm.
        String dirPath = FileManager.getAppFilePath(FileManager.uploadPicDirName);
        File dir = CommonUtil.isNotEmpty(dirPath) ? new File(dirPath) : getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        InputStream in = null;
        try {
            out = new FileOutputStream(file);
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // 未指定输出文件时，相机在 data 中返回缩略图
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                in = getContentResolver().openInputStream(data.getData());
                // Copies the gallery content in 8 KB chunks until read returns -1; a short read
                // writes only its n bytes.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(in);
            closeQuietly(out);
            file.delete();
            AlertUtil.showShortToast(getString(R.string.pick_photo_fail));
            return;
        }
        // The path is appended only after the file is fully written; if no handler was stored, the
        // list still grows but no message is sent.
        photoList.add(file.getPath());
        Message msg = new Message();
        msg.what = 2;
        msg.obj = photoList;
        if (photoHandler != null) {
            photoHandler.sendMessage(msg);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
