/*
 * Layout element that builds a tree like its base class but forwards nearly every positioning,
 * sizing, styling and content call to a RelativeSystem, passing itself as the subject and
 * returning itself so calls chain. Each child made through a create method here gets the same
 * RelativeSystem as the element that made it, so a tree grown from one root shares one system. The
 * typed create methods narrow the base results to RelativeElement, which holds because
 * onCreateChild is overridden. A few helpers, such as the centre and right-edge getters, compute
 * from the system's getters instead.
 */
package com.rentania.mpuzzle.android.game.utils.resolution;

import android.graphics.Rect;

import com.rentania.mpuzzle.android.game.elements.RelativeSystem;
import com.rentania.mpuzzle.android.game.sprite.font.FontBuilder;

import org.andengine.entity.IEntity;
import org.andengine.util.HorizontalAlign;

public class RelativeElement extends ResolutionElement
{
    /**
     * This class keeps no layout values of its own; each delegating method passes this element to
     * this system.
     */
    private RelativeSystem mRelativeSystem;

    /**
     * Builds a root with no parent and the DEFAULT type; copyElement cannot work on such a root
     * because it needs a parent.
     */
    public RelativeElement(String name, RelativeSystem system)
    {
        this(null, name, TypeElement.DEFAULT, system);
    }

    public RelativeElement(String name, RelativeSystem system, TypeElement type)
    {
        this(null, name, type, system);
    }

    /**
     * Called by onCreateChild with this element's own system, which is how the system reaches
     * every descendant.
     */
    public RelativeElement(ResolutionElement parent, String name, TypeElement type, RelativeSystem system)
    {
        super(parent, name, type);
        mRelativeSystem = system;
    }

    /**
     * Factory hook called by the base createChild; returning a RelativeElement here is what makes
     * the casts in the typed create methods succeed.
     */
    @Override
    protected RelativeElement onCreateChild(String name, TypeElement type)
    {
        return new RelativeElement(this, name, type, mRelativeSystem);
    }

    /**
     * The child is already attached when returned; the cast holds as long as onCreateChild returns
     * a RelativeElement.
     */
    @Override
    public RelativeElement createChild(String name, TypeElement type)
    {
        return (RelativeElement) super.createChild(name, type);
    }
    
    /**
     * The base one-argument version calls the two-argument createChild, which dispatches to the
     * override above, so the result is a DEFAULT-typed RelativeElement.
     */
    @Override
    public RelativeElement createChild(String name)
    {
        return (RelativeElement) super.createChild(name);
    }

    @Override
    public RelativeElement createButton(String name)
    {
        return (RelativeElement) super.createButton(name);
    }

    /**
     * There is no base shortcut for rectangles, so the RECTANGLE type goes to createChild
     * directly.
     */
    public RelativeElement createRectangle(String name)
    {
        return (RelativeElement) super.createChild(name, TypeElement.RECTANGLE);
    }
    
    @Override
    public RelativeElement createGroup(String name)
    {
        return (RelativeElement) super.createGroup(name);
    }

    @Override
    public RelativeElement createSprite(String name)
    {
        return (RelativeElement) super.createSprite(name);
    }

    @Override
    public RelativeElement createText(String name)
    {
        return (RelativeElement) super.createText(name);
    }
    
    @Override
    public RelativeElement createScroll(String name)
    {
        return (RelativeElement) super.createScroll(name);
    }

    @Override
    public RelativeElement createBorder(String name)
    {
        return (RelativeElement) super.createBorder(name);
    }

    public RelativeElement initScreanSize()
    {
        mRelativeSystem.initScreenSize(this);
        return this;
    }
    
    /**
     * In the relation methods from here on, the argument is the reference element and this element
     * is the one handed to the system to place. Each returns this, so constraints chain, for
     * example child.below(header).centerHorisontal().
     */
    public RelativeElement toLeftOf(ResolutionElement element)
    {
        mRelativeSystem.toLeftOf(this, element);
        return this;
    }

    public RelativeElement toRightOf(ResolutionElement element)
    {
        mRelativeSystem.toRightOf(this, element);
        return this;
    }
    
    public RelativeElement fillToLeftOf(ResolutionElement element)
    {
        mRelativeSystem.fillToLeftOf(this, element);
        return this;
    }

    public RelativeElement below(ResolutionElement element)
    {
        mRelativeSystem.below(this, element);
        return this;
    }

    public RelativeElement above(ResolutionElement element)
    {
        mRelativeSystem.above(this, element);
        return this;
    }

    /**
     * Shortcut for setTop(0); it goes through setTop and so uses the same system call.
     */
    public RelativeElement top()
    {
        return setTop(0);
    }

    /**
     * Shortcut for setLeft(0).
     */
    public RelativeElement left()
    {
        return setLeft(0);
    }
    
    public RelativeElement alignLeft(ResolutionElement element)
    {
        mRelativeSystem.alignLeft(this, element);
        return this;
    }

    /**
     * Выравнивание по центру по горизонтали
     */
    public RelativeElement centerHorisontal()
    {
        mRelativeSystem.centerHorisontal(this);
        return this;
    }

