/*
 * Shows a level-progress bubble with an arrow pointing at a screen position supplied by an
 * injected presenter, either as star progress or as a max-level message. Injection binds the
 * activity's level-view position source into the presenter's graph. After the view is created, the
 * bubble stays hidden until the root has been laid out and the presenter calls
 * initLevelInfoDialog, which positions it, animates it open and shows it. A START, OPENED, CLOSED
 * state, saved across recreation, keeps the open animation from replaying and keeps close from
 * running twice. Taps outside the body close the dialog, and taps on the body go to the presenter.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelinfo;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import core.app.di.modules.LevelInfoModule;
import core.app.di.Injector;

import com.rentania.mpuzzle.android.databinding.FragmentDialogLevelInfoBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.device.DeviceUtils;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.Size2;
import com.rentania.utils.ViewUtils;

import java.util.Objects;

import javax.inject.Inject;

public class LevelInfoDialogFragment extends BaseDialogFragment implements LevelInfoView {

    @Inject
    LevelInfoPresenter presenter;

    private static final String ADS_X_OFFSET = "ads_x_offset";
    private static final String LEVEL_INFO_STATE_BUNDLE_KEY = "level_info_state";

    private FragmentDialogLevelInfoBinding vb;
    /**
     * Replaced by the saved state in onViewCreated when the fragment is recreated.
     */
    private LevelInfoState mLevelInfoState = LevelInfoState.START;

    /**
     * Null until initLevelInfoDialog sets it, so positioning can only run from there.
     */
    private Point mPosition;
    private LevelInfoDialogAnimationHelper mLevelInfoDialogAnimationHelper;

    public static Bundle createBundle(int xOffsetToAdsView) {
        Bundle args = new Bundle();
        args.putInt(ADS_X_OFFSET, xOffsetToAdsView);
        return args;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        vb = FragmentDialogLevelInfoBinding.inflate(inflater, container, false);
        return vb.getRoot();
    }

    /**
     * Places the bubble so the arrow's center lies at mPosition.x, shifting the bubble left and
     * the arrow right when it would pass the right edge. Widths are read from the laid-out views,
     * so this needs a completed layout.
     */
    private void initPositionOfDialog() {
        FragmentActivity lifecycleActivity = getLifecycleActivity();
        Objects.requireNonNull(lifecycleActivity);
        Size2 screenSize = ViewUtils.getScreenSize((Activity) lifecycleActivity);
        int layoutWidth = vb.levelInfoLayout.getWidth();
        int arrowCenterXOffset = getArrowCenterXOffset();
        int extraSpaceFromScreenEdge =
                getResources().getDimensionPixelSize(R.dimen.level_info_extra_space_from_screen_edge);
        // Example: screen 1080, x 1000, width 400, arrow center 40, extra 20 gives overflow 300;
        // the bubble moves to 660, ending at 1060, and the arrow shifts 300, so its center sits at
        // 660 + 40 + 300 = 1000.
        int levelInfoOutOfScreenWidth = (mPosition.x + layoutWidth - arrowCenterXOffset)
                + extraSpaceFromScreenEdge - screenSize.getWidth();
        int layoutXOffset = arrowCenterXOffset;
        if (levelInfoOutOfScreenWidth > 0) {
            // The window would go past the right screen edge, so shift the arrow inside it
            layoutXOffset += levelInfoOutOfScreenWidth;
            vb.levelInfoArrow.setTranslationX(levelInfoOutOfScreenWidth);
        }

        // Passes the arrow center in bubble coordinates, including any shift.
        mLevelInfoDialogAnimationHelper.setArrowCenter(arrowCenterXOffset + vb.levelInfoArrow.getTranslationX());

        vb.levelInfoLayout.setTranslationX(mPosition.x - layoutXOffset);
        vb.levelInfoLayout.setTranslationY(mPosition.y);
    }

    /**
     * The arrow's center measured from the bubble's left edge; the cast needs the arrow's parent
     * to give it FrameLayout parameters.
     */
    private int getArrowCenterXOffset() {
        FrameLayout.LayoutParams arrowLayoutParams = (FrameLayout.LayoutParams) vb.levelInfoArrow.getLayoutParams();
        return arrowLayoutParams.leftMargin + (vb.levelInfoArrow.getWidth() / 2);
    }

    private void initLevelInfoView() {
        // Only a fresh dialog animates open; a restored OPENED state skips the replay.
        if (mLevelInfoState == LevelInfoState.START) {
            mLevelInfoState = LevelInfoState.OPENED;
            mLevelInfoDialogAnimationHelper.animateOpen(null);
        }
    }

    @Override
    public void exit() {
        close();
    }

    @Override
    public void close() {
        // Repeated taps or exit calls while closing don't restart the animation; dismiss is passed
        // as the callback run by animateClose.
        if (mLevelInfoState != LevelInfoState.CLOSED) {
            mLevelInfoState = LevelInfoState.CLOSED;
            mLevelInfoDialogAnimationHelper.animateClose(this::dismiss);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getInstance().getAppComponent()
                .bindLevelViewPosition(new LevelInfoModule(mActivity.getLevelViewPositionSubject())).inject(this);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLevelInfoDialogAnimationHelper.release();
        presenter.detachView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets a recreated dialog skip the open animation, and a closed one stay closed.
        outState.putSerializable(LEVEL_INFO_STATE_BUNDLE_KEY, mLevelInfoState);
    }

    @Override
    public String getDialogName() {
        return "LevelInfoDialogFragment";
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean needCloseButton() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before the presenter is attached, since the presenter's callbacks use it.
        mLevelInfoDialogAnimationHelper = new LevelInfoDialogAnimationHelper(vb.levelInfoLayout);

        if (DeviceUtils.needsSoftwareLayer()) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Kept hidden until initLevelInfoDialog has positioned it, so the bubble never appears at
        // its unpositioned spot.
        vb.levelInfoContainer.setVisibility(View.INVISIBLE);
        vb.levelInfoBody.setEnabled(true);

        presenter.attachView(this);

        if (savedInstanceState != null) {
            // Restored here, so any later initLevelInfoView call sees the saved state rather than
            // START.
            mLevelInfoState = (LevelInfoState) savedInstanceState.getSerializable(LEVEL_INFO_STATE_BUNDLE_KEY);
        }

        vb.levelInfoContainer.setOnClickListener(v -> close());
        vb.levelInfoBody.setOnClickListener(v -> presenter.onBodyClick());

        // The presenter is told only after the root has been laid out, because the measured widths
        // are zero before then.
        ViewUtils.runOnLayout(vb.getRoot(), () -> presenter.onLayoutReady());
    }

    @Override
    public void initLevelInfoDialog(Point screenPosition) {
        // Position first, then the open animation, then visibility, so the bubble appears already
        // in place.
        mPosition = screenPosition;
        initPositionOfDialog();
        initLevelInfoView();
        vb.levelInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void initLevelInfoData(int starsCount, int totalStars, float progress, boolean maxLevelReached) {
        if (maxLevelReached) {
            vb.levelInfoProgressLayout.setVisibility(View.GONE);
            vb.levelInfoMaxLevelLayout.setVisibility(View.VISIBLE);
            mLevelInfoDialogAnimationHelper.showMaxLevel();
        } else {
            vb.levelInfoMaxLevelLayout.setVisibility(View.GONE);
            vb.levelInfoProgressLayout.setVisibility(View.VISIBLE);
            // Scales a fraction by 100 and truncates, so 0.456 becomes 45.
            vb.levelInfoProgressBar.setProgress((int) (progress * 100));
            vb.levelInfoStarsCount.setText(getString(R.string.level_stars_count,
                    starsCount, totalStars));
        }
    }

    private enum LevelInfoState {
        START,
        OPENED,
        CLOSED
    }
}
