/*
 * Binds the views of UserReportDetailActivity's layout to its fields and routes their taps back to
 * the activity. bind looks up each id in the given source, casts the view to the field's type and
 * assigns it. It then attaches debouncing click listeners that forward to the activity's click or
 * onClick methods, and unbind later clears the same fields. bind has to run after the layout
 * exists, because a required id that cannot be found makes the lookup fail with the quoted field
 * description.
 */
package com.galvovex.product.reportergang.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over T, so the same binder also serves subclasses of the activity; target is final
 * because the anonymous listeners capture it.
 */
public class UserReportDetailActivity$$ViewBinder<T extends UserReportDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.title_tv, "field 'title'"), R.id.title_tv, "field 'title'");
        target.imageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'");
        target.split = (View) finder.findRequiredView(source, R.id.split, "field 'split'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.report_viewPager, "field 'mViewPager'"), R.id.report_viewPager, "field 'mViewPager'");
        target.commentlayout2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail_footer2, "field 'commentlayout2'"), R.id.see_list_item_detail_footer2, "field 'commentlayout2'");
        // The view is kept in a local because it is used twice, as the ImageView field and as the
        // source of a click listener; the description names both uses, so a failed lookup reports
        // them together.
        View view = (View)finder.findRequiredView(source, R.id.see_list_item_detail_comment_list2, "field 'commentListLayout2' and method 'click'");
        target.commentListLayout2 = (ImageView)finder.castView(view, R.id.see_list_item_detail_comment_list2, "field 'commentListLayout2'");
        // DebouncingOnClickListener ignores further taps until the current one has been
        // dispatched, so a quick double tap on the comment-list icon opens one screen rather than
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mTablayout = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'"), R.id.tablayout, "field 'mTablayout'");
        View view1= (View)finder.findRequiredView(source, R.id.baoliao_floatbutton, "field 'floatButton' and method 'click'");
        target.floatButton=(ImageView)finder.castView(view1, R.id.baoliao_floatbutton, "field 'floatButton'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        // invotation is typed as a plain View, so no cast is needed; both invitation buttons
        // forward to onClick, not to click.
        target.invotation = finder.findRequiredView(source, R.id.invotation_btn, "field 'invotation' and method 'onClick'");
        target.invotation.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.invotation2 = finder.findRequiredView(source, R.id.invotation_btn2, "field 'invotation2' and method 'onClick'");
        target.invotation2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tabParentLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_parent_layout, "field 'tabParentLayout'"), R.id.tab_parent_layout, "field 'tabParentLayout'");
        target.helpImageView=(ImageView)finder.castView(finder.findRequiredView(source,R.id.user_report_detail_help_image,"field 'helpImageView'"),R.id.user_report_detail_help_image,"field 'helpImageView'");
        target.userReportlayout=(LinearLayout) finder.castView(finder.findRequiredView(source,R.id.user_report_detail_layout,"field 'userReportlayout'"),R.id.user_report_detail_layout,"field 'userReportlayout'");
        target.emptyView=(ImageView)finder.castView(finder.findRequiredView(source,R.id.user_report_detail_empty,"field 'emptyView'"),R.id.user_report_detail_empty,"field 'emptyView'");
        // The comment and share ids have only a listener and no field, so the local view is reused
        // for them and unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_comment2, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.see_list_item_detail_share2, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Clears only the fields; the listeners attached in bind are not removed here.
     */
    public void unbind(T target) {
        target.title = null;
        target.imageView = null;
        target.split = null;
        target.mViewPager = null;
        target.commentlayout2 = null;
        target.commentListLayout2 = null;
        target.mTablayout = null;
        target.floatButton=null;
        target.invotation=null;
        target.invotation2=null;
        target.tabParentLayout=null;
        target.helpImageView=null;
        target.userReportlayout=null;
        target.emptyView=null;
    }
}
