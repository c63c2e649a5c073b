package app.model;

/** Represents a collection of animations for a model. */
public class Animation2 {
	/** the id */
	public String id;
	/** The animations for nodes in the model */
	public collection.ObjectList<ModelNodeAnimation> nodeAnimations = new collection.ObjectList<ModelNodeAnimation>();
}
