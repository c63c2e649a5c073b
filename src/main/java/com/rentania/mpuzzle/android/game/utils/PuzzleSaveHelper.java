/*
 * Builds a PuzzleSave snapshot from the live puzzle state. Each group is turned into a SaveGroup
 * with its position and centre snapped to piece-sized grid cells, and each of its pieces into a
 * SavePiece tagged with that group's index. Pieces found in no group are saved afterwards with
 * group index -1, so every piece in the input list appears once in the result.
 */
package com.rentania.mpuzzle.android.game.utils;

import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.pieces.Piece;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesGroup;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PreviewInfo;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PuzzleSave;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.SaveGroup;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.SavePiece;

import java.util.ArrayList;
import java.util.List;

/**
 * @class PuzzleSaveHelper Helper class what create PuzzleSave class
 */
public class PuzzleSaveHelper {

    public static final int VERSION_SAVE = 5; // Last version save

    /**
     * Creates PuzzleSave class
     * 
     * @param pieces - all pieces
     * @param groups - all groups of pieces
     * @param deadPiecesPosition - dead point of pieces
     * @param previewInfo - information of puzzle
     * @param pieceFlip - flip of pieces (flim x, flip y)
     * @param pieceWidth - width of piece
     * @param pieceHeight - height of piece
     * @param name - name of file
     */
    public static PuzzleSave create(List<Piece> pieces, List<PiecesGroup> groups, PiecesSectorsScheme deadPiecesPosition, PreviewInfo previewInfo,
            Flip pieceFlip, float pieceWidth, float pieceHeight, String name) {
        // Working copy, so removing grouped pieces does not alter the caller's list; what remains
        // afterwards is the ungrouped pieces.
        List<Piece> recoverPieces = new ArrayList<Piece>();
        recoverPieces.addAll(pieces);

        List<SaveGroup> saveGroups = new ArrayList<SaveGroup>();
        List<SavePiece> savePieces = new ArrayList<SavePiece>();

        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            PiecesGroup group = groups.get(groupIndex);
            float groupX = group.getX();
            float groupY = group.getY();
            float groupCenterX = group.getCenter().getX();
            float groupCenterY = group.getCenter().getY();

            // Snaps a position to a cell index by measuring from the centre of cell 0; with
            // pieceWidth 100, x 250 gives (250 - 50) / 100 = 2, and x 180 gives 1.3, which rounds
            // to 1.
            int sectorX = Math.round((groupX - (pieceWidth / 2)) / pieceWidth);
            int sectorY = Math.round((groupY - (pieceHeight / 2)) / pieceHeight);
            int sectorXCenter = Math.round((groupCenterX - (pieceWidth / 2)) / pieceWidth);
            int sectorYCenter = Math.round((groupCenterY - (pieceHeight / 2)) / pieceHeight);
            SaveGroup saveGroup = new SaveGroup(sectorX, sectorY, sectorXCenter, sectorYCenter, group.getRotation());
            saveGroup.setPiecesCount(group.getCountPieces());
            saveGroups.add(saveGroup);

            for (int pieceIndex = 0; pieceIndex < group.getCountPieces(); pieceIndex++) {
                Piece piece = group.getPiece(pieceIndex);
                // The group index written here is the group's position in the groups list, so the
                // order of that list must match when loading.
                savePieces.add(getSavePiece(groupIndex, piece));
                recoverPieces.remove(piece);
            }
        }

        // Only pieces that were not removed above, that is pieces outside every group, reach this
        // loop.
        for (Piece piece : recoverPieces) {
            savePieces.add(getSavePiece(-1, piece));
        }

        // The piece count is the full input list size, grouped and ungrouped together.
        return new PuzzleSave(VERSION_SAVE, pieces.size(), groups.size(), saveGroups, savePieces, pieceFlip, deadPiecesPosition, previewInfo, name);
    }

    private static SavePiece getSavePiece(int groupIndex, Piece piece) {
        // Rotation is cast to int, which drops the fraction, so 89.7 is saved as 89.
        return new SavePiece(groupIndex, piece.getNumber(), piece.getIndex(), (int) piece.getRotation(), piece.getTray());
    }
}
