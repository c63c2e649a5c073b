/*
 * Shares to Twitter by handing an intent to the installed Twitter app instead of calling the API.
 * Because the app does the posting, the session methods do nothing. isSessionValid only checks
 * that the app's post activity is still installed, so runWithLogin in the base class goes straight
 * to doUploadImage. That method builds an image share intent aimed at the post activity and starts
 * it from the parent.
 */
package com.rentania.utils.social.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.utils.social.AbstractSocial;

import java.io.InputStream;
import java.util.List;

public class IntentTwitterHandler extends AbstractSocial implements ITwitter
{
    public static final String PACKAGE_TWIITER = "com.twitter.android";
    public static final String NAME_ACTIVITY_TWIITER = "com.twitter.android.PostActivity";

    private BaseActivity parent;

    public IntentTwitterHandler(BaseActivity parent)
    {
        super(parent);
        this.parent = parent;
    }

    @Override
    public void setParent(Activity parent)
    {
        super.setParent(parent);
        // The cast requires the new parent to be a BaseActivity; any other Activity throws
        // ClassCastException.
        this.parent = (BaseActivity) parent;
    }

    public static boolean existActivity(Context context)
    {
        final Intent existActivity = new Intent(Intent.ACTION_SEND);
        existActivity.setType("text/plain");
        final PackageManager pm = context.getPackageManager();
        // Lists the activities that accept a plain-text ACTION_SEND and looks for the Twitter post
        // activity by class name; the package name is not compared.
        final List<ResolveInfo> matches = pm.queryIntentActivities(
                existActivity, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : matches)
        {
            if (NAME_ACTIVITY_TWIITER.equals(info.activityInfo.name))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isIntent()
    {
        return true;
    }

    @Override
    public void authorize()
    {

    }

    @Override
    public boolean saveSession()
    {
        return false;
    }

    @Override
    public boolean restoreSession()
    {
        return false;
    }

    @Override
    public void clearSession()
    {
    }

    @Override
    public void logout()
    {
    }

    @Override
    public Intent getOriginal()
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setClassName(PACKAGE_TWIITER, NAME_ACTIVITY_TWIITER);
        return shareIntent;
    }

    @Override
    public boolean isSessionValid()
    {
        return existActivity(parent);
    }

    @Override
    protected void doUploadImage(InputStream fileStream, Uri fileUri, String message)
    {
        Intent share = getOriginal();
        // Replaces the text/plain type set by getOriginal while the explicit component stays, so
        // the Twitter activity receives the image Uri in EXTRA_STREAM and the message in
        // EXTRA_TEXT.
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, message);
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        parent.crashlyticsLog("startActivity  doUploadImage ");
        parent.startActivity(share);
    }
}
