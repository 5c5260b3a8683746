/*
 * Binds each view of the tip submission screen into the matching field of the target activity, and
 * releases them again. bind looks up every id in the given source through the Finder and requires
 * each view to be present. It casts the view to the field's declared type, except for fields
 * declared as plain View. unbind sets the same nineteen fields back to null so the activity stops
 * holding the views.
 */
package com.galvovex.product.reportergang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.product.R;

public class ReporterHelpSubmitActivity$$ViewBinder<T extends com.galvovex.product.reportergang.ui.ReporterHelpSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, which the Finder uses when it reports a
   * missing or wrongly typed view. Every binding is a pair of lines that finds the view and then
   * stores it in its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, so it only ever holds the most recently found
    // view.
    view = finder.findRequiredView(source, R.id.interaction_submit_gridview, "field 'vGridView'");
    target.vGridView = finder.castView(view, R.id.interaction_submit_gridview, "field 'vGridView'");
    view = finder.findRequiredView(source, R.id.interaction_submit_uploadinfo, "field 'uploadInfoView'");
    target.uploadInfoView = finder.castView(view, R.id.interaction_submit_uploadinfo, "field 'uploadInfoView'");
    view = finder.findRequiredView(source, R.id.interaction_submit_title, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.interaction_submit_title, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_home_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.interaction_submit_content, "field 'content_text'");
    target.content_text = finder.castView(view, R.id.interaction_submit_content, "field 'content_text'");
    view = finder.findRequiredView(source, R.id.reporter_topic_right_subimt, "field 'topRightSubmit'");
    target.topRightSubmit = finder.castView(view, R.id.reporter_topic_right_subimt, "field 'topRightSubmit'");
    // clear_phone, userNameLayout, phoneLayout, divide and split are declared as View in the
    // activity, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.clear_phone, "field 'clear_phone'");
    target.clear_phone = view;
    view = finder.findRequiredView(source, R.id.btn_submit_baoliao, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.btn_submit_baoliao, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.interaction_submit_phone, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.interaction_submit_phone, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.askgov_layout, "field 'parentView'");
    target.parentView = finder.castView(view, R.id.askgov_layout, "field 'parentView'");
    view = finder.findRequiredView(source, R.id.interaction_submit_location, "field 'location_text'");
    target.location_text = finder.castView(view, R.id.interaction_submit_location, "field 'location_text'");
    view = finder.findRequiredView(source, R.id.interaction_submit_username, "field 'username_text'");
    target.username_text = finder.castView(view, R.id.interaction_submit_username, "field 'username_text'");
    view = finder.findRequiredView(source, R.id.username_ll, "field 'userNameLayout'");
    target.userNameLayout = view;
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLayout'");
    target.phoneLayout = view;
    view = finder.findRequiredView(source, R.id.baoliao_checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.baoliao_checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.divide, "field 'divide'");
    target.divide = view;
    view = finder.findRequiredView(source, R.id.interaction_submit_split, "field 'split'");
    target.split = view;
    view = finder.findRequiredView(source, R.id.baoliao_agreement, "field 'agreementTV'");
    target.agreementTV = finder.castView(view, R.id.baoliao_agreement, "field 'agreementTV'");
    view = finder.findRequiredView(source, R.id.baoliao_help_image, "field 'helpImageView'");
    target.helpImageView = finder.castView(view, R.id.baoliao_help_image, "field 'helpImageView'");
  }

  /**
   * Mirrors bind field for field, so a new binding needs a matching line here as well as a lookup
   * above.
   */
  @Override public void unbind(T target) {
    target.vGridView = null;
    target.uploadInfoView = null;
    target.title_text = null;
    target.title = null;
    target.content_text = null;
    target.topRightSubmit = null;
    target.clear_phone = null;
    target.submitBtn = null;
    target.phone_text = null;
    target.parentView = null;
    target.location_text = null;
    target.username_text = null;
    target.userNameLayout = null;
    target.phoneLayout = null;
    target.checkbox = null;
    target.divide = null;
    target.split = null;
    target.agreementTV = null;
    target.helpImageView = null;
  }
}
