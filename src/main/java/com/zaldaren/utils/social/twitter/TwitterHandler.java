/*
 * Posts to Twitter through the twitter4j client over OAuth and keeps the access token and secret
 * in the parent activity's private preferences. Sign-in runs in the dialog's WebView: authorize
 * fetches a request token and loads its authorization URL, then ClientVW catches the custom-scheme
 * callback. It trades the verifier for an access token on a background thread and cancels the
 * dialog, whose cancel listener reports the outcome through onAuthorize. createTwiter is the one
 * place that attaches tokens to the client, updates the token fields and saves them, and the
 * constructor, restoreSession and the callback all go through it.
 */
package com.zaldaren.utils.social.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zaldaren.utils.social.AbstractSocial;
import com.zaldaren.utils.social.Friend;
import com.zaldaren.utils.social.MeUser;
import com.zaldaren.utils.social.UserInfo;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import twitter4j.IDs;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.Authorization;
import twitter4j.auth.RequestToken;
import twitter4j.media.ImageUpload;
import twitter4j.media.ImageUploadFactory;

public class TwitterHandler extends AbstractSocial implements ITwitter, TwitterConstants {
    TwitterAutoDialog mAutoDialog;
    Twitter twitter;
    /**
     * Request token from the latest authorize call; ClientVW needs it to exchange the verifier, so
     * it must be set before the callback URL arrives.
     */
    RequestToken mRequestToken;
    private static final String LOG_TWITER = "+++TWITER";
    private String consumerKey;
    private String consumerSecret;
    /**
     * Filled by the first getFriends call and never reset, so after a failed fetch it stays as an
     * empty or partial list.
     */
    private ArrayList<Friend> friends;
    private Activity parent;
    public static final String MASK_TEXT = "%text%";
    public static final String MASK_FRIEND = "%friend%";
    /**
     * Last values given to createTwiter, which saveSession writes out; either may be null.
     */
    private String token;
    private String secret;

    public TwitterHandler(String consumerKey, String consumerSecret, Activity parent) {
        super(parent);
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.parent = parent;
        mAutoDialog = new TwitterAutoDialog(parent);
        twitter = new TwitterFactory().getInstance();
        twitter.setOAuthConsumer(consumerKey, consumerSecret);
        // Only the saved tokens are attached; verifying them against the service is left to login.
        SharedPreferences preferences = parent.getPreferences(Context.MODE_PRIVATE);
        // createTwiter also calls saveSession, so this writes the same values back; with nothing
        // stored it writes nulls, which the preferences editor treats as removing the keys.
        createTwiter(preferences.getString("oauth_token", null), preferences.getString("oauth_token_secret", null));
    }

    @Override
    public void setParent(Activity parent) {
        super.setParent(parent);
        this.parent = parent;
        // The dialog is tied to its context, so a fresh one is built for the new activity, and a
        // WebView client set on the old one does not carry over.
        mAutoDialog = new TwitterAutoDialog(parent);
    }

    /**
     * Intercepts the OAuth callback redirect and reports the result when the dialog is cancelled.
     */
    class ClientVW extends WebViewClient implements DialogInterface.OnCancelListener {
        private Dialog dialog;
        private boolean result = false;

        public ClientVW(Dialog dialog) {
            this.dialog = dialog;
            // Becomes the dialog's cancel listener, so every cancel, whether from the back key or
            // after the token exchange, ends in onAuthorize.
            this.dialog.setOnCancelListener(this);
        }

