/*
 * Shows a success page after either a submission or an enrollment, chosen by the int extra
 * EXTRA_FROM. initView reads that type, sets the title and shows the home button only for
 * enrollment. initData then fills the images and texts from further extras, relying on the intent
 * and fromType that initView stored, so initView has to run first. Leaving by the back icon, the
 * home button or the system back key sets a result for the caller before finishing.
 */
package com.dralelix.android.ycpai.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.app.MApplication;

public class UserCommitSuccessActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_FROM = "USERCOMMIT_SUCCESS_FROM";
    /**
     * Values for EXTRA_FROM; any other value, including the default 0, leaves the title and both
     * images unset, while the text extras are still shown.
     */
    public static final int TYPE_COMMIT = 1;
    public static final int TYPE_ENROLL = 2;
    /**
     * This extra holds an image address string for enrollment but an int drawable resource id for
     * commit.
     */
    public static final String EXTRA_TITLE_IMG = "userCommit_success_extra_titleImg";
    public static final String EXTRA_TITLE = "userCommit_success_extra_title";
    public static final String EXTRA_INFO1 = "userCommit_success_extra_info1";
    public static final String EXTRA_INFO1_TAG = "userCommit_success_extra_info1_tag";
    public static final String EXTRA_INFO2 = "userCommit_success_extra_info2";
    public static final String EXTRA_INFO2_TAG = "userCommit_success_extra_info2_tag";
    /**
     * Result code sent for enrollment; as a mutable static, any change to it applies to every
     * later result.
     */
    public static int enrollResultCode = 100;
    @Bind(R.id.iv_left)
    ImageView leftIcon;
    @Bind(R.id.tv_left)
    TextView leftText;
    @Bind(R.id.pb_left)
    ProgressBar leftProgress;
    @Bind(R.id.tv_main_title)
    TextView mainTitle;
    @Bind(R.id.iv_right)
    ImageView rightIcon;
    @Bind(R.id.rl_main_title_container)
    RelativeLayout titleContainer;
    @Bind(R.id.rl_userCommit_success_Top)
    RelativeLayout topLayout;
    @Bind(R.id.btn_home)
    Button homeButton;
    @Bind(R.id.iv_userCommit_success_titleImg)
    ImageView titleImage;
    @Bind(R.id.tv_userCommit_success_title)
    TextView titleText;
    @Bind(R.id.tv_userCommit_success_info1_tag)
    TextView info1TagText;
    @Bind(R.id.tv_userCommit_success_info1)
    TextView info1Text;
    @Bind(R.id.tv_userCommit_success_info2)
    TextView info2Text;
    @Bind(R.id.tv_userCommit_success_info2_tag)
    TextView info2TagText;
    @Bind(R.id.iv_userCommit_success_img)
    ImageView resultImage;
    private Intent intent;
    private int fromType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_commit_success;
    }

    @Override
    public void initView(View parentView) {
        setImmerseLayout(topLayout);
        rightIcon.setVisibility(View.GONE);
        leftIcon.setImageResource(R.mipmap.btn_back_white);
        leftIcon.setOnClickListener(this);

        intent = getIntent();
        // A missing extra gives 0, which matches neither type.
        fromType = intent.getIntExtra(EXTRA_FROM, 0);
        if (fromType == TYPE_ENROLL) {
            // Only enrollment makes the home button visible and clickable; for commit it keeps
            // whatever visibility the layout gives it.
            homeButton.setVisibility(View.VISIBLE);
            homeButton.setOnClickListener(this);
            mainTitle.setText("报名成功");
        } else if (fromType == TYPE_COMMIT) {
            mainTitle.setText("提交成功");
        }
    }

    ;

    @Override
    public void initData(Context context, Bundle savedInstanceState) {
        if (fromType == TYPE_ENROLL) {
            // 活动标题图片
            MApplication.getImageLoader().displayImage(intent.getStringExtra(EXTRA_TITLE_IMG), titleImage);
            resultImage.setImageResource(R.mipmap.pic_huodongpai_enrollsuccess);
        } else if (fromType == TYPE_COMMIT) {
            // With no id extra this passes 0, which leaves the view without an image.
            titleImage.setImageResource(intent.getIntExtra(EXTRA_TITLE_IMG, 0));
            resultImage.setImageResource(R.mipmap.pic_addhelp_success_img);
        }
        // Missing text extras give null, which setText shows as empty text.
        titleText.setText(intent.getStringExtra(EXTRA_TITLE));
        info1TagText.setText(intent.getStringExtra(EXTRA_INFO1_TAG));
        info1Text.setText(intent.getStringExtra(EXTRA_INFO1));
        info2TagText.setText(intent.getStringExtra(EXTRA_INFO2_TAG));
        info2Text.setText(intent.getStringExtra(EXTRA_INFO2));
    }

    ;

    @Override
    public void initListeners() {

    }

    ;

    @Override
    public void initOthers() {

    }

    ;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_left:
                if (fromType == TYPE_ENROLL) {
                    // Enrollment returns enrollResultCode (100 unless changed), which differs from
                    // the RESULT_OK that the home button sends, so the caller can tell which way
                    // the page was left.
                    setResult(enrollResultCode);
                } else if (fromType == TYPE_COMMIT) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.btn_home:
                // Home always reports RESULT_OK, whatever the type, though the button is only
                // shown for enrollment.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the back icon's results so the system back key reports the same code; with any
        // other type no result is set before finishing.
        if (fromType == TYPE_ENROLL) {
            setResult(enrollResultCode);
        } else if (fromType == TYPE_COMMIT) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
