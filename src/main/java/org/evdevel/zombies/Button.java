/*
 * Builds scene2d buttons from a background region with an optional image on top; the content
 * shifts while the button is pressed.
 */
package org.evdevel.zombies;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 图片按钮: 背景上可放一张图, 按下时下移
 */
public class Button extends com.badlogic.gdx.scenes.scene2d.ui.Button {
	/**
	 * Private so that instances are only made through make.
	 */
	private Button(ButtonStyle style) {
		super(style);
	}

	public static Button make(TextureRegion background) {
		return make(background, null);
	}

	public static Button make(TextureRegion background, TextureRegion image) {
		// Only the up drawable is set, so the background looks the same when pressed or checked;
		// the offsets below give the feedback.
		ButtonStyle style = new ButtonStyle(new TextureRegionDrawable(background), null, null);
		// While pressed, the content moves 2 units right and, since y points up, 2 units down.
		style.pressedOffsetX = 2;
		style.pressedOffsetY = -2;
		Button button = new Button(style);
		if (image != null) {
			button.add(new Image(image));
		}
		return button;
	}
}
