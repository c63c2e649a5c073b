/*
 * When the close dialog is dismissed, this listener either hands a placement back through the
 * controller's callback or restores the activity orientation saved in the controller. The
 * placement branches return early, so orientation is only restored when neither applies.
 */
package com.vallania.sdk.base.common.mraid;

import android.app.Activity;
import android.content.DialogInterface;

import com.vallania.sdk.base.common.campaign.CampaignChecker;
import com.vallania.sdk.base.common.executor.AppExecutors;

public final class OrientationRestoreListener implements DialogInterface.OnDismissListener {

    public final CloseDialog owner;

    public OrientationRestoreListener(CloseDialog closeDialog) {
        owner = closeDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MraidController controller = owner.controller;
        // A main placement in state 3 is reported as it is; otherwise a secondary placement is set
        // to state 3, announced through CloseStateTask and reported.
        if (controller.mainPlacement != null && CampaignChecker.validate(controller.campaign) == 0) {
            boolean isEnd = controller.mainPlacement.getState() == 3;
            if (isEnd) {
                controller.callback.notifyPlacement(controller.mainPlacement);
                return;
            } else {
                if (controller.secondaryPlacement != null) {
                    controller.secondaryPlacement.setState(3);
                    AppExecutors.handlerHolder.post(new ControllerTask(controller, new CloseStateTask(controller, 3)));
                    controller.callback.notifyPlacement(controller.secondaryPlacement);
                    return;
                }
            }
        }

        Activity activity = MraidController.getActivity(controller);
        if (activity != null) {
            int oldOne = controller.originalOrientation;
            // -32768 is never passed to setRequestedOrientation; any other saved value is.
            if (oldOne != -32768) {
                activity.setRequestedOrientation(oldOne);
            }
        }

    }
}
