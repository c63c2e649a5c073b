/*
 * Lays out trees of ResolutionElement objects in a relative, Android-like way and then turns
 * registered elements into AndEngine entities. Geometry and style are stored as named fields on
 * each element: raw "x", "y", "width" and "height" describe the inner box, while the public
 * getters and setters add or remove the element's margin, so callers work with the outer box. A
 * container's padding shifts where its children are placed and shrinks the area they may fill.
 * Sizes come from drawables (capped to the GL maximum texture size), from measured text, or from
 * style resources. Elements passed to addAutoElement are materialized by attachSprites, which
 * creates each entity through the game scene and hangs it under its parent's entity.
 */
package com.rentania.mpuzzle.android.game.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;

import com.rentania.mpuzzle.android.game.data.DrawableInfo;
import com.rentania.mpuzzle.android.game.scene.AbstractContextGameScene;
import com.rentania.mpuzzle.android.game.sprite.font.FontBuilder;
import com.rentania.mpuzzle.android.game.utils.resolution.ResolutionElement;
import com.rentania.mpuzzle.android.game.utils.resolution.TypeElement;
import com.rentania.mpuzzle.android.gamelibrary.R;

import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.opengl.util.GLState;
import org.andengine.util.HorizontalAlign;

/**
 * Layout helper bound to one game scene and its Android context; every method reads and writes
 * fields on the elements passed in, and the only state of its own is the list of registered
 * elements.
 */
public class RelativeSystem {
	
	/**
	 * Field key under which the created entity is cached on an element; its presence alone is what
	 * hasEntity tests.
	 */
	private final static String CURRENT_ENTITY = "current_entity";
	/**
	 * Field keys for the padding and margin Rects; a missing one reads back as an empty Rect, i.e.
	 * zero on all sides.
	 */
	private final static String PADDING = "padding";
	private final static String MARGIN = "margin";
	
	private final AbstractContextGameScene mGameScene;
	private final Context mContext;
	
	/**
	 * Elements registered for automatic entity creation, in insertion order; getAttachedSprite
	 * only creates entities for elements found here.
	 */
	private final List<ResolutionElement> mSprites = new LinkedList<ResolutionElement>();
	
	public RelativeSystem(Context context, AbstractContextGameScene gameScene){
		mContext = context;
		mGameScene = gameScene;
	}
	
	/**
	 * Builds a root element sized to the camera, so other elements can use it as their parent.
	 */
	public ResolutionElement createElementScreen(Engine engine){
		ResolutionElement element = new ResolutionElement("screan");
		initScreenSize(element);
		return element;
	}
	
	/**
	 * Caches the game scene itself as the element's entity, so children whose parent is this
	 * element attach straight to the scene. Width and height swap whenever the camera rotation is
	 * non-zero, e.g. an 800x480 camera that is rotated gives a 480-wide, 800-high element.
	 */
	public void initScreenSize(ResolutionElement el){
		Camera camera = mGameScene.getEngine().getCamera();
		setCurrentEntity(el, mGameScene);
		if (camera.getRotation() == 0){
			setWidth(el, camera.getWidth());
			setHeight(el, camera.getHeight());
		} else {
			setWidth(el, camera.getHeight());
			setHeight(el, camera.getWidth());
		}
	}

	public Context getContext(){
		return mContext;
	}
	
	/**
	 * Puts el1's outer right edge on el2's outer left edge: with el2 at left 300 and el1 100 wide
	 * outer, el1's left becomes 200.
	 */
	public void toLeftOf(ResolutionElement el1,ResolutionElement el2){
		Float width = getWidth(el1);
		int margin = getMargin(el1).right;
		float x = getLeft(el2);
		setLeft(el1, x - width);
	}
	
	/**
	 * Puts el1's outer left edge on el2's outer right edge; both are read in the same coordinate
	 * space, so they should be siblings.
	 */
	public void toRightOf(ResolutionElement el1,ResolutionElement el2){
		Float width = getWidth(el2);
		setLeft(el1, getLeft(el2) + width);
	}
	
	/**
	 * Stretches el1 from its current left edge up to el2's left edge, so el1's left must be set
	 * first; if el2 lies to the left the width comes out negative.
	 */
	public void fillToLeftOf(ResolutionElement el1,ResolutionElement el2){
		Float left = getLeft(el2);;
		Float left1 = getLeft(el1);
		setWidth(el1,left - left1);
	}
	
	/**
	 * Puts el1's outer top on el2's outer bottom.
	 */
	public void below(ResolutionElement el1,ResolutionElement el2){
		Float height = getHeight(el2);
		setTop(el1, getTop(el2) + height);
	}
	
