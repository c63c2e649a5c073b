/*
 * Turns the live board's pieces and groups into a SaveData snapshot. Each group is stored with its
 * position and centre converted to grid cells, and its list index becomes its id. Its pieces are
 * written with that id, and pieces that belong to no group follow with id -1.
 */
package com.rentania.mpuzzle.android.game.utils;

import app.data.save.PreviewInfo;
import app.data.save.SaveData;
import app.game.board.Piece;
import app.game.board.PieceGroup;
import app.game.board.SectorManager;

import com.rentania.mpuzzle.android.game.data.Flip;

import java.util.ArrayList;
import java.util.List;

public class PuzzleStateFactory {
  private static app.data.save.Piece toPieceState(int groupId, Piece piece) {
    // The cast drops any fraction, so a rotation of 89.7 is saved as 89.
    int rotation = (int) piece.getRotation();
    int pieceId = piece.getNumber();
    int sectorId = piece.getIndex();
    int trayId = piece.getTray();
    return new app.data.save.Piece(groupId, pieceId, sectorId, rotation, trayId);
  }

  public static SaveData create(List<Piece> puzzlePieces,
                                    List<PieceGroup> puzzleGroups,
                                    SectorManager sectorsScheme,
                                    PreviewInfo previewInfo,
                                    Flip puzzleFlip,
                                    float pieceWidth,
                                    float pieceHeight) {
    List<Piece> unusedPieces = new ArrayList<>();
    // This is a copy, so removing grouped pieces leaves the caller's list untouched.
    unusedPieces.addAll(puzzlePieces);
    List<app.data.save.PieceGroup> stateGroups = new ArrayList<>();
    List<app.data.save.Piece> statePieces = new ArrayList<>();

    for (int i = 0; i < puzzleGroups.size(); ++i) {
      PieceGroup group = puzzleGroups.get(i);

      float groupX = group.getX();
      float groupY = group.getY();
      float groupCenterX = group.getCenter().getX();
      float groupCenterY = group.getCenter().getY();

      // Converts a position to a cell index measured from the cell centre: a width of 100 and x of
      // 340 give round(2.9) = 3.
      int modelX = Math.round((groupX - pieceWidth / 2) / pieceWidth);
      int modelY = Math.round((groupY - pieceHeight / 2) / pieceHeight);
      int modelCenterX = Math.round((groupCenterX - pieceWidth / 2) / pieceWidth);
      int modelCenterY = Math.round((groupCenterY - pieceHeight / 2) / pieceHeight);

      app.data.save.PieceGroup stateGroup = new app.data.save.PieceGroup(modelX, modelY, modelCenterX, modelCenterY, group.getRotation());
      stateGroup.setPiecesCount(group.getCountPieces());
      stateGroups.add(stateGroup);

      for (int j = 0; j < group.getCountPieces(); ++j) {
        Piece piece = group.getPiece(j);
        statePieces.add(toPieceState(i, piece));
        // Removes the first equal entry; whatever remains after the loop is the ungrouped pieces.
        unusedPieces.remove(piece);
      }
    }

    for (Piece piece : unusedPieces) {
      statePieces.add(toPieceState(-1, piece));
    }

    // The piece and group counts come from the input lists, not from the state lists built above.
    return new SaveData(8,
        puzzlePieces.size(),
        puzzleGroups.size(),
        stateGroups,
        statePieces,
        puzzleFlip,
        sectorsScheme,
        previewInfo);
  }
}
