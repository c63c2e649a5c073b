/*
 * Base for the cards shown in the dialog. The constructor inflates the subclass's layout, gives
 * the view a fresh id, binds annotated views and clicks, and starts loading the puzzle's picture
 * into the icon. Subclasses supply the layout, front and back sizes, offset, bottom margin and fly
 * animation. Callers switch sides with setShowBack and the matching applyFrontSize or
 * applyBackSize. The progress, downloading and loading hooks do nothing here.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.RawRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.CardClickListener;
import com.squareup.picasso.Picasso;

public abstract class BelviBexCard<N extends BelviBex> {
	@BindView
	FrameLayout mBelviBexFront;
	@BindView
	ConstraintLayout mBelviBexBack;
	@BindView
	ImageView mBelviBexIcon;

	N puzzle;
	protected View cardView;
	private CardClickListener<BelviBexCard> clickListener;
	private Unbinder unbinder;

	/**
	 * This runs before any subclass constructor body, so getLayoutRes and the binding of subclass
	 * views happen while subclass fields are still unset; getLayoutRes must not read them.
	 */
	BelviBexCard(N puzzle, LayoutInflater layoutInflater, ViewGroup parent, CardClickListener<BelviBexCard> clickListener) {
		this.puzzle = puzzle;
		cardView = layoutInflater.inflate(getLayoutRes(), parent, false);
		cardView.setId(ViewCompat.generateViewId());
		this.clickListener = clickListener;
		// Binding must come before the image load below, because mBelviBexIcon is null until then.
		unbinder = ButterKnife.bind(this, cardView);
		Picasso
				.get()
				.load(this.puzzle.getImageUrl())
				.placeholder(R.drawable.puzzle_selector_empty_preview)
				.into(mBelviBexIcon);
	}

	public void setShowBack(boolean showBack) {
		mBelviBexBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
		mBelviBexFront.setVisibility(showBack ? View.GONE : View.VISIBLE);
	}

	@LayoutRes
	abstract int getLayoutRes();

	public abstract int getFrontWidth();

	public abstract int getFrontHeight();

	public abstract int getBackWidth();

	public abstract int getBackHeight();

	public abstract int getOffset();

	public abstract int getMarginBottom();

	public N getPuzzle() {
		return puzzle;
	}

	public View getView() {
		return cardView;
	}

	/**
	 * Edits the existing LayoutParams in place; they exist because inflating with a non-null
	 * parent creates them even without attaching.
	 */
	public void applyFrontSize() {
		ViewGroup.LayoutParams lp = cardView.getLayoutParams();
		lp.width = getFrontWidth();
		lp.height = getFrontHeight();
	}

	public void unbind() {
		unbinder.unbind();
	}

	public void applyBackSize() {
		ViewGroup.LayoutParams lp = cardView.getLayoutParams();
		lp.width = getBackWidth();
		lp.height = getBackHeight();
	}

	@OnClick
	void onFrontClick() {
		clickListener.onClick(this);
	}

	public void setProgress(float progress) {

	}

	public void setDownloading(boolean downloading) {

	}

	public void setLoading(boolean isLoading) {

	}

	public void setFrontEnabled(boolean enabled) {
		mBelviBexFront.setEnabled(enabled);
		mBelviBexFront.setClickable(enabled);
	}


	@RawRes
	public abstract int getFlyAnimation(int position, int total);
}
