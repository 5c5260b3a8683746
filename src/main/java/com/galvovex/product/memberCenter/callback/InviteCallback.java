/*
 * One-method listener that InvitePresenter.updateInviteState calls once per request.
 */
package com.galvovex.product.memberCenter.callback;

import com.galvovex.product.memberCenter.beans.InviteBean;

/**
 * 邀请设置的结果；null 为请求失败
 */
public interface InviteCallback {

    void onInviteResult(InviteBean inviteBean);
}
