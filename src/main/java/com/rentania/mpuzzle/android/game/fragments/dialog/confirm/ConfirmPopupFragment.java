/*
 * Shows a confirmation popup with up to two title/description blocks and a positive and a negative
 * button, all set up from the arguments Bundle. onCreate reads the request code, button layouts,
 * orientation and texts, then picks a result listener. getContentView inflates the two buttons
 * using those values, so onCreate must run first, and onViewCreated fills the texts and wires the
 * clicks. Positive, negative and close or back report YES, NO and CANCELED with the request code,
 * so one listener can tell several popups apart.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.databinding.FragmentConfirmPopupBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.TextFormatter;

public class ConfirmPopupFragment extends BaseDialogFragment {
    /**
     * Request codes callers pass in "request_code"; this class only hands the value back to the
     * listener.
     */
    public static final int REQUEST_CREATE_PACKAGE = 1;
    public static final int REQUEST_BUY_FOR_COINS = 2;
    public static final int REQUEST_DOWNLOAD_PICTURE = 3;
    public static final int REQUEST_PLAY_OFFLINE = 4;
    public static final int REQUEST_CLOUD_DOWNLOAD_ERROR = 5;
    public static final int REQUEST_EDIT_PACKAGE = 6;
    public static final int REQUEST_PERMISSION_DESCRIPTION = 7;

    /**
     * Bound in getContentView; it is null before the view exists.
     */
    protected FragmentConfirmPopupBinding vb;
    protected int mRequestCode;
    protected TextView mBtnPositive;
    protected TextView mBtnNegative;
    private @LayoutRes int mPositiveBtnLayout;
    private @LayoutRes int mNegativeBtnLayout;
    private String mPositiveBtnText;
    private String mNegativeBtnText;
    /**
     * Holds LinearLayout.VERTICAL or LinearLayout.HORIZONTAL, taken from the "is_vertical"
     * argument.
     */
    private int mButtonsOrientation;

    /**
     * Stays null when no parent fragment, target fragment or activity implements the interface;
     * results are then dropped.
     */
    private ConfirmPopupResultListener mCallbackListener;

    private void onPopupResult(ConfirmPopupResult result) {
        if (mCallbackListener != null) {
            mCallbackListener.onConfirmPopupResult(mRequestCode, result);
        }
    }

    /**
     * A missing key gives null, which setupTextView later treats as "hide this button".
     */
    private void setupButtonsText() {
        mPositiveBtnText = getArguments().getString("positive_btn");
        mNegativeBtnText = getArguments().getString("negative_btn");
    }

    /**
     * Reports CANCELED after the base close, and back presses are routed here by the dialog built
     * in onCreateDialog.
     */
    @Override
    public void close() {
        super.close();
        onCanceled();
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        vb = FragmentConfirmPopupBinding.inflate(inflater, container, false);
        // Needs the layouts and orientation read in onCreate, so it must not run before it.
        initButtonsContainer();

        return vb.getRoot();
    }

    /**
     * Both buttons go in at index 0, so the later one comes first: an empty container becomes
     * [negative], then [positive, negative].
     */
    protected void initButtonsContainer() {
        vb.buttonsContainer.setOrientation(mButtonsOrientation);
        // The layout's root must be a TextView, or the cast throws ClassCastException.
        mBtnNegative = (TextView)getLayoutInflater().inflate(mNegativeBtnLayout, vb.buttonsContainer, false);
        // Fixed ids let the buttons be found by R.id whichever layout was inflated.
        mBtnNegative.setId(R.id.btn_negative);
        vb.buttonsContainer.addView(mBtnNegative, 0);
        mBtnPositive = (TextView)getLayoutInflater().inflate(mPositiveBtnLayout, vb.buttonsContainer, false);
        mBtnPositive.setId(R.id.btn_positive);
        vb.buttonsContainer.addView(mBtnPositive, 0);
    }

    @Override
    public String getDialogName() {
        return "ConfirmPopupFragment";
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    protected void onCanceled() {
        onPopupResult(ConfirmPopupResult.CANCELED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing "request_code" reads as 0.
        mRequestCode = getArguments().getInt("request_code");
        mPositiveBtnLayout = getArguments().getInt("positive_btn_layout", getDefaultPositiveBtnLayout());
        mNegativeBtnLayout = getArguments().getInt("negative_btn_layout", getDefaultNegativeBtnLayout());
        // Despite its name, the local holds the orientation constant: true gives VERTICAL and
        // absent or false gives HORIZONTAL.
        int isVertical = getArguments().getBoolean("is_vertical", false) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
        mButtonsOrientation = isVertical;
        setupButtonsText();
        setupResultListener();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overriding back makes it report CANCELED through close instead of only dismissing.
        return new Dialog(getLifecycleActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                close();
            }
        };
    }

    /**
     * Subclasses can override this and onPositiveResult to change what a click reports.
     */
    protected void onNegativeResult() {
        onPopupResult(ConfirmPopupResult.NO);
    }

    protected void onPositiveResult() {
        onPopupResult(ConfirmPopupResult.YES);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTextView(vb.title, getArguments().getString("title"));
        setupTextView(vb.description, getArguments().getString("description"));
        setupTextView(vb.title2, getArguments().getString("title2"));
        setupTextView(vb.description2, getArguments().getString("description2"));
        // A null or empty button text hides that button, but its click listener is still set.
        setupTextView(mBtnPositive, mPositiveBtnText);
        setupTextView(mBtnNegative, mNegativeBtnText);
        mBtnPositive.setOnClickListener(v -> {
            SoundManager.getInstance().playPositiveButtonSound();
            onPositiveResult();
            dismiss();
        });
        mBtnNegative.setOnClickListener(v -> {
            SoundManager.getInstance().playNegativeButtonSound();
            onNegativeResult();
            dismiss();
        });
    }

    protected void setupResultListener() {
        // Listener lookup order is parent fragment, then target fragment, then the host activity;
        // the first match wins.
        Fragment fragment = getParentFragment();
        if(fragment instanceof ConfirmPopupResultListener)
            mCallbackListener = (ConfirmPopupResultListener) fragment;

        fragment = getTargetFragment();
        if(mCallbackListener == null && fragment instanceof ConfirmPopupResultListener)
            mCallbackListener = (ConfirmPopupResultListener) fragment;

        if(mCallbackListener == null && mActivity instanceof ConfirmPopupResultListener)
            mCallbackListener = (ConfirmPopupResultListener) mActivity;
    }

    protected void setupTextView(TextView textView, String text) {
        // Null and empty both hide the view with GONE, so it takes no space in the layout.
        if(TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(TextFormatter.format(text, getContext()));
        }
    }

    /**
     * Used only when the arguments carry no button layout; subclasses may return other layouts.
     */
    protected @LayoutRes int getDefaultNegativeBtnLayout() {
        return R.layout.popup_btn_orange;
    }

    protected @LayoutRes int getDefaultPositiveBtnLayout() {
        return R.layout.popup_btn_green;
    }

    public interface ConfirmPopupResultListener {
        void onConfirmPopupResult(int requestId, ConfirmPopupResult result);
    }

    public enum ConfirmPopupResult {
        YES,
        NO,
        CANCELED;
    }
}
