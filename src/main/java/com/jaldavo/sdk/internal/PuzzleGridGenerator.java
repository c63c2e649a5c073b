/*
 * Builds a puzzle PlacementState by marking random cells on a columns-by-rows grid and grouping
 * marked cells that touch edge to edge. Those groups become GroupRects, and every one of the
 * level's getCellCount() cells gets a PieceSpec. createBoard and createBoardByPercent start from
 * random marks. buildFromGrid takes a caller's grid and goes straight to grouping, which zeroes
 * that grid. buildBoard then picks a random GroupShape, builds the slot grid, and gives each cell
 * a distinct shuffled index plus the index of the group that holds it. Apart from the debugLog
 * flag, every method is static and stateless.
 */
package com.jaldavo.sdk.internal;

import app.game.board.SectorManager;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class PuzzleGridGenerator {

    /**
     * When true, createBoard and buildFromGrid print the grid and groups to standard output. The
     * flag is static, so setting it affects every caller.
     */
    public static boolean debugLog = false;

    /**
     * Marks maxOccupied distinct random cells with 1 in a grid indexed [column][row]. Picks that
     * land on an already marked cell are retried, so maxOccupied must lie between 0 and columns *
     * rows for the loop to finish.
     */
    private static int[][] generateOccupancy(int columns, int rows, int maxOccupied) {
        int[][] grid = new int[columns][rows];
        Random rg = new Random();
        while (maxOccupied != 0) {
            int c = rg.nextInt(columns);
            int r = rg.nextInt(rows);
            if (grid[c][r] == 0) {
                grid[c][r] = 1;
                maxOccupied--;
            }
        }
        return grid;
    }

    public static PlacementState createBoard(Difficulty2 difficulty, int slotsWithTiles) {
        int columns = difficulty.getLevel().getColumns();
        int rows = difficulty.getLevel().getRows();
        int[][] occupied = generateOccupancy(columns, rows, slotsWithTiles);
        // The grid is printed before buildFromGrid because group finding clears every marked cell.
        if (debugLog)
            printGrid(occupied, columns, rows);
        return buildFromGrid(difficulty, occupied);
    }

    public static PlacementState createBoardByPercent(Difficulty2 difficulty, int percent) {
        // Multiplying before dividing keeps precision until a single truncation: 48 cells at 30
        // percent gives 1440 / 100 = 14 slots.
        return createBoard(difficulty, difficulty.getLevel().getCellCount() * percent / 100);
    }

    private static PlacementState buildBoard(Difficulty2 difficulty, List<List<Point>> emptyPlatesGroups) {
        // tileCount comes from the level's cell count, not from the number of marked cells, so a
        // PieceSpec is made for every cell index, marked or not.
        int tileCount = difficulty.getLevel().getCellCount();
        int groupCount = emptyPlatesGroups.size();
        Random rg = new Random();
        // One shape is drawn at random for the whole board from all GroupShape values.
        int randomIndex = rg.nextInt(GroupShape.values().length);
        GroupShape groupShape = GroupShape.values()[randomIndex];
        SectorManager slots = PagedGridFactory.createGrid(difficulty);
        PagedGridFactory.createGrid(difficulty);
        Transform transform = new Transform(ClickParams.NONE, 0.0F, 0.0F, 1.0F);
        List<GroupRect> rects = new ArrayList<>();
        List<PieceSpec> specs = new ArrayList<>();

        for (int i = 0; i < emptyPlatesGroups.size(); i++) {
            List<Point> emptyPlatesGroup = emptyPlatesGroups.get(i);
            // get(0) needs a non-empty group; findGroups only ever adds non-empty ones.
            Point basePoint = emptyPlatesGroup.get(0);
            int baseC = basePoint.x;
            int baseR = basePoint.y;
            int groupSize = emptyPlatesGroup.size();
            // The rect gets the base cell's column and row twice, then the group's cell count as
            // its size.
            GroupRect rect = new GroupRect(baseC, baseR, baseC, baseR, 0.0F);
            rect.setSize(groupSize);
            rects.add(rect);
        }

        // The indices 0 to tileCount - 1 are shuffled and one is polled per piece, so each piece
        // gets a distinct random index. The queue holds exactly tileCount entries, so poll never
        // returns null here, which would fail when unboxed.
        LinkedList<Integer> queue = new LinkedList<>();
        for (int i = 0; i < tileCount; i++)
            queue.add(i);
        Collections.shuffle(queue);

        for (int i = 0; i < tileCount; i++) {
            // groupIndex is -1 for a cell index that no group contains.
            int groupIndex = findGroupIndex(difficulty.getLevel(), emptyPlatesGroups, i);
            int index1 = queue.poll();
            int c;
            int r;
            c = 0;
            r = 0;
            PieceSpec piece = new PieceSpec(groupIndex, i, index1, c, r);
            specs.add(piece);
        }

        return new PlacementState(8, tileCount, groupCount, rects, specs, groupShape, slots, transform);

    }

    public static PlacementState buildFromGrid(Difficulty2 difficulty, int[][] occupied) {
        int columns = difficulty.getLevel().getColumns();
        int rows = difficulty.getLevel().getRows();
        // findGroups zeroes occupied in place, so a caller reusing the array after this call sees
        // only zeros.
        List<List<Point>> emptyGroups = findGroups(occupied, columns, rows);
        if (debugLog) {
            System.out.println("groups " + emptyGroups.size());
            printGroups(emptyGroups);
        }

        return buildBoard(difficulty, emptyGroups);
    }

    // Collects the cells connected to (c, r) and clears them in the grid.
    private static List<Point> floodFill(int[][] grid, int columns, int rows, int c, int r) {
        // Out-of-range and zero cells end the walk with an empty list. The range checks come
        // first, so grid is never indexed outside its bounds.
        if (c < 0 || c > columns - 1 || r < 0 || r > rows - 1 || grid[c][r] == 0)
            return new ArrayList<>();
        List<Point> result = new ArrayList<>();
        result.add(new Point(c, r));
        // Clearing the cell before the four recursive calls stops neighbours from walking back
        // into it and recursing without end.
        grid[c][r] = 0;
        // Neighbours are visited left, right, top (r - 1), bottom (r + 1), so a group's list
        // starts with the start cell and continues depth-first.
        List<Point> left = floodFill(grid, columns, rows, c - 1, r);
        if (!left.isEmpty())
            result.addAll(left);

        List<Point> right = floodFill(grid, columns, rows, c + 1, r);
        if (!right.isEmpty())
            result.addAll(right);
        List<Point> top = floodFill(grid, columns, rows, c, r - 1);
        if (!top.isEmpty())
            result.addAll(top);
        List<Point> bottom = floodFill(grid, columns, rows, c, r + 1);
        if (!bottom.isEmpty())
            result.addAll(bottom);
        return result;
    }

    // A cell's index is x + y * columns.
    private static int findGroupIndex(DifficultyLevel level, List<List<Point>> emptyGroups, int index) {
        // Returns the position of the first group holding a point whose index equals index, or -1.
        // It rescans every point of every group on each call.
        for (int i = 0; i < emptyGroups.size(); i++) {
            List<Point> emptyPointsGroup = emptyGroups.get(i);
            for (Point point : emptyPointsGroup) {
                // With 4 columns, point (2,1) gives 2 + 1 * 4 = 6.
                int k = point.x + point.y * level.getColumns();
                if (k == index)
                    return i;
            }
        }
        return -1;
    }

    private static List<List<Point>> findGroups(int[][] grid, int columns, int rows) {
        List<List<Point>> result = new ArrayList<>();
        // Columns form the outer loop, so groups come out ordered by their start cell (lowest
        // column, then lowest row), and that start cell is each group's first point.
        for (int c = 0; c < columns; c++) {
            for (int r = 0; r < rows; r++) {
                // floodFill zeroes each cell it collects, so later scan positions inside a group
                // already found return empty and each group is listed once.
                List<Point> points = floodFill(grid, columns, rows, c, r);
                if (!points.isEmpty())
                    result.add(points);
            }
        }
        return result;
    }

    private static void printGroups(List<List<Point>> groups) {
        System.out.println(" ==================================== ");
        for (List<Point> group : groups) {
            for (Point point : group)
                System.out.print("(" + point.x + "," + point.y + ") ");
            System.out.print("\n");
        }
    }

    private static void printGrid(int[][] grid, int columns, int rows) {
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                // Zero cells print as an underscore and other cells as their value. Rows run down
                // the output and columns across, the transpose of the grid's [c][r] layout.
                String val = (grid[c][r] == 0) ? "_ " : grid[c][r] + " ";
                System.out.print(val);
            }
            System.out.print("\n");
        }
        System.out.println(" ==================================== ");
    }
}