        private boolean getToken(String url) {
            boolean res = false;
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getScheme().equals("x-oauthflow-twitter")) {
                res = true;
                final String verifier = uri.getQueryParameter("oauth_verifier");

                // The access-token exchange is a network call, so it runs off the UI thread, and
                // the dialog is cancelled back on the UI thread whether the exchange succeeded or
                // failed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AccessToken accessToken = twitter.getOAuthAccessToken(mRequestToken, verifier);
                            String token = accessToken.getToken();
                            String secret = accessToken.getTokenSecret();
                            createTwiter(token, secret);
                            // Set only after the tokens are attached and saved; onCancel reports
                            // it, and it stays false if the exchange throws.
                            result = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        parent.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.cancel();
                            }
                        });
                    }
                }).start();
            }

            return res;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any other URL falls through to the default handling, so the WebView loads the
            // sign-in pages itself.
            boolean res = getToken(url);

            if (!res)
                res = super.shouldOverrideUrlLoading(view, url);
            return res;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            onAuthorize(result);
        }
    }

    /**
     * Closes the stream if there is one and logs any IOException rather than rethrowing it, so it
     * can be used inside finally blocks.
     */
    private void closeStream(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches an access token only when both parts are non-null and non-empty, yet always stores
     * and saves the given values; passing nulls therefore leaves the client's current token in
     * place while removing the saved keys.
     */
    final void createTwiter(final String token, final String secret) {
        Log.i(LOG_TWITER, "Create token");
        if (token != null && secret != null && !"".equals(token) && !"".equals(secret)) {
            AccessToken accessToken = new AccessToken(token, secret);
            twitter.setOAuthAccessToken(accessToken);
            Log.i(LOG_TWITER, "Create Complite");
        }
        this.token = token;
        this.secret = secret;
        saveSession();
    }

    @Override
    public void authorize() {
        WebView webView = mAutoDialog.getWebView();
        final TwitterAutoDialog dialog = mAutoDialog;
        try {
            // Drops any current access token so the client starts a fresh request-token flow.
            twitter.setOAuthAccessToken(null);
            // The scheme of this callback URL is what ClientVW.getToken matches, so the two must
            // stay the same.
            mRequestToken = twitter.getOAuthRequestToken("x-oauthflow-twitter://callback");
            String url = mRequestToken.getAuthorizationURL();
            webView.setWebViewClient(new ClientVW(dialog));
            webView.loadUrl(url);
            // The dialog is shown through the handler inherited from the base class; if the
            // request-token call throws, nothing is shown and onError is reported instead.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mAutoDialog.show();
                }
            });

        } catch (TwitterException e) {
            e.printStackTrace();
            onError();
        }
    }

    @Override
    public void clearSession() {
        // Removes only the stored keys; the token fields and the client's access token stay as
        // they are, which is why logout also clears the client.
        SharedPreferences prefs = parent.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove("oauth_token");
        ed.remove("oauth_token_secret");
        ed.commit();
    }

    @Override
    protected void doUploadImage(InputStream stream, Uri uri, String text) {
        try {
            Authorization auth = twitter.getAuthorization();
            ImageUpload upload = new ImageUploadFactory().getInstance(auth);
            upload.upload(uri.getLastPathSegment(), stream, text);
            onSuccess();
        } catch (Exception e) {
            Log.e(LOG_TWITER, e.getMessage(), e);
            onError();
        } finally {
            closeStream(stream);
        }

    }

    @Override
    public List<Friend> getFriends() {
        // Fetches only once; later calls return the cached list, and a TwitterException leaves
        // whatever was added so far without retrying.
        if (friends == null) {
            friends = new ArrayList<Friend>();
            try {
                // The cursor -1 asks for the first page of friend IDs, and only that page is
                // looked up.
                IDs ids = twitter.getFriendsIDs(-1L);
                List<User> users = twitter.lookupUsers(ids.getIDs());
                for (User user : users) {
                    Friend friend = new Friend(this, String.valueOf(user.getId()), user.getName());
                    friends.add(friend);
                    friend.setPictureUrl(user.getProfileImageURL().toString());
                }
            } catch (TwitterException e) {
                e.printStackTrace();
            }
        }
        if (friends != null) {
            // Sorts in place by Friend's natural order on each call, so the cached list itself is
            // reordered.
            Collections.sort(friends);
        }
        return friends;
    }

    @Override
    public MeUser getMe() {
        // Returns null when any lookup throws, including the IllegalStateException twitter4j
        // raises when the client has no OAuth credentials.
        MeUser mUser = null;
        try {
            String screenName = twitter.getScreenName();
            long id = twitter.getId();
            User user = twitter.showUser(id);
            mUser = new MeUser(this, String.valueOf(id), screenName);
            mUser.setPictureUrl(user.getOriginalProfileImageURL());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (TwitterException e) {
            e.printStackTrace();
        }
        return mUser;
    }

    @Override
    public Twitter getOriginal() {
        return twitter;
    }

    @Override
    public UserInfo getUser(String userScreenName) {
        // Looks the user up by screen name and, like getMe, returns null on any caught failure;
        // the picture is the original-size profile image.
        UserInfo userInfo = null;
        try {
            User user = twitter.showUser(userScreenName);
            userInfo = new UserInfo(this, String.valueOf(user.getId()), user.getName());
            userInfo.setPictureUrl(user.getOriginalProfileImageURL());

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (TwitterException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    @Override
    public boolean isIntent() {
        return false;
    }

    @Override
    public boolean isSessionValid() {
        boolean res = false;
        // Valid only when the client holds an enabled authorization and the credentials verify.
        // After logout the client has no access token, so this returns false. A failed check shows the error
        // as a toast on the UI thread.
        if (twitter != null && twitter.getAuthorization().isEnabled()) {
            try {
                twitter.verifyCredentials();
                res = true;
            } catch (final TwitterException e) {
                getParent().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getParent().getApplicationContext(), e.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (NullPointerException e) {
            }
        }
        return res;
    }

    @Override
    public void login(Runnable runnable) {
        // Tries the saved tokens first and falls back to the base login only when they fail
        // verification; the runnable is passed on only in that fallback.
        boolean isWorked = restoreSession();
        if (!isWorked) {
            super.login(runnable);
        }
    }

    @Override
    public void logout() {
        clearSession();
        // The stored keys are removed first. With no access token, isSessionValid returns false.
        twitter.setOAuthAccessToken(null);
    }

    @Override
    public boolean restoreSession() {
        SharedPreferences preferences = parent.getPreferences(Context.MODE_PRIVATE);
        String token = preferences.getString("oauth_token", null);
        String secret = preferences.getString("oauth_token_secret", null);
        // Goes through createTwiter, so the same values are saved back; when nothing is stored the
        // client keeps the token it already had, and the result depends on that token.
        createTwiter(token, secret);
        return isSessionValid();
    }

    @Override
    public boolean saveSession() {
        // Writes the token fields synchronously with commit and returns its success flag; null
        // fields remove the keys.
        Log.i(LOG_TWITER, "Save Session");
        SharedPreferences prefs = parent.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("oauth_token", token);
        ed.putString("oauth_token_secret", secret);
        return ed.commit();
    }

    @Override
    protected void sendToFriendWall(Friend friend, String text) {
        // For example, a friend named Ann and the text "hello" give "Ann hello", which is posted
        // as an ordinary status, so sendToWall reports success or error.
        String sendText = String.format("%s %s", friend.getName(), text);
        sendToWall(sendText);
        Log.i(LOG_TWITER, "SEND TO FRIEND " + sendText);
    }

    @Override
    protected void sendToWall(String text) {
        try {
            // onSuccess runs only if the status update returns; any TwitterException leads to
            // onError instead.
            twitter.updateStatus(text);
            onSuccess();
        } catch (TwitterException e) {
            onError();
            e.printStackTrace();
        }

    }
}
