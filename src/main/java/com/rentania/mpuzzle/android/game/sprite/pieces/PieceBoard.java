/*
 * Draws a board shape with its children layered around it: children with a negative z-index are
 * drawn before the board and the rest after it. PieceBase children are drawn only when their
 * position falls inside a rectangle supplied by the GameController. For that reason,
 * setGameController must be called before any frame draws visible children. The child-management
 * overrides only delegate to the superclass.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import android.graphics.RectF;

import com.rentania.mpuzzle.android.game.data.pieces.GameController;
import com.rentania.utils.FabricUtils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityComparator;
import org.andengine.entity.IEntityMatcher;
import org.andengine.entity.ZIndexSorter;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.util.adt.list.SmartList;

public class PieceBoard extends RectangularShape {

	private GameController mGameController = null;
	/**
	 * Reused every frame as the out parameter for the controller's draw rectangle, so no rectangle
	 * is allocated per frame.
	 */
	private RectF mDrawRect = new RectF();
	
	public PieceBoard(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight, null);
	}
	
	@Override
	public void detachChildren() {
		super.detachChildren();
	}
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		super.attachChild(pEntity);
	}
	@Override
	public void sortChildren(boolean pOldChildrenRemoved) {		
		super.sortChildren(pOldChildrenRemoved);
	}
	@Override
	public void sortChildren(IEntityComparator pEntityComparator) {
		super.sortChildren(pEntityComparator);
	}
	@Override
	public boolean detachChild(IEntity entity) {
		return super.detachChild(entity);
	}
	@Override
	public IEntity detachChild(int index) {
		return super.detachChild(index);
	}
	@Override
	public boolean detachChildren(IEntityMatcher entityMatcher) {
		return super.detachChildren(entityMatcher);
	}
	
	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		pGLState.pushModelViewGLMatrix();

		// Children are drawn inside the board's transform, so their positions are in board
		// coordinates.
		this.onApplyTransformations(pGLState);

		SmartList<IEntity> children = mChildren;
		if(children != null && this.mChildrenVisible) {
			// Sorting by z-index puts negative values first, which the first loop relies on to
			// stop at the first non-negative child.
			if(this.mChildrenSortPending) {
				ZIndexSorter.getInstance().sort(mChildren);
				this.mChildrenSortPending = false;
			}
			
			// One index runs through both loops, so each child is drawn in only one pass, either
			// below the board or above it.
			int index = 0;
			int count = children.size();

			// Children with a negative z-index go beneath the board; pieces outside the draw rect are skipped
			mGameController.getPieceDrawRect(mDrawRect);
			try {			
				IEntity child;			
				while(index < count) {
					child = children.get(index);
					if (child.getZIndex() >= 0)
						break;
					
					if (child instanceof PieceBase == false)
						child.onDraw(pGLState, pCamera);
					else {
						// Only the piece's position point is tested, not its bounds;
						// RectF.contains excludes the right and bottom edges.
						if (mDrawRect.contains(child.getX(), child.getY()))
							child.onDraw(pGLState, pCamera);
					}	
					index++;
				}
			}
			catch (Exception e) {
				FabricUtils.logException(e);
			}
			
			this.preDraw(pGLState, pCamera);
			this.draw(pGLState, pCamera);
			this.postDraw(pGLState, pCamera);
			
			try {
				IEntity child;
				while(index < count) {
					child = children.get(index);
					if (child instanceof PieceBase == false)
						child.onDraw(pGLState, pCamera);
					else {
						if (mDrawRect.contains(child.getX(), child.getY()))
							child.onDraw(pGLState, pCamera);
					}
					index++;
				}
			}
			catch (Exception e) {
				FabricUtils.logException(e);
			}
		} else {
			// With no children, or with children hidden, only the board itself is drawn.
			this.preDraw(pGLState, pCamera);
			this.draw(pGLState, pCamera);
			this.postDraw(pGLState, pCamera);
		}

		pGLState.popModelViewGLMatrix();
	}

	@Override
	protected void onUpdateVertices() {		
	}

	/**
	 * The board supplies no vertex buffer of its own.
	 */
	@Override
	public IVertexBufferObject getVertexBufferObject() {
		return null;
	}
	
	public void setGameController(GameController controller) {
		mGameController = controller;
	}
}
