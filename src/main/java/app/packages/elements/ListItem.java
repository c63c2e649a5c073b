/*
 * Base class for every entry in the package list. Subclasses supply a sort level and a name. This
 * class orders entries by sort level and keeps a set of flags behind isAlbum and isDeletable.
 * Comparison is split into two questions: whether two entries are the same item, and whether their
 * content is the same. By default, content equality falls back to the item check.
 */
package app.packages.elements;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public abstract class ListItem implements Comparable<ListItem>
{
	enum ItemFlag {ALBUM, RENAME, DELETE};

	/**
	 * The levels count up from 0. SORT_PACKAGE is 4, SORT_SUBSCRIBE is 8, SORT_CROSS_PROMO is 10
	 * and SORT_PRODUCT is 11, so in ascending order packages come before products.
	 */
	protected static final int SORT_LEVEL_DEFAULT = 0;
	protected static final int SORT_LEVEL_ONE = SORT_LEVEL_DEFAULT + 1;
	protected static final int SORT_LEVEL_TWO = SORT_LEVEL_ONE + 1;
	protected static final int SORT_LEVEL_THREE = SORT_LEVEL_TWO + 1;
	protected static final int SORT_PACKAGE = SORT_LEVEL_TWO + 2;
	protected static final int SORT_SIMPLE_PRODUCT = SORT_LEVEL_TWO + 3;
	protected static final int SORT_PROGRESS_PRODUCT = SORT_LEVEL_TWO + 4;
	protected static final int SORT_LEVEL_SEVEN = SORT_LEVEL_TWO + 5;
	protected static final int SORT_SUBSCRIBE = SORT_LEVEL_TWO + 6;
	protected static final int SORT_LEVEL_NINE = SORT_LEVEL_TWO + 7;
	protected static final int SORT_CROSS_PROMO = SORT_LEVEL_TWO + 8;
	protected static final int SORT_PRODUCT = SORT_LEVEL_TWO + 9;
	protected static final int SORT_LEVEL_TWELVE = SORT_LEVEL_TWO + 10;
	protected static final int SORT_LEVEL_THIRTEEN = SORT_LEVEL_TWO + 11;
	protected static final int SORT_LEVEL_FOURTEEN = SORT_LEVEL_TWO + 12;
	private static int lastSortLevel = SORT_LEVEL_TWO + 13;

	/**
	 * Each instance has its own flag set, so adding a flag twice has no further effect.
	 */
	private Set<ItemFlag> flags = new HashSet<>();

	private boolean hasFlag(ItemFlag flag) {
		return flags.contains(flag);
	}
	private void removeFlag(ItemFlag flag) {
		flags.remove(flag);
	}
	void addFlag(ItemFlag flag) {
		flags.add(flag);
	}

	public abstract int getSortLevel();

	public abstract String getName();

	@Nullable
	public Uri getCollectEventMark()
	{
		return null;
	}

	@Override
	public int compareTo(ListItem another)
	{
		// The levels are small, so the subtraction cannot overflow. For example, a package (4)
		// against a cross promo (10) gives -6, so the package sorts first.
		return getSortLevel() - another.getSortLevel();
	}
	
	public boolean isAlbum() {
		return hasFlag(ItemFlag.ALBUM);
	}
	
	public void setName(CharSequence text) {
		
	}
		
	public boolean isDeletable() {
		return hasFlag(ItemFlag.DELETE);
	}
	
	public void setIsDeletable(boolean isDeletable) {
		if (isDeletable) {
			addFlag(ItemFlag.DELETE);
		}
		else removeFlag(ItemFlag.DELETE);
	}

	abstract public boolean isItemTheSame(ListItem item);
	public boolean isContentTheSame(ListItem item)
	{
		return isItemTheSame(item);
	}
}
