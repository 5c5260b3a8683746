/*
 * Connects the no-data label, the list and the initial progress bar of the live list layout to
 * DetailLivingInfoListFragment's fields, and nulls them on unbind. The fragment reaches bind
 * through ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView,
 * which is why hideProgress checks its field for null.
 */
package com.galvovex.product.newsdetail.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DetailLivingInfoListFragment$$ViewBinder<T extends DetailLivingInfoListFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T fragment, Object source)
    {
        // A missing id or a view of another type raises an exception naming the field.
        fragment.tvNoData = (TypefaceTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'");
        fragment.commentList = (ListViewOfNews)finder.castView((View)finder.findRequiredView(source, R.id.comment_list, "field 'commentList'"), R.id.comment_list, "field 'commentList'");
        fragment.contentInitProgressbar = (MaterialProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    }

    @Override
    public void unbind(T fragment)
    {
        fragment.tvNoData = null;
        fragment.commentList = null;
        fragment.contentInitProgressbar = null;
    }
}
