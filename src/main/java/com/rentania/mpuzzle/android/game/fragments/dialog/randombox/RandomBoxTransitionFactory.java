/*
 * Contract for the androidx Transition objects that animate into each random-box scene, one method
 * per scene kind, most taking the scene's parent or root view and TransitionListener arguments.
 * flyAwayCards differs: it returns an AnimatorSet built for a selected card id and takes a
 * standard Animator.AnimatorListener.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

interface RandomBoxTransitionFactory {
	Transition createFan(Transition.TransitionListener moveSpeed, Transition.TransitionListener rotateSpeed);
	Transition createGrid(ViewGroup parent, RandomBoxSceneBuilder.StartCorner corner, Transition.TransitionListener distanceProvider) ;
	Transition createGridOneSelected(ViewGroup parent, ViewGroup sceneRoot, int id,
									 Transition.TransitionListener distanceProvider, Transition.TransitionListener durationProvider,
									 Transition.TransitionListener delayProvider) ;
	Transition createGridWaitChoose();
	Transition createMagicCard(View sceneRoot, Transition.TransitionListener delayProvider);
	Transition createStack(ViewGroup parent, Transition.TransitionListener delayProvider) ;
	Transition createStartScene() ;
	Transition createTimerScene();
	AnimatorSet flyAwayCards(Activity activity, ViewGroup parent, int idSelectedCard, Animator.AnimatorListener listener);

}
