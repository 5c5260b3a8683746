/*
 * Connects NewLoginActivity's annotated fields to the views in its layout and sends their clicks
 * to the activity's single onClick handler. bind runs once per binding. For each id it looks up
 * the view under source through the Finder, casts it to the field's type and stores it on target.
 * Eight of the views also get a listener that forwards to target.onClick, where a switch on the
 * view id picks the action. unbind clears the same sixteen fields so the activity no longer holds
 * those view references, but it leaves the listeners attached to the views.
 */
package com.galvovex.product.memberCenter.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.widget.TypefaceButton;


public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup goes through findRequiredView, which fails with the quoted field description
	 * when the id is missing under source. If a layout change drops any of these ids, binding
	 * fails instead of leaving a field null.
	 */
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// castView checks the found view against the field's declared type and fails with the same
		// description on a mismatch. A field's type and the view class in the layout must
		// therefore agree.
		target.edtLoginPhone = finder.castView((View) finder.findRequiredView(source, R.id.edt_login_phone, "field 'edtLoginPhone'"), R.id.edt_login_phone, "field 'edtLoginPhone'");
		target.edtLoginPassword = finder.castView((View) finder.findRequiredView(source, R.id.edt_login_password, "field 'edtLoginPassword'"), R.id.edt_login_password, "field 'edtLoginPassword'");
		View view = finder.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
		target.newloginForgetPassword = (View) view;
		// ButterKnife's DebouncingOnClickListener drops a rapid second tap, so one quick double
		// press does not reach onClick twice. Every listener here calls the same target.onClick,
		// which tells the views apart by getId().
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		View view2 = finder.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
		target.imgCheckbox = (ImageView) finder.castView(view2, R.id.img_checkbox, "field 'imgCheckbox'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		target.tvLoginUserprotocolText = finder.castView((View) finder.findRequiredView(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'"), R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'");
		View view3 = finder.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
		target.tvProtocolHtml = (TextView) finder.castView(view3, R.id.tv_protocol_html, "field 'tvProtocolHtml'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		View view4 = finder.findRequiredView(source, R.id.btn_regist2, "field 'btnRegist' and method 'onClick'");
		target.btnRegist = (TextView) finder.castView(view4, R.id.btn_regist2, "field 'btnRegist'");
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		View view5 = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
		target.btnLogin = (TypefaceButton) finder.castView(view5, R.id.btn_login, "field 'btnLogin'");
		view5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		target.thirdLogin_info = finder.castView((View) finder.findRequiredView(source, R.id.thirdlogin_info, "field 'thirdLogin_info'"), R.id.thirdlogin_info, "field 'thirdLogin_info'");
		target.thirdLoginLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_thirdlogin, "field 'thirdLoginLayout'"), R.id.ll_thirdlogin, "field 'thirdLoginLayout'");
		View view6 = finder.findRequiredView(source, R.id.ll_newlogin_qq, "field 'llNewloginQq' and method 'onClick'");
		target.llNewloginQq = finder.castView((View) view6, R.id.ll_newlogin_qq, "field 'llNewloginQq'");
		view6.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		View view7 = finder.findRequiredView(source, R.id.ll_newlogin_wx, "field 'llNewloginWx' and method 'onClick'");
		target.llNewloginWx = finder.castView((View) view7, R.id.ll_newlogin_wx, "field 'llNewloginWx'");
		view7.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		View view8 = finder.findRequiredView(source, R.id.ll_newlogin_wb, "field 'llNewloginWb' and method 'onClick'");
		target.llNewloginWb = finder.castView((View) view8, R.id.ll_newlogin_wb, "field 'llNewloginWb'");
		view8.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}

		});
		// split is declared as a plain View, so it is assigned straight from findRequiredView with
		// no castView step.
		target.split = (View) finder.findRequiredView(source, R.id.home_mainview_split, "field 'split'");
		target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title, "field 'title'"), R.id.tv_home_title, "field 'title'");
		target.checkbox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox_login, "field 'checkbox'"), R.id.checkbox_login, "field 'checkbox'");
	}

	/**
	 * Nulls exactly the sixteen fields assigned in bind. A field added to bind must also be
	 * cleared here, or its view stays reachable through target after unbinding.
	 */
	public void unbind(T target) {
		target.edtLoginPhone = null;
		target.edtLoginPassword = null;
		target.newloginForgetPassword = null;
		target.imgCheckbox = null;
		target.tvLoginUserprotocolText = null;
		target.tvProtocolHtml = null;
		target.btnRegist = null;
		target.btnLogin = null;
		target.thirdLogin_info = null;
		target.thirdLoginLayout = null;
		target.llNewloginQq = null;
		target.llNewloginWx = null;
		target.llNewloginWb = null;
		target.split = null;
		target.title = null;
		target.checkbox = null;
	}

}
