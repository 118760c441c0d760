/*
 * Table subclass used as a layout block, optionally with a texture region drawn behind its cells.
 */
package org.evdevel.zombies;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * 布局块, 可带背景
 */
public class Division extends Table {
	public Division() {
	}

	public Division(TextureRegion background) {
		setBackground(new TextureRegionDrawable(background));
	}
}
