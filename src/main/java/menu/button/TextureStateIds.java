/*
 * Holds a pair of texture ids, active and inactive. Menu items extend it so each can pass itself
 * to buildStateSprites.
 */
package menu.button;

public class TextureStateIds {

    public TextureStateIds(String activeTextureId, String inactiveTextureId) {
        this.activeId = activeTextureId;
        this.inactiveId = inactiveTextureId;
    }

    public String getActiveId() {
        return activeId;
    }

    public String getInactiveId() {
        return inactiveId;
    }

    private String activeId;

    private String inactiveId;

}
