/*
 * Looks up the child views of one daily item once, by id, from the given root, and keeps them in
 * fields. The setters forward visibility, alpha, text and click changes to those views, so callers
 * never search the view tree again.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.TextView;

import com.jaldavo.sdk.internal.IdResIds;

public class DailyItemViews {

    private View root;
    private View buyButton;
    private View downloadProgressEmpty;
    private View downloadProgress;
    private View downloadText;
    private View buyIcon;
    private View downloadLayout;
    private TextView buyText;

    /**
     * The root's layout must contain every looked-up id. A missing one leaves its field null, and
     * the matching method then throws.
     */
    DailyItemViews(View root) {
        this.root = root;
        buyButton = root.findViewById(IdResIds.buy_button);
        downloadProgressEmpty = root.findViewById(IdResIds.download_progress_empty);
        downloadProgress = root.findViewById(IdResIds.download_progress);
        downloadText = root.findViewById(IdResIds.download_text);
        buyText = (TextView) root.findViewById(IdResIds.buy_text);
        buyIcon = root.findViewById(IdResIds.buy_icon);
        downloadLayout = root.findViewById(IdResIds.download_layout);
    }

    /**
     * The cast requires the progress view's background to be a ClipDrawable, whose level (0 to
     * 10000) sets how much of it is drawn.
     */
    public ClipDrawable getDownloadProgressDrawable() {
        return (ClipDrawable) downloadProgress.getBackground();
    }

    public void setBuyButtonAlpha(float alpha) {
        buyButton.setAlpha(alpha);
    }

    public void setDownloadLayoutVisibility(int visibility) {
        downloadLayout.setVisibility(visibility);
    }

    /**
     * GONE is used, so a hidden icon frees its space instead of leaving a gap.
     */
    public void setBuyIconHidden(boolean isBuyIconHidden) {
        buyIcon.setVisibility(isBuyIconHidden ? View.GONE : View.VISIBLE);
    }

    public void setBuyButtonClickListener(View.OnClickListener listener) {
        buyButton.setOnClickListener(listener);
    }

    public void setBuyText(String text) {
        buyText.setText(text);
    }

    public void setBuyButtonVisibility(int visibility) {
        buyButton.setVisibility(visibility);
    }
}