	/**
	 * Puts el1's outer bottom on el2's outer top, using el1's own outer height.
	 */
	public void above(ResolutionElement el1,ResolutionElement el2){
		Float height = getHeight(el1);
		setTop(el1, getTop(el2) - height);
	}
	
	public void alignLeft(ResolutionElement el1,ResolutionElement el2){
		setLeft(el1, getLeft(el2));
	}
	
	/**
	 * Moves el1 up by half of el2's outer height relative to el1's current top, so repeated calls
	 * add up.
	 */
	public void moveUpToHalfOfElement(ResolutionElement el1,ResolutionElement el2){
		Float height = getHeight(el2);
		setTop(el1, getTop(el1) - height / 2f);
	}
	
	/**
	 * Result is in the parent's local space (the parent's own left is not added) and centers
	 * within the parent's padded inner width. Example: parent 400 wide with padding 20 and 20,
	 * child 100 wide gives (360 - 100) / 2 + 20 = 150. The element must have a parent.
	 */
	public void centerHorisontal(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Float width = getWidth(el);		
		Rect padding = getPadding(parent);	
		Float forRatio = getWidth(parent) - padding.left - padding.right;
		float x = (forRatio - width) / 2f + padding.left;
		setLeft(el, x);
	}
	
	/**
	 * Centers each direct child of el on its own; deeper descendants are not touched.
	 */
	public void centerHorizontalContent(ResolutionElement el){
		List<ResolutionElement> childrens = el.getChildren();
		for(ResolutionElement sub : childrens){
			centerHorisontal(sub);
		}
	}
	
	/**
	 * Places el at a fraction of the free vertical space inside the parent's padding: 0 is the
	 * top, 1 the bottom, 0.5 the same as centerVertical. Example: inner height 300, padding top
	 * 10, element 100 high, ratio 0.25 gives 200 * 0.25 + 10 = 60.
	 */
	public void proportionalVertical(ResolutionElement el, float ratio){
		ResolutionElement parent = el.getParent();
		Float height = getHeight(el);		
		Rect padding = getPadding(parent);	
		Float forRatio = getHeight(parent) - padding.top - padding.bottom;
		float y = (forRatio - height) * ratio + padding.top;
		setTop(el, y);
	}
	
	/**
	 * Vertical counterpart of centerHorisontal, also in the parent's local space.
	 */
	public void centerVertical(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Float height = getHeight(el);
		Rect padding = getPadding(parent);
		Float forRatio = getHeight(parent) - padding.top - padding.bottom;
		float y = (forRatio - height) / 2f + padding.top;
		setTop(el, y);
	}
	
	/**
	 * Unlike centerHorisontal, uses el2's padding and adds el2's left, so el1 ends up in the same
	 * space as el2 (typically a sibling or an overlay).
	 */
	public void centerHorisontalBy(ResolutionElement el1,ResolutionElement el2){
		Float width = getWidth(el1);
		Rect padding = getPadding(el2);
		Float forRatio = getWidth(el2) - padding.left - padding.right;
		float x = (forRatio - width) / 2f + padding.left;
		setLeft(el1, x + getLeft(el2));
	}
	
	/**
	 * Vertical counterpart of centerHorisontalBy, adding el2's top.
	 */
	public void centerVerticalBy(ResolutionElement el1,ResolutionElement el2){
		Float height = getHeight(el1);
		Rect padding = getPadding(el2);
		Float forRatio = getHeight(el2) - padding.top - padding.bottom;
		float y = (forRatio - height) / 2f + padding.top;
		setTop(el1, y + getTop(el2));
	}
	
	//Views wrapLayout
	public void setWrapContentVertical(ResolutionElement vg, ResolutionElement... views){
		// Sums outer heights as if the views were stacked without gaps; the container only grows,
		// never shrinks.
		Float childHeight = 0f;
		for (ResolutionElement v : views){
			childHeight += getHeight(v);
		} 
		setWrapContentHeight(vg, childHeight);
	}
	
	public void setWrapContentHorizontal(ResolutionElement vg, ResolutionElement... views){
		// Sums outer widths as if the views sat side by side; the container only grows.
		Float childWidth = 0f;
		for (ResolutionElement v : views){
			childWidth += getWidth(v);
		} 
		setWrapContentWidth(vg, childWidth);
	}
	
	/**
	 * Finds the lowest child bottom (top plus outer height, in the view's local space) and removes
	 * the top padding to get the content height. Example: child bottoms 120 and 200 with padding
	 * 10 top and 10 bottom give content 190, so the raw height becomes at least 210.
	 */
	public void setWrapContentHeight(ResolutionElement view){
		float bottom = Float.MIN_VALUE;
		List<ResolutionElement> children = view.getChildren();
		for (ResolutionElement v : children){
			Float top = getTop(v);
			Float height = getHeight(v);
			bottom = Math.max(bottom, top + height);
		}
		bottom -= getPadding(view).top;
		setWrapContentHeight(view, bottom);
	}
	
