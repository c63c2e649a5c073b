/*
 * A menu item that builds a CheckableLabeledButton from its own active and inactive textures, its
 * optional label and its default size, in the same steps as SpriteButtonMenuItem.
 */
package menu.button;

import org.andengine.entity.text.Text;
import app.textures.TextureRegionRepository;
import app.ui.button.ButtonEventListener;
import app.ui.multistate.CheckableLabeledButton;
import app.ui.multistate.CheckableToggle;
import app.ui.dialog.ElementBuilderScene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextButtonMenuItem extends ButtonMenuItem<CheckableLabeledButton> {

    /**
     * This constructor leaves the label id at zero, so createLabel returns null.
     */
    public TextButtonMenuItem(String stateOnTexture, String stateOffTexture, TextureRegionRepository textureSource, VertexBufferObjectManager textureRegion, ButtonEventListener listener) {
        super(stateOnTexture, stateOffTexture, textureSource, textureRegion, listener);
    }

    public TextButtonMenuItem(String stateOnTexture, String stateOffTexture, int labelId, int sizeId, TextureRegionRepository textureSource, VertexBufferObjectManager textureRegion, ButtonEventListener listener) {
        super(stateOnTexture, stateOffTexture, labelId, sizeId, textureSource, textureRegion, listener);
    }

    @Override
    protected CheckableLabeledButton createButton(ElementBuilderScene builder) {
        // This item doubles as the TextureStateIds, so its constructor texture ids feed both
        // sprites.
        CheckableToggle stateSprites = buildStateSprites(builder, this);
        Text text = createLabel(builder);
        return new CheckableLabeledButton(stateSprites, text, getDefaultSize(builder), builder.getVertexBufferObjectManager());
    }

}
