package app.game.board;

import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.scene.gamescreen.shadow.ShadowProvider;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import org.andengine.input.touch.TouchEvent;
import kotlin.collections.ArraysKt;
import org.andengine.opengl.texture.Texture;
import org.andengine.entity.scene.ITouchArea;
import app.game.sprite.PieceShadow;
import app.game.sprite.PieceSprite;

/**
 * Single piece of the puzzle: its cell in the puzzle grid, its current placement,
 * its textures and its view.
 */
public class Piece implements ITouchArea, Comparable<Piece>
{
  /**
   * Sort key used by compareTo.
   */
  private int index;

  /**
   * Number of piece; neighbours are given by these numbers.
   */
  private int number;

  private Texture maskTexture;
  private Texture extraMaskTexture;
  @Nullable
  private app.game.sprite.PieceView view;
  @Nullable
  private PieceGroup parent;
  /**
   * Row and column where the piece currently lies, -1 until set.
   */
  private int currentRow = -1, currentColumn = -1;

  /**
   * Rotation of piece, 0 when not rotated.
   */
  private float rotation;

  /**
   * -1 means the piece is not in the tray. The field starts at 0, so isInTray() reports true until
   * setCurrentPieceTray is called.
   */
  private int tray;

  /**
   * Center of the piece's cell in the puzzle grid.
   */
  private final float imageX, imageY;

  /**
   * Top-left position of the piece in the puzzle, flipped if the puzzle is flipped.
   */
  private float left, top;
  private final int row, column;
  private app.puzzle.layout.Piece pieceInfo;
  private int[] neighbours;

  private Flip pieceData;
  private ShadowProvider shadowConfig;
  private boolean noShadow;
  private ConnectedPieces connections = new ConnectedPieces();

  /**
   * Create piece and compute its cell in the puzzle grid
   *
   * @param number          number of piece
   * @param pieceWrapper    data of piece
   * @param sizeX           puzzle width, used when flipped horizontally
   * @param sizeY           puzzle height, used when flipped vertically
   * @param pieceWidth      cell width in puzzle grid
   * @param pieceHeight     cell height in puzzle grid
   * @param puzzleWrapper   flip state of puzzle
   * @param noShadow        keep the shadow even when all connections are set
   * @param neighbours      numbers of neighbour pieces
   * @param shadowConfig    shadow settings
   */
  protected Piece(int number,
                  app.puzzle.layout.Piece pieceWrapper,
                  float sizeX,
                  float sizeY,
                  float pieceWidth,
                  float pieceHeight,
                  Flip puzzleWrapper,
                  boolean noShadow,
                  int[] neighbours,
                  ShadowProvider shadowConfig)
  {
    this.number = number;
    this.pieceInfo = pieceWrapper;
    this.pieceData = puzzleWrapper;
    this.noShadow = noShadow;
    this.neighbours = neighbours;

    // Mirrors the x position inside the puzzle width and truncates to int. For example, sizeX
    // 1000, x 100 and width 200 give left 700.
    if (puzzleWrapper.isFlipHorizontal())
    {
      left = (int) (sizeX - pieceWrapper.getDst().getX() - pieceWrapper.getWidth());
    }
    else
    {
      left = (int) pieceWrapper.getDst().getX();
    }

    if (puzzleWrapper.isFlipVertical())
    {
      top = (int) (sizeY - pieceWrapper.getDst().getY() - pieceWrapper.getHeight());
    }
    else
    {
      top = (int) pieceWrapper.getDst().getY();
    }

    // The cell is chosen by the piece's center, not its corner. For example, left 700, width 200
    // and pieceWidth 180 give (700 + 100) / 180 = 4.44, so column 4.
    column = (int) ((left + pieceWrapper.getWidth() / 2f) / pieceWidth);
    row = (int) ((top + pieceWrapper.getHeight() / 2f) / pieceHeight);

    // Center of the chosen cell. Column 4 with pieceWidth 180 gives 4 * 180 + 90 = 810.
    imageX = column * pieceWidth + pieceWidth / 2f;
    imageY = row * pieceHeight + pieceHeight / 2f;

    this.shadowConfig = shadowConfig;
  }