	/**
	 * Horizontal counterpart: the rightmost child edge minus the left padding is the content width
	 * that must fit.
	 */
	public void setWrapContentWidth(ResolutionElement view){
		float right = Float.MIN_VALUE;
		List<ResolutionElement> children = view.getChildren();
		for (ResolutionElement v : children){
			Float left = getLeft(v);
			Float width = getWidth(v);
			right = Math.max(right, left + width);
		}
		right -= getPadding(view).left;
		setWrapContentWidth(view, right);
	}
	
	/**
	 * Grows the view so its inner area fits the widest of its own inner width and any
	 * descendant's outer width; it never shrinks.
	 */
	public void setWrapContentWidthRecursive(ResolutionElement view){		
		Float width = getRawWidth(view) - getPadding(view).left - getPadding(view).right;
		// Counts descendants at every depth, not only direct children, and ignores their
		// positions; only their outer widths matter.
		float widthChildren = getMaxChildrenWidth(view);
		float max = Math.max(width, widthChildren);
		float find = max;
		setWrapContentWidth(view, find);
	}	
	
	/**
	 * Depth-first search for the largest outer width among all descendants of vg.
	 */
	private float getMaxChildrenWidth(ResolutionElement vg) {		
		float max = Float.MIN_VALUE;
		List<ResolutionElement> children = vg.getChildren();
		for (ResolutionElement child : children){
			Float childWidth = getWidth(child);
			max = Math.max(max, childWidth);
			max = Math.max(max, getMaxChildrenWidth(child));
		}			
		return max;
	}
	
	/**
	 * Grows the raw height to childHeight plus both vertical paddings, but only if the current
	 * inner height is smaller. Example: raw 100, padding 10 and 10, childHeight 90: inner 80 < 90,
	 * so the height becomes 110; with childHeight 70 nothing changes.
	 */
	private void setWrapContentHeight(ResolutionElement view, Float childHeight){
		Float oldHeight = getRawHeight(view);
		Rect padding = getPadding(view);
		Float difference = oldHeight - padding.bottom - padding.top;
		if(difference < childHeight){
			Float newHeight = childHeight + padding.bottom + padding.top;
			setRawHeight(view, newHeight);
		}
	}
	
	/**
	 * Width counterpart of the private setWrapContentHeight, with the same grow-only rule.
	 */
	private void setWrapContentWidth(ResolutionElement view, Float childWidth){
		Float oldWidth = getRawWidth(view);
		Rect padding = getPadding(view);
		Float difference = oldWidth - padding.right - padding.left;
		if(difference < childWidth){
			Float newHeight = childWidth + padding.right + padding.left;
			setRawWidth(view, newHeight);
		}
	}
	
	/**
	 * Spreads the children vertically with equal gaps: n children get n + 1 gaps, including before
	 * the first and after the last. Example: parent raw height 300, no padding, two children 50
	 * high: gap (300 - 100) / 3 = 66.67, tops 67 and 183 after rounding. If the children are
	 * taller than the space, the gap turns negative and they overlap.
	 */
	public void justifyVertical(ResolutionElement parent, ResolutionElement... childrens){
		Float heightOfChildrens = 0f;
		for (ResolutionElement view : childrens){
			heightOfChildrens += getHeight(view);
		} 
		
		Float height = getRawHeight(parent);
		Rect padding = getPadding(parent);
		float space = (height - padding.bottom - padding.top  - heightOfChildrens) / (childrens.length + 1);
		float currentHeight = padding.top;
		float localY = getTop(parent);
		for (ResolutionElement view : childrens){
			currentHeight += space;			
			// A direct child is placed in the parent's local space; any other element gets the
			// parent's top added so it lines up with the parent from outside.
			float local = parent.equals(view.getParent()) ? 0 : localY;
			setTop(view, currentHeight + local);
			currentHeight += getHeight(view);
		} 
	}
	
	/**
	 * Horizontal counterpart of justifyVertical, with the same n + 1 gaps and the same local or
	 * outside placement rule.
	 */
	public void justifyHorizontal(ResolutionElement parent, ResolutionElement... childrens){
		Float widthOfChildrens = 0f;
		for (ResolutionElement view : childrens){
			widthOfChildrens += getWidth(view);
		} 
		
		Float width = getRawWidth(parent);
		Rect padding = getPadding(parent);
		float space = (width - padding.left - padding.right - widthOfChildrens) / (childrens.length + 1);
		float currentWidth = padding.left;
		float localX = getLeft(parent);
		for (ResolutionElement view : childrens){
			currentWidth += space;
			float local = parent.equals(view.getParent()) ? 0 : localX;
			setLeft(view, currentWidth + local);
			currentWidth += getWidth(view);
		} 
	}
	
