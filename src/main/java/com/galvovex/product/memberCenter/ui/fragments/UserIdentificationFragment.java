/*
 * Lets a member fill in an identification form, attach evidence pictures, change the avatar and
 * submit everything to the server. initViewsAndEvents fills the form from the account and sets up
 * a picture list that may end in a "camera_default" placeholder. onActivityResult is the hub where
 * album, camera, delete, gallery-pick, avatar-camera and clip results come back, told apart by
 * request code. Submit validates the form, uploads the pictures, then sends the form with the
 * returned file URLs; the avatar path decodes, rotates and uploads one clipped image on its own.
 * Both paths cache the updated account and announce it over EventBus.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activity.AvatarPickerPopup;
import com.galvovex.product.activity.SelectPictureActivity;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.ui.ColumnFragmentActivity;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.common.MemberUrls;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.ui.BindMainAccountActivity;
import com.galvovex.product.memberCenter.ui.BindPhoneActivity;
import com.galvovex.product.memberCenter.ui.PersonalSubmitSuccessActivity;
import com.galvovex.product.util.LogUtils;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.product.util.multiplechoicealbun.ImageDelActivity;
import com.galvovex.product.util.multiplechoicealbun.adapter.PictureListAdapter;
import com.galvovex.product.util.multiplechoicealbun.util.BitmapLoader;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.util.UriPathUtils;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceEditText;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserIdentificationFragment extends BaseFragment {

    @Bind(R.id.et_identi_username)
    EditText etUsername;
    @Bind(R.id.et_identi_phone)
    EditText etPhone;
    @Bind(R.id.et_identi_introduce)
    EditText etIntroduce;
    @Bind(R.id.et_identi_org)
    EditText etOrg;
    @Bind(R.id.et_identi_professional_title)
    EditText etProTitle;
    @Bind(R.id.lv_identi_pic)
    ListView picsListView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.personal_info_head)
    NewUIRoundImageView personalInfoHead;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    @Bind(R.id.personal_info_et_username)
    TypefaceEditText personalInfoEtUsername;
    /**
     * Path that SelectPictureActivity returns under "clip_img". It becomes the avatar file that is
     * previewed, uploaded and then deleted.
     */
    protected String clipImagePath;
    private String pickedFilePath;
    private String cameraFileName;
    /**
     * Set to "picture" by album and camera results. It is passed to ImageDelActivity and used as
     * the fileType of the picture upload.
     */
    private String mediaType;
    private String cameraFilePath;
    /**
     * Decode options for the avatar preview, rebuilt on each setHeadImage call.
     */
    private BitmapFactory.Options sampleOptions;
    private ProgressDialog progressDialog;
    private ArrayList<String> albumPaths;
    /**
     * Backing list of picsAdapter, holding local paths of evidence pictures. After album, camera
     * or delete results, "camera_default" is appended when fewer than nine entries remain and the
     * placeholder is not already present. Item clicks index straight into this list, so every
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<String> picPaths = new ArrayList<>();
    private ArrayList<String> tempPaths = new ArrayList<>();
    private PictureListAdapter picsAdapter;
    /**
     * Avatar request codes. The first branch of onActivityResult excludes all three, leaving it
     * the evidence codes 100, 200 and 300.
     */
    protected int takePhotoRequest = 1000;
    protected int pickPhotoRequest = 1001;
    protected int clipRequest = 1002;
    /**
     * Target that the camera writes its photo to. Both the avatar take-photo option and the
     * evidence camera button set it before launching, and it is read back when the result arrives.
     * Because it is static, every instance of the class shares one value.
     */
    private static Uri cameraImageUri;
    /**
     * Non-cancelable progress dialog for the submit path. showProgress reuses it and
     * dismissSubmitDialog clears it to null.
     */
    private MaterialDialog submitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.user_identify;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void initViewsAndEvents() {
        // Needed so receivedBindPhoneEvent is called. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // When there is no account, the form stays empty and only the picture list is set up.
        if (account != null) {
            String phone = account.getMember().getPhone();
            String hidePhone = phone;
            if (!TextUtils.isEmpty(phone)) {
                // mask the middle four digits of the phone number
                hidePhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            // Example: 13812345678 splits into 138, 1234 and 5678 and is shown as 138****5678.
            // Text with no run of eleven digits is shown unchanged.
            etPhone.setText(hidePhone);
            etIntroduce.setText(account.getMember().getIntroduce());
            etOrg.setText(account.getMember().getOrganization());
            etProTitle.setText(account.getMember().getPosition());

            // Snapshot of the member's profile. updateLocalUser writes nickname, birthday, sex,
            // introduce and head back from it, and the avatar failure handler restores the preview
            // from userHeadUrl.
            userId = account.getMember().getUid();
            userHeadUrl = account.getMember().getHead();
            userNickname = account.getMember().getNickname();
            userIntroduce = account.getMember().getIntroduce();
            userEmail = account.getMember().getEmail();
            userPhone = account.getMember().getPhone();
            userBirthday = account.getMember().getBirthday();
            userSex = account.getMember().getSex();

            // Glide shows the default head while it loads. When there is no URL, the default head
            // is set directly.
            if (userHeadUrl != null && !userHeadUrl.equals("")) {
                Glide.with(context).load(userHeadUrl).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
            } else {
                personalInfoHead.setImageResource(R.drawable.me_icon_head);
            }
        }
        // The list starts as only the placeholder, so the first tap on it opens the image source
        // popup.
        picPaths.add("camera_default");
        picsAdapter = new PictureListAdapter(context, picPaths);
        picsAdapter.setItemScale(3.7f);
        picsListView.setAdapter(picsAdapter);
        picsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // the trailing "camera_default" item opens the image source chooser
                if (picPaths.get(position).contains("default") && position == picPaths.size() - 1 && picPaths.size() - 1 != 9) {

                    // The popup shows itself from its constructor, so creating it is enough.
                    ImageSourcePopup imageSourcePopup = new ImageSourcePopup(context);
                    imageSourcePopup.setOutsideTouchable(true);

                } else {

                    // A tap on a real picture opens ImageDelActivity with its position. The result
                    // returns under code 300, which removes that index.
                    Intent intent = new Intent(context, ImageDelActivity.class);

                    intent.putExtra("position", position);

                    // mediaType stays null until an album or camera result sets it, and in that
                    // case no path is sent.
                    intent.putExtra("mediaType", mediaType);
                    Log.e("AAA", "AAA----deleteiamgepath:" + picPaths.get(position));
                    if ("picture".equals(mediaType)) {
                        intent.putExtra("path", picPaths.get(position));
                    }
                    startActivityForResult(intent, 300);
                }
            }
        });
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    public void onRequestStart() {

    }

    /**
     * Closes the ProgressDialog opened by the avatar upload's onStart.
     */
    public void onRequestFinish() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    public void onFailed(String message) {

    }

    public void onSucceeded(String successMessage) {

    }

    public void onBindStart() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated binder's unbind, so the view fields stop pointing at the destroyed
        // views.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.personal_info_change_head, R.id.et_identi_phone, R.id.et_identi_username,
            R.id.personal_info_head, R.id.right_img, R.id.et_identi_introduce, R.id.personal_info_et_username})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_info_change_head:
                // Hides any open keyboard before the popup appears at the bottom of the window.
                // The token comes from the clicked view.
                if (getActivity().getWindow().peekDecorView() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // avatarPickListener receives the popup's take-photo and pick-photo buttons. The
                // popup is anchored at the bottom centre.
                avatarPicker = new AvatarPickerPopup(getActivity(), avatarPickListener);
                avatarPicker.showAtLocation((View) getActivity().findViewById(R.id.personal_info_change_head),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.et_identi_phone:
                // Members logged in through a third party go to main-account binding, and all
                // others go to phone binding.
                if(account.getIsThirdPartyLogin()){
                    startActivity(new Intent(context, BindMainAccountActivity.class));
                }else {
                    startActivity(new Intent(context, BindPhoneActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100: photo taken from the chooser, 200: album selection, 300: image deleted
        if (resultCode == Activity.RESULT_OK && requestCode != pickPhotoRequest && requestCode != takePhotoRequest && requestCode != clipRequest) {
            switch (requestCode) {
                case 200:
                    // 200: the album returns its whole selection, which replaces the list rather
                    // than adding to it. Three paths give those three plus the placeholder; nine
                    // paths give the nine alone.
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    if ("picture".equals(mediaType)) {

                        albumPaths = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (albumPaths != null) {

                            picPaths.clear();

                            for (int i = 0; i < albumPaths.size(); i++) {
                                String path = albumPaths.get(i);
                                picPaths.add(path);
                            }
                            if (picPaths.size() < 9) {

                                picPaths.add("camera_default");
                            }
                            picsAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 100:
                    // 100 always counts as a picture. The photo is read from cameraImageUri
                    // through BitmapLoader, saved under a millisecond-timestamp name, and added
                    // before a fresh placeholder.
                    mediaType = "picture";
                    String path = "";
                    if (mediaType.equals("picture")) {


                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Bitmap pic = BitmapLoader.load(context, cameraImageUri, 400, 400);

                            path = FileUtil.saveBitmap(pic, System.currentTimeMillis() + ".jpg");

                            // The placeholder is taken off the end before the new path is added,
                            // so the placeholder stays last.
                            for (int i = 0; i < picPaths.size(); i++) {
                                if (picPaths.get(i).contains("camera_default")) {
                                    picPaths.remove(picPaths.size() - 1);
                                }
                            }
                            picPaths.add(path);
                            if (picPaths.size() < 9) {
                                picPaths.add("camera_default");
                            }

                        } else {
                            // Without mounted external storage, the photo is ignored and the list
                            // is not refreshed.
                            return;
                        }
                    }
                    picsAdapter.notifyDataSetChanged();
                    break;
                case 300:

                    // 300: removes the index that ImageDelActivity sent back, then restores the
                    // placeholder if there is room and it is absent. For example, nine pictures
                    // minus one leaves eight, so the placeholder returns.
                    int position = data.getIntExtra("position", -1);
                    if (data.getStringExtra("mediaType").equals("picture")) {
                        picPaths.remove(position);
                        if (picPaths.size() < 9 && !picPaths.contains("camera_default")) {
                            picPaths.add(picPaths.size(), "camera_default");
                        }
                    }
                    picsAdapter.notifyDataSetChanged();
                    break;
            }
            // Refreshes once more after any code in this branch, including codes it does not
            // handle.
            picsAdapter.notifyDataSetChanged();
        } else if (requestCode == pickPhotoRequest && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The picked image's resolved path goes to FileUtil.compressImage. The clip screen
            // below is instead fed the path read straight from the cursor.
            pickedFilePath = FileUtil.compressImage(getRealPathFromUri(selectedImage));
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Queries the DATA column of the returned URI to get the file path the clip screen
            // expects.
            Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                    filePathColumn,
                    null,
                    null,
                    null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            Log.i("test", "从图库中的图片路径===" + picturePath);
            String fileName = picturePath.substring(picturePath.lastIndexOf("/") + 1);
            Intent intent = new Intent(context, SelectPictureActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("picturePath", picturePath);
            intent.putExtras(bundle);
            // The clip screen reports back under clipRequest, which lands in the last branch.
            startActivityForResult(intent, clipRequest);
        }
        else if (requestCode == takePhotoRequest && resultCode == Activity.RESULT_OK) {
            Intent intent;
            Bundle bundle;
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());
                // The camera wrote to cameraImageUri, the MediaStore row created in
                // avatarPickListener. The image is re-saved under a timestamp name, and that copy
                // goes to the clip screen.
                cameraFileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                Bitmap pic = BitmapLoader.load(context, cameraImageUri, 400, 400);
                cameraFilePath = FileUtil.saveBitmap(pic, cameraFileName);
                Log.i("test", "从照相机中图片的路径===" + clipImagePath);
                intent = new Intent(context, SelectPictureActivity.class);
                bundle = new Bundle();
                bundle.putString("picturePath", cameraFilePath);
                intent.putExtras(bundle);
                startActivityForResult(intent, clipRequest);

            }
        } else if (requestCode == clipRequest && resultCode == Activity.RESULT_OK && null != data) {
            // The clipped path is stored under the key "JPG" because setHeadImage dispatches on
            // the key.
            HashMap<String, Object> activity_map = new HashMap();

            Bundle bundle = data.getExtras();
            clipImagePath = bundle.getString("clip_img");
            activity_map.put("JPG", clipImagePath);
            setHeadImage(activity_map);
        }

    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // Checks run in order: the head stored on the account, then the name, then the
        // introduction. The first empty one stops with a toast, so an avatar must already be on
        // the account before submitting.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (StringUtils.isBlank(account.getMember().getHead())) {
                    ToastUtils.show(context, "头像不能为空");
                } else if (StringUtils2.isEmpty(etUsername.getText().toString())) {
                    ToastUtils.show(context, "真实姓名不能为空");
                } else if (StringUtils2.isEmpty(etIntroduce.getText().toString())) {
                    ToastUtils.show(context, "个人介绍不能为空");
                } else {
                    submitInfo();
                }
                break;

        }
    }

    private void submitInfo() {
        // Drops the placeholder so that only real files are uploaded.
        for(int i = 0; i < picPaths.size(); i++) {
            if(picPaths.get(i).contains("camera_default")) {
                picPaths.remove(i);
            }
        }
        showProgress("正在提交...");
        // With pictures, uploadCallback goes on to submitProfile with the server's URLs. With
        // none, the profile is sent with an empty evidence value.
        if (picPaths != null && picPaths.size() > 0) {
            NetworkClient.getInstance().uploadFiles(buildUploadUrl(app.cityName, mediaType), picPaths, uploadCallback);
        } else {
            submitProfile(null);
        }
    }

    /**
     * Creates the dialog on first use and afterwards only changes its text, so repeated calls
     * never stack dialogs.
     */
    private void showProgress(String retry){
        if(submitDialog == null) {
            submitDialog = new MaterialDialog.Builder(context)
                    .content(retry)
                    .cancelable(false)
                    .progress(true, 0).show();
        } else {
            submitDialog.setContent(retry);
        }
    }

    /**
     * Nulling the field lets the next showProgress build a new dialog.
     */
    private void dismissSubmitDialog() {
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
            submitDialog = null;
        }
    }

    /**
     * Appends the values without URL encoding; for example, a mediaType of picture gives
     * fileType=picture.
     */
    private String buildUploadUrl(String uniqid, String fileType) {
        return ReaderApplication.getInstance().serverUrl + "upload?uniqid=" + uniqid + "&siteId=" + ReaderApplication.siteId
                + "&fileType=" + fileType;
    }

    // collects the urls of the uploaded evidence files, then submits the profile
    RequestCallback uploadCallback = new RequestCallback() {
        // Cleared on each successful response, so URLs from an earlier submit are not sent again.
        // The same list object is then passed to submitProfile.
        private ArrayList<String> fileUrls = new ArrayList<String>();

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Object userObject) {
            String arg0 = (String) userObject;
            handleSuccess(arg0);
        };

        @Override
        public void onFail(Object userObject) {
            String result = (String) userObject;
            handleFailure(result);
        };

        public void handleSuccess(String result) {
            LogUtils.d("AAAA", "AAAA-onSuccess:" + result);
            try {
                JSONObject jsonResult = new JSONObject(result);
                // Reads "success", then each "url" in "fileList" in server order. A missing key
                // throws into the catch, which ends the submit with a failure toast. Two files
                // give mEvidence=url1,url2.
                if (jsonResult.getBoolean("success")) {
                    fileUrls.clear();
                    JSONArray jsonArray = jsonResult.getJSONArray("fileList");
                    StringBuffer uploadResult = new StringBuffer();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject file = (JSONObject) jsonArray.get(i);

                        String urlStr = file.getString("url");
                        fileUrls.add(urlStr);
                    }
                    submitProfile(fileUrls);
                } else {
                    dismissSubmitDialog();
                    ToastUtils.show(context, "提交失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissSubmitDialog();
                ToastUtils.show(context, "提交失败");
            }
        }

        // Closes the submit dialog and shows the server's message as a toast.
        public void handleFailure(String errorMessage) {
            dismissSubmitDialog();
            ToastUtils.show(context,errorMessage);
        };
    };

    RequestCallback<String> profileCallback = new RequestCallback() {
        @Override
        public void onFail(Object userObject) {
            handleFailure((String) userObject);
        }

        @Override
        public void onSuccess(Object userObject) {
            handleSuccess((String) userObject);
        }

        @Override
        public void onStart() {
            onRequestStart();
        }

        public void handleSuccess(String result) {
            ToastUtils.show(context, "修改资料成功");
            updateLocalUser();
            onRequestFinish();
        }

        public void handleFailure(String errorMessage) {
            onRequestFinish();
            handleFailure(errorMessage);
        }
    };


    /**
     * Sends the form as query parameters on the identification URL. Text fields go through
     * encodeParam, while userid, mobile and the evidence list are appended as they are. mEvidence
     * is always present and stays empty when uploadUrlList is null.
     */
    private void submitProfile(ArrayList<String> uploadUrlList) {

        StringBuffer url = new StringBuffer(MemberUrls.getInstance().getIdentificationUrl());
        url.append("?userid=").append(account.getMember().getUserid()).append("&username=")
                .append(encodeParam(etUsername.getText().toString())).append("&mobile=")
                .append(account.getMember().getPhone()).append("&mIntroduce=")
                .append(encodeParam(etIntroduce.getText().toString())).append("&mOrganization=")
                .append(encodeParam(etOrg.getText().toString())).append("&mPosition=")
                .append(encodeParam(etProTitle.getText().toString())).append("&mEvidence=");
        if (uploadUrlList != null) {
            url.append(joinPaths(uploadUrlList));
        }
        NetworkClient.getInstance().request(url.toString(), new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object userObject) {
                String arg0 = (String) userObject;
                handleSuccess(arg0);
            }

            @Override
            public void onFail(Object userObject) {
                String result = (String) userObject;
                handleFailure(result);
            }

            // Only a code of "1" counts as success. The returned account is cached under the
            // site's login key and posted as a LoginInfoEvent. The success screen receives the
            // typed name and introduction, and the host activity finishes.
            public void handleSuccess(String result) {
                dismissSubmitDialog();
                // A blank response only closes the dialog and shows no message.
                if (!StringUtils2.isBlank(result)) {
                    Account account = Account.objectFromData(result);
                    if (account != null && account.getCode().equals("1")) {
                        account.getMember().setIntroduce(account.getMember().getIntroduce());
                        account.getMember().setPhone(account.getMember().getPhone());
                        account.getMember().setOrganization(account.getMember().getOrganization());
                        account.getMember().setPosition(account.getMember().getPosition());

                        cache.put("login_siteID_" + ReaderApplication.siteId, new com.google.gson.Gson().toJson(account));
                        EventBus.getDefault().post(new MemberEvent.LoginInfoEvent(account));
                        ToastUtils.show(context, "提交成功");
                        Intent intent = new Intent(context, PersonalSubmitSuccessActivity.class);
                        intent.putExtra("name", etUsername.getText().toString());
                        intent.putExtra("introduce", etIntroduce.getText().toString());
                        startActivity(intent);
                        activity.finish();

                    } else {
                        ToastUtils.show(context, "提交失败");
                    }
                }
            }

            public void handleFailure(String errorMessage) {
                dismissSubmitDialog();
                ToastUtils.show(context, errorMessage);
            }
        });

    }

    /**
     * Joins with commas and no trailing separator: [a, b, c] gives a,b,c, and an empty list gives
     * an empty string.
     */
    private String joinPaths(ArrayList<String> paths) {
        StringBuffer buffer = new StringBuffer();

        for (Iterator<String> iterator = paths.iterator(); iterator.hasNext(); ) {
            buffer.append(iterator.next());
            if (iterator.hasNext()) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }

    /**
     * Encodes a value for a query string; for example, a space becomes +. UTF-8 is a charset every
     * Java platform must support, so the raw-value fallback is there only to satisfy the checked
     * exception.
     */
    private String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private String userId;
    private String userHeadUrl;
    private String userNickname;
    private String userIntroduce;
    private String userEmail;
    private String userPhone;
    private String userBirthday;
    private String userSex;
    private AvatarPickerPopup avatarPicker;
    /**
     * Closes the avatar popup first, then starts the camera or the gallery. They report back under
     * takePhotoRequest or pickPhotoRequest respectively.
     */
    private View.OnClickListener avatarPickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            avatarPicker.dismiss();
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo:
                    try {
                        // A new MediaStore image row is created first so the camera has a content
                        // URI to write to. Any exception here is only printed, and nothing is
                        // launched.
                        ContentValues values = new ContentValues(1);
                        values.put("mime_type", "image/jpg");
                        cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        startCamera(activity, takePhotoRequest, cameraImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.modify_userinfo_pick_photo:
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, pickPhotoRequest);
                    break;
            }
        }
    };

    /**
     * Copies the snapshot from initViewsAndEvents back onto the account and replaces its cached
     * JSON. It posts the account as a sticky event, so later subscribers also receive it, then
     * refreshes the introduction and name fields.
     */
    private void updateLocalUser() {
        Account account = getAccount();
        account.getMember().setNickname(userNickname);
        account.getMember().setBirthday(userBirthday);
        account.getMember().setSex(userSex);
        account.getMember().setIntroduce(userIntroduce);

        account.getMember().setHead(userHeadUrl);
        cache.remove("login_siteID_" + ReaderApplication.siteId);
        cache.put("login_siteID_" + ReaderApplication.siteId, new com.google.gson.Gson().toJson(account));
        EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
        etIntroduce.setText(userIntroduce);
        etUsername.setText(userNickname);
    }


    /**
     * The read and write grant flags let the camera app use the content URI. Without a URI, no
     * EXTRA_OUTPUT is set and the camera chooses where its result goes.
     */
    public void startCamera(Activity activity, int requestCode, Uri imageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (imageUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * Returns the DATA value of the first row, or an empty string when there is no cursor or no
     * rows. getColumnIndexOrThrow throws if the column is absent.
     */
    protected String getRealPathFromUri(Uri contentUri) {
        String realPath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                realPath = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return realPath;
    }


    /**
     * Full-screen chooser for evidence pictures that shows itself during construction, at the
     * bottom of the fragment's root view. Three of its six buttons are hidden, leaving album,
     * camera and cancel.
     */
    public class ImageSourcePopup extends PopupWindow {

        public ImageSourcePopup(Context context) {

            View view = View
                    .inflate(context, R.layout.see_select_images_popupwindow,
                            null);
            LinearLayout mll = view.findViewById(R.id.see_select_images_popupwindow_ll);

            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setHeight(LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);

            this.setContentView(view);

            // Showing needs the fragment's root view, so the popup can only be built while that
            // view exists.
            showAtLocation(UserIdentificationFragment.this.getView(), Gravity.BOTTOM, 0, 0);
            update();

            Button btn_album = view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn_hide2 = view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btn_camera = view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btn_hide4 = view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btn_cancle = view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button btn_hide6 = view.findViewById(R.id.see_select_images_popupwindow_btn_6);
            btn_hide2.setVisibility(View.GONE);
            btn_hide4.setVisibility(View.GONE);
            btn_hide6.setVisibility(View.GONE);

            btn_album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent albumIntent = new Intent(context,
                            AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    // The album receives the current paths without the placeholder. Its result,
                    // under code 200, replaces the list.
                    bundle.putStringArrayList("dataList", filterDefault(picPaths));
                    bundle.putString("activityType", "BaoLiaoActivity");
                    bundle.putString("whoCalled", "picture");
                    albumIntent.putExtras(bundle);
                    startActivityForResult(albumIntent, 200);
                    ImageSourcePopup.this.dismiss();
                }
            });
            btn_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent cameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to one fixed temp file in external storage. A missing
                    // parent folder is created, or an old file is deleted, and code 100 reads the
                    // photo back through cameraImageUri.
                    File file = new File(
                            Environment.getExternalStorageDirectory()
                                    + "/samplepaper/images/temp.jpg");

                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    } else if (file.exists()) {
                        file.delete();
                    }
                    cameraImageUri = Uri.fromFile(file);

                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            cameraImageUri);
                    startActivityForResult(cameraIntent, 100);

                    ImageSourcePopup.this.dismiss();
                }
            });
            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    ImageSourcePopup.this.dismiss();
                }
            });

        }

        /**
         * Drops every entry containing "default", which includes the placeholder; for example,
         * [a.jpg, camera_default] gives [a.jpg].
         */
        private ArrayList<String> filterDefault(List<String> paths) {
            ArrayList<String> mPaths = new ArrayList<String>();
            for (String path : paths) {
                if (!path.contains("default")) {
                    mPaths.add(path);
                }
            }
            return mPaths;
        }
    }

    /**
     * Handles each map entry by key. A JPG path is decoded from file, a Camera value is used as
     * the bitmap, and a Video key gets a fixed player image. A null bitmap shows a toast and stops
     * the method.
     */
    private void setHeadImage(HashMap<String, Object> activity_map) {
        Bitmap bitmap = null;
        String picturePath1 = null;
        if (activity_map != null && activity_map.size() > 0) {
            sampleOptions = new BitmapFactory.Options();
            // inSampleSize 4 keeps a quarter of each dimension, so a 4000×3000 file decodes as
            // 1000×750. ARGB_4444 uses two bytes per pixel against four for ARGB_8888.
            sampleOptions.inSampleSize = 4;
            sampleOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
            sampleOptions.inPurgeable = true;
            sampleOptions.inInputShareable = true;
            for (Map.Entry entry : activity_map.entrySet()) {

                System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
                String key = (String) entry.getKey();
                Object value = entry.getValue();

                if (key.equals("JPG")) {
                    String picturePath = (String) value;
                    picturePath1 = picturePath;
                    Log.i("test", "picturePath===" + picturePath);

                    bitmap = BitmapFactory.decodeFile(picturePath, sampleOptions);

                } else if (key.equals("Camera")) {

                    bitmap = (Bitmap) value;
                } else if (key.equals("Video")) {

                    bitmap = BitmapFactory.decodeResource(
                            getActivity().getResources(),
                            R.drawable.movie_player);

                }

                if (bitmap == null) {
                    Toast.makeText(getActivity(), "图片创建失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                int degree = 0;
                // EXIF is read from picturePath1, which is set only for the JPG key. For other
                // keys the constructor throws, the error is printed, and no rotation is applied.
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(picturePath1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (exif != null) {
                    switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                    }
                }
                // Turns the EXIF rotations of 90, 180 or 270 degrees into an upright preview.
                // Other orientation values, such as mirrored ones, are left as they are.
                if (degree != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(degree);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), m, true);
                }

                if (personalInfoHead != null) {
                    personalInfoHead.setImageBitmap(bitmap);
                    personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // The file at the original path is uploaded, not the rotated bitmap.
                    uploadHeadImage(picturePath1);
                }
            }
        }
    }

    /**
     * Uploads the clipped file to the head URL for the member's userid. onStart opens a
     * ProgressDialog that both outcomes close.
     */
    public void uploadHeadImage(final String filePaths) {
        String url = null;
        url = MemberUrls.getInstance().getUploadHeadUrl(account.getMember().getUserid());
        NetworkClient.getInstance().uploadFile(url, filePaths, new RequestCallback() {
            @Override
            public void onStart() {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("正在提交...请稍后");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }

            @Override
            public void onSuccess(Object userObject) {
                String arg0 = (String) userObject;
                handleSuccess(arg0);
            }

            @Override
            public void onFail(Object userObject) {
                String result = (String) userObject;
                handleFailure(result);
            }

            public void handleSuccess(String result) {
                Log.i(mTag, mTag + "-uploadImage-" + result);

                Account account = Account.objectFromData(result);
                // On code "1", the response's msg is taken as the new head URL and written onto
                // the host activity's account, which is then cached and posted as a sticky event.
                // The host must be a ColumnFragmentActivity for the cast to succeed.
                if (account != null && !TextUtils.isEmpty(account.getCode()) && account.getCode().equals("1")) {
                    ColumnFragmentActivity activity = (ColumnFragmentActivity) getActivity();
                    String msg = account.getMsg();
                    account = activity.getAccount();

                    account.getMember().setHead(msg);

                    cache.put("login_siteID_" + ReaderApplication.siteId, new com.google.gson.Gson().toJson(account));
                    // The local clipped file is deleted after success and after failure alike.
                    deleteFile(filePaths);
                    EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
                    ToastUtils.show(context,"更新头像成功");
                    onRequestFinish();
                } else {
                    handleFailure(result);
                }
            }

            public void handleFailure(String errorMessage) {
                // On failure, the preview returns to the previous head URL, or to the default head
                // when there was none.
                if (personalInfoHead != null && userHeadUrl != null && !userHeadUrl.equals("")) {
                    Glide.with(context).load(userHeadUrl).asBitmap().placeholder(R.drawable.me_icon_head).into(personalInfoHead);
                } else if (personalInfoHead != null) {
                    personalInfoHead.setImageResource(R.drawable.me_icon_head);
                }
                Log.e("uploadUserHeadImage", "upload user head image failed : " + errorMessage);
                ToastUtils.show(context,"更新头像失败，请稍后再试");
                progressDialog.dismiss();
                deleteFile(filePaths);
            }
        });
    }

    /**
     * Removes the file, then tries its parent directory. File.delete removes a directory only when
     * it is empty, so a folder still holding other files stays.
     */
    private void deleteFile(String filePath) {
        File f = new File(filePath);
        if(f.exists()){
            f.delete();
            if(f.getParentFile().exists()){
                f.getParentFile().delete();
            }
        }
    }

    /**
     * Delivered on the main thread because it writes to etPhone. Type 15 sets the new phone, shows
     * it masked as in initViewsAndEvents, caches the account and posts it as a sticky event; other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedBindPhoneEvent(MemberEvent.PhoneBindEvent event) {
        switch (event.type) {
            case 15:
                account.getMember().setPhone(event.phone);
                String userPhone = account.getMember().getPhone();
                String hidePhone = userPhone;
                if (!TextUtils.isEmpty(userPhone)) {
                    hidePhone = userPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                }
                etPhone.setText(hidePhone);
                cache.put("login_siteID_" + ReaderApplication.siteId, new com.google.gson.Gson().toJson(account));
                EventBus.getDefault().postSticky(new MemberEvent.LoginInfoEvent(account));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

}
