/*
 * Draws a layer whose own rectangle sits between its children: after sorting by z-index, children
 * with a negative z-index are drawn first, then the layer itself, then the remaining children.
 * PieceSprite children are drawn only if their position lies inside a rectangle that the
 * PuzzleBoard given to setGameController fills in on each draw. Other children are drawn whenever
 * the pass reaches them. Exceptions thrown while drawing children are logged, and the frame
 * carries on.
 */
package app.game.sprite;

import android.graphics.RectF;

import app.game.board.PuzzleBoard;

import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.engine.camera.Camera;
import org.andengine.util.adt.list.SmartList;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityComparator;
import org.andengine.entity.IEntityMatcher;
import org.andengine.entity.ZIndexSorter;
import org.andengine.entity.primitive.Rectangle;

import com.rentania.utils.CrashLogger;

import org.andengine.opengl.util.GLState;

public class GameSceneLayer extends Rectangle {

    /**
     * Must be set before the first frame that draws visible children, because the draw pass
     * queries it without a null check.
     */
    private PuzzleBoard gameController = null;
    /**
     * Reused on every frame as the output of getPieceDrawRect, so drawing allocates no rectangle.
     */
    private RectF pieceDrawRect = new RectF();

    public GameSceneLayer(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight, null);
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        
        // The matrix is pushed so this layer's transformations reach only itself and its children;
        // the pop at the end restores it for siblings.
        pGLState.pushModelViewGLMatrix();

        onApplyTransformations(pGLState);
        
        final SmartList<IEntity> children = this.mChildren;
        if (children != null && this.mChildrenVisible) {
            // Sorting puts every negative z-index first, which the back pass relies on when it
            // breaks at the first non-negative child.
            if (mChildrenSortPending) {
                ZIndexSorter.getInstance().sort(children);
                mChildrenSortPending = false;
            }
            gameController.getPieceDrawRect(pieceDrawRect);
            final int childCount = children.size();
            // i is shared by both passes, so the front pass resumes where the back pass stopped;
            // if the back pass throws, the front pass restarts at the child that failed.
            int i = 0;
            IEntity entity;
            try {
                /* draw back part */
                for (; i < childCount; i++) {
                    entity = children.get(i);
                    if (entity.getZIndex() < 0) {
                        if (entity instanceof PieceSprite) {
                            // RectF.contains tests only the anchor point and excludes the right
                            // and bottom edges: with a rect from 0,0 to 100,100, a piece at x 100
                            // is skipped and one at x 99.9 is drawn.
                            if (pieceDrawRect.contains(entity.getX(), entity.getY())) {
                                entity.onDraw(pGLState, pCamera);
                            }
                        } else {
                            entity.onDraw(pGLState, pCamera);
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                CrashLogger.logException(e);
            }
            // The layer's own rectangle goes here, above negative z-index children and below the
            // rest.
            preDraw(pGLState, pCamera);
            draw(pGLState, pCamera);
            postDraw(pGLState, pCamera);

            try {
                /* draw front part */
                for (; i < childCount; i++) {
                    entity = children.get(i);
                    if (entity instanceof PieceSprite) {
                        if (pieceDrawRect.contains(entity.getX(), entity.getY())) {
                            entity.onDraw(pGLState, pCamera);
                        }
                    } else {
                        entity.onDraw(pGLState, pCamera);
                    }
                }
            } catch (Exception e) {
                CrashLogger.logException(e);
            }
        } else {
            preDraw(pGLState, pCamera);
            draw(pGLState, pCamera);
            postDraw(pGLState, pCamera);
        }

        pGLState.popModelViewGLMatrix();
    }
    
    @Override
public IVertexBufferObject getVertexBufferObject()
{
    return null;
}
@Override
protected void updateVertices()
{
}
@Override
public void attachChild(final IEntity pEntity) throws java.lang.IllegalStateException {
       super.attachChild(pEntity);
}@Override
public boolean detachChild(final IEntity pEntity) {
       return super.detachChild(pEntity);
}@Override
public void detachChildren() {
       super.detachChildren();
}
public void setGameController(PuzzleBoard gameController) {
    this.gameController = gameController;
}
@Override
public void sortChildren(boolean immediate) {
       super.sortChildren(immediate);
}@Override
public IEntity detachChild(int index) {
       return super.detachChild(index);
}@Override
public boolean detachChildren(IEntityMatcher matcher) {
       return super.detachChildren(matcher);
}@Override
public void sortChildren(IEntityComparator comparator) {
       super.sortChildren(comparator);
}


}