	/**
	 * Centers in both directions inside the parent; the horizontal pass runs first, but the two
	 * passes don't affect each other.
	 */
	public void center(ResolutionElement el){
		centerHorisontal(el);
		centerVertical(el);
	}
	
	/**
	 * Gives el1 the outer width and left edge of el2.
	 */
	public void alignByWidth(ResolutionElement el1,ResolutionElement el2){
		Float width = getWidth(el2);
		Float left = getLeft(el2);
		setWidth(el1, width);
		setLeft(el1, left);
	}
	
	/**
	 * Gives el1 the outer height and top edge of el2.
	 */
	public void alignByHeight(ResolutionElement el1,ResolutionElement el2){
		Float height = getHeight(el2);
		Float top = getTop(el2);
		setHeight(el1, height);
		setTop(el1, top);
	}
	
	/**
	 * Makes el1 cover el2's padded inner area, starting from el2's raw position (margin not
	 * removed). The result is in el2's coordinate space, so it suits siblings or overlays. The
	 * setters treat the sizes as el1's outer size.
	 */
	public void fill(ResolutionElement el1,ResolutionElement el2){		
		Float padTop = getRawTop(el2);
		Float padLeft = getRawLeft(el2);
		Float forHeight = getRawHeight(el2);
		Float forWidth = getRawWidth(el2);
		Rect padding = getPadding(el2);	
		
		setHeight(el1, forHeight - padding.top - padding.bottom);
		setWidth(el1, forWidth - padding.left - padding.right);
		setLeft(el1, padLeft + padding.left);
		setTop(el1, padTop + padding.top);
	}
	
	/**
	 * Same as fill but in the parent's local space, so the position is just the parent's padding
	 * offset.
	 */
	public void fillParent(ResolutionElement el){
		ResolutionElement parent = el.getParent();	
		Float forHeight = getRawHeight(parent);
		Float forWidth = getRawWidth(parent);
		Rect padding = getPadding(parent);											
		setHeight(el, forHeight - padding.top - padding.bottom);
		setWidth(el, forWidth - padding.left - padding.right);
		setLeft(el, padding.left);
		setTop(el, padding.top);
	}
	
	/**
	 * Fills only the height of the parent's inner area; width and left are left alone.
	 */
	public void fillParentHeight(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Float forHeight = getRawHeight(parent);
		Rect padding = getPadding(parent);
		setHeight(el, forHeight - padding.top - padding.bottom);			
		setTop(el, padding.top);
	}
	
	/**
	 * Fills only the width of the parent's inner area; height and top are left alone.
	 */
	public void fillParentWidth(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Float forWidth = getRawWidth(parent);
		Rect padding = getPadding(parent);
		setWidth(el, forWidth - padding.left - padding.right);
		setLeft(el, padding.left);
	}

	/**
	 * Fills the parent's inner width and keeps the element's raw aspect ratio (needs a non-zero
	 * raw height).
	 */
	public void fillParentWidthRatioHeight(ResolutionElement el){
		Rect padding = getPadding(el.getParent());
		// Ratio comes from raw sizes and is applied to the outer width. Example: raw 200x100 gives
		// ratio 2; a parent inner width of 400 then gives an outer size of 400x200.
		float ratio = getRawWidth(el) / getRawHeight(el);
		float width = getRawWidth(el.getParent()) - padding.left - padding.right;
		setWidth(el, width);
		setHeight(el, width / ratio);
	}

	/**
	 * Height runs from el1's top down to el2's top, so el2 must already be placed below el1.
	 */
	public void fillBottom(ResolutionElement el1,ResolutionElement el2){
		Float y1 = getTop(el1);		
		Float y2 = getTop(el2);
		Float newHeight = y2 - y1;
		setHeight(el1, newHeight);
	}
	
	/**
	 * Lines up el1's outer right edge with el2's: left = el2 left + el2 width - el1 width.
	 */
	public void alignRight(ResolutionElement el1,ResolutionElement el2){
		Float rightEl = getWidth(el2);
		Float width = getWidth(el1);
		setLeft(el1, getLeft(el2) + rightEl - width);
	}
	
	public void alignTop(ResolutionElement el1,ResolutionElement el2){
		setTop(el1, getTop(el2));
	}
	
