/*
 * Screen for writing a comment, a reply or an event follow-up, with up to nine pictures. initData
 * reads the comment type from the intent, and that type sets the title, the hint, the endpoint and
 * which id is sent. Tapping the right icon validates the text and the user's state. With no
 * pictures it posts the form at once. With pictures it uploads them first, and handler case 20
 * posts once every upload has returned. The handler also rebuilds the picture grid, shows the
 * location and reports the post result, which closes the screen on success.
 */
package com.dralelix.android.ycpai.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.UploadPicAdapter;
import com.dralelix.android.ycpai.model.UploadImage;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.InputUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.TakePhotoUtil;
import com.dralelix.android.ycpai.utils.net.CommonNetUtil;
import com.dralelix.android.ycpai.utils.net.UploadNetUtil;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCommentWithPictureActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Static, set from the launch intent in initData; onClick and the handler branch on it to
	 * choose the parameter names.
	 */
	public static  String commentType;
	/**
	 * The four values a caller may pass under commentTypeKey.
	 */
	public static final String helpCommentType = "AddHelpComment";
	public static final String eventCommentType = "AddEventComment";
	public static final String eventInteractionType = "AddEventInteraction";
	public static final String huoDongPaiCommentType = "AddHuoDongPaiComment";
	/**
	 * Intent extra key under which callers pass one of the four type strings.
	 */
	public static String commentTypeKey = "addCommentType";

	@Bind(R.id.iv_left)
	ImageView leftIconView;
	@Bind(R.id.tv_left)
	TextView leftTextView;
	@Bind(R.id.pb_left)
	ProgressBar leftProgressBar;
	@Bind(R.id.tv_main_title)
	TextView titleView;
	@Bind(R.id.iv_right)
	ImageView rightIconView;
	@Bind(R.id.rl_add_comment_withpicture_top)
	RelativeLayout topLayout;
	@Bind(R.id.tv_add_comment_withpicture_address)
	TextView addressView;
	@Bind(R.id.et_add_comment_withpicture)
	EditText editText;
	// 字数，图片数限制
	static int maxTextLength = 500;
	/**
	 * The grid's add cell refuses new picks once this many pictures are chosen, and the picker is
	 * given the same cap.
	 */
	static int maxPicCount = 9;
	@Bind(R.id.tv_add_comment_withpicture_inputcounter)
	TextView inputCounterView;
	// 图片
	@Bind(R.id.gv_add_comment_withpicture)
	NoScrollGridView picGridView;
	UploadPicAdapter uploadPicAdapter;
	/**
	 * Array copy of picPathList for the adapter. Both are rebuilt together, so the trailing add
	 * cell always sits at index picPaths.length.
	 */
	String[] picPaths = {};
	List<String> picPathList = new ArrayList<>();
	/**
	 * Each successful picture upload adds one entry through handler case 20. When its size equals
	 * picPathList's, all uploads are in.
	 */
	List<UploadImage> uploadImages = new ArrayList<UploadImage>();
	private TakePhotoUtil takePhotoUtil2;
	/**
	 * Comma-joined picture ids and priorities in upload-arrival order; both are emptied before
	 * each upload round.
	 */
	StringBuffer picIdBuilder = new StringBuffer();
	StringBuffer priorityBuilder = new StringBuffer();
	/**
	 * Form shared by the direct post and the post made after uploads.
	 */
	Map<String, String> params = new HashMap<>();

	/**
	 * Created non-cancelable on submit; dismissed on upload failure or on the post result.
	 */
	LoadingDialog loadingDialog;
	private String userId;
	String commentText, address;
	int helpId;
	int activityId;  // 活动派id
	String parentCommentId;
	int eventId;   // 动态id
	/**
	 * Chosen in initData from the comment type; the help and interaction paths embed their id.
	 */
	String commitUrl;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_comment_withpicture;
	}

	@Override
	public void initView(View view) {
		setImmerseLayout(topLayout);
		leftIconView.setImageResource(R.mipmap.btn_back_white);
		rightIconView.setImageResource(R.drawable.add_help_done_selector);
		// The address row stays hidden; handler cases 3–6 set its text but do not show it.
		addressView.setVisibility(View.GONE);
	}

	@Override
	public void initData(Context context, Bundle savedInstanceState) {
		// Ids default to 0 when their extra is missing. For example, helpCommentType with helpId
		// 12 posts to /v030001/helps/12/comments/add.
		commentType = getIntent().getStringExtra(commentTypeKey);
		if (commentType.equals(helpCommentType)) {
			helpId = getIntent().getIntExtra("helpId", 0);
			titleView.setText("我来说两句");
			editText.setHint("请填写评论内容，点击下方「+」号上传图片。");
			commitUrl = "/v030001/helps/" + helpId + "/comments/add";
		} else if (commentType.equals(eventCommentType)) {
			eventId = getIntent().getIntExtra("eventId", 0);
			titleView.setText("我来说两句");
			commitUrl = "/v010200/event/comment/add.do";
		} else if (commentType.equals(eventInteractionType)){
			eventId = getIntent().getIntExtra("eventId",0);
			titleView.setText("我要补充");
			editText.setHint("请填写跟进补充内容，点击下方「+」号上传图片。");
			commitUrl = "/v030001/events/" + eventId + "/interactions/add";
		} else if (commentType.equals(huoDongPaiCommentType)) {
			activityId = getIntent().getIntExtra("activityId", 0);
			titleView.setText("我来说两句");
			commitUrl = "/v020000/activity/comment/add.do";
		}
		// A non-empty parent nickname marks this as a reply, and the hint becomes "回复<name>:" in
		// place of the type's own hint.
		parentCommentId = getIntent().getStringExtra("parentCommentId");
		String parentUserNickName = getIntent().getStringExtra("parentUserNickName");
		if (CommonUtil.isNotEmpty(parentUserNickName)) {
			editText.setHint("回复" + parentUserNickName + ":");
		}

		// Keeps the counter current and trims input beyond maxTextLength.
		editText.addTextChangedListener(textWatcher);

		takePhotoUtil2 = new TakePhotoUtil(getActivity2(), "Yangchengpai");
		// The adapter receives the handler; cases 1 and 2 replace the adapter whenever the picture
		// list changes.
		uploadPicAdapter = new UploadPicAdapter(getActivity2(),
				picPaths, handler);
		picGridView.setAdapter(uploadPicAdapter);
		picGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The position equal to the picture count is the add cell. With 3 pictures,
				// positions 0–2 open the browser and 3 opens the photo menu. With 9 pictures,
				// position 9 only shows the limit toast.
				if (position == picPaths.length) {
					if (position >= maxPicCount) {
						AlertUtil.showShortToast(getString(R.string.reporter_help_add_picture_limit, maxPicCount));
						return;
					}
					showPhotoMenu(topLayout, handler, maxPicCount,
							picPathList);
				} else {
					openImageBrowser(position, (Serializable) picPathList);
				}
			}
		});
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initOthers() {

	}

	@OnClick({R.id.iv_left, R.id.iv_right})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.iv_right:
				// Checks run in this order: non-empty trimmed text, at most 500 characters,
				// commenting allowed for this user, then login. Each failure shows a toast or
				// opens login, and nothing is sent.
				userId = SharedPreferencesUtils.getString2(this, "login", "userId", "");
				commentText = editText.getText().toString().trim();
				if (CommonUtil.isNotEmpty(commentText)) {
					if (commentText.length() <= maxTextLength) {
						if (!UserHelper.isCommentDisabled(this)) {
							if (UserHelper.checkLogin(this)) {
								// The dialog is shown only once every check has passed.
								loadingDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
								loadingDialog.setCancelable(false);
								loadingDialog.show();

								// The interaction type sends userUid and interactionText, while
								// the other types send token and commentText. The activity comment
								// names its parent parentId.
								if (picPathList == null || picPathList.size() == 0) {
									if (commentType.equals(helpCommentType)) {
										params.put("helpId", helpId + "");
										params.put("parentCommentId", parentCommentId);
										params.put("token", UserHelper.getUserUid(getActivity2(), true));
										params.put("commentText", commentText);
									} else if (commentType.equals(eventCommentType)) {
										params.put("eventId", eventId + "");
										params.put("parentCommentId", parentCommentId);
										params.put("token", UserHelper.getUserUid(getActivity2(), true));
										params.put("commentText", commentText);
									} else if (commentType.equals(eventInteractionType)){
										// 跟进补充
										params.put("eventId",eventId + "");
										params.put("userUid",UserHelper.getUserUid(getActivity2(),true));
										params.put("interactionText",commentText);
									} else if (commentType.equals(huoDongPaiCommentType)) {
										params.put("activityId", activityId + "");
										params.put("parentId", parentCommentId);
										params.put("token", UserHelper.getUserUid(getActivity2(), true));
										params.put("commentText", commentText);
									}

									CommonNetUtil.post(handler, commitUrl, params);
									return;
								}
								// Resetting here keeps a retry from appending to the ids of an
								// earlier round; the post itself happens in handler case 20.
								picIdBuilder.setLength(0);
								priorityBuilder.setLength(0);
								uploadImages.clear();
								UploadNetUtil.uploadHelpPics(this, handler, picPathList);
							} else {
								// Not logged in, so open LoginActivity in login mode instead of
								// submitting.
								Intent intent = new Intent(getActivity2(), LoginActivity.class);
								intent.putExtra(LoginActivity.loginOrRegister, "login");
								startActivity(intent);
							}
						} else {
							AlertUtil.showShortToast(getString(R.string.user_commentDisabled));
						}
					} else {
						AlertUtil.showShortToast(getString(R.string.input_text_limit, "内容", maxTextLength));
					}
				} else {
					// For empty text, the toast wording depends on whether this is a reply.
					if (CommonUtil.isNotEmpty(parentCommentId)) {
						AlertUtil.showShortToast(getString(R.string.reply_blank));
					} else {
						AlertUtil.showShortToast(getString(R.string.comment_blank));
					}
				}
				break;
		}
	}

	/**
	 * Created with the activity, so messages are handled on the main thread, where touching the
	 * views is allowed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// msg.obj is the index to drop. Removing index 1 of 4 paths leaves 3, and the
					// add cell moves to position 3.
					int index = (Integer) msg.obj;
					picPathList.remove(index);
					picPaths = new String[picPathList.size()];
					picPaths = picPathList.toArray(picPaths);
					uploadPicAdapter = new UploadPicAdapter(getActivity2(), picPaths, handler);
					picGridView.setAdapter(uploadPicAdapter);
					break;
				case 2:
					// msg.obj replaces the whole list with the picker's result.
					picPathList = (List<String>) msg.obj;
					picPaths = new String[picPathList.size()];
					picPaths = picPathList.toArray(picPaths);
					uploadPicAdapter = new UploadPicAdapter(getActivity2(), picPaths, handler);
					picGridView.setAdapter(uploadPicAdapter);
					break;
				case 3:
					BDLocation bdLocation = (BDLocation) msg.obj;
					// Cases 3 and 4 report a location fix and its failure; cases 5 and 6 do the
					// same for a reverse geocode, which also adds a pin icon.
					address = bdLocation.getAddress().address;
					addressView.setText(address);
					break;
				case 4:
					addressView.setText("无法获取位置");
					break;
				case 5:
					ReverseGeoCodeResult reverseGeoCodeResult = (ReverseGeoCodeResult) msg.obj;
					addressView.setText(reverseGeoCodeResult.getAddress());
					Drawable locationImg = getResources().getDrawable(R.mipmap.icon_gps);
					// setCompoundDrawables draws nothing unless bounds are set, so they are set to
					// the icon's own size.
					locationImg.setBounds(0, 0, locationImg.getMinimumWidth(),
							locationImg.getMinimumHeight());
					addressView.setCompoundDrawables(locationImg, null, null, null);
					break;
				case 6:
					addressView.setText("未知位置");
					break;

				// 上传图片回调
				case 20:
					// Each upload appends "id," and "priority,". When the count matches, the
					// trailing comma is cut: ids 7 and 9 give "7,9," and then picIdStr "7,9".
					UploadImage uploadImage = (UploadImage) msg.obj;
					picIdBuilder.append(uploadImage.getId() + ",");
					priorityBuilder.append(uploadImage.getPriorityId() + ",");
					uploadImages.add(uploadImage);
					if (uploadImages.size() == picPathList.size()) {
						if (commentType.equals(helpCommentType)) {
							params.put("helpId", helpId + "");
							params.put("parentCommentId", parentCommentId);
							params.put("token", UserHelper.getUserUid(getActivity2(), true));
							params.put("commentText", commentText);
							params.put("picIdStr", picIdBuilder.toString().substring(0, picIdBuilder.length() - 1));
							params.put("priorityStr", priorityBuilder.toString().substring(0, priorityBuilder.length() - 1));
						} else if (commentType.equals(eventCommentType)) {
							params.put("eventId", eventId + "");
							params.put("parentCommentId", parentCommentId);
							params.put("token", UserHelper.getUserUid(getActivity2(), true));
							params.put("commentText", commentText);
							params.put("picIdStr", picIdBuilder.toString().substring(0, picIdBuilder.length() - 1));
							params.put("priorityStr", priorityBuilder.toString().substring(0, priorityBuilder.length() - 1));
						} else if (commentType.equals(eventInteractionType)) {
							// 跟进补充
							params.put("eventId", eventId + "");
							params.put("userUid", UserHelper.getUserUid(getActivity2(), true));
							params.put("interactionText", commentText);
							params.put("picIdStr", picIdBuilder.toString().substring(0, picIdBuilder.length() - 1));
							params.put("priorityStr", priorityBuilder.toString().substring(0, priorityBuilder.length() - 1));
						} else if (commentType.equals(huoDongPaiCommentType)) {
							params.put("activityId", activityId + "");
							params.put("parentId", parentCommentId);
							params.put("token", UserHelper.getUserUid(getActivity2(), true));
							params.put("commentText", commentText);
							params.put("picIdStr", picIdBuilder.toString().substring(0, picIdBuilder.length() - 1));
							params.put("priorityStr", priorityBuilder.toString().substring(0, priorityBuilder.length() - 1));
						} else {
							AlertUtil.showShortToast(getString(R.string.trip_need_update));
						}
						CommonNetUtil.post(handler, commitUrl, params);
					}
					break;
				// Upload failure: dismiss the dialog and tell the user; nothing is posted.
				case 21:
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					AlertUtil.showShortToast(getString(R.string.commit_photo_fail));
					break;

				// 评论，补充结果回调
				case 115:
					// On success, the toast wording depends on whether this was a follow-up. The
					// caller then gets RESULT_OK with the launch intent, and the screen closes.
					if(commentType.equals(eventInteractionType)){
						AlertUtil.showShortToast(getString(R.string.commit_interaction_success));
					}else {
						AlertUtil.showShortToast(getString(R.string.commit_comment_success));
					}
					editText.setText("");
					InputUtil.hideKeyboard(editText);
					setResult(Activity.RESULT_OK, getIntent());
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					finish();
					break;
				// On failure, show the server's message if there is one, otherwise a network hint;
				// the screen stays open for another try.
				case 116:
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					String message = (String) msg.obj;
					if (CommonUtil.isNotEmpty(message)) {
						AlertUtil.showShortToast(message);
					} else {
						AlertUtil.showShortToast(getString(R.string.check_network));
					}
					break;
			}
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * Shows a running "used/max" count and keeps the text within maxTextLength.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		private CharSequence text;
		private int selectionStart;
		private int selectionEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Keeps the full current text for afterTextChanged to measure.
			text = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = editText.getSelectionStart();
			selectionEnd = editText.getSelectionEnd();
			inputCounterView.setText(getString(
					R.string.reporter_help_add_input_counter, text.length(),
					maxTextLength));
			// Over the limit, the characters beyond it just before the cursor are deleted and the
			// cursor then moves to the end.
			if (text.length() > maxTextLength) {
				// With 500 characters and 3 pasted at the end, the cursor is at 503, so
				// delete(500, 503) removes just the pasted overflow.
				s.delete(selectionStart - (text.length() - maxTextLength), selectionEnd);
				int tempSelection = selectionStart;
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}
	};


}
