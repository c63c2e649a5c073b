/*
 * Wraps the daily purchase panel. It looks up the buy button, its text and icon, and the download
 * progress views once from the given root, then exposes setters that toggle them. The progress
 * line's background is returned as a ClipDrawable for callers.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;

public class DailyBuyButton {
    private View mRoot;
    private View mBuyButton;
    private View mProgressFrame;
    private View mProgressLine;
    private View mDownloadText;
    private TextView mBuyText;
    private View mBuyIcon;

    DailyBuyButton(View root) {
        mRoot = root;
        mBuyButton = mRoot.findViewById(R.id.buy_button);
        mProgressFrame = mRoot.findViewById(R.id.download_progress_empty);
        mProgressLine = mRoot.findViewById(R.id.download_progress);
        mDownloadText = mRoot.findViewById(R.id.download_text);
        mBuyText = (TextView) mRoot.findViewById(R.id.buy_text);
        mBuyIcon = mRoot.findViewById(R.id.buy_icon);
    }

    public View getRoot() {
        return mRoot;
    }

    public View getBuyButton() {
        return mBuyButton;
    }

    /**
     * Affects only the buy button, not the root or the download views.
     */
    public void setVisibility(int visibility) {
        mBuyButton.setVisibility(visibility);
    }

    /**
     * The empty frame, the progress line and the download label are always shown or hidden
     * together.
     */
    public void setDownloadVisibility(int visibility) {
        mProgressFrame.setVisibility(visibility);
        mProgressLine.setVisibility(visibility);
        mDownloadText.setVisibility(visibility);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mBuyButton.setOnClickListener(listener);
    }

    public void setText(String buyButtonText) {
        mBuyText.setText(buyButtonText);
    }

    public void setFree(boolean isFree) {
        // Free items hide the buy icon with GONE, so it takes no space in the layout.
        mBuyIcon.setVisibility(isFree ? View.GONE : View.VISIBLE);
    }

    public void setAlpha(float alpha) {
        mBuyButton.setAlpha(alpha);
    }

    public ClipDrawable getProgressDrawable() {
        // Throws ClassCastException if the background is not a ClipDrawable.
        return (ClipDrawable) (mProgressLine.getBackground());
    }

    public void setMarginForPanelHiddenState() {
        Resources resources = mRoot.getResources();
        int marginBottom = (int) resources.getDimension(R.dimen.daily_buy_panel_hided_margin_bottom);
        // Requires the root to sit in a RelativeLayout. setMargins replaces all four margins,
        // clearing left, top and right and keeping only the hidden-state bottom margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRoot.getLayoutParams();
        params.setMargins(0, 0, 0, marginBottom);
        mRoot.setLayoutParams(params);
    }
}
