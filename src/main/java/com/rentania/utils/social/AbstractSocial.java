/*
 * Base for social-network sharing that puts uploads behind a login. uploadImage wraps the real
 * upload in a runnable. runWithLogin runs that runnable at once when isSessionValid holds;
 * otherwise it passes it to login, which stores it and calls the subclass's authorize. A subclass
 * reports the end of authorization through onAuthorize, which saves the session and runs the
 * stored runnable once. Request results arrive through the IRequestListener callbacks, and each
 * posts a message toast onto the handler created at construction.
 */
package com.rentania.utils.social;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.utils.ToastUtils;

import java.io.InputStream;

public abstract class AbstractSocial implements ISocial, IRequestListener
{
    private final static int ERROR_AUTHORIZATION = R.string.share_error_authorization;
    private final static int ERROR_MESSAGE = R.string.share_error_message;
    private final static int MESSAGE_SENT = R.string.share_sent;
    private final static int LOADING = R.string.share_loading;

    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds this
     * object; every callback posted here runs on that thread.
     */
    protected final Handler handler;
    /**
     * Pending action to run after authorization succeeds; it is cleared after it runs, so it fires
     * at most once.
     */
    protected Runnable runnableLogin;
    protected Bundle params;
    private Activity parent;
    private ProgressDialog progressDialog;

    public AbstractSocial(Activity parent)
    {
        this.parent = parent;
        progressDialog = prepareProgressDialog(parent);
        handler = new Handler();
    }

    public Activity getParent()
    {
        return parent;
    }

    /**
     * Replacing the activity also rebuilds the progress dialog, because that dialog was
     * constructed with the old activity as its context.
     */
    public void setParent(Activity parent)
    {
        this.parent = parent;
        progressDialog = prepareProgressDialog(parent);
    }

    private static ProgressDialog prepareProgressDialog(Context context)
    {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(context.getString(LOADING));
        progress.setCancelable(true);
        return progress;
    }

    public boolean postRunnable(Runnable runnable)
    {
        return handler.post(runnable);
    }

    @Override
    public void login()
    {
        login(null);
    }

    @Override
    public void login(Runnable runnableLogin)
    {
        authorize();
        // Stored only after authorize returns, so onAuthorize picks it up only when authorization
        // finishes later, for example from a dialog callback.
        this.runnableLogin = runnableLogin;
    }

    protected void onAuthorize(boolean complite)
    {
        // On failure the pending runnable is kept rather than cleared, and the session is not
        // saved.
        if (!complite)
        {
            ToastUtils.SHORT.show(getParent().getApplicationContext(), ERROR_AUTHORIZATION);
            return;
        }

        saveSession();

        if (runnableLogin != null)
        {
            runnableLogin.run();
            runnableLogin = null;
        }
    }

    protected void runWithLogin(Runnable run)
    {
        if (isSessionValid())
        {
            run.run();
        }
        else
        {
            login(run);
        }
    }

    @Override
    public void onError()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                ToastUtils.SHORT.show(getParent().getApplicationContext(), ERROR_MESSAGE);
            }
        });
    }

    @Override
    public void onSuccess()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                ToastUtils.SHORT.show(getParent().getApplicationContext(), MESSAGE_SENT);
            }
        });
    }

    @Override
    public void onFailure()
    {
        handler.post(new Runnable()
        {
            public void run()
            {
                ToastUtils.SHORT.show(getParent().getApplicationContext(), ERROR_MESSAGE);
            }
        });
    }

    @Override
    public void uploadImage(InputStream fileStream, String fileUri, String message)
    {
        final Uri uri = fileUri != null ? Uri.parse(fileUri) : null;
        uploadImage(fileStream, uri, message);
    }

    @Override
    public void uploadImage(final InputStream fileStream, final Uri fileUri,
                            final String message)
    {
        runWithLogin(new Runnable()
        {

            public void run()
            {
                doUploadImage(fileStream, fileUri, message);
            }
        });
    }

    protected abstract void doUploadImage(InputStream fileStream, Uri fileUri, String message);
}
