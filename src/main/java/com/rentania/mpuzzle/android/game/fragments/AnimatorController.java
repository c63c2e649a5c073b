package com.rentania.mpuzzle.android.game.fragments;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

/**
 * Управляет состоянием анимации. Содержит в себе список воспроизводимых анимаций,
 * отвечает за их вызов и остановку.
 */
public class AnimatorController
{
	protected List<Animator> animators = new ArrayList<>();
	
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
		animators.add(animator);
		animator.start();
	}
	
	public void cancel()
	{
		cancelAnimators(animators);
	}
}
