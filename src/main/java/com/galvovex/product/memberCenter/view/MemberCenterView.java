/*
 * Combines the member and account callbacks for the member-center screen.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.memberCenter.beans.IdentifyInfoBean;

/**
 * 会员中心页：登录（AccountManager）和认证状态（UserInfoPresenter）
 */
public interface MemberCenterView extends MemberView, AccountView {

    /**
     * Redeclaring the method without a body makes it abstract here, so implementers must override
     * the empty default inherited from MemberView.
     */
    @Override
    void onLoginStart();

    void showIdentifyStatus(IdentifyInfoBean data);
}
