/*
 * Shows the signed-in user's profile screen: the avatar, nickname and user-type label come from
 * the "login" SharedPreferences, and a tab strip sits over three child list fragments. onAttach
 * keeps the activity, onViewCreated binds the views, and onActivityCreated fills in the profile
 * and then posts message 11 so the tabs are built on a later handler turn. Profile edits all pass
 * through the one handler. The nickname dialog starts a name check whose Boolean reply (43) leads
 * to updateInfo. A picked photo list (2) is uploaded on a background thread, which posts 24 or 27
 * back, and 24 leads to updateInfo with the returned image id. On a 200 result updateInfo writes
 * the new value to preferences and to the view, and the shared customDialog is dismissed on each
 * end path.
 */
package com.dralelix.android.ycpai.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.setting.SettingActivity;
import com.dralelix.android.ycpai.adapter.ColumnPagerAdapter;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.UploadImage;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;
import com.dralelix.android.ycpai.utils.NetWorkUtil;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.utils.file.FileUpload;
import com.dralelix.android.ycpai.view.CircularImageView;
import com.dralelix.android.ycpai.widget.LoadingDialog;
import com.dralelix.android.ycpai.widget.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives refresh callbacks from the settings screen and from the main activity through the
 * two listener interfaces it implements.
 */
public class FragmentMe extends Fragment implements View.OnClickListener,SettingActivity.OnRefreshMeUsernameListener,MainActivity.OnRefreshMyHelpListListener{
	private Activity activity;
	private CircularImageView userheadIv;
	private TextView usetNameTv, userTypeTv;
	private TabLayout tabLayout;
	private ViewPager meViewPager;
	private List<String> columnList;
	/**
	 * Static list of the tab fragments in tab order: messages, collection, my help.
	 * onRefreshMyHelpList reaches index 2 through it, and it stays null until
	 * initTabLayoutAndViewPager has run.
	 */
	public static List<Fragment> fragments;
	TabItem[] tabs;
	SpannableString sb;
	StyleSpan span;
	private DisplayMetrics dm;
    private LocalActivityManager manager = null;
    private RelativeLayout topRl;
    /**
     * nickName holds the trimmed dialog text until the check reply arrives. userHead first holds
     * the stored avatar URL, then the last picked path, which updateInfo stores as headImg after a
     * successful avatar update.
     */
    private String nickName,userHead;
    private Integer headImgId;
	/**
	 * One loading dialog shared by the nickname and avatar flows; every handler case and callback
	 * path that ends a flow dismisses it if it exists.
	 */
	private LoadingDialog customDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		CommonLog.logDebug(getClass(), "FragmentMe onCreateView");
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_me, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		CommonLog.logDebug(getClass(), "FragmentMe onViewCreated");
		super.onViewCreated(rootView, savedInstanceState);
		tabLayout = (TabLayout) rootView.findViewById(R.id.tl_me);
		topRl = (RelativeLayout) rootView.findViewById(R.id.rl_me_top);
		meViewPager = (ViewPager) rootView.findViewById(R.id.vp_me);
		userheadIv = (CircularImageView) rootView.findViewById(R.id.iv_me_userhead);
		usetNameTv = (TextView) rootView.findViewById(R.id.tv_me_username);
		userTypeTv = (TextView) rootView.findViewById(R.id.tv_me_usertype);
		
