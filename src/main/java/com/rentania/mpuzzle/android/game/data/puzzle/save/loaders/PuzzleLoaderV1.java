/*
 * Reads and writes puzzle saves kept as a properties file, and serves as the base that later
 * loaders override method by method. load fills the controller from disk, builds the sector
 * scheme, gets a zoom, reads every group, then every piece, then the preview and flip, and returns
 * them in a PuzzleSave. save reloads the file, writes all fields over it and commits. Group
 * positions are read as pixel coordinates and converted to grid cells, while save writes cells.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.PuzzleConstantsState;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.PreviewType;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.save.FilePropertiesController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IDataController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IFileDataController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;
import com.rentania.mpuzzle.android.game.utils.SectorSchemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PuzzleLoaderV1 implements IDataController {

	protected DifficultyLevel mLevel;
	protected File mFile;
	/**
	 * A single properties store over mFile, shared by load and save. Its load must run before any
	 * getter, or every read returns its default.
	 */
	protected IFileDataController mController;

	public PuzzleLoaderV1(DifficultyLevel level, File file) {
		mLevel = level;
		mFile = file;
		mController = new FilePropertiesController(mFile);
	}

	@Override
	public PuzzleSave load(IStateLoad state) {
		mController.load();

		// The version defaults to 0 here, whereas the factory uses -1 for an unknown version.
		int version = mController.getPropertiesInt(PuzzleConstantsState.PROPERTY_VERSION, 0);
		PiecesSectorsScheme scheme = loadSectorsScheme();
		// loadGroup divides positions by this zoom, so it must be nonzero.
		float zoom = getSavedZoom(state, scheme);

		int countPieces = getPieceCount();
		int countGroups = getGroupCount();
		List<SaveGroup> groups = new ArrayList<>();
		// Groups are read before pieces because loadPiece looks up a grouped piece's rotation in
		// this list.
		for (int i = 0; i < countGroups; i++) {
			groups.add(loadGroup(zoom, i));
		}

		List<SavePiece> pieces = new ArrayList<>();
		for (int i = 0; i < countPieces; i++) {
			pieces.add(loadPiece(groups, i));
		}

		PreviewInfo previewInfo = loadPreview(mController);
		Flip flip = Flip.getFlip(mController.getPropertiesInt("flip", 0));
		PuzzleSave saveInfo = new PuzzleSave(version, countPieces, countGroups, groups, pieces, flip, scheme, previewInfo);
		// Nothing was set during loading, but commit still rewrites the file from the loaded map.
		mController.commit();
		return saveInfo;
	}

	@NonNull
	protected PreviewInfo loadPreview(IFileDataController controller) {
		// Missing preview keys give type NONE at (0, 0) with scale 1.
		int previewTypeId = controller.getPropertiesInt("preview_type_id", PreviewType.NONE.getId());
		float previewPositionX = controller.getPropertiesFloat("preview_position_x", 0);
		float previewPositionY = controller.getPropertiesFloat("preview_position_y", 0);
		float previewScale = controller.getPropertiesFloat("preview_scale", 1);
		PreviewType previewType = PreviewType.getPreviewTypeById(previewTypeId);
		return new PreviewInfo(previewType, previewPositionX, previewPositionY, previewScale);
	}

	@NonNull
	protected SavePiece loadPiece(List<SaveGroup> groups, int index) {
		// The value is a group index, or -1 when the key is absent.
		int group = getPieceCountInGroup(index);
		// A missing number key defaults to the piece's own index.
		int number = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesNumber(index), index);
		int z = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesZ(index), 0);
		int tray = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPieceTray(index), 0);
		int rotation;
		// A loose piece keeps its stored rotation, while a grouped piece takes its group's
		// rotation. A grouped piece therefore needs an index below groups.size(), or get throws.
		if (group == -1) {
			rotation = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesRotation(index), 0);
		} else {
			rotation = (int) groups.get(group).getRotation();
		}
		return new SavePiece(group, number, z, rotation, tray);
	}

	@NonNull
	protected SaveGroup loadGroup(float zoom, int index) {
		float x = mController.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupX(index), -1);
		float y = mController.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupY(index), 0) / zoom;
		int rotation = (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyGroupRotation(index), 0);
		String keyRotateX = PuzzleConstantsState.genPropertyGroupCenterRotateX(index);
		String keyRotateY = PuzzleConstantsState.genPropertyGroupCenterRotateY(index);
		float rotateX = mController.getPropertiesFloat(keyRotateX, 0);
		float rotateY = mController.getPropertiesFloat(keyRotateY, 0);
		int columns = mLevel.getWidth();
		int rows = mLevel.getHeight();

		// Legacy saves store pixel positions; convert them to grid cells
		float sw = 2000 / columns;
		float sh = 1440 / rows;
		int column = Math.round((x / zoom - sw / 2) / sw);
		int row = Math.round((y - sh / 2) / sh);
		int columnRotate = Math.round((rotateX / zoom - sw / 2) / sw);
		int rowRotate = Math.round((rotateY / zoom - sh / 2) / sh);

		return new SaveGroup(column, row, columnRotate, rowRotate, rotation);
	}

	@NonNull
	protected PiecesSectorsScheme loadSectorsScheme() {
		DifficultyLevel level = mLevel;
		PiecesSectorsScheme scheme;
		// When sectors are off, the scheme is 1x1. When sectors are on but no type is stored, the
		// level's default scheme is used.
		if (mController.getPropertiesBoolean(PuzzleConstantsState.PROPERTY_USE_SECTORS, false)) {
			int typeCode = mController.getPropertiesInt(PuzzleConstantsState.PROPERTY_SECTOR_TYPE, -1);
			if (typeCode == -1) {
				scheme = SectorSchemeUtils.getDefaultScheme(level);
			} else {
				PiecesSectorsScheme.SectorSchemeType type = PiecesSectorsScheme.SectorSchemeType.getType(typeCode);
				scheme = SectorSchemeUtils.getSectorsScheme(level, type);
			}
		} else {
			scheme = SectorSchemeUtils.getSectorsScheme(level, PiecesSectorsScheme.SectorSchemeType._1x1);
		}

		// The current sector defaults to 0 when the key is absent.
		int currentSectorId = mController.getPropertiesInt(PuzzleConstantsState.PROPERTY_CURRENT_SECTOR, 0);
		scheme.setCurrentSector(currentSectorId);
		return scheme;
	}

	protected int getPieceCountInGroup(int index) {
		// The value is read as a float and truncated, so both "3" and "3.0" text give 3.
		return (int) mController.getPropertiesFloat(PuzzleConstantsState.genPropertyPiecesGroup(index), -1);
	}

	protected int getGroupCount() {
		return (int) mController.getPropertiesFloat(PuzzleConstantsState.PROPERTY_INFO_GROUP_COUNT, 0);
	}

	protected int getPieceCount() {
		return (int) mController.getPropertiesFloat(PuzzleConstantsState.PROPERTY_INFO_PIECES_COUNT, 0);
	}

	protected float getSavedZoom(IStateLoad state, PiecesSectorsScheme scheme) {
		return state.getSavedZoom(scheme);
	}



	@Override
	public void save(PuzzleSave saveInfo) {
		// The file is reloaded first so keys that saveToProperties does not write keep their
		// values from disk.
		mController.load();
		saveToProperties(saveInfo);
		mController.commit();
	}

	protected void saveToProperties(PuzzleSave saveInfo) {
		int version = saveInfo.getVersion();
		PiecesSectorsScheme scheme = saveInfo.getSectorsScheme();
		int currentSectorId = scheme.getCurrentSector().getIdentifier();
		PiecesSectorsScheme.SectorSchemeType schemeType = scheme.getType();

		mController.setPropertiesInteger(PuzzleConstantsState.PROPERTY_VERSION, version);
		// Sectors are always flagged on with an explicit type, so a later load takes the
		// typed-scheme branch.
		mController.setPropertiesBoolean(PuzzleConstantsState.PROPERTY_USE_SECTORS, true);
		mController.setPropertiesInteger(PuzzleConstantsState.PROPERTY_CURRENT_SECTOR, currentSectorId);
		mController.setPropertiesInteger(PuzzleConstantsState.PROPERTY_SECTOR_TYPE, schemeType.getCode());

		int groupCount = saveInfo.getCountGroup();
		mController.setPropertiesInteger(PuzzleConstantsState.PROPERTY_INFO_GROUP_COUNT, groupCount);
		mController.setPropertiesInteger("flip", saveInfo.getFlip().getCode());
		mController.setPropertiesBoolean("preview_saved", true);
		PreviewInfo previewInfo = saveInfo.getPreviewInfo();
		mController.setPropertiesInteger("preview_type_id", previewInfo.getPreviewType().getId());
		mController.setPropertiesFloat("preview_position_x", previewInfo.getPreviewX());
		mController.setPropertiesFloat("preview_position_y", previewInfo.getPreviewY());
		mController.setPropertiesFloat("preview_scale", previewInfo.getPreviewScale());

		int pieceCount = saveInfo.getCountPieces();
		mController.setPropertiesInteger(PuzzleConstantsState.PROPERTY_INFO_PIECES_COUNT, pieceCount);
		// Each index below groupCount must exist in getGroups(), or get throws.
		for (int i = 0; i < groupCount; i++) {
			SaveGroup saveGroup = saveInfo.getGroups().get(i);
			// Group keys are written as integer grid cells, not pixels.
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyGroupX(i), saveGroup.getColumn());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyGroupY(i), saveGroup.getRow());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyGroupRotation(i), (int) saveGroup.getRotation());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyGroupCenterRotateX(i), saveGroup.getCenterRotateColumn());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyGroupCenterRotateY(i), saveGroup.getCenterRotateRow());
		}

		// Piece keys are indexed by piece number, not list position, while load reads indexes 0 to
		// count-1. Numbers should therefore cover that range. The z key holds getIndex().
		for (SavePiece piece : saveInfo.getPieces()) {
			int number = piece.getNumber();
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyPiecesGroup(number), piece.getGroup());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyPiecesRotation(number), piece.getRotation());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyPiecesNumber(number), piece.getNumber());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyPiecesZ(number), piece.getIndex());
			mController.setPropertiesInteger(PuzzleConstantsState.genPropertyPieceTray(number), piece.getTray());
		}
	}
}
