/*
 * Performs fragment navigation for one activity: dialogs are shown through a FragmentManager, and
 * full-screen fragments replace whatever occupies a single container view. Both request methods
 * require the main thread, take the FragmentManager from the request or from the activity that
 * ActivityProvider supplies, and stop once that manager has saved its state. The class-based
 * overloads only build DialogRequest or FragmentRequest objects and pass them to the request
 * methods. moveFragment with a label first pops back to that label, so the new fragment takes the
 * old entry's place.
 */
package com.rentania.mpuzzle.android.activities.navigation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionInflater;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.ThreadUtils;

import app.rewards.ActivityProvider;
import timber.log.Timber;

import java.util.List;

public class FragmentNavigatorImpl implements FragmentNavigator {

    /**
     * The view id that every fragment from moveFragment is replaced into; dialogs do not use it.
     */
    private int containerId;
    /**
     * Asked for a FragmentActivity on each call; no activity is stored in a field.
     */
    private ActivityProvider activityProvider;

    public FragmentNavigatorImpl(int containerId, ActivityProvider activityProvider) {
        this.containerId = containerId;
        this.activityProvider = activityProvider;
    }

    /**
     * Throws rather than posting to the main thread, so a navigation call from a background thread
     * fails at once. Both request methods call it first; returnToBackLabel does not.
     */
    private void checkMainThread() {
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException("Navigation not in main thread");
        }
    }

    @Override
    public boolean moveDialog(DialogRequest dialogRequest) {
        checkMainThread();
        // A request without a FragmentManager falls back to the activity's support manager, and
        // only then is the provider asked for the activity.
        FragmentManager fragmentManager = dialogRequest.getFragmentManager();
        if (fragmentManager == null) {
            FragmentActivity activity = activityProvider.get();
            fragmentManager = activity.getSupportFragmentManager();
        }

        // Showing a dialog after state has been saved would throw, so the request is dropped and
        // false reports that nothing was shown.
        if (fragmentManager.isStateSaved()) {
            return false;
        }

        FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
        // Instantiation goes through the manager's FragmentFactory, so a custom factory set on
        // that manager creates the dialog.
        BaseDialogFragment dialogFragment = (BaseDialogFragment) fragmentFactory.instantiate(dialogRequest.getClazz().getClassLoader(), dialogRequest.getClazz().getName());
        dialogFragment.setArguments(dialogRequest.getBundle());
        dialogFragment.setTargetFragment(dialogRequest.getTargetFragment(), dialogRequest.getRequestCode());

        // Sets the dialog name as a crash-report key before showing, so a crash during show names
        // this dialog.
        CrashLogger.setString("PlaceOnDialogFragment", "Place on class " + dialogFragment.getDialogName());

        String fragmentTag = dialogFragment.getFragmentTag();
        // Unless duplication is enabled, a dialog whose tag is already in the manager is not shown
        // again and false is returned. For example, two quick requests for dialogs reporting the
        // same tag yield one dialog.
        if (dialogRequest.isDuplicationEnabled() || fragmentManager.findFragmentByTag(fragmentTag) == null) {
            try {
                if (dialogRequest.isCommitNow()) {
                    dialogFragment.showNow(fragmentManager, fragmentTag);
                } else {
                    dialogFragment.show(fragmentManager, fragmentTag);
                }
                return true;
            } catch (IllegalStateException e) {
                CrashLogger.logException(e);
                Timber.e(e);
            }
        }
        return false;
    }

    @Override
    public void moveFragment(FragmentRequest fragmentRequest) {
        checkMainThread();
        // The activity is fetched even when the request brings its own manager, because transition
        // inflation below needs it.
        final FragmentActivity activity = activityProvider.get();
        FragmentManager fragmentManager = fragmentRequest.getFragmentManager();
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }

        // Once state is saved the request is silently ignored, since this method returns nothing.
        if (fragmentManager.isStateSaved()) {
            return;
        }

        FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
        BaseFragment fragment = (BaseFragment) fragmentFactory.instantiate(fragmentRequest.getClazz().getClassLoader(), fragmentRequest.getClazz().getName());
        fragment.setArguments(fragmentRequest.getBundle());
        fragment.setTargetFragment(fragmentRequest.getTargetFragment(), fragmentRequest.getRequestCode());

        String fragmentTag = fragment.getFragmentTag();

        CrashLogger.setString("MoveDialogFragment", "Place on class " + fragment.getFragmentName());

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        List<View> sharedElements = fragmentRequest.getSharedElements();
        if (sharedElements != null) {
            for (View view : sharedElements) {
                fragmentTransaction.addSharedElement(view, view.getTransitionName());
            }
        }

        // A transition resource of 0 or less means none; only positive ids are inflated and set on
        // the fragment.
        int transition;
        transition = fragmentRequest.getSharedElementEnterTransition();
        if (transition > 0) {
            fragment.setSharedElementEnterTransition(TransitionInflater.from(activity).inflateTransition(transition));
        }
        transition = fragmentRequest.getSharedElementReturnTransition();
        if (transition > 0) {
            fragment.setSharedElementReturnTransition(TransitionInflater.from(activity).inflateTransition(transition));
        }
        transition = fragmentRequest.getEnterTransition();
        if (transition > 0) {
            fragment.setEnterTransition(TransitionInflater.from(activity).inflateTransition(transition));
        }
        transition = fragmentRequest.getReturnTransition();
        if (transition > 0) {
            fragment.setReturnTransition(TransitionInflater.from(activity).inflateTransition(transition));
        }

        // The transaction transition or custom animations apply only when no enter or return
        // Transition was set; a standard transition takes precedence over custom animations.
        if (fragment.getEnterTransition() == null && fragment.getReturnTransition() == null) {
            if (fragmentRequest.getTransition() != 0) {
                fragmentTransaction.setTransition(fragmentRequest.getTransition());
            } else if (fragmentRequest.getCustomEnterAnimation() != 0 || fragmentRequest.getCustomExitAnimation() != 0) {
                // The enter and exit animations are reused for pop-enter and pop-exit, so going
                // back plays the same pair; 0 in a slot means no animation there.
                fragmentTransaction.setCustomAnimations(fragmentRequest.getCustomEnterAnimation(),
                        fragmentRequest.getCustomExitAnimation(), fragmentRequest.getCustomEnterAnimation(),
                        fragmentRequest.getCustomExitAnimation());
            }
        }

        fragmentTransaction.setReorderingAllowed(true);
        // replace removes the fragments in containerId and adds this one under its tag.
        fragmentTransaction.replace(containerId, fragment, fragmentTag);
        if (fragmentRequest.isAddToBackStack()) {
            // This name is the label returnToBackLabel pops to later.
            fragmentTransaction.addToBackStack(fragmentRequest.getBackStackName());
        }

        // Commits that tolerate state loss are used only when the request allows it; commitNow
        // runs the transaction synchronously.
        if (!fragmentRequest.isAllowStateLoss() && !fragmentManager.isStateSaved()) {
            if (fragmentRequest.isCommitNow()) {
                fragmentTransaction.commitNow();
            } else {
                fragmentTransaction.commit();
            }
        } else {
            if (fragmentRequest.isCommitNow()) {
                fragmentTransaction.commitNowAllowingStateLoss();
            } else {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void returnToBackLabel(String backStackName) {
        // Always uses the activity's support manager, never a manager supplied with a request.
        FragmentActivity activity = activityProvider.get();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            // POP_BACK_STACK_INCLUSIVE removes the named entry and everything above it; if no
            // entry has that name, nothing is popped. Popping after the state is saved would
            // throw, so it is skipped then.
            fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public void moveDialog(Class<? extends BaseDialogFragment> clazz, Bundle bundle, Fragment targetFragment) {
        // Passing a null manager makes moveDialog fall back to the activity's support manager.
        moveDialog(clazz, bundle, targetFragment, null);
    }

    @Override
    public void moveDialog(Class<? extends BaseDialogFragment> clazz, Bundle bundle, Fragment targetFragment, FragmentManager fragmentManager) {
        DialogRequest.Builder requestBuilder = new DialogRequest.Builder();
        requestBuilder.setClass(clazz);
        requestBuilder.setTargetFragment(targetFragment);
        requestBuilder.setFragmentManager(fragmentManager);

        if (bundle != null) {
            requestBuilder.setBundle(bundle);
        }
        // The boolean from the request-based moveDialog is discarded.
        moveDialog(requestBuilder.build());
    }

    @Override
    public void moveFragment(Class<? extends BaseFragment> clazz, Bundle bundle, boolean addToBackStack, String backStackLabel) {
        // Example: opening a fragment with the label "shop" while a "shop" entry is on the stack
        // first removes that entry and everything above it. With addToBackStack true, the new
        // fragment is then pushed under "shop", so only one such entry remains.
        if (backStackLabel != null) {
            returnToBackLabel(backStackLabel);
        }

        FragmentRequest.Builder fragmentBuilder = new FragmentRequest.Builder();
        fragmentBuilder.setClass(clazz);

        if (bundle != null) {
            fragmentBuilder.setBundle(bundle);
        }
        if (addToBackStack) {
            fragmentBuilder.setAddToBackStack(true);
        }
        // The name is set even when addToBackStack is false, but moveFragment reads it only when
        // it adds the entry to the back stack.
        if (backStackLabel != null) {
            fragmentBuilder.setBackStackName(backStackLabel);
        }
        moveFragment(fragmentBuilder.build());
    }
}
