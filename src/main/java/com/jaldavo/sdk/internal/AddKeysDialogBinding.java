/*
 * Holds typed references to the views of an inflated dialog layout. The static bind method looks
 * up five required children of a given root by id and builds the binding only when all of them are
 * present. Otherwise it throws, naming the resource of the first id it could not find. getRoot
 * hands back that same root.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddKeysDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button addKeysButton;

    @NonNull
    public final AppCompatCheckBox fastMissionCompleteCheckBox;

    @NonNull
    public final AppCompatEditText keysAmountEditText;

    @NonNull
    public final View missionsDivider;

    @NonNull
    public final TextView missionsTitle;

    /**
     * Private, so bind is the only way to build an instance, and every field then refers to a view
     * that was found.
     */
    private AddKeysDialogBinding(@NonNull View rootView, @NonNull Button addKeysButton,
            @NonNull AppCompatCheckBox fastMissionCompleteCheckBox,
            @NonNull AppCompatEditText keysAmountEditText, @NonNull View missionsDivider,
            @NonNull TextView missionsTitle) {
        this.rootView = rootView;
        this.addKeysButton = addKeysButton;
        this.fastMissionCompleteCheckBox = fastMissionCompleteCheckBox;
        this.keysAmountEditText = keysAmountEditText;
        this.missionsDivider = missionsDivider;
        this.missionsTitle = missionsTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddKeysDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when the labelled block is left early it still holds the id
        // that failed, which the message after the block reads.
        int id;
        // A break skips the return and falls through to the throw. Example: if add_keys_btn is
        // found but fast_mission_complete_cb is not, id holds the checkbox id at the break, and
        // the exception names that resource.
        missingId: {
            id = CollectIds.add_keys_btn;
            // If a view with this id exists but has another type, the cast throws
            // ClassCastException instead of the NullPointerException below.
            Button addKeysButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (addKeysButton == null) {
                break missingId;
            }

            id = CollectIds.fast_mission_complete_cb;
            AppCompatCheckBox fastMissionCompleteCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (fastMissionCompleteCheckBox == null) {
                break missingId;
            }

            id = CollectIds.keys_amount_et;
            AppCompatEditText keysAmountEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (keysAmountEditText == null) {
                break missingId;
            }

            id = CollectIds.missions_divider;
            View missionsDivider = ViewBindings.findChildViewById(rootView, id);
            if (missionsDivider == null) {
                break missingId;
            }

            id = CollectIds.missions_title;
            TextView missionsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (missionsTitle == null) {
                break missingId;
            }

            return new AddKeysDialogBinding(rootView, addKeysButton,
                    fastMissionCompleteCheckBox, keysAmountEditText, missionsDivider, missionsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
