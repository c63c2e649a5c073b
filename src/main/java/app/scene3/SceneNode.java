/*
 * Holds a tree of named scene nodes, each with a fixed NodeType, an optional resource id or Uri,
 * and a map of loosely typed fields. Children are added only through createChild and its typed
 * helpers, which build the node via newNode and link parent and child both ways. A node's dotted
 * full name is built on first request and then cached. reset clears that cache through the whole
 * subtree.
 */
package app.scene3;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneNode {
	/**
	 * Live list returned by getChildren; name lookup scans it in insertion order.
	 */
	private final List<SceneNode> children;
	private SceneNode parent;
	private String name, fullName;
	private final NodeType type;
	private int resource = 0;
	private Uri resourceUri;
	private Map<String, Object> fields = new HashMap<>();

	public SceneNode(final String name) {
		this(null, name, NodeType.DEFAULT);
	}

	/**
	 * Sets parent without adding this node to the parent's children; only attachChild does both.
	 */
	public SceneNode(final SceneNode parent, final String name, final NodeType type) {
		this.parent = parent;
		this.name = name;
		fullName = null;
		this.type = type;
		children = new ArrayList<>();
	}

	private void attachChild(SceneNode sceneNode) {
		sceneNode.parent = this;
		children.add(sceneNode);
	}

	// Builds the dotted path from the root down to this node, reusing a cached full name if present.
	private StringBuilder appendFullName(StringBuilder fullName) {
		if (fullName == null) fullName = new StringBuilder();
		if (this.fullName == null) {
			// For example, a child named play under a root named menu yields menu.play. An
			// ancestor with a cached full name supplies that name whole.
			if (parent != null) {
				parent.appendFullName(fullName);
				fullName.append('.');
			}
			fullName.append(name);
		} else fullName.append(this.fullName);
		return fullName;
	}

	/**
	 * Overriding this lets createChild and its helpers build a subclass of SceneNode.
	 */
	protected SceneNode newNode(String id, NodeType type) {
		return new SceneNode(this, id, type);
	}

	public SceneNode createBorder(String id) {
		return createChild(id, NodeType.BORDER);
	}

	public SceneNode createButton(String id) {
		return createChild(id, NodeType.BUTTON);
	}

	public SceneNode createChild(final String id) {
		return createChild(id, NodeType.DEFAULT);
	}

	public SceneNode createChild(final String id, final NodeType type) {
		SceneNode child = newNode(id, type);
		attachChild(child);
		return child;
	}

	public SceneNode createGroup(String id) {
		return createChild(id, NodeType.GROUP);
	}

	public SceneNode createSprite(String id) {
		return createChild(id, NodeType.SPRITE);
	}

	public SceneNode createText(String id) {
		return createChild(id, NodeType.TEXT);
	}

	/**
	 * Returns the first child whose name matches; names are not checked for uniqueness, so a later
	 * child with the same name is never returned here.
	 */
	public SceneNode getChildByName(final String sceneName) {
		if (sceneName == null) return null;
		for (SceneNode n : children) {
			if (sceneName.equals(n.getName())) return n;
		}
		return null;
	}

	public List<SceneNode> getChildren() {
		return children;
	}

	public Float getFloat(final String name) {
		return getFloat(name, null);
	}

	/**
	 * Casts the stored value, so a value of another type throws ClassCastException.
	 */
	public Float getFloat(final String name, final Float defaultValue) {
		return (Float) getObject(name, defaultValue);
	}

	public String getFullName() {
		if (fullName == null) fullName = appendFullName(null).toString();
		return fullName;
	}

	public Integer getInt(final String name) {
		return getInt(name, null);
	}

	public Integer getInt(final String name, final Integer defaultValue) {
		return (Integer) getObject(name, defaultValue);
	}

	public String getName() {
		return name;
	}

	public Object getObject(final String name) {
		return getObject(name, null);
	}

	/**
	 * Tests whether the key is present rather than its value, so a key stored as null returns
	 * null, not the default. For example, after setFloat("x", null), getFloat("x", 5f) returns
	 * null.
	 */
	public Object getObject(final String name, final Object defaultValue) {
		return !(hasField(name)) ? defaultValue : fields.get(name);
	}

	public SceneNode getParent() {
		return parent;
	}

	public int getResource() {
		return resource;
	}

	public Uri getResourceUri() {
		return resourceUri;
	}

	public NodeType getType() {
		return type;
	}

	public boolean hasField(final String name) {
		return fields.containsKey(name);
	}

	public void removeField(final String name) {
		if (hasField(name)) fields.remove(name);
	}

	/**
	 * Clears the cached full names of this node and all its descendants, so the next getFullName
	 * rebuilds them; ancestors keep their cached names.
	 */
	public void reset() {
		fullName = null;
		for (SceneNode child : children) child.reset();
	}

	public void setFloat(final String name, final Float value) {
		setObject(name, value);
	}

	public void setInt(final String name, final Integer value) {
		setObject(name, value);
	}

	public void setObject(final String name, final Object value) {
		fields.put(name, value);
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public void setResourceUri(final Uri resourceUri) {
		this.resourceUri = resourceUri;
	}

	@Override
	public String toString() {
		return getFullName() + " : " + fields;
	}
}
