/*
 * Abstract base that builds a confirm dialog. It inflates the shared confirm layout and inserts a
 * subclass-supplied center layout into its center container. It then sets the title and
 * done-button text from subclass hooks. Clicks on the done button are routed to onDonePressed. The
 * dialog is full screen whenever isOriginalNormalDevice returns true.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.rentania.mpuzzle.android.commonlibrary.R;

public abstract class ConfirmBaseDialogFragment extends ContentDialogFragment implements View.OnClickListener {

	@Override
	protected boolean isFullScreen() {
		return isOriginalNormalDevice();
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_dialog_confirm_base;
	}

	@Override
	protected View getContentView(LayoutInflater inflater, ViewGroup parent) {
		View contentView = super.getContentView(inflater, parent);

		final ViewGroup centralContainer = (ViewGroup) contentView.findViewById(R.id.center_container);
		// Inflates without attaching, then adds the view to the center container explicitly.
		final View centerView =inflater.inflate(getCenterViewLayoutId(), parent, false);
		centralContainer.addView(centerView);

		return contentView;
	}

	protected abstract int getCenterViewLayoutId(); 


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(getTitleText());
		final Button doneerButton = (Button) view.findViewById(R.id.button_done);
		// The hook returns a string resource id, which setText(int) resolves.
		doneerButton.setText(getDoneButtonTextId());
		doneerButton.setOnClickListener(this);
	}

	protected abstract String getTitleText();

	protected abstract int getDoneButtonTextId();
	
	protected abstract void onDonePressed(View buttonView);

	@Override
	public void onClick(View v) {
		final int viewId = v.getId();
		// Only the done button triggers the callback; other clicks are ignored.
		if(viewId == R.id.button_done)
			onDonePressed(v);
	}

}
