/*
 * Shows a small frameless popup menu with play, delete and an optional rename item, placed so that
 * its bottom edge sits at a y coordinate the caller passes in. The caller builds the arguments
 * with createBundle, and onCreate reads them. onCreateView inflates the menu and waits for the
 * first pre-draw pass, when the measured height is known, before it moves the window. A tap on any
 * item plays the click sound, posts one event with no payload on the AppEventBus and dismisses the
 * dialog, so whoever opened the menu must already know which entry it applies to.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.events.ContextMenuDeleteEvent;
import com.rentania.utils.events.ContextMenuPlayEvent;
import com.rentania.utils.events.ContextMenuRenameEvent;

public class DialogContextMenu extends BaseDialogFragment  implements  View.OnClickListener
{
    private static final String BUNDLE_Y = "y";
    private static final String BUNDLE_SHOW_RENAME = "show_rename";

    /**
     * Screen y that the menu's bottom edge is aligned to; it is read from the arguments in
     * onCreate.
     */
    private int mViewY;
    private boolean mShowRename;
    private View view;
    public static Bundle createBundle(int y, boolean showRename)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_Y, y);
        bundle.putBoolean(BUNDLE_SHOW_RENAME, showRename);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme);
        // Arguments are required here: the fragment must be created with a bundle from
        // createBundle, or getArguments() returns null.
        mViewY = getArguments().getInt(BUNDLE_Y);
        mShowRename = getArguments().getBoolean(BUNDLE_SHOW_RENAME);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.puzzle_selector_context_menu, null);
        getDialog().setCanceledOnTouchOutside(true);
        // The menu height is known only once the view is measured
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the placement run only once, and returning
                // true lets this first frame draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                setDialogParams();
                return true;
            }
        });

        View rename = view.findViewById(R.id.context_menu_rename);
        // GONE rather than INVISIBLE, so a hidden rename row takes no space and the height
        // measured for placement leaves it out.
        rename.setVisibility(mShowRename ? View.VISIBLE : View.GONE);
        rename.setOnClickListener(this);

        View play = view.findViewById(R.id.context_menu_play);
        play.setOnClickListener(this);

        View delete = view.findViewById(R.id.context_menu_delete);
        delete.setOnClickListener(this);

        return view;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void setupWindowLayout() {
    }

    // Places the menu right above the given y position
    private void setDialogParams() {
        final int menuHeight = view.getHeight();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Gravity TOP makes y an offset from the top of the screen, so subtracting the height
        // lifts the menu clear of mViewY: y 800 and a height of 300 give a window y of 500.
        windowParams.y = mViewY - menuHeight;
        // A near-zero dim amount with FLAG_DIM_BEHIND leaves the background looking almost
        // unchanged.
        windowParams.dimAmount = 0.01f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Override
    protected int getContentLayoutId() {
        // No content layout id is given here; onCreateView inflates the menu layout itself.
        return 0;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getInstance().playClickSound();
        switch (v.getId()) {
            case R.id.context_menu_play: {
                AppEventBus.getInstance().post(new ContextMenuPlayEvent());
                break;
            }
            case R.id.context_menu_delete: {
                AppEventBus.getInstance().post(new ContextMenuDeleteEvent());
                break;
            }
            case R.id.context_menu_rename: {
                AppEventBus.getInstance().post(new ContextMenuRenameEvent());
                break;
            }
        }
        // Runs after every click, including ids that match no case, so the menu always closes
        // after one tap.
        dismiss();
    }
}