    public RelativeElement centerHorizontalContent()
    {
        mRelativeSystem.centerHorizontalContent(this);
        return this;
    }

    public RelativeElement centerVertical()
    {
        mRelativeSystem.centerVertical(this);
        return this;
    }

    /**
     * Выровнять по центру по горизонтали от другого
     */
    public RelativeElement centerHorisontalBy(ResolutionElement element)
    {
        mRelativeSystem.centerHorisontalBy(this, element);
        return this;
    }

    public RelativeElement centerVerticalBy(ResolutionElement element)
    {
        mRelativeSystem.centerVerticalBy(this, element);
        return this;
    }

    /**
     * The varargs array is passed through as given and is empty when no elements are listed.
     */
    public RelativeElement setWrapContentVertical(ResolutionElement... params)
    {
        mRelativeSystem.setWrapContentVertical(this, params);
        return this;
    }

    public RelativeElement setWrapContentHorisontal(ResolutionElement... params)
    {   
        mRelativeSystem.setWrapContentHorizontal(this, params);
        return this;
    }

    public RelativeElement setWrapContentHeight()
    {
        mRelativeSystem.setWrapContentHeight(this);
        return this;
    }

    public RelativeElement setWrapContentWidth()
    {
        mRelativeSystem.setWrapContentWidth(this);
        return this;
    }

    public RelativeElement setWrapContentWidthRecursive()
    {
        mRelativeSystem.setWrapContentWidthRecursive(this);
        return this;
    }

    /**
     * Applies the height wrap and then the width wrap, as two separate system calls in that order.
     */
    public RelativeElement setWrapContent()
    {
        setWrapContentHeight();
        setWrapContentWidth();
        return this;
    }

    public RelativeElement justifyVertical(ResolutionElement... params)
    {
        mRelativeSystem.justifyVertical(this, params);
        return this;
    }

    public RelativeElement justifyHorizontal(ResolutionElement... params)
    {
        mRelativeSystem.justifyHorizontal(this, params);
        return this;
    }

    public RelativeElement center()
    {
        mRelativeSystem.center(this);
        return this;
    }

    public RelativeElement alignByWidth(ResolutionElement element)
    {
        mRelativeSystem.alignByWidth(this, element);
        return this;
    }

    public RelativeElement alignByHeight(ResolutionElement element)
    {
        mRelativeSystem.alignByHeight(this, element);
        return this;
    }

    public RelativeElement fill(ResolutionElement element)
    {
        mRelativeSystem.fill(this, element);
        return this;
    }

    public RelativeElement fillParent()
    {
        mRelativeSystem.fillParent(this);
        return this;
    }

    public RelativeElement fillParentHeight()
    {
        mRelativeSystem.fillParentHeight(this);
        return this;
    }

    public RelativeElement fillParentWidth()
    {
        mRelativeSystem.fillParentWidth(this);
        return this;
    }
    public RelativeElement fillBottom(ResolutionElement element)
    {
        mRelativeSystem.fillBottom(this, element);
        return this;
    }
    
    public RelativeElement alignRight(ResolutionElement element)
    {
        mRelativeSystem.alignRight(this, element);
        return this;
    }

    public RelativeElement alignTop(ResolutionElement element)
    {
        mRelativeSystem.alignTop(this, element);
        return this;
    }

    public RelativeElement alignBottom(ResolutionElement element)
    {
        mRelativeSystem.alignBottom(this, element);
        return this;
    }

    public RelativeElement alignParentBottom()
    {
        mRelativeSystem.alignParentBottom(this);
        return this;
    }

    public RelativeElement alignParentTop()
    {
        mRelativeSystem.alignParentTop(this);
        return this;
    }
    
    public RelativeElement alignParentLeft()
    {
        mRelativeSystem.alignParentLeft(this);
        return this;
    }
    
    public RelativeElement copySize(ResolutionElement element)
    {
        mRelativeSystem.copySize(this, element);
        return this;
    }

    /**
     * Returns this element, unlike createSprite(name, drawableId) below, which returns the new
     * child.
     */
    public RelativeElement setDrawable(int resourceId)
    {
        mRelativeSystem.setDrawable(this, resourceId);
        return this;
    }

    public RelativeElement setDrawable(int resourceId, int alternativeResourceId)
    {
        mRelativeSystem.setDrawable(this, resourceId, alternativeResourceId);
        return this;
    }

    /**
     * Boxed Float straight from the system; the arithmetic helpers near the end unbox it.
     */
    public Float getHeight()
    {
        return mRelativeSystem.getHeight(this);
    }

    public Float getWidth()
    {
        return mRelativeSystem.getWidth(this);
    }

    public RelativeElement setHeight(float height)
    {
        mRelativeSystem.setHeight(this, height);
        return this;
    }

    public RelativeElement setWidth(float width)
    {
        mRelativeSystem.setWidth(this, width);
        return this;
    }

    public RelativeElement setZIndex(int index)
    {
        mRelativeSystem.setZIndex(this, index);
        return this;
    }

    public int getZIndex()
    {
        return mRelativeSystem.getZIndex(this);
    }

    public Float getTop()
    {
        return mRelativeSystem.getTop(this);
    }

