/*
 * Wraps one tab view inflated from the tab layout, passing title text, bold styling and icon
 * changes on to its text and image children.
 */
package com.dralelix.android.ycpai.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelix.android.ycpai.R;

public class TabItem {
	private Context context;
	TextView titleView;
	ImageView iconView;
	
	 /**
	  * Must run before the other methods, because titleView and iconView are only assigned here.
	  */
	 public View createView() {
		    LayoutInflater inflater = LayoutInflater.from(this.context);
		    // With no parent, the root element's layout attributes are not turned into params
		    // until the caller adds the view to a container.
		    View view = inflater.inflate(R.layout.layout_tab_item, null);
		    this.titleView = ((TextView)view.findViewById(R.id.tv_tab_item));
		    this.iconView = ((ImageView)view.findViewById(R.id.iv_tab_item));
		    return view;
	 }

	 public TabItem(Context context)
	 {
	    this.context = context;
	 }

	 public void setTitle(CharSequence title)
	 {
		this.titleView.setText(title);
	 }

	 public TextView getTitleView()
	 {
	    return this.titleView;
	 }

	 public void setTitleBold(boolean bold)
	 {
	    // Sets the paint's fake-bold flag, so boldness is drawn onto the current typeface rather
	    // than switching to a bold font.
	    this.titleView.getPaint().setFakeBoldText(bold);
	 }

	 public void setIconResource(int resId)
	 {
	    this.iconView.setImageResource(resId);
	 }

	 public void toggleIconVisibility(int visibility)
	 {
	    // Flips the icon based on its current state: VISIBLE becomes INVISIBLE, which keeps its
	    // space, and anything else becomes VISIBLE.
	    if (this.iconView.getVisibility() == View.VISIBLE)
	      this.iconView.setVisibility(View.INVISIBLE);
	    else
	      this.iconView.setVisibility(View.VISIBLE);
	 }
}
