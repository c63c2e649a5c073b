/*
 * Builds the body of an install prompt by stacking a title, a multi-line text and a button
 * vertically, each centered in a box. The box is as wide as the widest of title, text and button
 * label, plus horizontal margins on both sides. createContent measures the text blocks through
 * getTextRectangle, positions everything inside one Entity and returns it with its size as a
 * Content. Clicking the button calls onClickInstall.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.rentania.utils.ResUtils;

import game.scene.R;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;

public class DialogInstallGame extends DialogBelviBex
{
	public DialogInstallGame(Context context, Engine engine, IDialogBelviBex callback)
	{
		super(context, engine, callback);
	}
	
	@Override
	@NonNull
	protected Content createContent()
	{
		Font txtFont = getFont(0);
		
		RectangularShape titleText = getTextRectangle(1, R.string.title_install);
		RectangularShape contentText = getTextRectangle(0, R.string.text_install);
		// The body text is placed below the title with a gap of margin.
		contentText.setY( margin + titleText.getY() + titleText.getHeight() );
		
		String btnText = ResUtils.getInstance().getString(R.string.btn_install_game);
		Text btnTitle = new Text(marginRightPx, 0, txtFont, btnText, getVertexBufferObjectManager());
		btnTitle.setY(marginTopPx + titleText.getHeight());
		
		// The button is the label's size plus marginRightPx on each side and marginTopPx above and
		// below; for example, a 120x30 label with both margins at 10 gives a 140x50 button.
		ButtonSprite btn = createBtn(R.drawable.button_common_blue, btnTitle, 
				btnTitle.getWidth() + marginRightPx * 2,
				btnTitle.getHeight() + marginTopPx * 2,
				(tag, x, y) -> onClickInstall());
		btn.setY(margin + contentText.getY() + contentText.getHeight());
		
		Entity entity = new Entity(0, 0);
		entity.attachChild(titleText);
		entity.attachChild(contentText);
		entity.attachChild(btn);
		
		entity.setX(margin);
		entity.setY(margin);
		
		// Width is based on the button label's width, not on the button's own width.
		float entityWidth = Math.max( contentText.getWidth(), Math.max( titleText.getWidth(), btnTitle.getWidth() ) ) 
				+ marginRightPx * 2;
		// Height runs from the entity's top to the button's bottom edge; the outer margin offset
		// is applied separately through setX and setY.
		float height = btn.getY() + btn.getHeight();
		
		// Centers each piece as (W - w) / 2; for example, W=300 and a 140-wide button give x=80.
		btn.setX( entityWidth / 2 - btn.getWidth() / 2 );
		titleText.setX( entityWidth / 2 - titleText.getWidth() / 2 );
		contentText.setX( entityWidth / 2 - contentText.getWidth() / 2 );
		return new Content(entityWidth, height, entity);
	}
	
	/**
	 * Splits the string on newlines and stacks one Text per line from the top down. The lines are
	 * wrapped in a rectangle sized to the widest line and the summed line heights, and each line
	 * is centered inside it.
	 */
	public RectangularShape getTextRectangle(int fontId, @StringRes int id)
	{
		Font font = getFont(fontId);
		
		String text = ResUtils.getInstance().getString(id);
		String[] titleLines = text.split("\n");
		List<Text> titleTxtSprites = new ArrayList<Text>();
	
		float totalHeight = 0;
		float totalWidth = 0;
		for(String line : titleLines)
		{
			Text titleTxt = new Text(0, totalHeight, font, line, getVertexBufferObjectManager());
			if(titleTxt.getWidth() > totalWidth)
				totalWidth = titleTxt.getWidth();
			totalHeight += titleTxt.getHeight();
			titleTxtSprites.add(titleTxt);
		}
		
		// Any alpha set on the rectangle, for example by a fade, is replaced with 0, so the
		// rectangle itself stays transparent while its Text children carry the visible lines.
		Rectangle rect = new Rectangle(0, 0, totalWidth, totalHeight, mEngine.getVertexBufferObjectManager())
		{
			@Override
			public void setAlpha(float pAlpha)
			{
				super.setAlpha(0);
			}
		};
		
		for(Text txt : titleTxtSprites)
		{
			// Horizontal centering within the block; for example, totalWidth 200 and a 150-wide
			// line give a padding of 25.
			float padding = (totalWidth - txt.getWidth()) / 2;
			txt.setX(padding);
			rect.attachChild(txt);
		}
		return rect;
	}
}
