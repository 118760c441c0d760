/*
 * Pause dialog: button1 closes it and play resumes, and button2 closes it and asks the host to
 * exit.
 */
package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.evdevel.zombies.GameManager;
import org.evdevel.zombies2.R;

/**
 * 暂停: 继续游戏或退出
 */
public class PauserDialog extends Dialog {
	public PauserDialog(Context context) {
		super(context);
		setContentView(R.layout.pause_dialog);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissed first, so the dialog does not remain open while the host exits.
				dismiss();
				GameManager.getIntance().getListener().exit();
			}
		});
	}
}
