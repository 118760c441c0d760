/*
 * Dialog for sending a message to one player, identified by user_id and shown in the target label.
 * Sending uses the request of type 131.
 */
package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import atg.taglib.json.util.JSONException;

import org.evdevel.zombies.GameManager;
import org.evdevel.zombies2.R;

/**
 * 给一个玩家发消息
 */
public class SendMessageDialog extends Dialog {
	public SendMessageDialog(Context context, int theme, final int user_id) {
		super(context, theme);
		setContentView(R.layout.sendmessage_dialog);
		((TextView) findViewById(R.id.target)).setText("发给玩家 " + user_id);
		final EditText message = (EditText) findViewById(R.id.target_et);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The dialog closes with a toast only when code is 0. A server error or the
					// connection failure reply, code -1, leaves it open with no message shown.
					if (GameManager.getIntance().send(131, new String[] { "user_id", "msg" }, new Object[] { user_id, message.getText().toString() }).getInt("code") == 0) {
						GameManager.getIntance().getListener().showToast("消息已发送");
						dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
