/*
 * Builds the androidx Transition sets for the random box card scenes (stack, grid, one selected,
 * wait for choice, magic card, fan, start, timer) and an AnimatorSet that flies the cards off
 * screen. Every card transition targets views by the ids in cardIds, and a card's position in that
 * array sets its start delay in 100 or 200 ms steps. Card views are expected to hold back and
 * front children: flips go through createFlipTransition, whose midpoint listener swaps faces by
 * changing alpha and visibility. The static useAlternateLayout flag, shared by all instances,
 * changes how createStack, createMagicCard and createFan behave.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardAnimations;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.AppContext;

import res.DimenIds;
import resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

class RandomBoxTransitions implements RandomBoxTransitionFactory
{
	/**
	 * Static and mutable, so it affects every instance. createMagicCard and createFan read it when
	 * they build the set, but createStack reads it in onTransitionStart, so a change made after
	 * building still alters that stack.
	 */
	public static boolean useAlternateLayout = false;

	//параметры улета карт
	private static float scaleFactor = .3f;
	/**
	 * End rotation for flyAwayCards; scaleFactor is both the end scale there and a term in the
	 * endX and endY offsets.
	 */
	private static int rotationAngle = 90;

	/**
	 * The array reference is kept as given, so later edits to it change every transition built
	 * afterwards; the diagonal cases of orderCards read indices 0 to 7 and so need at least eight
	 * ids.
	 */
	private int[] cardIds;

	public RandomBoxTransitions(int[] ids)
	{
		cardIds = ids;
	}

	//порядок карт в процессе изменения лейаута
	private int[] orderCards(RandomBoxSceneBuilder.StartCorner startCorner)
	{
		// The result has the same length as cardIds; in the diagonal cases only slots 0 to 7 are
		// filled and any further slots stay 0.
		int[] orderedCardIds = new int[cardIds.length];
		switch (startCorner)
		{
			case LEFT_TOP:
			case RIGHT_TOP:
				// Top corners reverse the order: with eight ids, slot 0 gets cardIds[7] and slot 7
				// gets cardIds[0].
				for(int i = 0; i < cardIds.length; ++i)
				{
					orderedCardIds[i] = cardIds[cardIds.length - 1 - i];
				}
				break;

			case LEFT_BOTTOM: 
			case RIGHT_BOTTOM:
				for(int i = 0; i < cardIds.length; ++i)
				{
					orderedCardIds[i] = cardIds[i];
				}
				break;

			case DIAGONAL_LEFT_BOTTOM:
				// A fixed permutation paired with the diagonal delays
				// (0,200,200,400,400,600,600,800 ms). Here cardIds[3] starts at 0, cardIds[2] and
				// [7] at 200, cardIds[1] and [6] at 400, cardIds[0] and [5] at 600, and cardIds[4]
				// at 800.
				orderedCardIds[0] = cardIds[3];
				orderedCardIds[1] = cardIds[2];
				orderedCardIds[2] = cardIds[7];
				orderedCardIds[3] = cardIds[1];
				orderedCardIds[4] = cardIds[6];
				orderedCardIds[5] = cardIds[0];
				orderedCardIds[6] = cardIds[5];
				orderedCardIds[7] = cardIds[4];
				break;

			case DIAGONAL_RIGHT_TOP:
				orderedCardIds[0] = cardIds[4];
				orderedCardIds[1] = cardIds[0];
				orderedCardIds[2] = cardIds[5];
				orderedCardIds[3] = cardIds[1];
				orderedCardIds[4] = cardIds[6];
				orderedCardIds[5] = cardIds[2];
				orderedCardIds[6] = cardIds[7];
				orderedCardIds[7] = cardIds[3];
				break;
		}
		return orderedCardIds;
	}

	//задержка для каждой карты в процессе изменения лейаута
	private int[] buildDelays(RandomBoxSceneBuilder.StartCorner startCorner, int cardsCount)
	{
		int[] delays = new int[cardsCount];
		switch (startCorner)
		{
			case LEFT_TOP:
			case RIGHT_TOP:
			case LEFT_BOTTOM: 
			case RIGHT_BOTTOM:
				for(int i = 0; i < cardsCount; ++i)
				{
					// The delay grows by 100 ms per slot, so eight cards start at 0 to 700 ms.
					delays[i] = i * 100;
				}
				break;

			case DIAGONAL_LEFT_BOTTOM:
			case DIAGONAL_RIGHT_TOP:
				// Slots 2i and 2i+1 get i*200 and (i+1)*200, so neighbouring pairs across slots
				// share a delay. With an odd count the last slot is never reached and keeps delay
				// 0.
				for(int i = 0; i < cardsCount / 2; ++i)
				{
					int firstIndex = i * 2;
					int secondIndex = firstIndex + 1;
					delays[firstIndex] = i * 200;
					if (secondIndex < cardsCount)
					{
						delays[secondIndex] = (i + 1) * 200;
					}
				}
				break;
		}
		return delays;
	}
	
	//чтобы сложить карты в кучку одна на другую
	@Override
	public Transition createStack(ViewGroup container, Transition.TransitionListener listener) 
	{
		// Each card gets its own sequential set (a showing flip, then ChangeBounds with
		// ChangeTransform), offset by 100 ms per index in cardIds.
		TransitionSet boundsEffect = new TransitionSet();

		for (int i = 0; i < cardIds.length; i++)
		{
			final int cardId = cardIds[i];

			TransitionSet cardEffect = new TransitionSet();
			cardEffect.setStartDelay(i * 100);
			cardEffect.addTarget(cardId);
			cardEffect.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
			
			Transition flipTransition = createFlipTransition(true, new TransitionListenerAdapter()
			{
				@Override
				public void onTransitionStart(@NonNull Transition transition) 
				{
					// The card is looked up in container when the first flip half starts, so it
					// must still be in that container then.
					View child = container.findViewById(cardId);
					//в альтернативном лейауте поворачиваем вокруг центра
					if(RandomBoxTransitions.useAlternateLayout)
					{
						// Pivot moves to the centre only in the alternate layout; otherwise the
						// view keeps its current pivot.
						child.setPivotX(child.getWidth() / 2);
						child.setPivotY(child.getHeight() / 2);
					}
					// The back is hidden during the first flip half and shown again when that half
					// ends, so it appears only in the second half.
					child.findViewById(AppResourceIds.back).setAlpha(0f);
				}

				@Override
				public void onTransitionEnd(@NonNull Transition transition) 
				{
					container.findViewById(cardId).findViewById(AppResourceIds.back).setAlpha(1f);
				}
			});

			cardEffect.addTransition(flipTransition);

			TransitionSet cardTrans = new TransitionSet();
			cardTrans.addTransition(new ChangeBounds());
			cardTrans.addTransition(new ChangeTransform());
			
			cardEffect.addTransition(cardTrans);
			
			boundsEffect.addTransition(cardEffect);
		}

		// Attached to the outer set only, so it reports once for the whole stack, not once per
		// card.
		boundsEffect.addListener(listener);

		return boundsEffect;
	}

	//переворот карты
	public Transition createFlipTransition(boolean show, Transition.TransitionListener listener)
	{
		// The two halves run one after the other and the listener goes on the first half only. Its
		// end callback therefore runs between the halves, and callers use that moment to swap card
		// faces.
		TransitionSet set = new TransitionSet();
		set.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

		if (show) 
		{
			// show=true runs FlipTransition(0, 90) then (-90, 0); show=false uses the same pairs
			// with the signs swapped.
			Transition a = new FlipTransition(0, 90);
			a.addListener(listener);
			set.addTransition(a);
			
			set.addTransition(new FlipTransition(-90, 0));
		}
		else
		{
			Transition b = new FlipTransition(0, -90);
			b.addListener(listener);
			set.addTransition(b);
			
			set.addTransition(new FlipTransition(90, 0));
		}

		return set;
	}

	@Override
	public Transition createGridOneSelected(ViewGroup container, final ViewGroup sceneRoot, final int selectedId
			, Transition.TransitionListener listener
			, Transition.TransitionListener listenerSelected
			, Transition.TransitionListener listenerNonselected
	)
	{
		final View front, back, coinsContent, roundLight;
		{
			// The selected card may be missing from the current container, hence the null checks.
			// The card in sceneRoot is not checked, so it must contain back, front, round_light
			// and either coins_content or stars_content.
			View selectedCard = container.findViewById(selectedId);
			if (selectedCard != null)
			{
				View selectedCardBack = selectedCard.findViewById(AppResourceIds.back);

				if (selectedCardBack != null)
				{
					// Both the old and the new back view get the same transition name, so the set
					// that targets "trans_cardback" can pair them across the two scenes.
					ViewCompat.setTransitionName(selectedCardBack, "trans_cardback");
				}
			}

			View selectedCardDest = sceneRoot.findViewById(selectedId);
			back = selectedCardDest.findViewById(AppResourceIds.back);
			ViewCompat.setTransitionName(back, "trans_cardback");
			front = selectedCardDest.findViewById(AppResourceIds.front);

			View coins = selectedCardDest.findViewById(AppResourceIds.coins_content);
			View stars = selectedCardDest.findViewById(ViewIds.stars_content);
			// coins_content is used when present; otherwise stars_content stands in.
			coinsContent = coins != null ? coins : stars;

			// The reward content and the front stay invisible until the selected card's flip
			// reaches its midpoint.
			coinsContent.setVisibility(View.INVISIBLE);

			front.setVisibility(View.INVISIBLE);

			roundLight = selectedCardDest.findViewById(AppResourceIds.round_light);
		}

		TransitionSet transitionSet = new TransitionSet();

		{
			TransitionSet selectedCardGroup = new TransitionSet();
			selectedCardGroup.addTarget(selectedId);
			selectedCardGroup.addTarget("trans_cardback");

			// listenerSelected is attached to ChangeBounds only, so it follows the selected card's
			// move, not its flip.
			selectedCardGroup.addTransition(new ChangeBounds().addListener(listenerSelected));
			selectedCardGroup.addTransition(new ChangeTransform());
			
			selectedCardGroup.addTransition(createFlipTransition(false, new TransitionListenerAdapter() 
			{

				@Override
				public void onTransitionEnd(@NonNull Transition transition)
				{
					// At the flip midpoint the back is faded out and the front, the reward content
					// and a rotating round light are revealed.
					back.setAlpha(0f);
					coinsContent.setVisibility(View.VISIBLE);
					front.setVisibility(View.VISIBLE);

					roundLight.setVisibility(View.VISIBLE);
					RewardAnimations.rotateInfinite(roundLight);
				}
			}));

			transitionSet.addTransition(selectedCardGroup);
		}
		// Counts only non-selected cards. The sound listener goes on counts 0, 3 and 6, so one
		// flip in three reports its end.
		int cardsShowCount = 0; //закрытые открытки
		for (int i = 0; i < cardIds.length; ++i)
		{
			final int cardId = cardIds[i];

			// Example with eight cards and the selected one at index 2: the cards at indices 0, 4
			// and 7 carry listenerNonselected.
			if (cardId != selectedId)
			{
				//звук только на каждой третьей карте
				boolean endSoundEffect = cardsShowCount % 3 == 0;
				
				Transition aaa = createFlipTransition(false, new TransitionListenerAdapter() 
				{

					@Override
					public void onTransitionEnd(@NonNull Transition transition) 
					{
						// Looked up in sceneRoot, the destination scene; a missing card is
						// skipped.
						View otherCard = sceneRoot.findViewById(cardId);
						if (otherCard != null) 
						{
							otherCard.findViewById(AppResourceIds.back).setAlpha(0f);
						}			
					}
				});
				aaa.addTarget(cardId);
				// The delay uses the index in cardIds, not the count, so the selected card's slot
				// leaves a 100 ms gap in the stagger.
				aaa.setStartDelay(i * 100);
				
				if (endSoundEffect)
				{					
					// Added to the whole flip set, so it fires after both halves, not at the
					// midpoint.
					aaa.addListener(listenerNonselected);
				}				
				transitionSet.addTransition(aaa);
				
				cardsShowCount++;
			}
		}

		// Fades the shadow view behind the centre card in or out alongside the flips.
		Transition fade = new Fade();
		fade.addTarget(ViewIds.randombox_centercard_bg_shadow);
		transitionSet.addTransition(fade);

		transitionSet.addListener(listener);

		return transitionSet;
	}

	@Override
	public Transition createGridWaitChoose()
	{
		// Cards are added from last to first, but each delay is still i*100, so cardIds[0] starts
		// first whatever the order of adding.
		TransitionSet transitionSet = new TransitionSet();

		//все закрытые открытки со сдвигом
		for (int i = cardIds.length - 1; i >= 0; --i)
		{
			final int cardId = cardIds[i];

			TransitionSet cardGroup = new TransitionSet();

			cardGroup.setStartDelay(i * 100);
			cardGroup.addTarget(cardId);
			cardGroup.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

			TransitionSet cardGroup2 = new TransitionSet();
			cardGroup2.addTransition(new ChangeBounds());
			cardGroup2.addTransition(new ChangeTransform());

			cardGroup.addTransition(cardGroup2);

			transitionSet.addTransition(cardGroup);
		}

		// The ads button group slides from the bottom with no delay, alongside the cards.
		Transition visTrans = new Slide(Gravity.BOTTOM);
		visTrans.addTarget(ViewIds.group_btn_ads);
		transitionSet.addTransition(visTrans);

		return transitionSet;
	}

	@Override
	public Transition createMagicCard(View container, Transition.TransitionListener listener)
	{
		// The timer title, progress layout and text fade out in both branches.
		Transition timerFade = new Fade(Fade.OUT);
		timerFade.addTarget(ViewIds.timer30_title);
		timerFade.addTarget(ViewIds.timer30_progress_layout);
		timerFade.addTarget(ViewIds.timer30_text);

		// At the flip midpoint the magic card's back is hidden and its round light starts
		// rotating. The card is looked up in container at that moment.
		Transition flipTransition = createFlipTransition(false, new TransitionListenerAdapter()
		{
			@Override
			public void onTransitionEnd(@NonNull Transition transition)
			{
				View magicCard = container.findViewById(ViewIds.randombox_magiccard);
				magicCard.findViewById(AppResourceIds.back).setAlpha(0f);
				View roundLight = magicCard.findViewById(AppResourceIds.round_light);
				roundLight.setVisibility(View.VISIBLE);
				RewardAnimations.rotateInfinite(roundLight);
			}
		});

		TransitionSet cardTransitionSet = new TransitionSet();
		cardTransitionSet.addTarget(ViewIds.randombox_magiccard);
		cardTransitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

		TransitionSet rootTransitionSet = new TransitionSet();

		// In the alternate layout everything runs in sequence: timer fade, a 2000 ms fade-in, then
		// the flip. Otherwise the timer fade runs together with an 800 ms move followed by the
		// flip.
		if (RandomBoxTransitions.useAlternateLayout)
		{
			Transition appearTransition = new Fade(Fade.IN);
			appearTransition.setDuration(2000);
			cardTransitionSet.addTransition(appearTransition);
			cardTransitionSet.addTransition(flipTransition);

			rootTransitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
			rootTransitionSet.addTransition(timerFade);
			rootTransitionSet.addTransition(cardTransitionSet);
		}
		else
		{
			TransitionSet boundsTransitionSet = new TransitionSet();
			boundsTransitionSet.setDuration(800);
			boundsTransitionSet.addTransition(new ChangeBounds());
			boundsTransitionSet.addTransition(new ChangeTransform());
			cardTransitionSet.addTransition(boundsTransitionSet);
			cardTransitionSet.addTransition(flipTransition);

			rootTransitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
			rootTransitionSet.addTransition(cardTransitionSet);
			rootTransitionSet.addTransition(timerFade);
		}

		rootTransitionSet.addListener(listener);

		return rootTransitionSet;
	}

	@Override
	public Transition createFan(Transition.TransitionListener listenerFront
			, Transition.TransitionListener listenerBackPanel
	)
	{
		// listenerBackPanel reports the slide of the ads button group, which runs in both
		// branches.
		Transition visTrans = new Slide(Gravity.BOTTOM);
		visTrans.addTarget(ViewIds.group_btn_ads);
		visTrans.addListener(listenerBackPanel);

		TransitionSet rootTransitionSet = new TransitionSet();
		rootTransitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);

		if (RandomBoxTransitions.useAlternateLayout)
		{
			// All cards except cardIds[0] fade in, then the panel slides. The first card gets no
			// transition in this branch.
			Transition fadeTransition = new FadeInTransition();
			//все карты, кроме первой
			for (int i = 1; i < cardIds.length; ++i)
			{
				final int id = cardIds[i];
				fadeTransition.addTarget(id);
			}
			fadeTransition.addListener(listenerFront);


			rootTransitionSet.addTransition(fadeTransition);

			rootTransitionSet.addTransition(visTrans);
		}
		else
		{
			//передняя карта
			final int frontCardId = cardIds[0];

			// The front card moves first with a strong overshoot. Only after it ends do the other
			// cards move, together with the panel slide, because the root set is sequential.
			TransitionSet firstCardTransitionSet = new TransitionSet();
			firstCardTransitionSet.addTarget(frontCardId);
			firstCardTransitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);

			Transition rotateTransition = new ChangeBounds();
			Transition reposTransition = new ChangeTransform();
			// One interpolator instance is shared by both transitions of the front card.
			OvershootInterpolator ovs = new OvershootInterpolator(4f);
			rotateTransition.setInterpolator(ovs);
			reposTransition.setInterpolator(ovs);
			firstCardTransitionSet.addTransition(rotateTransition);
			firstCardTransitionSet.addTransition(reposTransition);

			firstCardTransitionSet.addListener(listenerFront);

			//остальные карты
			TransitionSet othersCardsTransitionSet = new TransitionSet();
			
			othersCardsTransitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
			//все карты, кроме первой
			for (int i = 1; i < cardIds.length; ++i)
			{
				final int id = cardIds[i];

				TransitionSet someCardTransitionSet = new TransitionSet();
				someCardTransitionSet.addTarget(id);
				someCardTransitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);

				Transition rotateTransition2 = new ChangeBounds();
				Transition reposTransition3 = new ChangeTransform();
				someCardTransitionSet.addTransition(rotateTransition2);
				someCardTransitionSet.addTransition(reposTransition3);
				
				othersCardsTransitionSet.addTransition(someCardTransitionSet);
			}
			
			othersCardsTransitionSet.addTransition(visTrans);

			rootTransitionSet.addTransition(firstCardTransitionSet);
			rootTransitionSet.addTransition(othersCardsTransitionSet);
		}
		return rootTransitionSet;
	}

	@Override
	public Transition createStartScene()
	{
		// A plain Fade with no targets applies to every view that appears or disappears in the
		// scene change.
		return new Fade();
	}

	@Override
	public Transition createTimerScene()
	{
		// Only the three timer views fade; other changes in the timer scene are not animated.
		TransitionSet transitionSet = new TransitionSet();

		Transition fade = new Fade();
		fade.addTarget(ViewIds.timer30_title);
		fade.addTarget(ViewIds.timer30_progress_layout);
		fade.addTarget(ViewIds.timer30_text);
		transitionSet.addTransition(fade);

		return transitionSet;
	}

	@Override
	public Transition createGrid(ViewGroup container, RandomBoxSceneBuilder.StartCorner startCorner, Transition.TransitionListener onEnd)
	{
		// The order and delays both come from startCorner, and delays are indexed by slot in the
		// ordered array, not by position in cardIds.
		int cards[] = orderCards(startCorner);
		final int[] delays = buildDelays(startCorner, cards.length);
		TransitionSet transitionSet = new TransitionSet();
		
		int index = 0;
		for (final int id : cards)
		{
			TransitionSet cardTransitionSet = new TransitionSet();
			cardTransitionSet.setStartDelay(delays[index]);
			cardTransitionSet.addTarget(id);
			cardTransitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
			TransitionSet boundsTransitionSet = new TransitionSet();
			boundsTransitionSet.addTransition(new ChangeBounds());
			boundsTransitionSet.addTransition(new ChangeTransform());
			
			cardTransitionSet.addTransition(boundsTransitionSet);

			// After its move each card flips with show=false, and its back is hidden at the flip
			// midpoint.
			Transition flipTransition = createFlipTransition(false, new TransitionListenerAdapter()
			{
				@Override
				public void onTransitionEnd(@NonNull Transition transition) 
				{
					// Not null-checked: the card and its back must exist in container when the
					// first flip half ends.
					container.findViewById(id).findViewById(AppResourceIds.back).setAlpha(0f);
				}
			});
			cardTransitionSet.addTransition(flipTransition);
			
			transitionSet.addTransition(cardTransitionSet);
			
			index++;
		}
		// onEnd is on the outer set, so it runs once after the last card's flip.
		transitionSet.addListener(onEnd);
		return transitionSet;
	}

	@Override
	public AnimatorSet flyAwayCards(
			Activity activity
			, ViewGroup container
			, int selectedCardId
			, Animator.AnimatorListener listener
	)
	{
		// endX and endY are translation targets. With a 1080x1920 activity and a 200x300 card:
		// endX = 1080 - 90 - 200 = 790 and endY = 1920 - 300 + 60 = 1680.
		int width = ViewUtils.getActivityWidth(activity);
		int height = ViewUtils.getActivityHeight(activity);

		float cardWidth = AppContext.getInstance().getDimension(container.getContext(), DimenIds.randombox_card_width);
		float cardHeight = AppContext.getInstance().getDimension(container.getContext(), DimenIds.randombox_card_height);

		float endX = width - cardHeight * scaleFactor - cardWidth;
		float endY = height - cardHeight + scaleFactor * cardWidth;

		List<Animator> animators = new ArrayList<Animator>();
		
		int index = 0;
		for(int id: cardIds)
		{
			View card = container.findViewById(id);
			if (card != null)
			{
				// For the selected card only its front child flies away; the rest of that card is
				// not animated here.
				if (id == selectedCardId)
				{
					card = card.findViewById(AppResourceIds.front);
				}
				
				// The pivot is set to the bottom-right corner from the dimension resources, not
				// from the measured view size.
				card.setPivotX(cardWidth);
				card.setPivotY(cardHeight);

				AnimatorSet animSet = new AnimatorSet();

				ObjectAnimator scaleX = ObjectAnimator.ofFloat(card, View.SCALE_X, card.getScaleX(), scaleFactor);
				ObjectAnimator scaleY = ObjectAnimator.ofFloat(card, View.SCALE_Y, card.getScaleY(), scaleFactor);
				ObjectAnimator rotation = ObjectAnimator.ofFloat(card, View.ROTATION, card.getRotation(), rotationAngle);
				ObjectAnimator posX = ObjectAnimator.ofFloat(card, View.TRANSLATION_X, card.getTranslationX(), endX);
				ObjectAnimator posY = ObjectAnimator.ofFloat(card, View.TRANSLATION_Y, card.getTranslationY(), endY);
				ObjectAnimator alpha = ObjectAnimator.ofFloat(card, View.ALPHA, card.getAlpha(), 0f);

				animSet.setInterpolator(new AccelerateInterpolator());
				// index counts ids that were not found too, so a missing card still takes up its
				// 100 ms slot in the stagger.
				animSet.setStartDelay(index * 100);
				animSet.setDuration(1000);
				animSet.playTogether(scaleX, scaleY, rotation, posX, posY, alpha);

				animators.add(animSet);
			}
			++index;
		}

		// Not null-checked: the light view must exist. Its fade has no delay and uses the default
		// duration.
		View lightView = container.findViewById(ViewIds.randombox_centercard_bg_light);
		{
			ObjectAnimator alpha = ObjectAnimator.ofFloat(lightView, View.ALPHA, lightView.getAlpha(), 0f);
			animators.add(alpha);
		}

		// The outer set plays everything together, so listener ends after the last staggered card
		// finishes.
		AnimatorSet animSet = new AnimatorSet();
		animSet.playTogether(animators);
		animSet.addListener(listener);
		return animSet;
	}

}
