/*
 * Runs the sign-up form for one event. readArguments takes the field list, event details and any
 * earlier entry from the launching bundle. initData then fills the header, reveals the form rows
 * the field list asks for and, when the screen was opened from the user's own entries, pre-fills
 * them. Attachments live in albumList, which the grid adapter shares and which ends with an add
 * tile while room remains; tapping that tile opens SelectImagePopup, whose camera, album and file
 * choices come back through onActivityResult and grow the list. Commit runs validateInput, builds
 * the request map in buildSubmitParams and hands it with the attachments to the presenter, whose
 * answer arrives in onSubmitResult. fillEntryFields, buildSubmitParams, validateInput and
 * resetForm all find extra-field rows by counting extActivity entries in fieldList, so that list's
 * order must not change after showFieldViews has built the rows.
 */
package com.galvovex.product.activefaction.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveDetailBean;
import com.galvovex.product.activefaction.bean.ActiveEntryInfoBean;
import com.galvovex.product.activefaction.bean.ActiveJoinFieldBean;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.home.presenter.ActiveJoinPresenter;
import com.galvovex.product.home.bean.AlbumBean;
import com.galvovex.product.home.view.ActiveJoinView;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.reportergang.ui.adapter.AlbumGridAdapter;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.UriPathUtils;
import com.galvovex.product.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.product.util.multiplechoicealbun.util.BitmapLoader;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.util.UriPathUtils;
import com.galvovex.product.widget.MyGridView;
import com.galvovex.product.widget.TypefaceButton;
import com.galvovex.product.widget.TypefaceEditText;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:活动报名页面
 */
public class ActiveJoinActivity extends BaseActivity implements ActiveJoinView {

    /**
     * Tag for the Log.i call that records the chosen file path in onActivityResult.
     */
    private String TAG = "ActiveJoinActivity";

    /**
     * These fields are assigned by ActiveJoinActivity$$ViewBinder and are null again after its
     * unbind. Each entry_ field has a title view and an edit view. showFieldViews only ever sets
     * them to VISIBLE and never hides one, so any other visibility comes from the layout.
     */
    @Bind(R.id.active_join_image)   ImageView imageView;
    @Bind(R.id.active_join_title)   TypefaceTextViewInCircle titleView;
    @Bind(R.id.active_join_time)   TypefaceTextViewInCircle timeView;
    @Bind(R.id.active_join_cost)   TypefaceTextViewInCircle costView;

    @Bind(R.id.active_join_phonetitle)     TypefaceTextViewInCircle phoneTitleView;
    @Bind(R.id.active_join_phoneet) TypefaceEditText phoneEditView;

    @Bind(R.id.active_join_nametv)     TypefaceTextViewInCircle nameTitleView;
    @Bind(R.id.active_join_nameet) TypefaceEditText nameEditView;

    @Bind(R.id.active_join_agetv)     TypefaceTextViewInCircle ageTitleView;
    @Bind(R.id.active_join_ageet) TypefaceEditText ageEditView;

    @Bind(R.id.active_join_emailtv)     TypefaceTextViewInCircle emailTitleView;
    @Bind(R.id.active_join_emailet) TypefaceEditText emailEditView;

    @Bind(R.id.active_join_sextv)     TypefaceTextViewInCircle sexTitleView;
    @Bind(R.id.active_join_sexet) TypefaceEditText sexEditView;

    @Bind(R.id.active_join_idcardtv)     TypefaceTextViewInCircle idCardTitleView;
    @Bind(R.id.active_join_idcardet) TypefaceEditText idCardEditView;

    @Bind(R.id.active_join_marriagetv)     TypefaceTextViewInCircle marriageTitleView;
    @Bind(R.id.active_join_marriageet) TypefaceEditText marriageEditView;

    @Bind(R.id.active_join_friend_nametv)     TypefaceTextViewInCircle friendNameTitleView;
    @Bind(R.id.active_join_friend_nameet) TypefaceEditText friendNameEditView;

    @Bind(R.id.active_join_adresstv)     TypefaceTextViewInCircle addressTitleView;
    @Bind(R.id.active_join_adresset) TypefaceEditText addressEditView;

    @Bind(R.id.active_join_communitytv)     TypefaceTextViewInCircle communityTitleView;
    @Bind(R.id.active_join_communityet) TypefaceEditText communityEditView;

    @Bind(R.id.active_join_remarktv)     TypefaceTextViewInCircle remarkTitleView;
    @Bind(R.id.active_join_remarket) TypefaceEditText remarkEditView;


    /**
     * Holds one inflated active_join_exactive row per extActivity field with a non-blank isneed,
     * appended in fieldList order. Other methods reach a row with getChildAt on a counted index,
     * not by id.
     */
    @Bind(R.id.active_join_exactivity) LinearLayout exactivityLayout;

    /**
     * splitView, gridView and uploadInfoTextView are revealed together when the field list
     * contains entry_upload.
     */
    @Bind(R.id.active_join_split) View splitView;

    @Bind(R.id.active_join_gridview) MyGridView gridView;

    @Bind(R.id.active_join_uploadtv)     TypefaceTextViewInCircle uploadInfoTextView;


    @Bind(R.id.active_join_agreementlayout) LinearLayout agreementLayout;
    @Bind(R.id.active_join_agreement) CheckBox agreementCheckBoxView;
    @Bind(R.id.active_join_agreementtv) TypefaceTextViewInCircle agreementTextView;


    @Bind(R.id.active_join_commit) TypefaceButton commitButtonView;

    /**
     * Filled from the "fields" argument. A bean's id picks the form row, a non-blank isneed shows
     * it, and an isneed of exactly "1" also makes it required in validateInput. readArguments
     * replaces this empty list with whatever the bundle holds, which is null when the key is
     * absent, hence the null checks before every loop.
     */
    private ArrayList<ActiveJoinFieldBean> fieldList = new ArrayList<>();

    private ActiveJoinPresenter presenter;

    private String cachePath;
    /**
     * Read again from getAccount on each submit, so the user id and name sent belong to the
     * current login.
     */
    private Account account;
    /**
     * True when the screen was opened to edit an existing entry. initData then pre-fills the form,
     * and buildSubmitParams sends that entry's id instead of "0".
     */
    private boolean fromMyActivity = false;
    /**
     * Sent as userID, and stays "0" when submit finds no account member.
     */
    private String userId = "0";
    private String userName;
    private String userPhone;
    private BaseAdapter adapter;

