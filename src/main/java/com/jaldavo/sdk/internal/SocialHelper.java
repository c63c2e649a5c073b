/*
 * Contract for one social network integration: authorization and token, login and logout with a
 * listener, profile and friends lookups, image upload, and forwarding of activity results and
 * teardown. getToken and getProfile may return null.
 */
package com.jaldavo.sdk.internal;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.io.File;
import java.util.List;
import io.reactivex.Single;
import com.rentania.mpuzzle.android.social.helpers.SocialSource;

public interface SocialHelper {
    boolean isEnabled();
    @Nullable
    String getToken();
    void setToken(String token);
    boolean hasPermission(String permission);
    void authorize(BaseActivity activity);
    void logout(AuthStateListener listener);
    void login(AuthStateListener listener);
    boolean isAuthorized();
    String getNetworkName();
    void requestProfile(SocialSource listener);
    @Nullable
    ProfileInfo getProfile();
    void uploadImage(File file, SocialSource listener);
    /**
     * Friends arrive as an RxJava Single, not through a listener.
     */
    Single<List<SoUserFriend>> getFriends();
    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    void reset();
    void onDestroy();
}
