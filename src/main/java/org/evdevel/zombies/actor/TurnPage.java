/*
 * Quantity picker laid out as minus, number, plus, keeping index between 1 and total. A valid
 * press changes index, updates the label and tells the optional listener the direction.
 */
package org.evdevel.zombies.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.evdevel.zombies.Button;
import org.evdevel.zombies.Division;
import org.evdevel.zombies.assets.Assets;
import org.evdevel.zombies.assets.PubAssets;
import org.evdevel.zombies.interfaces.SingleClickListener;

/**
 * 数量选择器: - 数字 +, 在1到total之间
 */
public class TurnPage extends Division {
	public enum TurnPageStyle {
		ADDSTYLE
	}

	public interface TurnPageListener {
		void forward();

		void backward();
	}

	/**
	 * Both index and total start at 1, so neither button does anything until setTotal raises
	 * total.
	 */
	private int index = 1;
	private int total = 1;
	private Label label = new Label("1", Assets.skin);
	private TurnPageListener listener;

	public TurnPage(TurnPageStyle style) {
		add(button("-", -1));
		add(label).pad(0, 20, 0, 20);
		add(button("+", 1));
	}

	private Button button(String text, final int step) {
		Button button = Button.make(PubAssets.click_button);
		button.add(new Label(text, Assets.skin));
		button.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				// Presses that would leave the range are ignored. For example, with index 1 and
				// total 3, minus does nothing and plus moves to 2.
				if (index + step < 1 || index + step > total) {
					return;
				}
				index += step;
				// The label updates before the listener runs, so the listener sees the new index
				// both in getIndex and on screen.
				refreshLabel();
				if (listener != null) {
					if (step > 0) {
						listener.forward();
					} else {
						listener.backward();
					}
				}
			}
		});
		return button;
	}

	/**
	 * setIndex does not touch the label, so callers call this afterwards.
	 */
	public void refreshLabel() {
		label.setText(String.valueOf(index));
	}

	/**
	 * Does not clamp index, so a lower total can leave index above it until it is set again.
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setTurnPageListener(TurnPageListener listener) {
		this.listener = listener;
	}
}
