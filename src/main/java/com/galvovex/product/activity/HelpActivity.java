/*
 * Shows a four-page introduction in a ViewPager and, from its last page, opens HomeActivity with
 * the arguments this activity was started with. The value of app.dataManager.helpStyle picks one
 * of two modes in initViews. With 0, each page is an ImageView whose bitmap ImageLoader delivers
 * through imageHandler, and the activity itself listens to page changes. Otherwise the pages are
 * blank ImageViews and HelpPageChangeListener drives the background drawn by activityImageView.
 * Both listeners share currentPage, borderDrawable and the finish button, whose visibility and
 * fade follow the scroll position, and session pause and resume are reported to MobclickAgent.
 */
package com.galvovex.product.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.home.ui.HomeActivity;
import com.galvovex.product.view.ActivityBackgroundImage;
import com.galvovex.product.view.BitmapData;
import com.galvovex.product.view.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 帮助页，动画页面。
 */

public class HelpActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static String fromTag = "";
    // 图片加载完成后把位图设置到对应的ImageView上
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what is 1 are handled, the same value as bitmapMessage passed to
            // ImageLoader.loadImage. They carry a BitmapData under the key "bitmap" that names
            // both the bitmap and its target view. The Handler is created with the activity on the
            // main thread, so the view is updated there.
            switch (msg.what) {
                case 1: {
                    BitmapData bitmapData = (BitmapData) msg.getData().getParcelable("bitmap");
                    bitmapData.imageView.setImageBitmap(bitmapData.bitmap);
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Bind(R.id.pager)
    ViewPager viewPager;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.imgbutton_help_finish)
    Button button;
    @Bind(R.id.activity_image)
    ActivityBackgroundImage activityImageView;
    private boolean skipIntro = false;
    private List<View> pageViews;
    private boolean isInitialized = false;
    // 记录当前处于哪页
    private int currentPage = -1;
    // 用于产生渐变动画
    private AlphaAnimation fadeAnimation;
    private Drawable borderDrawable;
    // 保存intent过来数据
    private Bundle extras;
    // 帮助页面页数
    private int pageCount;
    // 帮助页面图片
    private int[] helpImageIds = {R.drawable.help1, R.drawable.help2, R.drawable.help3,
            R.drawable.help4,};
    /**
     * Message code that the image handler matches in its case 1, so the two values must stay
     * equal.
     */
    private final int bitmapMessage = 1;
    /**
     * Background frames for the animated style, filled in helpImageIds order by initAnimatedPages
     * and handed to activityImageView.
     */
    private List<Drawable> drawables = new ArrayList<Drawable>();


    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pageViews = new ArrayList<View>();
        // The hint counter shows position + 1 over this total, for example 1/4 with the current
        // four images.
        pageCount = helpImageIds.length;
        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(3000);
        fadeAnimation.setFillAfter(true);

        // A helpStyle of 0 builds tappable image pages; any other value builds blank pages over
        // the drawn background.
        if (app.dataManager.helpStyle == 0) {
            initImagePages();
        } else {
            // 获取对应图片
            initAnimatedPages();
            //设置动画背景 ， 为HelpActivity设置bitmaps
            activityImageView.setmDrawableLists(drawables);
        }

        // Loaded before any page listener is attached, because both listeners change this one
        // shared drawable's alpha in place while scrolling.
        borderDrawable = getResources().getDrawable(R.drawable.help_coming_border_bg);

        viewPager.setAdapter(new HelpPagerAdapter());
        // The listener must match the mode chosen above, because only HelpPageChangeListener
        // updates activityImageView.
        if (app.dataManager.helpStyle == 0) {
            viewPager.setOnPageChangeListener(this);
        } else {
            viewPager.setOnPageChangeListener(new HelpPageChangeListener());
        }

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(), HomeActivity.class);
                // The arguments stored by readArguments are forwarded unchanged, and finish() then
                // removes the guide from the back stack.
                if (extras != null) {
                    intent.putExtras(extras);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.help_main;
    }

    @Override
    protected void readArguments(Bundle getIntent) {
        // Kept only to pass on to HomeActivity when the finish button is pressed.
        extras = getIntent;
    }


    /**
     * Serves the views prebuilt in pageViews instead of inflating pages, so the page count and
     * order come from that list.
     */
    private class HelpPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports no pages while pageViews is still unassigned.
            return pageViews != null ? pageViews.size() : 0;
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(pageViews.get(position), 0);
            // The view itself is the key object, which is why isViewFromObject compares by
            // identity.
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void finishUpdate(View view) {
            view.postInvalidate();
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View view) {
        }
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @SuppressLint("InlinedApi")
    private void initImagePages() {
        // ImageLoader receives the handler and message code, so the bitmap reaches each view
        // through imageHandler rather than being set here.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        for (int i = 0; i < helpImageIds.length; i++) {

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImage(this, imageHandler, helpImageIds[i], bitmapMessage,
                    imageView);

            // The page index is stored as the tag; onClick reads it back to move to the following
            // page.
            imageView.setTag(i);
            imageView.setOnClickListener(this);
            pageViews.add(imageView);
        }
    }

    private void initAnimatedPages() {
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

        // These views stay empty; they only give the pager one page per help image while
        // activityImageView draws the pictures.
        for (int i = 0; i < helpImageIds.length; i++) {

            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(mParams);
            pageViews.add(imageView);
        }
        for (int i = 0; i < helpImageIds.length; i++) {
            // Only indexes 0 to 3 add a drawable, so drawables lines up with helpImageIds only
            // while that array has four entries.
            if (i == 0) {
                drawables.add(getResources().getDrawable(R.drawable.help1));
            } else if (i == 1) {
                drawables.add(getResources().getDrawable(R.drawable.help2));
            } else if (i == 2) {
                drawables.add(getResources().getDrawable(R.drawable.help3));
            } else if (i == 3) {
                drawables.add(getResources().getDrawable(R.drawable.help4));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 状态为0（空闲）时，只有最后一页显示按钮
        if (state == 0) {
            // currentPage is the left page index last reported by onPageScrolled. Once the pager
            // settles on the last page (index 3 of 4), it equals length - 1 and the button stays
            // shown; on any other page the button is hidden.
            if (currentPage == helpImageIds.length - 1) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // arg0 is the left page of the drag and arg1 the fraction towards the next page. Between
        // pages 1 and 2 the button fades in: at arg1 0.5 the alpha is (int)(255 * 0.5) = 127 and
        // the button becomes visible, and its text colour and border both use that alpha.
        if (arg0 == 1) {
            if (arg1 >= 0.5) {
                button.setVisibility(View.VISIBLE);
            }
            int AlphaI = (int) (255 * arg1);
            borderDrawable.setAlpha(AlphaI);
            button.setTextColor(Color.argb(AlphaI, 255, 255, 255));
            button.setBackgroundDrawable(borderDrawable);
        }
        // Reaching the last page forces the button fully opaque, whatever the fade left it at.
        // setAlpha is an API 11 call, which the NewApi suppression covers.
        if (arg0 == 3) {
            button.setVisibility(View.VISIBLE);
            button.setAlpha(1f);
        }

        currentPage = arg0;
    }

    @Override
    public void onPageSelected(int arg0) {
        // Positions are zero-based, so position 0 shows 1/4.
        hint.setText(arg0 + 1 + "/" + pageCount);
    }

    @Override
    public void onClick(View v) {
        // 显示下一页
        int tag = (Integer) v.getTag();
        showNextPage(tag);
    }

    /**
     * 显示下一页
     */
    private void showNextPage(int tag) {
        int next = tag + 1;
        // On the last page, tag 3 gives next = 4, which is out of range, so a tap there does
        // nothing.
        if (next >= 0 && next < helpImageIds.length) {
            viewPager.setCurrentItem(next);
        }
    }

    @Override
    public boolean onFlingRight(float per, float per2) {
        return false;
    }


    /**
     * Animated-style counterpart of the activity's own listener. It also feeds the scroll position
     * and offset to activityImageView, and it fades only the border, not the text colour.
     */
    private class HelpPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == 0) {
                if (currentPage == helpImageIds.length - 1) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 动画切换显示当前的背景帧
            activityImageView.setmPosition(position);
            // 设置positionOffset偏移量
            activityImageView.setmDegree(positionOffset);
            // 重绘动画
            activityImageView.invalidate();
            // Same fade as the activity's onPageScrolled: the button is visible from offset 0.5,
            // and the border alpha is 255 times the offset.
            if (position == 1) {
                if (positionOffset >= 0.5) {
                    button.setVisibility(View.VISIBLE);
                }
                int alpha = (int) (255 * positionOffset);
                borderDrawable.setAlpha(alpha);
                button.setBackgroundDrawable(borderDrawable);
            }
            if (position == 3) {
                button.setVisibility(View.VISIBLE);
                button.setAlpha(1f);
            }
            // Shared with onPageScrollStateChanged, which uses it to decide button visibility when
            // scrolling stops.
            currentPage = position;
        }

        @Override
        public void onPageSelected(int position) {
            // Zero-based position shown one-based over the page total, for example 2/4 for
            // position 1.
            hint.setText(position + 1 + "/" + pageCount);

        }

    }
}