	/**
	 * Lines up el1's outer bottom with el2's.
	 */
	public void alignBottom(ResolutionElement el1,ResolutionElement el2){
		Float bottomEl = getHeight(el2);
		Float height = getHeight(el1);
		setTop(el1, getTop(el2) + bottomEl - height);
	}
	
	/**
	 * Local space. Example: parent outer height 300, child 50, padding bottom 10 gives top 240.
	 */
	public void alignParentBottom(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Float heightParent = getHeight(parent);
		Float height = getHeight(el);
		Rect padding = getPadding(parent);
		setTop(el, heightParent - height - padding.bottom);
	}
	
	/**
	 * Local space: the top sits just inside the parent's top padding.
	 */
	public void alignParentTop(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Rect padding = getPadding(parent);
		setTop(el, padding.top);
	}
	
	/**
	 * Local space: the left edge sits just inside the parent's left padding.
	 */
	public void alignParentLeft(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Rect padding = getPadding(parent);
		setLeft(el, padding.left);
	}
	
	/**
	 * Local space, same rule as alignParentBottom but along the width.
	 */
	public void alignParentRight(ResolutionElement el){
		ResolutionElement parent = el.getParent();
		Float widthParent = getWidth(parent);
		Float width = getWidth(el);
		Rect padding = getPadding(parent);
		setLeft(el, widthParent - width - padding.right);
	}

	/**
	 * The margin is copied first, and into a new Rect so the two elements don't share one object.
	 * Because setLeft and setTop then add this same margin back, el1 ends up with exactly el2's
	 * raw x and y.
	 */
	public void copySize(ResolutionElement el1,ResolutionElement el2){
		Float x = getLeft(el2);
		Float y = getTop(el2);
		Float width = getRawWidth(el2);
		Float height = getRawHeight(el2);
		setMargin(el1,new Rect(getMargin(el2)));
		setLeft(el1, x);
		setTop(el1, y);
		setRawWidth(el1, width);
		setRawHeight(el1, height);
	}
	
	/**
	 * Copies into a new Rect so later edits to either element's padding don't leak into the other.
	 */
	public void copyPadding(ResolutionElement el1,ResolutionElement el2){
		setPadding(el1, new Rect(getPadding(el2)));
	}
	
	/**
	 * Stores the resource id, then takes padding and raw size from the drawable, replacing earlier
	 * values.
	 */
	public void setDrawable(ResolutionElement el, int rId){
		el.setResource(rId);
		calculateSizeDrawable(el);
	}
	
	/**
	 * Also stores the given active value under the "active" field.
	 */
	public void setDrawable(ResolutionElement el, int rId, int active){
		setDrawable(el, rId);
		el.setObject("active", active);
	}
	
	/**
	 * Outer height: raw height plus top and bottom margin; a missing height counts as 0.
	 */
	public Float getHeight(ResolutionElement el){
		Rect margin = getMargin(el);
		Float height = getRawHeight(el);
		if(margin != null){
			height += margin.top + margin.bottom;
		}
		return height;
	}
	
	private Float getRawHeight(ResolutionElement el){		
		Float height = el.getFloat("height");
		return (height != null) ? height : 0;
	}
	
	public Float getWidth(ResolutionElement el){
		Rect margin = getMargin(el);
		Float width = getRawWidth(el);		
		if(margin != null){
			width += margin.left + margin.right;
		}
		return width;
	}
	
	private Float getRawWidth(ResolutionElement el){
		Float width = el.getFloat("width");
		return (width != null) ? width : 0;
	}

	/**
	 * Takes an outer height: the margins are subtracted before the raw value is stored.
	 */
	public void setHeight(ResolutionElement el, float height){
		Rect margin = getMargin(el);
		height -= margin.top + margin.bottom;
		setRawHeight(el, height);
	}
	
	/**
	 * All geometry setters round to whole pixels, e.g. 66.67 is stored as 67.
	 */
	private void setRawHeight(ResolutionElement el, float height){
		el.setFloat("height", (float) Math.round(height));
	}
	
	/**
	 * Scales el by 1 - difference * baseWidth / width, so its new outer width equals (width /
	 * baseWidth - difference) * baseWidth; the height gets the same factor. Example: width 200,
	 * base 100, difference 0.5: factor 0.75, width 150, a height of 80 becomes 60.
	 */
	public void setProportionalToElementSize(ResolutionElement el, ResolutionElement base, float difference){
		Float width = getWidth(el);
		Float baseWidth = getWidth(base);
		Float height = getHeight(el);
		Float baseHeight = getHeight(base);
		
		float ratio = width / baseWidth;
		ratio = ((ratio - difference) / ratio);
		width = width * ratio;
		height = height * ratio;
		
		setWidth(el, width);
		setHeight(el, height);
	}
	
