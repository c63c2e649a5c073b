/*
 * Shows an animated dialog: a rotating sun of beams behind one or two medals, with a difficulty
 * label and up to four stars. onCreateElements lays out the relative elements, and onLoadResources
 * turns them into entities and attaches the beams. setDificult and setPuzzleRotation only store
 * choices and move elements; onStartShowAnimation reads them each time the dialog is shown and
 * plays a timed sequence of jump, move and delay animators with sounds. createHideAnimation fades
 * the layer and the background out. A key press, or a touch ending on the dialog, closes it and
 * restarts the game music.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.popups;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.andengine.animator.IAnimator;
import com.zaldaren.mpuzzle.android.andengine.animator.ModifierAnimator;
import com.zaldaren.mpuzzle.android.andengine.animator.ParallelAnimator;
import com.zaldaren.mpuzzle.android.andengine.animator.SequenceAnimator;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.AbstractContextDialog;
import com.zaldaren.mpuzzle.android.scene.AbstractResolutionGameScene;
import com.zaldaren.mpuzzle.android.scene.gamescreen.AnimatorFactory;
import com.zaldaren.mpuzzle.android.sprite.Beam;
import com.zaldaren.mpuzzle.android.utils.resolution.RelativeElement;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;
import com.zaldaren.utils.Christmas;
import com.zaldaren.utils.ChristmasResources;

import java.util.LinkedList;
import java.util.List;

import org.andengine.b.a_2;
import org.andengine.c.a.b_2;
import org.andengine.c.a.f;
import org.andengine.c.a.g;
import org.andengine.c.a.i;
import org.andengine.c.a.j;
import org.andengine.c.a.l;
import org.andengine.c.c.c_2;
import org.andengine.e.h.e;

public class WinDialog extends AbstractContextDialog implements c_2 {

	private static final float RIGHT_LEFT_POSITION = 0.0f;
	private static final float MEDALS_MOVE_TIME = 0.2f;
	private static final int COUNT_BEAMS = 12;
	private static final int SUN_ROTATE = 10;
	private static final float SUN_SHOW_ALPHA_TIME = 0.2f;
	/**
	 * Indexed by star count minus one, so counts one to four select one of these four coordinate
	 * arrays.
	 */
	private static final int[] STAR_COORDINATEAS_IDS = new int[] {
			R.array.posisition_star_1, R.array.posisition_star_2, R.array.posisition_star_3,
			R.array.posisition_star_4,
	};
	private static final float MEDAL_START_SCALE = 1.5f;
	private static final float MEDAL_START_ALPHA = 0.2f;
	private static final float MEDAL_SHOW_TIME = 0.3f;
	private static final float MEDAL_ALPHA_TIME = 0.2f;
	private static final float HIDE_ANIMATION_TIME = 0.4f;
	private static final float HIDE_BEAMS_ANIMATION_TIME = 0.2f;
	private static final float LABEL_POSITION = 0.325f;
	/**
	 * About 1/(1+0.9511) = 0.5125; STAR_CENTER_COEFICIENT is its negative, about -0.5125, and
	 * scales each star's height in initStartPosition.
	 */
	private static final float STAR_RADIUS_COEFICIENT = (float) (1 / (1 + Math.cos(Math.PI / 10)));
	private static final float STAR_CENTER_COEFICIENT = 0 - STAR_RADIUS_COEFICIENT;
	private RelativeElement elementScreen;
	private RelativeElement elementBackground;
	private RelativeElement mLayerElement;
	private RelativeElement mBeginDifficultElement;
	private RelativeElement mEndDifficultElement;
	private RelativeElement mBeginRotateElement;
	private RelativeElement mEndRotateElement;
	private RelativeElement mLabelElement;
	private RelativeElement mBeginLabelElement;
	private RelativeElement mLabelImageElement;
	private RelativeElement mLevelStarsElement;
	private org.andengine.c.c_2 mSun;
	private org.andengine.c.c_2 mLevelMedal;
	private org.andengine.c.c_2 mRotateMedal;
	private org.andengine.c.c_2 mLabel;
	private RadioDifficultyLevel mDifficultLevel;
	/**
	 * Read on every show: when true, the rotate medal jumps in first and both medals slide to
	 * their end spots at the end of the sequence.
	 */
	boolean mRotated = false;
	/**
	 * Holds the four star elements built once in onCreateElements; only the first mCountStars of
	 * them jump.
	 */
	private RelativeElement[] mStartElements;
	private ResolutionElement mScreanArea;
	/**
	 * Stays 0 until setDificult runs, and then createListJumpAnimation builds an empty star list.
	 */
	private int mCountStars;

	public WinDialog(Context context, a_2 engine,
			AbstractResolutionGameScene gameScene, Handler handler) {
		super(context, engine, handler);
		initScreen(gameScene);
		// Passes this object to setOnSceneTouchListener so that onSceneTouchEvent receives the
		// touches.
		setOnSceneTouchListener(this);
	}
	private ModifierAnimator createDelayAnimator(float time) {
		return AnimatorFactory.createDelayAnimator(this, time);
	}
	private ModifierAnimator createHideAlphaAnimator(RelativeElement element,float time){
		org.andengine.c.c_2 entity = element.getEntity();
		return AnimatorFactory.createAlphaAnimator(entity, time, entity.getAlpha(), .0f);
	}
	/**
	 * Takes the attached sprites of the first countStars elements; a count above elements.length
	 * throws ArrayIndexOutOfBoundsException, and 0 gives an empty array.
	 */
	private ParallelAnimator createListJumpAnimation(int countStars,
			RelativeElement... elements) {
		org.andengine.c.c_2[] entities=new org.andengine.c.c_2[countStars];
		for (int i = 0; i < entities.length; i++) {
			RelativeElement element= elements[i];
			entities[i]=getRelativeSystem().getAttachedSprite(element);
		}
		return AnimatorFactory.createListjumpAnimator(entities);
	}
	private ModifierAnimator createMedalAnimator(org.andengine.c.c_2 medal, float time) {
		// Scales both phases by time/0.3: with time 0.3 the alpha phase gets 0.2 and the rest 0.1;
		// with 0.6 they get 0.4 and 0.2.
		time/=MEDAL_SHOW_TIME;
		return AnimatorFactory.createJumpAnimator(medal,MEDAL_START_ALPHA,MEDAL_START_SCALE , 0.9f, ((float)MEDAL_ALPHA_TIME*time), (float)(MEDAL_SHOW_TIME-MEDAL_ALPHA_TIME) *time);
	}
	private ModifierAnimator createMoveAnimation(org.andengine.c.c_2 label,
			float time, ResolutionElement moveStart, ResolutionElement moveEnd) {
		// Both points come from the resolution elements, so a move between the same two elements
		// always spans the same distance on this screen.
		float[] start = getPoint(moveStart);
		float[] end = getPoint(moveEnd);
		j jmoveMod = new j(time, start[0], end[0],
				start[1], end[1]);
		return new ModifierAnimator(label, jmoveMod);
	}
	private int getPuzzleDifficultId(RadioDifficultyLevel level) {
		int drawable;
		// MASTER and any other level share the 280 drawable; a null level throws
		// NullPointerException, as switching on a null enum does in Java.
		switch (level) {
		case BEGINNER:
			drawable = R.drawable.game_final_35;
			break;
		case ADVANCED:
			drawable = R.drawable.game_final_70;
			break;
		case PROFESSIONAL:
			drawable = R.drawable.game_final_140;
			break;
		case MASTER:
			drawable = R.drawable.game_final_280;
			break;
		default:
			drawable = R.drawable.game_final_280;
			break;
		}
		return drawable;
	}
	/**
	 * Builds a fresh sprite from mLabelImageElement and replaces everything under mLabel with it,
	 * so mLabel must already have been created in onLoadResources.
	 */
	final void initLabel() {
		org.andengine.c.c_2 sprite = createElement(mLabelImageElement);
		mLabel.detachChildren();
		mLabel.attachChild(sprite);
	}

	private void initStartPosition(int countStars) {
		// Half the level medal's width is the unit for star offsets.
		float starsWidth = mBeginDifficultElement.getWidth()/2f;		
		// countStars outside 1 to 4 throws ArrayIndexOutOfBoundsException, and the chosen array
		// may hold at most four entries, one per star element; stars beyond its length keep their
		// previous positions.
		float[][] coordinates = parseStartCoordArray(getContext().getResources().getStringArray(STAR_COORDINATEAS_IDS[countStars-1]));
		//get scale 
		double scale = STAR_RADIUS_COEFICIENT;				
		for (int i = 0; i < coordinates.length; i++) {
			float[] coord = coordinates[i];
			RelativeElement element = mStartElements[i];
			Float height = element.getHeight();
			float x = coord[0] * starsWidth;
			// Example: starsWidth 100, star height 40 and coordinate (0.5, 1) give x = 50 and y =
			// -(100 - 0.5125*40) = -79.5.
			float y =0f- coord[1]*(starsWidth+ STAR_CENTER_COEFICIENT*height.floatValue());
			element.centerBy(x,y);
		}
	}
	private ParallelAnimator parallelAnimate(List<IAnimator> animators) {
		return new ParallelAnimator(animators);
	}
	private ParallelAnimator parallelAnimate(IAnimator... animators) {
		return new ParallelAnimator(animators);
	}
	private float[] parseStarCoord(String coord) {
		// Splits on every character other than digits, minus, dot and comma, so "0.5 -1" gives 0.5
		// and -1; fewer than two tokens, or an empty first token from a leading separator, makes
		// parsing throw.
		String[] splited = coord.split("[^0-9\\-.,]");
		return new float[] {
				Float.parseFloat(splited[0]),
				Float.parseFloat(splited[1]) };
	}
	private float[][] parseStartCoordArray(String[] coordinates) {
		float[][] res = new float[coordinates.length][];
		for (int i = 0; i < res.length; i++) {
			res[i] = parseStarCoord(coordinates[i]);
		}
		return res;
	}
	/**
	 * Puts the element's attached sprite back on the element's own layout point.
	 */
	private void resetPosition(ResolutionElement label) {
		setPosition(getRelativeSystem().getAttachedSprite(label), label);
	}
	private SequenceAnimator sequenceAnimate(List<IAnimator> animators) {
		return new SequenceAnimator(animators);
	}
	private SequenceAnimator sequenceAnimate(IAnimator... animators) {
		return new SequenceAnimator(animators);
	}

	/**
	 * Moves the sprite attached to moveStart onto the point of moveEnd.
	 */
	private void setPosition(ResolutionElement moveStart,
			ResolutionElement moveEnd) {
		setPosition(getRelativeSystem().getAttachedSprite(moveStart), moveEnd);
	}
	private void setPosition(org.andengine.c.c_2 label, ResolutionElement moveEnd) {
		float[] end = getPoint(moveEnd);
		label.setPosition(end[0], end[1]);
	}
	@Override
	protected f createHideAnimation() {
		// Given 0.2 + 0.4 = 0.6 as its duration; the actual fades are started by
		// showFinishHideAnimation from the start listener.
		f showFinishHideAnimation = new b_2(HIDE_BEAMS_ANIMATION_TIME + HIDE_ANIMATION_TIME,new g() {					
			@Override
			public void onModifierStarted(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
				showFinishHideAnimation();
			}
			@Override
			public void onModifierFinished(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
			}
		});
		return showFinishHideAnimation;
	}
	@Override
	public void onCreateElements(a_2 mEngine) {
		elementScreen = new RelativeElement("dialog_win", getRelativeSystem());
		elementScreen.initScreanSize();
		// Takes its size from the area passed to setScreenArea.
		elementScreen.copySize(mScreanArea);		
		elementBackground = elementScreen.createGroup("background");
		mLayerElement = elementScreen.createGroup("layer");
		mBeginDifficultElement = mLayerElement.createSprite("level");		
		mEndDifficultElement = mLayerElement.createSprite("level_end");
		mLabelElement= mBeginDifficultElement.createGroup("level_label");
		mBeginLabelElement= mBeginDifficultElement.createGroup("level_label_begin");
		mLabelImageElement = mLabelElement.createSprite("image");
		mLevelStarsElement= mBeginDifficultElement.createGroup("stars");
		mBeginRotateElement = mLayerElement.createSprite("rotate_begin");
		mEndRotateElement = mLayerElement.createSprite("rotate_end");

		mBeginDifficultElement.setDrawable(R.drawable.game_final_medal_blue);
		mBeginRotateElement.setDrawable(R.drawable.game_final_medal_red);
		mLabelImageElement.setDrawable(R.drawable.game_final_140);
		
		//correctPosition
		elementBackground.center();
		mLayerElement.centerBy(elementBackground);
		mBeginDifficultElement.center();
		mBeginRotateElement.center();
		
		mLabelElement.setWrapContentHeight();
		mLabelElement.setWrapContentWidth();
		// Offset is 0.325 of the medal height, so a 200-high medal puts the label 65 off centre
		// vertically.
		mLabelElement.centerBy(0,mBeginDifficultElement.getHeight()*LABEL_POSITION);
		mLabelElement.centerHorisontal();
		mLevelStarsElement.center();
		mStartElements=new RelativeElement[4];
		// All four stars are created up front and placed for four by initStartPosition(4) until
		// setDificult picks the real count.
		mLevelStarsElement.addAutoElement();
		for (int i = 0; i < 4; i++) {
			RelativeElement star=mLevelStarsElement.createSprite("star", R.drawable.game_final_star);
			star.addAutoElement();
			mStartElements[i]=star;			
		}
		initStartPosition(4);
		mLayerElement.setLayerOver(elementBackground);
		mBeginDifficultElement.setLayerOver(mBeginRotateElement);
		mEndRotateElement.copySize(mBeginRotateElement);
		// RIGHT_LEFT_POSITION is 0, so the end rotate spot's left edge is 0 whatever its height.
		mEndRotateElement.setLeft(mBeginRotateElement.getHeight()*RIGHT_LEFT_POSITION);
		mEndDifficultElement.copySize(mBeginDifficultElement);
		// The horizontal offset is minus half the rotate medal's width plus its left; width 120
		// with left 0 gives an offset of -60.
		mEndDifficultElement.centerBy(-(mBeginRotateElement.getWidth()/2f+mEndRotateElement.getLeft()), 0);
		mBeginLabelElement.copySize(mLabelElement);
		mBeginLabelElement.center();
	}
	@Override
	public boolean onKeyEvent(int keyCode, KeyEvent event) {
		// Consumes every key by returning true; the close and the music restart run later through
		// postRunnable.
		postRunnable(new Runnable() {

			@Override
			public void run() {
				close(520);
				if(Christmas.isNow()){
					MusicManager.startMusic(ChristmasResources.getChrismasMusicResource(getContext(), R.raw.game_bg));
				}
				else{
					MusicManager.startMusic(R.raw.game_bg);
				}
			}
		});
		return true;
	}
	@Override
	public void onLoadResources() {
		super.onLoadResources();	
		mSun=createElement(elementBackground);
		org.andengine.c.c_2 medalLayer=createElement(mLayerElement);
		mRotateMedal=createElement(mBeginRotateElement);
		medalLayer.attachChild(mRotateMedal);
		mLevelMedal=createElement(mBeginDifficultElement);
		medalLayer.attachChild(mLevelMedal);
		// The label is a child of the level medal, so it moves with that medal as well as by its
		// own move animation.
		mLabel=createElement(mLabelElement);
		mLevelMedal.attachChild(mLabel);
		initLabel();
		attachChild(mSun);
		attachChild(medalLayer);
		float yAreaHeight = getRelativeSystem().getHeight(elementScreen);
		float xAreaWidth=getRelativeSystem().getWidth(elementScreen);
		// Each beam is half the screen height long.
		float beamLength = yAreaHeight / 2;
		Beam mbeam;
		for (int i = 0; i < COUNT_BEAMS; i++) {
			mbeam = Beam.create(0, 0, beamLength, 15f, getVertexBufferObjectManager());
			mbeam.setRotationCenter(0,0);
			// Steps of 30, so the twelve beams sit at 0, 30, up to 330, spread evenly over one
			// full turn.
			mbeam.setRotation(i * 15f * 2f);
			mSun.attachChild(mbeam);
		}
		l rmod = new l(SUN_ROTATE, 0, 360);
		i rpmod = new i(rmod);		
		mSun.registerEntityModifier(rpmod);
		// Sprites are attached before sortChildren so that the sort covers them too.
		getRelativeSystem().attachSprites();
		sortChildren();
		// Scaling of the dialog is centred on the sun's position.
		setScaleCenterX(mSun.getX());
		setScaleCenterY(mSun.getY());
	}
	@Override
	public boolean onSceneTouchEvent(org.andengine.c.c.f pScene, org.andengine.input.a.a_2 pSceneTouchEvent) {
		boolean catched = false;
		// The music restart happens for every touch event passed in, before the scene check.
		if(Christmas.isNow()){
			MusicManager.startMusic(ChristmasResources.getChrismasMusicResource(getContext(), R.raw.game_bg));
		}
		else{
			MusicManager.startMusic(R.raw.game_bg);
		}
		// Only touches on this dialog are consumed; of those, only the one matching
		// MotionEvent.ACTION_UP closes it.
		if (pScene == this) {
			if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
				close(520);
			}
			catched = true;
		}
		return catched;
	}
	@Override
	protected void onStartShowAnimation() {
		// Resets everything to its start state, because the same entities are reused on every
		// show.
		mSun.setAlpha(0f);
		mSun.setVisible(false);
		resetPosition(mBeginDifficultElement);
		resetPosition(mBeginRotateElement);		
		setPosition(mLabel, mBeginLabelElement);
		// Stars are hidden and returned to their layout positions before their jump.
		for (RelativeElement element : mStartElements) {
			element.getAttachedSprite().setVisible(false);
			resetPosition(element);
		}
		mLevelMedal.setVisible(false);
		mRotateMedal.setVisible(false);		
        final ModifierAnimator showSunAnimator = AnimatorFactory.createAlphaAnimator(mSun, SUN_SHOW_ALPHA_TIME, 0f, 1f);        
        List<IAnimator> medalsAnimatorsList =new LinkedList<IAnimator>();
        
        // With rotation, the rotate medal plays medal_1 and is followed by a 0.5 delay before the
        // level medal.
        if(mRotated){
        	ModifierAnimator rMedalAnimator = createMedalAnimator(mRotateMedal, MEDAL_SHOW_TIME);
        	rMedalAnimator.getEntityModifier().addModifierListener(new g() {
				
				@Override
				public void onModifierStarted(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
					MusicManager.playSound(R.raw.medal_1);					
				}
				
				@Override
				public void onModifierFinished(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
				}
			});
        	medalsAnimatorsList.add(rMedalAnimator);        	
    		medalsAnimatorsList.add(createDelayAnimator(0.5f));	
        }
        ModifierAnimator lMedalAnimator = createMedalAnimator(mLevelMedal, MEDAL_SHOW_TIME);
        lMedalAnimator.getEntityModifier().addModifierListener(new g() {
			
			@Override
			public void onModifierStarted(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
				// The level medal plays medal_last when it is the second medal and medal_1 when it
				// is the only one.
				if(mRotated){
					MusicManager.playSound(R.raw.medal_last);			
				}
				else{
					MusicManager.playSound(R.raw.medal_1);			
				}
			}
			
			@Override
			public void onModifierFinished(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
			}
		});
        medalsAnimatorsList.add(lMedalAnimator);        	

        // After the level medal: a 0.7 delay, the label slides from mBeginLabelElement to
        // mLabelElement, the stars jump, then a 0.2 delay.
        medalsAnimatorsList.add(createDelayAnimator(0.7f));
        medalsAnimatorsList.add(createMoveAnimation(mLabel, MEDALS_MOVE_TIME, mBeginLabelElement, mLabelElement));
        medalsAnimatorsList.add(createListJumpAnimation(mCountStars, mStartElements));        
        medalsAnimatorsList.add(createDelayAnimator(MEDALS_MOVE_TIME));
        
        // Both medals slide to their end spots together.
        if(mRotated){			
        	ModifierAnimator lMoveAnimator=createMoveAnimation(mLevelMedal, MEDALS_MOVE_TIME, mBeginDifficultElement, mEndDifficultElement);
        	ModifierAnimator rMoveAnimator=createMoveAnimation(mRotateMedal, MEDALS_MOVE_TIME, mBeginRotateElement, mEndRotateElement);
        	medalsAnimatorsList.add(new ParallelAnimator(lMoveAnimator,rMoveAnimator));
        }
        // The rays music starts when this last 0.2 delay starts.
        ModifierAnimator delayBFSaund = createDelayAnimator(MEDALS_MOVE_TIME);
        delayBFSaund.getEntityModifier().addModifierListener(new g() {
			
			@Override
			public void onModifierStarted(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
				MusicManager.startMusic(R.raw.rays);
			}
			
			@Override
			public void onModifierFinished(e<org.andengine.c.c_2> pModifier, org.andengine.c.c_2 pItem) {
			}
		});
        medalsAnimatorsList.add(delayBFSaund);
		// A 0.3 delay first; then the 0.2 sun fade-in runs in parallel with the whole medal
		// sequence.
		sequenceAnimate(createDelayAnimator(0.3f),parallelAnimate(showSunAnimator,sequenceAnimate(medalsAnimatorsList))).start();
	}
	@Override
	public void onUnloadResources() {
		super.onUnloadResources();		
	}
	public void setDificult(RadioDifficultyLevel difficultLevel) {
		// Acts only on a change, so setting the same level again leaves the label and the star
		// layout untouched.
		if(mDifficultLevel!=difficultLevel){
			mDifficultLevel = difficultLevel;			
			mLabelImageElement.setDrawable(getPuzzleDifficultId(difficultLevel));
			mLabelElement.setWrapContentHeight();
			mLabelElement.setWrapContentWidth();
			// getCountStar must return 1 to 4 for initStartPosition and the star jump.
			mCountStars=difficultLevel.getCountStar();
			initStartPosition(mCountStars);
			// The label sprite is rebuilt later through postRunnable rather than directly here.
			postRunnable(new Runnable() {				
				@Override
				public void run() {
					initLabel();				
				}
			});
		}
	}
	public void setPuzzleRotation(boolean rotated) {
		// Takes effect on the next show animation, not on one already running.
		mRotated = rotated;
	}
	public void setScreenArea(ResolutionElement screenArea) {
		mScreanArea = screenArea;
	}
	protected void showFinishHideAnimation() {
		// Both fades run in parallel from the current alpha to 0: the layer over 0.4 and the
		// background over 0.2.
		List<IAnimator> list=new LinkedList<IAnimator>();
		list.add(createHideAlphaAnimator(mLayerElement, HIDE_ANIMATION_TIME));
		list.add(createHideAlphaAnimator(elementBackground, HIDE_BEAMS_ANIMATION_TIME));
		parallelAnimate(list).start();
	}
}
