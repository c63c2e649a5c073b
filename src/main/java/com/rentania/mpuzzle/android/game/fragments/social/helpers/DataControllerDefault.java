/*
 * Supplies the shared parts of IDataController: the cache lives in SoDataHolder, keyed by the
 * subclass's getCacheType, and two paging flags live here. Subclasses still have to supply
 * getCacheType, makeRequest and getRequestCommandType. Controllers that return the same cache type
 * read and write the same list.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public abstract class DataControllerDefault implements IDataController
{
	/**
	 * These flags are volatile, so a write made on one thread is seen at once by reads on another.
	 */
	private volatile boolean isLoading = false;
	private volatile boolean hasNextPage = true;
	
	@Override
	public List<SoPuzzle> getPuzzles()
	{
		return SoDataHolder.getCachedFeedPuzzles(this.getCacheType());
	}
	
	@Override
	public void cachePuzzles(List<SoPuzzle> puzzles)
	{
		SoDataHolder.setCachedFeedPuzzles(this.getCacheType(), puzzles);
	}
	
	@Override
	public void clearCache()
	{
		// Empties, in place, the list the holder returns, rather than swapping in a new one.
		SoDataHolder.getCachedFeedPuzzles(this.getCacheType()).clear();
	}

	@Override
	public void setLoading(boolean status)
	{
		isLoading = status;
	}

	@Override
	public boolean isLoading()
	{
		return isLoading;
	}
	
	@Override
	public void setHasNextPage(boolean status)
	{
		hasNextPage = status;
	}
	
	@Override
	public boolean hasNextPage()
	{
		return hasNextPage;
	}

	/**
	 * Puts both flags back to their starting values. After this the loader will accept a request
	 * again even after an earlier reply turned off next-page.
	 */
	@Override
	public void reset()
	{
		isLoading = false;
		hasNextPage = true;
	}
}
