/*
 * Drives a loading overlay made of a shared layer and two alternative inner views, one per loading
 * state. Each view is shown or hidden through a ViewAnimation picked by state. setState records
 * the new state and, through updateView, queues fireUpdateView on the UI thread. fireUpdateView
 * then shows or hides the shared layer and swaps the inner views, calling the caller's runnable
 * when the matching animation ends. NONE has no inner view of its own, and its animation is used
 * only for the shared layer.
 */
package com.rentania.mpuzzle.android;

import android.app.Activity;
import android.view.View;

import com.rentania.mpuzzle.android.game.animations.DoubleSimpleAnimation;
import com.rentania.mpuzzle.android.game.animations.NoneAnimation;
import com.rentania.mpuzzle.android.game.animations.SimpleAnimation;
import com.rentania.mpuzzle.android.game.animations.ViewAnimation;
import com.rentania.mpuzzle.android.gamelibrary.R;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

public class LoadingPage {
  /**
   * Starts as LOVE_PUZZLE, so until setState is called the page counts as loading with the
   * animated inner view.
   */
  private State mState = State.LOVE_PUZZLE;
  private Activity mActivity;
  private View mView;
  /**
   * Holds only NORMAL and LOVE_PUZZLE; the shared layer is kept apart in mView.
   */
  private Map<State, View> mViews;
  private Map<State, ViewAnimation> mAnimations;
  /**
   * Interface for controlling loading state
   */
  public interface LoadingController {
	/**
	 * Set loading state
	 */
    void setLoadingState(State pState, Runnable pRunnable);
  }
  
  public enum State {
    NONE,
    LOVE_PUZZLE,
    NORMAL
  }
  
  /**
   * Create loading page class
   */
  public LoadingPage(Activity pActivity, int pIdCommon, int pIdAnim, int pIdSimple)
  {
    mViews = new EnumMap<State, View>(State.class);
    mAnimations = new EnumMap<State, ViewAnimation>(State.class);
    mActivity = pActivity;
    mView = pActivity.findViewById(pIdCommon);
    mViews.put(State.NORMAL, pActivity.findViewById(pIdSimple));
    mViews.put(State.LOVE_PUZZLE, pActivity.findViewById(pIdAnim));
    
    mAnimations.put(State.NORMAL, new NoneAnimation());
    mAnimations.put(State.LOVE_PUZZLE, new DoubleSimpleAnimation(R.id.loading_image));
    mAnimations.put(State.NONE, new SimpleAnimation());
  }

  /**
   * Create loading page class
   */
  public LoadingPage(Activity pActivity)
  {
    this(pActivity, R.id.layer_brogress_bar, R.id.layer_brogress_bar_animation, R.id.layer_brogress_bar_simple);
  }
  
  /**
   * Update UI view
   * @param pRunnable will be called after fully close layer
   * @param pShowRunnable will be called after block will be initilized
   */
  public void updateView(final Runnable pRunnable, final Runnable pShowRunnable)
  {  
    mActivity.runOnUiThread(new Runnable() {
      public void run()
      {
        fireUpdateView(pRunnable, pShowRunnable);
      }
    });
  }

  private void hideView(View pView, State pState, Runnable pRunnable)
  {
    // A view that is already hidden skips the animation and runs the callback at once, so callers
    // get the callback either way.
    if(pView.getVisibility() == View.VISIBLE) {
      mAnimations.get(pState).hide(pView, pRunnable);
    } else if(pRunnable != null) {
      pRunnable.run();
    }
  }

  private void showView(View pView, State pState, Runnable pRunnable)
  {
    if(pView.getVisibility() != View.VISIBLE) {
      mAnimations.get(pState).show(pView, pRunnable);
    } else if(pRunnable != null) {
      pRunnable.run();
    }
  }

  private synchronized void fireUpdateView(Runnable pEndRunnable, Runnable pShowRunnable)
  {
    if(mState == State.NONE) {
      hideView(mView, State.NONE, pEndRunnable);
    } else {
    showView(mView, State.NONE, null);
    Set<State> keySet = mViews.keySet(); 
      // EnumMap iterates in enum order, LOVE_PUZZLE then NORMAL. The view that is not current is
      // hidden and the current one shown, so pEndRunnable fires once the old inner view is gone,
      // or at once if it was already hidden.
      for(State state: keySet) {  
        if(state != mState) {
          hideView(mViews.get(state), state, pEndRunnable);
        } else {   
          showView(mViews.get(state), state, pShowRunnable);
        }
      }
    }
  }

  /**
   * Return current loading state
   */
  public State getState()
  {
    return mState;
  }

  /**
   * Set loading state, and update view
   * @param pRunnable will be called after fully close layer
   */
  public synchronized void setState(State state, Runnable pRunnable)
  {
    Runnable endRunnable = null;
    Runnable startRunnable = null;
    // The callback goes to the show path only when leaving NONE. For example, NONE to NORMAL runs
    // it once the NORMAL view is shown, NORMAL to LOVE_PUZZLE runs it after the NORMAL view is
    // hidden, and NORMAL to NONE runs it after the shared layer is hidden.
    if(mState == State.NONE && state != State.NONE) {
      startRunnable = pRunnable;
    } else {
      endRunnable = pRunnable;
    }
    mState = state;
    updateView(endRunnable, startRunnable);
  }
  
  /**
   * Return time needed change current loading page view and state
   * pState
   */
  public long getFeatureTime(State pState)
  {
    // Returns 0 when the state does not change; otherwise the value comes from the animation of
    // the state being left, not the target state.
    if(mState == pState) {
      return 0;
    }
    ViewAnimation animation = mAnimations.get(mState);
    return animation.getDirection();
  }
}
