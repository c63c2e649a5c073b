/*
 * Pause-menu dialog that lays out five buttons in a vertical column on a background sprite and
 * places that column and a pointer triangle next to elements of the game screen. The two setters
 * supply those screen elements, and onCreateElements reads both when it lays the column out.
 * onLoadResources turns the layout into attached sprites and only then wires click listeners,
 * because the listeners need the sprites returned by getAttachedSprite. Help, restart, skins and
 * preview close the dialog with distinct integer codes; exit switches to the configured selector
 * screen; the back key and touches on the dialog scene close it with code 0.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;

import com.zaldaren.mpuzzle.android.FragmentLikeActivity;
import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.mpuzzle.android.anddev.components.button.AbstractClickButtonListener;
import com.zaldaren.mpuzzle.android.anddev.components.button.SpriteButton;
import com.zaldaren.mpuzzle.android.elements.AbsoluteRelativeSystem;
import com.zaldaren.mpuzzle.android.gamelibrary.R;
import com.zaldaren.mpuzzle.android.scene.AbstractContextDialog;
import com.zaldaren.mpuzzle.android.scene.AbstractResolutionGameScene;
import com.zaldaren.mpuzzle.android.utils.AndEngineUtils;
import com.zaldaren.mpuzzle.android.utils.resolution.RelativeElement;
import com.zaldaren.mpuzzle.android.utils.resolution.ResolutionElement;

import org.andengine.b.a_2;
import org.andengine.c.a.f;
import org.andengine.c.c.c_2;

public class DialogGameMenu extends AbstractContextDialog implements c_2 {
    private RelativeElement mElementButtonHelp;
    private RelativeElement mElementBackground;
    private RelativeElement mElementButtonSkins;
    private RelativeElement mElementButtonExit;
    private RelativeElement mElementButtonRestart;
    private RelativeElement mElementButtonPreview;
    /**
     * Screen element the background and triangle are placed to the left of; set through
     * setScreenPlashka.
     */
    private ResolutionElement mScreenPlashka;
    /**
     * Screen element the triangle is centred on vertically; set through setScreenBtnPause.
     */
    private ResolutionElement mScreenBtnPause;

    /**
     * Kept for the exit button, which casts it to FragmentLikeActivity; an activity of any other
     * type makes that cast throw ClassCastException.
     */
    Activity activity;

    public DialogGameMenu(Activity activity, a_2 mEngine, AbstractResolutionGameScene
            scene, Handler _mainHandler) {
        super(activity, mEngine, _mainHandler);
        this.activity = activity;

        initScreen(scene);

        // The dialog is its own scene touch listener, so onSceneTouchEvent receives the touches
        // made on it.
        setOnSceneTouchListener(this);
    }

    private void initButton(RelativeElement button, int drawableRes, int stringRes) {
        // Each button gets its style and drawable and is registered with addAutoElement; its label
        // is a child named after the button plus "_text", e.g. "exit_text", centred horizontally
        // and aligned to the button's top.
        button.setStyle(R.style.game_menu_button).setStyle(R.style.game_menu_button).setDrawable(drawableRes).addAutoElement();
        button.createText(button.getName() + "_text").setStyle(R.style.game_menu_text).setText(stringRes).centerHorisontal().addAutoElement().alignParentTop();
    }

    private void initListenerButtonHelp(SpriteButton button) {
        button.addOnClickListener(new AbstractClickButtonListener() {
            @Override
            public void onClick(SpriteButton button) {
                // The close code tells the caller which button dismissed the menu: 514 help, 515
                // restart, 518 skins, 519 preview.
                close(514);
            }
        });
    }

    private void initListenerButtonMenu(SpriteButton button) {
        button.addOnClickListener(new AbstractClickButtonListener() {
            @Override
            public void onClick(SpriteButton button) {
                // With no selector class configured, the exit click does nothing and the menu
                // stays open.
                if (GlobalGameSettings.GAME_SELECTOR__CLASS != null) {
                    ((FragmentLikeActivity) activity).goToScreen(GlobalGameSettings.GAME_SELECTOR__CLASS
                    );
                    // Ends the game activity once the selector screen has been requested.
                    activity.finish();
                }
            }
        });
    }

    private void initListenerButtonRestart(SpriteButton button) {
        button.addOnClickListener(new AbstractClickButtonListener() {

            @Override
            public void onClick(SpriteButton button) {
                close(515);
            }
        });
    }

    private void initListenerButtonSkins(SpriteButton button) {
        button.addOnClickListener(new AbstractClickButtonListener() {
            @Override
            public void onClick(SpriteButton button) {
                close(518);
            }
        });
    }

    @Override
    protected f createHideAnimation() {
        // Hide and show use the same 0.25 duration with swapped end values, 1 to 0 here and 0 to 1
        // in createShowAnimation.
        return new org.andengine.c.a.a_2(0.25f, 1f, 0f);
    }

    @Override
    protected f createShowAnimation() {
        return new org.andengine.c.a.a_2(0.25f, 0f, 1f);
    }

    public ResolutionElement[] getButtons() {
        // Order matches the top-to-bottom chain built in onCreateElements; this array feeds the
        // wrap-content and justify calls.
        return new ResolutionElement[]{mElementButtonExit, mElementButtonSkins, mElementButtonHelp, mElementButtonRestart, mElementButtonPreview};
    }

    @Override
    public void onChangeElements() {
        ResolutionElement[] buttons = getButtons();
        // Re-applies the background's vertical wrap and even spacing whenever the elements change.
        getRelativeSystem().setWrapContentVertical(mElementBackground, buttons);
        getRelativeSystem().justifyVertical(mElementBackground, buttons);


    }

    @Override
    public void onCreateElements(a_2 mEngine) {
        RelativeElement dialog = new RelativeElement("dialog_game_menu", getRelativeSystem());
        dialog.initScreanSize();
        // The background is anchored to the bottom of the dialog's screen-sized root element.
        mElementBackground = dialog.createSprite("background", R.drawable.pause_popup_background).addAutoElement().alignParentBottom();
        // Exit sits at the top and each following button is placed below the previous one.
        mElementButtonExit = mElementBackground.createButton("exit").alignParentTop();
        mElementButtonSkins = mElementBackground.createButton("skins").below(mElementButtonExit);
        mElementButtonRestart = mElementBackground.createButton("restart").below(mElementButtonSkins);
        mElementButtonHelp = mElementBackground.createButton("help").below(mElementButtonRestart);
        mElementButtonPreview = mElementBackground.createButton("preview").below(mElementButtonHelp);
        initButton(mElementButtonExit, R.drawable.pause_popup_btn_exit, R.string.game_menu_exit);
        initButton(mElementButtonSkins, R.drawable.pause_popup_btn_backgrounds, R.string.game_menu_skins);
        initButton(mElementButtonRestart, R.drawable.pause_popup_btn_restart, R.string.game_menu_restart);
        initButton(mElementButtonHelp, R.drawable.pause_popup_btn_help, R.string.game_menu_help);
        initButton(mElementButtonPreview, R.drawable.game_screen_btn_preview, R.string.game_menu_preview);
        Rect previewMargin = mElementButtonPreview.getMargin();
        // getDimension returns a float, and the compound += truncates it into the int field: a
        // bottom margin of 4 plus 10.5 becomes 14. Only the last button gets this extra space.
        previewMargin.bottom += getContext().getResources().getDimension(R.dimen.game_menu_padding_bottom);
        mElementButtonPreview.setMargin(previewMargin);

        ResolutionElement[] buttons = getButtons();
        // The background wraps the buttons vertically, spaces them evenly, takes its width from
        // its children and centres them horizontally.
        mElementBackground.setWrapContentVertical(buttons).justifyVertical(buttons)
                .setWrapContentWidthRecursive().centerHorizontalContent().alignParentBottom();

        RelativeElement triangle = mElementBackground.createChild("triangle").setDrawable(R.drawable.pause_popup_triangle).addAutoElement();

        // These rules position against elements outside the dialog's own layout, so both setters
        // must have supplied their elements first.
        AbsoluteRelativeSystem absoluteRelativeSystem = AbsoluteRelativeSystem.create(getRelativeSystem());
        absoluteRelativeSystem.toLeftOf(mElementBackground, mScreenPlashka);
        absoluteRelativeSystem.toLeftOf(triangle, mScreenPlashka);
        absoluteRelativeSystem.centerVerticalBy(triangle, mScreenBtnPause);

    }

    @Override
    protected void onFinishHideAnimation() {
        // Scale and alpha are restored to 1 after hiding, so the next show starts from default
        // values; onStartShowAnimation then sets alpha to 0 just before it fades in.
        setScale(1f);
        setAlpha(1f);
    }

    @Override
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // Close is deferred through postRunnable instead of running inside the key callback;
        // returning true consumes every key.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                close(0);
            }
        });
        return true;
    }

    @Override
    public void onLoadResources() {
        super.onLoadResources();
        // Only the background sprite is attached here; attachSprites adds the sprites for the
        // other laid-out elements, and the recursive sort then orders the whole tree.
        attachChild(createSprite(mElementBackground));
        getRelativeSystem().attachSprites();
        AndEngineUtils.recursiveSortChildren(this);

        // Each cast assumes createButton produced a SpriteButton sprite.
        initListenerButtonMenu((SpriteButton) mElementButtonExit.getAttachedSprite());
        initListenerButtonSkins((SpriteButton) mElementButtonSkins.getAttachedSprite());
        initListenerButtonRestart((SpriteButton) mElementButtonRestart.getAttachedSprite());
        initListenerButtonHelp((SpriteButton) mElementButtonHelp.getAttachedSprite());
        // Preview uses the inherited close listener with code 519 instead of its own method.
        initListenerButtonClose((SpriteButton) mElementButtonPreview.getAttachedSprite(), 519);
    }

    @Override
    public boolean onSceneTouchEvent(org.andengine.c.c.f scene, org.andengine.input.a.a_2 event) {
        if (scene == this) {
            // Closes with code 0 only when event.e() returns 1; every touch on this dialog scene
            // is consumed, and touches on other scenes return false.
            if (event.e() == 1) {
                close(0);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onStartShowAnimation() {
        setAlpha(0f);
    }

    @Override
    public void onUnloadResources() {
        super.onUnloadResources();
    }

    public void setScreenBtnPause(ResolutionElement mScreenBtnPause) {
        this.mScreenBtnPause = mScreenBtnPause;
    }

    public void setScreenPlashka(ResolutionElement mScreenPlashka) {
        this.mScreenPlashka = mScreenPlashka;
    }

}
