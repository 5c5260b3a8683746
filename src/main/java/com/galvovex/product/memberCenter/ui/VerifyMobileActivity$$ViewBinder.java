/*
 * Connects VerifyMobileActivity's views to its fields. bind finds each view by id, casts it into
 * its field, and attaches a click listener to the next button, the get-code button and the
 * protocol text, each of which calls target.onClick. unbind sets the same eight fields back to
 * null. bind must run before the activity reads any of these fields.
 */
package com.galvovex.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class VerifyMobileActivity$$ViewBinder<T extends VerifyMobileActivity>
		implements
			ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		// findRequiredView fails if the id is missing from the layout, and the description string
		// names the field and method involved, so the error points at them.
		view = finder.findRequiredView(source, R.id.btn_next,
				"field 'btnNext' and method 'onClick'");
		target.btnNext = finder.castView(view, R.id.btn_next,
				"field 'btnNext'");
		// The debouncing listener lets rapid repeated taps reach onClick only once before the next
		// frame.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The local view variable is reused for each lookup, so a listener must be attached before
		// the next findRequiredView overwrites it.
		view = finder.findRequiredView(source, R.id.regist_phone,
				"field 'registPhone'");
		target.registPhone = finder.castView(view, R.id.regist_phone,
				"field 'registPhone'");
		view = finder.findRequiredView(source, R.id.register_sms_code,
				"field 'registerSmsCode'");
		target.registerSmsCode = finder.castView(view,
				R.id.register_sms_code, "field 'registerSmsCode'");
		view = finder.findRequiredView(source, R.id.regist_get_sms,
				"field 'registGetSms' and method 'onClick'");
		target.registGetSms = finder.castView(view, R.id.regist_get_sms,
				"field 'registGetSms'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_home_title,
				"field 'title'");
		target.title = finder.castView(view, R.id.tv_home_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.checkbox_login,
				"field 'checkbox'");
		target.checkbox = finder.castView(view, R.id.checkbox_login, "field 'checkbox'");
		view = finder.findRequiredView(source, R.id.tv_protocol_html,
				"field 'tvProtocolHtml' and method 'onClick'");
		target.tvProtocolHtml = finder.castView(view, R.id.tv_protocol_html,
				"field 'tvProtocolHtml'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.protocol,
				"field 'relativeLayout_protocol'");
		target.relativeLayout_protocol = finder.castView(view, R.id.protocol,
				"field 'relativeLayout_protocol'");
	}

	/**
	 * Only the field references are cleared; listeners set in bind stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.btnNext = null;
		target.registPhone = null;
		target.registerSmsCode = null;
		target.registGetSms = null;
		target.title = null;
		target.checkbox = null;
		target.tvProtocolHtml = null;
		target.relativeLayout_protocol = null;
	}

}
