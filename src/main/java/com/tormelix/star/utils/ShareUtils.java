/*
 * Opens the share board for an article and, in the same call, sends an AddUserArticleShare request
 * carrying the stored user id and key; its result is only logged, so the board does not wait for
 * it.
 */
package com.tormelix.star.utils;

import android.app.Activity;

import com.tormelix.sharesdk.ShareContent;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;

/**
 * desc   : 文章分享. Opens the share board (com.tormelix.sharesdk.ShareUtils) and reports the share
 * of the article to the server (AddUserArticleShare).
 */
public class ShareUtils {

    /**
     * Activity the share board is attached to.
     */
    private final Activity mActivity;

    public static ShareUtils newInstance(Activity activity) {
        return new ShareUtils(activity);
    }

    private ShareUtils(Activity activity) {
        mActivity = activity;
    }

    public void showShare(ShareContent content, String articleId) {
        com.tormelix.sharesdk.ShareUtils.newInstance(mActivity).showShare(content);
        // The request goes out as soon as the board is shown, not after the user picks a target; a
        // failure here leaves the board untouched.
        RetrofitCreateHelper.createApi().AddUserArticleShare(AppUtils.getUserId(), AppUtils.getUserKey(), articleId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity, boolean isSuccess) throws Exception {
                        LogUtil.e("AddUserArticleShare " + articleId + ": " + isSuccess);
                    }

                    @Override
                    protected void onFailure(Throwable e, int errorCode) throws Exception {
                        LogUtil.e("AddUserArticleShare " + articleId + ": " + e);
                    }
                });
    }
}
