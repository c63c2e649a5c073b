/*
 * Lets the shown text, name, yes event and both button labels be set on one popup class through
 * setters, instead of each being fixed by a separate subclass. The overridden getters return
 * whatever was last set, or the field defaults.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.popups;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.gamelibrary.R;

import org.andengine.engine.Engine;

public class CustomTextPopup extends TextPopup {
    private String mName;
    private int mTextId;
    /**
     * Event id passed to close() when yes is clicked; it stays 0 until setYesEvent is called.
     */
    private int mYesEvent;
    /**
     * Default labels are the yes/no strings; createInfoPopup replaces the yes label with the OK
     * string.
     */
    private int mYesButtonTextId = R.string.popup_yes;
    private int mNoButtonTextId = R.string.popup_no;
    
    public CustomTextPopup(GameFragment fragment, Engine engine) {
        super(fragment, engine);
    }

    @Override
    protected void onClickYes() {
        // Closing with the stored event lets whoever built the popup decide what confirming means.
        close(getYesEvent());

    }
    private int getYesEvent () {
        return mYesEvent;
    }

    @Override
    protected String getName() {
        return mName;
    }

    @Override
    protected int getIdText() {
        return mTextId;
    }
    
    public void setYesEvent (int yesEvent) {
        mYesEvent = yesEvent;
    }
    public void setName(String name) {
        mName = name;
    }
    public void setTextId(int textId) {
        mTextId = textId;
    }

    @Override
    protected int getYesButtonTextId() {
        return mYesButtonTextId;
    }

    @Override
    protected int getNoButtonTextId() {
        return mNoButtonTextId;
    }
    
    public void setYesButtonTextId(int textId) {
        mYesButtonTextId = textId;
    }
    
    public void setNoButtonTextId(int textId) {
        mNoButtonTextId = textId;
    }
}
