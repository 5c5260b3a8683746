/*
 * Binds the six views of the list layout into the matching fields of FragmentHuoDongPaiList and
 * clears them again. ButterKnife.bind in the fragment's onCreateView reaches bind, which delegates
 * to bindViews. ButterKnife.unbind in onDestroyView reaches unbind, which delegates to
 * unbindViews.
 */
package com.dralelix.android.ycpai.fragment.huodongpai;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.view.SmoothListView.SmoothListView;

public class FragmentHuoDongPaiList$$ViewBinder<T extends FragmentHuoDongPaiList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    bindViews(finder, target, source);
  }



  @Override
  public void unbind(T target) {
    unbindViews(target);
  }

  public void bindViews(ButterKnife.Finder finder, T target, Object source) {
    View view;

    // Each pair of calls looks the view up by id in source and then casts it to the field's
    // declared type. The quoted text names the field in any error raised for that id.
    view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.progressBar= finder.castView(view, R.id.pb_loading, "field 'pbLoading'");

    view = (View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.loadingLayout= finder.castView(view, R.id.rl_loading, "field 'rlLoading'");

    view = (View) finder.findRequiredView(source, R.id.tv_reload, "field 'tvReload'");
    target.reloadText= finder.castView(view, R.id.tv_reload, "field 'tvReload'");

    view = (View) finder.findRequiredView(source, R.id.lv_huoDongPai, "field 'lvHuoDongPai'");
    target.listView= finder.castView(view, R.id.lv_huoDongPai, "field 'lvHuoDongPai'");

    view = (View) finder.findRequiredView(source, R.id.Iv_huoDongPai_list_empty, "field 'IvHuoDongPaiListEmpty'");
    target.emptyImage= finder.castView(view, R.id.Iv_huoDongPai_list_empty, "field 'IvHuoDongPaiListEmpty'");

    view = (View) finder.findRequiredView(source, R.id.tv_huoDongPai_list_empty, "field 'tvHuoDongPaiListEmpty'");
    target.emptyText= finder.castView(view, R.id.tv_huoDongPai_list_empty, "field 'tvHuoDongPaiListEmpty'");
  }

  /**
   * Nulling the fields drops the fragment's references to the destroyed views. The fragment's
   * message handler checks listView for null and so ignores results that arrive after this runs.
   */
  public void unbindViews(T target) {
    target.progressBar = null;

    target.loadingLayout = null;

    target.reloadText = null;

    target.listView = null;

    target.emptyImage = null;

    target.emptyText = null;
  }
}
