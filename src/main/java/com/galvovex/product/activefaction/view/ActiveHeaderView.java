/*
 * Builds a header that is a looping banner of activity items with a row of dot indicators
 * underneath, measured at width divided by ratio. The constructor inflates the layout, attaches
 * the banner adapter, listens to page changes, and then creates topArticleNum dots. setArticles
 * later swaps new data into the adapter. Selecting a page moves the focused dot to the page
 * position modulo topArticleNum, and the banner's scroll state enables or disables the supplied
 * SwipeRefreshLayout. Tapping a banner page records the click and opens ActiveDetailActivity for
 * that item.
 */
package com.galvovex.product.activefaction.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.activefaction.ui.ActiveDetailActivity;
import com.galvovex.product.util.ActiveClickTracker;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.view.DynamicHeightImageView;
import com.galvovex.product.widget.RollViewPager.LoopPagerAdapter;
import com.galvovex.product.widget.RollViewPager.RollPagerView;
import com.galvovex.product.widget.TypefaceTextView;

import java.util.ArrayList;

public class ActiveHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

    // width / height of the header
    private double ratio = 1.78f;
    LayoutInflater inflater;
    public RollPagerView pager;
    private BannerAdapter pagerAdapter;
    private View rootView;
    private DynamicHeightImageView bannerImage;       //划到浅、中度的渐变视图
    private ImageView changeCityIcon;
    private ImageView recommendIcon;
    private ActiveHeaderView self = null;
    private Context context = null;
    public Activity activity = null;
    /**
     * Fixes the number of dots at construction time; it is not updated when setArticles supplies a
     * list of a different size.
     */
    private int topArticleNum = 0;
    private ArrayList<ActiveListBean> articles = new ArrayList<>();
    private LinearLayout dotsLayout;
    private int pageCount = 0;
    private String title = "";
    private String subtitle = "";
    /**
     * Dot i stands for real page i, and the dots are indexed by the page position modulo
     * topArticleNum.
     */
    private ArrayList<View> dots = null;
    private int currentPosition = 0;
    /**
     * Index of the dot that currently shows the focused drawable.
     */
    private int lastPosition = 0;
    SwipeRefreshLayout refreshLayout;
    private TypefaceTextView firstNumText;
    private TypefaceTextView secondNumText;

    /**
     * initView must run before initDots because the dots are looked up under rootView and use the
     * context that initView sets.
     */
    public ActiveHeaderView(Context context, int topArticleNum, SwipeRefreshLayout refreshLayout) {
        super(context);
        this.topArticleNum = topArticleNum;
        this.refreshLayout = refreshLayout;
        initView(context);
        initDots();
    }

    private void initView(Context context) {
        self = this;
        this.context = context;
        activity = (Activity) context;
        inflater = LayoutInflater.from(this.context);
        // Passing this view as the root attaches the inflated layout directly to this
        // LinearLayout.
        rootView = inflater.inflate(R.layout.new_headerview, self);
        pager = (RollPagerView) rootView.findViewById(R.id.viewpager);
        // The adapter starts with the same empty list object that articles holds.
        pagerAdapter = new BannerAdapter(pager, articles);
        pager.setAdapter(pagerAdapter);
        pager.getViewPager().addOnPageChangeListener(this);

        bannerImage = (DynamicHeightImageView) rootView.findViewById(R.id.vignetting);
        // Uses the inverse of the pager's ratio, so a ratio of 1.78 gives a height ratio of about
        // 0.56.
        bannerImage.setHeightRatio(1.0 / pager.getRatio());

        changeCityIcon = (ImageView) rootView.findViewById(R.id.header_changecity);
        recommendIcon = (ImageView) rootView.findViewById(R.id.header_active_recommend);
        firstNumText = (TypefaceTextView) rootView.findViewById(R.id.header_chosetag_firstnum);
        secondNumText = (TypefaceTextView) rootView.findViewById(R.id.header_chosetag_secondtnum);

        recommendIcon.setVisibility(VISIBLE);
    }


    /**
     * Updates the ratio that onMeasure uses and pushes it to the pager and the banner image; the
     * null checks skip any view that was not set.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        if (pager != null) {
            pager.setRatio(ratio);
        }
        if (bannerImage != null) {
            bannerImage.setHeightRatio(1.0 / ratio);
        }
    }

    public void setVignetResource(int resource) {
        bannerImage.setBackgroundResource(resource);
    }

    private void initDots() {
        dots = new ArrayList<View>();
        dotsLayout = (LinearLayout) rootView.findViewById(R.id.header_ll_dots);
        dotsLayout.setVisibility(View.VISIBLE);
        createDots();
    }

    private void createDots() {
        // Builds one 5dp square dot per top article with 4px margins, and only the first dot
        // starts focused. With topArticleNum 0 no dots are created.
        for (int i = 0; i < topArticleNum; i++) {
            Log.i("ActiveHeaderView", "createDot: topArticleNum:" + topArticleNum);
            View dot = new View(context);
            int dotWH = DensityUtil.dip2px(context, 5.0F);
            LayoutParams params = new LayoutParams(dotWH, dotWH);
            params.setMargins(4, 4, 4, 4);
            if (i == 0) {
                dot.setBackgroundResource(R.drawable.focused);
            } else {
                dot.setBackgroundResource(R.drawable.normal);
            }
            dotsLayout.addView(dot, params);
            dots.add(dot);
        }
        // A single dot is hidden but still takes up its space, because one page needs no
        // indicator.
        if (dots.size() == 1)
            dotsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * articles must not be null because toString is called on it. The dots are not rebuilt, so
     * their count stays at topArticleNum.
     */
    public void setArticles(ArrayList<ActiveListBean> articles) {
        Log.i("ActiveHeaderView", "ActiveHeaderView-initHeaderInfo-" + articles.toString());
        this.articles = articles;

        if (pagerAdapter != null) {
            pagerAdapter.setItems(this.articles);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Pull-to-refresh is disabled while the banner is dragged or settling, and enabled again
        // when scrolling returns to idle.
        refreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the looping pager position to a dot index, so with 3 dots position 7 gives 1. This
        // needs topArticleNum > 0 and no more real pages than there are dots.
        int newPosition = position % topArticleNum;

        currentPosition = newPosition;
        // The previous dot is reset before the new one is focused; if both are the same index, it
        // ends up focused.
        dots.get(lastPosition).setBackgroundResource(R.drawable.normal);

        dots.get(currentPosition).setBackgroundResource(R.drawable.focused);
        lastPosition = currentPosition;
    }

    /**
     * Height is derived from the width alone and the parent's height spec is ignored. A width of
     * 1080 and a ratio of 1.78 give 1080 / 1.78 = 606.7, stored as 606. Children are then measured
     * exactly at that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = (int) (widthSpecSize / ratio);

        MeasureSpec.getMode(heightMeasureSpec);

        MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        MeasureSpec.toString(heightSpecSize);
        setMeasuredDimension(widthSpecSize, heightSpecSize);
        measureChildren(MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY));
    }

    /**
     * Holds the title and image views of one banner page and is stored as that page's tag.
     */
    static class ViewHolder {
        TextView titleText;
        ImageView image;

        ViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.active_top_title);
            image = (ImageView) view.findViewById(R.id.active_top_image);
        }
    }

    /**
     * Both getCount and getRealCount return the item count, and looping is handled by
     * LoopPagerAdapter.
     */
    private class BannerAdapter extends LoopPagerAdapter {
        ArrayList<ActiveListBean> items = new ArrayList<ActiveListBean>();

        public BannerAdapter(RollPagerView viewPager, ArrayList<ActiveListBean> articles) {
            super(viewPager);
            items = articles;
        }

        /**
         * Replaces the list reference and tells the pager to rebuild its pages.
         */
        public void setItems(ArrayList<ActiveListBean> articles) {
            this.items = articles;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Inflates a new page on every call. When the position is beyond the items or the item is
         * null, the page stays blank and has no click handler.
         */
        @Override
        public View createItemView(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.active_top_item, container, false);

            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            if (items != null && items.size() > 0) {
                if (position < items.size()) {
                    final ActiveListBean item = items.get(position);
                    if (item != null) {
                        // The image address is the item's picTitle with ".2" appended.
                        String url = item.getPicTitle() + ".2";
                        // In noImageMode the image loads only when imageLoadAllowed is set, and
                        // otherwise the default big placeholder is shown. Outside that mode the
                        // image always loads, center-cropped with a cross-fade.
                        if (ReaderApplication.getInstance().dataManager.noImageMode) {
                            if (ReaderApplication.getInstance().dataManager.imageLoadAllowed) {
                                Glide.with(context)
                                        .load(url)
                                        .centerCrop()
                                        .crossFade()
                                        .into(holder.image);
                            } else {
                                holder.image.setImageResource(R.drawable.list_image_default_big);
                            }
                        } else {
                            Glide.with(context)
                                    .load(url)
                                    .centerCrop()
                                    .crossFade()
                                    .into(holder.image);
                        }
                        holder.titleText.setText(item.getTitle());
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The click is tracked before the detail screen opens; the item
                                // travels in the extras under the key "ActiveListBean".
                                ActiveClickTracker.track(item);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ActiveListBean", item);
                                intent.putExtras(bundle);
                                intent.setClass(context, ActiveDetailActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }
                }
            }
            return view;
        }

        @Override
        public int getRealCount() {
            return items == null ? 0 : items.size();
        }
    }
}
