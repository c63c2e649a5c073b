/*
 * Shows the animated win popup that awards stars and coins. Element layout and scaling happen in
 * onCreateElements, which must run before onLoadResources turns those elements into entities,
 * starts the rotating sun and medals, and posts the building of the star and coin labels.
 * onStartShowAnimation pops in the coin medal, then the star medal, and slides them apart. The
 * hide animation is a delay: when it starts, stars and then coins fly to the level and coin views
 * while a digit counter counts down, and when it ends the elements are rebuilt and the callback is
 * told the win animation is done.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.rentania.mpuzzle.android.GameSoundManager;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.andengine.animator.IAnimator;
import com.rentania.mpuzzle.android.game.andengine.animator.ModifierAnimator;
import com.rentania.mpuzzle.android.game.andengine.animator.ParallelAnimator;
import com.rentania.mpuzzle.android.game.andengine.animator.SequenceAnimator;
import com.rentania.mpuzzle.android.game.scene.AbstractResolutionGameScene;
import com.rentania.mpuzzle.android.game.scene.gamescreen.AnimatorFactory;
import com.rentania.mpuzzle.android.game.sprite.Beam;
import com.rentania.mpuzzle.android.game.utils.resolution.RelativeElement;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;

import game.scene.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInCustom;
import org.andengine.util.modifier.ease.EaseCubicIn;

/**
 * Touch input is held off by mBlockTouch until the show sequence ends, and key input is blocked
 * through the callback while the finishing stars and coins fly.
 */
public class WinCoinsDialog extends AbstractWinDialog implements IOnSceneTouchListener {

	private static final float STAR_MOVE_TIMER = 0.6f;
	private static final float COIN_MOVE_TIMER = 0.6f;
	private static final float MEDALS_MOVE_TIME = 0.2f;
	private static final float MEDAL_START_SCALE = 1.5f;
	private static final float MEDAL_START_ALPHA = 0.2f;
	private static final float MEDAL_SHOW_TIME = 0.3f;
	private static final float SUN_SHOW_ALPHA_TIME = 0.2f;
	private static final float MEDAL_ALPHA_TIME = 0.2f;
	private static final float HIDE_BEAMS_ANIMATION_TIME = 0.2f;
	private static final int COUNT_BEAMS = 12;
	private static final int SUN_ROTATE = 10;
	private static final float ACTION_DELAY = 0.15f;
	/**
	 * Works out to 0.3 s, the wait before each star flies; each coin and each counter step waits
	 * ACTION_DELAY, 0.15 s.
	 */
	private static final float ACTION_STAR_DELAY = ACTION_DELAY*2;

	/**
	 * Coins won in this round; it sets the number of flying coins and the digits shown on the coin
	 * label.
	 */
	private int mCoinsCount;
	private int starsForWin;
	/**
	 * Running coin total reported to the coin glow. It starts at coinsTotal, and each landing coin
	 * adds its share of mCoinsCount through addCoins.
	 */
	private int mCoinsCounter;
	private boolean isUseAd;
	private int coinsTotal;

	private RelativeElement mScreenElement;
	private RelativeElement mBackgroundElement;
	private RelativeElement mLayerElement;
	private RelativeElement mStarBackgroundElement;
	private RelativeElement mStarElement;
	private RelativeElement mCoinBackgroundElement;
	private RelativeElement mCoinElement;
	private RelativeElement mFirstCounterElement;
	private RelativeElement mSecondCounterElement;
	
	private IEntity mStarMedal;
	private IEntity mCoinMedal;
	private IEntity mStar;
	private IEntity mCoin;
	private IEntity mFirstCounter;
	private IEntity mSecondCounter;
	private IEntity mStarLabel;
	private IEntity mCoinLabel;
	private IEntity mSun;

	/**
	 * Scale applied to every medal, star, coin and digit sprite so that the star medal is 0.4 of
	 * the screen height; it is set in onCreateElements.
	 */
	float mRatio = 1.0f;

	/**
	 * Entities for the tens digit of each remaining count, one only for steps whose remaining
	 * count has a nonzero tens digit; since the counts only fall, these steps come first and
	 * indices match mSecondCounterArray.
	 */
	CopyOnWriteArrayList<IEntity> mFirstCounterArray = new CopyOnWriteArrayList<>();
	/**
	 * Entities for the units digit of each remaining count after steps 1..n, so there are as many
	 * as there are coin steps.
	 */
	CopyOnWriteArrayList<IEntity> mSecondCounterArray = new CopyOnWriteArrayList<>();
	CopyOnWriteArrayList<IEntity> mCoinsArray = new CopyOnWriteArrayList<>();
	/**
	 * Remaining coin count before step 0 and after each step; it has one more entry than
	 * mCoinsArray, so entry j minus entry j+1 is the coins carried by coin j.
	 */
	ArrayList<Integer> mCoinsOnStepArray = new ArrayList<>();
	CopyOnWriteArrayList<IEntity> mStarsArray = new CopyOnWriteArrayList<>();

