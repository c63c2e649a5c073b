/*
 * Copies a product's big icon URL, code, name, description flag and category id at construction
 * into a serializable brief; later changes to that Product are not seen here.
 */
package app.puzzle.model;

import java.io.Serializable;

public class ProductBrief implements Serializable
{

    private String mIcon;
    private String mIdentifier;
    private String mName;
    private boolean mHasDescription;
    private long mCategoryId;

    public ProductBrief(Product product)
    {
        mIcon = product.getBigIconUrl();
        mIdentifier = product.getCode();
        mName = product.getName();
        mHasDescription = product.getHasDescriptions();
        mCategoryId = product.getCategoryId();
    }

    /**
     * Returns the big icon URL captured by the constructor.
     */
    public String getAdIcon()
    {
        return mIcon;
    }

    public long getCategoryId()
    {
        return mCategoryId;
    }

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public String getName()
    {
        return mName;
    }

    public boolean isHasDescription()
    {
        return mHasDescription;
    }

}
