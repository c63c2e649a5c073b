/*
 * Keeps a tree of named elements, each with a type fixed at creation, an int resource id and a map
 * of named values of any type. Children are added through createChild, which asks the overridable
 * onCreateChild for the instance and then links it to this parent, so subclasses decide the child
 * class. The dotted full name is built from the parent chain on first request and cached; reset
 * clears those caches through the whole subtree.
 */
package com.zaldaren.mpuzzle.android.utils.resolution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResolutionElement {
    /**
     * Kept in creation order and handed out as is by getChildren, so callers can change it
     * directly.
     */
    private final List<ResolutionElement> mChildren;
    private ResolutionElement mParent;
    private String mName;
    /**
     * Cached dotted path, null until getFullName first runs and again after reset.
     */
    private String mFullName;
    private final TypeElement mType;
    private int mResource = 0;

    /**
     * May hold null values; hasField tells a stored null apart from a missing key.
     */
    private Map<String, Object> mStoredValues = new HashMap<String, Object>();

    public ResolutionElement(ResolutionElement parent, String name, TypeElement type) {
        mParent = parent;
        mName = name;
        mFullName = null;
        mType = type;
        mChildren = new ArrayList<ResolutionElement>();
    }

    public ResolutionElement(String name) {
        this(null, name, TypeElement.DEFAULT);
    }

    private void addChild(ResolutionElement element) {
        // Overwrites the child's parent, replacing whatever its constructor received; duplicate
        // names are not checked.
        element.mParent = this;
        mChildren.add(element);
    }

    private StringBuilder getFullNameBuilder(StringBuilder builder) {
        if (builder == null) {
            builder = new StringBuilder();
        }

        // An element with a cached name appends it and stops the walk; otherwise the parent's path
        // comes first, so root "menu" with child "play" gives "menu.play".
        if (mFullName == null) {
            if (mParent != null) {
                mParent.getFullNameBuilder(builder);
                builder.append('.');
            }
            builder.append(mName);
        } else {
            builder.append(mFullName);
        }
        return builder;
    }

    public ResolutionElement createBorder(String name) {
        return createChild(name, TypeElement.BORDER);
    }

    public ResolutionElement createButton(String name) {
        return createChild(name, TypeElement.BUTTON);
    }

    public ResolutionElement createChild(String name) {
        return createChild(name, TypeElement.DEFAULT);
    }

    public ResolutionElement createChild(String name, TypeElement type) {
        final ResolutionElement child = onCreateChild(name, type);
        addChild(child);
        return child;
    }

    public ResolutionElement createGroup(String name) {
        return createChild(name, TypeElement.GROUP);
    }

    public ResolutionElement createScroll(String name) {
        return createChild(name, TypeElement.SCROLL);
    }

    public ResolutionElement createSprite(String name) {
        return createChild(name, TypeElement.SPRITE);
    }

    public ResolutionElement createText(String name) {
        return createChild(name, TypeElement.TEXT);
    }

    public ResolutionElement getChildByName(String name) {
        if (name != null) {
            // Searches direct children only, in creation order, returning the first match; a null
            // name returns null.
            for (ResolutionElement element : mChildren) {
                if (name.equals(element.getName())) {
                    return element;
                }
            }
        }
        return null;
    }

    public List<ResolutionElement> getChildren() {
        return mChildren;
    }

    public Float getFloat(String name) {
        return getFloat(name, null);
    }

    public Float getFloat(String name, Float defValue) {
        // The cast throws ClassCastException if another type is stored under the name; the default
        // is used only when the key is missing, so a stored null returns null.
        return (Float) getObject(name, defValue);
    }

    public String getFullName() {
        if (mFullName == null) {
            mFullName = getFullNameBuilder(null).toString();
        }
        return mFullName;
    }

    public Integer getInt(String name) {
        return getInt(name, null);
    }

    public Integer getInt(String name, Integer defValue) {
        return (Integer) getObject(name, defValue);
    }

    public String getName() {
        return mName;
    }

    public Object getObject(String name) {
        return getObject(name, null);
    }

    public Object getObject(String name, Object defValue) {
        return hasField(name) ? mStoredValues.get(name) : defValue;
    }

    public ResolutionElement getParent() {
        return mParent;
    }

    public int getResource() {
        return mResource;
    }

    public TypeElement getType() {
        return mType;
    }

    public boolean hasField(String name) {
        return mStoredValues.containsKey(name);
    }

    protected ResolutionElement onCreateChild(String name, TypeElement type) {
        return new ResolutionElement(this, name, type);
    }

    public void removeField(String name) {
        if (hasField(name)) {
            mStoredValues.remove(name);
        }
    }

    public void reset() {
        // Clears only cached names, here and in every descendant; stored values, children and
        // resource stay.
        mFullName = null;

        for (ResolutionElement child : mChildren) {
            child.reset();
        }
    }

    public void setFloat(String name, Float value) {
        setObject(name, value);
    }

    public void setInt(String name, Integer value) {
        setObject(name, value);
    }

    public void setObject(String name, Object value) {
        mStoredValues.put(name, value);
    }

    public void setResource(int resources) {
        mResource = resources;
    }

    @Override
    public String toString() {
        // Calls getFullName, so printing an element also fills its name cache.
        return getFullName() + " : " + mStoredValues;
    }
}
