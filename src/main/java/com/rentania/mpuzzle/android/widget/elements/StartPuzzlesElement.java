/*
 * Holds a list of started puzzles as a selectable list element with a fixed name string, icon and
 * sort level 1. Callers shrink that list in place, either by removing one puzzle or by removing
 * every puzzle that belongs to a given package.
 */
package com.rentania.mpuzzle.android.widget.elements;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.Iterator;
import java.util.List;

public class StartPuzzlesElement extends BaseResourceElement {
	/**
	 * Stored exactly as passed in, so removals made here change the list the caller holds.
	 */
	private List<NorsaTia> puzzles;
	
	public StartPuzzlesElement(List<NorsaTia> puzzles){
		this.puzzles = puzzles;
	}
	
	public List<NorsaTia> getPuzzles(){
		return this.puzzles;
	}
	
	/**
	 * delete puzzle info from starts puzzles
	 * @param puzzle
	 */
	public void removePuzzle(NorsaTia puzzle){
		puzzles.remove(puzzle);		
	}
	/**
	 * delete all puzzle info for package from starts puzzles
	 * @param packageInfo
	 */
	public void removePackagePuzzles(PackageInfo packageInfo){
		for (Iterator<NorsaTia> iterator = puzzles.iterator(); iterator.hasNext();){
    		 NorsaTia puzzle = iterator.next();
    		// A puzzle is dropped when its parent package id equals the given package's id.
    		// Removing through the iterator, rather than through the list, keeps the loop valid
    		// while elements are dropped.
    		if (puzzle.getParent().getId() == packageInfo.getId()){
    			iterator.remove();
    		}
    	}
	}
	
	
	@Override
	protected int getIdName() {
		return R.string.ps_item_started;
	}
	
	
	/**
	 * Sort levels across these elements are: title 0, started puzzles 1, user album 2, subscribe
	 * entry 3.
	 */
	protected int getSortLevel(){
		return 1;
	}

	@Override
	protected int getIdDrawable() {
		return R.drawable.package_selector_started;
	}

	@Override
	public boolean isSelectable() {
		return true;
	}
	@Override
	public int getFlags() {
		return 0;
	}	

}
