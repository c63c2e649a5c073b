/*
 * Turns the shared confirm popup into an album edit dialog. The title names the package, the
 * positive button deletes, the negative button cancels, and an extra rename button goes first in
 * the button row. The list position given to createBundle travels in the arguments and is put into
 * the RenamePackageEvent or DeletePackageEvent posted on the AppEventBus. Cancel posts nothing,
 * and every button dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupArgs;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ResUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.events.DeletePackageEvent;
import com.rentania.utils.events.RenamePackageEvent;

public class DialogEditPackage extends ConfirmPopupFragment {
    private static final String BUNDLE_POSITION = "position";

    private Button mBtnRename;

    private int mPosition;

    public static Bundle createBundle(String packageName, int position) {

        ConfirmPopupArgs args = new ConfirmPopupArgs();
        args.makeSimpleNegativeDialog();
        args.setTitle(ResUtils.getInstance().getFormattedString(R.string.ps_popup_album_title, new Object[]{packageName}));
        args.setPositiveText(ResUtils.getInstance().getString(R.string.ps_popup_delete_package));
        args.setNegativeText(ResUtils.getInstance().getString(R.string.button_cancel));
        Bundle b = args.toBundle();
        // The position is added after toBundle, so it sits beside the confirm arguments and
        // onCreate can read it back.
        b.putInt(BUNDLE_POSITION, position);
        return b;
    }

    @Override
    protected void setupResultListener() {
        // override base implementation
    }

    @Override
    protected void initButtonsContainer() {
        super.initButtonsContainer();
        // Reuses the positive button's layout, so the rename button is styled like the delete
        // button.
        int btnRenameLayout = getDefaultPositiveBtnLayout();
        mBtnRename = (Button) getLayoutInflater().inflate(btnRenameLayout, mButtonsContainer, false);
        mBtnRename.setId(R.id.btn_rename_package);
        mBtnRename.setText(R.string.ps_popup_rename_package);
        // Index 0 puts rename ahead of the buttons the base class already added.
        mButtonsContainer.addView(mBtnRename, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt(BUNDLE_POSITION);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBtnRename must exist here, so initButtonsContainer must have run by the time
        // super.onViewCreated returns; the listener field is already set because field
        // initializers run at construction.
        mBtnRename.setOnClickListener(mPackageDialogListener);
        mBtnPositive.setOnClickListener(mPackageDialogListener);
        mBtnNegative.setOnClickListener(mPackageDialogListener);
    }

    private View.OnClickListener mPackageDialogListener = (view) -> {
        SoundManager.getInstance().playClickSound();

        // Negative has no case: it only plays the sound and dismisses.
        switch (view.getId()) {
            case R.id.btn_rename_package:
                AppEventBus.getInstance().post(new RenamePackageEvent(mPosition));
                break;

            case R.id.btn_positive:
                AppEventBus.getInstance().post(new DeletePackageEvent(mPosition));
                break;
        }

        dismiss();
    };
}
