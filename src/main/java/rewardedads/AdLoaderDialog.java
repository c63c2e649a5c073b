/*
 * Shows a dialog while a rewarded ad loads, then reports the outcome to an AdListener2 taken from
 * the parent or target fragment. onCreate reads the request, restores or creates the request code
 * and ad state, and injects the presenter through the application's component factory.
 * onViewCreated then attaches the view and starts the presenter, which switches between the loader
 * and failure layouts. dismiss forwards closes to the presenter so the listener learns the result.
 */
package rewardedads;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;

import java.util.Random;

import app.adloader.AdLoaderComponentFactory;
import app.adloader.AdLoaderModule;
import app.binding.adloader.DialogAdLoaderBinding;

import ads.AdRequestInfo;

public class AdLoaderDialog extends BaseDialogFragment implements AdLoaderView {
    /**
     * Public so the members injector can assign it. It is set in onCreate and used from
     * onViewCreated onward.
     */
    public AdLoaderPresenter presenter;

    private DialogAdLoaderBinding binding;
    /**
     * Picked at random on first creation and restored from the saved bundle afterwards, so a
     * dialog keeps one code across recreation.
     */
    private int requestCode;

    @Override
    public String getDialogName() {
        return "DialogAdLoader";
    }

    /**
     * The dialog's arguments must come from this bundle before it is shown, because onCreate reads
     * the request info from getArguments without a null check.
     */
    public static Bundle createBundle(AdRequestInfo rewardInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_REWARD_INFO, rewardInfo);
        return bundle;
    }

    private static final String EXTRA_REWARD_INFO = "reward_info";
    private static final String EXTRA_REQUEST_CODE = "request_code";
    private static final String EXTRA_STATE = "state";

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        binding = DialogAdLoaderBinding.inflate(inflater, viewGroup, false);
        return binding.getRoot();
    }

    /**
     * The parent fragment is checked before the target fragment. If neither implements
     * AdListener2, onCreate fails with IllegalArgumentException.
     */
    private adwatch.AdListener2 findCallbackListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof adwatch.AdListener2) {
            return (adwatch.AdListener2) parent;
        }
        Fragment target = getTargetFragment();
        if (target instanceof adwatch.AdListener2) {
            return (adwatch.AdListener2) target;
        }
        throw new IllegalArgumentException("callback listener is null");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdRequestInfo rewardInfo = (AdRequestInfo) getArguments().getSerializable(EXTRA_REWARD_INFO);
        requestCode = resolveRequestCode(savedInstanceState);
        // A new state on first creation; otherwise the one stored by onSaveInstanceState under
        // EXTRA_STATE.
        RewardedAdState rewardedAdState = savedInstanceState == null
                ? new RewardedAdState()
                : (RewardedAdState) savedInstanceState.getSerializable(EXTRA_STATE);
        // Resolved before injection because AdLoaderModule takes it as a constructor argument. The
        // application context must implement AdLoaderComponentFactory, or the cast below throws
        // ClassCastException.
        adwatch.AdListener2 callbackListener = findCallbackListener();
        ((AdLoaderComponentFactory)requireContext()
                .getApplicationContext())
                .createAdLoaderComponent(
                        new AdLoaderModule(
                                LifecycleOwnerKt.getLifecycleScope(this),
                                rewardInfo,
                                requestCode,
                                rewardedAdState,
                                callbackListener
                        )
                )
                .inject(this);
    }

    private int resolveRequestCode(@Nullable Bundle savedInstanceState) {
        // Example: the first open draws a value from 0 to 999, say 417; after rotation the saved
        // 417 is read back instead of drawing again.
        return (savedInstanceState == null)
                ? new Random().nextInt(1000)
                : savedInstanceState.getInt(EXTRA_REQUEST_CODE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press goes through this fragment's dismiss, so the presenter is told about the
        // close.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                AdLoaderDialog.this.dismiss();
            }
        };
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attachView must come before viewReady, because viewReady calls showContentLoader on the
        // view straight away.
        presenter.attachView(this);
        // The first creation requests an ad. A recreated view requests it again only while the
        // restored state holds no outcome.
        boolean firstLaunch = savedInstanceState == null;
        presenter.viewReady(firstLaunch);
        binding.okButton.setOnClickListener(this::onOkClicked);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
    }

    private void onOkClicked(View view) {
        presenter.clickButtonOk();
    }

    private void onCancelClicked(View view) {
        presenter.clickButtonCancel();
    }

    @Override
    public void showContentFail() {
        binding.contentLoader.setVisibility(View.GONE);
        binding.cancelButton.setVisibility(View.GONE);
        binding.contentFail.setVisibility(View.VISIBLE);
        binding.okButton.setVisibility(View.VISIBLE);
        binding.chamomileIndicator.stopAnimation();
    }

    @Override
    public void showContentLoader() {
        binding.contentLoader.setVisibility(View.VISIBLE);
        binding.cancelButton.setVisibility(View.VISIBLE);
        binding.contentFail.setVisibility(View.GONE);
        binding.okButton.setVisibility(View.GONE);
        binding.chamomileIndicator.startAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching removes the presenter's ad listener and cancels its pending delayed tasks, so
        // no close fires against a destroyed view.
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void closeWindow() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The presenter reports after super.dismiss. onWindowClosed ignores repeat calls, so
        // dismissing twice sends one callback.
        super.dismiss();
        presenter.onWindowClosed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The code is the value later passed to showRewarded, and the state tells the presenter
        // whether an ad already ran.
        outState.putInt(EXTRA_REQUEST_CODE, requestCode);
        outState.putSerializable(EXTRA_STATE, presenter.getState());
    }
}
