/*
 * Turns a picked image into a user puzzle off the main thread. newInstance packs the image URI
 * string and the bitmap into the fragment arguments. onAttach creates the preference flag that
 * save() later sets. startTask runs save() in an AsyncTask and, on completion, calls onPuzzleSaved
 * on the host BraneTroActivity if the fragment is still attached.
 */
package com.zaldaren.mpuzzle.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.zaldaren.account.SessionManager;
import com.zaldaren.mpuzzle.android.activities.BraneTroActivity;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTiaFactory;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.PackageFactory;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.utils.FlurryUtils;
import com.zaldaren.utils.SharedPreferencesFlag;
import com.zaldaren.utils.TaskFragment;
import com.zaldaren.utils.UriUtils;

import java.io.File;

/**
 * Saves a picked photo as a user puzzle on a background thread, then notifies the hosting
 * BraneTroActivity.
 */
public class FragmentPuzzleSaver extends TaskFragment {

    static final String PACKAGE_NAME = "PACKAGE_NAME";
    static final String BITMAP = "BITMAP";

    private SharedPreferencesFlag flagCarouselNeedToUpdateOnReturn;

    /**
     * Both inputs travel in the arguments Bundle, so they are read back from getArguments() rather
     * than kept in fields.
     */
    public static FragmentPuzzleSaver newInstance(String urlImage, Bitmap bitmap) {
        Bundle b = new Bundle();
        b.putString(PACKAGE_NAME, urlImage);
        b.putParcelable(BITMAP, bitmap);
        FragmentPuzzleSaver userPuzzleAsyncTask = new FragmentPuzzleSaver();
        userPuzzleAsyncTask.setArguments(b);
        return userPuzzleAsyncTask;
    }

    /**
     * Runs on the AsyncTask worker thread. It relies on onAttach having already created
     * flagCarouselNeedToUpdateOnReturn and on getActivity() being non-null while it copies files.
     */
    final void save() {
        String url = getArguments().getString(PACKAGE_NAME);
        Bitmap bitmap = getArguments().getParcelable(BITMAP);

        // A null bitmap skips every file and session step, yet the carousel flag below is still
        // set.
        if (bitmap != null) {
            File tmpFilePicked = UriUtils.createFileFromUri(Uri.parse(url));
            File puzzleFile = LocalPackages.addNewUserPuzzle(getActivity(), tmpFilePicked, bitmap);
            final PackageInfo packageInfo = PackageFactory.createLocalPackageInfo(tmpFilePicked, getActivity());
            // Prefixing the id with "user_" marks it as a user puzzle; for example, an id "abc"
            // becomes "user_abc".
            packageInfo.setID("user_" + packageInfo.getID());
            SessionManager.setLocalHistory(NorsaTiaFactory.createFromImageFile(getActivity(), puzzleFile, packageInfo), "",
                    "PhotoMode");
            // The bitmap is recycled only after the puzzle file and the session history have been
            // built from it; the isRecycled check avoids recycling it twice.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            FlurryUtils.logEvent(Constants.FLURRY_EVENT_NEW_PUZZLE_CREATED);
        }
        // Stored in shared preferences, so the request to refresh the carousel outlives this
        // fragment.
        flagCarouselNeedToUpdateOnReturn.set(true);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the application context, so the flag does not hold a reference to the activity.
        flagCarouselNeedToUpdateOnReturn = new SharedPreferencesFlag(activity.getApplicationContext(),
                "KEY_CAROUSEL_NEED_TO_UPDATE_ON_RESUME");
    }

    @Override
    protected void startTask() {
        // save() does file I/O in doInBackground, and the activity is notified from onPostExecute
        // on the main thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                save();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The cast requires the host to be an BraneTroActivity. A null activity means
                // the fragment is no longer attached.
                BraneTroActivity activity = (BraneTroActivity) getActivity();
                if (activity != null) {
                    activity.onPuzzleSaved();
                }
            }
        }.execute();
    }
}