    public Float getLeft()
    {
        return mRelativeSystem.getLeft(this);
    }

    public RelativeElement setTop(float top)
    {
        mRelativeSystem.setTop(this, top);
        return this;
    }

    public RelativeElement setLeft(float left)
    {
        mRelativeSystem.setLeft(this, left);
        return this;
    }

    public RelativeElement setPadding(Rect rect)
    {
        mRelativeSystem.setPadding(this, rect);
        return this;
    }
    
    public Rect getPadding()
    {
        return mRelativeSystem.getPadding(this);
    }
    
    public RelativeElement setMargin(Rect rect)
    {
        mRelativeSystem.setMargin(this, rect);
        return this;
    }
    
    /**
     * Margin given as four separate sides; the single-int overload below hands one value to the
     * system.
     */
    public RelativeElement setMargin(int left, int top, int right, int bottom)
    {
        mRelativeSystem.setMargin(this, left, top, right, bottom);
        return this;
    }
    
    public RelativeElement setMargin(int margin)
    {
        mRelativeSystem.setMargin(this, margin);
        return this;
    }
    
    public Rect getMargin()
    {
        return mRelativeSystem.getMargin(this);
    }
    
    public RelativeElement setLayerOver(ResolutionElement element)
    {
        mRelativeSystem.setLayerOver(this, element);
        return this;
    }

    public RelativeElement setLayerUnder(ResolutionElement element)
    {
        mRelativeSystem.setLayerUnder(this, element);
        return this;
    }

    public RelativeElement addAutoElement()
    {
        mRelativeSystem.addAutoElement(this);
        return this;
    }
    
    /**
     * Both Float results are unboxed, so a null from getTop or getHeight throws
     * NullPointerException. For top 10 and height 40 the centre is 30.
     */
    public float getCenterY()
    {
        return getTop() + getHeight() / 2f;
    }
    
    /**
     * Same pattern on the horizontal axis: left 20 and width 100 give 70.
     */
    public float getCenterX()
    {
        return getLeft() + getWidth() / 2f; 
    }
    
    /**
     * Left plus width, so left 20 and width 100 give 120; no margin or padding is added here.
     */
    public float getRight()
    {
        return getLeft() + getWidth();
    }
    
    /**
     * Neither getAttachedSprite nor getEntity reads a field of this class; both ask the system.
     */
    public IEntity getAttachedSprite()
    {
        return mRelativeSystem.getAttachedSprite(this);
    }

    public IEntity getEntity()
    {
        return mRelativeSystem.getEntity(this);
    }
    public boolean hasEntity()
    {
        return mRelativeSystem.hasEntity(this);
    }

    /**
     * Returns void, so unlike the setters around it this call cannot be chained.
     */
    public void setCurrentEntity(IEntity entity)
    {
        mRelativeSystem.setCurrentEntity(this, entity);
    }
    
    /**
     * The styling and text setters from here on only forward to the system and return this.
     */
    public RelativeElement setFont(FontBuilder fontBuilder)
    {
        mRelativeSystem.setFont(this, fontBuilder);
        return this;
    }
    
    public RelativeElement setStyle(int style)
    {
        mRelativeSystem.setStyle(this, style);
        return this;
    }
    
    public RelativeElement setText(int textId)
    {
        mRelativeSystem.setText(this, textId);
        return this;
    }
    
    public RelativeElement setText(String text)
    {
        mRelativeSystem.setText(this, text);
        return this;
    }
    
    public RelativeElement setAlign(HorizontalAlign align)
    {
        mRelativeSystem.setAlign(this, align);
        return this;
    }

    public RelativeElement setColor(int color)
    {
        mRelativeSystem.setColor(this, color);
        return this;
    }

    public RelativeElement setColorResource(int colorId)
    {
        mRelativeSystem.setColorResource(this, colorId);
        return this;
    }

    public RelativeElement setLineWidth(float lineWidth)
    {
        mRelativeSystem.setLineWidth(this, lineWidth);
        return this;
    }
    
    public RelativeElement centerBy(ResolutionElement element)
    {
        mRelativeSystem.centerBy(this, element);
        return this;
    }
    
    /**
     * Overload taking a width and height in place of a reference element.
     */
    public RelativeElement centerBy(float width, float height)
    {
        mRelativeSystem.centerBy(this, width, height);
        return this;
    }

    /**
     * Creates the sprite child first and then sets its drawable. It returns the child rather than
     * this element, so chaining after it continues on the sprite.
     */
    public RelativeElement createSprite(String name, int drawableId)
    {
        RelativeElement sprite = createSprite(name);
        sprite.setDrawable(drawableId);
        return sprite;
    }

    /**
     * Builds a sibling: the parent creates a child with this element's type under the new name,
     * then copySize is applied from this element. There must be a parent, and the parent must
     * produce RelativeElement children, or the cast throws ClassCastException. The sibling carries
     * the parent's RelativeSystem.
     */
    public RelativeElement copyElement(String name)
    {
        RelativeElement res = (RelativeElement) getParent().createChild(name, getType());
        res.copySize(this);
        return res;
    }
}
