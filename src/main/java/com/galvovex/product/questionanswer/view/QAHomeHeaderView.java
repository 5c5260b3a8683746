/*
 * Shows a looping image pager of question-and-answer items at the top of a screen, with indicator
 * dots and a vignette overlay, and sizes itself to a fixed width-to-height ratio. The constructor
 * inflates the layout into this view and wires the pager to the inner adapter, with this view as
 * its page listener. It then builds one dot per expected item. initHeaderInfo later hands the item
 * list to the adapter. Page changes move the focused dot, and tapping a page opens the detail
 * screen for its item.
 */
package com.galvovex.product.questionanswer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.ui.QADetailActivity;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.view.DynamicHeightImageView;
import com.galvovex.product.widget.RollViewPager.LoopPagerAdapter;
import com.galvovex.product.widget.RollViewPager.RollPagerView;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * 问答首页顶部图片滚动视图
 */
public class QAHomeHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private View headerView;
    public RollPagerView pager;
    /**
     * 宽高比
     */
    private double ratio = 1.78f;
    /**
     * Holds this view itself, used as the parent that the header layout is inflated into.
     */
    private QAHomeHeaderView rootView = null;
    private Context context = null;
    public Activity activity = null;
    /**
     * Fixes the number of dots and is the modulus that maps pager positions to dots; it is set
     * once in the constructor and does not follow later changes to the article list.
     */
    private int topArticleNum = 0;
    private ArrayList<QuestionAnswerListBean> articles = new ArrayList<>();
    private int currentPage = 0;
    private String headerTitle = "";
    private String headerSubtitle = "";
    LayoutInflater inflater;
    private LinearLayout dotsLayout; //view中的点
    /**
     * Dots are kept in creation order, so index n is the dot for item n.
     */
    private ArrayList<View> dotViews = null;    // 图片中的点
    private int currentIndex = 0;
    /**
     * Remembers the currently focused dot so onPageSelected can reset it before focusing the next
     * one.
     */
    private int lastIndex = 0;
    private ImageView changeCityImage;

    private ImageView activeRecommendImage;
    private TypefaceTextView firstNumText;
    private TypefaceTextView secondNumText;
    private DynamicHeightImageView vignetteImage;

    /**
     * 构造方法
     */
    public QAHomeHeaderView(Context context, int topArticleNum) {
        super(context);
        this.topArticleNum = topArticleNum;
        // initView must run before initDots, because the dots layout is looked up inside the
        // header that initView inflates.
        initView(context);
        initDots();
    }

    /**
     * 初始化view
     */
    private void initView(Context context) {
        rootView = this;
        this.context = context;
        // The cast requires an Activity context; any other context throws ClassCastException here.
        activity = (Activity) context;
        inflater = LayoutInflater.from(this.context);
        // Passing this view as root attaches the inflated layout's children directly to it.
        headerView = inflater.inflate(R.layout.new_headerview, rootView);
        pager = (RollPagerView) headerView.findViewById(R.id.viewpager);
        // The adapter starts with the same empty list as the field; real items arrive through
        // initHeaderInfo.
        adapter = new HeaderPagerAdapter(pager, articles);
        pager.setAdapter(adapter);
        pager.getViewPager().addOnPageChangeListener( this);
        vignetteImage = (DynamicHeightImageView) headerView.findViewById(R.id.vignetting);
        // The overlay takes its height from the pager's own ratio, so both cover the same area.
        vignetteImage.setHeightRatio(1.0 / pager.getRatio());
        changeCityImage = (ImageView) headerView.findViewById(R.id.header_changecity);
        activeRecommendImage = (ImageView) headerView.findViewById(R.id.header_active_recommend);
        firstNumText = (TypefaceTextView) headerView.findViewById(R.id.header_chosetag_firstnum);
        secondNumText = (TypefaceTextView) headerView.findViewById(R.id.header_chosetag_secondtnum);
        activeRecommendImage.setVisibility(GONE);
    }

    private HeaderPagerAdapter adapter;

    /**
     * 设置宽高比
     */
    public void setRatio(double ratio) {
        // Updates the ratio field used by onMeasure, then the pager and overlay.
        this.ratio = ratio;
        if (pager != null)
            pager.setRatio(ratio);
        if (vignetteImage != null)
            vignetteImage.setHeightRatio(1 / ratio);
    }

    /**
     * The drawable becomes the overlay's background, which is drawn over the pager images.
     */
    public void setVignetResource(int imageResId) {
        vignetteImage.setBackgroundResource(imageResId);
    }

    private void initDots() {
        dotViews = new ArrayList<View>();
        dotsLayout = (LinearLayout) headerView.findViewById(R.id.header_ll_dots);
        dotsLayout.setVisibility(VISIBLE);
        createDots();
    }

    /**
     * 创建点
     */
    private void createDots() {
        for (int i = 0; i < topArticleNum; i++) {
            Log.i("ActiveHeaderView", "createDot: topArticleNum:" + topArticleNum);
            View view = new View(context);
            // Each dot is a 5dp square converted to pixels, while the margins of 4 are raw pixels.
            int width = DensityUtil.dip2px(context, 5.0f);
            LayoutParams params = new LayoutParams(width, width);
            params.setMargins(4, 4, 4, 4);
            // The first dot starts focused, matching the pager, which opens on the first item.
            if (i == 0)
                view.setBackgroundResource(R.drawable.focused);
            else
                view.setBackgroundResource(R.drawable.normal);
            dotsLayout.addView(view, params);
            dotViews.add(view);
        }
        // With a single item the dots are hidden but keep their space (INVISIBLE, not GONE); with
        // zero, no dots are added at all.
        if (dotViews.size() == 1) {
            dotsLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 初始化显示信息
     */
    public void initHeaderInfo(ArrayList<QuestionAnswerListBean> articles) {
        Log.i("ActiveHeaderView", "ActiveHeaderView-initHeaderInfo-" + articles.toString());
        // The field and the adapter share this one list reference.
        this.articles = articles;
        if (adapter != null)
            adapter.setArticles(articles);
    }

    /**
     * Caches a page's title and image views and is stored as that page view's tag.
     */
    static class TopItemHolder {
        TextView title;
        ImageView image;

        TopItemHolder(View view) {
            title = (TextView) view.findViewById(R.id.active_top_title);
            image = (ImageView) view.findViewById(R.id.active_top_image);
        }
    }

    /**
     * getCount and getRealCount both return the list size, or 0 for a null list.
     */
    private class HeaderPagerAdapter extends LoopPagerAdapter {
        ArrayList<QuestionAnswerListBean> articles = new ArrayList<>();

        public HeaderPagerAdapter(RollPagerView pager, ArrayList<QuestionAnswerListBean> articles) {
            super(pager);
            this.articles = articles;
        }

        public void setArticles(ArrayList<QuestionAnswerListBean> articles) {
            this.articles = articles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return articles == null ? 0 : articles.size();
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.active_top_item, container, false);
            TopItemHolder holder = new TopItemHolder(view);
            view.setTag(holder);
            // A position past the end of the list, or a null item, yields a bare page with no
            // image, title or click handler.
            if (articles != null && articles.size() > 0 && position < articles.size()) {
                final QuestionAnswerListBean item = articles.get(position);
                if (item == null) return view;
                String imageUrl = item.getPicTitle() + ".2";
                // 开启仅WiFi加载图片时，非WiFi下显示默认图
                if (ReaderApplication.getInstance().dataManager.noImageMode) {
                    // ConnectionChangeReceiver sets imageLoadAllowed to true only on Wi-Fi, so in
                    // no-image mode other networks show the default drawable. Without that mode
                    // every image loads, falling back to the default drawable on error.
                    if (ReaderApplication.getInstance().dataManager.imageLoadAllowed)
                        Glide.with(context).load(imageUrl).centerCrop().error(R.drawable.list_image_default_big).crossFade().into(holder.image);
                    else
                        holder.image.setImageResource(R.drawable.list_image_default_big);
                } else {
                    Glide.with(context).load(imageUrl).centerCrop().error(R.drawable.list_image_default_big).crossFade().into(holder.image);
                }
                holder.title.setText(item.getTitle());
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap is recorded first. The item then goes whole into the intent
                        // under the "QAListBean" key, which putSerializable requires to be
                        // Serializable.
                        ActiveClickTracker.track(item);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("QAListBean", item);
                        intent.putExtras(bundle);
                        intent.setClass(context, QADetailActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            return view;
        }

        @Override
        public int getRealCount() {
            return articles == null ? 0 : articles.size();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }


    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Maps the looping pager position to a dot; for example, with 3 items, page 7 gives 7 % 3
        // = 1, the second dot.
        int newIndex = i % topArticleNum;
        currentIndex = newIndex;
        // The old dot is cleared before the new one is focused, so when both indices match the dot
        // still ends up focused.
        dotViews.get(lastIndex).setBackgroundResource(
                R.drawable.normal);
        dotViews.get(newIndex).setBackgroundResource(
                R.drawable.focused);
        lastIndex = newIndex;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widthSpecString = MeasureSpec.toString(widthMeasureSpec);
        String heightSpecString = MeasureSpec.toString(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width alone and ignores the height spec; with the default ratio 1.78, a
        // width of 1080 gives 1080 / 1.78 ≈ 606.7, truncated to 606.
        int height = (int) (width / ratio);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        String modew = MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String sheight = MeasureSpec.toString(height);
        setMeasuredDimension(width, height);
        // Children are measured at exactly this size, so the pager fills the whole ratio-sized
        // area.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
