/*
 * Lets a user send a news tip, or a follow-up such as a supplement, an on-scene account, an
 * opinion or an answer, with text fields and attached photos, a video or an audio recording.
 * readArguments reads column, type and rootId from the extras. initViews restores a draft from
 * CacheManager and shapes the form by type, and initData fills in the account details and the
 * location. Picked media come back through onActivityResult into albumList, which the grid adapter
 * shows; in picture mode the list ends with an add tile (AlbumBean type 4) while it holds fewer
 * than nine items. submitReport validates the input, builds name/value form fields and starts
 * UploadTask, which is given albumList and progressHandler. handleExit and the submitting flag
 * decide whether leaving the screen saves or clears the draft.
 */
package com.galvovex.product.reportergang.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.http.HttpHelper;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.bean.AlbumBean;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.newsdetail.LinkWebViewActivity;
import com.galvovex.product.reportergang.ui.adapter.AlbumGridAdapter;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.util.multiplechoicealbun.AlbumActivity;
import com.galvovex.product.util.multiplechoicealbun.ImageDelActivity;
import com.galvovex.product.util.multiplechoicealbun.util.BitmapLoader;
import com.galvovex.product.common.FileUtil;
import com.galvovex.product.util.UriPathUtils;
import com.galvovex.product.widget.TypefaceTextView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity for submitting a news tip with optional photos, video or audio.
 *
 */
public class ReporterHelpSubmitActivity extends BaseActivity {

    /**
     * Comes from the extras and is replaced by an empty Column when absent, so getTitleText and
     * the style checks in initData and submitReport always have an object to call.
     */
    Column column;
    @Bind(R.id.interaction_submit_gridview)
    GridView vGridView;
    @Bind(R.id.interaction_submit_uploadinfo)
    TypefaceTextView uploadInfoView;
    @Bind(R.id.btn_submit_baoliao)
    Button submitBtn;
    @Bind(R.id.interaction_submit_title)
    TextView title_text;
    @Bind(R.id.interaction_submit_content)
    TextView content_text;
    @Bind(R.id.interaction_submit_phone)
    TextView phone_text;
    @Bind(R.id.interaction_submit_location)
    TextView location_text;
    @Bind(R.id.interaction_submit_username)
    TextView username_text;
    @Bind(R.id.baoliao_checkbox)
    CheckBox checkbox;
    @Bind(R.id.baoliao_help_image)
    ImageView helpImageView;
    @Bind(R.id.baoliao_agreement)
    TextView agreementTV;

    @Bind(R.id.username_ll)
    View userNameLayout;
    @Bind(R.id.phone_ll)
    View phoneLayout;
    @Bind(R.id.tv_home_title)
    TextView title;
    @Bind(R.id.interaction_submit_split)
    View split;
    @Bind(R.id.reporter_topic_right_subimt)
    ImageView topRightSubmit;

    @Bind(R.id.clear_phone)
    View clear_phone;

    @Bind(R.id.askgov_layout)
    ViewGroup parentView;
    @Bind(R.id.divide)
    View divide;

    /**
     * Grid contents: photos are type 2, videos type 1, and the add tile is type 4. Edits are made
     * in place (clear, add, remove) and followed by notifyDataSetChanged rather than building a
     * new adapter. The same instance is handed to the upload.
     */
    public ArrayList<AlbumBean> albumList = new ArrayList<>();
    private BaseAdapter adapter;

    private PopupWindow popupWindow;
    /**
     * Kind of media attached: "picture", "video" or "audio", set in onActivityResult and null
     * until something is attached. It decides which picker buttons show, which path goes to
     * ImageDelActivity and what the upload is told.
     */
    private String mediaType;
    /**
     * File Uri given to the camera as its output, then read back in onActivityResult for request
     * codes 100 and 700.
     */
    private Uri imageUri;

    /**
     * Created in initViews on the UI thread; both the upload and the leave dialog refer to it.
     */
    private ReporterHelpSubmitActivity.ProgressHandler progressHandler;

    private CacheManager cache;

    /**
     * Form variant from the extras. 0 is a new tip with title, name, phone and agreement; 1 to 4
     * hide those and need only content. 4 also moves submit to the toolbar icon and skips the
     * success screen. Any other value is laid out and validated like 0 except for the help image.
     */
    private int type;
    /**
     * Sent as rootID in the form; it is 0 when the extras carry no value, as with start().
     */
    private int rootId = 0;
    private String location;
    private String titleInput;
    private String contentInput;
    private String phoneInput;
    private String usernameInput;
    private String deviceId;
    /**
     * While true, onBackPressed refuses to leave. It is set during an upload and also while the
     * leave dialog is open, and reset by the dialog's cancel button and by onPostExecute.
     */
    private boolean submitting = false;
    /**
     * One dialog reused by showProgress and nulled when dismissed, so the next upload builds a new
     * one.
     */
    private MaterialDialog progressDialog;

