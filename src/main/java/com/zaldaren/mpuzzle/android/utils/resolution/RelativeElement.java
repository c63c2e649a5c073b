/*
 * Builds a named layout tree in which every node forwards its positioning, sizing, styling and
 * content calls to one shared RelativeSystem, passing itself along. Nearly every setter returns
 * this so calls chain, for example createChild("title").setText(id).centerHorisontal(). Children
 * come from the inherited createChild path, and onCreateChild hands each new child the same
 * system, so a tree grown from one root shares a single system. The element holds no geometry of
 * its own; getters such as getLeft and getWidth ask the system on every call.
 */
package com.zaldaren.mpuzzle.android.utils.resolution;

import android.graphics.Rect;

import com.zaldaren.mpuzzle.android.elements.RelativeSystem;
import com.zaldaren.mpuzzle.android.sprite.font.FontBuilder;

import org.andengine.c.c_2;
import org.andengine.e.g_2;

public class RelativeElement extends ResolutionElement {
    /**
     * Shared by this element and every descendant created through onCreateChild; each delegating
     * method passes this element along with the call.
     */
    private RelativeSystem mRelativeSystem;

    public RelativeElement(String name, RelativeSystem system) {
        this(null, name, TypeElement.DEFAULT, system);
    }

    public RelativeElement(String name, RelativeSystem system, TypeElement type) {
        this(null, name, type, system);
    }

    /**
     * The parent is only recorded here; the element joins the parent's child list only when it is
     * made through createChild.
     */
    public RelativeElement(ResolutionElement parent, String name, TypeElement type, RelativeSystem system) {
        super(parent, name, type);
        mRelativeSystem = system;
    }

    public RelativeElement above(ResolutionElement element) {
        // Each relation method hands this element and the given one to the system and returns
        // this; the argument may be any ResolutionElement, not only a RelativeElement.
        mRelativeSystem.above(this, element);
        return this;
    }

    public RelativeElement addAutoElement() {
        mRelativeSystem.addAutoElement(this);
        return this;
    }

    public RelativeElement alignBottom(ResolutionElement element) {
        mRelativeSystem.alignBottom(this, element);
        return this;
    }

    public RelativeElement alignByHeight(ResolutionElement element) {
        mRelativeSystem.alignByHeight(this, element);
        return this;
    }

    public RelativeElement alignByWidth(ResolutionElement element) {
        mRelativeSystem.alignByWidth(this, element);
        return this;
    }

    public RelativeElement alignLeft(ResolutionElement element) {
        mRelativeSystem.alignLeft(this, element);
        return this;
    }

    public RelativeElement alignParentBottom() {
        mRelativeSystem.alignParentBottom(this);
        return this;
    }

    public RelativeElement alignParentLeft() {
        mRelativeSystem.alignParentLeft(this);
        return this;
    }

    public RelativeElement alignParentTop() {
        mRelativeSystem.alignParentTop(this);
        return this;
    }

    public RelativeElement alignRight(ResolutionElement element) {
        mRelativeSystem.alignRight(this, element);
        return this;
    }

    public RelativeElement alignTop(ResolutionElement element) {
        mRelativeSystem.alignTop(this, element);
        return this;
    }

    public RelativeElement below(ResolutionElement element) {
        mRelativeSystem.below(this, element);
        return this;
    }

    public RelativeElement center() {
        // Forms without an element argument, such as center or alignParentTop, pass only this
        // element, leaving the reference to the system.
        mRelativeSystem.center(this);
        return this;
    }

    public RelativeElement centerBy(ResolutionElement centerElement) {
        mRelativeSystem.centerBy(this, centerElement);
        return this;
    }

    public RelativeElement centerBy(float x, float y) {
        mRelativeSystem.centerBy(this, x, y);
        return this;
    }

    public RelativeElement centerHorisontal() {
        mRelativeSystem.centerHorisontal(this);
        return this;
    }

    public RelativeElement centerHorisontalBy(ResolutionElement centerElement) {
        mRelativeSystem.centerHorisontalBy(this, centerElement);
        return this;
    }

    public RelativeElement centerHorizontalContent() {
        mRelativeSystem.centerHorizontalContent(this);
        return this;
    }

    public RelativeElement centerVertical() {
        mRelativeSystem.centerVertical(this);
        return this;
    }

    public RelativeElement centerVerticalBy(ResolutionElement centerElement) {
        mRelativeSystem.centerVerticalBy(this, centerElement);
        return this;
    }

    public RelativeElement complite() {
        // Passes no element, so it acts on the shared system as a whole rather than on this
        // element; it returns this only to keep a chain going.
        mRelativeSystem.complite();
        return this;
    }

