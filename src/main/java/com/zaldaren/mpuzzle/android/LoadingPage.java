/*
 * Switches a loading overlay between a hidden state and two visual variants, and animates each
 * view in or out through an animation chosen per state. setState records the new state, and then
 * fireUpdateView, run on the UI thread, shows or hides the main container and both variant views
 * so that only the current state's view stays visible. The caller's runnable goes to the hide side
 * when leaving a shown state or when hiding the overlay, and to the show side when appearing from
 * hidden.
 */
package com.zaldaren.mpuzzle.android;

import android.app.Activity;
import android.view.View;

import com.zaldaren.mpuzzle.android.animations.DoubleSimpleAnimation;
import com.zaldaren.mpuzzle.android.animations.NoneAnimation;
import com.zaldaren.mpuzzle.android.animations.SimpleAnimation;
import com.zaldaren.mpuzzle.android.animations.ViewAnimation;
import com.zaldaren.mpuzzle.android.gamelibrary.R;

import java.util.EnumMap;
import java.util.Map;

public class LoadingPage {
    public enum State {
        NONE,
        LOVE_PUZZLE,
        NORMAL;
    }

    public interface LoadingController {
        void setLoadingState(State state, Runnable postRunnable);
    }

	private State mState = State.LOVE_PUZZLE;
	/**
	 * Holds only NORMAL and LOVE_PUZZLE; NONE has no view of its own and is applied to the main
	 * container with the NONE animation.
	 */
	private Map<State, View> mViews    	 = new EnumMap<State, View>(State.class);
    private Map<State, ViewAnimation> mAnimations = new EnumMap<State, ViewAnimation>(State.class);
    private Activity         mActivity;
    private View mView;


	public LoadingPage(Activity activity){
		this(activity,
				R.id.layer_brogress_bar,
				R.id.layer_brogress_bar_animation,
				R.id.layer_brogress_bar_simple
		);
	}

	public LoadingPage(Activity activity, int mainView, int loadingView, int normalView) {
		mActivity = activity;

		mView = activity.findViewById(mainView);

		mViews.put(State.NORMAL, activity.findViewById(normalView));
		mViews.put(State.LOVE_PUZZLE, activity.findViewById(loadingView));

		mAnimations.put(State.NORMAL, new NoneAnimation());
		mAnimations.put(State.LOVE_PUZZLE, new DoubleSimpleAnimation(R.id.loading_image));
		mAnimations.put(State.NONE, new SimpleAnimation());

	}
 

	/**
	 * Reached only through updateView on the UI thread, and synchronized so updates don't
	 * interleave. EnumMap iterates in ordinal order, so LOVE_PUZZLE is handled before NORMAL.
	 */
	final synchronized void fireUpdateView(final Runnable preRunnable, final Runnable postRunnable){
        if (mState == State.NONE) {
            hideView(mView, State.NONE, preRunnable);
        } else {
            showView(mView, State.NONE, null);
            for (State state : mViews.keySet()) {
                if (state != mState) {
                    hideView(mViews.get(state), state, preRunnable);
                } else {
                    showView(mViews.get(state), state, postRunnable);
                }
            }
        }
	}

    /**
     * If the view is already not visible, no animation runs and the runnable is called at once, so
     * the caller gets its callback either way.
     */
    private void hideView(View view, State state, Runnable runnable) {
        if (view.getVisibility() == View.VISIBLE) {
            mAnimations.get(state).hide(view, runnable);
        } else if (runnable != null) {
            runnable.run();
        }

    }

    private void showView(View view, State state, Runnable runnable) {
        if (view.getVisibility() != View.VISIBLE) {
            mAnimations.get(state).show(view, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Returns 0 when asked about the current state; otherwise it returns the getDirection value of
     * the current state's animation.
     */
    public long getFeatureTime(State state) {
        return mState != state ? mAnimations.get(mState).getDirection() : 0;
    }

	public State getState() {
		return mState;
	}

	public synchronized void setState(State n, final Runnable postRunnable) {
	    final Runnable preRunnable;
	    // For example, going from LOVE_PUZZLE to NORMAL, the callback waits for the old view to
	    // hide; going from NONE to NORMAL, it waits for the NORMAL view to be shown.
	    if (mState != State.NONE || n == State.NONE) {
	        preRunnable = postRunnable;
	        this.mState = n;
            updateView(preRunnable, null);
	    } else {
	        preRunnable = null;
	        this.mState = n;
            updateView(preRunnable, postRunnable);
	    }
	}

	public void updateView(final Runnable preRunnable, final Runnable postRunnable) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				fireUpdateView(preRunnable, postRunnable);
			}
		});
		
	}

}