	public WinCoinsDialog(Context context, Engine engine, AbstractResolutionGameScene scene, IWinDialog callback, DifficultyLevel difficultLevel,
						  boolean isRotated, int coinsCount, boolean isUseAd, int starsForWin, int coinsTotal) {
	
		super(context, engine, scene, callback, isRotated, difficultLevel);

		mCoinsCount = coinsCount;
		this.isUseAd = isUseAd;
		this.starsForWin = starsForWin;
		this.coinsTotal = coinsTotal;
		this.mCoinsCounter = coinsTotal;
	}

	/**
	 * Builds the layout tree for the dialog, sizing everything to the screen area passed to
	 * setScreenArea, which must be set before this runs.
	 */
	@Override
	public void onCreateElements(Engine engine)
	{
		mScreenElement = new RelativeElement("dialog_win", getRelativeSystem());
		mScreenElement.initScreanSize();
		
		mScreenElement.copySize(mScreenArea);
		
		mBackgroundElement = mScreenElement.createGroup("background");
		mLayerElement = mScreenElement.createGroup("layer");
		mStarBackgroundElement = mLayerElement.createSprite("star_background");
		mStarElement = mLayerElement.createSprite("star");
		mCoinBackgroundElement = mLayerElement.createSprite("coin_background");
		mCoinElement = mLayerElement.createSprite("coin");
		mFirstCounterElement = mLayerElement.createSprite("first_counter");
		mSecondCounterElement = mLayerElement.createSprite("second_counter");

		mStarBackgroundElement.setDrawable(R.drawable.circle_blue);
		// Example: a screen 1000 tall and a star background 200 tall give (1000 / 2.5) / 200 = 2,
		// so the medal ends up 400 tall.
		mRatio = (mScreenElement.getHeight()/2.5f)/mStarBackgroundElement.getHeight();
		mStarBackgroundElement.setHeight(mStarBackgroundElement.getHeight() * mRatio);
		mStarBackgroundElement.setWidth(mStarBackgroundElement.getWidth() * mRatio);

		mCoinBackgroundElement.setDrawable(R.drawable.circle_red);
		mCoinBackgroundElement.setHeight(mCoinBackgroundElement.getHeight()*mRatio);
		mCoinBackgroundElement.setWidth(mCoinBackgroundElement.getWidth()*mRatio);
		mCoinElement.setDrawable(R.drawable.game_coin);
		mCoinElement.setHeight(mCoinElement.getHeight()*mRatio);
		mCoinElement.setWidth(mCoinElement.getWidth()*mRatio);
		mStarElement.setDrawable(R.drawable.star_1);
		mStarElement.setHeight(mStarElement.getHeight()*mRatio);
		mStarElement.setWidth(mStarElement.getWidth()*mRatio);
		mFirstCounterElement.setDrawable(R.drawable.final_anim_00_sm);
		mSecondCounterElement.setDrawable(R.drawable.final_anim_00_sm);

		mBackgroundElement.center();
		mLayerElement.centerBy(mBackgroundElement);
		mStarBackgroundElement.center();
		mCoinBackgroundElement.center();
		mCoinElement.center();
		mStarElement.center();
		mFirstCounterElement.center();
		mSecondCounterElement.center();

		// Layering keeps the medal layer over the sun, and the star medal over the coin medal
		// where they overlap.
		mLayerElement.setLayerOver(mBackgroundElement);
		mStarBackgroundElement.setLayerOver(mCoinBackgroundElement);
	}

