/*
 * Lays out a transparent rectangle that holds a header and, below it, a description, both centered
 * horizontally. A side badge and a text overlay centered on that badge can be added and replaced.
 * Replacing either one detaches and disposes the old child first. attachOverlay reads the badge's
 * position and size, so attachSideItem must be called before it.
 */
package com.jaldavo.sdk.internal;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ItemScene extends RectangleEntity {
  protected IconPair header;
  
  private BadgeSprite sideItem = null;
  
  private TextEntity overlay = null;
  
  /**
   * Width is that of the wider child; height stacks both heights plus headerOffset. For example, a
   * 100x40 header, an 80x20 description and an offset of 10 give a 100x70 rectangle, with the
   * description placed at (10, 50).
   */
  public ItemScene(IconPair header, TextEntity description, float headerOffset, VertexBufferObjectManager vertexBufferObjectManager) {
    this((Math.max(header.getWidth(), description.getWidth())), header.getHeight() + description.getHeight() + headerOffset, vertexBufferObjectManager);
    setHeader(header);
    placeAtBottom(description);
  }
  
  private ItemScene(float width, float height, VertexBufferObjectManager vertexBufferObjectManager) {
    super(0.0F, 0.0F, width, height, vertexBufferObjectManager);
    SpriteUtils.applyDefaultBlend(this);
    setColor(0.0F, 0.0F, 0.0F, 0.0F);
  }
  
  private void detachIfAttached(IconPair child) {
    if (child != null && child.getParent() != null)
      child.detachSelf();
  }
  
  private void placeAtBottom(TextEntity description) {
    description.setX((getWidth() - description.getWidth()) / 2.0F);
    description.setY(getHeight() - description.getHeight());
    attachChild(description);
  }
  
  @Override
  public void onStateChanged() {}
  
  public IconPair getHeader() {
    return this.header;
  }
  
  /**
   * On the first call, from the constructor, this.header is still null, which detachIfAttached
   * accepts. Only x is set here, so the header keeps its own y.
   */
  public void setHeader(IconPair header) {
    detachIfAttached(this.header);
    this.header = header;
    this.header.setX((getWidth() - this.header.getWidth()) / 2.0F);
    attachChild(this.header);
  }
  
  /**
   * dx shifts the item from flush-right alignment: with a width of 100, an item width of 30 and a
   * dx of -5, the item sits at x 65.
   */
  public void attachSideItem(BadgeSprite item, float dy, float dx) {
    if (this.sideItem != null) {
      detachChild(this.sideItem);
      this.sideItem.dispose();
    } 
    item.setX(getWidth() - item.getWidth() + dx);
    item.setY(dy);
    attachChild(item);
    this.sideItem = item;
  }
  
  /**
   * With the badge at (90, 5) sized 30x30, a 10x10 overlay and a dy of 2, the overlay goes to x
   * 100 and y 5 + 2 + 10 = 17.
   */
  public void attachOverlay(TextEntity overlay, float dy) {
    if (this.overlay != null) {
      detachChild(this.overlay);
      this.overlay.dispose();
    } 
    attachChild(overlay);
    float dx = (this.sideItem.getWidth() - overlay.getWidth()) / 2.0F;
    overlay.setX(this.sideItem.getX() + dx);
    dy += (this.sideItem.getHeight() - overlay.getHeight()) / 2.0F;
    overlay.setY(this.sideItem.getY() + dy);
    this.overlay = overlay;
  }
  
  /**
   * onStateChanged is empty in this class, so subclasses override it to react to the new value.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    onStateChanged();
  }
}
