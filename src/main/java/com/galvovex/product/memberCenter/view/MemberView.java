/*
 * Callbacks for member-center and user-home screens. They carry the loaded columns, the account,
 * the score, and load, request, login and logout states.
 */
package com.galvovex.product.memberCenter.view;

import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.beans.Account;

import java.util.ArrayList;

/**
 * 会员中心与用户主页（UserInfoPresenter）：会员栏目、用户资料
 */
public interface MemberView {

    void onColumnsLoaded(ArrayList<Column> columns);

    /**
     * Every method except onColumnsLoaded has an empty default. An implementer must supply only
     * the column callback and may ignore the rest.
     */
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onError(String msg) {
    }

    default void showMessage(String message) {
    }

    default void onReload() {
    }

    default void onRefresh() {
    }

    default void onAccountLoaded(Account account) {
    }

    default void showAccount(Account account) {
    }

    default void onAccountMessage(String msg) {
    }

    default void showScore(String score) {
    }

    default void onLoadStart() {
    }

    default void onLoadFinish() {
    }

    default void onRequestStart() {
    }

    default void onRequestStop() {
    }

    default void onLoginStart() {
    }

    default void dismissLoadingDialog() {
    }

    default void onAuthFailed(String msg) {
    }

    default void onLoginWarning(String msg) {
    }

    default void onLogoutDone() {
    }
}
