/*
 * Generates a random puzzle layout. It marks random cells of the difficulty's grid, joins marked
 * cells that touch horizontally or vertically into groups, and turns those groups into a SaveData.
 * createRandom builds the mask, createWithMask runs the flood-fill grouping, and buildLevel gives
 * each piece its group and a shuffled position. Masks are indexed [x][y], and grouping clears the
 * caller's mask as it goes.
 */
package app.level.generator;

import android.graphics.Point;

import app.data.save.Piece;
import app.data.save.PieceGroup;
import app.data.save.PreviewInfo;
import app.data.save.SaveData;
import app.game.board.SectorManager;
import app.pattern.Difficulty;
import app.pattern.DifficultyLevel;

import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.PreviewType;
import com.rentania.mpuzzle.android.game.utils.SectorSchemeLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class PuzzleLayoutGenerator {

	public static boolean debugMode;

	/**
	 * Despite the parameter name, fillPercent reaches randomMask as an exact count of cells to
	 * mark, not as a percentage.
	 */
	public static SaveData createRandom(Difficulty difficulty, int fillPercent)
	{
		int width = difficulty.getDifficultyLevel().getWidth();
		int height = difficulty.getDifficultyLevel().getHeight();

		int[][] mask = randomMask(width, height, fillPercent);

		// The mask is printed before createWithMask runs, because grouping sets every marked cell
		// back to 0.
		if(debugMode)
			printMask(mask, width, height);

		return createWithMask(difficulty, mask);
	}

	public static SaveData createRandomWithFillPercent(Difficulty difficulty, int fillPercent)
	{
		int pieces = difficulty.getDifficultyLevel().getPieces();
		// Converts the percentage to a cell count with integer division: 100 pieces at 30 percent
		// gives 30, and 10 pieces at 25 percent gives 2.
		int piecesFilled = pieces * fillPercent / 100;
		return createRandom(difficulty, piecesFilled);
	}

	public static SaveData createWithMask(Difficulty difficulty, int[][] mask)
	{
		int width = difficulty.getDifficultyLevel().getWidth();
		int height = difficulty.getDifficultyLevel().getHeight();

		List<List<Point>> groups = findGroups(mask, width, height);

		if(debugMode) {
			System.out.println("groups " + groups.size());
			printGroups(groups);
		}

		return buildLevel(difficulty, groups);
	}

	private static SaveData buildLevel(Difficulty difficulty, List<List<Point>> groups)
	{
		int pieces = difficulty.getDifficultyLevel().getPieces();

		int countGroups = groups.size();


		Random random = new Random();
		int randomInt = random.nextInt(Flip.values().length);
		Flip flip = Flip.values()[randomInt];

		SectorManager sectorManager = SectorSchemeLoader.getDefaultScheme(difficulty);
		SectorSchemeLoader.getDefaultScheme(difficulty);

		PreviewInfo previewInfo = new PreviewInfo(PreviewType.NONE, 0.0f, 0.0f, 1.0f);

		List<PieceGroup> pieceGroups = new ArrayList<>();
		List<Piece> pieces2 = new ArrayList<>();

		for(int i=0; i<groups.size(); ++i)
		{
			List<Point> group = groups.get(i);
			// The group's first point is the cell reached first in the column-by-column scan, and
			// it supplies the coordinates for the PieceGroup.
			Point point = group.get(0);

			int px = point.x;
			int py = point.y;
			int count = group.size();

			PieceGroup pieceGroup = new PieceGroup(px, py, px, py, 0.0f);
			pieceGroup.setPiecesCount(count);
			pieceGroups.add(pieceGroup);
		}

		// build pieces
		LinkedList<Integer> shuffle = new LinkedList<>();

		for(int i=0; i<pieces; ++i)
			shuffle.add(i);

		Collections.shuffle(shuffle);

		for(int i=0; i<pieces; ++i)
		{
			DifficultyLevel difficultyLevel = difficulty.getDifficultyLevel();
			// Cells left unmarked in the mask belong to no group, so findGroupIndex returns -1 for
			// those pieces.
			int groupIndex = findGroupIndex(difficultyLevel, groups, i);

			int shuffledIndex = shuffle.poll();
			Piece piece = new Piece(groupIndex, i, shuffledIndex, 0, 0);
			pieces2.add(piece);
		}

		return new SaveData(8, pieces, countGroups, pieceGroups, pieces2,
			flip, sectorManager, previewInfo);
	}

	/**
	 * Maps a piece id to its grid cell row by row, with id = x + y*width, and returns the index of
	 * the group containing that cell. With width 4, id 6 is cell (2,1). The search is linear over
	 * every point of every group.
	 */
	private static int findGroupIndex(DifficultyLevel difficultyLevel,
		List<List<Point>> groups, int pieceId)
	{
		int width = difficultyLevel.getWidth();

		for(int i=0; i<groups.size(); ++i)
		{
			List<Point> group = groups.get(i);
			for(Point point : group)
			{
				int
					px = point.x,
					py = point.y;
				int id = px + py*width;

				if(id == pieceId)
					return i;
			}
		}

		return -1;
	}

	private static List<List<Point>> findGroups(int[][] mask, int width, int height)
	{
		List<List<Point>> groups = new ArrayList<>();

		// Groups come out in the order their first cell is reached: column by column, then top to
		// bottom within a column.
		for(int x=0; x<width; ++x)
		{
			for(int y=0; y<height; ++y)
			{
				// Cells already taken into a group were cleared, so floodFill returns an empty
				// list for them and no group is added twice.
				List<Point> group = floodFill(mask, width, height, x, y);
				if(!group.isEmpty())
					groups.add(group);
			}
		}

		return groups;
	}

	// marks the given number of distinct random cells with 1
	private static int[][] randomMask(int width, int height, int fillPercent)
	{
		int[][] mask = new int[width][height];
		Random random = new Random();

		int counter = fillPercent;

		// The loop ends only after counter distinct cells are set, so the count must be between 0
		// and width*height.
		while(counter != 0)
		{
			int dx = random.nextInt(width);
			int dy = random.nextInt(height);

			if(mask[dx][dy] == 0) {
				mask[dx][dy] = 1;
				counter--;
			}
		}

		return mask;
	}

	private static List<Point> floodFill(int[][] mask, int width, int height, int x, int y)
	{
		if(x < 0 || x > width - 1 || y < 0 || y > height - 1 || mask[x][y] == 0)
			return new ArrayList<>();

		List<Point> local = new ArrayList<>();
		local.add(new Point(x, y));
		// Clearing the cell before recursing stops its neighbours from visiting it again, which
		// keeps each cell in exactly one group.
		mask[x][y] = 0;

		List<Point> result;

		// Visits the four neighbours in the order left, right, up, down and appends each one's
		// cells. Diagonal cells are not connected.
		result = floodFill(mask, width, height, x - 1, y);

		if(!result.isEmpty())
			local.addAll(result);

		result = floodFill(mask, width, height, x + 1, y);

		if(!result.isEmpty())
			local.addAll(result);

		result = floodFill(mask, width, height, x, y - 1);

		if(!result.isEmpty())
			local.addAll(result);

		result = floodFill(mask, width, height, x, y + 1);

		if(!result.isEmpty())
			local.addAll(result);


		return local;
	}

	private static void printMask(int[][] mask, int width, int height)
	{
		for(int dy=0; dy<height; ++dy)
		{
			for(int dx=0; dx<width; ++dx)
			{
				int i = mask[dx][dy];
				String s = i == 0 ? "_ " : "" + i + " ";
				System.out.print(s);
			}
			System.out.print("\n");
		}
		System.out.println(" ==================================== ");
	}

	private static void printGroups(List<List<Point>> groups)
	{
		System.out.println(" ==================================== ");
		for(List<Point> group : groups)
		{
			for(Point point : group)
			{
				System.out.print("(" + point.x + "," + point.y + ") ");
			}
			System.out.print("\n");
		}
	}
}
