/*
 * Shares images to Twitter through the twitter4j API, with OAuth sign-in in a WebView dialog. The
 * constructor sets the consumer and attaches any access token stored in the activity's private
 * preferences. A login first restores and verifies that token; if that fails, authorize fetches a
 * request token and loads its sign-in page in the dialog. ClientVW catches the redirect to the
 * callback scheme and trades the verifier for an access token on a background thread. It then
 * stores the token and cancels the dialog, so onCancel reports the result to onAuthorize.
 */
package com.rentania.utils.social.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.rentania.logging.Logger;
import com.rentania.utils.social.AbstractSocial;
import com.crashlytics.android.Crashlytics;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.Authorization;
import twitter4j.auth.RequestToken;
import twitter4j.media.ImageUpload;
import twitter4j.media.ImageUploadFactory;

public class TwitterHandler extends AbstractSocial implements TwitterConstants, ITwitter
{
    private static final String LOG_TWITTER = "+++TWITER";
    private TwitterAutoDialog mAutoDialog;
    private Twitter twitter;

    private RequestToken mRequestToken;

    /**
     * Last token pair given to createTwitter; saveSession writes these fields, not the client's
     * current token.
     */
    private String token;
    private String secret;
    private Activity parent;

    public TwitterHandler(String consumerKey, String consumerSecret, Activity parent)
    {
        super(parent);
        this.parent = parent;
        mAutoDialog = new TwitterAutoDialog(parent);
        twitter = new TwitterFactory().getInstance();
        // The consumer is set before the saved access token is attached; verifying it against the
        // API is left to login.
        twitter.setOAuthConsumer(consumerKey, consumerSecret);
        SharedPreferences prefs = parent.getPreferences(Context.MODE_PRIVATE);
        createTwitter(prefs.getString(OAUTH_TOKEN, null), prefs.getString(OAUTH_TOKEN_SECRET, null));
    }

    @Override
    public void setParent(Activity parent)
    {
        super.setParent(parent);
        this.parent = parent;
        mAutoDialog = new TwitterAutoDialog(parent);
    }

    @Override
    public boolean isIntent()
    {
        return false;
    }

    /**
     * Attaches the token only when both parts are non-null and non-empty, but stores and saves the
     * pair either way, so a null or empty pair read from preferences is saved back as given.
     */
    private void createTwitter(String token, String secret)
    {
        Logger.i(LOG_TWITTER + "Create token");
        if (token != null && secret != null && !"".equals(token) && !"".equals(secret))
        {
            AccessToken newToken = new AccessToken(token, secret);
            twitter.setOAuthAccessToken(newToken);
            Logger.i(LOG_TWITTER + "Create Complite");
        }
        this.token = token;
        this.secret = secret;
        saveSession();
    }

    @Override
    public Twitter getOriginal()
    {
        return twitter;
    }

