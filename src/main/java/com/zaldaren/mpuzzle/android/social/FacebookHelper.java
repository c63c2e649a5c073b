/*
 * Shares an image file on Facebook, trying the native share dialog first, then a direct API share
 * when publish permission is already held, and otherwise a login that asks for that permission.
 * onCreate initializes the SDK, creates one CallbackManager and registers both the login and share
 * callbacks with it, so it must run before shareImage or onActivityResult. onActivityResult hands
 * every result to that manager, which routes it to the matching callback. When a login is needed,
 * the file waits in mShareImageFile and the login callback either shares it on success or drops it
 * on cancel or error.
 */
package com.zaldaren.mpuzzle.android.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.util.Arrays;

public class FacebookHelper extends SocialHelper {

    private static final String PERMISSION = "publish_actions";

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private FacebookCallback<LoginResult> mLoginCallBack;
    private FacebookCallback<Sharer.Result> mShareCallback;

    /**
     * Holds the file waiting on a login; set only in shareImage's last branch and cleared by every
     * login outcome.
     */
    File mShareImageFile;

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains(PERMISSION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity mActivity) {
        super.onCreate(mActivity);

        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(mActivity);

        mLoginCallBack = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Clearing the field before the call keeps a later login from sharing the same
                // file again, while still letting shareImage store it anew if permission is still
                // missing.
                if (mShareImageFile != null) {
                    File pendingFile = mShareImageFile;
                    mShareImageFile = null;
                    shareImage(pendingFile);
                }
            }

            @Override
            public void onCancel() {
                mShareImageFile = null;
            }

            @Override
            public void onError(FacebookException error) {
                mShareImageFile = null;
            }
        };

        LoginManager.getInstance().registerCallback(callbackManager, mLoginCallBack);

        mShareCallback = new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                showSuccessMsg();
            }

            // A cancelled share shows no message, unlike success and error.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                showFailureMsg();
            }

        };

        shareDialog.registerCallback(callbackManager, mShareCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate must run again before onActivityResult or shareImage, because both dereference
        // these fields.
        callbackManager = null;
        shareDialog = null;
        mLoginCallBack = null;
        mShareCallback = null;
    }

    @Override
    public void shareImage(File mShareImageFile) {
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.fromFile(mShareImageFile))
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        // Order matters: the dialog needs no permission, ShareApi needs publish permission, and
        // only when both fail is the user sent through a login.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            shareDialog.show(content);
        } else if (hasPublishPermission()) {
            ShareApi.share(content, mShareCallback);
        } else {
            // Kept so the login callback can share it once the permission is granted
            this.mShareImageFile = mShareImageFile;
            LoginManager.getInstance().logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION));
        }
    }

}
