package app.game.board;

import android.graphics.RectF;

import app.pattern.GroupingConfig;
import app.pattern.SizeRange;

import com.rentania.mpuzzle.android.game.utils.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SectorManager {

    private List<Sector> sectors;
    private Sector currentSector;
    private GridType type;
    private int width, height;
    private RectF bounds;

    public SectorManager(List<Sector> sectors, GridType type, int nCols, int nRows) {
        this.sectors = sectors;
        this.type = type;
        this.width = nCols;
        this.height = nRows;
    }

    /**
     * Метод добавления пазла в сектор
     *
     * @param piece
     */
    public void add(Piece piece) {
        // The first sector containing the cell wins. Pieces outside every sector are dropped.
        Sector sector = getSector(piece.getColumn(), piece.getRow());
        if (sector != null)
            sector.add(piece);
    }

    /**
     * очищает списки пазлов
     */
    public void clear() {
        // Only the per-tray lists are cleared. Each sector's full piece list is kept.
        for (Sector sector : sectors) {
            sector.clearListPieces();
        }
    }

    /**
     * Возвращает границы секторов
     *
     * @return
     */
    public RectF getBounds() {
        return bounds;
    }

    /**
     * Возвращает текущий активный сектор
     *
     * @return
     */
    public Sector getCurrentSector() {
        return currentSector;
    }

    /**
     * Возвращает индекс текущего сектора
     *
     * @return индекс текущего сектора
     */
    public int getCurrentSectorIndex() {
        // Returns -1 when the current sector is not in the list.
        return sectors.indexOf(currentSector);
    }

    /**
     * Возвращает высоту доски
     *
     * @return
     */
    public int getHeight() {
        return height;
    }

    /**
     * Возвращает суммарно количество пазлов из всех списков во всех секторах
     *
     * @return
     */
    public int getListPiecesCount() {
        int count = 0;
        for (Sector sector : sectors) {
            // A piece listed in more than one list is counted once per list.
            HashMap<String, ArrayList<Piece>> sub = sector.getListPieces();
            for (ArrayList<Piece> list : sub.values()) {
                count += list.size();
            }
        }
        return count;
    }

    /**
     * возвращает сектор в который принадлежит пазл
     *
     * @param column
     * @param row
     * @return
     */
    public Sector getSector(int column, int row) {
        for (Sector sector : sectors) {
            if (sector.contains(column, row)) {
                return sector;
            }
        }
        return null;
    }

    /**
     * возвращает список секторов
     *
     * @return
     */
    public List<Sector> getSectors() {
        return sectors;
    }

    /**
     * Возвращает количество секторов
     *
     * @return
     */
    public int getSectorsCount() {
        return sectors.size();
    }

    /**
     * Возвращает тип сектора
     *
     * @return 1x1 / 2x2 / 3x3 / 4x4
     */
    public GridType getType() {
        return type;
    }

    /**
     * Возвращает ширину доски
     *
     * @return
     */
    public int getWidth() {
        return width;
    }

    /**
     * Метод инициализации списков пазлов для каждого сектора
     */
    public void initListPieces() {
        for (Sector sector : sectors) {
            sector.initListPieces();
        }
    }

    /**
     * инициализируем сектора, текущим становится первый сектор
     */
    public void initialize() {
        // Sectors must be non-empty, because get(0) throws otherwise. Call this before add, since
        // the sectors' lists are created here.
        for (Sector sector : sectors) {
            sector.initialize();
        }
        currentSector = sectors.get(0);
    }

    /**
     * Метод, проверяющий, собраны ли все сектора
     *
     * @return возвращает true, если все сектора завершены
     */
    public boolean isSectorsCompleted() {
        for (Sector sector : sectors) {
            if (!sector.isCompleted())
                return false;
        }
        return true;

    }

    /**
     * Делает текущим первый несобранный сектор
     */
    public void moveToNextSector() {
        // If every sector is completed, the current sector stays unchanged.
        for (Sector sector : sectors) {
            if (!sector.isCompleted()) {
                currentSector = sector;
                break;
            }
        }
    }

    /**
     * Рандомизация списков пазлов для сектора
     */
    public void randomize() {
        for (Sector sector : sectors) {
            HashMap<String, ArrayList<Piece>> pieces = sector.getListPieces();
            for (ArrayList<Piece> list : pieces.values()) {
                int count = list.size();
                // Only lists holding every piece of the sector are shuffled. Indices are drawn
                // independently, so they can repeat.
                if (count == sector.getAllPiecesInSectorCount()) {
                    for (int index = 0; index < count; index++) {
                        Piece piece = list.get(index);
                        piece.setIndex(MathUtils.random(0, count));
                    }
                }
            }
        }
    }

    /**
     * метод удаляющий пазл из списков
     *
     * @param piece
     */
    public void removePiece(Piece piece) {
        // Removes the piece from every list of every sector and marks it as out of any tray.
        for (Sector sector : sectors) {
            HashMap<String, ArrayList<Piece>> pieces = sector.getListPieces();
            for (ArrayList<Piece> list : pieces.values()) {
                list.remove(piece);
                piece.setCurrentPieceTray(-1);
            }
        }
    }

    /**
     * Метод устанавливающий текущий сектор по идентификатору
     *
     * @param currentSectorId
     */
    public void setCurrentSector(int currentSectorId) {
        // An unknown id leaves the current sector unchanged.
        for (Sector sector : sectors) {
            if (sector.getIdentifier() == currentSectorId) {
                currentSector = sector;
                break;
            }
        }
    }

    public void sortByGroups(GroupingConfig groupingConfig) {
        SizeRange sizeRange;
        // Types not listed here fall back to the 1x1 size range.
        switch (type) {
            default:
            case _1x1:
                sizeRange = groupingConfig.size1x1;
                break;
            case _2x2:
                sizeRange = groupingConfig.size2x2;
                break;
            case _3x3:
                sizeRange = groupingConfig.size3x3;
                break;
            case _4x4:
                sizeRange = groupingConfig.size4x4;
                break;
        }
        for (Sector sector : sectors) {
            HashMap<String, ArrayList<Piece>> pieces = sector.getListPieces();
            for (ArrayList<Piece> list : pieces.values()) {
                PieceGrouper.sortByGroups(list, sizeRange, groupingConfig.getGroupingPercent());
            }
        }
    }

    /**
     * обновление индекса для списков
     */
    public void updateIndex() {
        for (Sector sector : sectors) {
            HashMap<String, ArrayList<Piece>> pieces = sector.getListPieces();
            for (ArrayList<Piece> list : pieces.values()) {
                // Rewrites each piece's index to its position in its list, replacing values set by
                // randomize.
                for (int index = 0; index < list.size(); index++) {
                    Piece piece = list.get(index);
                    piece.setIndex(index);
                }
            }
        }
    }

    /**
     * Обновление границ секторов
     *
     * @param cellWidth
     * @param cellHeight
     */
    public void updateSectorsBounds(float cellWidth, float cellHeight) {
        float w = (float) width * cellWidth;
        float h = (float) height * cellHeight;
        // The bounds are inset by half a cell on each side. With 10 columns of 50, the bounds run
        // from 25 to 475.
        bounds = new RectF(cellWidth / 2, cellHeight / 2, w - (cellWidth / 2), h - (cellHeight / 2));
    }
}
