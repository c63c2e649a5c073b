/*
 * Shows a plain message dialog with one button. Callers build its arguments with createBundle, and
 * once the view exists the stored text goes into the message view while the button closes the
 * dialog. The base class is given the two layouts returned here, and this dialog is never full
 * screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rentania.mpuzzle.android.commonlibrary.R;

public class InfoDialogFragment extends ContentDialogFragment {

    public static final String KEY_TEXT = "text";

    /**
     * The bundle is meant to become the fragment's arguments, because onViewCreated reads KEY_TEXT
     * back from getArguments().
     */
    public static Bundle createBundle(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEXT, text);
        return bundle;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_info_content_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView message = (TextView) view.findViewById(R.id.info_msg);
        message.setText(getArguments().getString(KEY_TEXT));
        Button button = (Button) view.findViewById(R.id.info_btn);
        // The button only dismisses the dialog and passes no result back.
        button.setOnClickListener(view1 -> dismiss());
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
