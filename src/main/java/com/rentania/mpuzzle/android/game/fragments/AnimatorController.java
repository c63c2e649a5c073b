package com.rentania.mpuzzle.android.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Управляет состоянием анимации. Содержит в себе список воспроизводимых анимаций,
 * отвечает за их вызов и остановку.
 */
public class AnimatorController
{
	protected List<Animator> animators = new ArrayList<>();
	
	private final Animator.AnimatorListener removeOnEnd = new AnimatorListenerAdapter()
	{
		@Override
		public void onAnimationEnd(Animator animation)
		{
			// An animator restarted by another end listener stays tracked.
			if(!animation.isStarted())
			{
				animators.remove(animation);
			}
		}
	};
	
	protected AnimatorController() {}
	
	protected void cancelAnimators(List<Animator> animators)
	{
		for(Animator animator : animators)
		{
			// Listeners are removed first so cancelling fires no end or cancel callbacks.
			animator.removeAllListeners();
			animator.cancel();
		}			
	}
	
	public void activate(Animator animator)
	{
		// Added before start so a later cancel() also reaches it.
		if(!animators.contains(animator))
		{
			animators.add(animator);
		}
		// Removed first so an animator activated again after it ended holds the listener once.
		animator.removeListener(removeOnEnd);
		animator.addListener(removeOnEnd);
		animator.start();
	}
	
	public void cancel()
	{
		cancelAnimators(animators);
		animators.clear();
	}
}
