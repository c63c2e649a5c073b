/*
 * Shows screens and dialogs for a host activity. navigate() creates a BaseFragment2 from a
 * FragmentConfig through the FragmentManager's FragmentFactory, applies transitions or animations
 * and replaces whatever occupies containerId. showDialog() may first pop the back stack by tag,
 * then builds a config and calls navigate(). placeOnDialog() shows a BaseDialogFragment and
 * reports whether it appeared, with showPlaceOnDialog() as a builder shortcut. navigate() and
 * placeOnDialog() must run on the main thread, and activityRef supplies the activity and its
 * support FragmentManager when none is given.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;
import app.rewards.ActivityProvider;

public class FragmentNavigator2 implements ContentContainer {
   /**
    * Id of the container view whose fragment navigate() replaces; it is set once in the
    * constructor.
    */
   private int containerId;

   private ActivityProvider activityRef;

   public FragmentNavigator2(int containerId, ActivityProvider activityRef) {
      this.containerId = containerId;
      this.activityRef = activityRef;
   }

   /**
    * Guards navigate() and placeOnDialog(): a call from another thread throws
    * IllegalStateException before any fragment is created.
    */
   private void checkMainThread() {
      if (!ThreadUtils.isMainThread()) {
         throw new IllegalStateException("Navigation not in main thread");
      }
   }

   @Override
   public void navigate(FragmentConfig params) {
      checkMainThread();
      FragmentActivity activity = activityRef.get();
      // A manager supplied in the config takes precedence; otherwise the activity's support
      // manager is used, as in placeOnDialog().
      FragmentManager fragmentManager = params.getFragmentManager();
      if (fragmentManager == null) {
         fragmentManager = activity.getSupportFragmentManager();
      }
      // When isStateSaved() is true, the request is dropped without any error.
      if (fragmentManager.isStateSaved()) {
         return;
      }
      // The class name and class loader come from the config; the cast throws ClassCastException
      // if that class is not a BaseFragment2.
      BaseFragment2 fragment = (BaseFragment2) fragmentManager.getFragmentFactory().instantiate(params.getFragmentClass().getClassLoader(), params.getFragmentClass().getName());
      fragment.setArguments(params.getArguments());
      fragment.setTargetFragment(params.getTargetFragment(), params.getRequestCode());
      String tag = fragment.getFragmentTagName();
      Logger9.logDebug("MoveDialogFragment", "Place on class " + fragment.getScreenName());
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      List<View> sharedElements = params.getSharedElements();
      if (sharedElements != null) {
        for (View sharedElement : sharedElements) {
          fragmentTransaction.addSharedElement(sharedElement, sharedElement.getTransitionName());
        }
      }
      int sharedElementEnterTransition = params.getSharedElementEnterTransition();
      // Each transition resource is applied only when its id is greater than zero, so 0 means
      // none; inflation uses the activity as context.
      if (sharedElementEnterTransition > 0) {
        fragment.setSharedElementEnterTransition(androidx.transition.TransitionInflater.from(activity)
            .inflateTransition(sharedElementEnterTransition));
      }
      int sharedElementReturnTransition = params.getSharedElementReturnTransition();
      if (sharedElementReturnTransition > 0) {
        fragment.setSharedElementReturnTransition(androidx.transition.TransitionInflater.from(activity)
            .inflateTransition(sharedElementReturnTransition));
      }
      int enterTransition = params.getEnterTransition();
      if (enterTransition > 0) {
        fragment.setEnterTransition(androidx.transition.TransitionInflater.from(activity).inflateTransition(enterTransition));
      }
      int returnTransition = params.getReturnTransition();
      if (returnTransition > 0) {
        fragment.setReturnTransition(androidx.transition.TransitionInflater.from(activity).inflateTransition(returnTransition));
      }
      // A transaction-level transition or custom animation applies only when the fragment has
      // neither an enter nor a return transition. A non-zero params transition wins over the
      // animations, and the same enter/exit pair is reused for pop enter and pop exit.
      if (fragment.getEnterTransition() == null && fragment.getReturnTransition() == null) {
        if (params.getTransition() != 0) {
          fragmentTransaction.setTransition(params.getTransition());
        } else if (params.getEnterAnimation() != 0 || params.getExitAnimation() != 0) {
          fragmentTransaction
              .setCustomAnimations(params.getEnterAnimation(), params.getExitAnimation(), params.getEnterAnimation(), params.getExitAnimation());
        }
      }
      fragmentTransaction.setReorderingAllowed(true);
      // Uses the fragment's own tag name, so a later findFragmentByTag with that name returns it.
      fragmentTransaction.replace(containerId, fragment, tag);
      if (params.isAddToBackStack()) {
        fragmentTransaction.addToBackStack(params.getBackStackName());
      }
      // A plain commit is used only when state loss is not allowed and state is not saved;
      // otherwise the allowing-state-loss variant is used. For example, isAllowStateLoss true with
      // isCommitNow true ends in commitNowAllowingStateLoss.
      if (!params.isAllowStateLoss() && !fragmentManager.isStateSaved()) {
        if (params.isCommitNow()) {
          fragmentTransaction.commitNow();
        } else {
          fragmentTransaction.commit();
        }
      } else if (params.isCommitNow()) {
        fragmentTransaction.commitNowAllowingStateLoss();
      } else {
        fragmentTransaction.commitAllowingStateLoss();
      }
   }

   @Override
   public void showDialog(Class<? extends BaseFragment2> fragmentClass, Bundle bundle, boolean setAddToBackStack,
         String tag) {
      // When a tag is given, the back stack is popped through that tag before the new screen is
      // built and shown.
      if (tag != null) {
        popBackStack(tag);
      }
      FragmentConfig.FragmentConfigBuilder fragmentBuilder = new FragmentConfig.FragmentConfigBuilder();
      fragmentBuilder.setFragmentClass(fragmentClass);
      if (bundle != null) {
        fragmentBuilder.setArguments(bundle);
      }
      if (setAddToBackStack) {
        fragmentBuilder.setFlag(true);
      }
      if (tag != null) {
        fragmentBuilder.setLabel(tag);
      }
      navigate(fragmentBuilder.build());
   }

   @Override
   public void popBackStack(String tag) {
      FragmentActivity activity = activityRef.get();
      FragmentManager fm = activity.getSupportFragmentManager();
      // Popping is skipped while isStateSaved() is true.
      if (!fm.isStateSaved()) {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the entry named tag is popped
        // together with every entry above it; a name not on the stack pops nothing.
        fm.popBackStack(tag, 1);
      }
   }

   @Override
   public void showPlaceOnDialog(Class<? extends BaseDialogFragment> fragmentClass, Bundle bundle,
         Fragment targetFragment, FragmentManager targetFragmentManager) {
      DialogParams.DialogParamsBuilder dialogParamsBuilder = new DialogParams.DialogParamsBuilder();
      dialogParamsBuilder.setFragmentClass(fragmentClass);
      dialogParamsBuilder.setTargetFragment(targetFragment);
      dialogParamsBuilder.setFragmentManager(targetFragmentManager);
      if (bundle != null) {
        dialogParamsBuilder.setArguments(bundle);
      }
      placeOnDialog(dialogParamsBuilder.build());
   }

   @Override
   public boolean placeOnDialog(DialogParams params) {
      checkMainThread();
      FragmentManager fragmentManager = params.getFragmentManager();
      if (fragmentManager == null) {
        fragmentManager = activityRef.get().getSupportFragmentManager();
      }
      // Unlike navigate(), which returns silently, placeOnDialog() reports a saved state to the
      // caller as false.
      if (fragmentManager.isStateSaved()) {
        return false;
      }
      // The cast throws ClassCastException if the configured class is not a BaseDialogFragment.
      BaseDialogFragment fragment = (BaseDialogFragment) fragmentManager.getFragmentFactory().instantiate(params.getFragmentClass().getClassLoader(), params.getFragmentClass().getName());
      fragment.setArguments(params.getArguments());
      fragment.setTargetFragment(params.getTargetFragment(), params.getRequestCode());
      Logger9.logDebug("PlaceOnDialogFragment", "Place on class " + fragment.getScreenName());
      String tag = fragment.getFragmentTagName();
      // Skip when a dialog with the same tag is already shown, unless duplicates are allowed
      if (!params.isAllowDuplicate() && fragmentManager.findFragmentByTag(tag) != null) {
         return false;
      }
      // show() commits asynchronously, while showNow() commits before returning. An
      // IllegalStateException from either is logged through both loggers and turned into false
      // rather than rethrown.
      try {
        if (params.isShowNow()) {
          fragment.showNow(fragmentManager, tag);
        } else {
          fragment.show(fragmentManager, tag);
        }
        return true;
      } catch (IllegalStateException e) {
        Logger9.recordError(e);
        Logger5.logException(e);
        return false;
      }
   }
}
