/*
 * Contract for building the random-box scenes: each method returns a root view for one stage of
 * the card animation, from cards at a start corner through stack, fan and grid layouts to the
 * timer and magic card.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

interface RandomBoxSceneFactory {
	ViewGroup createSceneFan(List<View> cards);
	ViewGroup createGridOneSelectedScene(List<View> cards, RandomBoxSceneBuilder.GridType gridType, int id);
	ViewGroup createSceneGrid(List<View> cards, RandomBoxSceneBuilder.GridType gridType);
	ViewGroup createSceneGridWaitChoose(List<View> cards, RandomBoxSceneBuilder.GridType gridType);
	ViewGroup createSceneStack(List<View> cards);
	ViewGroup createStartScene(List<View> cards, RandomBoxSceneBuilder.StartCorner corner);
	View createTimerScene();
	View createMagicCardScene(Activity activity, int coinsAmount);
}