	/**
	 * Turns the layout elements into entities and attaches them. Because the labels are built in a
	 * posted runnable, mStar, mCoin and the counter entities do not exist until that runnable has
	 * run.
	 */
	@Override
	public void onLoadResources()
	{
		super.onLoadResources();
		mStarLabel = new Entity();
		mCoinLabel = new Entity();
		mSun = createElement(mBackgroundElement);

		IEntity layer = createElement(mLayerElement);
		mCoinMedal = createElement(mCoinBackgroundElement);
		mStarMedal = createElement(mStarBackgroundElement);

		layer.attachChild(mCoinMedal);
		layer.attachChild(mCoinLabel);
		layer.attachChild(mStarMedal);
		layer.attachChild(mStarLabel);

		attachChild(mSun);
		attachChild(layer);
	
		// Each beam is as long as half the screen height, so the rotating sun reaches the screen
		// edges from the centre.
		final float sunRadius = getRelativeSystem().getHeight(mScreenElement) / 2.0f;
		for(int i=0; i<COUNT_BEAMS; ++i)
		{
			Beam beam = Beam.create(0.0f, 0.0f, sunRadius, 15.0f, getVertexBufferObjectManager());
			beam.setRotationCenter(0.0f, 0.0f);
			// Steps of 30 degrees spread the 12 beams over the full circle, from 0 to 330.
			beam.setRotation(i * 15.0f * 2);
			mSun.attachChild(beam);
		}
	
		// The sun turns one way and both medals turn the other way, each taking SUN_ROTATE seconds
		// per turn and looping forever.
		RotationModifier rot = new RotationModifier(SUN_ROTATE, 0.0f, 360.0f);
		mSun.registerEntityModifier(new LoopEntityModifier(rot));
		rot = new RotationModifier(SUN_ROTATE, 0.0f, -360.0f);
		mCoinMedal.registerEntityModifier(new LoopEntityModifier(rot));
		rot = new RotationModifier(SUN_ROTATE, 0.0f, -360.0f);
		mStarMedal.registerEntityModifier(new LoopEntityModifier(rot));

		getRelativeSystem().attachSprites();
		sortChildren();

		// Scaling of the whole dialog is centred on the sun, taken after sortChildren and before
		// the panel shift below.
		setScaleCenterX(mSun.getX());
		setScaleCenterY(mSun.getY());

		// With no ad shown, the sun and the medal layer move right by the width of the right
		// panel.
		if(!isUseAd){
			mSun.setX(mSun.getX() + mCallbackListener.getRightPanelWidth());
			layer.setX(layer.getX() + mCallbackListener.getRightPanelWidth());
		}

		int puzzleDifficultLevel = mDifficultLevel.getDifficulty(mRotated);
		int starId = getPuzzleDifficultIdByLevel(puzzleDifficultLevel);
    	mStarElement.setDrawable(starId);
		postRunnable(new Runnable() {
			@Override
			public void run() {
				initStarLabel();
				initCoinLabel();
			}
		});
	}

	@Override
	public void onUnloadResources(){
		super.onUnloadResources();
	}
	
	/**
	 * Any key closes the dialog on the update thread and is reported as handled, so the key never
	 * reaches other handlers.
	 */
	@Override
	public boolean onKeyEvent(final int keyCode, final KeyEvent keyEvent) {
		postRunnable(()-> close(520));
		return true;
	}

