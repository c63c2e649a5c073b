/*
 * Card for a regular puzzle with a download progress bar and a single play button. The constructor
 * chooses the button's label, the ad message and the listener once, based on whether the puzzle is
 * available. An available puzzle gets download-and-play through downloadListener; otherwise the
 * button offers watching a video and playing through watchAdsListener. The fly animation picks a
 * frame by the card's place among the cards, and setProgress and setDownloading drive the progress
 * bar while a download runs.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RawRes;

import butterknife.BindView;

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBex;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.CardClickListener;
import com.rentania.utils.AppContext;

public class BelviBexWoodCard<N extends BelviBex> extends BelviBexCard<N> {
    /**
     * Ordered frames for a group of cards; getFlyAnimation indexes it counting from the end.
     */
    private static final int[] flyFrames = new int[]{R.raw.next_puzzle_wood_card_fly_0, R.raw.next_puzzle_wood_card_fly_1, R.raw.next_puzzle_wood_card_fly_2};

    @BindView
    ProgressBar mDownloadProgressBar;
    @BindView
    Button mPlayButton;
    @BindView
    TextView mAdMessage;

    public BelviBexWoodCard(N puzzle, LayoutInflater layoutInflater,
                              ViewGroup parent, CardClickListener<BelviBexCard> clickListener, CardClickListener<BelviBexCard> watchAdsListener, CardClickListener<BelviBexCard> downloadListener) {
        super(puzzle, layoutInflater, parent, clickListener);
        if (puzzle.isAvailable()) {
            mPlayButton.setText(R.string.download_and_play);
            mAdMessage.setVisibility(View.GONE);
            // The play button has no annotation-based click binding, so its listener is set here
            // by hand; each lambda captures the listener chosen for this card.
            mPlayButton.setOnClickListener(view -> onDownloadPlayClick(downloadListener, view));
        } else {
            mPlayButton.setText(R.string.extra_show_video_and_play);
            mAdMessage.setVisibility(View.VISIBLE);
            mPlayButton.setOnClickListener(view -> onWatchAdPlayClick(watchAdsListener, view));
        }
    }

    private void onDownloadPlayClick(CardClickListener<BelviBexCard> downloadListener, View view) {
        downloadListener.onClick(this);
    }

    private void onWatchAdPlayClick(CardClickListener<BelviBexCard> watchAdsListener, View view) {
        watchAdsListener.onClick(this);
    }

    @Override
    int getLayoutRes() {
        return R.layout.next_puzzle_card;
    }


    @Override
    public int getBackHeight() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_card_back_height);
    }

    @Override
    public int getBackWidth() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_card_back_width);
    }


    @RawRes
    @Override
    public int getFlyAnimation(int position, int total) {
        // Cards are aligned to the end of the frame list. With total 2, position 0 uses frame 1
        // and position 1 uses frame 2; with total 3, positions 0 to 2 use frames 0 to 2. The last
        // card always gets the final frame.
        if (total > 1) {
            int startIndex = position + flyFrames.length - total;
            return flyFrames[startIndex];
        } else {
            return R.raw.next_puzzle_card_fly;
        }
    }



    @Override
    public int getFrontHeight() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_card_height);
    }

    @Override
    public int getFrontWidth() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_card_width);
    }

    @Override
    public int getOffset() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_card_offset);
    }

    @Override
    public int getMarginBottom() {
        return AppContext.getInstance().getDimension(cardView.getContext(), R.dimen.next_puzzle_card_margin_bottom);
    }

    @Override
    public void setProgress(float progress) {
        // Treats progress as a fraction and truncates: 0.456 becomes 45.
        mDownloadProgressBar.setProgress((int) (progress * 100));
    }

    @Override
    public void setDownloading(boolean downloading) {
        mDownloadProgressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // Disabling the play button blocks further play clicks until downloading is reported
        // finished.
        mPlayButton.setEnabled(!downloading);
    }
}
