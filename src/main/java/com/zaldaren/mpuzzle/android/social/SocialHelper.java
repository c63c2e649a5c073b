/*
 * Base for per-network share helpers: onCreate stores the activity and onDestroy clears it,
 * onActivityResult does nothing unless a subclass overrides it, and the two message helpers show
 * short toasts on the stored activity.
 */
package com.zaldaren.mpuzzle.android.social;

import android.app.Activity;
import android.content.Intent;

import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.utils.ToastUtils;

import java.io.File;

public abstract class SocialHelper {

    protected Activity mActivity;

    public void onCreate(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void onDestroy() {
        this.mActivity = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void shareImage(File mShareImageFile);

    /**
     * Relies on mActivity, so it is meant to run only between onCreate and onDestroy.
     */
    protected void showFailureMsg() {
        ToastUtils.SHORT.show(mActivity, R.string.share_error_message);
    }

    protected void showSuccessMsg() {
        ToastUtils.SHORT.show(mActivity, R.string.share_sent);
    }

}
