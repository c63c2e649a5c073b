/*
 * Saves and restores a puzzle's placement state as one JSON document in a single file. save builds
 * the JSON with writeGameState and writes its text; load reads the text and rebuilds a
 * PlacementState with parseGameState. Both swallow IO and JSON failures: they record the error
 * through Logger9 and print the stack trace, so save returns normally without writing and load
 * returns null.
 */
package com.jaldavo.sdk.internal;

import app.game.board.SectorManager;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameStateJsonStorage implements PlacementStateStorage {
    protected File file;
    /**
     * Passed to ThemeUtils.createScheme when a sector scheme is read back; save does not use it.
     */
    protected Difficulty2 schemeFactory;

    public GameStateJsonStorage(Difficulty2 designProvider, File file) {
        schemeFactory = designProvider;
        this.file = file;
    }

    @Override
    public void save(PlacementState placementState) {
        try {
            JSONObject json = new JSONObject();
            writeGameState(json, placementState);
            String text = json.toString();
            // An empty text is turned into a JSONException so it takes the same logging path as a
            // failed write, and the file is left untouched.
            if (!text.isEmpty()) {
                FileUtils2.writeText(this.file, text);
                return;
            }
            throw new JSONException("String from json is empty");
        } catch (JSONException | IOException e) {
            Logger9.recordError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads the keys writeGameState produces; any missing key or wrong type throws JSONException
     * to the caller and no partial state is returned.
     */
    public PlacementState parseGameState(JSONObject json) throws JSONException {
        int i = json.getInt("version");
        int i2 = json.getInt("countPieces");
        Flip flip = Flip.fromValue(json.getInt("flip"));
        SectorManager sectorScheme = readSectorScheme("sector_scheme", json);
        JSONObject previewJson = json.getJSONObject("preview");
        // The preview's x, y and scale are read as doubles and narrowed to float; its id goes
        // through ClickParams.fromId.
        Transform transform = new Transform(ClickParams.fromId(previewJson.getInt("id")), (float) previewJson.getDouble("x"), (float) previewJson.getDouble("y"), (float) previewJson.getDouble("scale"));
        ArrayList<GroupRect> groups = new ArrayList<>();
        ArrayList<PieceSpec> pieces = new ArrayList<>();
        JSONArray groupsJson = json.getJSONArray("groups");
        // Groups are rebuilt in array order; the "id" each group carries on write is not read, so
        // a group's place in the list comes only from its array index.
        for (int i3 = 0; i3 < groupsJson.length(); i3++) {
            JSONObject groupJson = groupsJson.getJSONObject(i3);
            int i4 = groupJson.getInt("x");
            int i5 = groupJson.getInt("y");
            int i6 = groupJson.getInt("cX");
            int i7 = groupJson.getInt("cY");
            float f = (float) groupJson.getDouble("r");
            int i8 = groupJson.getInt("count");
            GroupRect groupRect = new GroupRect(i4, i5, i6, i7, f);
            groupRect.setCount(i8);
            groups.add(groupRect);
        }
        // The group count passed to PlacementState is the number of groups parsed, not a stored
        // value; three entries in "groups" give 3.
        int size = groups.size();
        JSONArray piecesJson = json.getJSONArray("pieces");
        // Each piece is five ints, gId, n, i, r and t, passed to PieceSpec in that order; piece
        // "r" is an int while group "r" is a float.
        for (int i9 = 0; i9 < piecesJson.length(); i9++) {
            JSONObject pieceJson = piecesJson.getJSONObject(i9);
            pieces.add(new PieceSpec(pieceJson.getInt("gId"), pieceJson.getInt("n"), pieceJson.getInt("i"), pieceJson.getInt("r"), pieceJson.getInt("t")));
        }
        return new PlacementState(i, i2, size, groups, pieces, flip, sectorScheme, transform);
    }

    /**
     * Creates a scheme of the stored type through ThemeUtils with schemeFactory, then sets it to
     * the stored current value.
     */
    protected SectorManager readSectorScheme(String str, JSONObject json) throws JSONException {
        JSONObject schemeJson = json.getJSONObject(str);
        int i = schemeJson.getInt("type");
        int i2 = schemeJson.getInt("current");
        SchemeType type = SchemeType.fromValue(i);
        SectorManager scheme = ThemeUtils.createScheme(this.schemeFactory, type);
        scheme.setCurrent(i2);
        return scheme;
    }

    protected void writeSectorScheme(SectorManager scheme, String str, JSONObject json) throws JSONException {
        // Stores the current entry as its index, which readSectorScheme later hands to setCurrent.
        int current = scheme.getCurrent().getIndex();
        SchemeType layout = scheme.getLayout();
        JSONObject schemeJson = new JSONObject();
        schemeJson.put("current", current);
        schemeJson.put("type", layout.getValue());
        json.put(str, schemeJson);
    }

    /**
     * Key mapping: "version" comes from getType, "flip" from getConfig, "sector_scheme" from
     * getSettings, "preview" from getRules, "groups" from getItems and "pieces" from getOptions;
     * each key and value type must match what parseGameState reads.
     */
    public void writeGameState(JSONObject json, PlacementState state) throws JSONException {
        json.put("version", state.getType());
        json.put("countPieces", state.getCountPieces());
        json.put("flip", state.getConfig().getValue());
        writeSectorScheme(state.getSettings(), "sector_scheme", json);
        Transform rules = state.getRules();
        JSONObject previewJson = new JSONObject();
        previewJson.put("id", rules.getParams().getId());
        previewJson.put("x", rules.getX());
        previewJson.put("y", rules.getY());
        previewJson.put("scale", rules.getScale());
        json.put("preview", previewJson);
        JSONArray groupsJson = new JSONArray();
        List<GroupRect> items = state.getItems();
        for (int i = 0; i < items.size(); i++) {
            GroupRect groupRect = items.get(i);
            JSONObject groupJson = new JSONObject();
            // Written as the group's list index; parseGameState ignores it.
            groupJson.put("id", i);
            groupJson.put("x", groupRect.getX());
            groupJson.put("y", groupRect.getY());
            groupJson.put("cX", groupRect.getCenterX());
            groupJson.put("cY", groupRect.getCenterY());
            groupJson.put("r", groupRect.getRotation());
            groupJson.put("count", groupRect.getCount());
            groupsJson.put(groupJson);
        }
        json.put("groups", groupsJson);
        JSONArray piecesJson = new JSONArray();
        for (PieceSpec piece : state.getOptions()) {
            JSONObject pieceJson = new JSONObject();
            pieceJson.put("gId", piece.getGroupId());
            pieceJson.put("n", piece.getNumber());
            pieceJson.put("i", piece.getIndex());
            pieceJson.put("r", piece.getRotation());
            pieceJson.put("t", piece.getType());
            piecesJson.put(pieceJson);
        }
        json.put("pieces", piecesJson);
    }

    @Override
    public PlacementState load() {
        try {
            // An empty or malformed file ends in JSONException and a null return, the same as an
            // IOException from reading.
            return parseGameState(new JSONObject(FileUtils2.readText(this.file)));
        } catch (IOException | JSONException e) {
            Logger9.recordError(e);
            e.printStackTrace();
            return null;
        }
    }
}
