/*
 * Reads and writes one puzzle's saved state as a single JSON object in the file given to the
 * constructor. load reads the file text and passes the parsed object to loadFromJson, which
 * rebuilds flip, sector scheme, preview settings, groups and pieces into a PuzzleSave. save runs
 * the reverse path through saveToJson and writes the text back. Both I/O methods catch IOException
 * and JSONException, log them through FabricUtils and print the trace, so on failure load returns
 * null and save writes nothing. The JSON methods are public and overridable, so subclasses can add
 * keys around the base format.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.PreviewType;
import com.rentania.mpuzzle.android.game.data.pieces.PiecesSectorsScheme;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IDataController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;
import com.rentania.mpuzzle.android.game.utils.SectorSchemeUtils;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PuzzleLoaderV4 implements IDataController {

	/**
	 * Keys are only unique within the JSON object they sit in: "r" is group rotation inside a
	 * group entry and piece rotation inside a piece entry, and "x" and "y" serve both the preview
	 * and the groups.
	 */
	public static final String KEY_VERSION = "version";
	private static final String KEY_COUNT_PIECES = "countPieces";
	private static final String KEY_FLIP = "flip";
	private static final String KEY_SECTOR_SCHEME = "sector_scheme";
	private static final String KEY_SECTOR_SCHEME_TYPE = "type";
	private static final String KEY_CURRENT_SECTOR = "current";
	private static final String KEY_PREVIEW = "preview";
	private static final String KEY_PREVIEW_TYPE_ID = "id";
	private static final String KEY_PREVIEW_POSITION_X = "x";
	private static final String KEY_PREVIEW_POSITION_Y = "y";
	private static final String KEY_PREVIEW_SCALE = "scale";
	private static final String KEY_GROUPS = "groups";
	private static final String KEY_PIECE_GROUP_ID = "gId";
	private static final String KEY_PIECE_NUMBER = "n";
	private static final String KEY_PIECE_INDEX = "i";
	private static final String KEY_PIECE_ROTATION = "r";
	private static final String KEY_PIECE_TRAY = "t";
	private static final String KEY_GROUP_COLUMN = "x";
	private static final String KEY_GROUP_ROW = "y";
	private static final String KEY_GROUP_CENTER_ROTATE_COLUMN = "cX";
	private static final String KEY_GROUP_CENTER_ROTATE_ROW = "cY";
	private static final String KEY_GROUP_ROTATION = "r";
	private static final String KEY_GROUP_COUNT_PIECES = "count";
	private static final String KEY_PIECES = "pieces";
	private static final String KEY_GROUP_ID = "id";
	/**
	 * The level is not read from the file; together with the stored scheme type, it decides which
	 * sector scheme loadFromJson builds.
	 */
	protected DifficultyLevel mLevel;
	protected File mFile;

	public PuzzleLoaderV4(DifficultyLevel level, File file) {
		mLevel = level;
		mFile = file;
	}

	@Override
	public PuzzleSave load(IStateLoad stateLoad) {
		try {
		    String string = FileUtils.readFromAtomicFile(mFile);
			return loadFromJson(new JSONObject(string));
		} catch (IOException | JSONException e) {
			FabricUtils.logException(e);
			e.printStackTrace();
		}
		// Reached only when reading or parsing failed, so callers must handle a null save.
		return null;
	}

	public PuzzleSave loadFromJson(JSONObject jsonObject) throws JSONException {
		// Each get* call throws JSONException when its key is missing or can't be converted, so
		// one absent required field fails the whole load. The version is kept as the file states
		// it rather than being fixed by this class.
		int version = jsonObject.getInt(KEY_VERSION);
		int countPieces = jsonObject.getInt(KEY_COUNT_PIECES);

		Flip flip = Flip.getFlip(jsonObject.getInt(KEY_FLIP));
		JSONObject schemeObject = jsonObject.getJSONObject(KEY_SECTOR_SCHEME);
		int type = schemeObject.getInt(KEY_SECTOR_SCHEME_TYPE);
		int current = schemeObject.getInt(KEY_CURRENT_SECTOR);
		PiecesSectorsScheme.SectorSchemeType schemeType = PiecesSectorsScheme.SectorSchemeType
				.getType(type);
		// The scheme comes from mLevel and the stored type, and setCurrentSector then restores the
		// saved position, which saveToJson wrote from the current sector's identifier.
		PiecesSectorsScheme sectorsScheme = SectorSchemeUtils
				.getSectorsScheme(mLevel, schemeType);
		sectorsScheme.setCurrentSector(current);

		JSONObject preview = jsonObject.getJSONObject(KEY_PREVIEW);
		int idType = preview.getInt(KEY_PREVIEW_TYPE_ID);
		// Preview coordinates and scale are written from floats, read back as doubles and narrowed
		// to float again.
		float px = (float) preview.getDouble(KEY_PREVIEW_POSITION_X);
		float py = (float) preview.getDouble(KEY_PREVIEW_POSITION_Y);
		float scale = (float) preview.getDouble(KEY_PREVIEW_SCALE);
		PreviewInfo previewInfo = new PreviewInfo(
				PreviewType.getPreviewTypeById(idType), px, py, scale);

		List<SaveGroup> saveGroupList = new ArrayList<>();
		List<SavePiece> savePieceList = new ArrayList<>();
		JSONArray groupsArray = jsonObject.getJSONArray(KEY_GROUPS);
		for (int i = 0; i < groupsArray.length(); i++) {
			JSONObject group = groupsArray.getJSONObject(i);
			// Groups are rebuilt in array order, so a group's place in saveGroupList matches its
			// place in the JSON array.
			int x = group.getInt(KEY_GROUP_COLUMN);
			int y = group.getInt(KEY_GROUP_ROW);
			int cx = group.getInt(KEY_GROUP_CENTER_ROTATE_COLUMN);
			int cy = group.getInt(KEY_GROUP_CENTER_ROTATE_ROW);
			float r = (float) group.getDouble(KEY_GROUP_ROTATION);
			int count = group.getInt(KEY_GROUP_COUNT_PIECES);
			SaveGroup saveGroup = new SaveGroup(x, y, cx, cy, r);
			// piecesCount is not a constructor argument, so it is set here; without this call it
			// would stay 0.
			saveGroup.setPiecesCount(count);
			saveGroupList.add(saveGroup);
		}
		// The group count comes from the array length and is not read from its own key; for
		// example, three group entries give countGroup 3.
		int countGroup = saveGroupList.size();

		JSONArray piecesArray = jsonObject.getJSONArray(KEY_PIECES);
		for (int i = 0; i < piecesArray.length(); i++) {
			JSONObject piece = piecesArray.getJSONObject(i);
			int group = piece.getInt(KEY_PIECE_GROUP_ID);
			int number = piece.getInt(KEY_PIECE_NUMBER);
			int index = piece.getInt(KEY_PIECE_INDEX);
			// Piece rotation is read as an int, unlike the float group rotation.
			int rotation = piece.getInt(KEY_PIECE_ROTATION);
			int tray = piece.getInt(KEY_PIECE_TRAY);
			savePieceList.add(new SavePiece(group, number, index, rotation, tray));
		}

		return new PuzzleSave(version, countPieces, countGroup,
				saveGroupList, savePieceList, flip, sectorsScheme,
				previewInfo);
	}

	public void saveToJson(JSONObject jsonObject, PuzzleSave puzzleSave) throws JSONException {
		// Writes the same keys that loadFromJson reads, so the two methods must change together.
		jsonObject.put(KEY_VERSION, puzzleSave.getVersion());
		jsonObject.put(KEY_COUNT_PIECES, puzzleSave.getCountPieces());
		jsonObject.put(KEY_FLIP, puzzleSave.getFlip().getCode());

		PiecesSectorsScheme sectorsScheme = puzzleSave.getSectorsScheme();
		int current = sectorsScheme.getCurrentSector().getIdentifier();
		PiecesSectorsScheme.SectorSchemeType schemeType = sectorsScheme
				.getType();
		JSONObject schemeObject = new JSONObject();
		schemeObject.put(KEY_CURRENT_SECTOR, current);
		schemeObject.put(KEY_SECTOR_SCHEME_TYPE, schemeType.getCode());
		jsonObject.put(KEY_SECTOR_SCHEME, schemeObject);

		PreviewInfo previewInfo = puzzleSave.getPreviewInfo();
		JSONObject preview = new JSONObject();
		preview.put(KEY_PREVIEW_TYPE_ID, previewInfo.getPreviewType().getId());
		preview.put(KEY_PREVIEW_POSITION_X, previewInfo.getPreviewX());
		preview.put(KEY_PREVIEW_POSITION_Y, previewInfo.getPreviewY());
		preview.put(KEY_PREVIEW_SCALE, previewInfo.getPreviewScale());
		jsonObject.put(KEY_PREVIEW, preview);

		JSONArray groups = new JSONArray();
		List<SaveGroup> saveGroupList = puzzleSave.getGroups();
		for (int i = 0; i < saveGroupList.size(); i++) {
			SaveGroup mGroup = saveGroupList.get(i);
			JSONObject group = new JSONObject();
			// The loop index becomes the group id, so ids run 0, 1, 2 and so on in list order.
			group.put(KEY_GROUP_ID, i);
			group.put(KEY_GROUP_COLUMN, mGroup.getColumn());
			group.put(KEY_GROUP_ROW, mGroup.getRow());
			group.put(KEY_GROUP_CENTER_ROTATE_COLUMN,
					mGroup.getCenterRotateColumn());
			group.put(KEY_GROUP_CENTER_ROTATE_ROW,
					mGroup.getCenterRotateRow());
			group.put(KEY_GROUP_ROTATION, mGroup.getRotation());
			group.put(KEY_GROUP_COUNT_PIECES,
					mGroup.getPiecesCount());
			groups.put(group);
		}
		jsonObject.put(KEY_GROUPS, groups);

		JSONArray pieces = new JSONArray();
		List<SavePiece> pieceList = puzzleSave.getPieces();
		for (SavePiece piece : pieceList) {
			JSONObject saveObject = new JSONObject();
			saveObject.put(KEY_PIECE_GROUP_ID,
					piece.getGroup());
			saveObject.put(KEY_PIECE_NUMBER,
					piece.getNumber());
			saveObject.put(KEY_PIECE_INDEX,
					piece.getIndex());
			saveObject.put(KEY_PIECE_ROTATION,
					piece.getRotation());
			saveObject.put(KEY_PIECE_TRAY,
					piece.getTray());
			pieces.put(saveObject);
		}
		jsonObject.put(KEY_PIECES, pieces);
	}

	@Override
	public void save(PuzzleSave puzzleSave) {
		try {
			JSONObject jsonObject = new JSONObject();
			saveToJson(jsonObject, puzzleSave);
			String json = jsonObject.toString();
			// Sends an empty result into the same catch path, so it is logged and saveToAtomicFile
			// is never called with it.
			if (json.isEmpty()) {
				throw new JSONException("String from json is empty");
			}
			FileUtils.saveToAtomicFile(mFile, json);
		} catch (JSONException | IOException e) {
			FabricUtils.logException(e);
			e.printStackTrace();
		}
	}
}
