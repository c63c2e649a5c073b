/*
 * Contract between FeedDataLoader and one feed source: cache access, the loading and next-page
 * flags, the request call and the command type its replies carry. DataControllerDefault implements
 * everything except the cache type and the request.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public interface IDataController
{
	void cachePuzzles(List<SoPuzzle> puzzles);
	List<SoPuzzle> getPuzzles();
	CacheType getCacheType();
	void clearCache();
	void setLoading(boolean status);
	boolean isLoading();
	void setHasNextPage(boolean hasNextPage);
	boolean hasNextPage();
	void reset();
	/**
	 * FeedDataLoader passes the first index to load and that index plus its batch size.
	 */
	void makeRequest(int page, int pageSize);
	CommandType getRequestCommandType();
}
