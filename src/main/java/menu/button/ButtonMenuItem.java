/*
 * Base for a game menu button. It stores texture ids, label and size resource ids and a click
 * listener, and builds the AndEngine button lazily. initButton calls the subclass's createButton
 * once, wires up the listener and registers the button as a touch area. Subclasses build their
 * parts through buildStateSprites, createLabel and getDefaultSize. setEnabled, updateLabel and the
 * label background all act on the built button, so initButton must have run first. The image size
 * overrides must be set before initButton, or they have no effect.
 */
package menu.button;

import androidx.annotation.Nullable;

import com.rentania.utils.Size2;

import org.andengine.entity.text.Text;
import app.resource2.DimenResources;
import app.resource2.DrawableResources;
import app.resource2.StringResources2;
import org.andengine.entity.sprite.Sprite;
import app.textures.TextureRegionRepository;
import app.ui.button.ButtonEventListener;
import app.ui.dialog.ElementBuilderScene;
import app.ui.multistate.CheckableToggle;
import app.ui.multistate.LabeledButton;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class  ButtonMenuItem<T extends LabeledButton> extends TextureStateIds {

	private ButtonEventListener listener;
	private T buttonArea;

	private TextureRegionRepository textureSource;
	private VertexBufferObjectManager textureRegion;
	private int labelResId;
	private int sizeResId;
	/**
	 * Optional dimension resource ids that override the default image size; null means
	 * DimenResources.game_menu_btn_image_size is used.
	 */
	private Integer activeImageSize = null;
	private Integer inactiveImageSize = null;
	/**
	 * Last label text applied by updateLabel; it stays null until the first call.
	 */
	private String text;


	public ButtonMenuItem(String stateOnTexture, String stateOffTexture, TextureRegionRepository textureSource, VertexBufferObjectManager textureRegion, ButtonEventListener listener) {
		super(stateOnTexture, stateOffTexture);

		this.listener = listener;
		this.textureSource = textureSource;
		this.textureRegion = textureRegion;
	}

	public ButtonMenuItem(String stateOnTexture, String stateOffTexture, int labelResId, int sizeResId, TextureRegionRepository textureSource, VertexBufferObjectManager textureRegion, ButtonEventListener listener) {
		this(stateOnTexture, stateOffTexture, textureSource, textureRegion, listener);

		this.labelResId = labelResId;
		this.sizeResId = sizeResId;
	}

	public ButtonEventListener getListener() {
		return listener;
	}

	public void initButton(ElementBuilderScene builder) {
		// This guard makes the call idempotent: later calls keep the first button and never
		// register a second touch area.
		if (buttonArea == null) {
			T button = createButton(builder);
			button.setOnClickListener(getListener());
			builder.registerTouchArea(button);
			buttonArea = button;
		}
	}

	protected abstract T createButton(ElementBuilderScene builder);

	protected CheckableToggle buildStateSprites(ElementBuilderScene builder, TextureStateIds stateIds) {
		int activeImageSize = this.activeImageSize != null ? this.activeImageSize : DimenResources.game_menu_btn_image_size;
		int inactiveImageSize = this.inactiveImageSize != null ? this.inactiveImageSize : DimenResources.game_menu_btn_image_size;

		// Width comes from the active size id and height from the inactive one, and both sprites
		// share these dimensions.
		float statesImageWidth = builder.getDimension(activeImageSize);
		float statesImageHeight = builder.getDimension(inactiveImageSize);

		Sprite sprite1 = new Sprite(0, 0, statesImageWidth, statesImageHeight, textureSource.getTextureRegion(stateIds.getActiveId()), textureRegion);
		Sprite sprite2 = new Sprite(0, 0, statesImageWidth, statesImageHeight, textureSource.getTextureRegion(stateIds.getInactiveId()), textureRegion);

		return new CheckableToggle(sprite1, sprite2);
	}

	@Nullable
	protected Text createLabel(ElementBuilderScene builder) {
		Text text = null;

		// A zero label id, as the short constructor leaves it, produces no label and a null
		// return.
		if (labelResId != 0) {
			String labelText = builder.context.getString(labelResId).toUpperCase();
			text = builder.createTextWithStyle(labelText, StringResources2.game_menu_btn_text);
		}

		return text;
	}

	protected float getDefaultSize(ElementBuilderScene builder) {
		float size = builder.getDimension(sizeResId);

		return size;
	}

	private void addLabelBackground(Text text, ElementBuilderScene builder) {
		float paddingHorizontal = builder.getDimension(DimenResources.game_menu_btn_label_bg_p);
		float width = text.getWidth() + paddingHorizontal * 2;
		// Example: text 80 wide with padding 10 gives a width of 100; if the minimum width is 120,
		// the background is 120.
		width = Math.max(width, builder.getDimension(DimenResources.game_menu_btn_label_bg_min_w));
		float height = builder.getDimension(DimenResources.game_menu_btn_label_bg_h);
		Sprite sprite = builder.createSpriteFromDrawableRes(DrawableResources.menu_button_magnet_label_bg, width, height);

		float marginTop = builder.getDimension(DimenResources.game_menu_btn_label_m_t);
		float marginRight = builder.getDimension(DimenResources.game_menu_btn_label_m_r);
		buttonArea.updateLabelBg(sprite, marginTop, marginRight);
	}

	public T getButtonArea() {
		return buttonArea;
	}

	public void setEnabled(boolean isEnabled) {
		buttonArea.setEnabled(isEnabled);
	}

	public void setSize(Size2 newSize) {
		setSize(newSize.getWidth(), newSize.getHeight());
	}

	public void updateLabel(String newText, int styleResId, ElementBuilderScene elementBuilderScene) {
		// Skips rebuilding when the text is unchanged. The first call always rebuilds because text
		// starts null, and a null newText throws here.
		if (!newText.equals(text)) {
			Text text = elementBuilderScene.createTextWithStyle(newText, styleResId);
			addLabelBackground(text, elementBuilderScene);

			float textMarginTop = elementBuilderScene.getDimension(DimenResources.game_menu_btn_label_text_m_t);
			buttonArea.updateLabelText(text, textMarginTop);
			this.text = newText;
		}
	}

	/**
	 * Stores resource ids rather than pixel sizes; they are read only when createButton builds the
	 * sprites.
	 */
	public void setSize(Integer activeImageSize, Integer inactiveImageSize) {
		this.activeImageSize = activeImageSize;
		this.inactiveImageSize = inactiveImageSize;
	}
}
