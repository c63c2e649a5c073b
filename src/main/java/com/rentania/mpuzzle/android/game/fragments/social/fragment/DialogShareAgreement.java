/*
 * Shows a one-time sharing consent dialog. Whether it is needed comes from a boolean in the
 * default shared preferences, which reads as true until the user accepts. Continue writes false,
 * so later shouldShow calls return false; it then dismisses and notifies the target fragment
 * through onAgreed. Cancel only dismisses and leaves the flag as it was, so the dialog is offered
 * again next time.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.utils.ResUtils;

public class DialogShareAgreement extends BaseDialogFragment {

    /**
     * Preference key. Absence of the key counts as "show", so fresh installs see the dialog.
     */
    private static final String SHOW_SHARE_AGREEMENT_FLAG = "should_show_share_agreement";

    public static boolean shouldShow() {
        return PreferenceManager
                .getDefaultSharedPreferences(ResUtils.getInstance().getAppContext())
                .getBoolean(SHOW_SHARE_AGREEMENT_FLAG, true);
    }

    private ShareAgreementListener mListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_share_agreement;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the target fragment directly, so a target that does not implement
        // ShareAgreementListener fails here. No target gives null, which the continue handler
        // tolerates.
        mListener = (ShareAgreementListener) getTargetFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView agreementTextView = (TextView) view.findViewById(R.id.agreement_content);
        // Without a movement method, links in the agreement text would render but not respond to
        // taps.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.continue_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before dismissing. apply writes asynchronously, but an
                // immediate shouldShow call still reads false from the in-memory preferences.
                PreferenceManager.getDefaultSharedPreferences(ResUtils.getInstance().getAppContext())
                        .edit()
                        .putBoolean(SHOW_SHARE_AGREEMENT_FLAG, false)
                        .apply();

                dismiss();

                if (mListener != null) {
                    mListener.onAgreed();
                }
            }
        });
    }


    public interface ShareAgreementListener {
        void onAgreed();
    }
}
