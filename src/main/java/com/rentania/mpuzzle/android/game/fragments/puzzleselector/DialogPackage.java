/*
 * Shows a small popup with rename and delete buttons for a package, next to an anchor rectangle
 * passed through the bundle built by createBundle. The orientation flag picks both the background
 * drawable and the side. Vertical places it to the left of the anchor, centred vertically;
 * otherwise it goes below, centred horizontally. The flags bits decide which buttons are visible
 * and which delete text is used. A click posts a package event on AppEventBus and dismisses the
 * dialog.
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
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventPackageDelete;
import com.rentania.utils.event.EventPackageRename;

public class DialogPackage extends BaseDialogFragment
{

	private static final String BUNDLE_X = "x";
	private static final String BUNDLE_Y = "y";
	private static final String BUNDLE_WIDTH = "width";
	private static final String BUNDLE_HEIGHT = "height";
	private static final String BUNDLE_FLAGS = "flags";
	private static final String BUNDLE_ORIENTATION = "orientation";
	private int mViewX;
	private int mViewY;
	private int mViewWidth;
	private int mViewHeight;
	private TextView mPackageDialogRenameTv;
	private TextView mPackageDialogDeleteTv;
	private boolean isVertical;
	private int flags;
	private View view;


	/**
	 * orientation true means vertical placement; flags uses the bit layout given at
	 * updatePackageDialogButtons.
	 */
	public static Bundle createBundle(int x, int y, int width, int height, int flags, boolean orientation)
	{
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_X, x);
		bundle.putInt(BUNDLE_Y, y);
		bundle.putInt(BUNDLE_WIDTH, width);
		bundle.putInt(BUNDLE_HEIGHT, height);
		bundle.putInt(BUNDLE_FLAGS, flags);
		bundle.putBoolean(BUNDLE_ORIENTATION, orientation);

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
		this.mViewHeight = getArguments().getInt(BUNDLE_HEIGHT);
		this.flags = getArguments().getInt(BUNDLE_FLAGS);
		this.isVertical = getArguments().getBoolean(BUNDLE_ORIENTATION);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		this.view = inflater.inflate(R.layout.puzzle_selector_package_dialog, null);
		// The background is chosen to match the side that setDialogParams later places the popup
		// on.
		this.view.setBackgroundResource(
				this.isVertical ? R.drawable.puzzle_selector_delete_popup : R.drawable.puzzle_selector_delete_popup_horizontal);

		getDialog().setCanceledOnTouchOutside(true);

		final ViewTreeObserver vto = this.view.getViewTreeObserver();
		// Placement needs the measured size, so it runs once on the first pre-draw, after which
		// the listener removes itself.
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

		this.mPackageDialogDeleteTv = (TextView) this.view.findViewById(R.id.btn_delete_package);
		this.mPackageDialogRenameTv = (TextView) this.view.findViewById(R.id.btn_rename_package);

		this.mPackageDialogDeleteTv.setOnClickListener(this.mPackageDialogListener);
		this.mPackageDialogRenameTv.setOnClickListener(this.mPackageDialogListener);

		updatePackageDialogButtons(this.flags);

		return this.view;
	}

	private void setDialogParams()
	{
		int dialogWidth = this.view.getWidth();
		int dialogHeight = this.view.getHeight();

		Window window = getDialog().getWindow();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		WindowManager.LayoutParams layout = window.getAttributes();
		if (this.isVertical)
		{
			// Vertical: the right edge touches the anchor's left edge, centres aligned. Example: y
			// 300, height 100, popup height 60 gives 300 + 50 - 30 = 320.
			layout.y = this.mViewY + this.mViewHeight / 2 - dialogHeight / 2;
			layout.x = this.mViewX - dialogWidth;
		}
		else
		{
			// Horizontal: the top edge sits on the anchor's bottom, centred on its width.
			layout.y = this.mViewY + this.mViewHeight;
			layout.x = this.mViewX + this.mViewWidth / 2 - dialogWidth / 2;
		}
		layout.dimAmount = 0.01f;
		layout.flags = layout.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;

		window.setAttributes(layout);
	}

	/**
	 * Field initialisers run at construction, so this listener is already set when onCreateView
	 * attaches it, even though it is declared later.
	 */
	private View.OnClickListener mPackageDialogListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View view)
		{
			MusicManager.playClick();
			// Ids other than the two buttons post nothing but still dismiss the dialog.
			switch (view.getId())
			{
				case R.id.btn_rename_package:
					AppEventBus.getInstance().post(new EventPackageRename());
					break;
				case R.id.btn_delete_package:
					AppEventBus.getInstance().post(new EventPackageDelete());
					break;
			}
			DialogPackage.this.dismiss();
		}

	};

	// flag bits: 1 - delete allowed, 2 - rename allowed, 4 - package is an album
	private void updatePackageDialogButtons(int flags)
	{
		// Example: flags 5 (1|4) shows delete with the album text and hides rename; flags 0 hides
		// both buttons.
		boolean isRenamable = ((flags & 2) != 0);
		this.mPackageDialogRenameTv.setVisibility(isRenamable ? View.VISIBLE : View.GONE);

		boolean isDeletable = ((flags & 1) != 0);
		this.mPackageDialogDeleteTv.setVisibility(isDeletable ? View.VISIBLE : View.GONE);
		if (isDeletable)
		{
			// The album bit is read only when delete is visible, because the text would not be
			// seen otherwise.
			boolean isAlbum = ((flags & 4) != 0);
			int id = isAlbum ? R.string.ps_popup_delete_album : R.string.ps_popup_delete_package;
			this.mPackageDialogDeleteTv.setText(id);
		}

	}

	@Override
	protected boolean isFullScreen()
	{
		return false;
	}

	@Override
	protected int getContentLayoutId()
	{
		return 0;
	}

	@Override
	protected void setWindowLayout()
	{

	}
}
