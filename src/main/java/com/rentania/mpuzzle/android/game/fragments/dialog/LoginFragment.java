/*
 * Offers a Facebook login. Tapping the login button starts a read-permission login through the
 * Facebook SDK's LoginManager with FacebookHelper.PERMISSIONS and the hosting activity, then
 * closes the dialog. The base class is given the two layouts named here, and the dialog is never
 * full screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.view.View;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.facebook.login.LoginManager;

public class LoginFragment extends ContentDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View loginButton = view.findViewById(R.id.login_bnt);
        loginButton.setOnClickListener(view1 -> {
                // The login is started before dismiss. The result is not handled in this fragment.
                LoginManager.getInstance().logInWithReadPermissions(mActivity, FacebookHelper.PERMISSIONS);
                dismiss();
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_login_content_dialog;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
