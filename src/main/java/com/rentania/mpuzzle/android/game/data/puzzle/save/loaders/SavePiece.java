/*
 * Holds one piece's saved state as five ints, each written to and read from its own short JSON key
 * by the loader.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

public class SavePiece {
	/**
	 * Holds the value saved under "gId"; loading does not check it against the group list.
	 */
	private int group;
	private int number;
	private int index;
	private int rotation;
	private int tray;
	
	public SavePiece(int group, int number, int index, int rotation, int tray) {
		this.group = group;
		this.number = number;
		this.index = index;
		this.rotation = rotation;
		this.tray = tray;
	}

	public int getGroup() {
		return group;
	}

	public int getNumber() {
		return number;
	}

	public int getIndex() {
		return index;
	}

	public int getRotation() {
		return rotation;
	}

	public int getTray() {
		return tray;
	}
	
	public void setGroup(int group) {
		this.group = group;
	}
	
	public void setNumber(int number) {
		this.number = number;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	
	public void setTray(int tray) {
		this.tray = tray;
	}
}
