/*
 * Callbacks from the puzzle scene to its host for dragging, dropping, group merging, finishing a
 * sector or the whole puzzle, edge visibility and preview data.
 */
package app.game.board;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.data.DroppedPieceEffects;
import mode.MoveMode;
import preview.PreviewDialog;
import app.data.save.PreviewInfo;

import java.util.List;

public interface PuzzleSceneListener
{
  PreviewDialog getPreviewDialog();

  PreviewInfo getPreviewInfo();

  void onDrag(PieceGroup group);

  /**
   * Writes the area into the caller's rectangle instead of returning a new one.
   */
  void getVisibleGameAreaRect(RectF targetRect);

  void onDropGroups(List<PieceGroup> droppedGroups, @Nullable DroppedPieceEffects pieceEffect);

  void onDropGroupToTray(PieceGroup pieceGroup);

  void onGroupsMerged(List<MergeResult> joinedGroups,
                      MoveMode leaderGroupMode,
                      List<PieceGroup> groups,
                      int group);

  void onEdgesDisabledAfterDrop();

  void onFinishSector();

  void onFinishPuzzle();

  void setVisibleOnlyEdges(boolean b);

  void onSectorSchemeChanged();
}
