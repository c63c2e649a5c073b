/*
 * Catalogue of the selectable game backgrounds. Each constant holds a display name, a file index
 * used to build asset paths under bg/, a color and a gold flag. byID maps a stored lowercase id
 * back to a constant.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds;

import android.net.Uri;

import com.rentania.utils.device.DeviceType;

import org.andengine.util.color.Color;

public enum Backgrounds implements IBackground
{
	/**
	 * Every constant goes through the three- or four-argument constructor, so its color argument
	 * is stored as the container color, getColor() returns Color.WHITE and getContainer() returns
	 * 0.
	 */
	DEFAULT("Magic Puzzles", 5, new Color(0.12941177f, 0.11764706f, 0.21568628f)),//dark purple
	MILK("Milk Oak", 2, new Color(0.8f, 0.5568628f, 0.2509804f)),
	BLUE("Blue", 3, new Color(0.27058825f, 0.4862745f, 0.81960785f)),//cornflower blue
    DARK_WOOD("Dark Wood", 4, new Color(0.21960784f, 0.13333334f, 0.08235294f)),
    MAGIC("Gunny", 1, new Color(0.039215688f, 0.12156863f, 0.21176471f) ),
	LINEN("Linen", 6, new Color(0.7647059f, 0.69803923f, 0.64705884f) ),
	
	WOOD("Wood", 7, new Color(0.62352943f, 0.6156863f, 0.62352943f) ),
    GREEN("Green Grass", 8, new Color(0.17254902f, 0.2784314f, 0.02745098f) ),
	/**
	 * The four-argument form marks these three as gold, and DialogBackgrounds leaves gold entries
	 * out when ads are in use.
	 */
	GRANGE("Grange", 9, new Color(0.03137255f, 0.17254902f, 0.3882353f), true ),
	VINTAGE("Vintage", 10, new Color(0.18039216f, 0.07450981f, 0.11764706f), true ),
	MAGIC_LIGHTS("Magic Lights", 11, new Color(0.36078432f, 0.3529412f, 0.5372549f), true );
	
	private final String mName;
	private final int mBgIndex;
	private final Color mColor;
	private final boolean mGold;
	private int mContainer = 0;
	private final Color mContainerColor;
	private final String FOLDER = "bg/";

	private Backgrounds(String name, int indexBackGround, Color backgroundColor, int container, final Color containerColor, boolean isGold) {
		mName = name;
		mBgIndex = indexBackGround;
		mColor = backgroundColor;
		mContainer = container;
		mGold = isGold;
		mContainerColor = containerColor;
	}

	private Backgrounds(String name, int indexBackGround, Color backgroundColor) {
		this(name, indexBackGround, Color.WHITE, 0, backgroundColor, false);
	}

	private Backgrounds(String name, int indexBackGround, Color backgroundColor, boolean gold) {
		this(name, indexBackGround, Color.WHITE, 0, backgroundColor, gold);
	}

	/**
	 * Compares against getId(), so callers must pass the lowercase constant name, such as
	 * "dark_wood"; any other string, including null, falls back to DEFAULT.
	 */
	public static Backgrounds byID(String id){
		for(Backgrounds back : Backgrounds.values()){
			if(back.getId().equals(id)) return back;
		}
		return DEFAULT;
	}

	@Override
	public String getId() {
		return name().toLowerCase();
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public Uri getPreview() {
		// On a tablet BLUE (index 3) yields bg/3_hq_preview.jpg; on other devices it yields
		// bg/3_preview.jpg.
		String postFix = DeviceType.isTablet()?"_hq":"";
		return Uri.parse(FOLDER + mBgIndex + postFix + "_preview.jpg");
	}

	@Override
	public Uri getBackground() {
		// The full-size image has no tablet variant, so BLUE gives bg/3.jpg.
		String filename = mBgIndex + ".jpg";
		return Uri.parse(FOLDER + filename);
	}

	@Override
	public Color getColor() {
		return mColor;
	}

	@Override
	public boolean isGold() {
		return mGold;
	}
	
	@Override
	public int getContainer() {
		return mContainer;
	}
	
	@Override
	public Color getContainerColor(){
		return mContainerColor;
	}

}
