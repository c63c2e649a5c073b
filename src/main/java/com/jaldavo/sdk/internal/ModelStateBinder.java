/*
 * Injects the championship finish presenter by assigning it directly to the fragment's presenter
 * field.
 */
package com.jaldavo.sdk.internal;

public final class ModelStateBinder {

    public static void assignState(ChampionshipFinishFragment championshipFinishFragment,
                                   ChampionshipFinishPresenter championshipFinishPresenter) {
        championshipFinishFragment.presenter = championshipFinishPresenter;
    }
}
