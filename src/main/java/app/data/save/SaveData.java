/*
 * Gathers one saved puzzle: format version, piece and group counts, the group and piece lists,
 * flip, sector layout and preview settings. JsonSaveStorage builds it on load and reads it back
 * field by field on save. The getters return the stored lists and objects themselves, so changes
 * made through them alter this save.
 */
package app.data.save;

import app.game.board.SectorManager;

import com.rentania.mpuzzle.android.game.data.Flip;

import java.util.List;

public class SaveData {
    /**
     * Starts at 0 and is neither a constructor argument nor written by JsonSaveStorage, so it
     * holds a value only after setAssemblyTime.
     */
    private long assemblyTime = 0;
    /**
     * Written to the file as "version". SaveFileLoader uses that stored number to choose which
     * storage class reads the file back.
     */
    private int version;
    private int countPieces;
    /**
     * Kept separately from groups, and nothing here keeps the two in step. When loading,
     * JsonSaveStorage passes the size of the groups list.
     */
    private int countGroup;
    private List<PieceGroup> groups;
    private List<Piece> pieces;
    private Flip flip;
    private SectorManager sectorsScheme;
    private PreviewInfo previewInfo;

    /**
     * The lists are kept by reference, not copied.
     */
    public SaveData(int version, int countPieces, int countGroup, List<PieceGroup> groups, List<Piece> pieces, Flip flip, SectorManager sectorsScheme, PreviewInfo previewInfo) {
        this.version = version;
        this.countPieces = countPieces;
        this.countGroup = countGroup;
        this.groups = groups;
        this.pieces = pieces;
        this.flip = flip;
        this.sectorsScheme = sectorsScheme;
        this.previewInfo = previewInfo;
    }

    public long getAssemblyTime() {
        return this.assemblyTime;
    }

    public int getCountGroup() {
        return this.countGroup;
    }

    public int getCountPieces() {
        return this.countPieces;
    }

    public Flip getFlip() {
        return this.flip;
    }

    public List<PieceGroup> getGroups() {
        return this.groups;
    }

    public List<Piece> getPieces() {
        return this.pieces;
    }

    public PreviewInfo getPreviewInfo() {
        return this.previewInfo;
    }

    public SectorManager getSectorsScheme() {
        return this.sectorsScheme;
    }

    public int getVersion() {
        return this.version;
    }

    public void setAssemblyTime(long assemblyTime) {
        this.assemblyTime = assemblyTime;
    }

    public void setCountGroup(int countGroup) {
        this.countGroup = countGroup;
    }

    public void setCountPieces(int countPieces) {
        this.countPieces = countPieces;
    }

    public void setFlip(Flip flip) {
        this.flip = flip;
    }

    public void setGroups(List<PieceGroup> groups) {
        this.groups = groups;
    }

    public void setPieces(List<Piece> pieces) {
        this.pieces = pieces;
    }

    public void setPreviewInfo(PreviewInfo previewInfo) {
        this.previewInfo = previewInfo;
    }

    public void setSectorsScheme(SectorManager sectorsScheme) {
        this.sectorsScheme = sectorsScheme;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
