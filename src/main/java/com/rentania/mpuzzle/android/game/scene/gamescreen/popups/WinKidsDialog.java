/*
 * A win popup animation: onLoadResources builds a sun made of beams, three lollipop sprites and an
 * awesome sprite, and works out their scales, resting points and off-screen start points.
 * onStartShowAnimation flies the lollipops in at staggered speeds while they and the sun spin, and
 * the last lollipop to land starts the awesome sprite's entrance, which unblocks touch.
 * createHideAnimation sends everything off in different directions, fades the awesome sprite and
 * reports to mCallbackListener. onLoadResources must run before show or hide, since both read the
 * fields it fills.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import android.content.Context;
import android.graphics.PointF;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.scene.AbstractResolutionGameScene;
import com.rentania.mpuzzle.android.game.sprite.Beam;
import com.rentania.mpuzzle.android.game.utils.resolution.RelativeElement;

import game.scene.R;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class WinKidsDialog extends AbstractWinDialog implements IOnSceneTouchListener {
    /**
     * Fly-in durations in seconds; the third is the longest, so its listener fires after all three
     * lollipops have landed.
     */
    private final float MOVE_LOLI_TIME1 = 0.5f;
    private final float MOVE_LOLI_TIME2 = 0.7f;
    private final float MOVE_LOLI_TIME3 = 0.9f;

    /**
     * Seconds per full 0 to 360 turn, used as RotationModifier durations for the looping spins.
     */
    private static final int LOLIPOP_ROTATE = 20;
    private static final int SUN_ROTATE = 10;
    /**
     * Seconds after onShow before the dialog closes itself when mAutoClose is set.
     */
    private static final int AUTO_CLOSE_TIME = 3;
    /**
     * With each beam rotated i * 30 degrees, 12 beams cover the full circle: 0, 30, ..., 330.
     */
    private static final int COUNT_BEAMS = 12;

    private IEntity mSun;
    private Sprite mLollipop1;
    private Sprite mLollipop2;
    private Sprite mLollipop3;
    private Sprite mAwesome;

    /**
     * Start points of the fly-in, derived from the matching resting points in onLoadResources.
     */
    PointF mLollipopCenterPoint1From;
    PointF mLollipopCenterPoint2From;
    PointF mLollipopCenterPoint3From;
    PointF mLollipopCenterPoint1;
    PointF mLollipopCenterPoint2;
    PointF mLollipopCenterPoint3;
    PointF mAwesomeCenterPoint1;

    /**
     * Target scales, all derived from the screen height so the sprites fit any resolution.
     */
    private float mLollipopScale1;
    private float mLollipopScale2;
    private float mLollipopScale3;
    private float mAwesomeScale;

    float mScreenWidth;
    float mScreenHeight;

    private RelativeElement mScreenElement;
    private final boolean mAutoClose;
    private boolean isUseAd;

    public WinKidsDialog(Context context, Engine engine, AbstractResolutionGameScene gameScene,
                         IWinDialog dialog, boolean topBarVisible, DifficultyLevel level, boolean isUseAd, boolean autoClose) {
        super(context, engine, gameScene, dialog, topBarVisible, level);
        this.isUseAd = isUseAd;
        mAutoClose = autoClose;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        mScreenElement = new RelativeElement("dialog_win", getRelativeSystem());
        mScreenElement.initScreanSize();
        mScreenElement.copySize(mScreenArea);
        // Center of the dialog area, used as the sun position and the base for every resting
        // point.
        float x0 = getRelativeSystem().getWidth(mScreenElement) / 2;
        float y0 = getRelativeSystem().getHeight(mScreenElement) / 2;
        mScreenHeight = getRelativeSystem().getHeight(mScreenElement);
        mScreenWidth = getRelativeSystem().getWidth(mScreenElement);
        // Without an ad, the center is shifted right by the right panel's width.
        if(!isUseAd) {
            x0 = x0 + mCallbackListener.getRightPanelWidth();
        }

        mSun = new Entity();
        mSun.setPosition(x0, y0);
        attachChild(mSun);

        // Beam length is half the screen height.
        float sunRadius = getRelativeSystem().getHeight(mScreenElement) / 2;
        for(int i = 0; i < COUNT_BEAMS; i++) {
            Beam beam = Beam.create(0, 0, sunRadius, 15, getVertexBufferObjectManager());
            // Rotating about the beam's origin at (0, 0), the sun's center, makes the beams fan
            // out around it.
            beam.setRotationCenter(0, 0);
            beam.setRotation(i * 15 * 2);
            mSun.attachChild(beam);
        }

        mLollipop1 = createSpriteFromDrawableRes(R.drawable.circle_lolipop);
        attachChild(mLollipop1);

        mLollipop2 = createSpriteFromDrawableRes(R.drawable.circle_lolipop);
        attachChild(mLollipop2);

        mLollipop3 = createSpriteFromDrawableRes(R.drawable.circle_lolipop);
        attachChild(mLollipop3);

        mAwesome = createSpriteFromDrawableRes(R.drawable.awesome);
        attachChild(mAwesome);

        // Example: screen height 600 and lollipop height 200 give scales of about 2.31, 1.2 and
        // 1.0, so lollipop 1 is the large one.
        mLollipopScale1 = mScreenHeight / 1.3f / mLollipop1.getHeight();
        mLollipopScale2 = mScreenHeight / 2.5f / mLollipop1.getHeight();
        mLollipopScale3 = mScreenHeight / 3f / mLollipop1.getHeight();

        float awesomeWidth = mAwesome.getWidth();
        float realAwesomeWidth = mLollipop1.getWidth() * mLollipopScale1;
        // The formula reduces to realAwesomeWidth / awesomeWidth, the scale that makes the awesome
        // sprite as wide as scaled lollipop 1; dividing by 0.65 then enlarges it. Example: 462 /
        // 300 = 1.54, then 1.54 / 0.65 ≈ 2.37.
        mAwesomeScale = awesomeWidth / (awesomeWidth / realAwesomeWidth * awesomeWidth);
        mAwesomeScale /= 0.65f;

        // Offsets for lollipops 2 and 3 come from the scaled size of lollipop 1, so they stay in
        // proportion to the big one.
        float offXl2 = mLollipop1.getWidth() * mLollipopScale1 / 2.6f;
        float offYl2 = mLollipop1.getHeight() * mLollipopScale1 / 2.6f;
        float offXl3 = mLollipop1.getWidth() * mLollipopScale1 / 3.0f;
        float offYl3 = mLollipop1.getHeight() * mLollipopScale1 / 3.0f;

        // Resting points subtract half the unscaled sprite size from the center; lollipop 2 is
        // offset by +x and +y, lollipop 3 by -x and +y.
        mLollipopCenterPoint1 = new PointF(x0 - mLollipop1.getWidth() / 2, y0 - mLollipop1.getHeight() / 2);
        mLollipopCenterPoint2 = new PointF(x0 - mLollipop1.getWidth() / 2 + offXl2, y0 - mLollipop1.getHeight() / 2 + offYl2);
        mLollipopCenterPoint3 = new PointF(x0 - mLollipop1.getWidth() / 2 - offXl3, y0 - mLollipop1.getHeight() / 2 + offYl3);
        // Start points lie off screen on the left. Example: screen 1000 x 600 and resting point
        // (400, 200) give a start of (-1400, 400).
        mLollipopCenterPoint1From = new PointF(-mScreenWidth - mLollipopCenterPoint1.x, mScreenHeight - mLollipopCenterPoint1.y);
        mLollipopCenterPoint2From = new PointF(-mScreenWidth - mLollipopCenterPoint2.x, mScreenHeight - mLollipopCenterPoint2.y);
        mLollipopCenterPoint3From = new PointF(-mScreenWidth - mLollipopCenterPoint3.x, mScreenHeight - mLollipopCenterPoint3.y);
        mAwesomeCenterPoint1 = new PointF(x0 - mAwesome.getWidth() / 2, y0 - mAwesome.getHeight() / 2);
    }

    /**
     * Left empty: every element is created in onLoadResources.
     */
    @Override
    public void onCreateElements(Engine engine) {

    }

    @Override
    public void onShow() {
        super.onShow();
        if(mAutoClose) {
            // The timer unregisters itself in its callback, so the close runs only once per show.
            final WinKidsDialog dialog = this;
            registerUpdateHandler(new TimerHandler(AUTO_CLOSE_TIME, timerHandler -> {
                dialog.unregisterUpdateHandler(timerHandler);
                dialog.close(520);
            }));
        }
    }

    private void moveAwesomeText() {
        mAwesome.setAlpha(1);
        mAwesome.setScale(mAwesomeScale);
        mAwesome.setPosition(mAwesomeCenterPoint1.x, mAwesomeCenterPoint1.y);

        // The sprite slides in from half its scaled width to the left while its x scale grows from
        // 0; y stays fixed.
        float fromX = mAwesome.getX() - mAwesome.getWidth() * mAwesomeScale / 2;
        float toX = mAwesome.getX();
        float fromY = mAwesome.getY();
        float toY = mAwesome.getY();

        MoveModifier moveMod = new MoveModifier(0.25f, fromX, toX, fromY, toY);
        ScaleModifier scale = new ScaleModifier(0.25f, 0, mAwesome.getScaleX(), mAwesome.getScaleY(), mAwesome.getScaleY());
        ParallelEntityModifier parallel = new ParallelEntityModifier(moveMod, scale);
        parallel.addModifierListener(new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                // The sprite is hidden in onStartShowAnimation and made visible only when its
                // entrance begins.
                mAwesome.setVisible(true);
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                // Touch has been blocked since onStartShowAnimation; it is released only after the
                // full entrance sequence ends.
                mBlockTouch = false;
            }
        });
        mAwesome.registerEntityModifier(parallel);
    }

    private void moveLollipops() {
        // Placing the sprites at their start points first keeps them from showing at their old
        // positions before the modifiers run.
        mLollipop1.setPosition(mLollipopCenterPoint1From.x, mLollipopCenterPoint1From.y);
        mLollipop2.setPosition(mLollipopCenterPoint2From.x, mLollipopCenterPoint2From.y);
        mLollipop3.setPosition(mLollipopCenterPoint3From.x, mLollipopCenterPoint3From.y);

        MoveModifier m1 = new MoveModifier(MOVE_LOLI_TIME1, mLollipopCenterPoint1From.x, mLollipopCenterPoint1.x, mLollipopCenterPoint1From.y, mLollipopCenterPoint1.y);
        mLollipop1.registerEntityModifier(m1);
        MoveModifier m2 = new MoveModifier(MOVE_LOLI_TIME2, mLollipopCenterPoint2From.x, mLollipopCenterPoint2.x, mLollipopCenterPoint2From.y, mLollipopCenterPoint2.y);
        mLollipop2.registerEntityModifier(m2);
        // Only this move has a listener, because at 0.9 seconds it ends last and chains the
        // awesome entrance.
        MoveModifier m3 = new MoveModifier(MOVE_LOLI_TIME3, mLollipopCenterPoint3From.x, mLollipopCenterPoint3.x, mLollipopCenterPoint3From.y, mLollipopCenterPoint3.y, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                moveAwesomeText();
            }
        });
        mLollipop3.registerEntityModifier(m3);
    }

    private void rotateLollipops() {
        // A modifier tracks its own elapsed time, so each lollipop gets its own deep copy instead
        // of sharing mod1.
        IEntityModifier mod1 = new RotationModifier(LOLIPOP_ROTATE, 0, 360);
        IEntityModifier loop1 = new LoopEntityModifier(mod1);
        mLollipop1.registerEntityModifier(loop1);
        mLollipop2.registerEntityModifier(new LoopEntityModifier(mod1.deepCopy()));
        mLollipop3.registerEntityModifier(new LoopEntityModifier(mod1.deepCopy()));

        IEntityModifier mod2 = new RotationModifier(SUN_ROTATE, 0, 360);
        IEntityModifier loop2 = new LoopEntityModifier(mod2);
        mSun.registerEntityModifier(loop2);
    }

    @Override
    protected void onStartShowAnimation() {
        // Touch stays blocked until moveAwesomeText's modifier finishes.
        mBlockTouch = true;
        mAwesome.setVisible(false);
        mSun.setVisible(true);
        // Clearing old modifiers keeps a repeated show from stacking extra rotation loops or
        // leftover exit moves on the sprites.
        mLollipop1.clearEntityModifiers();
        mLollipop2.clearEntityModifiers();
        mLollipop3.clearEntityModifiers();
        mAwesome.clearEntityModifiers();
        mSun.clearEntityModifiers();
        // Scales are restored here because the hide animation shrinks each lollipop to a fifth.
        mLollipop1.setScale(mLollipopScale1);
        mLollipop2.setScale(mLollipopScale2);
        mLollipop3.setScale(mLollipopScale3);
        moveLollipops();
        rotateLollipops();
    }

    @Override
    protected IEntityModifier createHideAnimation() {
        // The spin loops and fly-in moves are dropped so they do not compete with the exit moves
        // below.
        mLollipop1.clearEntityModifiers();
        mLollipop2.clearEntityModifiers();
        mLollipop3.clearEntityModifiers();

        // Fades the awesome sprite over 0.35 seconds: the top bar is shown when the fade starts,
        // and when it ends the sprite is hidden, the top bar is hidden again and the win animation
        // is reported finished.
        AlphaModifier hideDialogMod = new AlphaModifier(0.35f, 1, 0, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                mCallbackListener.onShowTopbar();
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                mAwesome.setVisible(false);
                mCallbackListener.onHideTopbar();
                mCallbackListener.onWinAnimationFinished();
            }
        });
        // Exit paths from the resting points: lollipop 1 goes up a screen height and slightly
        // left, lollipop 2 down and slightly right, lollipop 3 left a full screen width and
        // slightly down.
        MoveModifier lolipop1MoveMod = new MoveModifier(0.7f, mLollipopCenterPoint1.x, mLollipopCenterPoint1.x - mLollipop1.getWidth() * mLollipopScale1 / 4, mLollipopCenterPoint1.y, mLollipopCenterPoint1.y - mScreenHeight);
        MoveModifier lolipop2MoveMod = new MoveModifier(0.7f, mLollipopCenterPoint2.x, mLollipopCenterPoint2.x + mLollipop1.getWidth() * mLollipopScale1 / 4, mLollipopCenterPoint2.y, mLollipopCenterPoint2.y + mScreenHeight);
        MoveModifier lolipop3MoveMod = new MoveModifier(0.7f, mLollipopCenterPoint3.x, mLollipopCenterPoint3.x - mScreenWidth, mLollipopCenterPoint3.y, mLollipopCenterPoint3.y + mLollipop1.getHeight() * mLollipopScale1 / 4);
        // The awesome sprite moves right by its own scaled width while it fades.
        MoveModifier awesomeMoveMod = new MoveModifier(0.7f, mAwesome.getX(), mAwesome.getX() + mAwesome.getWidth() * mAwesomeScale, mAwesome.getY(), mAwesome.getY());

        // Each lollipop shrinks to a fifth of its scale over the same 0.7 seconds as its move.
        ScaleModifier lolipop1ScaleMod = new ScaleModifier(0.7f, mLollipopScale1, mLollipopScale1 / 5);
        ScaleModifier lolipop2ScaleMod = new ScaleModifier(0.7f, mLollipopScale2, mLollipopScale2 / 5);
        ScaleModifier lolipop3ScaleMod = new ScaleModifier(0.7f, mLollipopScale3, mLollipopScale3 / 5);

        ParallelEntityModifier parallel1 = new ParallelEntityModifier(lolipop1MoveMod, lolipop1ScaleMod);
        ParallelEntityModifier parallel2 = new ParallelEntityModifier(lolipop2MoveMod, lolipop2ScaleMod);
        ParallelEntityModifier parallel3 = new ParallelEntityModifier(lolipop3MoveMod, lolipop3ScaleMod);
        mLollipop1.registerEntityModifier(parallel1);
        mLollipop2.registerEntityModifier(parallel2);
        mLollipop3.registerEntityModifier(parallel3);
        mAwesome.registerEntityModifier(awesomeMoveMod);
        mAwesome.registerEntityModifier(hideDialogMod);
        // The sun is hidden at once rather than animated out.
        mSun.setVisible(false);
        // The returned delay lasts the same 0.7 seconds as the exit moves.
        return new DelayModifier(0.7f);
    }
}
