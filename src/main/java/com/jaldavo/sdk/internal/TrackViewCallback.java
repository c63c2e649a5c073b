/*
 * Declares operations for a view of piece groups: loading and overlay toggles, dialog dismissal,
 * redraw, selection, bounds, item lists and tile updates after merges, plus two state getters.
 */
package com.jaldavo.sdk.internal;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.List;

public interface TrackViewCallback {

    void dismissDialog();

    ViewTransform getPlayerState();

    Transform getSelectionModel();

    void hideOverlay();

    void refreshView();

    void selectItem(PieceGroup pieceGroup);

    void setBounds(RectF rectF);

    /**
     * effects may be null.
     */
    void setItems(List<PieceGroup>
            pieceGroups, @Nullable DroppedInRightPlaceEffectsToPlay effects);

    void setLoading(boolean loading);

    void showOverlay();

    void updateTiles(List<MergeInfo>
            mergeInfos, PlacementSource placementSource, List<PieceGroup>
            pieceGroups, int index);
}
