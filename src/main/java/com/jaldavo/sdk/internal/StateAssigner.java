/*
 * Static helper that sets a LevelUpFragment's presenter field to the given LevelUpController.
 */
package com.jaldavo.sdk.internal;

public final class StateAssigner {


    public static void assignRequest(LevelUpFragment fragment, LevelUpController request) {
        fragment.presenter = request;
    }
}