	/**
	 * Takes an outer width: the margins are subtracted before the raw value is stored.
	 */
	public void setWidth(ResolutionElement el, float width){
		Rect margin = getMargin(el);
		width -= margin.left + margin.right;
		setRawWidth(el, width);
	}
	
	private void setRawWidth(ResolutionElement el, float width){
		el.setFloat("width", (float) Math.round(width));
	}
	
	/**
	 * Depth is kept in the element's float fields and read back as an int.
	 */
	public void setZIndex(ResolutionElement el, int index){
		el.setFloat("zindex", (float) index);
	}
	
	/**
	 * Elements with no depth set count as 0.
	 */
	public int getZIndex(ResolutionElement el){
		return el.getFloat("zindex", 0f).intValue();
	}

	/**
	 * Outer top: raw y minus the top margin, the inverse of setTop.
	 */
	public Float getTop(ResolutionElement el){
		Rect margin = getMargin(el);
		return getRawTop(el) - margin.top;
	}
	
	private Float getRawTop(ResolutionElement el){
		return el.getFloat("y", 0f);
	}
	
	public Float getLeft(ResolutionElement el){
		Rect margin = getMargin(el);
		return getRawLeft(el) - margin.left;
	}
	
	private Float getRawLeft(ResolutionElement el){
		return el.getFloat("x", 0f);
	}
	
	/**
	 * Takes the outer top; the top margin is added so the stored y is the inner box's top.
	 */
	public void setTop(ResolutionElement el, float y){		
		Rect margin = getMargin(el);
		y += margin.top;		
		el.setFloat("y", (float)Math.round(y));
	}
	
	/**
	 * Takes the outer left; the left margin is added so the stored x is the inner box's left.
	 */
	public void setLeft(ResolutionElement el, float x){
		Rect margin = getMargin(el);
		x += margin.left;
		el.setFloat("x", (float)Math.round(x));	
	}

	/**
	 * Shrinks the size, keeping its aspect, until both sides fit the GL maximum texture size. It
	 * loops because fixing one side can leave the other too large. Example: limit 2048 and
	 * 4096x3000 give a ratio of 0.5 and a size of 2048x1500; int casts truncate.
	 */
	protected void findSupportedTextureSize(ResolutionElement el, DrawableInfo info) {
		int resultWidth = info.width;
		int resultHeight = info.height;
		while(resultWidth > GLState.mMaximumTextureSize || resultHeight > GLState.mMaximumTextureSize){
			if(resultWidth > GLState.mMaximumTextureSize){
				float ratio = (float) GLState.mMaximumTextureSize / (float) resultWidth;
				resultWidth = (int) (ratio * resultWidth);
				resultHeight = (int) (ratio * resultHeight);
			}else if(resultHeight > GLState.mMaximumTextureSize){
				float ratio = (float) GLState.mMaximumTextureSize / (float) resultHeight;
				resultWidth = (int) (resultWidth * ratio);
				resultHeight = (int) (ratio * resultHeight);
			}
		}
		setRawWidth(el, resultWidth);
		setRawHeight(el, resultHeight);
	}
	
	/**
	 * Reads the drawable's size and padding from the app assets by Uri instead of by resource id.
	 */
	public void setDrawableAsset(ResolutionElement el, Uri uri){
		el.setResourceUri(uri);
		calculateSizeDrawable(el, DrawableInfo.getDrawableInfo(mContext.getAssets(), uri));
	}

	/**
	 * Reads the drawable's size and padding from the resource id already stored on the element.
	 */
	protected void calculateSizeDrawable(ResolutionElement el) {	
		calculateSizeDrawable(el, DrawableInfo.getDrawableInfo(mContext, el.getResource()));
	}

	private void calculateSizeDrawable(ResolutionElement el, DrawableInfo info) {
		// Padding from the drawable replaces any padding set earlier.
		setPadding(el,info.padding);
		if (info.width <= GLState.mMaximumTextureSize && info.height <= GLState.mMaximumTextureSize) {
			setRawWidth(el, info.width);
			setRawHeight(el, info.height);
		} else {
			findSupportedTextureSize(el, info);
		}
	}

	/**
	 * Sets the same padding on all four sides.
	 */
	public void setPadding(ResolutionElement el, int padding) {
		setPadding(el, new  Rect(padding, padding, padding, padding));
	}
	
	public void setPadding(ResolutionElement el,Rect padding) {
		el.setObject(PADDING, padding);
	}

	public Rect getPadding(ResolutionElement el) {
		return getRect(el, PADDING);
	}
	
