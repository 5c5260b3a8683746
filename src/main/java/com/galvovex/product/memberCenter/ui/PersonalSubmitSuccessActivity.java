/*
 * Shows a confirmation screen with the current member's head image and nickname, plus a text
 * passed in by the caller. readArguments copies the "name" and "introduce" intent extras into
 * public fields. initViews needs introduce to be set already, and fills the views from it and from
 * getAccount(). initData does nothing.
 */
package com.galvovex.product.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.TypefaceTextView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

//作者认证
public class PersonalSubmitSuccessActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_home_title)
    TypefaceTextViewInCircle tvHomeTitle;
    @Bind(R.id.home_mainview_split)
    ImageView homeMainviewSplit;
    @Bind(R.id.img_right_submit)
    TypefaceTextView imgRightSubmit;
    @Bind(R.id.img_right_add)
    ImageView imgRightAdd;
    @Bind(R.id.img_right_cancel)
    ImageView imgRightCancel;
    @Bind(R.id.img_right_close)
    ImageView imgRightClose;
    @Bind(R.id.fr_right_subscribe)
    FrameLayout frRightSubscribe;
    @Bind(R.id.title_submit)
    TypefaceTextView titleSubmit;
    @Bind(R.id.title_bar_layout)
    RelativeLayout titleBarLayout;

    @Bind(R.id.viriofy)
    TextView viriofy;
    @Bind(R.id.reportergong_list_item_head)
    NewUIRoundImageView reportergongListItemHead;
    @Bind(R.id.big_v_personal_item)
    ImageView bigVPersonalItem;
    @Bind(R.id.reportergong_list_item_name)
    TextView reportergongListItemName;
    @Bind(R.id.reportergong_list_item_time)
    TextView reportergongListItemTime;


    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "申请提交成功";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        Account account = getAccount();
        // When isEmpty(introduce) is true, the time line is set to an empty string, clearing any
        // text the layout gave it.
        if (!StringUtils2.isEmpty(introduce)) {
            reportergongListItemTime.setText(introduce);
        } else {
            reportergongListItemTime.setText("");
        }
        // Without an account, the name and head keep their layout defaults.
        if (account != null) {
            String nickname = account.getMember().getNickname();
            // An empty nickname leaves the name view as it was.
            if (!StringUtils2.isEmpty(nickname)) {
                reportergongListItemName.setText(nickname);
            }

            // The head is loaded from getMember().getHead() with the default drawable as
            // placeholder when noImageMode is false, or when it is true and imageLoadAllowed is
            // also true. Only noImageMode true with imageLoadAllowed false shows the default
            // drawable alone.
            if (app.dataManager.noImageMode) {
                if (app.dataManager.imageLoadAllowed) {
                    Glide.with(context)
                            .load(account.getMember().getHead())
                            .asBitmap()
                            .placeholder(R.drawable.membercenter_head)
                            .into(reportergongListItemHead);
                } else {
                    reportergongListItemHead.setImageResource(R.drawable.membercenter_head);
                }
            } else {
                Glide.with(context)
                        .load(account.getMember().getHead())
                        .asBitmap()
                        .placeholder(R.drawable.membercenter_head)
                        .into(reportergongListItemHead);
            }
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_virify_submit;
    }

    public String userName;
    public String introduce;

    /**
     * Reads the activity's intent rather than the passed bundle; a missing extra leaves its field
     * null.
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        userName = intent.getStringExtra("name");
        introduce = intent.getStringExtra("introduce");

    }
}
