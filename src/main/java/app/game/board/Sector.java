package app.game.board;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Sector.java
 *
 * @description Представляет собой сектор. его размеры, границы и идентификатирующий номер
 */

public class Sector {

    private int originX;
    private int originY;
    private int width;
    private int height;
    private int identifier;
    private List<Piece> allPieces;
    private HashMap<String, ArrayList<Piece>> listPieces;

    private boolean completed;

    public Sector(int originX, int originY, int width, int height, int identifier) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.identifier = identifier;

    }

    /**
     * Добавляет пазл в начало списка пазлов сектора
     * @param piece
     */
    public void add(Piece piece) {
        // Inserts at the front, so the most recently added piece comes first.
        allPieces.add(0, piece);
    }

    /**
     * Метод очищает список пазлов сектора
     */
    public void clearListPieces() {
        listPieces.clear();
    }

    /**
     * Метод проверяет, находится ли пазл в секторе
     *
     * @param piece
     */
    public boolean contains(Piece piece) {
        return contains(piece.getColumn(), piece.getRow());
    }

    /**
     * Отдает все пазлы, принадлежащие сектору
     * @return
     */
    public List<Piece> getAllPieces() {
        return allPieces;
    }

    public int getAllPiecesInSectorCount() {
        return allPieces.size();
    }

    public int getHeight() {
        return height;
    }

    /**
     * Возвращает идентификатор сектора
     * @return
     */
    public int getIdentifier() {
        return identifier;
    }

    public HashMap<String, ArrayList<Piece>> getListPieces() {
        return listPieces;
    }

    public int[] getOrigin() {
        return new int[]{originX, originY};
    }

    public int getOriginX() {
        return originX;
    }

    public int getOriginY() {
        return originY;
    }

    public int[] getSize() {
        return new int[]{width, height};
    }

    public int getWidth() {
        return width;
    }

    /**
     * Метод инициализации списков пазлов сектора
     */
    public void initListPieces() {
        // Pieces with tray 1 go under key "1" and all others under key "0". The map is keyed by
        // String.valueOf of the list id.
        ArrayList<Piece> groupPieces = new ArrayList<Piece>();
        ArrayList<Piece> ungroupPieces = new ArrayList<Piece>();

        ArrayList<Piece> pieces = new ArrayList<Piece>();
        pieces.addAll(allPieces);
        for (Piece piece : pieces) {
            if (piece.getTray() == 1)
                groupPieces.add(piece);
            else
                ungroupPieces.add(piece);
        }


        listPieces.put(String.valueOf(0), ungroupPieces);
        listPieces.put(String.valueOf(1), groupPieces);
    }

    /**
     * Метод инициализации сектора
     */
    public void initialize() {
        // Must run before add, initListPieces or any list access, because both collections start
        // null.
        allPieces = new ArrayList<>();
        listPieces = new HashMap<>();

    }

    /**
     * Метод проверяет, собран ли сектор
     *
     * @return возвращает true, если сектор полностью собран
     */
    public boolean isCompleted() {
        // A sector with no pieces counts as completed. This reads the pieces only, not the
        // completed flag.
        for (Piece piece : allPieces) {
            if (piece.isRotated() || !piece.isInRightPlace()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Метод проверяет, находится ли клетка (row, column) в секторе
     *
     * @param row
     * @param column
     */
    public boolean isInSector(int row, int column) {
        // Takes row first, while contains takes column first. Columns are measured against originX
        // and rows against originY.
        return column >= originX && column < originX + width
                && row >= originY && row < originY + height;
    }

    /**
     * Метод перемещает пазл в указанное положение, указанного списка
     * @param from
     * @param to
     * @param listIdentifier
     */
    public void movePiece(int from, int to, int listIdentifier) {
        // The target index counts after the removal, e.g. [a, b, c] with from 0 and to 2 gives [b,
        // c, a]. An unknown list id is ignored.
        ArrayList<Piece> pieces = listPieces.get(String.valueOf(listIdentifier));
        if (pieces != null)
            pieces.add(to, pieces.remove(from));
    }

    /**
     * Метод ассоциативно присваивает флаг на завершение построения сектора значению 'completed'
     *
     * @param completed
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Метод присваивает новый список 'pieces' списку пазлов с идентификатором 'listIdentifier'
     * @param pieces
     * @param listIdentifier
     */
    public void setPiecesList(ArrayList<Piece> pieces, int listIdentifier) {
        listPieces.put(String.valueOf(listIdentifier), pieces);
    }

    /**
     * The upper bounds are exclusive, e.g. originX 4 and width 3 cover columns 4 to 6.
     */
    public boolean contains(int column, int row) {
        if (column < originX || row < originY ||
                column >= (originX + width) || row >= (originY + height))
            return false;
        return true;
    }
}