	/**
	 * A missing field yields a fresh Rect that is not stored on the element, so editing it changes
	 * nothing until it is set back; setStyle relies on that by calling setMargin and setPadding
	 * after editing.
	 */
	private Rect getRect(ResolutionElement el, String tag){
		Rect rect = (Rect) el.getObject(tag);
		if (rect == null){
			rect = new Rect();
		}
		return rect;
	}

	public void setMargin(ResolutionElement el,Rect margin) {
		el.setObject(MARGIN, margin);
	}
	
	/**
	 * Argument order matches the Rect constructor: left, top, right, bottom.
	 */
	public void setMargin(ResolutionElement el, int left, int top, int right, int bottom) {
		setMargin(el, new  Rect(left, top, right, bottom));
	}
	
	public void setMargin(ResolutionElement el,int margin) {
		setMargin(el, margin, margin, margin, margin);
	}

	public Rect getMargin(ResolutionElement el) {
		return getRect(el, MARGIN);
	}

	/**
	 * Puts el1 at least one level above el2 and never lowers it: depths 3 and 5 give 6, while 7
	 * and 5 leave 7.
	 */
	public void setLayerOver(ResolutionElement el1,ResolutionElement el2){
		int depth1 = getZIndex(el1);
		int depth2 = getZIndex(el2);
		setZIndex(el1, Math.max(depth1, depth2 + 1));
	}
	
	/**
	 * Puts el1 at least one level below el2 and never raises it: depths 8 and 5 give 4.
	 */
	public void setLayerUnder(ResolutionElement el1,ResolutionElement el2){
		int depth1 = getZIndex(el1);
		int depth2 = getZIndex(el2);
		setZIndex(el1, Math.min(depth1, depth2 - 1));
	}
	
	/**
	 * No check for duplicates; an element added twice still gets only one entity, since
	 * getAttachedSprite returns the cached one.
	 */
	public void addAutoElement(ResolutionElement el) {		
		mSprites.add(el);	
	}
	
	public List<ResolutionElement> getSprites() {		
		return mSprites;			
	}
	
	/**
	 * Order doesn't matter: getAttachedSprite creates missing parent entities first, recursively.
	 */
	public void attachSprites(){
		for (ResolutionElement el : mSprites){
			getAttachedSprite(el);
		}
	}
	
	/**
	 * Only forgets the cached entities of registered elements so the next attachSprites builds new
	 * ones; nothing here detaches them.
	 */
	public void clearCurrentEntity(){
		for (ResolutionElement el : mSprites){
			el.removeField(CURRENT_ENTITY);
		}
	}
	
	/**
	 * Returns the cached entity if there is one. Otherwise a registered element gets a new entity
	 * from the scene, attached to its parent's entity or, for a root, to the scene, then cached.
	 * An element that is neither registered nor cached yields null. A parent must itself be
	 * registered or already carry an entity, as the screen element does.
	 */
	public IEntity getAttachedSprite(ResolutionElement el){
		if (hasEntity(el)) {
			return getEntity(el);
		} else if (mSprites.contains(el)) {
			IEntity entity = mGameScene.createElement(el);
			ResolutionElement parent = el.getParent();
			if (parent == null) {			
				mGameScene.attachChild(entity);			
			} else {
				IEntity parentEn = getAttachedSprite(parent);
				parentEn.attachChild(entity);
			}
			setCurrentEntity(el, entity);
			return entity;
		}	
		return null;
	}
	
	public IEntity getEntity(ResolutionElement el){
		return (IEntity) el.getObject(CURRENT_ENTITY);
	}
	
	public boolean hasEntity(ResolutionElement el) {
		return el.hasField(CURRENT_ENTITY);
	}
	
	public void setCurrentEntity(ResolutionElement el, IEntity entity){
		el.setObject(CURRENT_ENTITY,entity);
	}

	public AbstractContextGameScene getGameScene() {
		return mGameScene;
	}

	/**
	 * Stores the font and re-measures the element if text is already set, so font and text may be
	 * given in either order.
	 */
	public void setFont(ResolutionElement el, FontBuilder font) {		
		el.setObject("font", font);	
		updateText(el, null, font);
	}

