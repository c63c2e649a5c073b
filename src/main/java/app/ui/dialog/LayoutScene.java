package app.ui.dialog;

import app.scene3.NodeProperties;
import app.scene3.SceneNode;
import org.andengine.util.HorizontalAlign;
import org.andengine.entity.IEntity;
import org.andengine.engine.Engine;

/**
 * nodeProperties stays null until initLayout or copyLayoutFrom runs. Every layout helper here
 * needs one of them called first.
 */
public abstract class LayoutScene extends BaseScene
{
    private NodeProperties nodeProperties;

    public LayoutScene(Engine engine)
    {
       super(engine);
    }

    @Override
    public abstract void onLoadResources();

    protected HorizontalAlign alignOf(SceneNode node)
    {
        return nodeProperties.getAlign(node);
    }
    protected float[] pointOf(SceneNode node)
    {
        return nodeProperties.getPoint(node);
    }
    protected float scaleOf(SceneNode node)
    {
        return nodeProperties.getScale(node);
    }
    protected float[] sizeOf(SceneNode node)
    {
        return nodeProperties.getSize(node);
    }

    protected void  initLayout()
    {
        nodeProperties = new NodeProperties();
    }

    protected void  copyLayoutFrom(LayoutScene layoutScene)
    {
        // Shares the other scene's NodeProperties instance, so later changes to it affect both
        // scenes.
        nodeProperties = layoutScene.nodeProperties;
    }

    protected void applyZIndex(IEntity entity, SceneNode node)
    {
        entity.setZIndex(nodeProperties.getZIndex(node));
    }
}
