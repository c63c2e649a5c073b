package com.jaldavo.sdk.internal;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import app.pattern.SizeRange;

/**
 * A grid made of pages of tiles, tracking which page is active.
 */
public class PagedGrid {

    // The layout used for this grid (how many rows/columns it has)
    private GridSize layout;

    // The active page in the grid
    private GridPage current;

    // The full list of pages belonging to this grid
    private List<GridPage> pages;

    // Area computed by computeBounds
    private RectF bounds;

    // Grid dimensions used to compute the bounds
    private int columns, rows;

    /**
     * Creates a new PagedGrid with the provided layout info.
     */
    public PagedGrid(List<GridPage> pages, GridSize layout, int columns, int rows) {
        this.pages = pages;
        this.layout = layout;
        this.columns = columns;
        this.rows = rows;
    }

    public void routeItem(PuzzleTile piece) {
        int col = piece.getColumn();
        int row = piece.getRow();

        GridPage targetCell = findCell(col, row);

        if (targetCell != null) {
            targetCell.addTile(piece);
        }
    }

    public void clearAll() {
        for(GridPage cell : pages) {
            cell.clear();
        }
    }

    public RectF getBounds() {
        return bounds;
    }

    public GridPage getCurrent() {
        return current;
    }

    public int indexOfCurrent() {
        return pages.indexOf(current);
    }

    public int countItems() {

        int count = 0;

        for(GridPage cell : pages) {

            for(ArrayList<PuzzleTile> items : cell.getTileGroups().values()) {
                count += items.size();
            }
        }

        return count;
    }

    public GridPage findCell(int col, int row) {

        for(GridPage candidate : pages) {
            if(candidate.contains(col, row)) {
                return candidate;
            }
        }

        return null;
    }


    /** @return All pages in the grid */
    public List<GridPage> getPages() {
        return pages;
    }

    /** @return Number of pages in the grid */
    public int pageCount() {
        return pages.size();
    }

    /** @return Layout used by the grid */
    public GridSize getLayout() {
        return layout;
    }

    /** Refreshes all pages */
    public void refreshAll() {
        for(GridPage page : pages) page.refresh();
    }

    /** Resets all pages and selects the first one */
    public void resetToFirst() {

        for(GridPage page : pages) page.reset();
        current = pages.get(0);
    }

    /** Select the first page that is not full */
    public void selectFirstAvailable() {

        for(GridPage page : pages) {

            if(!page.isFull()) {
                current = page;
                break;
            }
        }
    }

    /** Gives each tile of a full group a new order value */
    public void distributeItems() {

        for(GridPage page : pages) {

            for(ArrayList<PuzzleTile> items : page.getTileGroups().values()) {

                int count = items.size();

                if(count == page.getSlotCount()) {

                    for(int j = 0; j < count; j++) {
                        items.get(j).setOrder(org.andengine.util.math.MathUtils.random(0, count));
                    }
                }
            }
        }
    }


    /** Remove a piece across all pages */
    public void removeItem(PuzzleTile piece) {

        for(GridPage page : pages) {

            for(ArrayList<PuzzleTile> items : page.getTileGroups().values()) {

                items.remove(piece);

                piece.setLockId(-1);
            }
        }
    }

    /**
     * Select a page by id.
     * @param id Page id
     */
    public void selectById(int id) {

        for(GridPage page : pages) {

            if(page.getId() == id) {

                current = page;
                break;
            }
        }
    }

    /** Groups the tiles of all pages using the style for this grid's layout */
    public void applyStyle(PiecesSortingData style) {

        SizeRange layoutStyle;

        switch(layout) {

            case _1x1:
                layoutStyle = style.grid1x1;
                break;

            case _2x2:
                layoutStyle = style.grid2x2;
                break;

            case _3x3:
                layoutStyle = style.grid3x3;
                break;

            case _4x4:
                layoutStyle = style.grid4x4;
                break;

            default:
                throw new IncompatibleClassChangeError();
        }

        for(GridPage page : pages) {

            for(ArrayList<PuzzleTile> items : page.getTileGroups().values()) {

                PieceGrouper.groupPieces(
                        items,
                        layoutStyle,
                        style.getGroupingPercent()
                );
            }
        }
    }

    /** Reassign sequential order values to all pieces */
    public void reindexItems() {

        for(GridPage page : pages) {

            for(ArrayList<PuzzleTile> items : page.getTileGroups().values()) {

                for(int j=0; j<items.size(); j++) {
                    items.get(j).setOrder(j);
                }
            }
        }
    }

    /**
     * Computes the bounds from the grid dimensions, inset by half a cell on each side.
     */
    public void computeBounds(float marginX, float marginY) {

        float width = columns * marginX;
        float height = rows * marginY;

        bounds = new RectF(marginX / 2f, marginY / 2f, width - marginX / 2f, height - marginY / 2f);
    }

}
