/*
 * Menu button whose view is a CheckableItem. The constructor passes every argument unchanged to
 * MenuButton. createView asks the factory for an icon pair tied to this button and a label, then
 * combines them with the label height and the factory's scene context.
 */
package com.jaldavo.sdk.internal;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResultRequest extends MenuButton<CheckableItem> {
    public ResultRequest(String id,
                         String text,
                         int width,
                         int height,
                         ResourceLoader loader,
                         VertexBufferObjectManager cache,
                         ClickTrackingHandler clickTrackingHandler) {
        super(id, text, width, height, loader, cache, clickTrackingHandler);
    }

    @Override
    protected CheckableItem createView(SceneElementFactory context) {
        final IconPair iconEntity = createIconPair(context, this);
        final TextEntity labelEntity = createLabel(context);

        return new CheckableItem(iconEntity,labelEntity, getLabelHeight(context), context.getSceneContext());
    }
}
