package com.jaldavo.sdk.internal;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

	/**
	 * A TileSprite is a Sprite that uses a {@link TileSet} to support efficient animation by modifying
	 * which tile is drawn.
	 */
	public class TileSprite extends Sprite {

		private final TileGroup tileGroup;

		/**
		 * Starts at 0, so a new sprite shows the first tile.
		 */
		private int tileIndex;

		/**
		 * Creates a TileSprite with its own vertex buffer sized for all tiles of the given {@link TileSet}.
		 * 
		 * @param tileSet calculating the vertex coordinates and the texture coordinates.
		 */
		public TileSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TileSet tileSet, final VertexBufferObjectManager vertexBufferObjectManager, final BufferUsage bufferUsage) {
			// Buffer capacity grows with the tile count at 30 per tile, e.g. 4 tiles give 120.
			this(pX, pY, pWidth, pHeight, tileSet, new SpriteBufferObject(vertexBufferObjectManager, tileSet.getTileCount() * 30, bufferUsage, true, Sprite.VERTEX_ATTRIBUTES));
		}

		/**
		 * Creates a TileSprite using the given {@link TileSet} and the default shader program.
		 * 
		 * @param tileGroup the (shared) {@link TileGroup} to be used for the vertex data.
		 * @param tileSet calculating the vertex coordinates and the texture coordinates.
		 */
		public TileSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TileSet tileSet, final TileGroup tileGroup) {
			this(pX, pY, pWidth, pHeight, tileSet, tileGroup, DefaultShaders.getInstance());
		}

		/**
		 * Creates a TileSprite using the given {@link TileSet}.
		 * 
		 * @param tileGroup the (shared) {@link TileGroup} to be used for the vertex data.
		 * @param tileSet calculating the vertex coordinates and the texture coordinates.
		 */
		public TileSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TileSet tileSet, final TileGroup tileGroup, final ShaderProgram pShaderProgram) {
			super(pX, pY, pWidth, pHeight, tileSet, tileGroup, pShaderProgram);

			// Stored with its exact type, so applyVertexData needs no cast.
			this.tileGroup = tileGroup;
		}

		/** Selects the 6 indices of the current tile. */
		@Override
		protected void applyVertexData(final org.andengine.opengl.util.GLState pVertexBufferData, final DrawOptions pDataLayoutOptions) {
			// Vertex data is left untouched. Only the drawn index range moves, e.g. tileIndex 3
			// starts at 18. Switching tiles therefore costs nothing here.
			this.tileGroup.setDrawRange(4, this.tileIndex * 6, 6);
		}

		@Override
		protected void registerSelf() {
			this.getTileGroup().register(this);
		}

		@Override
		protected void unregisterSelf() {
			this.getTileGroup().unregister(this);
		}

		public int getItemCount() {
			return this.getTileSet().getTileCount();
		}

		public TileSet getTileSet() {
			// The cast holds because every constructor passes a TileSet as the region.
			return (TileSet) region;
		}

		@Override
		public Drawable2 getTextureRegion() {
			// Follows tileIndex, so this changes with every setTileIndex call.
			return getTileSet().getTile(this.tileIndex);
		}
		
		@Override
		public TileGroup getTileGroup() {
			return (TileGroup) super.getTileGroup();
		}

		public void setTileIndex(final int pTileIndex) {
			// Not range-checked here. Callers keep it from 0 to getItemCount() - 1. It takes
			// effect on the next draw.
			this.tileIndex = pTileIndex;
		}

		@Override
		protected void removeSelf() {
			this.getTileGroup().remove(this);
		}

	}
