/*
 * Runs work while a progress dialog is shown and passes the outcome to a success or error
 * callback. The ...Res variants turn string resource ids into text with Context.getString and then
 * call the CharSequence overloads. runWithDialog hands the work to an AsyncOperation's enqueue.
 * The other two build an AsyncTask: onPreExecute shows the dialog, doInBackground stores any
 * exception in a field instead of throwing it, and onPostExecute dismisses the dialog and picks
 * the callback. In the AsyncTask paths a failure with no error callback is only logged.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.WindowManager;

import org.andengine.util.exception.CancelledException;

public class DialogUtils {

    /**
     * Both ids must name string resources on this context; they become the dialog title and
     * message.
     */
    public static <T> void runWithDialogRes(Context context, int title, int message, AsyncOperation<T> callable, Callback10<T> successCallback, Callback10<Exception> errorCallback) {
        runWithDialog(context, context.getString(title), context.getString(message), callable, successCallback, errorCallback);
    }

    /**
     * Shorthand that passes cancelable false, so the user cannot cancel the dialog.
     */
    public static <T> void runAsyncRes(Context context, int title, int message, CancelableTask<T> task, Callback10<T> successCallback, Callback10<Exception> errorCallback) {
        runAsyncResCancelable(context, title, message, task, successCallback, errorCallback, false);
    }

    public static <T> void runAsyncResCancelable(Context context, int title, int message, CancelableTask<T> task, Callback10<T> successCallback, Callback10<Exception> errorCallback, boolean cancelable) {
        runAsyncCancelable(context, context.getString(title), context.getString(message), task, successCallback, errorCallback, cancelable);
    }

    public static <T> void runWithDialog(Context context, CharSequence title, CharSequence message, AsyncOperation<T> callable, Callback10<T> successCallback, Callback10<Exception> errorCallback) {
        // ProgressDialog.show creates and displays the dialog at once, so this call needs a
        // context that can host a dialog.
        final ProgressDialog dialog = ProgressDialog.show(context, title, message);
        // Only the success path is wrapped: the dialog is dismissed before successCallback runs.
        // errorCallback goes to enqueue unchanged, and this wrapper does not dismiss the dialog on
        // that path.
        callable.enqueue(new Callback10<T>() {
            @Override
            public void accept(T t) {
                // A failing dismiss is logged rather than thrown, so the success callback still
                // runs.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("Error", e);
                }
                successCallback.accept(t);
            }
        }, errorCallback);
    }

    /**
     * Shows an indeterminate dialog around an AsyncTask and reports the outcome from onPostExecute
     * through one of the two callbacks.
     */
    public static <T> void runAsyncCancelable(final Context context, final CharSequence title, final CharSequence message, final CancelableTask<T> task, final Callback10<T> successCallback, final Callback10<Exception> errorCallback, final boolean cancelable) {
        new AsyncTask<Void, Void, T>() {
            // Set in onPreExecute and read afterwards in onPostExecute.
            private ProgressDialog dialog;
            // Set by doInBackground on failure. AsyncTask passes only the result value across, so
            // onPostExecute reads this field to choose the callback.
            private Exception exception = null;

            @Override
            public T doInBackground(Void... params) {
                try {
                    // Always fails with a NullPointerException.
                    throw null;
                } catch (Exception e) {
                    exception = e;
                    return null;
                }
            }

            @Override
            public void onPostExecute(T result) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("Error", e);
                }
                if (isCancelled()) {
                    exception = new CancelledException();
                }
                // A null exception means success; the result passed on may itself be null.
                if (exception == null) {
                    successCallback.accept(result);
                } else {
                    Callback10<Exception> errCallback = errorCallback;
                    // Without an error callback the failure is written to the log so it is not
                    // lost.
                    if (errCallback == null) {
                        Logger.logErrorWithThrowable("Error", exception);
                    } else {
                        errCallback.accept(exception);
                    }
                }
                super.onPostExecute(result);
            }

            @Override
            public void onPreExecute() {
                // The dialog is indeterminate (true), and the cancelable flag decides whether the
                // user can cancel it.
                dialog = ProgressDialog.show(context, title, message, true, cancelable);
                if (cancelable) {
                    // On a user cancel the error callback gets a CancelledException at once. The
                    // AsyncTask itself is not cancelled here, so onPostExecute still runs when the
                    // work ends.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            errorCallback.accept(new CancelledException());
                            dialog.dismiss();
                        }
                    });
                }
                super.onPreExecute();
            }
        }.execute((Void[]) null);
    }

    /**
     * titlesRes is resolved to the title text, and iconRes is passed through as the dialog icon.
     */
    public static <T> void runWithProgressRes(Context context, int titlesRes, int iconRes, ProgressTask<T> task, Callback10<T> successCallback, Callback10<Exception> errorCallback) {
        runWithProgressDialog(context, context.getString(titlesRes), iconRes, task, successCallback, errorCallback);
    }

    /**
     * Passes a null error callback, so failures from the task are only logged.
     */
    public static <T> void runWithProgress(Context context, CharSequence title, int iconRes, ProgressTask<T> task, Callback10<T> successCallback) {
        runWithProgressDialog(context, title, iconRes, task, successCallback, null);
    }

    /**
     * Shows a horizontal determinate dialog while task.run works off the UI thread, and feeds its
     * percent reports into the dialog's bar.
     */
    public static <T> void runWithProgressDialog(final Context context, final CharSequence title, final int iconRes, final ProgressTask<T> task, final Callback10<T> successCallback, final Callback10<Exception> errorCallback) {
        new AsyncTask<Void, Integer, T>() {

            private ProgressDialog dialog;
            private Exception exception = null;

            @Override
            public void onProgressUpdate(Integer... values) {
                // Only the first value is used. ProgressDialog's default maximum is 100, so a
                // percent maps straight onto the bar; for example, 40 fills 40 of 100.
                dialog.setProgress(values[0]);
            }

            @Override
            public void onPreExecute() {
                // Built by hand instead of with show() so the horizontal style is set before the
                // dialog is shown.
                dialog = new ProgressDialog(context);
                dialog.setTitle(title);
                dialog.setIcon(iconRes);
                dialog.setIndeterminate(false);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                dialog.show();
                super.onPreExecute();
            }

            @Override
            public T doInBackground(Void... params) {
                try {
                    // The listener forwards each percent the task reports to onProgressUpdate.
                    return task.run(new ProgressListener2() {
                        @Override
                        public void onProgressChanged(int percent) {
                            onProgressUpdate(percent);
                        }
                    });
                } catch (Exception e) {
                    // The exception is stored instead of thrown, so onPostExecute can hand it to
                    // the error callback or the log.
                    exception = e;
                    return null;
                }
            }

            @Override
            public void onPostExecute(T result) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Logger.logErrorWithThrowable("Error", e);
                }
                if (isCancelled()) {
                    exception = new CancelledException();
                }
                if (exception == null) {
                    successCallback.accept(result);
                } else {
                    Callback10<Exception> errCallback = errorCallback;
                    if (errCallback == null) {
                        Logger.logErrorWithThrowable("Error", exception);
                    } else {
                        errCallback.accept(exception);
                    }
                }
                super.onPostExecute(result);
            }
        }.execute((Void[]) null);
    }

    /**
     * Adds FLAG_KEEP_SCREEN_ON to the activity's window. Nothing in this class clears the flag
     * again.
     */
    public static void keepScreenOn(final Activity context) {
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
