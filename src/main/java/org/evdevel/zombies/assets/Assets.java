/*
 * Shared scene2d skin; load must run before any Label built with it.
 */
package org.evdevel.zombies.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Assets {
	public static Skin skin;

	/**
	 * 皮肤: 默认标签用libGDX自带的arial-15字体
	 */
	public static void load() {
		skin = new Skin();
		// new Label(text, skin) looks up the LabelStyle named default, so this name must stay
		// default.
		skin.add("default", new LabelStyle(new BitmapFont(), Color.WHITE));
	}
}
