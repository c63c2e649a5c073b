package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

/**
 * Builds the transitions between the scenes of RandomBoxSceneFactory. flyAwayCards alone returns
 * an AnimatorSet and reports through the listener.
 */
interface RandomBoxTransitionFactory {
	Transition createFan(Transition.i_2 moveSpeed, Transition.i_2 rotateSpeed);
	Transition createGrid(ViewGroup parent, RandomBoxSceneBuilder.StartCorner corner, Transition.i_2 distanceProvider) ;
	Transition createGridOneSelected(ViewGroup parent, ViewGroup sceneRoot, int id,
									 Transition.i_2 distanceProvider, Transition.i_2 durationProvider,
									 Transition.i_2 delayProvider) ;
	Transition createGridWaitChoose();
	Transition createMagicCard(View sceneRoot, Transition.i_2 delayProvider);
	Transition createStack(ViewGroup parent, Transition.i_2 delayProvider) ;
	Transition createStartScene() ;
	Transition createTimerScene();
	AnimatorSet flyAwayCards(Activity activity, ViewGroup parent, int idSelectedCard, Animator.AnimatorListener listener);

}
