/*
 * Base class for entries whose picture URI and name come from the Android resource ids that
 * subclasses return.
 */
package app.packages.elements;

import android.net.Uri;

import com.rentania.utils.AppContext;

public abstract class ResourceItem extends ListItem
{
	public Uri getDrawableUri() {
		return Uri.parse(AppContext.getInstance().resIdUriPrefix() + getIdDrawable());
	}

	@Override
	public String getName()
	{
		return AppContext.getInstance().getString(getNameResId());
	}

	protected abstract int getNameResId();

	protected abstract int getIdDrawable();
}