		userheadIv.setOnClickListener(this);
		usetNameTv.setOnClickListener(this);
	}
	
	@Override
	public void onAttach(Activity activity) {
		CommonLog.logDebug(getClass(), "FragmentMe onAttach");
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		CommonLog.logDebug(getClass(), "FragmentMe onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		 manager = new LocalActivityManager(activity, true);
         manager.dispatchCreate(savedInstanceState);
		// Must run after onViewCreated, because it writes into userheadIv, usetNameTv and
		// userTypeTv, which are bound there.
		getUserBaseInfo();
		getColumnInfo();
	}
	

	/**
	 * The titles are added in the same order as the fragments in initTabLayoutAndViewPager, and
	 * ColumnPagerAdapter receives both lists, so each title index matches its page (three of
	 * each).
	 */
	private void getColumnInfo() {
		columnList = new ArrayList<String>();
		columnList.add(getString(R.string.me_column_msg));
		columnList.add(getString(R.string.me_column_mark));
		columnList.add(getString(R.string.me_column_my));
		handler.sendEmptyMessage(11);
	};

	/**
	 * This handler is bound to the looper of the thread that constructs the fragment; the upload
	 * threads post 24 or 27 here so that view and dialog work happens on that looper rather than
	 * on the worker.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 11:
				initTabLayoutAndViewPager();
				break;
			case 44:
				if(customDialog!=null)
					customDialog.dismiss();
				break;
			case 43:
				// msg.obj must be a Boolean. True means the name is taken, so the flow stops with
				// a toast; false calls updateInfo with a null head id, so its success branch
				// stores the nickname.
				boolean isExist = (Boolean) msg.obj;
				if(isExist){
					if(customDialog!=null)
						customDialog.dismiss();
					AlertUtil.showShortToast("昵称已存在");
				}else{
					updateInfo(nickName,null);
				}
				break;
			case 2:
				// Expects a non-empty list and uses only its last entry; for example, with [a, b]
				// only b is shown in the dialog flow and uploaded.
				List<String> urlList = (List<String>) msg.obj;
				userHead = urlList.get(urlList.size() - 1);
				customDialog = new LoadingDialog(getActivity(),"上传头像中...",R.style.DialogTheme);
				customDialog.setCancelable(false);
				customDialog.show();
				updateHeadImg(userHead);
				break;
				case 24:
					UploadImage uploadImage = (UploadImage) msg.obj;
					// Passes a null nickname with the id, so the non-null headImgId selects the
					// avatar branch in updateInfo's success handling.
					headImgId = uploadImage.getId();
					updateInfo(null, headImgId);
					break;
				case 27:
					if(customDialog!=null)
						customDialog.dismiss();
					AlertUtil.showShortToast(getString(R.string.commit_photo_fail));
					break;
			}
		};
	};

	/**
	 * Three tabs are added by hand, then setupWithViewPager fills the strip from the adapter so
	 * the titles come from columnList. An offscreen limit of 3 keeps all three pages alive while
	 * swiping.
	 */
	private void initTabLayoutAndViewPager() {
		fragments = new ArrayList<Fragment>();
		
		FragmentMsgList meMsgFragment = new FragmentMsgList();
		tabLayout.addTab(tabLayout.newTab());
		fragments.add(meMsgFragment);

		FragmentCollectionList collectHelpListFragment = new FragmentCollectionList();
		tabLayout.addTab(tabLayout.newTab());
		fragments.add(collectHelpListFragment);
		
		FragmentMyHelpList myHelpListFragment = new FragmentMyHelpList();
		tabLayout.addTab(tabLayout.newTab());
		fragments.add(myHelpListFragment);

		ColumnPagerAdapter newsChannelAdapter = new ColumnPagerAdapter(getChildFragmentManager(), fragments, columnList);
		meViewPager.setAdapter(newsChannelAdapter);
		meViewPager.setOffscreenPageLimit(3);
		tabLayout.setupWithViewPager(meViewPager);
	}

	/**
	 * The avatar loads from the stored URL; when that URL is blank, or when loading fails, the
	 * bundled default asset is shown instead. A failure's reason is only logged.
	 */
	public void getUserBaseInfo() {
		userHead = SharedPreferencesUtils.getHeadimg(activity);
		if(CommonUtil.isNoBlankAndNoNull(userHead)){
			MApplication.getImageLoader().displayImage(userHead, userheadIv, new SimpleImageLoadingListener(){

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					String message = null;
					switch (failReason.getType()) {
					case IO_ERROR:
						message = "下载错误";
						break;
					case DECODING_ERROR:
						message = "图片无法显示";
						break;
					case NETWORK_DENIED:
						message = "网络有问题，无法下载";
						break;
					case OUT_OF_MEMORY:
						message = "图片太大无法显示";
						break;
					case UNKNOWN:
						message = "未知的错误";
						break;
					}
					CommonLog.logDebug(getClass(), message);
					MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", userheadIv);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage) {
				}
				
			});
		}else{
			MApplication.getImageLoader().displayImage("assets://pic_userhead_default.png", userheadIv);
		}
		usetNameTv.setText(SharedPreferencesUtils.getNickName(activity));
		String typeId = SharedPreferencesUtils.getString2(activity, "login", "typeId", "");
		// The label is hidden when typeId is "1" or blank; any other value, such as "2", shows the
		// stored typeName.
		if(typeId.equals("1")||!CommonUtil.isNoBlankAndNoNull(typeId)){
			userTypeTv.setVisibility(View.GONE);
		}else{
			userTypeTv.setVisibility(View.VISIBLE);
			userTypeTv.setText(SharedPreferencesUtils.getString2(activity, "login", "typeName", ""));
		}
	}

	
	/**
	 * 更新用户信息
	 */
	
	public void updateInfo(final String nickname, final Integer headImgId){
		// Sends userId, nickName and, only when given, headImgId. An avatar update passes a null
		// nickname and a nickname update passes a null headImgId.
		Map<String, String> params = new HashMap<String, String>();
		String userId = SharedPreferencesUtils.getString2(activity, "login", "userId", "");
		params.put("userId", userId);
		params.put("nickName", nickname);
		if(headImgId!=null){
			params.put("headImgId", headImgId.toString());
		}
		NetWorkUtil.postRequest(activity, "/user/updateInfo.do", params, new NetWorkUtil.CallBack() {
			@Override
			public void done(String result) {
				CommonLog.logDebug(getClass(), "registerToServer result:" + result);
				// A null result shows the network toast; "network_disenable" only dismisses the
				// dialog; any other string is parsed as JSON with resultCode and resultMsg.
				if (result != null) {
					if (!result.equals("network_disenable")) {
						try {
							JSONObject resultJSON = new JSONObject(result);
							String resultCode = resultJSON.getString("resultCode");
							String resultMsg = resultJSON.getString("resultMsg");
							if(customDialog!=null)
							customDialog.dismiss();
							if ("200".equals(resultCode)) {
									AlertUtil.showShortToast("提交成功");
								  // headImgId tells the two flows apart. When it is non-null,
								  // userHead (the uploaded path) is saved as headImg and
								  // redisplayed; otherwise the nickname is saved and read back
								  // into the view.
								  if(headImgId!=null){
									  SharedPreferencesUtils.putString(activity, "login", "headImg", userHead);
									  MApplication.getImageLoader().displayImage(userHead, userheadIv);
								  }else{
									  SharedPreferencesUtils.putString(activity, "login", "nickName", nickname);
									  usetNameTv.setText(SharedPreferencesUtils.getString2(activity, "login", "nickName", ""));
								  }
							} else {
								AlertUtil.showShortToast(resultMsg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if(customDialog!=null)
								customDialog.dismiss();
							CommonLog.logDebug(getClass(), "发生错误");
							AlertUtil.showShortToast(getString(R.string.check_network));
						}
					}else if(customDialog!=null){
						customDialog.dismiss();
					}
				}else{
					if(customDialog!=null)
						customDialog.dismiss();
					CommonLog.logDebug(getClass(), "请求失败");
					AlertUtil.showShortToast(getString(R.string.check_network));
				}
			}
		});
	}

	/**
	 * The upload runs on a new thread and touches no views. A "200" resultCode has its "image"
	 * field parsed by Gson into an UploadImage and posted as 24; any other code, or a
	 * JSONException, posts 27.
	 */
	protected void updateHeadImg(final String userHead) {
		new Thread(){
			@Override
			public void run() {
				String result = FileUpload.uploadPic(userHead, "/uploadHeadImg.do");
				CommonLog.logDebug(getClass(), "addHelpPic result--"+result);
				Message msg = new Message();
				try {
					JSONObject resultJSON = new JSONObject(result);
					String resultCode = resultJSON.getString("resultCode");
					resultJSON.getString("resultMsg");
					if("200".equals(resultCode)){
						String imageString = resultJSON.getString("image");
						UploadImage uploadImage = NetWorkUtil.getGson().fromJson(imageString, UploadImage.class);
						msg.what = 24;
						msg.obj = uploadImage;
						handler.sendMessage(msg);
					} else {
						msg.what = 27;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = 27;
					handler.sendMessage(msg);
				}
			}}.start();
	}
	
	/**
	 * Same reply handling as updateHeadImg, but the file is read from the app's assets through the
	 * activity.
	 */
	protected void updateHeadImgFromAssets(final String userHead) {
		new Thread(){
			@Override
			public void run() {
				String result = FileUpload.uploadPicFromAssets(getActivity(), userHead, "/uploadHeadImg.do");
				CommonLog.logDebug(getClass(), "addHelpPic result--"+result);
				Message msg = new Message();
				try {
					JSONObject resultJSON = new JSONObject(result);
					String resultCode = resultJSON.getString("resultCode");
					resultJSON.getString("resultMsg");
					if("200".equals(resultCode)){
						String imageString = resultJSON.getString("image");
						UploadImage uploadImage = NetWorkUtil.getGson().fromJson(imageString, UploadImage.class);
						msg.what = 24;
						msg.obj = uploadImage;
						handler.sendMessage(msg);
					} else {
						msg.what = 27;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					msg.what = 27;
					handler.sendMessage(msg);
				}
			}}.start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_me_userhead:
			((BaseActivity)activity).showPickPhotoPopupWindow(topRl,handler);
			break;
		case R.id.tv_me_username:
			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
	        View view=activity.getLayoutInflater().inflate(R.layout.layout_username_update, null);//自定义dialog layout
	     
	        final EditText updateUsername =(EditText)view.findViewById(R.id.et_username_update);
	        builder.setTitle("修改昵称");
	        builder.setIcon(R.mipmap.icon_edit_name);
	        builder.setView(view);
	        
	        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// The loading dialog stays up through the name check and is dismissed by case
					// 43 when the name is taken, by case 44, or by updateInfo's callback.
					customDialog = new LoadingDialog(getActivity(), "正在提交", R.style.DialogTheme);
					customDialog.setCancelable(false);
					customDialog.show();
					nickName = updateUsername.getText().toString().trim();
					// The checked name is kept in the nickName field because case 43 reads it from
					// there when the reply arrives.
					NetWorkUtil.checkNickName(activity, nickName, handler);
				}
			});
	        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});
	        AlertDialog dialog = builder.create();
	        dialog.show();
			break;
		}
	}
	@Override
	public void onRefreshMeUsername() {
		// Reads the nickname back from the "login" preferences, so the view shows whatever the
		// settings screen last stored.
		usetNameTv.setText(SharedPreferencesUtils.getString2(activity, "login", "nickName", ""));
	}
	@Override
	public void onRefreshMyHelpList() {
		// fragments is null until the tabs are built, and index 2 is the FragmentMyHelpList
		// instance added third in initTabLayoutAndViewPager.
		if(fragments!=null){
			((FragmentMyHelpList)fragments.get(2)).refreshMyHelpList();
		}
	}
}
