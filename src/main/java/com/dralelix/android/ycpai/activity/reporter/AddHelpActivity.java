/*
 * Screen where a logged-in user files a help request with a title, phone, name, text and up to
 * nine pictures. initView and initData prepare the form and the picture grid. onClick validates
 * the fields and then either submits directly or starts uploading the pictures. Picture picking,
 * removal, uploads, location lookup and the submit call all report back as messages to the single
 * handler, which updates the shared picture list, id buffers and address view. A submit with
 * pictures happens only after the handler has counted one upload-success message per selected
 * picture, and a successful submit opens a confirmation screen whose return finishes this one.
 */
package com.dralelix.android.ycpai.activity.reporter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.UserCommitSuccessActivity;
import com.dralelix.android.ycpai.activity.common.WebBrowserActivity;
import com.dralelix.android.ycpai.activity.user.LoginActivity;
import com.dralelix.android.ycpai.adapter.UploadPicAdapter;
import com.dralelix.android.ycpai.model.UploadImage;
import com.dralelix.android.ycpai.model.helper.UserHelper;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.baidumap.LocationUtil;
import com.dralelix.android.ycpai.utils.net.ReporterNetUtil;
import com.dralelix.android.ycpai.utils.net.UploadNetUtil;
import com.dralelix.android.ycpai.view.NoScrollGridView;
import com.dralelix.android.ycpai.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddHelpActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.iv_left) ImageView leftIcon;
	@Bind(R.id.tv_left) TextView leftText;
	@Bind(R.id.pb_left) ProgressBar leftProgress;
	@Bind(R.id.tv_main_title) TextView mainTitleText;
	@Bind(R.id.iv_right) ImageView rightIcon;
	@Bind(R.id.et_add_help_title) EditText titleInput;
	@Bind(R.id.et_add_help_address) TextView addressText;
	@Bind(R.id.et_add_help_phone) EditText phoneInput;
	@Bind(R.id.et_add_help_realName) EditText realNameInput;
	@Bind(R.id.et_add_help_content) EditText contentInput;
	@Bind(R.id.gv_add_help_pic) NoScrollGridView picGrid;
	@Bind(R.id.ll_add_help) LinearLayout rootLayout;
	@Bind(R.id.sv_add_help) ScrollView scrollView;
	@Bind(R.id.iv_add_help_guide) ImageView guideImage;
	@Bind(R.id.rl_add_help_guide) RelativeLayout guideLayout;
	@Bind(R.id.cb_add_help_release) CheckBox releaseCheckBox;
	@Bind(R.id.tv_add_help_release) TextView releaseTextView;
	@Bind(R.id.rl_add_help_main_title) RelativeLayout mainTitleLayout;
	@Bind(R.id.tv_add_help_count) TextView countText;

	/**
	 * Array copy of picPathList that the grid adapter is built from. The handler rebuilds both
	 * together so they hold the same paths, and its length marks the index of the add cell in the
	 * grid click handler.
	 */
	String[] picPathArray = new String[0];
	List<String> picPathList = new ArrayList<String>();
	/**
	 * Upper limit on pictures, used for the add-cell check and for the remaining count in
	 * countText; for example, 3 pictures give a label with 3 chosen and 6 left.
	 */
	static int maxPicCount = 9;
	private LocationUtil locationUtil;
	String title;
	String phone;
	String realName;
	String content;
	String address;
	UploadPicAdapter picAdapter;
	/**
	 * Filled from a location result in message 3. The submit calls shown here read coordinates and
	 * address from the "location" preferences, not from these fields.
	 */
	double latitude;
	double longitude;
	LoadingDialog loadingDialog;
	CharSequence countLabel;
	/**
	 * Limits checked against the trimmed title and content in onClick before anything is sent.
	 */
	private static int titleMaxLength = 50;
	private static int contentMaxLength = 500;
	private String pendingValue;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_help;
	}

	@Override
	public void initView(View rootView) {
		// The guide overlay shows while the "guide"/"addHelp" flag is true, its default. The guide
		// case in onClick stores false, after which the overlay no longer appears.
		setImmerseLayout(mainTitleLayout);
		if (SharedPreferencesUtils.getBoolean2(this, "guide", "addHelp", true)) {
			guideLayout.setVisibility(View.VISIBLE);
			guideLayout.setBackgroundColor(0x99000000);
		}
		leftIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);
		// Prefills the phone field with the login number only if it passes the same rule onClick
		// applies on submit: 11 characters starting with "1". The "" default fails that rule and
		// leaves the field blank.
		phone = SharedPreferencesUtils.getString2(AddHelpActivity.this, "login",
				"mobileNumber", "");

		if ((phone.length() == 11) && phone.startsWith("1")) {
			phoneInput.setText(phone);
		}

		leftIcon.setImageResource(R.mipmap.btn_back_white);
		rightIcon.setImageResource(R.drawable.add_help_done_selector);
		mainTitleText.setText("有事找记者帮");
	}

	/**
	 * Accumulators for one picture submit. Each upload success adds its image and appends its ids,
	 * each followed by a comma. onClick empties all three before a new upload, so a retry does not
	 * carry ids from an earlier attempt.
	 */
	List<UploadImage> uploadedImages = new ArrayList<UploadImage>();
	StringBuffer picIds = new StringBuffer();
	StringBuffer picPriorityIds = new StringBuffer();
	/**
	 * Single message sink for the picture adapter, picker, uploader, location helper and network
	 * calls. The what codes in this switch must match what those senders use.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// The count test expects one success per path in picPathList. Once the counts
				// match, the trailing comma is cut: ids 7 and 9 build "7,9," and are sent as
				// "7,9". If an upload fails instead, message 21 closes the dialog and the count
				// never reaches the target, so nothing is submitted.
				case 20:
					UploadImage image = (UploadImage) msg.obj;
					picIds.append(image.getId() + ",");
					picPriorityIds.append(image.getPriorityId() + ",");
					uploadedImages.add(image);
					// submit once every selected picture has been uploaded
					if (uploadedImages.size() == picPathList.size()) {
						ReporterNetUtil.addHelp(handler, UserHelper.getUserUid(AddHelpActivity.this, false), title, phone, realName, content,
								SharedPreferencesUtils.getString2(AddHelpActivity.this, "location", "longitude", ""),
								SharedPreferencesUtils.getString2(AddHelpActivity.this, "location", "Latitude", ""),
								SharedPreferencesUtils.getString2(AddHelpActivity.this, "location", "address", ""),
								picIds.toString().substring(0, picIds.length() - 1),
								picPriorityIds.toString().substring(0, picPriorityIds.length() - 1));
					}
					break;
				case 21:
					// Dismissing here lets the user edit and retry, because the dialog cannot be
					// cancelled by the user.
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					AlertUtil.showShortToast(getString(R.string.commit_photo_fail));
					break;
				case 3:
					BDLocation location = (BDLocation) msg.obj;
					longitude = location.getLongitude();
					latitude = location.getLatitude();
					address = location.getAddress().address;
					addressText.setText(address);
					break;
				case 6:
					addressText.setText("未知位置");
					break;
				case 4:
					addressText.setText("无法获取位置");
					break;
				// 获取地理位置名称
				case 5:
					// Shows the reverse-geocoded address with the GPS icon at its minimum size.
					// setCompoundDrawables draws a drawable only within its bounds, which is why
					// setBounds comes first.
					ReverseGeoCodeResult geoCodeResult = (ReverseGeoCodeResult) msg.obj;
					addressText.setText(geoCodeResult.getAddress());
					Drawable drawable = getResources().getDrawable(R.mipmap.icon_gps);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					addressText.setCompoundDrawables(drawable, null, null, null);
					titleInput.setFocusable(true);
					break;
				// The submit succeeded. Request code 57 makes onActivityResult finish this screen
				// with RESULT_OK once the confirmation screen returns.
				case 31:
					AlertUtil.showShortToast(getString(R.string.commit_help_success));
					Intent intent = new Intent(AddHelpActivity.this, UserCommitSuccessActivity.class);
					intent.putExtra("USERCOMMIT_SUCCESS_FROM", 1);
					intent.putExtra("userCommit_success_extra_titleImg", R.mipmap.icon_addhelp_success_note);
					intent.putExtra("userCommit_success_extra_title", title);
					intent.putExtra("userCommit_success_extra_info1_tag", "联系人");
					intent.putExtra("userCommit_success_extra_info2_tag", "联系手机");
					intent.putExtra("userCommit_success_extra_info1", realName);
					intent.putExtra("userCommit_success_extra_info2", phone);
					startActivityForResult(intent, 57);
					break;
				case 32:
					// Shows the server's message when there is one, and otherwise falls back to
					// the generic network prompt.
					String errorMessage = (String) msg.obj;
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					if (CommonUtil.isNotEmpty(errorMessage)) {
						AlertUtil.showShortToast(errorMessage);
					} else {
						AlertUtil.showShortToast(getString(R.string.check_network));
					}
					break;
				// Removes the picture at the given index, then rebuilds the array, count label,
				// adapter and grid from the shorter list. For example, removing one of 4 pictures
				// gives a label with 3 chosen and 6 left. With no pictures left, the grid drops to
				// one column.
				case 1:
					int position = (Integer) msg.obj;
					picPathList.remove(position);
					picPathArray = new String[picPathList.size()];
					picPathArray = picPathList.toArray(picPathArray);
					countLabel = getString(R.string.reporter_help_add_count, picPathArray.length, maxPicCount - picPathList.size());
					countText.setText(countLabel);
					picAdapter = new UploadPicAdapter(getActivity2(), picPathArray, handler);
					picGrid.setAdapter(picAdapter);
					if (picPathList.size() == 0) {
						picGrid.setNumColumns(1);
					} else {
						picGrid.setNumColumns(4);
					}
					break;
				// Replaces the selection with the list carried by the message instead of appending
				// to it. The array, label and adapter are then rebuilt as in case 1, with four
				// columns.
				case 2:
					List<String> tempList = (List<String>) msg.obj;
					picPathList = tempList;
					picPathArray = new String[picPathList.size()];
					picPathArray = picPathList.toArray(picPathArray);
					countLabel = getString(R.string.reporter_help_add_count, picPathList.size(), maxPicCount - picPathList.size());
					countText.setText(countLabel);
					picAdapter = new UploadPicAdapter(getActivity2(), picPathArray, handler);
					picGrid.setAdapter(picAdapter);
					picGrid.setNumColumns(4);
					break;
				default:
					break;
			}
		}
	};


	@Override
	public void initData(Context mContext, Bundle savedInstanceState) {
		locationUtil = new LocationUtil(this, handler);

		picAdapter = new UploadPicAdapter(getActivity2(), picPathArray, handler);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A click at the index equal to the picture count is the cell after the last
				// picture, handled as the add cell. With 9 pictures, index 9 reaches the limit and
				// only a toast appears. With 3 pictures, index 3 opens the photo menu with the
				// current list. Any other index opens the image browser on the list at that
				// picture.
				if (position == picPathArray.length) {
					if (position >= maxPicCount) {
						AlertUtil.showShortToast(getString(R.string.reporter_help_add_picture_limit, maxPicCount));
					} else {
						showPhotoMenu(mainTitleLayout, handler, maxPicCount, picPathList);
					}
				} else {
					openImageBrowser(position, (Serializable) picPathList);
				}
			}
		});

		addressText.setVisibility(View.GONE);
	}

	@Override
	public void initListeners() {

	}


	@Override
	public void initOthers() {
		// Relies on locationUtil having been created in initData before this runs.
		locationUtil.stopLocation();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.et_add_help_address:
				// A location lookup needs the network, so without it only a toast appears and no
				// lookup starts. Otherwise the row shows the GPS icon and a "locating" text until
				// message 3, 4, 5 or 6 replaces it.
				if (!NetworkUtil.isNetworkAvailable(this)) {
					AlertUtil.showShortToast("无法连接到网络");
					return;
				}
				Drawable drawable = getResources().getDrawable(R.mipmap.icon_gps);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				addressText.setCompoundDrawables(drawable, null, null, null);
				addressText.setText("正在定位");
				locationUtil.startLocation();
				break;
			case R.id.rl_add_help_guide:
				SharedPreferencesUtils.putBoolean(this, "guide", "addHelp", false);
				guideLayout.setVisibility(View.GONE);
				break;
			case R.id.iv_right:
				// Checks run in order and stop at the first failure, each with its own toast:
				// title present and at most 50 characters, phone present, phone 11 characters
				// starting with "1", name present, content present and at most 500 characters,
				// terms box ticked, then login. A user who is not logged in is sent to the login
				// screen before any dialog appears.
				title = titleInput.getText().toString().trim();
				phone = phoneInput.getText().toString().trim();
				content = contentInput.getText().toString().trim();
				realName = realNameInput.getText().toString().trim();
				if (!CommonUtil.isNotEmpty(title)) {
					AlertUtil.showShortToast("请输入求助标题");
				} else if (title.length() > titleMaxLength) {
					AlertUtil.showShortToast(getString(R.string.input_text_limit, "标题", titleMaxLength));
				} else if (!CommonUtil.isNotEmpty(phone)) {
					AlertUtil.showShortToast("请输入手机号以便跟进联系");
				} else if (phone.startsWith("1") && phone.length() == 11) {
					if (!CommonUtil.isNotEmpty(realName)) {
						AlertUtil.showShortToast("请输入姓名以便跟进联系");
					} else if (!CommonUtil.isNotEmpty(content)) {
						AlertUtil.showShortToast("请写下您的求助内容");
					} else if (content.length() > contentMaxLength) {
						AlertUtil.showShortToast(getString(R.string.input_text_limit, "求助内容", contentMaxLength));
					} else if (!releaseCheckBox.isChecked()) {
						AlertUtil.showShortToast("请仔细阅读发布求助注意事项");
					} else {
						if (!UserHelper.checkLogin(this)) {
							Intent intentback = new Intent(this.getActivity2(), LoginActivity.class);
							intentback.putExtra(LoginActivity.loginOrRegister, "login");
							startActivity(intentback);
							return;
						}
						// The dialog cannot be cancelled, so it stays up until message 21 or 32
						// dismisses it or the screen finishes.
						loadingDialog = new LoadingDialog(this, "正在提交", R.style.DialogTheme);
						loadingDialog.setCancelable(false);
						loadingDialog.show();
						// Without pictures the request goes out at once with null picture ids.
						// With pictures, only the upload starts here, and the handler submits
						// after every upload has succeeded.
						if (picPathList == null || picPathList.size() == 0) {
							ReporterNetUtil.addHelp(handler, UserHelper.getUserUid(AddHelpActivity.this, false),
									title, phone, realName, content,
									SharedPreferencesUtils.getString2(AddHelpActivity.this, "location", "longitude", ""),
									SharedPreferencesUtils.getString2(AddHelpActivity.this, "location", "Latitude", ""),
									SharedPreferencesUtils.getString2(AddHelpActivity.this, "location", "address", ""), null, null);
						} else {
							uploadedImages.clear();
							picIds.setLength(0);
							picPriorityIds.setLength(0);
							UploadNetUtil.uploadHelpPics(this, handler, picPathList);
						}
					}

				} else {
					AlertUtil.showShortToast("请输入正确的手机号");
				}
				break;
			case R.id.tv_add_help_release:
				Intent intent = new Intent(this, WebBrowserActivity.class);
				intent.putExtra("url", "http://help.example/fileSystem/files/publishTerms.html");
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// RESULT_OK posts message 46 to the handler, and a cancel finishes this screen.
			case 10:
				if (resultCode == RESULT_OK) {
					handler.sendEmptyMessage(46);
				} else if (resultCode == RESULT_CANCELED) {
					finish();
				}
				break;
			// Return from the confirmation screen opened by message 31: reports success to the
			// caller and closes this screen.
			case 57:
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
		}
	}
}