    public RelativeElement copyElement(String name) {
        // Creates a sibling of the same type under this element's parent, then calls copySize on
        // the new child with this element as the argument, so copyElement("b") on menu.a yields
        // menu.b. Needs a parent: on a root element getParent returns null and this throws
        // NullPointerException. The cast holds when the parent is a RelativeElement, whose
        // onCreateChild returns RelativeElement.
        RelativeElement child = (RelativeElement) this.getParent().createChild(name, this.getType());
        child.copySize(this);
        return child;
    }

    public RelativeElement copySize(ResolutionElement childElement) {
        mRelativeSystem.copySize(this, childElement);
        return this;
    }

    public RelativeElement createBorder(String name) {
        // The inherited create methods all end in onCreateChild, which this class overrides to
        // return a RelativeElement, so these casts hold; they only narrow the return type for
        // chaining.
        return (RelativeElement) super.createBorder(name);
    }

    public RelativeElement createButton(String name) {
        return (RelativeElement) super.createButton(name);
    }

    public RelativeElement createChild(String name) {
        return (RelativeElement) super.createChild(name);
    }

    @Override
    public RelativeElement createChild(String name, TypeElement type) {
        return (RelativeElement) super.createChild(name, type);
    }

    public RelativeElement createGroup(String name) {
        return (RelativeElement) super.createGroup(name);
    }

    public RelativeElement createRectangle(String name) {
        // ResolutionElement has no rectangle shortcut, so this calls createChild with
        // TypeElement.RECTANGLE directly.
        return (RelativeElement) super.createChild(name, TypeElement.RECTANGLE);
    }

    public RelativeElement createScroll(String name) {
        return (RelativeElement) super.createScroll(name);
    }

    public RelativeElement createSprite(String name) {
        return (RelativeElement) super.createSprite(name);
    }

    public RelativeElement createSprite(String name, int drawableResources) {
        // The drawable is set on the new child, not on this element, and the child is what is
        // returned.
        RelativeElement sprite = createSprite(name);
        sprite.setDrawable(drawableResources);
        return sprite;
    }

    public RelativeElement createText(String name) {
        return (RelativeElement) super.createText(name);
    }

    public RelativeElement fill(ResolutionElement element) {
        mRelativeSystem.fill(this, element);
        return this;
    }

    public RelativeElement fillBottom(ResolutionElement element) {
        mRelativeSystem.fillBottom(this, element);
        return this;
    }

    public RelativeElement fillParent() {
        mRelativeSystem.fillParent(this);
        return this;
    }

    public RelativeElement fillParentHeight() {
        mRelativeSystem.fillParentHeight(this);
        return this;
    }

    public RelativeElement fillParentWidth() {
        mRelativeSystem.fillParentWidth(this);
        return this;
    }

    public RelativeElement fillToLeftOf(ResolutionElement element) {
        mRelativeSystem.fillToLeftOf(this, element);
        return this;
    }

    public c_2 getAttachedSprite() {
        return mRelativeSystem.getAttachedSprite(this);
    }

    public float getCenterX() {
        // Midpoint from left and width: left 10 and width 40 give 30. Both arrive as Float, so a
        // null from the system throws NullPointerException on unboxing.
        return getLeft() + getWidth() / 2f;
    }

    public float getCenterY() {
        return getTop() + getHeight() / 2f;
    }

    public c_2 getEntity() {
        return mRelativeSystem.getEntity(this);
    }

    public Float getHeight() {
        // Returned as a boxed Float straight from the system; callers that unbox it, as getCenterY
        // and getRight do, fail if it is null.
        return mRelativeSystem.getHeight(this);
    }

    public Float getLeft() {
        return mRelativeSystem.getLeft(this);
    }

    public Rect getMargin() {
        return mRelativeSystem.getMargin(this);
    }

    public Rect getPadding() {
        return mRelativeSystem.getPadding(this);
    }

    public float getRight() {
        // Right edge as left plus width: left 10 and width 40 give 50.
        return getLeft() + getWidth();
    }

    public Float getTop() {
        return mRelativeSystem.getTop(this);
    }

    public Float getWidth() {
        return mRelativeSystem.getWidth(this);
    }

    public int getZIndex() {
        return mRelativeSystem.getZIndex(this);
    }

    public boolean hasEntity() {
        return mRelativeSystem.hasEntity(this);
    }

    public RelativeElement initScreanSize() {
        mRelativeSystem.initScreenSize(this);
        return this;
    }

    public RelativeElement justifyHorizontal(ResolutionElement... elements) {
        // The varargs arrive as an array, empty when no elements are given, and are passed on
        // unchanged after this element.
        mRelativeSystem.justifyHorizontal(this, elements);
        return this;
    }

    public RelativeElement justifyVertical(ResolutionElement... elements) {
        mRelativeSystem.justifyVertical(this, elements);
        return this;
    }

