/*
 * Animation helpers for a reward card: an endless rotation that fades in, an alpha pulse, fading
 * out the card's front content, and revealing the coins that CoinCardHelper placed. Views are
 * found through the id arrays in CoinCardHelper, and any that are still stubs get inflated. The
 * methods therefore work whether or not the card content has already inflated them.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;

import com.rentania.mpuzzle.android.AppResourceIds;

import java.util.ArrayList;
import java.util.List;

public class RewardAnimations {
	/**
	 * Fades in over the default duration while turning once every ten seconds, without end.
	 */
	public static void rotateInfinite(View view) {
		view.setVisibility(View.VISIBLE);
		view.setAlpha(0);
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
		
		ObjectAnimator rotator = ObjectAnimator.ofFloat(view, View.ROTATION, 0, 360);
		rotator.setDuration(10000);
		rotator.setRepeatCount(ValueAnimator.INFINITE);
		rotator.setRepeatMode(ValueAnimator.RESTART);
		rotator.setInterpolator(new LinearInterpolator());
		
		AnimatorSet animatorSet  = new AnimatorSet();
		animatorSet.playTogether(fadeIn, rotator);
		animatorSet.start();
	}
	
	public List<View> getCoinsToFly(View card) {
		return getViewsById(card, CoinCardHelper.coinsToFlyIds);
	}
	
	public List<View> getFlashes(View card) {
		return getViewsById(card, CoinCardHelper.flashIds);
	} 
	
	/**
	 * First moves alpha from its current value to min over half a period, then loops min to 1 to
	 * min once per period, without end. With periodMs 1000 and min 0.3, the first fade takes 500
	 * ms and each pulse 1000 ms.
	 */
	public Animator getPulseAnimator(View view, float min, int periodMs) {
		Property<View, Float> property = View.ALPHA;
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, property, view.getAlpha(), min);
		fadeIn.setDuration(periodMs / 2);
		
		ObjectAnimator pulse = ObjectAnimator.ofFloat(view, property, min, 1, min);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
		pulse.setDuration(periodMs);
		
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(fadeIn, pulse);
		return animatorSet;
	}
		
	/**
	 * Skips missing ids and inflates stubs along the way, so calling this changes the view tree.
	 * The list follows the order of viewIds, with absent ids left out.
	 */
	public List<View> getViewsById(View parent, int[] viewIds) {
		List<View> views = new ArrayList<View>();
		int size = viewIds.length;
		for (int i = 0; i < size; ++i) {
			View view = parent.findViewById(viewIds[i]);
			if (view != null) {
				if (view instanceof ViewStub) {
					ViewStub stub = (ViewStub)view;			
					view = stub.inflate();
				} 
				views.add(view);
			}
		}
		return views;
	}
	
	/**
	 * Fades out the round light and the card text after the delay; either view may be absent.
	 */
	public void hideFrontContent(long startDelay, long duration, View card) {
    	int[] ids = {
    			AppResourceIds.round_light, 
    			AppResourceIds.card_text, 
    	};
    	for (int i = 0; i < ids.length; ++i) {
    		View view = card.findViewById(ids[i]);
        	hideViewContent(startDelay, duration, view);
    	}
	}

	public void hideViewContent(long startDelay, long duration, View view) {	
		if (view != null) {
	    	view.animate()
	    	.setStartDelay(startDelay)
	    	.setDuration(duration).alpha(0.f);
		}
	}

    /**
     * Fades out the bag and box views while fading in the hidden coins over the same time, so the
     * coins appear to replace them. Coins that are already visible, such as the fan, keep their
     * alpha.
     */
    public void prepareCoinsToFly(long startDelay, long duration, View card) {
    	List<View> coins = getCoinsToFly(card);
    	int[] coinColumnsIds = {
    			AppResourceIds.bag_1,
    			AppResourceIds.bag_2,
    			AppResourceIds.box_1,
    			AppResourceIds.box_2
    	};
    	for (int i = 0; i < coinColumnsIds.length; ++i) {
    		View coinColumn = card.findViewById(coinColumnsIds[i]);
    		if (coinColumn != null) {
        		coinColumn.animate()
    	    	.setStartDelay(startDelay)
    	    	.setDuration(duration).alpha(0.f);
    		}
    	}
        for (View coin : coins) {
        	if (coin.getVisibility() != View.VISIBLE) {
	        	coin.setVisibility(View.VISIBLE);
	        	coin.setAlpha(0.f);
	        	coin.animate()
	        	.setStartDelay(startDelay)
	        	.setDuration(duration).alpha(1.f); 
        	}
		}
    }
}
