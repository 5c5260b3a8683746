/*
 * Binds the single categoryText field of HuoDongPaiChoiceAdapter.ViewHolder to its TextView by id,
 * failing if the id is missing or of another type; unbind clears it again.
 */
package com.dralelix.android.ycpai.adapter.huodongpai;

import android.view.View;

import butterknife.ButterKnife;

import com.dralelix.android.ycpai.R;

public class HuoDongPaiChoiceAdapter$ViewHolder$$ViewBinder<T extends HuoDongPaiChoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    bindViews(finder,target,source);
    
  }

  @Override public void unbind(T target) {
   unbindViews(target);
    
  }

  public void bindViews(final ButterKnife.Finder finder,final T target, Object source){
	    View view;
	    view = finder.findRequiredView(source, R.id.tv_huoDongPai_choice_item, "field 'tvHuoDongPaiChoiceItem'");
	    // The holder's constructor reads categoryText right after ButterKnife.bind, so this
	    // assignment must happen first.
	    target.categoryText = finder.castView(view, R.id.tv_huoDongPai_choice_item, "field 'tvHuoDongPaiChoiceItem'");
  }
  
  public void unbindViews(final T target){ 
    target.categoryText = null;
    
  }
}
