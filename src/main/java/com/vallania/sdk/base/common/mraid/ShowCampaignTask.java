/*
 * Runnable that calls showPlacement on the holder's controller for the placement captured at
 * construction, so the call can be queued.
 */
package com.vallania.sdk.base.common.mraid;

public final class ShowCampaignTask implements Runnable {

    public final ControllerHolder owner;
    public final PlacementState campaign;
    public ShowCampaignTask(ControllerHolder controllerHolder, PlacementState placementState) {
        owner = controllerHolder;
        campaign = placementState;
    }

    @Override
    public final void run() {
        owner.controller.showPlacement(campaign);
    }
}
