/*
 * Pages full-screen through a list of image addresses, one ImageDetailFragment per address, with a
 * back button and a position indicator built from the one-based page number and the page count.
 * initData takes the address list and the starting page from the intent, and after recreation it
 * prefers the page that onSaveInstanceState stored. Fragments call saveImage through the listener
 * interface. saveImage downloads and writes the image on a new thread and reports the outcome to
 * the handler, which shows a toast on the main thread.
 */
package com.dralelix.android.ycpai.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.fragment.ImageDetailFragment;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.TakePhotoUtil;
import com.dralelix.android.ycpai.utils.file.FileManager;
import com.dralelix.android.ycpai.utils.net.NetFrameWork.apache.ImageDownLoad;
import com.dralelix.android.ycpai.view.HackyViewPager;

import java.io.File;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity implements View.OnClickListener, ImageDetailFragment.OnListFragmentInteractionListener {


    @Bind(R.id.vp_image_browser)
    HackyViewPager viewPager;


    @Bind(R.id.iv_image_browser_back)
    ImageView backButton;

    @Bind(R.id.tv_image_browser_indicator)
    TextView indicatorText;

    /**
     * Intent and saved-state key for the zero-based page to open first.
     */
    public static final String EXTRA_POSITION = "image_position";
    private int position;

    /**
     * Intent extra key for a serializable List of image address strings.
     */
    public static final String EXTRA_ALBUM_URLS = "albumUrls";
    /**
     * Created as a field on the main thread, so messages sent from the save thread are handled
     * there, where toasts can be shown.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                // 69: saving failed
                case 69:
                    AlertUtil.showShortToast("图片保存失败");
                    break;
                // 68: saved, obj holds the target folder
                case 68:
                    AlertUtil.showShortToast("图片保存在" + msg.obj);
                    break;
            }
        }

        ;
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    ;

    @Override
    public void initView(View parentView) {
    }

    ;

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        Intent intent = getIntent();
        position = intent.getIntExtra(EXTRA_POSITION, 0);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(EXTRA_POSITION);
        }
        indicatorText.setVisibility(View.VISIBLE);

        @SuppressWarnings("unchecked")
        List<String> albumUrlsList = (List<String>) intent.getSerializableExtra(EXTRA_ALBUM_URLS);
        CommonLog.logDebug(getClass(), "pagerPosition:" + position + "\nalbumUrlsList:" + albumUrlsList.size());
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), albumUrlsList);
        viewPager.setAdapter(mAdapter);
        // Shown numbers are one-based: opening at position 2 with 5 addresses passes 3 and 5 to
        // the indicator string.
        String text = getString(R.string.viewpager_indicator_center, (position + 1), viewPager.getAdapter().getCount());
        indicatorText.setText(text);
        // 更新下标
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, so the field still holds the starting page;
                // only the text changes here.
                String text = getString(R.string.viewpager_indicator_center, (position + 1), viewPager.getAdapter().getCount());
                indicatorText.setText(text);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps to the starting page; the indicator text for it was already set above.
        viewPager.setCurrentItem(position);
    }

    ;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the page on screen at that moment so initData can reopen it after recreation.
        outState.putInt(EXTRA_POSITION, viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_image_browser_back:
                finish();
                break;
        }
    }

    ;

    @Override
    public void initListeners() {

    }

    ;

    @Override
    public void initOthers() {

    }

    ;

    /**
     * Each page is a new ImageDetailFragment for one address; the state pager adapter keeps only
     * pages near the current one alive and rebuilds the others through getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        List<String> urls;

        public ImagePagerAdapter(FragmentManager fm, List<String> urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing here.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageDetailFragment.newInstance(urls.get(position));
        }

    }

    /**
     * Each call starts its own thread, so several saves can run at once.
     */
    @Override
    public void saveImage(final String url) {
        new Thread() {
            public void run() {
                super.run();
                // The file name comes from TakePhotoUtil and the folder from FileManager under
                // "Picture"; an empty folder path skips the save and sends no message, so no toast
                // appears.
                String imgName = TakePhotoUtil.generateFileName();
                String imgPath = FileManager.getAppFilePath("Picture");

                if (CommonUtil.isNotEmpty(imgPath)) {
                    File dirFile = new File(imgPath);
                    // Creates the folder and any missing parents before the bitmap is written into
                    // it.
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    Message msg = new Message();
                    try {
                        // A null bitmap and any exception during download or write both end with
                        // the failure message.
                        Bitmap bitmap = ImageDownLoad.downloadBitmap(url);
                        if (bitmap != null) {
                            TakePhotoUtil.saveBitmap(bitmap, dirFile + "/" + imgName);
                            msg.what = 68;
                            // The folder's File object is sent, and its toString gives the path
                            // shown in the toast.
                            msg.obj = dirFile;
                        } else {
                            msg.what = 69;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg.what = 69;
                    }
                    // Sending through the handler moves the toast from this worker thread to the
                    // main thread.
                    handler.sendMessage(msg);
                }
            }

            ;
        }.start();
    }
}
