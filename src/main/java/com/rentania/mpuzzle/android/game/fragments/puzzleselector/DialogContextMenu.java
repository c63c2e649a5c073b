/*
 * Shows a small frameless popup with play, rename and delete entries, placed just above an anchor
 * area. Its position and whether rename is shown come from the bundle built by createBundle, which
 * onCreate reads. onCreateView inflates the menu and waits for the first pre-draw, when the size
 * is known, to place the window. Each click plays a sound, posts an event on AppEventBus and
 * dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.puzzleselector;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventPuzzleDelete;
import com.rentania.utils.event.EventPuzzlePlay;
import com.rentania.utils.event.EventPuzzleRename;

public class DialogContextMenu extends BaseDialogFragment implements View.OnClickListener
{

	private static final String BUNDLE_X = "x";
	private static final String BUNDLE_Y = "y";
	private static final String BUNDLE_WIDTH = "width";
	private static final String BUNDLE_SHOW_RENAME = "show_rename";

	private int mViewX;
	private int mViewY;
	private int mViewWidth;
	private boolean mShowRename;
	private View view;


	/**
	 * Holds the anchor's left x, top y and width and the rename flag; the fragment must get this
	 * bundle as arguments, since onCreate reads it through getArguments.
	 */
	public static Bundle createBundle(int x, int y, int width, boolean showRename)
	{
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_X, x);
		bundle.putInt(BUNDLE_Y, y);
		bundle.putInt(BUNDLE_WIDTH, width);
		bundle.putBoolean(BUNDLE_SHOW_RENAME, showRename);

		return bundle;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme);
		this.mViewX = getArguments().getInt(BUNDLE_X);
		this.mViewY = getArguments().getInt(BUNDLE_Y);
		this.mViewWidth = getArguments().getInt(BUNDLE_WIDTH);
		this.mShowRename = getArguments().getBoolean(BUNDLE_SHOW_RENAME);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		this.view = inflater.inflate(R.layout.puzzle_selector_context_menu, null);
		getDialog().setCanceledOnTouchOutside(true);

		final ViewTreeObserver vto = this.view.getViewTreeObserver();
		// The popup's size is only known once it has been laid out, so placement waits for the
		// first pre-draw. The listener removes itself so placement runs once, and returning true
		// lets that frame draw.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				view.getViewTreeObserver().removeOnPreDrawListener(this);
				setDialogParams();
				return true;
			}
		});

		View rename = this.view.findViewById(R.id.context_menu_rename);
		rename.setVisibility(mShowRename ? View.VISIBLE : View.GONE);
		rename.setOnClickListener(this);
		this.view.findViewById(R.id.context_menu_play).setOnClickListener(this);
		this.view.findViewById(R.id.context_menu_delete).setOnClickListener(this);

		return this.view;
	}

	private void setDialogParams()
	{
		int dialogWidth = this.view.getWidth();
		int dialogHeight = this.view.getHeight();

		Window window = getDialog().getWindow();
		// TOP|LEFT gravity makes layout.x and layout.y offsets from the window's top-left corner.
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		WindowManager.LayoutParams layout = window.getAttributes();
		// The bottom edge sits on the anchor's top, centred horizontally. Example: x 100, width
		// 200, popup width 120 gives layout.x 100 + 40 = 140.
		layout.y = mViewY - dialogHeight;
		layout.x = mViewX + (mViewWidth - dialogWidth) / 2;
		layout.dimAmount = 0.01f;
		layout.flags = layout.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		window.setAttributes(layout);
	}

	@Override
	public void onClick(View view)
	{
		// Every click, including an unknown id, plays the sound and closes the menu. The events
		// carry no data, so the receiver must already know which puzzle is meant.
		MusicManager.playClick();
		switch (view.getId())
		{
			case R.id.context_menu_delete:
				AppEventBus.getInstance().post(new EventPuzzleDelete());
				break;
			case R.id.context_menu_play:
				AppEventBus.getInstance().post(new EventPuzzlePlay());
				break;
			case R.id.context_menu_rename:
				AppEventBus.getInstance().post(new EventPuzzleRename());
				break;
			default:
				break;
		}
		dismiss();
	}

	@Override
	protected boolean isFullScreen()
	{
		return false;
	}

	/**
	 * The menu layout is inflated directly in onCreateView instead.
	 */
	@Override
	protected int getContentLayoutId()
	{
		return 0;
	}

	/**
	 * Window placement is done in setDialogParams after measuring.
	 */
	@Override
	protected void setWindowLayout()
	{

	}
}
