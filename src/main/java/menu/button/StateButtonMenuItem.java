/*
 * A menu item whose MultiStateButton holds one toggle sprite pair for each registered state key.
 * Callers add states with addState before initButton. createButton then turns each entry into a
 * CheckableToggle and passes the ordered map, the label and the default size to the button.
 */
package menu.button;

import java.util.LinkedHashMap;
import java.util.Set;

import org.andengine.entity.text.Text;
import app.textures.TextureRegionRepository;
import app.ui.button.ButtonEventListener;
import app.ui.dialog.ElementBuilderScene;
import app.ui.multistate.CheckableToggle;
import app.ui.multistate.MultiStateButton;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StateButtonMenuItem extends ButtonMenuItem<MultiStateButton> {


    /**
     * Insertion order is kept, so states are built in the order they were first added. Re-adding a
     * key replaces its textures but keeps its position.
     */
    private LinkedHashMap<Integer, TextureStateIds> states = new LinkedHashMap<Integer, TextureStateIds>();

    public StateButtonMenuItem(int labelId, int sizeId, TextureRegionRepository textureSource, VertexBufferObjectManager textureRegion, ButtonEventListener listener) {
        // createButton never reads the item's own texture ids; only the states map supplies
        // textures.
        super("", "", labelId, sizeId, textureSource, textureRegion, listener);
    }

    public StateButtonMenuItem(String stateOnTexture, String stateOffTexture, int labelId, int sizeId, TextureRegionRepository textureSource, VertexBufferObjectManager textureRegion, ButtonEventListener listener) {
        super(stateOnTexture, stateOffTexture, labelId, sizeId, textureSource, textureRegion, listener);
    }


    public void addState(Integer chosenState, String stateOnTexture, String stateOffTexture) {
        states.put(chosenState, new TextureStateIds(stateOnTexture, stateOffTexture));
    }

    public void addState(Integer chosenState, String stateTexture) {
        // Single-texture form: the same id is used for both the active and the inactive sprite.
        states.put(chosenState, new TextureStateIds(stateTexture, stateTexture));
    }

    @Override
    protected MultiStateButton createButton(ElementBuilderScene builder) {
        LinkedHashMap<Integer, CheckableToggle> buttonStates = new LinkedHashMap<Integer, CheckableToggle>();


        Set<Integer> keys = states.keySet();
        for (Integer sateKey : keys) {
            TextureStateIds stateIds = states.get(sateKey);
            CheckableToggle stateSprites = buildStateSprites(builder, stateIds);
            buttonStates.put(sateKey, stateSprites);
        }

        Text text = createLabel(builder);

        return new MultiStateButton(buttonStates, text, getDefaultSize(builder), builder.getVertexBufferObjectManager());
    }
}
