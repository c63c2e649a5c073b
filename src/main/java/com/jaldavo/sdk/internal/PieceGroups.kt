/*
 * Holds groups that have several pieces, and lists of single-piece groups keyed by string;
 * toString labels the output ClassifiedGroups.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

data class PieceGroups(val multiplePiecesGroups: List<PieceGroup>, val singlePiecesStacks: HashMap<String, ArrayList<PieceGroup>>) {
    override fun toString(): String =
        "ClassifiedGroups(multiplePiecesGroups=$multiplePiecesGroups, singlePiecesStacks=$singlePiecesStacks)"
}
