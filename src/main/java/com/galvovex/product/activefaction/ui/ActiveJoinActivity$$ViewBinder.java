/*
 * Binds the views of ActiveJoinActivity's layout to its fields through ButterKnife's ViewBinder
 * contract. bind looks each view up by resource id in the given source, casts it to the declared
 * type of the matching field and stores it in the target. The sex and marriage inputs, the
 * agreement text and the commit button also get click listeners that forward to the target's
 * onClick. unbind later sets every one of those fields back to null, so both methods must stay in
 * step with the activity's field list.
 */
package com.galvovex.product.activefaction.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class ActiveJoinActivity$$ViewBinder<T extends com.galvovex.product.activefaction.ui.ActiveJoinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides where the lookup happens, so source can be whatever the finder knows how to
   * search, such as the activity or a root view. Every lookup here is required. If an id is absent
   * from the inflated layout, or castView finds a view of another type than the field, binding
   * stops with an exception whose message carries the quoted description, for example "field
   * 'timeView'". Fields are filled in the order written here, so a failure leaves earlier fields
   * set and later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each castView it still holds the same view,
    // which is why the listener lines below can attach to it directly.
    View view;
    view = finder.findRequiredView(source, R.id.active_join_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.active_join_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.active_join_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.active_join_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.active_join_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.active_join_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.active_join_cost, "field 'costView'");
    target.costView = finder.castView(view, R.id.active_join_cost, "field 'costView'");
    view = finder.findRequiredView(source, R.id.active_join_phonetitle, "field 'phoneTitleView'");
    target.phoneTitleView = finder.castView(view, R.id.active_join_phonetitle, "field 'phoneTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_phoneet, "field 'phoneEditView'");
    target.phoneEditView = finder.castView(view, R.id.active_join_phoneet, "field 'phoneEditView'");
    view = finder.findRequiredView(source, R.id.active_join_nametv, "field 'nameTitleView'");
    target.nameTitleView = finder.castView(view, R.id.active_join_nametv, "field 'nameTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_nameet, "field 'nameEditView'");
    target.nameEditView = finder.castView(view, R.id.active_join_nameet, "field 'nameEditView'");
    view = finder.findRequiredView(source, R.id.active_join_agetv, "field 'ageTitleView'");
    target.ageTitleView = finder.castView(view, R.id.active_join_agetv, "field 'ageTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_ageet, "field 'ageEditView'");
    target.ageEditView = finder.castView(view, R.id.active_join_ageet, "field 'ageEditView'");
    view = finder.findRequiredView(source, R.id.active_join_emailtv, "field 'emailTitleView'");
    target.emailTitleView = finder.castView(view, R.id.active_join_emailtv, "field 'emailTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_emailet, "field 'emailEditView'");
    target.emailEditView = finder.castView(view, R.id.active_join_emailet, "field 'emailEditView'");
    view = finder.findRequiredView(source, R.id.active_join_sextv, "field 'sexTitleView'");
    target.sexTitleView = finder.castView(view, R.id.active_join_sextv, "field 'sexTitleView'");
    // The description names both the field and the onClick method because this view serves both.
    // The text only appears in the error message when the lookup fails.
    view = finder.findRequiredView(source, R.id.active_join_sexet, "field 'sexEditView' and method 'onClick'");
    target.sexEditView = finder.castView(view, R.id.active_join_sexet, "field 'sexEditView'");
    // DebouncingOnClickListener ignores a click that arrives before the re-enable step it posts to
    // the main thread has run, so a quick second tap does not open a second dialog or send a
    // second submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Every listener forwards to the same target.onClick, which tells the four views apart by
      // switching on the view id.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.active_join_idcardtv, "field 'idCardTitleView'");
    target.idCardTitleView = finder.castView(view, R.id.active_join_idcardtv, "field 'idCardTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_idcardet, "field 'idCardEditView'");
    target.idCardEditView = finder.castView(view, R.id.active_join_idcardet, "field 'idCardEditView'");
    view = finder.findRequiredView(source, R.id.active_join_marriagetv, "field 'marriageTitleView'");
    target.marriageTitleView = finder.castView(view, R.id.active_join_marriagetv, "field 'marriageTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_marriageet, "field 'marriageEditView' and method 'onClick'");
    target.marriageEditView = finder.castView(view, R.id.active_join_marriageet, "field 'marriageEditView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.active_join_friend_nametv, "field 'friendNameTitleView'");
    target.friendNameTitleView = finder.castView(view, R.id.active_join_friend_nametv, "field 'friendNameTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_friend_nameet, "field 'friendNameEditView'");
    target.friendNameEditView = finder.castView(view, R.id.active_join_friend_nameet, "field 'friendNameEditView'");
    view = finder.findRequiredView(source, R.id.active_join_adresstv, "field 'addressTitleView'");
    target.addressTitleView = finder.castView(view, R.id.active_join_adresstv, "field 'addressTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_adresset, "field 'addressEditView'");
    target.addressEditView = finder.castView(view, R.id.active_join_adresset, "field 'addressEditView'");
    view = finder.findRequiredView(source, R.id.active_join_communitytv, "field 'communityTitleView'");
    target.communityTitleView = finder.castView(view, R.id.active_join_communitytv, "field 'communityTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_communityet, "field 'communityEditView'");
    target.communityEditView = finder.castView(view, R.id.active_join_communityet, "field 'communityEditView'");
    view = finder.findRequiredView(source, R.id.active_join_remarktv, "field 'remarkTitleView'");
    target.remarkTitleView = finder.castView(view, R.id.active_join_remarktv, "field 'remarkTitleView'");
    view = finder.findRequiredView(source, R.id.active_join_remarket, "field 'remarkEditView'");
    target.remarkEditView = finder.castView(view, R.id.active_join_remarket, "field 'remarkEditView'");
    view = finder.findRequiredView(source, R.id.active_join_exactivity, "field 'exactivityLayout'");
    target.exactivityLayout = finder.castView(view, R.id.active_join_exactivity, "field 'exactivityLayout'");
    // splitView is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.active_join_split, "field 'splitView'");
    target.splitView = view;
    view = finder.findRequiredView(source, R.id.active_join_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.active_join_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.active_join_uploadtv, "field 'uploadInfoTextView'");
    target.uploadInfoTextView = finder.castView(view, R.id.active_join_uploadtv, "field 'uploadInfoTextView'");
    view = finder.findRequiredView(source, R.id.active_join_agreementlayout, "field 'agreementLayout'");
    target.agreementLayout = finder.castView(view, R.id.active_join_agreementlayout, "field 'agreementLayout'");
    view = finder.findRequiredView(source, R.id.active_join_agreement, "field 'agreementCheckBoxView'");
    target.agreementCheckBoxView = finder.castView(view, R.id.active_join_agreement, "field 'agreementCheckBoxView'");
    view = finder.findRequiredView(source, R.id.active_join_agreementtv, "field 'agreementTextView' and method 'onClick'");
    target.agreementTextView = finder.castView(view, R.id.active_join_agreementtv, "field 'agreementTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.active_join_commit, "field 'commitButtonView' and method 'onClick'");
    target.commitButtonView = finder.castView(view, R.id.active_join_commit, "field 'commitButtonView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the 34 fields are cleared, and the listeners installed by bind stay on the views. After
   * this call any field access in the activity sees null, so unbind belongs after the activity has
   * stopped touching its views.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.titleView = null;
    target.timeView = null;
    target.costView = null;
    target.phoneTitleView = null;
    target.phoneEditView = null;
    target.nameTitleView = null;
    target.nameEditView = null;
    target.ageTitleView = null;
    target.ageEditView = null;
    target.emailTitleView = null;
    target.emailEditView = null;
    target.sexTitleView = null;
    target.sexEditView = null;
    target.idCardTitleView = null;
    target.idCardEditView = null;
    target.marriageTitleView = null;
    target.marriageEditView = null;
    target.friendNameTitleView = null;
    target.friendNameEditView = null;
    target.addressTitleView = null;
    target.addressEditView = null;
    target.communityTitleView = null;
    target.communityEditView = null;
    target.remarkTitleView = null;
    target.remarkEditView = null;
    target.exactivityLayout = null;
    target.splitView = null;
    target.gridView = null;
    target.uploadInfoTextView = null;
    target.agreementLayout = null;
    target.agreementCheckBoxView = null;
    target.agreementTextView = null;
    target.commitButtonView = null;
  }
}
