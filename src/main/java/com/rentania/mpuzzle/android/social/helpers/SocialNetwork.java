/*
 * Defines what each social-network backend must provide. This covers login state with listeners,
 * sharing image and video files, friend lookup as an RxJava Single, and profile access. The host
 * activity's lifecycle and results are passed in through onCreate, onActivityResult and onDestroy.
 */
package com.rentania.mpuzzle.android.social.helpers;

import io.reactivex.Single;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.io.File;
import java.util.List;

public interface SocialNetwork {

    void addStateListener(SocialStateListener listener);
    void removeStateListener(SocialStateListener listener);
    void shareImage(File filename, SocialSource source);
    void shareVideo(File videoFile, String title, SocialSource source);

    void logIn(SocialSource source);
    void logOut();
    boolean isLogged();

    /**
     * May return null, so callers must check the token before use.
     */
    @Nullable
    String getToken();
    Single<List<SoUserFriend>> getFriends();

    boolean isEnabled();
    boolean isFriend(String id);
    void showFriendInviteDialog(String message);
    @Nullable
    SocialProfile getProfile();
    String getNetworkName();

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    void onCreate(BaseActivity activity);
    void onDestroy();
}
