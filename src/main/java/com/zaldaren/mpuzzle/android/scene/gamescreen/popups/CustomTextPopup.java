/*
 * A TextPopup whose message, button labels, name and yes event come from setters instead of fixed
 * overrides. The constructor presets the buttons to the Yes and No strings, and clicking yes
 * closes the popup with the stored event.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen.popups;

import android.content.Context;
import android.os.Handler;

import com.zaldaren.mpuzzle.android.gamelibrary.R;

import org.andengine.b.a_2;

public class CustomTextPopup extends TextPopup {
    private String mName;

    /**
     * mTextId and mYesEvent stay 0 until their setters run, so a popup built without setYesEvent
     * closes with event 0 on yes.
     */
    private int mTextId, mYesButtonTextId, mNoButtonTextId, mYesEvent;

    public CustomTextPopup(Context context, a_2 scene, Handler handler) {
        super(context, scene, handler);
        mYesButtonTextId = R.string.popup_yes;
        mNoButtonTextId = R.string.popup_no;
    }

    private int getYesEvent() {
        return mYesEvent;
    }

    @Override
    protected int getIdText() {
        return mTextId;
    }

    @Override
    protected String getName() {
        // Null until setName is called.
        return mName;
    }

    @Override
    protected int getNoButtonTextId() {
        return mNoButtonTextId;
    }

    @Override
    protected int getYesButtonTextId() {
        return mYesButtonTextId;
    }

    @Override
    protected void onClickYes() {
        close(getYesEvent());
    }

    public void setName(final String name) {
        mName = name;
    }

    public void setNoButtonTextId(final int noButtonTextId) {
        mNoButtonTextId = noButtonTextId;
    }

    public void setTextId(final int textId) {
        mTextId = textId;
    }

    public void setYesButtonTextId(final int yesButtonTextId) {
        mYesButtonTextId = yesButtonTextId;
    }

    public void setYesEvent(final int yesEvent) {
        mYesEvent = yesEvent;
    }
}
