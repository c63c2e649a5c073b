/*
 * Shows the missions tutorial as a dialog. onCreate applies the dialog theme and injects the
 * presenter through a missions-tutorial module. Once the view exists, the presenter is attached,
 * the description is shown on tablets only, the begin button is wired to close the dialog, the
 * intro animation runs and a sound plays. The presenter is attached in onViewCreated and detached
 * in onDestroyView, so it holds the view only while the view exists.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.common.di.AppComponentProvider;
import app.common.di.modules.MissionsTutorialModule;

import com.rentania.mpuzzle.android.databinding.FragmentMissionsTutorialBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.display.DeviceUtils;

public class MissionsTutorialFragment extends BaseDialogFragment implements MissionsTutorialView {

    /**
     * Filled by the injection in onCreate; it is not private so field injection can set it.
     */
    MissionsTutorialPresenter mPresenter;

    private FragmentMissionsTutorialBinding vb;

    @Override
    public String getDialogName() {
        return "MissionsTutorialFragment";
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent, so the root's layout params come from the dialog.
        vb = FragmentMissionsTutorialBinding.inflate(inflater);
        return vb.getRoot();
    }

    @Override
    protected boolean needBlurBackground() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.MissionsTutorialDialogFragmentTheme);

        // This must run before onViewCreated, which uses mPresenter straight away.
        AppComponentProvider.getInstance().getAppComponent()
                .plus(new MissionsTutorialModule())
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    @Override
    protected boolean isFullScreen() { return false; }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter.attachView(this);

        // The description stays visible only on tablets; on phones GONE also frees its space.
        boolean isDescriptionVisible = DeviceUtils.isTablet();
        vb.description.setVisibility(isDescriptionVisible ? View.VISIBLE : View.GONE);

        vb.begin.setOnClickListener(v -> close());

        MissionsTutorialAnimator animator = new MissionsTutorialAnimator(vb.pinkLight, vb.content, vb.shine, vb.stars);
        // prepare comes before start so the animated views begin from their starting state.
        animator.prepare();
        animator.start();

        SoundManager.getInstance().playSound(R.raw.missions_show_chest);
    }
}