  /**
   * Shows the shadow if shadows are enabled, unless the right, bottom and right-bottom
   * connections are all set and noShadow is not set.
   */
  public void checkShadow()
  {
    boolean setDrawShadow = shadowConfig.isShadowEnabled();

    if (setDrawShadow)
    {
      if (!noShadow)
      {
        // The connect setters ignore null, so once all three are set they stay set. From then on
        // the shadow stays hidden unless noShadow is set.
        if (connections.bottomConnect != null && connections.rightConnect != null && connections.rightBottomConnect != null)
        {
          setDrawShadow = false;
        }
      }
      else
      {
        setDrawShadow = true;
      }
    }

    setShadowVisible(setDrawShadow);
  }

  @Override
  public boolean contains(float x, float y)
  {
    // A piece without a view can never be hit.
    if (getView() == null)
    {
      return false;
    }

    // Checking in the bounds
    // If points in painted bound, else return false
    float[] points = new float[] { x, y };
    // Local coordinates are relative to the piece position. getLocalRect uses the same origin, the
    // cell center.
    points = getView().convertSceneToLocalCoordinates(points[0], points[1]);

    RectF rect = getLocalRect();
    return MathUtils.isInBounds(rect.left, rect.right, points[0]) &&
            MathUtils.isInBounds(rect.top, rect.bottom, points[1]);

  }

  @Override
  public float[] convertLocalToSceneCoordinates(float localX, float localY)
  {
    return new float[] {
            localX + getX(),
            localY + getY()
    };
  }

  @Override
  public float[] convertSceneToLocalCoordinates(float sceneTouchX, float sceneTouchY)
  {
    return new float[] {
            sceneTouchX - getX(),
            sceneTouchY - getY()
    };
  }

  /**
   * This method will call {@link PieceGroup#detachPiece(Piece)}.
   */
  public void detachSelf()
  {
    if (parent != null)
    {
      parent.detachPiece(this);
    }
  }

  @Override
  public boolean exclusiveTouch()
  {
    return false;
  }

  public int getColumn()
  {
    return column;
  }

  public int getCurrentColumn()
  {
    return currentColumn;
  }

  public int getCurrentRow()
  {
    return currentRow;
  }

  /**
   * Return additional mask texture
   */
  public Texture getExtraMaskTexture()
  {
    return extraMaskTexture;
  }

  public float getImageX()
  {
    return imageX;
  }

  public float getImageY()
  {
    return imageY;
  }

  public int getIndex()
  {
    return index;
  }

  public RectF getLocalRect()
  {
    // Bounds relative to the cell center. For example, left 700, imageX 810 and width 200 give
    // -110 to 90 horizontally.
    return new RectF(left - imageX,
            top - imageY,
            left + pieceInfo.getWidth() - imageX,
            top + pieceInfo.getHeight() - imageY);
  }

  public Texture getMaskTexture()
  {
    return maskTexture;
  }

  public int[] getNeighbours()
  {
    return neighbours;
  }

  public int getNumber()
  {
    return number;
  }

  @Nullable
  public PieceGroup getParent()
  {
    return parent;
  }

  public app.puzzle.layout.Piece getPieceInfo()
  {
    return pieceInfo;
  }

  /**
   * Requires a parent; a detached piece throws NullPointerException here. The same applies to
   * getX, getY and the view update methods.
   */
  public float[] getPosition()
  {
    // Parent position is the center of rotation
    float centerX = getParent().getX();
    float centerY = getParent().getY();

    // Position relative to the parent, then rotated with it
    float[] point = new float[] {
            getImageX() - getParent().getImageX() + centerX,
            getImageY() - getParent().getImageY() + centerY
    };
    // Only the parent's rotation is applied; this piece's own rotation field is not used here.
    return org.andengine.util.math.MathUtils.rotateAroundCenter(point,
            getParent().getRotation(),
            centerX,
            centerY);
  }

  public float getRotation()
  {
    return rotation;
  }

  public int getRow()
  {
    return row;
  }

  public int getTray()
  {
    return tray;
  }

