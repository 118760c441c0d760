/*
 * One callback that receives the scene2d actor that was clicked.
 */
package org.evdevel.zombies.interfaces;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface OnClickListener {
	void onClick(Actor actor);
}
