/*
 * Posts to Twitter by handing text or an image to the Twitter app's PostActivity through an
 * explicit ACTION_SEND intent, with no network calls or stored session of its own. getOriginal
 * builds the base intent that both sendToWall and doUploadImage fill in and start from the parent
 * activity. The session methods are empty or return fixed values, and the session counts as valid
 * whenever that activity can be resolved.
 */
package com.zaldaren.utils.social.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zaldaren.utils.social.AbstractSocial;
import com.zaldaren.utils.social.Friend;
import com.zaldaren.utils.social.MeUser;
import com.zaldaren.utils.social.UserInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Обработчик через com.twitter.android.PostActivity
 */
public class IntentTwitterHandler extends AbstractSocial implements ITwitter {

    public static final String PACKAGE_TWIITER = "com.twitter.android";
    public static final String NAME_ACTIVITY_TWIITER = PACKAGE_TWIITER + ".PostActivity";
    private Activity parent;

    public IntentTwitterHandler(final Activity parent) {
        super(parent);
        this.parent = parent;
    }

    @Override
    public void setParent(Activity parent) {
        super.setParent(parent);
        // Keeps the local parent in step with the base class so later intents start from the new
        // activity.
        this.parent = parent;
    }

    /**
     * Lists activities that accept a plain-text ACTION_SEND and returns true only if one has
     * exactly the PostActivity class name; the package is not compared, and an empty list gives
     * false.
     */
    public static boolean existActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo app : activities) {
            String name = app.activityInfo.name;
            if (NAME_ACTIVITY_TWIITER.equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void authorize() {
    }

    @Override
    public void clearSession() {
    }

    @Override
    protected void doUploadImage(InputStream stream, Uri uri, String text) {
        Intent intent = getOriginal();
        // Replaces the text/plain type set by getOriginal so the receiving activity treats the
        // share as an image, with the uri sent as EXTRA_STREAM.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Requires the Twitter app to be installed; without it startActivity throws
        // ActivityNotFoundException, so callers check isSessionValid or existActivity first.
        parent.startActivity(intent);
    }

    @Override
    public List<Friend> getFriends() {
        return new ArrayList<Friend>();
    }

    @Override
    public MeUser getMe() {
        // Returns a fixed user with an empty id and the name "Me", since the intent route gives no
        // account data.
        return new MeUser(this, "", "Me");
    }

    @Override
    public Intent getOriginal() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setClassName(PACKAGE_TWIITER, NAME_ACTIVITY_TWIITER);
        return intent;
    }

    @Override
    public UserInfo getUser(String username) {
        return null;
    }

    @Override
    public boolean isIntent() {
        return true;
    }

    @Override
    public boolean isSessionValid() {
        // Validity here means only that the post activity is installed, so there is never a login
        // step.
        return existActivity(parent);
    }

    @Override
    public void logout() {
    }

    @Override
    public boolean restoreSession() {
        return false;
    }

    @Override
    public boolean saveSession() {
        return false;
    }

    @Override
    protected void sendToFriendWall(Friend friend, String text) {

    }

    @Override
    protected void sendToWall(String text) {
        Intent intent = getOriginal();
        intent.putExtra(Intent.EXTRA_TEXT, text);
        parent.startActivity(intent);
    }
}
