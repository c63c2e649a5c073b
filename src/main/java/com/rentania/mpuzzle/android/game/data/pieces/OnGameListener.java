package com.rentania.mpuzzle.android.game.data.pieces;

import android.graphics.RectF;

import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PreviewInfo;

import org.andengine.entity.shape.Shape;

public interface OnGameListener {
	/** Вызывается когда собрали весь пазл */
	void onFinishPuzzle();
	
	/** Вызывается единожды на сколько бы сцепок не была разбита матрица */
	void onFinishSector();
	
	/** Вызывается при  каждом уходе группы с поля */
	void onDropGroupToTray(final PiecesGroup group);
	
	/** Вызывается при каждом становлении группы на поле */
	void onDropGroup(final PiecesGroup group);
	
	Shape getPreviewDialog();
	PreviewInfo getPreviewInfo();
	
	void onSectorSchemeChanged(PiecesSectorsScheme sectorScheme);

	/**
	 * The zoom is looked up per sector scheme, so each scheme can keep its own.
	 */
	float getSavedZoom(PiecesSectorsScheme sectorScheme);
	
	/** Видна только граница каждого пиза массива
	 *  или если  не видно ничего */
	void setVisibleOnlyEdges(boolean show);
	
	void onRemovePieceFromTray(final Piece piece);

	/**
	 * An output parameter: the implementation writes the area into the given rect.
	 */
	void getVisibleGameAreaRect(RectF rect);
}