    @Override
    public boolean isSessionValid()
    {
        // A client with no enabled authorization is invalid without any network call. Otherwise
        // verifyCredentials asks the API, so this check makes a blocking request.
        if (twitter != null && twitter.getAuthorization().isEnabled())
        {
            try
            {
                twitter.verifyCredentials();
                return true;
            }
            catch (TwitterException e)
            {
                Crashlytics.logException(e);
                // The toast is posted to the UI thread because this check may run on another
                // thread.
                getParent().runOnUiThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        Toast.makeText(getParent().getApplicationContext(), e
                                        .getErrorMessage(),
                                       Toast.LENGTH_SHORT).show();
                    }
                });
                return false;
            }
            catch (NullPointerException e)
            {
                Crashlytics.logException(e);
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    @Override
    public void login(Runnable runnableLogin)
    {

        // restoreSession reloads the stored token and verifies it. The interactive sign-in starts
        // only when that fails, and the runnable is then handed to the base login.
        if (!restoreSession())
        {
            super.login(runnableLogin);
        }
    }

    @Override
    public void logout()
    {
        clearSession();
        // clearSession only removes the stored pair; the client's in-memory token is cleared here
        // separately.
        twitter.setOAuthAccessToken(null);
    }

    @Override
    public boolean saveSession()
    {
        Logger.i(LOG_TWITTER + "Save Session");
        SharedPreferences.Editor editor = parent.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString(OAUTH_TOKEN, token);
        editor.putString(OAUTH_TOKEN_SECRET, secret);
        // commit writes synchronously and reports success, unlike apply in clearSession, which
        // returns at once.
        return editor.commit();
    }

    @Override
    public boolean restoreSession()
    {
        SharedPreferences prefs = parent.getPreferences(Context.MODE_PRIVATE);
        String token = prefs.getString(OAUTH_TOKEN, null);
        String secret = prefs.getString(OAUTH_TOKEN_SECRET, null);
        createTwitter(token, secret);
        return isSessionValid();
    }

    @Override
    public void clearSession()
    {
        SharedPreferences.Editor editor = parent.getPreferences(Context.MODE_PRIVATE).edit();
        editor.remove(OAUTH_TOKEN);
        editor.remove(OAUTH_TOKEN_SECRET);
        editor.apply();
    }

    @Override
    public void authorize()
    {
        final TwitterAutoDialog mAutoDialog = this.mAutoDialog;
        final WebView mWebView = mAutoDialog.getWebView();
        try
        {
            // The old access token is dropped so the request-token call is signed with the
            // consumer only.
            twitter.setOAuthAccessToken(null);
            mRequestToken = twitter
                    .getOAuthRequestToken(OAUTH_CALLBACK_URL);

            String authUrl = mRequestToken.getAuthorizationURL();

            mWebView.setWebViewClient(new ClientVW(mAutoDialog));

            mWebView.loadUrl(authUrl);

            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    mAutoDialog.show();
                }
            });
        }
        catch (TwitterException e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
            onError();
        }
    }

    @Override
    protected void doUploadImage(InputStream fileStream, Uri fileUri, String message)
    {
        try
        {
            Authorization auth = twitter.getAuthorization();
            ImageUpload upload = new ImageUploadFactory().getInstance(auth);
            upload.upload(fileUri.getLastPathSegment(), fileStream, message);
            onSuccess();
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
            Logger.i(LOG_TWITTER + e.getMessage(), e);
            onError();
        }
        finally
        {
            // The stream is closed after both success and failure, so callers must not reuse it.
            closeStream(fileStream);
        }
    }


    private void closeStream(Closeable stream)
    {
        if (stream == null)
        {
            return;
        }

        try
        {
            stream.close();
        }
        catch (IOException e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * WebView client for the sign-in dialog. It turns the callback redirect into a stored access
     * token and reports the outcome when the dialog is cancelled.
     */
    class ClientVW extends WebViewClient implements DialogInterface.OnCancelListener
    {
        /**
         * Set on the token thread before it posts the cancel, so onCancel sees true only after a
         * successful exchange; a user cancel leaves it false.
         */
        private boolean result = false;
        private Dialog dialog;

        public ClientVW(Dialog dialog)
        {
            this.dialog = dialog;
            // Registers as the cancel listener, so every cancel, whether by the user or after the
            // exchange, reaches onAuthorize.
            this.dialog.setOnCancelListener(this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true stops the WebView from loading a callback URL; other URLs load
            // normally.
            return getToken(url) || super.shouldOverrideUrlLoading(view, url);
        }

        private boolean getToken(String url)
        {
            Uri uri = Uri.parse(url);

            if (uri.getScheme().equals(OAUTH_CALLBACK_SCHEME))
            {
                final String oauthVerifier = uri.getQueryParameter(OAUTH_VERIFIER);
                // The token exchange is a network call, so it runs on a new thread. The dialog is
                // cancelled from the UI thread whether or not the exchange succeeded.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            AccessToken accessToken = twitter.getOAuthAccessToken(mRequestToken, oauthVerifier);
                            String token = accessToken.getToken();
                            String secret = accessToken.getTokenSecret();
                            createTwitter(token, secret);
                            result = true;
                        }
                        catch (Exception e)
                        {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                        parent.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                dialog.cancel();
                            }
                        });
                    }
                }).start();
                return true;
            }
            return false;
        }

        @Override
        public void onCancel(DialogInterface dialog)
        {
            onAuthorize(result);
        }
    }
}
