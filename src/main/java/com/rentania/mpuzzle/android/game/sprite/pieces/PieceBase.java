/*
 * Renders one puzzle piece as a textured quad whose shader combines two textures, a mask region
 * and an image region. The constructors either accept a vertex buffer object or create one, then
 * init enables blending and asks the buffer to fill positions, color and both sets of texture
 * coordinates from this object's state. Each frame, preDraw binds both textures and the buffer,
 * draw emits the four-vertex strip, and postDraw unbinds. The texture-position and piece setters
 * re-run the matching buffer update. Modifiers are tracked by ModifierType, so a direct position
 * or rotation update can cancel a running animation of that kind.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import android.opengl.GLES20;

import com.rentania.mpuzzle.android.game.data.pieces.IPiecesView;
import com.rentania.mpuzzle.android.game.data.pieces.Piece;

import java.util.HashMap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;

public abstract class PieceBase extends ShapeModifiersBase implements ICenterAreaShape, IPiecesView {
	/**
	 * Keys the per-type modifier map, which holds at most one registered modifier for each type.
	 */
	public static enum ModifierType {
		Alpha,
		Rotation,
		Scale,
		Move
	}

	/**
	 * Each vertex holds seven float slots: x and y at 0 and 1, the packed color at 2, mask u,v at
	 * 3 and 4, and image u,v at 5 and 6.
	 */
	public static final int VERTEX_SIZE = 7;
	public static final int COLOR_INDEX = 2;

	public static final int TEXTURECOORDINATES_MASK_INDEX_U = 3;
	public static final int TEXTURECOORDINATES_MASK_INDEX_V = 4;

	public static final int TEXTURECOORDINATES_IMAGE_INDEX_U = 5;
	public static final int TEXTURECOORDINATES_IMAGE_INDEX_V = 6;

	public static final int VERTEX_INDEX_X = 0;
	public static final int VERTEX_INDEX_Y = 1;

	public static final int COUNT_ATTRIBUTES = 4;
	/**
	 * Position and both texture coordinate pairs are two floats each; color is four unsigned bytes
	 * normalized to 0..1, which fit in the single float slot at COLOR_INDEX.
	 */
	public static final VertexBufferObjectAttributes VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT = new VertexBufferObjectAttributesBuilder(COUNT_ATTRIBUTES)
			.add(0, ShaderProgramConstants.ATTRIBUTE_POSITION_NAME, 2, GLES20.GL_FLOAT, false)
			.add(1, ShaderProgramConstants.ATTRIBUTE_COLOR_NAME, 4, GLES20.GL_UNSIGNED_BYTE, true)
			.add(3, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_NAME, 2, GLES20.GL_FLOAT, false)
			.add(4, "a_imageTextureCoordinates", 2, GLES20.GL_FLOAT, false)
			.build();
	
	public static final int VERTICES_PER_PIECE = 4;
	/**
	 * 28 floats in all: seven per vertex times the four vertices of the quad.
	 */
	public static final int SPRITE_SIZE = VERTEX_SIZE * VERTICES_PER_PIECE;

	protected ITextureRegion mMaskTextureRegion;
	protected ITextureRegion mImageTextureRegion;

	protected IPieceVertexBufferObject mVertexBufferObject;

	protected Piece mPiece;
	
	/**
	 * Offset returned by getTextureX and getTextureY; changing it through setTexturePosition
	 * rebuilds the vertices.
	 */
	protected float mTextureX;
	protected float mTextureY;
	
	private HashMap<ModifierType, IEntityModifier> mEntityModifiers = new HashMap<ModifierType, IEntityModifier>();

	public PieceBase(final float pX, final float pY, final float pWidth, final float pHeight, ITextureRegion pMaskTextureRegion,
			ITextureRegion pImageTextureRegion, final IPieceVertexBufferObject vertexBufferObject, final ShaderProgram pShaderProgram) {
		super(pX, pY, pWidth, pHeight, pShaderProgram);
	
		this.mMaskTextureRegion = pMaskTextureRegion;
		this.mImageTextureRegion = pImageTextureRegion;
		this.mVertexBufferObject = vertexBufferObject;

		// Runs after the regions and buffer are assigned, because init reads them to set blending
		// and fill the buffer. It runs inside the superclass constructor chain, so a subclass
		// overriding init or the update hooks sees its own fields still uninitialized here.
		this.init();
	}

	public PieceBase(float pX, float pY, ITextureRegion pMaskTextureRegion, ITextureRegion maskImageRegion, VertexBufferObjectManager pVertexBufferObjectManager,
					 final ShaderProgram pShaderProgram) {
		// Width and height are taken from the mask region, and a buffer with static draw type is
		// created.
		this(pX, pY, pMaskTextureRegion.getWidth(), pMaskTextureRegion.getHeight(), pMaskTextureRegion, maskImageRegion, pVertexBufferObjectManager, DrawType.STATIC, pShaderProgram);
	}

	public PieceBase(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion maskTextureRegion,
			final ITextureRegion imageTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType, final ShaderProgram pShaderProgram) {
		this(pX, pY, pWidth, pHeight, maskTextureRegion, imageTextureRegion, PieceBase.createVertexBuffer(pVertexBufferObjectManager, pDrawType), pShaderProgram);
	}

	protected void init() {
		this.setBlendingEnabled(true);

		this.initBlendFunction(this.mMaskTextureRegion);
		this.initBlendFunction(this.mImageTextureRegion);

		this.onUpdateVertices();
		this.onUpdateColor();
		this.onUpdateMaskTextureCoordinates();
		this.onUpdateImageTextureCoordinates();
	}

	/**
	 * Sized for exactly one quad, SPRITE_SIZE floats.
	 */
	protected static HighPerformancePieceVertexBufferObject createVertexBuffer(final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		return new HighPerformancePieceVertexBufferObject(pVertexBufferObjectManager, SPRITE_SIZE, pDrawType, true, PieceShape.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
	}
	
	@Override
	public ITextureRegion getMaskTextureRegion() {
		return this.mMaskTextureRegion;
	}

	@Override
	public ITextureRegion getImageTextureRegion() {
		return this.mImageTextureRegion;
	}

	@Override
	public IPieceVertexBufferObject getVertexBufferObject() {
		return this.mVertexBufferObject;
	}

	@Override
	public void reset() {
		super.reset();
		this.initBlendFunction(this.getMaskTextureRegion().getTexture());
		this.initBlendFunction(this.getImageTextureRegion().getTexture());
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		
		// The image is bound to texture unit 1 and the mask to unit 0, so the shader can sample
		// each from its own unit.
		this.getImageTextureRegion().getTexture().bind(pGLState, GLES20.GL_TEXTURE1);
		this.getMaskTextureRegion().getTexture().bind(pGLState, GLES20.GL_TEXTURE0);

		this.getVertexBufferObject().bind(pGLState, this.mShaderProgram);
	}

	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		// Four vertices drawn as a triangle strip form the two triangles of the quad.
		this.getVertexBufferObject().draw(GLES20.GL_TRIANGLE_STRIP, VERTICES_PER_PIECE);
	}

	@Override
	protected void postDraw(final GLState pGLState, final Camera pCamera) {
		// Unbinds before the superclass cleanup, the reverse of the order used in preDraw.
		this.getVertexBufferObject().unbind(pGLState, this.mShaderProgram);
		super.postDraw(pGLState, pCamera);
	}

	@Override
	protected void onUpdateColor() {
		this.getVertexBufferObject().onUpdateColor(this);
	}

	protected void onUpdateMaskTextureCoordinates() {
		this.getVertexBufferObject().onUpdateMaskTextureCoordinates(this);
	}

	protected void onUpdateImageTextureCoordinates() {
		this.getVertexBufferObject().onUpdateImageTextureCoordinates(this);
	}

    protected void onUpdateVertices() {
        this.getVertexBufferObject().onUpdateVertices(this);
    }

	@Override
	public void updatePosition(float x, float y) {
		// Cancels a running Move modifier first; otherwise its next update would overwrite the
		// position set here.
		unregisterEntityModifier(ModifierType.Move);
		setPosition(x, y);	}

	@Override
	public float getTextureX() {
		 return mTextureX;
	}

	@Override
	public float getTextureY() {
		return mTextureY;
	}

	/**
	 * Stores the offset and rewrites the vertex data, which the buffer builds from this object.
	 */
	public void setTexturePosition(float x, float y) {
		mTextureX = x;
		mTextureY = y;
		onUpdateVertices();
	}

	@Override
	public void setLayer(int layer) {	
		setZIndex(layer);
	}
	
	/**
	 * Texture offset times the current scale; for example, mTextureX 10 at scale 2 gives 20.
	 */
	public float getTextureXScaled() {
		return mTextureX * mScaleX;
	}
	public float getTextureYScaled() {
		return mTextureY * mScaleY;
	}
	
	public Piece getPiece() {
		return mPiece;
	}

	/**
	 * Refreshes only the mask coordinates. The flip queries below read the piece, so they return
	 * false until one is set.
	 */
	public void setPiece(Piece piece) {
		mPiece = piece;
		onUpdateMaskTextureCoordinates();
	}
	
	public void setScale(float scaleX, float scaleY, float pivotX, float pivotY, boolean anim) {
		float oldScaleX = getScaleX();
		float oldScaleY = getScaleY();
		
		// Animated path: a 0.15-second ScaleAtModifier runs from the current scale to the target
		// around the pivot. It replaces any running Scale modifier and removes itself from the
		// entity when finished.
		if (anim) {

			ScaleAtModifier scaleModifier = new ScaleAtModifier(0.15f, oldScaleX, scaleX, oldScaleY, scaleY, pivotX, pivotY);
			scaleModifier.setAutoUnregisterWhenFinished(true);
			registerEntityModifier(ModifierType.Scale, scaleModifier);
		} else {
			// Immediate path: the scale is applied and the pivot becomes the scale center.
			setScale(scaleX, scaleY);
			setScaleCenter(pivotX, pivotY);
		}
	}

	@Override
	public void updateRotation(float rotation) {
		// As in updatePosition, a running Rotation modifier would otherwise undo the angle set
		// here.
		unregisterEntityModifier(ModifierType.Rotation);
		setRotation(rotation);
	}

	@Override
	public void updateState(float x, float y, float rotation) {
		updatePosition(x, y);
		updateRotation(rotation);
	}

	@Override
	public boolean isFlippedVertical() {
		if (mPiece != null)
			return mPiece.isFlippedVertical();
		return false;
	}

	@Override
	public boolean isFlippedHorizontal() {
		if (mPiece != null)
			return mPiece.isFlippedHorizontal();
		return false;
	}

	/**
	 * Keeps the latest modifier per type so unregisterEntityModifier(type) can cancel it later. An
	 * earlier modifier of the same type is unregistered first.
	 */
	public void registerEntityModifier(ModifierType type, IEntityModifier entityModifier) {
		unregisterEntityModifier(type);
		mEntityModifiers.put(type, entityModifier);
		registerEntityModifier(entityModifier);
	}

	public void unregisterEntityModifier(ModifierType type) {
		// Does nothing when no modifier of this type is recorded.
		IEntityModifier modifier = mEntityModifiers.remove(type);
		if (modifier != null)
			unregisterEntityModifier(modifier);
	}
}
