package app.puzzle.layout;

import com.rentania.mpuzzle.android.game.data.FloatPoint;

/**
 * A puzzle piece: its number, source and destination points, size, neighbour numbers, rotation and
 * edge flag. Copies get their own src and dst objects but share the neighbors array.
 */
public class Piece implements Cloneable {

    private int rotation = 0; 
    
	private int number;
	private FloatPoint src;
	private FloatPoint dst;
	private float width;
	private float height;	
	private int[] neighbors;
	private boolean edge = false;
	
	/**
	 * Konstruktor
	 *
	 * @param number
	 *            numer puzzla
	 * @param x0
	 *            współrzędna x punktu src
	 * @param y0
	 *            współrzędna y punktu src
	 * @param x1
	 *            współrzędna x punktu dst
	 * @param y1
	 *            współrzędna y punktu dst
	 * @param w
	 *            szerokość puzzla
	 * @param h
	 *            wysokość puzzla
	 * @param neighbors
	 *            sąsiedzi
	 */
	public Piece(int number, float x0, float y0, float x1, float y1,
			float w, float h, int[] neighbors) {
		this.number = number;
		setSrc(x0, y0);
		setDst(x1, y1);
		width = w;
		height = h;
		this.neighbors = neighbors;
	}
	
	/**
	 * Konstruktor
	 */
	public Piece() {
		// Rotation stays 0 and edge stays false here, and neighbors stays null until setNeighbors
		// is called.
		number = 0;
		width = 0;
		height = 0;
		setSrc(0,0);
		setDst(0,0);
	}	

	/**
	 * Kopiuje pola tego puzzla do podanego obiektu
	 */
	protected Piece copyTo(Piece target) {
		target.src = this.src.clone();
		target.dst = this.dst.clone();
		target.edge = this.edge;
		target.height = this.height;
		target.width = this.width;
		// The array is shared, not copied, so writing to its elements changes both pieces.
		target.neighbors = this.neighbors;
		target.rotation = this.rotation;
		target.number = this.number;
		
		return target;
		
	}

	/**
	 * Returns the stored object itself. setDst later replaces it, so a point fetched earlier does
	 * not follow the change.
	 */
	public FloatPoint getDst() {
		return dst;
	}

	/**
	 * @return the height
	 */
	public float getHeight() {
		return height;
	}

	/**
	 * @return the neighbors
	 */
	public int[] getNeighbors() {
		return neighbors;
	}

	/**
	 * @return the number
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * @return the rotation
	 */
	public int getRotation() {
		return rotation;
	}

	public FloatPoint getSrc() {
		return src;
	}

	/**
	 * @return the width
	 */
	public float getWidth() {
		return width;
	}

	/**
	 * @return the edge
	 */
	public boolean isEdge() {
		return edge;
	}

	
	/**
	 * @param dstX the dstX to set
	 * @param dstY
	 */
	public void setDst(float dstX, float dstY) {
		// Each call stores a new FloatPoint instead of updating the old one.
		this.dst = new FloatPoint(dstX, dstY);;
	}

	/**
	 * @param edge the edge to set
	 */
	public void setEdge(boolean edge) {
		this.edge = edge;
	}

	/**
	 * @param height the height to set
	 */
	public void setHeight(float height) {
		this.height = height;
	}

	/**
	 * @param neighbors the neighbors to set
	 */
	public void setNeighbors(int[] neighbors) {
		
		this.neighbors = neighbors;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * @param rotation the rotation to set
	 */
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}


	/**
	 * @param srcX the srcX to set
	 * @param srcY
	 */
	public void setSrc(float srcX, float srcY) {
		this.src = new FloatPoint(srcX, srcY);;
	}

	/**
	 * @param width the width to set
	 */
	public void setWidth(float width) {
		this.width = width;
	}
	
	
	@Override
	public String toString() {
		// Only the number is printed, so two pieces at different positions look the same in logs.
		return String.valueOf(number);
	}
	
	@Override
	public Piece clone() {
		// The default points made by the no-arg constructor are replaced, because copyTo
		// overwrites every field.
		Piece target = new Piece();
		this.copyTo(target);
		
		return target;
	}
}
