/*
 * Horizontal scene2d group that can draw a background drawable stretched over its bounds, behind
 * its children.
 */
package org.evdevel.zombies.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 横排的子控件, 可带背景
 */
public class HorizontalGroup extends com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup {
	private Drawable background;

	public void setBackground(Drawable background) {
		this.background = background;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (background != null) {
			// Resets the batch color so the background fades with the parent alpha and is not
			// tinted by an earlier draw.
			batch.setColor(1, 1, 1, parentAlpha);
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
		// Called after the background, so the children are drawn on top of it.
		super.draw(batch, parentAlpha);
	}
}