    /**
     * Position pre-selected the next time the sex dialog opens. Only the dialog's selection
     * callback writes it; marriageIndex works the same way for its dialog.
     */
    private int sexIndex = 0;
    private int marriageIndex = 0;

    /**
     * Display texts looked up by the position the dialogs report; initViews fills them.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    private ArrayList<String> marriageOptions = new ArrayList<>();


    private String sexValue = "男";
    private String marriageValue = "是";

    /**
     * Non-null only between showLoading and a dismissLoading that found the dialog showing.
     * showLoading does nothing while it is set.
     */
    private MaterialDialog loadingDialog;

    /**
     * Mirrors the agreement checkbox. validateInput reads this flag, not the checkbox.
     */
    private boolean agreementChecked = true;

    /**
     * Kind of the media added last, taken from the album picker's "mediaType" extra or set by the
     * camera branches, and null until the first result. SelectImagePopup reads it to hide the
     * video button.
     */
    private String mediaType;

    /**
     * The same list object is handed to AlbumGridAdapter, and every edit to it is followed by
     * adapter.notifyDataSetChanged to redraw the grid. Entries carry a type: 4 is the add tile,
     * and the branches that fill the list create 2 for pictures, 1 for videos, 3 for audio and 5
     * for other files. The add tile is appended only while the list holds fewer than nine entries.
     */
    public ArrayList<AlbumBean> albumList = new ArrayList<>();

    /**
     * Earlier entry passed as "entryInfoBean". It supplies the pre-filled values and, when
     * editing, the id to submit.
     */
    private ActiveEntryInfoBean entryInfo;

