/*
 * Shows a swipeable gallery of images whose URLs arrive in the start arguments, with a
 * current/total counter and a back button. readArguments wraps each URL in an ImagearrayEntity,
 * and ImagePagerAdapter turns each entity into an ImageViewerFragment flagged as coming from the
 * gallery. initViews opens the pager at the requested start position and keeps the counter in step
 * with the selected page. A right fling on the first image closes the screen with a slide
 * animation.
 */
package com.galvovex.product.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.newsdetail.bean.DetailResponse;
import com.galvovex.product.newsdetail.fragments.ImageViewerFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.PhotoView;

/**
 * <p>描述：图集查看器</p>
 */
public class ImageGalleryActivity extends BaseActivity {

    @Bind(R.id.see_image_gallery_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.description)
    TextView vDescription;
    @Bind(R.id.see_image_gallery_back)
    ImageView vBack;

    private HashMap<Integer, PhotoView> photoViews = new HashMap<>();

    private ArrayList<String> imageUrls; // 图片地址集合
    private ArrayList<DetailResponse.ImagesEntity.ImagearrayEntity> imageEntities = new ArrayList<>(); // 图片实体集合

    private int startPosition; // 初始位置

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initViews() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // initViews reads imageUrls and startPosition set in readArguments, so the "urls" argument
        // must be present. Starting at position 2 of five images shows 3/5.
        vDescription.setText(startPosition + 1 + "/" + imageUrls.size());

        ImagePagerAdapter adapter = new ImagePagerAdapter();
        mViewPager.setAdapter(adapter);
        // The limit of 3 set at the end of this method is the one that stays in effect.
        mViewPager.setOffscreenPageLimit(imageUrls.size());
        mViewPager.setCurrentItem(startPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                vDescription.setText(position + 1 + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_image_gallery;
    }

    @Override
    protected void readArguments(Bundle getIntent) {
        if (getIntent != null) {
            // The URL list comes from the "urls" key, and the start page from "position", which
            // defaults to 0.
            imageUrls = getIntent.getStringArrayList("urls");
            startPosition = getIntent.getInt("position", 0);
            // An absent or empty list leaves imageEntities empty, and the adapter then has no
            // pages.
            if (imageUrls != null && imageUrls.size() > 0) {
                for (int i = 0, size = imageUrls.size(); i < size; i++) {
                    DetailResponse.ImagesEntity.ImagearrayEntity arrayItem = new DetailResponse.ImagesEntity.ImagearrayEntity();
                    arrayItem.setImageUrl(imageUrls.get(i));
                    imageEntities.add(arrayItem);
                }
            }
        }
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * 图片适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ImagePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imageEntities.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new ImageViewerFragment();
            Bundle args = new Bundle();
            // Each fragment receives its entity serialized under "imgEntity", so the entity class
            // must implement Serializable for this cast to succeed.
            args.putSerializable("imgEntity", (Serializable) imageEntities.get(position));
            args.putBoolean("isFromGallery", true);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            Fragment fragment = (Fragment) object;
            // Returning POSITION_NONE for fragments that are already added makes the pager rebuild
            // them whenever the data set is reported as changed.
            if (fragment.isAdded()) {
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * 左滑返回：位于第一张图时关闭页面
     */
    @Override
    public boolean onFlingRight(float per1, float per2) {
        Log.d("flingToLeft", "= " + mViewPager.getCurrentItem());
        // Returns true only when it has closed the screen; on any other image it returns false.
        if (mViewPager.getCurrentItem() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }
        return false;
    }
}