	/**
	 * The delay is long enough for every star and coin step. Example: 3 stars and 25 coins give 10
	 * steps, so 2.5 + 3 * 0.3 + 10 * 0.15 = 4.9 s before the reset and the finish callback.
	 */
	@Override
	protected IEntityModifier createHideAnimation(){
		int starsCount = getStarsCount();
		int stepCount = getStepCount(getCoinsCount());
		float timeEx = 2.5f +  starsCount * ACTION_STAR_DELAY + stepCount * ACTION_DELAY;

		return new DelayModifier(timeEx, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				showFinishStarAndCoinsAnimation();
				mCallbackListener.onShowTopbar();

			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				resetAllElements();
				mCallbackListener.onHideTopbar();
				mCallbackListener.onWinAnimationFinished();
			}
		});
	}

	/**
	 * Runs in order: stars fly out, the star medal fades, then the counter countdown and the coin
	 * flights together, then the coin medal and the sun fade. Keys stay blocked from the start
	 * until the coin stage reports its finish.
	 */
	protected void showFinishStarAndCoinsAnimation(){
		mCallbackListener.blockKeyEvent(true);
		ParallelAnimator hideStarsAnimator = new ParallelAnimator(createHideStarsAnimator());

		final ParallelAnimator coinAnimator = new ParallelAnimator(createChangeCounterAnimator(), createMoveCoinAnimator());

		ParallelAnimator hideMedalAnimator = new ParallelAnimator(createHideAlphaAnimator(mCoinMedal, 0.4f), createHideAlphaAnimator(mSun, 0.4f));

		IAnimator.IAnimatorListener hideAnimatorListener = new IAnimator.IAnimatorListener() {
			@Override
			public void onStart(IAnimator iAnimator) {

			}

			@Override
			public void onFinish(IAnimator iAnimator) {
				// The one listener sees the sequence's animators, and only the end of the coin
				// stage releases the keys; the last fade can still run after that.
				if (iAnimator.equals(coinAnimator)){
					mCallbackListener.blockKeyEvent(false);
				}
			}
		};

		new SequenceAnimator(hideAnimatorListener, new ParallelAnimator(createMoveStarsAnimator()), hideStarsAnimator, coinAnimator, hideMedalAnimator).start();
	}

	/**
	 * A 0.72 s wait, run on mStar, comes before the star medal fades over 0.4 s.
	 */
	public SequenceAnimator createHideStarsAnimator() {
		List<IAnimator> list = new LinkedList<>();
		list.add(createHideAlphaAnimator(mStarMedal, 0.4f));
		ParallelAnimator parallelAnimator = new ParallelAnimator(list);
		ModifierAnimator delayAnimator = new ModifierAnimator(mStar, new DelayModifier(0.72f));

		return new SequenceAnimator(delayAnimator, parallelAnimator);
	}

	/**
	 * Re-parents every star under mStarLabel and flies them one after another. Stars are walked
	 * from the highest index down, and initStarLabel gives higher indices higher z, so the top
	 * star, the one for the finish difficulty, flies first.
	 */
	public SequenceAnimator createMoveStarsAnimator() {

		List<IAnimator> list = new ArrayList<>();
		int starsCounter = mStarsArray.size() - 1;

		for (int i = starsCounter; i >= 0; i--) {
			IEntity star = mStarsArray.get(i);
			if (star.getParent() != null) {
				star.detachSelf();
			}
			mStarLabel.attachChild(star);
		}

		mStarLabel.sortChildren();

		for (int i = starsCounter; i >= 0; i--){
			IEntity star = mStarsArray.get(i);
			int index = i;
			// index is captured so the final star to fly, index 0, plays the last-drop sound.
			list.add(new ModifierAnimator(star, new DelayModifier(ACTION_STAR_DELAY, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					// Targets are worked out when each star's delay ends, so the level view rect
					// and mStar's scene position are read at that moment.
					Rect rect = mCallbackListener.getLevelViewRect();
					float[] positions = mStar.convertLocalToSceneCoordinates(mStar.getX(), mStar.getY());
					float xOffset = mStarElement.getWidth().floatValue();
					float yOffset = mStarElement.getHeight().floatValue();
					// d1 falls in [0.5, 3.5), so the back-ease value d2 falls in (2, 5] and each
					// star overshoots upward by a random amount before it drops.
					float d1 = new Random().nextFloat() * 3.0f + 0.5f;
					float d2 = 5.5f - d1;
					// Each flight starts at mStar's position and subtracts mStar's scene position
					// to land on the top centre of the level view rect, shifted by one star size.
					MoveYModifier move1 = new MoveYModifier(STAR_MOVE_TIMER, mStar.getY(), mStar.getY() - positions[1] - yOffset + rect.top, EaseBackInCustom.getInstance(d2));
					MoveXModifier move2 = new MoveXModifier(STAR_MOVE_TIMER, mStar.getX(), mStar.getX() - positions[0] - xOffset + rect.left + rect.width()/2, EaseCubicIn.getInstance());
					star.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							// The resting star is hidden once the first flying copy leaves, and
							// each copy shrinks to 5% over the same 0.6 s.
							mStar.setVisible(false);
							pItem.registerEntityModifier(new ScaleModifier(STAR_MOVE_TIMER, 1.0f, 0.05f));
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setVisible(false);
							mCallbackListener.startLevelGlowAnimation();
							if (index == 0) {
								GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.coin_drop_last);
							}else {
								GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.coin_drop_1);
							}
						}
					}, move1, move2));
				}
			})));
		}


		return new SequenceAnimator(list);
	}

	/**
	 * Stacks a coin copy on mCoin for each step and flies them one after another; z drops with i,
	 * so coin 0 is on top and leaves first.
	 */
	public SequenceAnimator createMoveCoinAnimator(){

		List<IAnimator> list = new ArrayList<>();
		for(int i = 0; i < mCoinsArray.size(); i++) {
			IEntity coin = mCoinsArray.get(i);
			coin.setPosition(mCoin.getX(), mCoin.getY());
			coin.setZIndex(mCoin.getZIndex()-i);
			if(coin.getParent() != null) {
				coin.detachSelf();
			}
			mCoinLabel.attachChild(coin);
			mCoinLabel.sortChildren();
			mCoin.setVisible(false);
			coin.setVisible(true);
			final int j = i;
			list.add(new ModifierAnimator(coin, new DelayModifier(ACTION_DELAY, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					Rect rect = mCallbackListener.getCoinViewRect();
					float[] positions = mCoin.convertLocalToSceneCoordinates(mCoin.getX(), mCoin.getY());
					float xOffset = mCoinBackgroundElement.getLeft();

					// As with the stars, d2 falls in (5, 8], which gives coins a stronger random
					// overshoot.
					float d1 = new Random().nextFloat() * 3.0f + 0.5f;
					float d2 = 8.5f - d1;

					// The Y target uses half the rect's width on top of rect.top, and the X target
					// adds the coin medal's left offset to rect.left.
					MoveYModifier move1 = new MoveYModifier(COIN_MOVE_TIMER, mCoin.getY(), mCoin.getY() - positions[1] + rect.top + rect.width()/2, EaseBackInCustom.getInstance(d2));
					MoveXModifier move2 = new MoveXModifier(COIN_MOVE_TIMER, mCoin.getX(), mCoin.getX() - positions[0] + xOffset + rect.left, EaseCubicIn.getInstance());
					pItem.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.registerEntityModifier(new ScaleModifier(COIN_MOVE_TIMER, 1.0f, 0.4f));
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							pItem.setVisible(false);
							// Example: with 25 coins the steps are 25, 23, …, 9, 0, so coins 0 to
							// 8 each add 2 and coin 9 adds 9, for 25 in all.
							int score = mCoinsOnStepArray.get(j) - mCoinsOnStepArray.get(j + 1);
							score = addCoins(score);
							mCallbackListener.startCoinGlowAnimation(score);
							if (j == mCoinsArray.size() - 1) {
								GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.coin_drop_last);
							}else {
								GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.coin_drop_1);
							}
						}
					}, move1, move2));
				}
			})));
		}

			return new SequenceAnimator(list);
	}
	/**
	 * Adds one step's coins to the running total and returns the new total.
	 */
	private int addCoins(int coinsOnStep) {
        mCoinsCounter += coinsOnStep;
		return mCoinsCounter;
    }

	/**
	 * Builds one 0.15 s step per units-digit entry, run in sequence alongside the coin flights.
	 * Each step swaps the shown digits for the remaining count after that step; the last step only
	 * removes the digits, leaving the label empty.
	 */
	private SequenceAnimator createChangeCounterAnimator(){
		List<IAnimator> list = new ArrayList<>();
		for (int i = 0; i < mSecondCounterArray.size(); i++){
			final int j = i;
			list.add(new ModifierAnimator(mCoinLabel, new DelayModifier(ACTION_DELAY, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					mSecondCounter.detachSelf();
					mFirstCounter.detachSelf();
					if (j != mSecondCounterArray.size() - 1){
						IEntity firstCounter = null;
						// A tens digit is shown only while one exists for this step; once the
						// count drops below 10 the units digit moves left into the tens slot.
						if (mFirstCounterArray.size() > j) {
							firstCounter = mFirstCounterArray.get(j);
							firstCounter.setX(mCoin.getX() + mCoinElement.getWidth());
							firstCounter.setY(firstCounter.getY() * mRatio);
							mCoinLabel.attachChild(firstCounter);
							// Tags hold the digit value, so a digit pops from 1.4 to full scale
							// only when it differs from the one it replaces.
							if (mFirstCounter.getTag() != firstCounter.getTag()) {
								firstCounter.registerEntityModifier(new ScaleModifier(0.1f, 1.4f, 1));
							}
							mFirstCounter = firstCounter;
						}

						IEntity secondCounter = mSecondCounterArray.get(j);
						secondCounter.setX(mCoin.getX() + mCoinElement.getWidth() + (firstCounter != null ? mFirstCounterElement.getWidth() : 0));
						// Freshly created digits are scaled by mRatio in Y, matching the placement
						// in initCoinLabel.
						secondCounter.setY(secondCounter.getY() * mRatio);
						mCoinLabel.attachChild(secondCounter);
						if (mSecondCounter.getTag() != secondCounter.getTag()) {
							secondCounter.registerEntityModifier(new ScaleModifier(0.1f, 1.4f, 1));
						}
						mSecondCounter = secondCounter;
					}
				}
			})));
		}
		return new SequenceAnimator(list);
	}

	/**
	 * Fades the entity from whatever alpha it has when the animator is built down to 0.
	 */
	private ModifierAnimator createHideAlphaAnimator(IEntity item, float duration) {
		return AnimatorFactory.createAlphaAnimator(item, duration, item.getAlpha(), 0);
	}

	/**
	 * Puts the medal sprites back at their layout points and rebuilds both labels, so the slide
	 * offsets and flights from the last run are undone.
	 */
	private void resetAllElements() {
		resetPosition(mStarBackgroundElement);
		resetPosition(mCoinBackgroundElement);
		initCoinLabel();
		initStarLabel();

		mStarLabel.setPosition(0,0);
		mCoinLabel.setPosition(0,0);
	}

	@Override
	protected void onStartShowAnimation() {
		mBlockTouch = true;
		mSun.setAlpha(0);
		mSun.setVisible(false);
		mStarMedal.setVisible(false);
		mCoinMedal.setVisible(false);
		mCoinLabel.setVisible(false);
		mStarLabel.setVisible(false);

		ModifierAnimator sunAnimator = AnimatorFactory.createAlphaAnimator(mSun, SUN_SHOW_ALPHA_TIME, 0, 1);

		List<IAnimator> childRes = new LinkedList<>();

		// ADVANCED and harder levels add a 0.2 s pause before the coin medal appears.
		if(mDifficultLevel.getPosition()>= DifficultyLevel.ADVANCED.getPosition()){
			childRes.add(createDelayAnimator(SUN_SHOW_ALPHA_TIME));
		}


		ModifierAnimator coinMedalAnimator = createMedalAnimator(mCoinMedal, MEDAL_SHOW_TIME);
		ModifierAnimator coinLabelAnimator = createMedalAnimator(mCoinLabel, MEDAL_SHOW_TIME);

		coinMedalAnimator.getEntityModifier().addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
				GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.medal_1_show);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {

			}
		});

		childRes.add(new ParallelAnimator(coinMedalAnimator, coinLabelAnimator));
		childRes.add(createDelayAnimator(0.9f));

		ModifierAnimator starMedalAnimator = createMedalAnimator(mStarMedal, MEDAL_SHOW_TIME);
		ModifierAnimator starMedalLabelAnimator = createMedalAnimator(mStarLabel, MEDAL_SHOW_TIME);


		starMedalAnimator.getEntityModifier().addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
				GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.medal_2_show);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {

			}
		});

		childRes.add(new ParallelAnimator(starMedalAnimator, starMedalLabelAnimator));
		childRes.add(createDelayAnimator(0.7f));

		// The star medal and its label shift left by 0.4 of the coin medal width (half minus a
		// tenth).
		ModifierAnimator coinStarMoveAnimator = createMoveAnimationOffset(mStarLabel, MEDALS_MOVE_TIME, -mCoinBackgroundElement.getWidth()/2 + mCoinBackgroundElement.getWidth()/10, 0);
		ModifierAnimator coinMoveAnimator = createMoveAnimationOffset(mStarMedal, MEDALS_MOVE_TIME, -mCoinBackgroundElement.getWidth()/2 + mCoinBackgroundElement.getWidth()/10, 0);

		// The coin medal and its label shift left by the coin medal's layout left, moving it
		// beside the star medal.
		ModifierAnimator coinMedalMoveAnimator = createMoveAnimationOffset(mCoinMedal, MEDALS_MOVE_TIME, - mCoinBackgroundElement.getLeft(), 0);

		ModifierAnimator coinLabelMoveAnimator = createMoveAnimationOffset(mCoinLabel, MEDALS_MOVE_TIME, - mCoinBackgroundElement.getLeft(), 0);

		childRes.add(new ParallelAnimator(coinMoveAnimator, coinStarMoveAnimator, coinMedalMoveAnimator, coinLabelMoveAnimator));

		ModifierAnimator delayAnimator = createDelayAnimator(SUN_SHOW_ALPHA_TIME);

		delayAnimator.getEntityModifier().addModifierListener(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
				mBlockTouch = false;
			}
		});

		childRes.add(delayAnimator);

		ModifierAnimator delayAnimator2 = createDelayAnimator(0.3f);



		sequenceAnimate(delayAnimator2, parallelAnimate(sunAnimator, sequenceAnimate(childRes))).start();
		GameSoundManager.getInstance().play(GameSoundManager.SoundEnum.game_finished);
	}

	private SequenceAnimator sequenceAnimate(List<IAnimator> list) {
		return new SequenceAnimator(list);
	}

	private SequenceAnimator sequenceAnimate(IAnimator... items) {
		return new SequenceAnimator(items);
	}

	private ParallelAnimator parallelAnimate(IAnimator... items) {
		return new ParallelAnimator(items);
	}

	private void resetPosition(ResolutionElement element) {
		IEntity sprite = getRelativeSystem().getAttachedSprite(element);
		setPosition(sprite, element);
	}

	private void setPosition(IEntity iEntity, ResolutionElement element) {
		float[] point = getPoint(element);
		iEntity.setPosition(point[0], point[1]);
	}

	/**
	 * Start and end points are read when the animator is built, so the move is relative to the
	 * entity's position at that time, not when it runs.
	 */
	private ModifierAnimator createMoveAnimationOffset(IEntity entity, float duration, float dX, float dY)
	{
		MoveModifier moveModifier = new MoveModifier(duration, entity.getX(),
				entity.getX() + dX, entity.getY(), entity.getY() + dY);
		return new ModifierAnimator(entity, moveModifier);
	}

	/**
	 * With the default 0.3 s duration the ratio is 1, giving 0.2 s for the alpha phase and 0.1 s
	 * for the rest; other durations scale both phases alike.
	 */
	private ModifierAnimator createMedalAnimator(IEntity label, float duration){
		float ration = duration / MEDAL_SHOW_TIME;
		return AnimatorFactory.createJumpAnimator(label, MEDAL_START_ALPHA, MEDAL_START_SCALE, 0.9f, ration*MEDAL_ALPHA_TIME, ration*(MEDAL_SHOW_TIME-MEDAL_ALPHA_TIME));
	}

	private ModifierAnimator createDelayAnimator(float duration){
		return AnimatorFactory.createDelayAnimator(this, duration);
	}

	/**
	 * Rebuilds the coin label: the coin icon plus tens and units digits for the coins won, the
	 * stack of flying coin copies, and a digit entity for each remaining count after each step.
	 * For 100 or more coins the tens value is above 9, so it takes the default zero texture.
	 */
	private void initCoinLabel() {
		int coinsCount = getCoinsCount();
		int firstCount = coinsCount / 10;
		int secondCount = coinsCount % 10;
		int firstCounterTextureId = getCounterTextureId(firstCount);
		mFirstCounterElement.setDrawable(firstCounterTextureId);
		mFirstCounterElement.setHeight(mFirstCounterElement.getHeight()*mRatio);
		mFirstCounterElement.setWidth(mFirstCounterElement.getWidth()*mRatio);

		int secondCounterTextureId = getCounterTextureId(secondCount);
		mSecondCounterElement.setDrawable(secondCounterTextureId);
		mSecondCounterElement.setHeight(mSecondCounterElement.getHeight()*mRatio);
		mSecondCounterElement.setWidth(mSecondCounterElement.getWidth()*mRatio);

		mFirstCounter = createElement(mFirstCounterElement);
		mFirstCounter.setTag(firstCount);
		mSecondCounter = createElement(mSecondCounterElement);
		mSecondCounter.setTag(secondCount);
		mCoin = createElement(mCoinElement);
		mCoinLabel.detachChildren();
		mCoinLabel.attachChild(mCoin);
		mCoinLabel.attachChild(mFirstCounter);
		mCoinLabel.attachChild(mSecondCounter);

		float x;
		// A one-digit count hides the tens entity and shifts the coin left by half a digit width,
		// placing the units digit 5 past the coin's right edge; two digits shift the coin left by
		// half of each digit width.
		if (firstCount == 0){
			mFirstCounter.setVisible(false);
			x = mCoinElement.getLeft() - mSecondCounterElement.getWidth() / 2;
			mCoin.setX(x);
			mSecondCounter.setX(mCoin.getX() + mCoinElement.getWidth() + 5);
			mSecondCounter.setY(mSecondCounter.getY()*mRatio);
		}else {
			x = mCoinElement.getLeft() - mFirstCounterElement.getWidth() / 2 - mSecondCounterElement.getWidth()/2;
			mCoin.setX(x);
			mFirstCounter.setX(mCoin.getX() + mCoinElement.getWidth());
			mSecondCounter.setX(mCoin.getX() + mCoinElement.getWidth() + mFirstCounterElement.getWidth());
			mFirstCounter.setY(mFirstCounter.getY()*mRatio);
			mSecondCounter.setY(mSecondCounter.getY()*mRatio);
		}

		// The step table must be filled before the loops below, which size the coin stack and
		// digit arrays from it.
		initCoinStepArray();
		mCoinsArray.clear();
			int coinSize = getStepCount(coinsCount);
			for (int i = 0; i < coinSize; i++){
				IEntity coin = createElement(mCoinElement);
				mCoinElement.setCurrentEntity(mCoin);
				mCoinsArray.add(coin);
			}

		mSecondCounterArray.clear();
		mFirstCounterArray.clear();

		for (int i = 1; i < mCoinsOnStepArray.size(); i++){
			int stepCount;
			stepCount = mCoinsOnStepArray.get(i);
			// Counts of zero or below are shown with a units texture of 1, and their tens digit is
			// 0, so no tens entity is added.
			if (stepCount <= 0) {
				stepCount = 1;
			}
			int stepFirstCount = stepCount/10;
			int stepSecondCount = stepCount % 10;
			secondCounterTextureId = getCounterTextureId(stepSecondCount);
			mSecondCounterElement.setDrawable(secondCounterTextureId);
			mSecondCounterElement.setHeight(mSecondCounterElement.getHeight()*mRatio);
			mSecondCounterElement.setWidth(mSecondCounterElement.getWidth()*mRatio);
			IEntity step = createElement(mSecondCounterElement);
			step.setTag(stepSecondCount);
			mSecondCounterArray.add(step);

			if (stepFirstCount > 0){
				firstCounterTextureId = getCounterTextureId(stepFirstCount);
				mFirstCounterElement.setDrawable(firstCounterTextureId);
				mFirstCounterElement.setHeight(mFirstCounterElement.getHeight()*mRatio);
				mFirstCounterElement.setWidth(mFirstCounterElement.getWidth()*mRatio);
				step = createElement(mFirstCounterElement);
				step.setTag(stepFirstCount);
				mFirstCounterArray.add(step);
			}

		}
	}
	/**
	 * Splits the coin count into at most 10 steps. Above 11 coins, all steps but the last remove
	 * count / steps coins and the last drops straight to 0. Example: 11 coins give steps of 1; the
	 * first step removes 2 because 11 > 10 remaining steps, so the table reads 11, 9, 8, …, 0.
	 */
	private void initCoinStepArray() {
		int coinsCount = getCoinsCount();
		int stepCount = getStepCount(coinsCount);
		int step = coinsCount/stepCount;
		mCoinsOnStepArray.clear();
		mCoinsOnStepArray.add(coinsCount);
		boolean side;
		for(int i = 0; i < stepCount; i++) {
			if (getCoinsCount() > 11 && i == stepCount - 1){
				mCoinsOnStepArray.add(0);
			}else {
				if (step == 1) {
					// When each step carries one coin, a step takes two while the count is larger
					// than the steps left, so the count reaches exactly 0 at the last step.
					side = coinsCount > stepCount - i;
					if (side) {
						coinsCount -= step + 1;
					} else {
						coinsCount -= step;
					}
				} else {
					coinsCount -= step;
				}
			mCoinsOnStepArray.add(coinsCount);
			}
		}
	}
	/**
	 * Rebuilds the star label: the resting star plus up to 10 flying copies, all with generic art
	 * except the last, which gets the art for the finish difficulty. Each copy's z rises by one
	 * from mStar's, so later copies draw on top.
	 */
	private void initStarLabel() {
		mStarsArray.clear();
		mStarLabel.detachChildren();
		mStarElement.setHeight(mStarElement.getHeight()*mRatio);
		mStarElement.setWidth(mStarElement.getWidth()*mRatio);
		mStar = createElement(mStarElement);
		mStarLabel.attachChild(mStar);

		int finishStarId = mDifficultLevel.getDifficulty(mRotated);
		int count = getStarsCount();
		for(int i = 0; i < count; i++) {
			RelativeElement stardElement = mLayerElement.createSprite("star2");
			stardElement.setDrawable(getPuzzleDifficultIdByLevel(i >= count-1 ? finishStarId : -1));
			stardElement.setHeight(stardElement.getHeight()*mRatio);
			stardElement.setWidth(stardElement.getWidth()*mRatio);
			stardElement.center();
			IEntity star = createElement(stardElement);
			star.setZIndex(mStar.getZIndex()+i);
			mStarsArray.add(star);
		}
	}

	/**
	 * Caps the stars shown at 10; this value also sets the star part of the hide delay.
	 */
	public int getStarsCount() {
		if (starsForWin <= 10) {
			return starsForWin;
		} else {
			return 10;
		}
	}

	private int getCoinsCount(){
		return mCoinsCount;
	}

	/**
	 * Caps the number of coin steps at 10; fewer than 10 coins give one step per coin.
	 */
	private int getStepCount(int coinsCount){
		if (coinsCount >= 10){
			return 10;
		}else {
			return coinsCount;
		}
	}

	/**
	 * Maps a digit 0–9 to its counter texture; any other value gets the zero texture.
	 */
	private int getCounterTextureId(int counterTextureId) {
		switch (counterTextureId) {
		case 0:
			return R.drawable.final_anim_00_sm;
		case 1:
			return R.drawable.final_anim_01_sm;
		case 2:
			return R.drawable.final_anim_02_sm;
		case 3:
			return R.drawable.final_anim_03_sm;
		case 4:
			return R.drawable.final_anim_04_sm;
		case 5:
			return R.drawable.final_anim_05_sm;
		case 6:
			return R.drawable.final_anim_06_sm;
		case 7:
			return R.drawable.final_anim_07_sm;
		case 8:
			return R.drawable.final_anim_08_sm;
		case 9:
			return R.drawable.final_anim_09_sm;
		}
		return R.drawable.final_anim_00_sm;
	}

	 /**
	  * Maps difficulty levels 0–9 to star art shared in pairs; -1 picks the generic star used for
	  * non-final stars, and any other value picks star_1.
	  */
	 private int getPuzzleDifficultIdByLevel(int level) {
		switch (level) {
		case 0:
			return R.drawable.star_1;
		case 1:
			return R.drawable.star_2;
		case 2:
			return R.drawable.star_2;
		case 3:
			return R.drawable.star_4;
		case 4:
			return R.drawable.star_4;
		case 5:
			return R.drawable.star_8;
		case 6:
			return R.drawable.star_8;
		case 7:
			return R.drawable.star_16;
		case 8:
			return R.drawable.star_16;
		case 9:
			return R.drawable.star_32;
		case -1:
			return R.drawable.star;
		}
		return R.drawable.star_1;
	}

	@Override
	public void setScreenArea(ResolutionElement screenArea) {
		mScreenArea = screenArea;
	}
}
