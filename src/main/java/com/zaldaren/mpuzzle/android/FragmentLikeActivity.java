package com.zaldaren.mpuzzle.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldaren.logging.Logger;
import com.zaldaren.utils.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Base activity that keeps track of the intents started for result
 * and offers navigation between screens.
 */
public abstract class FragmentLikeActivity extends BaseActivity {

    protected static final String EXTRA_SCREEN_FROM = "EXTRA_SCREEN_FROM";

    protected static final String EXTRA_NORMAL_ACTIVITY_INTERACTION = "EXTRA_NORMAL_ACTIVITY_INTERACTION";

    /**
     * Generated request codes start here and grow by one on each startActivityForResult(Intent),
     * e.g. 1000, 1001, 1002.
     */
    private static final int START_REQUEST_CODE = 1000;

    /**
     * Same value as Context.MODE_PRIVATE, which is 0.
     */
    public static final int MODE_PRIVATE = 0;

    public static final String PACK_ID = "packid";

    /**
     * Any exception while building or starting the intent is logged and swallowed, so the caller
     * stays on the current screen.
     */
    public static void openMarketByPackages(Activity activity, String bookId, Class activity_class, boolean normal, String... packages) {
        try {
            Intent intent = new Intent(activity, activity_class);
            intent.putExtra(EXTRA_NORMAL_ACTIVITY_INTERACTION, normal);
            // The Class object travels as a Serializable extra.
            intent.putExtra(EXTRA_SCREEN_FROM, activity.getClass());
            if (bookId != null && bookId.length() >= 0) {
                intent.putExtra(PACK_ID, bookId);
            }
            intent.setAction(Intent.ACTION_VIEW);
            activity.startActivity(intent);
        } catch (Exception ex) {
            Logger.e(ex);
        }
    }

    /**
     * clear background resources on all children, so the life-cycle
     * of images is a little bit predictive.
     *
     * @param root
     */
    public static void removeBackgroundRecursive(View root) {
        // root must be non-null. Recursion depth equals the depth of the view tree.
        root.setBackgroundDrawable(null);
        if (root instanceof ImageView) {
            ((ImageView) root).setImageDrawable(null);
        }

        if (root instanceof ViewGroup) {

            int count = ((ViewGroup) root).getChildCount();

            for (int i = 0; i < count; i++) {
                removeBackgroundRecursive(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    private int mLastRequestCode = START_REQUEST_CODE;

    /**
     * this map ensures later access to handlers by requst code. Later it will removed itself.
     */
    private Map<Integer, Intent> mStoredIntents = new HashMap<Integer, Intent>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * call generic callback
         */
        final Intent intent = mStoredIntents.get(requestCode);

        // Codes not issued by startActivityForResult(Intent) skip the generic callback. The entry
        // is removed only after the callback returns, so a code is handled once unless the
        // callback throws.
        if (intent != null) {
            onActivityResult(intent, resultCode, data);
            mStoredIntents.remove(requestCode);
        }
    }

    /**
     * Override this callback, to process for custom activities.
     *
     * @param requestIntent
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(Intent requestIntent, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // sound is not allowed while the base activity is being created
        MusicManager.setAllowSound(false);
        super.onCreate(savedInstanceState);
        // If super.onCreate throws, this line is never reached and sound stays disabled.
        MusicManager.setAllowSound(true);

    }

    /**
     * Allows to override behavior of parents
     * Call startActivityForResult(Intent intent, int request);
     *
     * @param intent
     */
    public void startActivityForResult(Intent intent) {

        final int request = mLastRequestCode++;
        this.mStoredIntents.put(request, intent);
        startActivityForResult(intent, request);
    }

    /**
     * Allows navigation to another screen
     *
     * @param screen - screen OR activity.
     */
    public void goToScreen(Class<?> screen) {
        // A null screen is ignored. The overload below has no such check.
        if (screen != null) {
            ActivityHelper.openScreen(this, screen);
            mActivityObserver.getBackstackElement().setActive(true);
        }
    }


    /**
     * Allows navigation to another screen
     *
     * @param screen - screen OR activity.
     */
    public void goToScreen(Class<?> screen, Handler<Bundle> handler) {
        ActivityHelper.openScreen(this, screen, handler);
        mActivityObserver.getBackstackElement().setActive(true);
    }
}