  @Nullable
  public app.game.sprite.PieceView getView()
  {
    return view;
  }

  /**
   * Each call recomputes the full rotated position, so reading x and y costs two rotations.
   */
  public float getX()
  {
    return getPosition()[0];
  }

  public float getY()
  {
    return getPosition()[1];
  }

  @Override
  public void interruptTouchesWithTouch(TouchEvent touchEvent)
  {

  }

  public boolean isEdge()
  {
    return pieceInfo.isEdge();
  }

  public boolean isFlippedHorizontal()
  {
    return pieceData.isFlipHorizontal();
  }

  public boolean isFlippedVertical()
  {
    return pieceData.isFlipVertical();
  }

  /**
   * Current row and column are -1 until set, so a new piece is never in the right place.
   */
  public boolean isInRightPlace()
  {
    return column == currentColumn && row == currentRow;
  }

  public boolean isInTray()
  {
    return tray != -1;
  }

  public boolean isNeighbour(Piece piece)
  {
    return ArraysKt.contains(neighbours, piece.getNumber());
  }

  public boolean isRotated()
  {
    // Exact comparison: any nonzero value, however small, counts as rotated.
    return rotation != 0;
  }

  public boolean isSolved()
  {
    return isInRightPlace() && !isRotated();
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
  {
    return false;
  }

  public void setBottomConnect(Piece connect)
  {
    // A null connection is ignored, and every accepted one re-evaluates the shadow.
    if (connect != null)
    {
      this.connections.bottomConnect = connect;
      checkShadow();
    }
  }

  public void setColumnCurrent(int currentColumn)
  {
    this.currentColumn = currentColumn;
  }

  public void setCurrentPieceTray(int tray)
  {
    this.tray = tray;
  }

  public void setExtraMaskTexture(Texture extraMaskTexture)
  {
    this.extraMaskTexture = extraMaskTexture;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public void setMaskTexture(Texture maskTexture)
  {
    this.maskTexture = maskTexture;
  }

  public void setParent(PieceGroup parent)
  {
    // Must run before the assignment: detachSelf removes the piece from the old parent, which is
    // still stored in the field.
    detachSelf();
    this.parent = parent;
  }

  public void setPiecesView(app.game.sprite.PieceView view)
  {
    this.view = view;

    // Shadow changes made while there was no view were dropped, so the shadow state is applied
    // again to the new view.
    checkShadow();
  }

  public void setRightBottomConnect(Piece connect)
  {
    if (connect != null)
    {
      this.connections.rightBottomConnect = connect;
      checkShadow();
    }
  }

  public void setRightConnect(Piece connect)
  {
    if (connect != null)
    {
      this.connections.rightConnect = connect;
      checkShadow();
    }
  }

  public void setRotation(float rotation)
  {
    this.rotation = rotation;
  }

  public void setRowCurrent(int currentRow)
  {
    this.currentRow = currentRow;
  }

  public void setShadowSize(PieceShadow.ShadowSize size)
  {
    if (view != null)
    {
      view.setShadowSize(size);
    }
  }

  public void setShadowVisible(boolean visible)
  {
    if (view != null)
    {
      view.setShadowVisible(visible);
    }
  }

  public void setZ(int z)
  {
    app.game.sprite.PieceView pv = getView();

    if (pv != null)
    {
      pv.setZ(z);
    }
  }

  @Override
  public String toString()
  {
    return "<" + row + "," + column + ">";
  }

  public void updateViewPosition()
  {
    // Requires both a view and a parent.
    getView().updateState(getX(), getY(), getParent().getRotation());
  }

  public void updateViewsWithAnimation()
  {
    getView().updateStateWithAnimation(getX(),
            getY(),
            getParent().getRotation(),
            getParent().getX(),
            getParent().getY());
  }

  @Override
  public int compareTo(Piece another)
  {
    // Orders pieces by ascending index.
    return index - another.index;
  }

  /**
   * The right, bottom and right-bottom neighbours whose presence hides this piece's shadow.
   */
  static class ConnectedPieces
  {
    public Piece rightConnect = null;
    public Piece bottomConnect = null;
    public Piece rightBottomConnect = null;
  }
}