    public RelativeElement left() {
        // Shortcut for setLeft(0f), returning this.
        return setLeft(0f);
    }

    @Override
    protected RelativeElement onCreateChild(String name, TypeElement type) {
        // Hook called by ResolutionElement.createChild: the child gets this element as parent and
        // the same system, which keeps one system per tree and lets the create methods above cast
        // their results.
        return new RelativeElement(this, name, type, mRelativeSystem);
    }

    public RelativeElement setAlign(g_2 align) {
        mRelativeSystem.setAlign(this, align);
        return this;
    }

    public RelativeElement setColor(int color) {
        mRelativeSystem.setColor(this, color);
        return this;
    }

    public RelativeElement setColorResource(int colorResources) {
        mRelativeSystem.setColorResource(this, colorResources);
        return this;
    }

    public void setCurrentEntity(c_2 entity) {
        // Returns void, unlike the other setters, so it ends a call chain.
        mRelativeSystem.setCurrentEntity(this, entity);
    }

    public RelativeElement setDrawable(int drawableId) {
        mRelativeSystem.setDrawable(this, drawableId);
        return this;
    }

    public RelativeElement setDrawable(int drawableId, int index) {
        mRelativeSystem.setDrawable(this, drawableId, index);
        return this;
    }

    public RelativeElement setFont(FontBuilder font) {
        mRelativeSystem.setFont(this, font);
        return this;
    }

    public RelativeElement setHeight(float number) {
        mRelativeSystem.setHeight(this, number);
        return this;
    }

    public RelativeElement setLayerOver(ResolutionElement element) {
        mRelativeSystem.setLayerOver(this, element);
        return this;
    }

    public RelativeElement setLayerUnder(ResolutionElement element) {
        mRelativeSystem.setLayerUnder(this, element);
        return this;
    }

    public RelativeElement setLeft(float marginLeft) {
        mRelativeSystem.setLeft(this, marginLeft);
        return this;
    }

    public RelativeElement setLineWidth(float number) {
        mRelativeSystem.setLineWidth(this, number);
        return this;
    }

    public RelativeElement setMargin(int margin) {
        mRelativeSystem.setMargin(this, margin);
        return this;
    }

    public RelativeElement setMargin(int left, int top, int right, int botton) {
        // Four-sided form; the sides are passed on in left, top, right, bottom order.
        mRelativeSystem.setMargin(this, left, top, right, botton);
        return this;
    }

    public RelativeElement setMargin(Rect margin) {
        mRelativeSystem.setMargin(this, margin);
        return this;
    }

    public RelativeElement setPadding(Rect padding) {
        mRelativeSystem.setPadding(this, padding);
        return this;
    }

    public RelativeElement setStyle(int style) {
        mRelativeSystem.setStyle(this, style);
        return this;
    }

    public RelativeElement setText(int id) {
        mRelativeSystem.setText(this, id);
        return this;
    }

    public RelativeElement setText(String text) {
        mRelativeSystem.setText(this, text);
        return this;
    }

    public RelativeElement setTop(float marginTop) {
        mRelativeSystem.setTop(this, marginTop);
        return this;
    }

    public RelativeElement setWidth(float number) {
        mRelativeSystem.setWidth(this, number);
        return this;
    }

    public RelativeElement setWrapContent() {
        // Same as calling setWrapContentHeight and then setWrapContentWidth on this element.
        setWrapContentHeight();
        setWrapContentWidth();
        return this;
    }

    public RelativeElement setWrapContentHeight() {
        mRelativeSystem.setWrapContentHeight(this);
        return this;
    }

    public RelativeElement setWrapContentHorisontal(ResolutionElement... elements) {
        // Unlike setWrapContentWidth, takes an explicit list of elements, which may be empty.
        mRelativeSystem.setWrapContentHorizontal(this, elements);
        return this;
    }

    public RelativeElement setWrapContentVertical(ResolutionElement... elements) {
        mRelativeSystem.setWrapContentVertical(this, elements);
        return this;
    }

    public RelativeElement setWrapContentWidth() {
        mRelativeSystem.setWrapContentWidth(this);
        return this;
    }

    public RelativeElement setWrapContentWidthRecursive() {
        mRelativeSystem.setWrapContentWidthRecursive(this);
        return this;
    }

    public RelativeElement setZIndex(int zIndex) {
        mRelativeSystem.setZIndex(this, zIndex);
        return this;
    }

    public RelativeElement toLeftOf(ResolutionElement element) {
        mRelativeSystem.toLeftOf(this, element);
        return this;
    }

    public RelativeElement toRightOf(ResolutionElement element) {
        mRelativeSystem.toRightOf(this, element);
        return this;
    }

    public RelativeElement top() {
        // Shortcut for setTop(0f), returning this.
        return setTop(0f);
    }
}
