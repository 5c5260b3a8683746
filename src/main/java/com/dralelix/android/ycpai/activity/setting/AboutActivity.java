/*
 * Fills the about screen once its views are bound. initView sets up the header: the back arrow
 * becomes clickable, the right icon is hidden and the title is fixed. initData writes the
 * installed package's versionName into the version label. onClick closes the screen for the back
 * arrow and, for the join-group id, fires a deep-link intent through joinQqGroup.
 */
package com.dralelix.android.ycpai.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.utils.CommonUtil;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.iv_left)
	ImageView ivLeft;

	@Bind(R.id.tv_main_title)
	TextView tvMainTitle;

	@Bind(R.id.iv_right)
	ImageView ivRight;

	@Bind(R.id.tv_about_versionName)
	TextView tvVersionName;

	@Bind(R.id.rl_about_top)
	RelativeLayout rlTop;

	@Override
	public int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public void initView(View parentView) {
		// rlTop must already be bound by the view binder here, otherwise the immersive-layout
		// helper receives null.
		setImmerseLayout(rlTop);
		ivLeft.setOnClickListener(this);
		ivRight.setVisibility(View.GONE);
		tvMainTitle.setText("关于");
	}

	@Override
	public void initData(Context context, Bundle savedInstanceState) {
		// 初始化当前的版本号
		tvVersionName.setText(CommonUtil.getPackageInfo(this).versionName);

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initOthers() {

	}

	@Override
	public void onClick(View v) {
		// The base class sees every click before the ids are matched here.
		super.onClick(v);
		switch (v.getId()) {
		// 返回
		case R.id.iv_left:
			finish();
			break;
		// 加入qq群
		case R.id.tv_about_joinqqgroup:
			joinQqGroup();
			break;
		default:
			break;
		}
	}

	/**
	 * 发起添加QQ群流程，呼起手Q客户端申请加群
	 * 
	 * @return 返回true表示呼起手Q成功，返回false表示呼起失败
	 */
	public boolean joinQqGroup() {
		Intent intent = new Intent();
		// The scheme is resolved by whichever installed app registers it, and the embedded query
		// is a fixed percent-encoded link, not built from any field.
		intent.setData(Uri
				.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DU7ciQXl_XfdR0NYqOv8ms6dUFYLRWo43"));
		try {
			// startActivity throws when no installed app handles the URI, and the catch turns that
			// into a false return instead of a crash.
			startActivity(intent);
			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			return false;
		}
	}

}