    /**
     * File URI handed to the camera as EXTRA_OUTPUT. It is kept in a field because the result
     * arrives later in onActivityResult, which reads the image (request 100) or the video (request
     * 700) from it.
     */
    private Uri cameraImageUri;
    /**
     * Event shown in the header. Its fileId is sent with every submission.
     */
    private ActiveDetailBean activeDetail;

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "我要报名";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activejoin_activity;
    }

    /**
     * Reads the keys "fields", "activeDetailBean", "entryInfoBean" and "isFromMyActivity". With a
     * null bundle every default above stays, giving a form with no header data and no prefill. The
     * list cast cannot check element types, so a list of other objects fails only when an element
     * is read.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            fieldList = (ArrayList<ActiveJoinFieldBean>) bundle.getSerializable("fields");
            activeDetail = (ActiveDetailBean) bundle.getSerializable("activeDetailBean");
            entryInfo = (ActiveEntryInfoBean) bundle.getSerializable("entryInfoBean");
            fromMyActivity = bundle.getBoolean("isFromMyActivity",false);
        }
    }

    @Override
    protected void initData() {
        // This presenter is the one submit uses and onDestroy releases, so it must exist before
        // either runs.
        presenter = new ActiveJoinPresenter(this);
        cachePath = DensityUtil.getCachePath(context);
        Account account = getAccount();
        // Name and phone are taken only when both the account and its member exist; otherwise they
        // stay null, and submit reads the name again.
        if ((account != null) && (account.getMember() != null)) {
            //获取userName、phone
            userName = account.getMember().getUsername();
            userPhone = account.getMember().getPhone();
        }

        //添加图片
        // The grid starts with only the add tile (type 4). While the list has fewer than nine
        // entries, this tile is kept in last place.
        AlbumBean albumBean = new AlbumBean(4);
        albumBean.setType(4);
        albumList.add(albumBean);


        //初始化active原本的界面
        if (activeDetail != null) {
            titleView.setText(activeDetail.getTitle());

            // The header picture is loaded only for a non-blank URL. Glide centre-crops it, fades
            // it in, caches it on disk and falls back to default_image on error; a blank value
            // leaves whatever the layout shows.
            String picTitle = activeDetail.getPicTitle();
            if (!StringUtils.isBlank(picTitle)) {
                Glide.with(context).load(picTitle).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_image).into(imageView);
            }

            String startSignTime = activeDetail.getStartSignTime();
            String endSignTime = activeDetail.getEndSignTime();
            // The date range is written only when both times are non-blank, each cut to its date
            // part and the two joined with "-".
            if ((!StringUtils.isBlank(startSignTime)) && (!StringUtils.isBlank(endSignTime))) {
                // Only the part before the first space is kept; a bare date is kept whole.
                // Example: "yyyy-MM-dd HH:mm" becomes "yyyy.MM.dd" after the next steps.
                startSignTime = startSignTime.split(" ")[0];
                endSignTime = endSignTime.split(" ")[0];

                startSignTime = startSignTime.replace("-", ".");
                endSignTime = endSignTime.replace("-", ".");

                timeView.setText(startSignTime + "-" + endSignTime);
            }

            // String concatenation turns the cost into text whatever its declared type.
            costView.setText("" + activeDetail.getCost());
        }
        // showFieldViews has to come before fillEntryFields, because the prefill writes into the
        // extActivity rows that showFieldViews inflates.
        showFieldViews();

       //如果是从我的活动过来的，则预填充数据
        if (fromMyActivity) {
            fillEntryFields();
        }

    }



    /**
     * Copies the stored entry into the form in fieldList order. Only fields with a non-blank
     * isneed are touched, the same ones showFieldViews revealed. Numbers such as age become text
     * through "" + value, and sex or marriage codes other than 1 and 2 leave their inputs
     * unchanged. Nothing happens without entryInfo or with an empty field list.
     */
    private void fillEntryFields() {
        if (entryInfo != null) {

            // Stored extra values, read with the same counted index as the rows.
            ArrayList<ActiveEntryInfoBean.ExtActivity> extActivity = entryInfo.getExtActivity();

            if (( fieldList != null) && (fieldList.size() > 0)) {
                int size = fieldList.size();
                // Starting at -1 means a first extActivity id without a "1" still maps to row 0.
                // For example, extActivity2 then extActivity3 give rows 0 and 1, and extActivity1
                // then extActivity2 also give 0 and 1 because the first one resets the index.
                int index = -1;

                for (int i = 0; i < size; i++) {
                    ActiveJoinFieldBean bean = fieldList.get(i);
                    // Null beans and blank ids are skipped exactly as in showFieldViews, so such
                    // entries neither get a row nor move the row index.
                    if ((bean == null) || (StringUtils.isBlank(bean.getId()))) {
                        continue;
                    }
                    String id = bean.getId();
                    String code = bean.getCode();
                    String isneed = bean.getIsneed();
                    if ("entry_phone".equals(id)) {//手机号
                        if (!StringUtils.isBlank(isneed)) {//需要
                            phoneEditView.setText("" + entryInfo.getPhone());
                        }
                    }
                    if ("entry_realName".equals(id)) {//姓名
                        if (!StringUtils.isBlank(isneed)) {//需要
                            nameEditView.setText("" + entryInfo.getRealName());
                        }
                    }
                    if ("entry_age".equals(id)) {//年龄
                        if (!StringUtils.isBlank(isneed)) {//需要
                            ageEditView.setText("" + entryInfo.getAge());
                        }
                    }
                    if ("entry_email".equals(id)) {//邮箱
                        if (!StringUtils.isBlank(isneed)) {//需要
                            emailEditView.setText("" + entryInfo.getEmail());
                        }
                    }
                    if ("entry_sex".equals(id)) {//性别
                        if (!StringUtils.isBlank(isneed)) {//需要
                            // A stored sex of 2 shows 女 and 1 shows 男, as submit encodes them.
                            if (entryInfo.getSex() == 2) {
                                sexEditView.setText("女");
                            } else if (entryInfo.getSex() == 1) {
                                sexEditView.setText("男");
                            }
                        }
                    }
                    if ("entry_idcard".equals(id)) {//身份证号
                        if (!StringUtils.isBlank(isneed)) {//需要
                            idCardEditView.setText("" + entryInfo.getIdcard());
                        }
                    }
                    if ("entry_marry".equals(id)) {//是否婚配
                        if (!StringUtils.isBlank(isneed)) {//需要
                            // A stored marry value of 2 shows 否 and 1 shows 是, as submit encodes them.
                            if (entryInfo.getMarry() == 2) {
                                marriageEditView.setText("否");
                            } else if (entryInfo.getMarry() == 1) {
                                marriageEditView.setText("是");
                            }

                        }
                    }
                    if ("entry_friendName".equals(id)) {//同伴信息
                        if (!StringUtils.isBlank(isneed)) {//需要
                            friendNameEditView.setText("" + entryInfo.getFriendName());
                        }
                    }
                    if ("entry_address".equals(id)) {//地址
                        if (!StringUtils.isBlank(isneed)) {//需要
                            addressEditView.setText("" + entryInfo.getAddress());
                        }
                    }
                    if ("entry_community".equals(id)) {//社区
                        if (!StringUtils.isBlank(isneed)) {//需要
                            communityEditView.setText("" + entryInfo.getCommunity());
                        }
                    }
                    if ("entry_remark".equals(id)) {//备注
                        if (!StringUtils.isBlank(isneed)) {//需要
                            remarkEditView.setText("" + entryInfo.getRemark());
                        }
                    }
                    if ("entry_upload".equals(id)) {//附件
                        if (!StringUtils.isBlank(isneed)) {//需要
                            ArrayList<ActiveEntryInfoBean.Attachment> attachments = entryInfo.getAttachments();
                            if ((attachments != null) && (attachments.size() > 0)) {
                            }
                        }
                    }
                    // extActivity values are matched to rows of exactivityLayout by position. Only
                    // extActivity fields with a non-blank isneed have rows; among them an id
                    // containing "1" resets the row index to 0, and any other moves it forward by
                    // one. The ids must therefore come in the same order in
                    // which showFieldViews added the rows.
                    if (id.contains("extActivity") && (!StringUtils.isBlank(isneed))) {//其他字段
                        if (id.contains("1")) {
                            index = 0;
                        } else {
                            index++;
                        }

                        // The index is checked against both the field count and the stored list,
                        // so a row beyond the saved values stays empty.
                        if ((index < size) && (index < extActivity.size())) {
                            View view = exactivityLayout.getChildAt(index);
                            ActiveEntryInfoBean.ExtActivity ext = extActivity.get(index);
                            if (view != null) {
                                TypefaceEditText editText = (TypefaceEditText) view.findViewById(R.id.active_join_exactivityet);
                                if ((editText != null) && (ext != null)) {
                                    // A value is written only when its stored id equals the field
                                    // id, so a stored list in a different order leaves rows blank
                                    // instead of filling the wrong one.
                                    if (ext.getId().equals(id)) {
                                        editText.setText("" + ext.getValue());
                                    }

                                }
                            }
                        }

                    }

                }

            }

        }
    }

    /**
     * Fills the option lists, sets up the agreement checkbox and attaches the shared attachment
     * list to the grid.
     */
    @Override
    protected void initViews() {
        // Order matters here. The dialogs map the chosen position straight into these lists (0
        // gives 男 or 是, 1 gives 女 or 否), so the order must match R.array.sex_values and
        // R.array.marry_values.
        sexOptions.add("男");
        sexOptions.add("女");

        marriageOptions.add("是");
        marriageOptions.add("否");

        // The box is checked and the flag set before the listener is attached, so this setChecked
        // does not pass through the listener. Later toggles keep agreementChecked in step.
        agreementCheckBoxView.setChecked(true);
        agreementChecked = true;
        agreementCheckBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
            }
        });

        // The adapter is built on albumList. Later code edits that list and calls
        // notifyDataSetChanged to redraw the grid.
        adapter = new AlbumGridAdapter(context, albumList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyboard is hidden on every tap, before the code decides whether the tile
                // opens the picker.
                hideKeyboard(gridView);

                // The picker opens only for a tap on an add tile in the last position, and not
                // when the list is ten entries long. Example: three pictures plus the tile give
                // size 4; tapping position 3 opens the popup, while positions 0 to 2 do nothing.
                if ((albumList.get(position).getType() != 4)
                        || (position != albumList.size() - 1)
                        || (albumList.size() - 1 == 9)) {
                    return;
                } else {
                    // The constructor itself shows the popup, so no reference is kept. It closes
                    // through its own buttons or an outside touch.
                    new SelectImagePopup(context).setOutsideTouchable(true);
                }
            }
        });

    }



    /**
     * 显示所需要的字段，隐藏不需要的字段
     */
    private void showFieldViews() {
        // With a null or empty field list no row is changed, so only what the layout already shows
        // appears.
        if (( fieldList != null) && (fieldList.size() > 0)) {
            int size = fieldList.size();

            for (int i = 0; i < size; i++) {
                ActiveJoinFieldBean bean = fieldList.get(i);
                if ((bean == null) || (StringUtils.isBlank(bean.getId()))) {
                    continue;
                }
                String id = bean.getId();
                String code = bean.getCode();
                String isneed = bean.getIsneed();
                // Fixed ids are matched exactly. Each match only sets VISIBLE, so a repeated id
                // has no further effect.
                if ("entry_phone".equals(id)) {//手机号
                    if (!StringUtils.isBlank(isneed)) {//需要

                        phoneTitleView.setVisibility(View.VISIBLE);
                        phoneEditView.setVisibility(View.VISIBLE);

                    }
                }
                if ("entry_realName".equals(id)) {//姓名
                    if (!StringUtils.isBlank(isneed)) {//需要

                        nameTitleView.setVisibility(View.VISIBLE);
                        nameEditView.setVisibility(View.VISIBLE);

                    }
                }
                if ("entry_age".equals(id)) {//年龄
                    if (!StringUtils.isBlank(isneed)) {//需要

                        ageTitleView.setVisibility(View.VISIBLE);
                        ageEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_email".equals(id)) {//邮箱
                    if (!StringUtils.isBlank(isneed)) {//需要

                        emailTitleView.setVisibility(View.VISIBLE);
                        emailEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_sex".equals(id)) {//性别
                    if (!StringUtils.isBlank(isneed)) {//需要

                        sexTitleView.setVisibility(View.VISIBLE);
                        sexEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_idcard".equals(id)) {//身份证号
                    if (!StringUtils.isBlank(isneed)) {//需要

                        idCardTitleView.setVisibility(View.VISIBLE);
                        idCardEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_marry".equals(id)) {//是否婚配
                    if (!StringUtils.isBlank(isneed)) {//需要

                        marriageTitleView.setVisibility(View.VISIBLE);
                        marriageEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_friendName".equals(id)) {//同伴信息
                    if (!StringUtils.isBlank(isneed)) {//需要

                        friendNameTitleView.setVisibility(View.VISIBLE);
                        friendNameEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_address".equals(id)) {//地址
                    if (!StringUtils.isBlank(isneed)) {//需要

                        addressTitleView.setVisibility(View.VISIBLE);
                        addressEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_community".equals(id)) {//社区
                    if (!StringUtils.isBlank(isneed)) {//需要

                        communityTitleView.setVisibility(View.VISIBLE);
                        communityEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_remark".equals(id)) {//备注
                    if (!StringUtils.isBlank(isneed)) {//需要

                        remarkTitleView.setVisibility(View.VISIBLE);
                        remarkEditView.setVisibility(View.VISIBLE);
                    }
                }
                if ("entry_upload".equals(id)) {//附件
                    if (!StringUtils.isBlank(isneed)) {//需要

                        // This is the only place the attachment area is made visible.
                        splitView.setVisibility(View.VISIBLE);
                        gridView.setVisibility(View.VISIBLE);
                        uploadInfoTextView.setVisibility(View.VISIBLE);
                    }
                }
                // Unlike the fixed ids, extra fields are matched by substring. Each one found with
                // a non-blank isneed appends a new row, so rows line up one-to-one with the
                // qualifying entries in fieldList order.
                if (id.contains("extActivity")) {//其他字段
                    if (!StringUtils.isBlank(isneed)) {//需要

                        // The row is inflated without a parent and then added, so it takes the
                        // container's default layout parameters. The local titleView is the row's
                        // label and hides the header field of the same name inside this block.
                        View view = View.inflate(context, R.layout.active_join_exactive, null);
                        TypefaceTextViewInCircle titleView = (TypefaceTextViewInCircle) view.findViewById(R.id.active_join_exactivitytv);
                        TypefaceEditText editText = (TypefaceEditText) view.findViewById(R.id.active_join_exactivityet);

                        // The field's code is both label and hint. validateInput uses it in its
                        // "请输入" message, and resetForm restores it as the hint.
                        titleView.setText(code);
                        editText.setHint(code);

                        exactivityLayout.addView(view);
                    }
                }
            }

        }
    }


    private void showSexDialog() {
        // Single-choice dialog over R.array.sex_values with sexIndex pre-selected. The text put
        // into sexEditView comes from sexOptions at the chosen position, not from the text
        // argument, so submit's comparison with 男 and 女 holds only while the array and the list
        // agree. Returning true accepts the choice.
        new MaterialDialog.Builder(ActiveJoinActivity.this)
                .title("选择性别")
                .items(R.array.sex_values)
                .itemsCallbackSingleChoice(sexIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        sexIndex = which;
                        sexValue = sexOptions.get(which);
                        sexEditView.setText(sexValue);
                        return true;
                    }
                })
                .positiveText("确定")
                .show();
    }

    private void showMarriageDialog() {
        // Same flow for marriage over R.array.marry_values. The stored text is what
        // buildSubmitParams turns into 1 for 是 and 2 for 否.
        new MaterialDialog.Builder(ActiveJoinActivity.this)
                .title("选择婚否")
                .items(R.array.marry_values)
                .itemsCallbackSingleChoice(marriageIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        marriageIndex = which;
                        marriageValue = marriageOptions.get(which);
                        marriageEditView.setText(marriageValue);
                        return true;
                    }
                })
                .positiveText("确定")
                .show();
    }





    /**
     * The presenter's load, status and retry callbacks are empty here; only onSubmitResult changes
     * the screen.
     */
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onLoadError(String msg) {

    }


    @Override
    public void onStatusChange(String msg) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSubmitResult(String result) {
        // The loading dialog is closed first in both outcomes.
        dismissLoading();
        // Success is the exact string "true", which resets the form and closes the screen. Any
        // other answer, null included, shows a failure toast and leaves the entered data in place
        // for another try.
        if ((result != null) && (result.equals("true"))) {//成功
            ToastUtils.show(context, "报名成功");
            resetForm();
            finish();
        } else {
            ToastUtils.show(context, "提交失败");
        }

        //添加图片
        if ((albumList != null) && (albumList.size() < 9)) {
            int size = albumList.size();
            boolean hasAdded=false;
            for (int i = 0; i < size; i++) {
                AlbumBean bean = albumList.get(i);
                if ((bean != null) && (bean.getType() != 4)) {
                    break;
                }
                hasAdded=true;
            }
            if(!hasAdded){
                albumList.add(new AlbumBean(4));
            }
        }
    }

    @Override
    public void onDataLoaded(ArrayList<String> beans) {

    }

    /**
     * Only one loading dialog exists at a time, so while the field is set a second call shows
     * nothing, even with a new message. cancelable(false) stops back and outside touches from
     * closing it, and progress(true, 0) makes it an indeterminate spinner.
     */
    private void showLoading(String message) {
        if (loadingDialog == null){
            loadingDialog = new MaterialDialog.Builder(context)
                    .content(message)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        }
    }

    /**
     * Clearing the field lets the next showLoading build a new dialog.
     */
    private void dismissLoading() {
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog=null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initData, so this relies on initData having run before the
        // activity is destroyed.
        presenter.onDestroy();
    }


    /**
     * The same four ids get listeners in the view binder. A new clickable view needs its id both
     * in this list and as a case in the switch.
     */
    @OnClick({R.id.active_join_sexet, R.id.active_join_marriageet, R.id.active_join_agreementtv, R.id.active_join_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.active_join_sexet:
                showSexDialog();
                break;
            case R.id.active_join_marriageet:
                showMarriageDialog();
                break;
            // Opens the terms page in LinkWebViewActivity with sharing switched off, the top bar
            // shown and a fixed title.
            case R.id.active_join_agreementtv:
                Intent intent = new Intent(context, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();

                bundle.putString("isHasShare", "false");// 是否有分享
                bundle.putBoolean("isShowShare", false);// 是否显示分享
                bundle.putBoolean("isShowTop", true);// 是否显示TopView
                bundle.putString("title", "活动报名条款");
                bundle.putString("URL", app.activeTermsUrl);
                intent.putExtras(bundle);

                context.startActivity(intent);
                break;
            case R.id.active_join_commit:
                submit();
                break;
            default:
                break;
        }

    }



    private void submit() {
        // Reads the account, validates, takes the add tile out of albumList, shows the loading
        // dialog and passes the parameters and the remaining files to the presenter. If validation
        // fails nothing changes and the tile stays in place.
        account = getAccount();
        if ((account != null) && (account.getMember() != null)) {
            //获取userId、userName
            userId = account.getMember().getUserid();
            userName = account.getMember().getUsername();
        }

        // Validation runs before the tile is removed, and the upload check in validateInput
        // handles a list that still holds the tile.
        if (validateInput()) {//验证合格
            //从albumList中去掉添加图片
            for (int i = 0; i < albumList.size(); i++) {
                if (albumList.get(i).getType() == 4) {
                    albumList.remove(i);
                }
            }
            showLoading("您已报名成功，附件正在上传中，如需修改，请到个人中心修改");
            // buildSubmitParams runs after the tile removal, so its upload flag sees only real
            // files.
            presenter.submit(buildSubmitParams(), albumList);
        }
    }

    /**
     * Returns a raw map that mixes String values, Integer codes and a JSONArray. Keys for fixed
     * fields come from the field id, not from its code.
     */
    private HashMap buildSubmitParams() {
        HashMap map = new HashMap();

        // When editing without entryInfo, the map gets no "id" key at all.
        if (fromMyActivity) {
            if (entryInfo != null) {
                map.put("id", entryInfo.getId());//id 主要用于修改报名信息
            }
        } else {
            map.put("id", "0");//新建，默认为0
        }
        map.put("fileId", activeDetail.getFileId());
        map.put("siteID", String.valueOf(ReaderApplication.siteId));
        map.put("userID", userId);
        map.put("userName", userName);
        // The "device" key carries the application's cityName.
        map.put("device", ReaderApplication.getInstance().cityName);
        JSONArray jsonArray = new JSONArray();

        if (( fieldList != null) && (fieldList.size() > 0)) {
            int size = fieldList.size();
            int index = -1;

            for (int i = 0; i < size; i++) {
                ActiveJoinFieldBean bean = fieldList.get(i);
                if ((bean == null) || (StringUtils.isBlank(bean.getId()))) {
                    continue;
                }
                String id = bean.getId();
                String isneed = bean.getIsneed();
                // The key is the id after its first underscore: "entry_phone" gives "phone" and
                // "entry_realName" gives "realName". An id with no underscore is used whole.
                String code = bean.getId();
                if ((!StringUtils.isBlank(code)) && (code.contains("_"))) {
                    int start = code.indexOf("_");
                    code = code.substring(start + 1);
                }


                if ("entry_phone".equals(id)) {//手机号
                    // Fixed fields are written whether or not their row was shown; a hidden input
                    // sends its current text.
                    map.put(code, phoneEditView.getText().toString());
                }
                if ("entry_realName".equals(id)) {//姓名
                    map.put(code, nameEditView.getText().toString());
                }
                // A blank age is sent as the Integer 0, and a filled one as the typed text.
                if ("entry_age".equals(id)) {//年龄
                    String ageString = ageEditView.getText().toString();
                    if (!StringUtils.isBlank(ageString)) {
                        map.put(code, ageString);
                    } else {
                        map.put(code, 0);
                    }

                }
                if ("entry_email".equals(id)) {//邮箱
                    map.put(code, emailEditView.getText().toString());
                }
                // Text becomes a code here: 女 gives 2, 男 gives 1, and anything else, such as an
                // empty input, gives 0. Marriage below uses 否 2, 是 1 and otherwise 0, the same
                // codes fillEntryFields decodes.
                if ("entry_sex".equals(id)) {//性别
                    String sexString = sexEditView.getText().toString();
                    if (sexString.equals("女")) {
                        map.put(code, 2);
                    } else if (sexString.equals("男")) {
                        map.put(code, 1);
                    } else {
                        map.put(code, 0);
                    }
                }
                if ("entry_idcard".equals(id)) {//身份证号
                    map.put(code, idCardEditView.getText().toString());
                }
                if ("entry_marry".equals(id)) {//是否婚配
                    String marriageString = marriageEditView.getText().toString();
                    if (marriageString.equals("否")) {
                        map.put(code, 2);
                    } else if (marriageString.equals("是")) {
                        map.put(code, 1);
                    } else {
                        map.put(code, 0);
                    }
                }



                if ("entry_friendName".equals(id)) {//同伴信息
                    map.put(code, friendNameEditView.getText().toString());
                }
                if ("entry_address".equals(id)) {//地址
                    map.put(code, addressEditView.getText().toString());
                }
                if ("entry_community".equals(id)) {//社区
                    map.put(code, communityEditView.getText().toString());
                }
                if ("entry_remark".equals(id)) {//备注
                    map.put(code, remarkEditView.getText().toString());
                }
                // "1" when any file is left in the list and "0" when it is empty.
                if ("entry_upload".equals(id)) {//附件
                    if ((albumList != null) && (albumList.size() > 0)) {
                        map.put(code, "1");
                    } else {
                        map.put(code, "0");
                    }
                }
                // Extra fields enter the JSON array only when isneed is non-blank, the same ones
                // that have rows, and the index is counted exactly as in fillEntryFields.
                if (id.contains("extActivity") && (!StringUtils.isBlank(isneed))) {//其他字段
                    if (id.contains("1")) {
                        index = 0;
                    } else {
                        index++;
                    }

                    if (index < size) {
                        View view = exactivityLayout.getChildAt(index);
                        if (view != null) {
                            TypefaceEditText editText = (TypefaceEditText) view.findViewById(R.id.active_join_exactivityet);
                            if (editText != null) {
                                try {
                                    // "extActivity" is 11 characters, so this keeps the suffix of
                                    // an id that starts with it: "extActivity3" gives "3" and the
                                    // code "备用字段3".
                                    String substring = id.substring(11);
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code", "备用字段" + substring);
                                    jsonObject.put("value", editText.getText().toString());
                                    jsonObject.put("id", id);
                                    jsonArray.put(jsonObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }


                }
            }
            // Set whenever the field list is non-empty, even if no extra field was added. With a
            // null or empty list the key is absent.
            map.put("extActivity", jsonArray);

        }


        return map;
    }

    /**
     * Walks fieldList in order and stops at the first problem, showing its message and returning
     * false. Only an isneed equal to "1" makes a fixed field required; other non-blank values show
     * the row without requiring it. A text field counts as missing when StringUtils.isBlank says
     * so, and no format is checked.
     */
    private boolean validateInput() {
        if (( fieldList != null) && (fieldList.size() > 0)) {
            int size = fieldList.size();
            int index = -1;

            for (int i = 0; i < size; i++) {
                ActiveJoinFieldBean bean = fieldList.get(i);
                if ((bean == null) || (StringUtils.isBlank(bean.getId()))) {
                    continue;
                }
                String id = bean.getId();
                String code = bean.getCode();
                String isneed = bean.getIsneed();
                if ("entry_phone".equals(id)) {//手机号
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(phoneEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入手机号");
                            return false;
                        }
                    }
                }
                if ("entry_realName".equals(id)) {//姓名
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(nameEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入姓名");
                            return false;
                        }

                    }
                }
                if ("entry_age".equals(id)) {//年龄
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(ageEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入年龄");
                            return false;
                        }
                    }
                }
                if ("entry_email".equals(id)) {//邮箱
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(emailEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入邮箱");
                            return false;
                        }
                    }
                }
                if ("entry_sex".equals(id)) {//性别
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(sexEditView.getText().toString())) {
                            ToastUtils.show(context, "请选择性别");
                            return false;
                        }
                    }
                }
                if ("entry_idcard".equals(id)) {//身份证号
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(idCardEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入身份证号码");
                            return false;
                        }
                    }
                }
                if ("entry_marry".equals(id)) {//是否婚配
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(marriageEditView.getText().toString())) {
                            ToastUtils.show(context, "请选择婚否");
                            return false;
                        }
                    }
                }



                if ("entry_friendName".equals(id)) {//同伴信息
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(friendNameEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入同伴姓名");
                            return false;
                        }
                    }
                }
                if ("entry_address".equals(id)) {//地址
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(addressEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入地址");
                            return false;
                        }
                    }
                }
                if ("entry_community".equals(id)) {//社区
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(communityEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入社区地址");
                            return false;
                        }
                    }
                }
                if ("entry_remark".equals(id)) {//备注
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        if (StringUtils.isBlank(remarkEditView.getText().toString())) {
                            ToastUtils.show(context, "请输入备注信息");
                            return false;
                        }
                    }
                }

                // With the add tile present, size 1 means nothing but the tile; without it, size 0
                // means nothing. Example: the tile plus two pictures gives size 3 and passes, and
                // nine files with no tile also pass.
                if ("entry_upload".equals(id)) {//附件
                    if ((!StringUtils.isBlank(isneed)) && ("1".equals(isneed))) {//需要
                        //检查除添加按钮外是否有资源
                        boolean hasAdded=false;
                        for (int j = 0; j < albumList.size(); j++) {
                            if (albumList.get(j).getType() == 4) {
                                hasAdded=true;
                                break;
                            }
                        }
                        if(hasAdded){
                            if(albumList.size()==1){
                                ToastUtils.show(context,"需要上传图片等资源");
                                return false;
                            }
                        }else{
                            if(albumList.size()==0){
                                ToastUtils.show(context,"需要上传图片等资源");
                                return false;
                            }
                        }
                    }
                }


                // Every visible extActivity field moves the row index, only required ones are
                // checked, and the message names the field by its code.
                if (id.contains("extActivity") && (!StringUtils.isBlank(isneed))) {//其他字段
                    if (id.contains("1")) {
                        index = 0;
                    } else {
                        index++;
                    }
                    if ("1".equals(isneed)) {//需要

                        if (index < size) {
                            View view = exactivityLayout.getChildAt(index);
                            if (view != null) {
                                TypefaceEditText editText = (TypefaceEditText) view.findViewById(R.id.active_join_exactivityet);
                                if (editText != null) {
                                    if (StringUtils.isBlank(editText.getText().toString())) {
                                        ToastUtils.show(context, "请输入" + code);
                                        return false;
                                    }
                                }

                            }
                        }
                    }
                }


                if (!agreementChecked) {
                    ToastUtils.show(context, "请勾选同意服务条款");
                    return false;
                }


            }
        }


        return true;
    }

    /**
     * Empties every fixed input, checks the agreement box again, clears albumList completely (the
     * add tile included) and blanks each extra row while restoring its hint. It runs just before
     * finish after a successful submit.
     */
    private void resetForm() {
        agreementCheckBoxView.setChecked(true);
        agreementChecked = true;

        albumList.clear();

        phoneEditView.setText("");
        nameEditView.setText("");
        ageEditView.setText("");
        emailEditView.setText("");
        sexEditView.setText("");
        idCardEditView.setText("");
        marriageEditView.setText("");
        friendNameEditView.setText("");
        addressEditView.setText("");
        communityEditView.setText("");
        remarkEditView.setText("");
        // Extra rows are found with the same counted index as in the other methods.
        if (( fieldList != null) && (fieldList.size() > 0)) {
            int size = fieldList.size();
            int index = -1;

            for (int i = 0; i < size; i++) {
                ActiveJoinFieldBean bean = fieldList.get(i);
                String id = bean.getId();
                String code = bean.getCode();

                if (id.contains("extActivity") && (!StringUtils.isBlank(bean.getIsneed()))) {//其他字段

                    if (id.contains("1")) {
                        index = 0;
                    } else {
                        index++;
                    }

                    if (index < size) {
                        View view = exactivityLayout.getChildAt(index);
                        if (view != null) {
                            TypefaceEditText editText = (TypefaceEditText) view.findViewById(R.id.active_join_exactivityet);
                            if (editText != null) {
                                editText.setText("");
                                editText.setHint(code);
                            }
                        }

                    }

                }
            }


        }

        // One refresh after the list is cleared, so the grid shows no tiles.
        adapter.notifyDataSetChanged();
    }




    /**
     * 打开文件选择器
     */
    private void openFileChooser() {
        // Any MIME type is allowed, and CATEGORY_OPENABLE limits the choices to content that can
        // be opened as a stream. The result comes back with request code 500.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*"); //设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "请选择一个要上传的文件"),
                    500);
        } catch (ActivityNotFoundException ex) {
            // If no app can handle the chooser, a toast asks the user to install a file manager.
            Toast.makeText(context, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Request codes follow the launches in this class: 100 for the camera photo, 200 for the album
     * picker and 500 for the file chooser, while 700 reads a video from cameraImageUri. Only
     * RESULT_OK changes albumList. The final notifyDataSetChanged runs for any result code except
     * the early return in 700.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            //去掉增加图片， 之后再重新恢复
            for (int i = 0; i < albumList.size(); i++) {
                if (albumList.get(i).getType() == 4) {
                    albumList.remove(albumList.size() - 1);
                }
            }

            switch (requestCode) {
                case 100: {
                    mediaType = "picture";
                    // Without mounted external storage only the add tile is put back.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());

                        // The photo is read back from cameraImageUri through BitmapLoader.load
                        // with 400 by 400. The bitmap goes to FileUtil.saveBitmap under a
                        // millisecond-timestamp .jpg name, and the returned string, not temp.jpg,
                        // becomes the new entry's file and thumbnail path.
                        Bitmap cameraImageBitmap = BitmapLoader.load(this, cameraImageUri, 400, 400);
                        String cameraImagePath = FileUtil.saveBitmap(cameraImageBitmap, System.currentTimeMillis() + ".jpg");

                        Log.e("AAA", "AAA-camera-time-1:" + System.currentTimeMillis());
                        Log.e("AAA", "AAA-camera-cameraImagePath:" + cameraImagePath);
                        Log.e("AAA", "AAA-camera-mDataList-0:" + albumList.size());
                        Log.e("AAA", "AAA-camera-mDataList-1:" + albumList.size());


                        AlbumBean bean = new AlbumBean(2);
                        bean.setFileName("CameraName.jpg");
                        bean.setFilePath(cameraImagePath);
                        bean.setThumbnailPath(cameraImagePath);

                        albumList.add(bean);

                        // With seven pictures before the shot the list reaches eight and the tile
                        // returns, making nine entries. With eight pictures it reaches nine and no
                        // tile is added, so the grid offers no further pick.
                        if (albumList.size() < 9) {

                            //添加图片
                            AlbumBean albumBean = new AlbumBean(4);
                            albumList.add(albumBean);
                        }
                        adapter.notifyDataSetChanged();
                    } else if (albumList.size() < 9) {
                        albumList.add(new AlbumBean(4));
                    }
                }
                break;
                case 200: {

                    // The picker's answer is read from its extras, and mediaType comes from its
                    // "mediaType" extra.
                    Bundle data1 = data.getExtras();
                    //媒体类型
                    mediaType = data1.getString("mediaType");
                    Log.e("AAA", "AAA-album-poro:" + mediaType);
                    if ("picture".equals(mediaType)) {
                        ArrayList<String> inComingDataList = (ArrayList<String>) data1.getSerializable("dataList");
                        Log.e("AAA", "AAAA---baoliao--inComingDataList:" + inComingDataList.size());

                        // For pictures the list is rebuilt from the returned paths. The picker was
                        // given the current paths through toPathList, so earlier choices stay only
                        // if it returns them.
                        albumList.clear();
                        if (inComingDataList != null) {
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String imgPath = inComingDataList.get(i);
                                AlbumBean bean = new AlbumBean(2);
                                bean.setFileName(new File(imgPath).getName());
                                bean.setFilePath(imgPath);
                                bean.setThumbnailPath(imgPath);
                                albumList.add(bean);
                            }
                            //添加图片
                            if (albumList.size() < 9) {
                                AlbumBean albumBean = new AlbumBean(4);
                                albumList.add(albumBean);
                            }

                        }
                    } else if ("video".equals(mediaType)) {
                        // Video and audio entries are appended, each path paired with the
                        // thumbnail at the same index in "videoThumbnails", so both lists must
                        // have equal length. These branches do not put a tile back.
                        ArrayList<String> inComingDataList = (ArrayList<String>) data1.getSerializable("videoThumbnails");
                        ArrayList<String> inComingUrlList = (ArrayList<String>) data1.getSerializable("dataList");

                        if (inComingUrlList != null) {
                            for (int i = 0; i < inComingUrlList.size(); i++) {
                                String videoPath = inComingUrlList.get(i);

                                AlbumBean bean = new AlbumBean(1);
                                bean.setFileName(new File(videoPath).getName());
                                bean.setFilePath(videoPath);
                                bean.setThumbnailPath(inComingDataList.get(i));
                                albumList.add(bean);
                            }
                        }
                    } else if ("audio".equals(mediaType)) {
                        ArrayList<String> inComingDataList = (ArrayList<String>) data1.getSerializable("videoThumbnails");
                        ArrayList<String> inComingUrlList = (ArrayList<String>) data1.getSerializable("dataList");

                        if (inComingUrlList != null) {
                            for (int i = 0; i < inComingUrlList.size(); i++) {
                                String audioPath = inComingUrlList.get(i);
                                AlbumBean bean = new AlbumBean(3);
                                bean.setFilePath(audioPath);
                                bean.setThumbnailPath(inComingDataList.get(i));
                                bean.setFileName(new File(audioPath).getName());
                                albumList.add(bean);
                            }
                        }
                    }

                }
                break;

                case 500://文件
                    Uri uri = data.getData();
                    // The chooser's URI is turned into a file path by UriPathUtils, and the path's
                    // ending decides the entry type.
                    String path = UriPathUtils.getPath(context, uri);
                    AlbumBean bean;
                    // The test compares the path's ending as written. For example, "photo.png"
                    // becomes a type-2 entry with itself as thumbnail, while "notes.pdf" becomes
                    // type 5 with no thumbnail.
                    if (path.endsWith("jpg") || path.endsWith("png")) {
                        bean = new AlbumBean(2);
                        bean.setThumbnailPath(path);
                    } else {
                        bean = new AlbumBean(5);
                    }
                    bean.setFileName(new File(path).getName());
                    bean.setFilePath(path);
                    albumList.add(bean);

                    // The tile comes back while fewer than nine entries remain, as in the camera
                    // branch.
                    if (albumList.size() < 9) {
                        AlbumBean albumBean = new AlbumBean(4);
                        albumList.add(albumBean);
                    }

                    Log.i(TAG, "onActivityResult: path:" + path);
                    break;

                case 700:

                    mediaType = "video";
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        // The thumbnail is taken from the video at cameraImageUri and saved under
                        // a timestamp-named .jpg, while the video's own path comes from
                        // UriPathUtils. Without mounted storage the method returns before the grid
                        // refresh.
                        Bitmap cameraImageBitmap = BitmapLoader.loadVideoThumbnail(this.getContentResolver(), cameraImageUri);
                        //生成缩略图
                        String cameraImagePath = FileUtil.saveBitmap(cameraImageBitmap, System.currentTimeMillis() + ".jpg");

                        Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());

                        Log.e("AAA", "AAA-camera-time-1:" + System.currentTimeMillis());
                        Log.e("AAA", "AAA-camera-mDataList-1:" + albumList.size());

                        AlbumBean bean1 = new AlbumBean(1);

                        String url = UriPathUtils.getPath(context, cameraImageUri);

                        bean1.setFileName("CameraName.jpg");
                        bean1.setFilePath(url);
                        bean1.setThumbnailPath(cameraImagePath);

                        albumList.add(bean1);
                    } else {
                        return;
                    }
                    break;

            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择上传资源的popupwindow
     */
    public class SelectImagePopup extends PopupWindow {
        /**
         * Inner class that reaches the activity's albumList, mediaType, cameraImageUri and
         * startActivityForResult. Building it dims the activity window to 0.7 alpha and shows the
         * content full width at the bottom edge. The dismiss listener restores alpha 1.0, so every
         * way of closing it, whether a button or an outside touch, brings the screen back to full
         * brightness.
         */
        public SelectImagePopup(final Context context) {
            super();

            // context must be an Activity for this cast to succeed.
            final Window window = ((Activity) context).getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 0.7f;
            window.setAttributes(params);

            View view = View.inflate(context, R.layout.see_select_images_popupwindow, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);

            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = 1.0f;
                    window.setAttributes(params);
                }
            });

            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // 显示窗口
            showAtLocation(this.getContentView(), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
            this.update();

            // btn_1 图片 btn_2 视频 btn_3 拍照 btn_5 取消 btn_6 文件
            Button btn_picture = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn_video = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btn_take_photo = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btn_take_video = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btn_cancel = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button btn_file = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_6);


            // The video choice is hidden once pictures were added last and the list holds more
            // than one entry, for example one picture plus the add tile.
            if (((mediaType != null) && (!mediaType.equals("")))) {
                if ("picture".equals(mediaType) && albumList.size() > 1) {
                    btn_video.setVisibility(View.GONE);
                }
            }

            btn_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    // The picker gets the current file paths, tile excluded, so it can show what
                    // is already chosen. Its answer comes back with request 200.
                    bundle.putStringArrayList("dataList", toPathList(albumList));
                    bundle.putString("activityType", "BaoLiaoActivity");
                    bundle.putString("whoCalled", "picture");
                    intent.putExtras(bundle);

                    startActivityForResult(intent, 200);
                    dismiss();
                }
            });

            btn_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the picker in video mode with request 200, but only when albumList is
                    // not empty.
                    if(albumList.size()>0){
                        Intent intent = new Intent(context, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityType", "BaoLiaoActivity");
                        bundle.putString("whoCalled", "video");
                        intent.putExtras(bundle);

                        startActivityForResult(intent, 200);
                        dismiss();
                    }
                }
            });

            btn_take_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The camera writes to a fixed temp.jpg in a newsapp/images folder under
                    // external storage. An old file is deleted first; otherwise the folder is
                    // created. The URI is kept in cameraImageUri for the request-100 result.
                    File dir = new File(Environment.getExternalStorageDirectory() + "/newsapp/images/");
                    File file = new File(dir, "temp.jpg");

                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    } else {
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    cameraImageUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            cameraImageUri);
                    startActivityForResult(intent, 100);
                    dismiss();
                }
            });

            btn_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openFileChooser();
                    dismiss();
                }
            });


            btn_take_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //对话取消
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

        /**
         * Returns the file path of every entry except the add tile, in list order. The parameter
         * hides the outer albumList of the same name.
         */
        private ArrayList<String> toPathList(ArrayList<AlbumBean> albumList) {
            ArrayList<String> list = new ArrayList<>();

            for(AlbumBean bean: albumList){
                if(bean.getType()!=4){
                    list.add(bean.getFilePath());
                }
            }
            return list;
        }

    }


    /**
     * 隐藏虚拟键盘
     */
    private void hideKeyboard(View v) {
        // Uses the given view's window token, and flags 0 add no extra conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
