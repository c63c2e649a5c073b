/*
 * Drives an options panel view. Show, hide and the visibility test act on the root view, and
 * onCreate binds the sound and music check boxes to Settings. onCreate must run before
 * refreshSoundButton, because both check box fields are only assigned there. Toggling a box writes
 * the matching setting and calls MusicManager.playClick.
 */
package com.zaldaren.mpuzzle.android.widget;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.Settings;

public class Options {
    
    private View           mView;    
    
    CompoundButton mChkSound;
    CompoundButton mChkMusic;
    
    Settings mSettings;
    
    /**
     * Looks up the panel root by id in the activity's layout and hands it to the view constructor.
     */
    public Options(Activity activity, int id, Settings settings)
    {
    	this(activity.findViewById(id), settings);
    }
    
    public Options(View view, Settings settings){
        this.mView = view;
        mSettings = settings;
    }
    
    /**
     * Searches only inside the panel root, so ids must belong to the panel's own layout.
     */
    private View findViewById(int id) {
        return mView.findViewById(id);
    }
    
    public View getView() {
        return mView;
    }
    
    public View getViewPopup(){
        return findViewById(R.id.popup);
    }

    public void hide() {
        mView.setVisibility(View.GONE);
    }
    
    public boolean isVisible()
    {
    	return mView.getVisibility() == View.VISIBLE;
    }
    
	public void onCreate()
	{
		mChkSound = (CompoundButton) findViewById(R.id.options_chk_sound);
		mChkMusic = (CompoundButton) findViewById(R.id.options_chk_music);
		
		// The refresh only posts work to the buttons' message queue, so it runs after both
		// listeners below are attached. Those listeners then fire for any state change the refresh
		// makes.
		refreshSoundButton();

		mChkSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					mSettings.setSettingsSound(isChecked);
					MusicManager.playClick();
				}
			}
		);

		mChkMusic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					mSettings.setSettingsMusic(isChecked);
					MusicManager.playClick();
				}
			}
		);
	}
	
	public void refreshSoundButton() {
        mChkSound.post(new Runnable() {
            public void run() {
                // setChecked calls the change listener when the state differs. That listener
                // writes the same value back and calls playClick, so bracketing the call makes
                // that happen while setAllowSound(false) is in effect.
                MusicManager.setAllowSound(false);
                mChkSound.setChecked(mSettings.isSettingsSound());
                MusicManager.setAllowSound(true);
            }
        });

        mChkMusic.post(new Runnable() {
            public void run() {
                MusicManager.setAllowSound(false);
                mChkMusic.setChecked(mSettings.isSettingsMusic());
                MusicManager.setAllowSound(true);
            }
        });
    }
	
	
    public void show() {
        mView.setVisibility(View.VISIBLE);
    }
}
