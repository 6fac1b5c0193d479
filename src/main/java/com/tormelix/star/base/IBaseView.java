/*
 * View-side contract for presenters: messages, going back, keyboard and wait-dialog control, and
 * presenter creation.
 */
package com.tormelix.star.base;

public interface IBaseView {
    void showToast(String msg);

    void back();

    BasePresenter initPresenter();

    void hideKeybord();

    void showWaitDialog(String message);

    void hideWaitDialog();
}