    /**
     * Draft values restored in initViews. handleExit compares the current title, content and name
     * against these to decide whether to offer saving. The phone is not compared.
     */
    private String originalTitle = "";
    private String originalContent = "";
    private String originalUsername = "";
    private String cachedPhone;

    /**
     * Filled from the signed-in member in initData; without an account or member they stay null
     * and are put into the form that way.
     */
    private String userId;
    private String nickname;
    private String headUrl;

    private Account account;

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {return column.getColumnName();
    }

    /**
     * Sets up the views, restores the saved draft and binds the listeners.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void initViews() {
        // cache has to be set before the draft restore below and before showHelpImage, which reads
        // it for type 0.
        cache = CacheManager.getInstance(ReaderApplication.instace);
        account = getAccount();

        // Profile values are written first, so a non-blank draft applied afterwards overrides
        // them.
        if (account != null && account.getMember() != null) {

            String usernameFromPro = account.getMember().getNickname();
            if (!StringUtils2.isEmpty(usernameFromPro)) {
                username_text.setText(usernameFromPro);
            }

            String phoneFromPro = account.getMember().getPhone();
            if (!StringUtils2.isEmpty(phoneFromPro)) {
                // Keeps the first three characters and replaces the rest with eight asterisks; an
                // 11-digit number shows three digits followed by the mask. submitReport sees the
                // asterisk and sends the account's real phone instead.
                phoneFromPro = phoneFromPro.substring(0, 3) + "********";//以"*"代替后8位数字
                phone_text.setText(phoneFromPro);
            }

        }


        if (cache != null) {
            // Only non-blank draft entries are restored and remembered as originals. Blank ones
            // leave the originals as empty strings, and handleExit compares against those.
            if (!StringUtils.isBlank(cache.getString("titleStr"))) {
                originalTitle = cache.getString("titleStr");
                title_text.setText(cache.getString("titleStr"));
            }
            if (!StringUtils.isBlank(cache.getString("contentStr"))) {
                content_text.setText(cache.getString("contentStr"));
                originalContent = cache.getString("contentStr");
            }
            if (!StringUtils.isBlank(cache.getString("usernameStr"))) {
                username_text.setText(cache.getString("usernameStr"));
                originalUsername = cache.getString("usernameStr");
            }
            if (!StringUtils.isBlank(cache.getString("phoneStr"))) {
                phone_text.setText(cache.getString("phoneStr"));
                cachedPhone = cache.getString("phoneStr");
            }
        }

        progressHandler = new ReporterHelpSubmitActivity.ProgressHandler(this);

        // With the empty starting list this adds the add tile as the grid's only cell, so the
        // first tap opens the picker.
        if (albumList.size() < 9) {
            AlbumBean bean = new AlbumBean(4);
            bean.setType(4);
            albumList.add(bean);
        }
        // Later code changes albumList in place and calls notifyDataSetChanged instead of creating
        // another adapter.
        adapter = new AlbumGridAdapter(context, albumList);
        adapter.notifyDataSetChanged();
        vGridView.setAdapter(adapter);

        // These are the defaults for types 0 to 3: the bottom submit button is shown and the
        // toolbar icon hidden. Type 4 swaps them below.
        submitBtn.setVisibility(View.VISIBLE);
        topRightSubmit.setVisibility(View.GONE);
        split.setVisibility(View.VISIBLE);


        // Type 0 keeps every field and may overlay the first-launch help image. Types 1 to 4 hide
        // title, name, phone, agreement and divider, pre-check the hidden checkbox, and set a
        // content hint matching the variant.
        if (type == 0) {
            title.setText("我要爆料");
            showHelpImage();
        } else if (type == 1) {
            title.setText("补充爆料");
            title_text.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            content_text.setHint("在这里说说你要补充什么爆料内容吧");
            content_text.setSelected(true);
            checkbox.setChecked(true);
            checkbox.setVisibility(View.GONE);
            agreementTV.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
        }
        else if (type == 2) {
            title.setText("现场情况");
            title_text.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            content_text.setHint("在这里描述现场情况");
            content_text.setSelected(true);
            checkbox.setChecked(true);
            checkbox.setVisibility(View.GONE);
            agreementTV.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
        }
        else if (type == 3) {
            title.setText("发表意见");
            title_text.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            content_text.setHint("在这里说说您针对这件事的看法");
            content_text.setSelected(true);
            checkbox.setChecked(true);
            checkbox.setVisibility(View.GONE);
            agreementTV.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
        }
        else if(type==4){
            title.setText("我来回答");
            title_text.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            content_text.setHint("在这里说说...");
            content_text.setSelected(true);
            checkbox.setChecked(true);
            checkbox.setVisibility(View.GONE);
            agreementTV.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
            topRightSubmit.setVisibility(View.VISIBLE);
            // The hint for type 4 says up to nine pictures or a video of at most 30 MB may be
            // uploaded.
            uploadInfoView.setHint("支持上传图片（最多9张）、视频，视频大小不允许超过30M");
            split.setVisibility(View.GONE);

        }

        // Listeners are attached last, after every view they use has been configured.
        bindListeners();
    }

    /**
     * Loads and applies column settings as needed in current Activity.
     */
    @Override
    protected void initData() {
        getIntent().getExtras().getString("path");

        // account is assigned in initViews; when it or its member is null, userId, nickname and
        // headUrl stay null.
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserid();
            nickname = account.getMember().getNickname();
            headUrl = account.getMember().getHead();
        }
        // Uses the app initializer's address when there is one. A blank address leaves the field
        // as it was; a missing initializer shows a "location unavailable" text.
        if (app.appInitializer!=null) {
            location = app.appInitializer.getAddress();
            if (!StringUtils.isBlank(location)) {
                location_text.setText(location);
            }
        } else{
            location_text.setText("获取不到位置");
        }
        // Style 5001 hides title, location and phone. In submitReport, styles 5001 and 5002 also
        // choose which app token is sent as groupId.
        if(column.getColumnStyleIndex()==5001){
            title_text.setVisibility(View.GONE);
            location_text.setVisibility(View.GONE);
            phone_text.setVisibility(View.GONE);
            content_text.setHint("亲，发个消息吧…");
        }


    }

    /**
     * Fetches the resource ID of the layout XML for this Activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_submit;
    }

    /**
     * Reads arguments that were passed into the activity as extras in
     * the persisted Bundle.
     */
    @Override
    protected void readArguments(Bundle args) {
        // getInt yields 0 for a missing key, so a launch without extras gets type 0 and rootId 0.
        column = (Column) args.getSerializable("column");
        type = args.getInt("type");
        rootId = args.getInt("rootID");
        if (column == null) {
            column = new Column();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request codes: 100 is a camera photo, 200 is the album picker (pictures or video), 300
        // is a tile deleted, 700 is a camera video and 600 is the audio recorder. A non-OK result
        // skips to the final refresh and leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            Log.e("Baoliao","BBB-requestCode:"+requestCode);
            switch (requestCode) {
                case 100:
                    mediaType = "picture";
                    String cameraImagePath = "";
                    String cameraImagePathLong = "";
                    // The photo is attached only when external storage is mounted; otherwise the
                    // method returns before the final notifyDataSetChanged.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Log.e("AAA", "AAA-camera-time-" + 0 + ":" + System.currentTimeMillis());
                        // The camera output at imageUri is loaded through BitmapLoader and saved
                        // again under a millisecond timestamp name. The returned path serves as
                        // both the file path and the thumbnail path.
                        cameraImagePathLong = FileUtil.saveBitmap(
                                BitmapLoader.load(ReporterHelpSubmitActivity.this, imageUri, 400, 400), System.currentTimeMillis() + ".jpg");
                        Log.e("AAA", "AAA-camera-time-" + 1 + ":" + System.currentTimeMillis());
                        cameraImagePath = cameraImagePathLong;
                        Log.e("AAA", "AAA-camera-cameraImagePath:" + cameraImagePath);
                        Log.e("AAA", "AAA-camera-mDataList-" + 0 + ":" + albumList.size());
                        // Takes the trailing add tile off before the photo is appended: whenever a
                        // type 4 item is met, the last element is removed, which is the tile when
                        // it sits at the end.
                        for (int i = 0; i < albumList.size(); i++) {
                            if (albumList.get(i).getType() == 4) {
                                albumList.remove(albumList.size() - 1);
                            }
                        }
                        Log.e("AAA", "AAA-camera-mDataList-" + 1 + ":" + albumList.size());
                        AlbumBean bean = new AlbumBean(2);
                        bean.setFileName("CameraName.jpg");
                        bean.setFilePath(cameraImagePath);
                        bean.setThumbnailPath(cameraImagePathLong);
                        albumList.add(bean);
                        // The tile comes back only while fewer than nine entries are present. With
                        // eight photos the tile is added, making nine cells; a ninth photo leaves
                        // no tile.
                        if (albumList.size() < 9) {
                            AlbumBean beanAdd = new AlbumBean(4);
                            albumList.add(beanAdd);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    return;
                case 200:
                    // The album returns mediaType and the chosen paths in dataList. For video it
                    // also returns videoThumbnails, matched to dataList by index.
                    Bundle bundle = intent.getExtras();
                    mediaType = bundle.getString("mediaType");
                    Log.e("AAA", "AAA-album-poro:" + mediaType);
                    if ("picture".equals(mediaType)) {
                        ArrayList<String> inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");

                        Log.e("AAA", "AAAA---baoliao--inComingDataList:" + inComingDataList.size());
                        if (inComingDataList != null) {
                            // Replaces albumList wholesale with the returned paths; the album was
                            // started with the current paths, so earlier picks arrive in this
                            // list.
                            albumList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                AlbumBean bean = new AlbumBean(2);
                                File file = new File(path);
                                String fileName = file.getName();
                                bean.setFileName(fileName);
                                bean.setFilePath(path);
                                bean.setThumbnailPath(path);
                                albumList.add(bean);
                            }
                            if (albumList.size() < 9) {
                                AlbumBean beanAdd = new AlbumBean(4);
                                albumList.add(beanAdd);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else if ("video".equals(mediaType)) {
                        ArrayList<String> videos = (ArrayList) bundle.getSerializable("videoThumbnails");
                        ArrayList<String> inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            // Video mode rebuilds the list without an add tile. Tapping the video
                            // then opens ImageDelActivity, and the tile only returns when that
                            // removal comes back as 300.
                            albumList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                AlbumBean bean = new AlbumBean(1);
                                File file = new File(path);
                                String fileName = file.getName();
                                bean.setFileName(fileName);
                                bean.setFilePath(path);
                                bean.setThumbnailPath(videos.get(i));
                                albumList.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    } else if ("video".equals(mediaType)) {
                        ArrayList<String> videos = (ArrayList) bundle.getSerializable("videoThumbnails");
                        ArrayList<String> inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            albumList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                AlbumBean bean = new AlbumBean(1);
                                bean.setFilePath(path);
                                bean.setThumbnailPath(videos.get(i));
                                File file = new File(path);
                                String fileName = file.getName();
                                bean.setFileName(fileName);
                                albumList.add(bean);
                            }
                            adapter.notifyDataSetChanged();

                        }
                    }

                    adapter.notifyDataSetChanged();
                    break;
                case 700:
                    mediaType = "video";

                    String cameraImagePathLong2 = "";
                    // Same storage condition as the photo case. A camera video replaces the whole
                    // list with one type 1 item: the frame at imageUri is saved as its thumbnail,
                    // and its file path is resolved from imageUri through UriPathUtils.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        cameraImagePathLong = FileUtil.saveBitmap(
                                BitmapLoader.load(getContentResolver(), imageUri), System.currentTimeMillis() + ".jpg");
                        Log.e("AAA", "AAA-camera-time-" + 0 + ":" + System.currentTimeMillis());
                        cameraImagePathLong2 = cameraImagePathLong;
                        Log.e("AAA", "AAA-camera-time-" + 1 + ":" + System.currentTimeMillis());
                        Log.e("AAA", "AAA-camera-mDataList-" + 1 + ":" + albumList.size());
                        AlbumBean bean = new AlbumBean(1);
                        String path = UriPathUtils.getPath(context, imageUri);
                        bean.setFileName("CameraName.jpg");
                        bean.setFilePath(path);
                        bean.setThumbnailPath(cameraImagePathLong2);
                        albumList.clear();
                        albumList.add(bean);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    return;

                case 300:
                    // ImageDelActivity returns the tile to take off; the add tile comes back
                    // when the list no longer ends with one.
                    albumList.remove(intent.getIntExtra("position", -1));
                    if (albumList.isEmpty() || albumList.get(albumList.size() - 1).getType() != 4) {
                        albumList.add(new AlbumBean(4));
                    }
                    break;
                case 600:
                    mediaType = "audio";
                    // The recorder sends back ready-made AlbumBean items, which replace the list
                    // with no add tile.
                    List<AlbumBean> AddList2 = (List) intent.getExtras().getSerializable("dataList");
                    albumList.clear();
                    albumList.addAll(AddList2);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }

        // Runs for every result, including cancelled ones and code 300, which does not notify on
        // its own.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only logs; nothing from the form or albumList is put into outState.
        Log.d("SeeLiveSubmitActivity", "onSaveInstanceState");
    }

    @Override
    public void onBackPressed() {
        // During an upload, or while the leave dialog is open, back only shows a "submitting"
        // toast.
        if (!submitting) {
            handleExit();
        } else {
            Toast.makeText(context, "正在提交", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar home button goes straight to handleExit, without the submitting check that
        // onBackPressed makes.
        if (item.getItemId() == android.R.id.home) {
            handleExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitReport() {
        // Trimmed values are stored in fields so that validateInput and the form below read the
        // same strings.
        hideKeyboard(vGridView);
        titleInput = title_text.getText().toString().trim();
        contentInput = content_text.getText().toString().trim();
        phoneInput = phone_text.getText().toString().trim();
        // Masked text comes from the profile prefill or a draft saved from it, so the real number
        // is taken from the account instead of the field; signed out there is none to send.
        if (phoneInput.contains("*")){//直接拿从个人信息取过来的手机号，不再手动输入
            phoneInput= account != null && account.getMember() != null ? account.getMember().getPhone() : "";
        }
        usernameInput = username_text.getText().toString().trim();
        // The device id is later passed to the upload as its uuid.
        deviceId = DensityUtil.getDeviceId(context);

        // On a failed check nothing is sent and the controls stay clickable; validateInput has
        // already shown the reason.
        if (validateInput()) {
            Log.e("AAA", "AAA-mDataList-size-" + 0 + ":" + albumList.size());
            // Takes add tiles out so that only real media reach the upload.
            for (int i = 0; i < albumList.size(); i++) {
                if (albumList.get(i).getType() == 4) {
                    albumList.remove(i);
                }
            }
            Log.e("AAA", "AAA-mDataList-size-" + 1 + ":" + albumList.size());

            // contactNo and phone carry the same value. userName is the account nickname, while
            // realName is the name typed into the form.
            ArrayList<NameValuePair> formats = new ArrayList<NameValuePair>();
            formats.add(new BasicNameValuePair("siteID", String.valueOf(app.siteId)));
            formats.add(new BasicNameValuePair("type", type + ""));
            formats.add(new BasicNameValuePair("rootID", rootId + ""));
            formats.add(new BasicNameValuePair("topic", titleInput));
            formats.add(new BasicNameValuePair("content", contentInput));
            formats.add(new BasicNameValuePair("contactNo", phoneInput));
            formats.add(new BasicNameValuePair("userID", userId));
            formats.add(new BasicNameValuePair("userName", nickname));
            formats.add(new BasicNameValuePair("realName", usernameInput));
            // groupId stays null for every column style other than 5001 and 5002.
            String groupID = null;
            if (5001 == column.getColumnStyleIndex()) {
                groupID = app.paikeGroupId;
            } else if (5002 == column.getColumnStyleIndex()) {
                groupID = app.baoliaoGroupId;
            }
            formats.add(new BasicNameValuePair("groupId", groupID));
            formats.add(new BasicNameValuePair("phone", phoneInput));

            // Both submit controls stop taking clicks before the task starts, so a second tap
            // cannot start another upload; onPostExecute turns them back on.
            submitting = true;
            submitBtn.setClickable(false);
            topRightSubmit.setClickable(false);
            new UploadTask().execute(formats);
        }
    }

    /**
     * Called only after a successful upload, just before the draft is cleared.
     */
    private void clearInputs() {
        title_text.setText("");
        content_text.setText("");
        username_text.setText("");
        phone_text.setText("");
    }

    /**
     * Written under the same keys initViews reads, with values trimmed as shown in the fields.
     */
    private void saveDraft() {
        // The phone is stored as displayed, asterisks included. That is why a restored draft can
        // show the mask and why submitReport checks for an asterisk.
        cache.put("titleStr", title_text.getText().toString().trim());
        cache.put("contentStr", content_text.getText().toString().trim());
        cache.put("usernameStr", username_text.getText().toString().trim());
        cache.put("phoneStr", phone_text.getText().toString().trim());
    }

    /**
     * Empty strings count as blank in initViews, so nothing is restored after this.
     */
    private void clearDraft() {
        cache.put("titleStr", "");
        cache.put("contentStr", "");
        cache.put("usernameStr", "");
        cache.put("phoneStr", "");
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager;
        // A flag value of 0 hides the keyboard of the window that holds the given view without
        // extra conditions.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Types 1 to 4 finish when no field differs from the draft and otherwise open the leave
     * dialog. Type 0 asks whenever a field differs. "OK" saves the draft and "cancel" clears it;
     * both finish. The dialog cannot be dismissed, and submitting stays true while it is open.
     */
    private void handleExit() {
        if (type == 1 || type == 2 || type==3 || type==4) {
            // With content present, any change in title, content or name opens the dialog;
            // otherwise the screen just finishes.
            if (!StringUtils.isBlank(content_text.getText().toString().trim())) {
                if (!title_text.getText().toString().trim().equals(originalTitle) ||
                        !content_text.getText().toString().trim().equals(originalContent) ||
                        !username_text.getText().toString().trim().equals(originalUsername)) {
                    submitting = true;
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.baoliao_cancel_alert, null);
                    final Dialog alertDialog = new android.app.AlertDialog.Builder(this).create();
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(layout);
                    alertDialog.setCancelable(false);

                    Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
                    Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Queued progress messages are removed before the draft is saved and
                            // the activity finishes.
                            progressHandler.removeMessages(1);
                            albumList = null;
                            saveDraft();
                            finish();
                        }

                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.cancel();
                            submitting = false;
                            clearDraft();
                            finish();
                        }

                    });
                } else {
                    finish();
                }
            } else {
                // Blank content gets the same test written the other way round: unchanged fields
                // finish, and any change opens the dialog.
                if (title_text.getText().toString().trim().equals(originalTitle) &&
                        content_text.getText().toString().trim().equals(originalContent) &&
                        username_text.getText().toString().trim().equals(originalUsername)) {
                    finish();
                } else {
                    submitting = true;
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.baoliao_cancel_alert, null);
                    final Dialog alertDialog = new android.app.AlertDialog.Builder(this).create();
                    alertDialog.show();
                    alertDialog.getWindow().setContentView(layout);
                    alertDialog.setCancelable(false);

                    Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
                    Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            progressHandler.removeMessages(1);
                            albumList = null;
                            saveDraft();
                            finish();
                        }

                    });
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.cancel();
                            submitting = false;
                            clearDraft();
                            finish();
                        }

                    });
                }
            }
        } else {
            // Type 0, and any type value not listed above, comes here.
            if (!title_text.getText().toString().trim().equals(originalTitle) ||
                    !content_text.getText().toString().trim().equals(originalContent) ||
                    !username_text.getText().toString().trim().equals(originalUsername)) {
                submitting = true;
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.baoliao_cancel_alert, null);
                final Dialog alertDialog = new android.app.AlertDialog.Builder(this).create();
                alertDialog.show();
                alertDialog.getWindow().setContentView(layout);
                alertDialog.setCancelable(false);

                Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
                Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
                btn_ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        progressHandler.removeMessages(1);
                        albumList = null;
                        saveDraft();
                        finish();
                    }

                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.cancel();
                        submitting = false;
                        clearDraft();
                        finish();
                    }

                });
            } else {
                finish();
            }
        }
    }

    /**
     * Content is required for every type. Type 0 then checks title, name, name length, phone and
     * the agreement box in that order, and stops at the first failure with a toast.
     */
    private boolean validateInput() {
        boolean validated = true;

        if (StringUtils.isBlank(contentInput)) {
            validated = false;
            Toast.makeText(context, "请输入内容", Toast.LENGTH_LONG).show();
            return validated;
        }
        if (type == 0) {
            if (StringUtils.isBlank(titleInput)) {
                validated = false;
                Toast.makeText(context, "请输入标题", Toast.LENGTH_LONG).show();
                return validated;
            } else if (StringUtils.isBlank(usernameInput)) {
                validated = false;
                Toast.makeText(context, "请输入联系人姓名", Toast.LENGTH_LONG).show();
                return validated;
            } else if (usernameInput.length() > 13) {
                validated = false;
                Toast.makeText(ReporterHelpSubmitActivity.this.getApplicationContext(), "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
                return validated;
            } else if (StringUtils.isBlank(phoneInput)) {
                validated = false;
                Toast.makeText(context, "请输入联系电话", Toast.LENGTH_LONG).show();
                return validated;
            } else if (!checkbox.isChecked()) {
                validated = false;
                Toast.makeText(context, "请同意爆料条款", Toast.LENGTH_LONG).show();
                return validated;
            }

        }

        return validated;
    }

    private void bindListeners() {

        // Let a scrollable text field scroll its own content instead of the parent view
        title_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Disallowing intercept lets a scrollable field move its own text. On ACTION_UP
                // the parent may intercept again, and returning false leaves normal text handling
                // running.
                if (view.getId() == R.id.interaction_submit_title) {
                    if (canScrollText(title_text)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);

                        if ((event.getAction() == MotionEvent.ACTION_UP)) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        content_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.interaction_submit_content) {
                    if (canScrollText(content_text)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);

                        if ((event.getAction() == MotionEvent.ACTION_UP)) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        vGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                hideKeyboard(vGridView);
                // The picker opens only from the add tile at the end of the list and not at index
                // 9. Any other cell opens ImageDelActivity with its position, and the result
                // returns as request 300.
                if (albumList.get(position).getType() == 4 &&
                        position == albumList.size() - 1 && albumList.size() - 1 != 9) {
                    showImagePicker(parentView);
                }
                else {
                    Intent intent = new Intent(context, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Log.e("AAA", "AAA----deleteiamgepath:" + albumList.get(position));
                    // Pictures pass their file path and videos their thumbnail path; other media
                    // types pass no path.
                    if ("picture".equals(mediaType)) {
                        intent.putExtra("path", albumList.get(position).getFilePath());
                    } else if ("video".equals(mediaType)) {
                        intent.putExtra("path", albumList.get(position).getThumbnailPath());
                    }
                    startActivityForResult(intent, 300);
                }
            }
        });

        agreementTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("isHasShare", "false");//判断是否分享按钮
                bundle.putBoolean("isShowShare", false);
                bundle.putBoolean("isShowTop", true);
                bundle.putString("title", "爆料条款");
                // The agreement page's address is read from a field on the application object.
                bundle.putString("URL", app.weiboSecret);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        // Both controls start clickable; submitReport turns them off while an upload is running.
        submitBtn.setClickable(true);
        topRightSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        topRightSubmit.setClickable(true);

        clear_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the masked profile number so the user can type one; text without an
                // asterisk is sent as typed.
                phone_text.setText("");
            }
        });
    }

    private boolean canScrollText(TextView textView) {
        // -1 checks whether the view can scroll up and 1 whether it can scroll down, so either
        // direction counts.
        return textView.canScrollVertically(-1) || textView.canScrollVertically(1);
    }

    /**
     * Kept as fields so the popup's dismiss listener can restore the alpha that showImagePicker
     * lowered.
     */
    private Window window;
    private WindowManager.LayoutParams windowParams;

    private void showImagePicker(ViewGroup parentView) {
        View contentView = View.inflate(context, R.layout.see_select_images_popupwindow, null);
        // Built non-focusable but outside-touchable with a background drawable, so a touch outside
        // dismisses it.
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

        LinearLayout layoutView = (LinearLayout) contentView.findViewById(R.id.see_select_images_popupwindow_ll);
        window = getWindow();
        windowParams = window.getAttributes();
        // Dims the activity window to 0.7 alpha; the dismiss listener sets it back to 1.0.
        windowParams.alpha = 0.7f;
        window.setAttributes(windowParams);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1.0f;
                window.setAttributes(windowParams);
            }
        });

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.transparent_background));
        popupWindow.setBackgroundDrawable(dw);

        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        //"Camera"
        Button photo = (Button) contentView.findViewById(R.id.see_select_images_popupwindow_btn_1);
        photo.setText("拍照");
        photo.setVisibility(View.VISIBLE);
        //"Image"
        Button image = (Button) contentView.findViewById(R.id.see_select_images_popupwindow_btn_2);
        image.setText("图片");
        image.setVisibility(View.VISIBLE);
        //"Video"
        Button video = (Button) contentView.findViewById(R.id.see_select_images_popupwindow_btn_3);
        video.setText("视频");
        video.setVisibility(View.VISIBLE);
        //"Recorder"
        Button recorder = (Button) contentView.findViewById(R.id.see_select_images_popupwindow_btn_4);
        recorder.setText("现场录音");
        recorder.setVisibility(View.VISIBLE);
        // The shared layout's download and apply buttons are hidden on this screen.
        Button download = (Button) contentView.findViewById(R.id.see_select_images_popupwindow_btn_6);
        download.setVisibility(View.GONE);
        Button apply = (Button) contentView.findViewById(R.id.see_select_images_popupwindow_btn_5);
        apply.setVisibility(View.GONE);

        // Once pictures are chosen, only more pictures can be added
        if (mediaType != null && !mediaType.equals("")){
            if ("picture".equals(mediaType)) {
                // A size above 1 means at least one picture beside the add tile, as in [photo,
                // tile]. Video and recording are then hidden, so only more pictures can be added.
                if (albumList.size() > 1){
                    video.setVisibility(View.GONE);
                    download.setVisibility(View.GONE);
                    if (recorder.getVisibility() != View.GONE){
                        recorder.setVisibility(View.GONE);
                    }

                }
            }
        }

        // The answer form (type 4) does not offer audio recording.
        if (type == 4){
            recorder.setVisibility(View.GONE);
        }


        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to a fixed temp.jpg under external storage. A missing folder
                // is created first, and an existing file is deleted.
                File file = new File(Environment.getExternalStorageDirectory() + "/newsapp/images/temp.jpg");
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                } else if (file.exists()) {
                    file.delete();
                }
                imageUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Request 100 reads the picture back from imageUri in onActivityResult.
                startActivityForResult(intent, 100);
                popupWindow.dismiss();
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReporterHelpSubmitActivity.this, AlbumActivity.class);

                Bundle bundle = new Bundle();//用于和下一层界面的交流
                // The current non-tile paths are passed so the album can show what is already
                // selected.
                bundle.putStringArrayList("dataList", extractFilePaths(albumList));
                bundle.putString("activityType","InteractionSubmitActivity");
                bundle.putString("whoCalled", "picture");
                intent.putExtras(bundle);

                startActivityForResult(intent, 200);
                popupWindow.dismiss();
            }
        });
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The album opens only while albumList has at least one entry, such as the add
                // tile.
                if(albumList.size()>0){
                    Intent intent = new Intent(ReporterHelpSubmitActivity.this, AlbumActivity.class);
                    Bundle bundle = new Bundle();//用于和下一层界面的交流
                    bundle.putString("activityType","InteractionSubmitActivity");
                    bundle.putString("whoCalled", "video");
                    intent.putExtras(bundle);

                    startActivityForResult(intent, 200);
                    popupWindow.dismiss();
                }
            }
        });

        recorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording comes back as request 600, with AlbumBean items in dataList.
                Intent intent = new Intent(ReporterHelpSubmitActivity.this, AudioRecoderActivity.class);
                startActivityForResult(intent, 600);
                popupWindow.dismiss();
            }
        });


    }

    /**
     * Skips add tiles: [photo A, photo B, tile] gives the two photo paths.
     */
    private ArrayList<String> extractFilePaths(ArrayList<AlbumBean> beans) {
        ArrayList<String> result = new ArrayList<>();
        for (AlbumBean bean : beans) {
            if (bean.getType() != 4) {
                result.add(bean.getFilePath());
            }
        }
        return result;
    }




    /**
     * Created in initViews on the UI thread, so its messages are handled there. Message what 1
     * with uploadProgress 42 sets the dialog text to the submitting label with 42%.
     */
    class ProgressHandler extends Handler {
        WeakReference<ReporterHelpSubmitActivity> activityRef;

        ProgressHandler(ReporterHelpSubmitActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int progress = msg.getData().getInt("uploadProgress");
                    showProgress("提交中  " + progress + "%");
                    Log.e("AAA", "AAA-progress:" + progress);
                    break;
            }
        }
    }

    // Uploads the form fields and the attached media in the background
    private class UploadTask extends AsyncTask<ArrayList<NameValuePair>, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            // Shows the dialog at 0% on the UI thread before the background upload starts.
            showProgress("提交中  0%");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(ArrayList<NameValuePair>... params) {

            // Reads activity state on the worker thread. cameraFiles is the albumList instance
            // itself, so any change to albumList during the upload affects the same list.
            String mediaTypeTemp = mediaType;
            ReporterHelpSubmitActivity.ProgressHandler progressHandlerTemp = progressHandler;
            String fileServer = app.homeUrl;
            String fileBackupServer = app.homeUrl;
            final ArrayList<NameValuePair> formatList = params[0];
            ArrayList<AlbumBean> cameraFiles = albumList;
            String uuid = deviceId;
            // Both server arguments are app.homeUrl. The upload is given progressHandler and the
            // device id as its uuid, and its Boolean result goes to onPostExecute.
            Boolean result = HttpHelper.upload(mediaTypeTemp, progressHandlerTemp, fileServer, fileBackupServer, formatList, cameraFiles, uuid, app.siteId + "", "reporterTipoff",userId);
            return result;
        }

        /**
         * On success it records the task, clears the fields and the draft, opens the success screen (except for
         * type 4) and finishes. On either outcome the flags and controls are reset so a failed
         * upload can be retried.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The dialog is dismissed first, whether the upload succeeded or failed.
            dismissProgress();

            if (result) {
                submitting = false;
                app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.QA);
                Toast.makeText(context, R.string.feedback_submit_success, Toast.LENGTH_LONG).show();

                clearInputs();
                clearDraft();
                if (type != 4) {
                    ReporterHelpSubmitSuccessActivity.start(ReporterHelpSubmitActivity.this);
                }
                finish();

            } else {
                Toast.makeText(context, "提交失败", Toast.LENGTH_LONG).show();
            }
            submitting = false;
            submitBtn.setClickable(true);
            topRightSubmit.setClickable(true);
            content_text.setEnabled(true);
            vGridView.setEnabled(true);
            phone_text.setEnabled(true);
            submitBtn.setText("提交");
        }
    }


    private void showProgress(String msg) {
        // The first call builds an indeterminate, non-cancelable dialog; later calls only change
        // its text, so progress updates reuse it.
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(this)
                    .content(msg)
                    .cancelable(false)
                    .progress(true, 0)
                    .show();
        } else {
            progressDialog.setContent(msg);
        }
    }

    private void dismissProgress() {
        // The reference is cleared only when the dialog was showing; otherwise showProgress keeps
        // using the same one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the picker popup is up, the activity's views receive no touches, because false is
        // returned without calling super.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
        // When the activity is destroyed without finishing, handleExit runs to decide about the
        // draft.
        if (!isFinishing()) {
            handleExit();
        }
    }

    public static void start(Context context) {
        // Opens the default tip form with type 0, rootID 0 and no column extra, so readArguments
        // creates an empty Column.
        startWithType(context, 0,0);
    }

    /**
     * The intent carries no new-task flag, so the caller's context has to be able to start an
     * activity directly.
     */
    public static void startWithType(Context context, int type,int rootID) {
        Intent intent = new Intent();
        intent.setClass(context, ReporterHelpSubmitActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("rootID", rootID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void showHelpImage() {
        // The flag is stored per site. The intro shows only when the flag is true and the app is
        // on its first launch, and nothing shows when no flag is stored. Tapping the image hides
        // it and stores false so it does not appear again.
        Object objectImages = cache.getAsObject("baoliaoImages_siteID_" + app.siteId);
        if (objectImages != null) {
            boolean isShowHelp = (Boolean) objectImages;
            if (app.isFirstLaunch && isShowHelp) {
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                helpImageView.setVisibility(View.VISIBLE);
                helpImageView.setImageResource(R.drawable.intro_baoliao);
                helpImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpImageView.setVisibility(View.GONE);
                        cache.put("baoliaoImages_siteID_" + app.siteId, false);
                    }
                });
            }
        }
    }
}
