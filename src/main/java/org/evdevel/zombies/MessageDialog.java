/*
 * In-stage confirmation box: a text label over two buttons. The left button runs an optional
 * listener, then the box removes itself; the right button only removes it.
 */
package org.evdevel.zombies;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.evdevel.zombies.assets.Assets;
import org.evdevel.zombies.assets.PubAssets;
import org.evdevel.zombies.interfaces.OnClickListener;
import org.evdevel.zombies.interfaces.SingleClickListener;

/**
 * 确认框: 左按钮调用监听器并关闭, 右按钮关闭
 */
public class MessageDialog extends Division {
	private OnClickListener leftClickListener;

	/**
	 * The label spans both button columns and ends its row, so the buttons sit side by side under
	 * it.
	 */
	private MessageDialog(String left, String right, String text) {
		super(PubAssets.tranBackgroud);
		add(new Label(text, Assets.skin)).colspan(2).pad(20).row();
		add(button(left, true));
		add(button(right, false));
	}

	/**
	 * isLeft decides whether the listener runs. Both buttons remove the dialog afterwards.
	 */
	private Button button(String text, final boolean isLeft) {
		Button button = Button.make(PubAssets.click_button);
		button.add(new Label(text, Assets.skin));
		button.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				if (isLeft && leftClickListener != null) {
					// Passes the clicked button as the actor, and runs before the dialog leaves
					// the stage.
					leftClickListener.onClick(event.getListenerActor());
				}
				remove();
			}
		});
		return button;
	}

	public static MessageDialog make(String left, String right, String text) {
		return new MessageDialog(left, right, text);
	}

	public void show(Stage stage) {
		// pack sizes the box first, so the centering below uses its real size; for example a 300
		// by 200 box on an 800 by 480 stage lands at 250, 140.
		pack();
		setPosition((stage.getWidth() - getWidth()) / 2, (stage.getHeight() - getHeight()) / 2);
		stage.addActor(this);
	}

	public void setLeftClickListener(OnClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}
}
