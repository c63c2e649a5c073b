/*
 * Saves and restores a puzzle's layout as one JSON object, in a file that FileUtils writes and
 * reads atomically. save builds the object with saveToJson, and load parses it with loadFromJson.
 * Both sides agree on short keys for groups and pieces and on a nested "sector_scheme" object,
 * which writeSectorsScheme and readSectorsScheme handle. When reading, the sector layout is
 * rebuilt from the difficulty given at construction plus the stored grid type, so only the type
 * code and the current sector are kept in the file. IO and JSON failures in either direction are
 * logged and swallowed: load returns null and save simply returns.
 */
package app.data.save;

import app.game.board.GridType;
import app.game.board.SectorManager;
import app.level.generator.LayoutStorage;
import app.pattern.Difficulty;

import com.rentania.mpuzzle.android.game.data.Flip;
import com.rentania.mpuzzle.android.game.data.PreviewType;
import com.rentania.mpuzzle.android.game.utils.SectorSchemeLoader;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonSaveStorage implements LayoutStorage {
    protected File file;
    /**
     * The difficulty is combined with the stored grid type to look up the sector layout when
     * reading. It is never written to the file.
     */
    protected Difficulty schemeSource;

    public JsonSaveStorage(Difficulty difficulty, File file) {
        this.schemeSource = difficulty;
        this.file = file;
    }

    /**
     * Expects data[part] to hold "type" and "current". A missing key throws JSONException, which
     * load turns into a null result.
     */
    protected SectorManager readSectorsScheme(String part, JSONObject data) throws JSONException {
        JSONObject schemeJson = data.getJSONObject(part);
        int schemeType = schemeJson.getInt("type");
        int current = schemeJson.getInt("current");
        GridType type = GridType.getType(schemeType);
        // The layout itself comes from SectorSchemeLoader. The file supplies only which grid type
        // to ask for and which sector is current.
        SectorManager sectorsScheme = SectorSchemeLoader.getSectorsScheme(this.schemeSource, type);
        sectorsScheme.setCurrentSector(current);
        return sectorsScheme;
    }

    protected void writeSectorsScheme(SectorManager sectorsScheme, String part, JSONObject data) throws JSONException {
        // Stores the identifier of the current sector, which is the value readSectorsScheme later
        // passes to setCurrentSector.
        int current = sectorsScheme.getCurrentSector().getIdentifier();
        GridType type = sectorsScheme.getType();
        JSONObject jsonSectorScheme = new JSONObject();
        jsonSectorScheme.put("current", current);
        jsonSectorScheme.put("type", type.getCode());
        data.put(part, jsonSectorScheme);
    }

    @Override
    public SaveData load() {
        try {
            // Reading the file and parsing the JSON both sit in the try, so an unreadable file and
            // malformed text end the same way.
            String data = FileUtils.readFromAtomicFile(this.file);
            JSONObject jsonData = new JSONObject(data);
            return loadFromJson(jsonData);
        } catch (IOException | JSONException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
            // Null tells callers that no usable save exists. SaveFileLoader.loadSave passes it on
            // unchanged.
            return null;
        }
    }

    /**
     * Public so a caller that already holds the parsed JSON can skip the file. Every key read here
     * is required: getInt, getDouble and getJSONArray throw JSONException when a key is missing or
     * has the wrong type.
     */
    public SaveData loadFromJson(JSONObject jsonData) throws JSONException {
        int version = jsonData.getInt("version");
        int numberOfPieces = jsonData.getInt("countPieces");
        Flip flip = Flip.getFlip(jsonData.getInt("flip"));
        SectorManager sectorsScheme = readSectorsScheme("sector_scheme", jsonData);
        JSONObject jsonPreview = jsonData.getJSONObject("preview");
        int previewId = jsonPreview.getInt("id");
        // Floats are stored as JSON numbers, read back as double and then narrowed to float.
        float previewX = (float) jsonPreview.getDouble("x");
        float previewY = (float) jsonPreview.getDouble("y");
        float previewScale = (float) jsonPreview.getDouble("scale");
        PreviewInfo previewInfo = new PreviewInfo(PreviewType.getPreviewTypeById(previewId), previewX, previewY, previewScale);
        List<PieceGroup> pieceGroups = new ArrayList<>();
        List<Piece> pieces = new ArrayList<>();
        // Groups are read in array order, so each group's position in the list equals the "id"
        // that saveToJson wrote. That "id" key is never read back.
        JSONArray jsonGroups = jsonData.getJSONArray("groups");
        for (int i = 0; i < jsonGroups.length(); i++) {
            JSONObject jsonGroup = jsonGroups.getJSONObject(i);
            int x = jsonGroup.getInt("x");
            int y = jsonGroup.getInt("y");
            int cx = jsonGroup.getInt("cX");
            int cy = jsonGroup.getInt("cY");
            float rotation = (float) jsonGroup.getDouble("r");
            int piecesCount = jsonGroup.getInt("count");
            PieceGroup pieceGroup = new PieceGroup(x, y, cx, cy, rotation);
            // The piece count is not a constructor argument, so it is set right after
            // construction.
            pieceGroup.setPiecesCount(piecesCount);
            pieceGroups.add(pieceGroup);
        }
        // The group count is taken from the array length rather than from its own key, so it
        // always matches the list passed to SaveData.
        int countGroups = pieceGroups.size();
        JSONArray jsonPieces = jsonData.getJSONArray("pieces");
        for (int i2 = 0; i2 < jsonPieces.length(); i2++) {
            JSONObject jsonPiece = jsonPieces.getJSONObject(i2);
            int group = jsonPiece.getInt("gId");
            int number = jsonPiece.getInt("n");
            int index = jsonPiece.getInt("i");
            // Piece rotation is an integer, unlike group rotation, which is read as a double.
            int rotation2 = jsonPiece.getInt("r");
            int tray = jsonPiece.getInt("t");
            Piece piece = new Piece(group, number, index, rotation2, tray);
            pieces.add(piece);
        }
        return new SaveData(version, numberOfPieces, countGroups, pieceGroups, pieces, flip, sectorsScheme, previewInfo);
    }

    @Override
    public void save(SaveData saveData) {
        try {
            JSONObject jsonData = new JSONObject();
            saveToJson(jsonData, saveData);
            String jsonStr = jsonData.toString();
            // Empty output is treated as a JSON error, so the catch below logs it and nothing is
            // written to the file.
            if (jsonStr.isEmpty()) {
                throw new JSONException("String from json is empty");
            }
            FileUtils.saveToAtomicFile(this.file, jsonStr);
        } catch (JSONException | IOException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Writes every key that loadFromJson reads, plus an "id" for each group that the reader
     * ignores. A NaN or infinite float value makes put throw JSONException, which save catches and
     * logs.
     */
    public void saveToJson(JSONObject jsonData, SaveData saveData) throws JSONException {
        jsonData.put("version", saveData.getVersion());
        jsonData.put("countPieces", saveData.getCountPieces());
        jsonData.put("flip", saveData.getFlip().getCode());
        writeSectorsScheme(saveData.getSectorsScheme(), "sector_scheme", jsonData);
        PreviewInfo previewInfo = saveData.getPreviewInfo();
        JSONObject jsonPreview = new JSONObject();
        jsonPreview.put("id", previewInfo.getPreviewType().getId());
        jsonPreview.put("x", previewInfo.getPreviewX());
        jsonPreview.put("y", previewInfo.getPreviewY());
        jsonPreview.put("scale", previewInfo.getPreviewScale());
        jsonData.put("preview", jsonPreview);
        JSONArray jsonGroups = new JSONArray();
        List<PieceGroup> pieceGroups = saveData.getGroups();
        for (int i = 0; i < pieceGroups.size(); i++) {
            PieceGroup pieceGroup = pieceGroups.get(i);
            JSONObject jsonGroup = new JSONObject();
            // The id is the group's index in the list, so the same group order is what
            // loadFromJson reconstructs.
            jsonGroup.put("id", i);
            jsonGroup.put("x", pieceGroup.getColumn());
            jsonGroup.put("y", pieceGroup.getRow());
            jsonGroup.put("cX", pieceGroup.getCenterRotateColumn());
            jsonGroup.put("cY", pieceGroup.getCenterRotateRow());
            jsonGroup.put("r", pieceGroup.getRotation());
            jsonGroup.put("count", pieceGroup.getPiecesCount());
            jsonGroups.put(jsonGroup);
        }
        jsonData.put("groups", jsonGroups);
        JSONArray jsonPieces = new JSONArray();
        List<Piece> pieces = saveData.getPieces();
        for (Piece piece : pieces) {
            JSONObject jsonPiece = new JSONObject();
            jsonPiece.put("gId", piece.getGroup());
            jsonPiece.put("n", piece.getNumber());
            jsonPiece.put("i", piece.getIndex());
            jsonPiece.put("r", piece.getRotation());
            jsonPiece.put("t", piece.getTray());
            jsonPieces.put(jsonPiece);
        }
        jsonData.put("pieces", jsonPieces);
    }
}