	/**
	 * Reads margins, then padding, then, for text elements, font and gravity. An all-sides value
	 * is applied first and single sides then override it, each falling back to the current value.
	 * Example: layout_margin 8 with marginTop 16 gives top 16 and 8 elsewhere.
	 */
	public void setStyle(ResolutionElement el, int resId) {
		TypedArray array = getContext().obtainStyledAttributes(resId,
				R.styleable.Margins);		
		if (array.hasValue(R.styleable.Margins_android_layout_margin)){
			setMargin(el, array
				.getDimensionPixelSize(
						R.styleable.Margins_android_layout_margin, 0));
		}
		
		Rect rect = getMargin(el);
		rect.top = array.getDimensionPixelSize(
				R.styleable.Margins_android_layout_marginTop, rect.top);
		rect.bottom = array.getDimensionPixelSize(
				R.styleable.Margins_android_layout_marginBottom, rect.bottom);
		rect.left = array.getDimensionPixelSize(
				R.styleable.Margins_android_layout_marginLeft, rect.left);
		rect.right = array.getDimensionPixelSize(
				R.styleable.Margins_android_layout_marginRight, rect.right);
		setMargin(el, rect);
		array.recycle();
		
		// The margin array was recycled above, so a new one is obtained for the padding
		// attributes.
		array = getContext().obtainStyledAttributes(resId,
				R.styleable.Padding);	
		if (array.hasValue(R.styleable.Padding_android_padding)){
			setPadding(el, array
				.getDimensionPixelSize(R.styleable.Padding_android_padding, 0));
		}
		
		rect = getPadding(el);
		rect.top = array.getDimensionPixelSize(
				R.styleable.Padding_android_paddingTop, rect.top);
		rect.bottom = array.getDimensionPixelSize(
				R.styleable.Padding_android_paddingBottom, rect.bottom);
		rect.left = array.getDimensionPixelSize(
				R.styleable.Padding_android_paddingLeft, rect.left);
		rect.right = array.getDimensionPixelSize(
				R.styleable.Padding_android_paddingRight, rect.right);
		setPadding(el, rect);		
		array.recycle();
		
		if (el.getType() == TypeElement.TEXT){
			setFont(el, getFontFromStyle(resId));
			
			array = getContext().obtainStyledAttributes(resId,
					R.styleable.GameTextView);	
			// Gravity is mapped to a horizontal alignment by testing left, then center, then right
			// bits; if none matches, any alignment already set stays.
			if (array.hasValue(R.styleable.GameTextView_android_gravity)) {
				int gravity = array
						.getInt(R.styleable.GameTextView_android_gravity, 0);
				
				HorizontalAlign align = null;
				if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
					align = HorizontalAlign.LEFT;
				} else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
					align = HorizontalAlign.CENTER;
				} else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
					align = HorizontalAlign.RIGHT;
				}		
				if (align != null)setAlign(el, align);
			}
			array.recycle();
		}		
	}
	
	public FontBuilder getFontFromStyle(int resId){
		return FontBuilder.createFromStyle(getContext(), resId);
	}

	/**
	 * Looks up the string resource and passes it to setText(String).
	 */
	public void setText(ResolutionElement el, int resId) {
		String text = getContext().getString(resId);
		setText(el, text);
	}
	
	/**
	 * Stores the text and, if a font is already set, resizes the element to the measured text.
	 */
	public void setText(ResolutionElement el, String text) {			
		el.setObject("text", text);
		updateText(el, text,null);
	}
	
	public void setAlign(ResolutionElement el, HorizontalAlign align) {			
		el.setObject("align", align);		
	}
	
	/**
	 * Null arguments fall back to the stored font and text; the raw size is overwritten only when
	 * both exist, replacing any earlier sizing.
	 */
	private void updateText(ResolutionElement el, String text, FontBuilder font){			
		if (font == null){
			font = (FontBuilder) el.getObject("font");
		}
		if (text == null){
			text = (String) el.getObject("text");
		}
		if (font != null && text != null){
			font.useText(text);
			Rect rect = font.getTextSize(text);
			setRawWidth(el, rect.width());
			setRawHeight(el, rect.height());
		}
	}

	/**
	 * Stored as an int field for whatever draws the element.
	 */
	public void setColor(ResolutionElement el, int color) {		
		el.setInt("color", color);		
	}
	
	/**
	 * Resolves the color resource through the context's resources and stores the result.
	 */
	public void setColorResource(ResolutionElement el, int res){
		setColor(el, mContext.getResources().getColor(res));
	}

	/**
	 * Stored as a float field under "line_width".
	 */
	public void setLineWidth(ResolutionElement el, float width) {		
		el.setFloat("line_width", width);		
	}

	/**
	 * Centers el1 within el2's padded area on both axes, in el2's coordinate space.
	 */
	public void centerBy(ResolutionElement el1, ResolutionElement el2) {
		centerHorisontalBy(el1, el2);
		centerVerticalBy(el1, el2);
	}
	
	/**
	 * Puts el1's outer center on the point (x, y): with x 200 and an outer width 100, the left
	 * becomes 150.
	 */
	public void centerBy(ResolutionElement el1, float x, float y){
		float centerX = x - getWidth(el1) / 2f;
		setLeft(el1, centerX);
		
		float centerY = y - getHeight(el1) / 2f;
		setTop(el1, centerY);
	}
	
}
