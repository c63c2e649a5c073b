/*
 * Wraps a grid layout and its list of pieces, reporting the grid's row count as height and its
 * column count as width.
 */
package app.puzzle.layout;

import java.util.List;

public class PieceSet {
	private Grid layout;
	private List<Piece> pieces;
	
	public PieceSet(Grid layout, List<Piece> pieces) {
		this.layout = layout;
		this.pieces = pieces;
	}
	
	public int getHeight() {
		return layout.getRows();
	}

	public List<Piece> getPiecesList() {
		return pieces;
	}
	
	public int getWidth() {
		return layout.getCols();
	}
}
