/*
 * ClickListener still tracks the touch and decides when a click happened; clicked then passes the
 * same event and coordinates to onClicked, so subclasses override only that method.
 */
package org.evdevel.zombies.interfaces;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * 点击监听: 每次点击调用onClicked
 */
public abstract class SingleClickListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		onClicked(event, x, y);
	}

	public abstract void onClicked(InputEvent event, float x, float y);
}
