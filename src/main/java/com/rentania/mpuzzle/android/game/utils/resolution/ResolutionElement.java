/*
 * Named tree node with a type, an optional resource id and Uri, and a string-keyed map of
 * arbitrary values. Children come from createChild, which asks the overridable onCreateChild
 * factory for the node and then attaches it, so subclasses decide what every typed create method
 * returns. Each node's dotted full name is built by walking up through its parents and is then
 * cached; reset clears that cache for a node and all its descendants. Typed getters read the map
 * and cast, using a caller default only when a key is absent.
 */
package com.rentania.mpuzzle.android.game.utils.resolution;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResolutionElement
{
    /**
     * Kept in creation order. getChildren hands out this same list, so adding to it directly skips
     * addChild, which is where a child's parent is set.
     */
    private final List<ResolutionElement> mChildren;
    private final TypeElement mType;
    private String mName;
    private ResolutionElement mParent;

    /**
     * Cached dotted path; null means not built yet or cleared by reset.
     */
    private String mFullName;

    /**
     * Resource of this element
     */
    private int mResource;

    /**
     * Uri to resource if available
     */
    private Uri mResourceUri;

    /**
     * Keys may map to null; hasField tells a stored null apart from a missing key.
     */
    private Map<String, Object> mStoredValues;

    public ResolutionElement(String name)
    {
        this(null, name, TypeElement.DEFAULT);
    }

    /**
     * Records the parent but does not add this node to the parent's children; only createChild
     * links both ways.
     */
    public ResolutionElement(ResolutionElement parent, String name, TypeElement type)
    {
        mStoredValues = new HashMap<String, Object>();
        mResource = 0;
        mParent = parent;
        mName = name;
        mFullName = null;
        mType = type;
        mChildren = new ArrayList<ResolutionElement>();
    }

    /**
     * Names are not checked for duplicates; getChildByName returns the first child with a given
     * name.
     */
    public ResolutionElement createChild(String name, TypeElement type)
    {
        ResolutionElement res = onCreateChild(name, type);
        addChild(res);

        return res;
    }

    protected ResolutionElement onCreateChild(String name, TypeElement type)
    {
        return new ResolutionElement(this, name, type);
    }

    private void addChild(ResolutionElement child)
    {
        child.mParent = this;
        mChildren.add(child);
    }

    public ResolutionElement createChild(String name)
    {
        return createChild(name, TypeElement.DEFAULT);
    }

    public ResolutionElement createButton(String name)
    {
    	return createChild(name, TypeElement.BUTTON);
    }

    public ResolutionElement createGroup(String name)
    {
    	return createChild(name, TypeElement.GROUP);
    }

    public ResolutionElement createSprite(String name)
    {
        return createChild(name, TypeElement.SPRITE);
    }

    public ResolutionElement createText(String name)
    {
        return createChild(name, TypeElement.TEXT);
    }
    
    public ResolutionElement createScroll(String name)
    {
        return createChild(name, TypeElement.SCROLL);
    }
    
    public ResolutionElement createBorder(String name)
    {
        return createChild(name, TypeElement.BORDER);
    }

    public ResolutionElement getParent()
    {
        return mParent;
    }

    /**
     * Built once and cached, so a root "menu" with child "play" gives "menu.play"; later calls
     * return the cache until reset clears it.
     */
    public String getFullName()
    {
        if (mFullName == null)
        {
            mFullName = getFullNameBuilder(null).toString();
        }
        return mFullName;
    }

    /**
     * Clears the cached name of this node and every descendant; ancestors keep theirs.
     */
    public void reset()
    {
        mFullName = null;

        for (ResolutionElement child : mChildren)
        {
            child.reset();
        }
    }

    public String getName()
    {
        return mName;
    }

    /**
     * Searches direct children only, in creation order. A null name returns null at once, and
     * children whose own name is null never match.
     */
    public ResolutionElement getChildByName(String name)
    {
        if (name == null)
        {
        	return null;
        }
        
        for (ResolutionElement child : mChildren)
        {
            if (name.equals(child.getName()))
            {
                return child;
            }
        }

        return null;
    }

    /**
     * Appends from the root down, separated by '.'. A node that already has a cached full name
     * appends that instead of recursing further up; the names built here for ancestors are not
     * cached.
     */
    private StringBuilder getFullNameBuilder(StringBuilder sb)
    {
        if (sb == null)
        {
            sb = new StringBuilder();
        }

        if (mFullName == null)
        {
            if (mParent != null)
            {
                mParent.getFullNameBuilder(sb);
                sb.append('.');
            }

            sb.append(mName);
        }
        else
        {
            sb.append(mFullName);
        }

        return sb;
    }

    /**
     * Get resource of this element
     */
    public int getResource()
    {
        return mResource;
    }

    /**
     * Store resource
     */
    public void setResource(int resID)
    {
        mResource = resID;
    }

    /**
     * Get resource URI
     */
    public Uri getResourceUri()
    {
        return mResourceUri;
    }

    /**
     * Store resource URI
     */
    public void setResourceUri(Uri uri)
    {
        mResourceUri = uri;
    }

    public Float getFloat(String fieldName)
    {
        return getFloat(fieldName, null);
    }

    /**
     * A missing key returns defValue, but a key stored with null returns null. A stored value that
     * is not a Float, such as an Integer, throws ClassCastException.
     */
    public Float getFloat(String fieldName, Float defValue)
    {
        return (Float) getObject(fieldName, defValue);
    }

    public void setFloat(String fieldName, Float value)
    {
        setObject(fieldName, value);
    }

    public Integer getInt(String fieldName)
    {
        return getInt(fieldName, null);
    }

    /**
     * Same rules with Integer; a stored Float here throws ClassCastException.
     */
    public Integer getInt(String fieldName, Integer defValue)
    {
        return (Integer) getObject(fieldName, defValue);
    }

    public void setInt(String fieldName, Integer value)
    {
        setObject(fieldName, value);
    }

    public void setObject(String fieldName, Object value)
    {
        mStoredValues.put(fieldName, value);
    }

    /**
     * Does nothing when the key is absent.
     */
    public void removeField(String fieldName)
    {
        if (hasField(fieldName))
        {
            mStoredValues.remove(fieldName);
        }
    }

    public boolean hasField(String fieldName)
    {
        return mStoredValues.containsKey(fieldName);
    }

    public Object getObject(String fieldName)
    {
        return getObject(fieldName, null);
    }

    /**
     * containsKey, not a null check, decides whether the default is used.
     */
    public Object getObject(String fieldName, Object defValue)
    {
        if(!hasField(fieldName))
        {
        	return defValue;
        }
        
        return mStoredValues.get(fieldName);
    }

    public List<ResolutionElement> getChildren()
    {
        return mChildren;
    }

    

    public TypeElement getType()
    {
        return mType;
    }

    

    /**
     * Calls getFullName, so printing a node also fills its name cache.
     */
    @Override
    public String toString()
    {
        return getFullName() + " : " + mStoredValues;
    }

}
