/*
 * Chat room dialog that lists the room's messages and lets the player post one. Both opening the
 * dialog and sending go through the server request of type 120; the reply's data array replaces
 * the whole list each time.
 */
package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import org.evdevel.zombies.GameManager;
import org.evdevel.zombies2.R;

/**
 * 聊天室: 房间的消息列表和发送
 */
public class ChatRoomDialog extends Dialog {
	private ArrayAdapter<String> messages;

	public ChatRoomDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.chatroom_dialog);
		// Adapter rows are plain strings of the form user_name: msg, built in refresh.
		messages = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.listview)).setAdapter(messages);
		final EditText edit = (EditText) findViewById(R.id.edit);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the text as typed, untrimmed, and clears the box even if the request
				// fails.
				refresh(new String[] { "msg" }, new Object[] { edit.getText().toString() });
				edit.setText("");
			}
		});
		// With no keys the request carries only its type, so it just fetches the current messages.
		refresh(new String[0], new Object[0]);
	}

	/**
	 * 发送(有msg时)并显示房间的消息
	 */
	private void refresh(String[] keys, Object[] values) {
		try {
			// A connection failure reply has no data key, so getJSONArray throws before clear; the
			// old list then stays on screen.
			JSONArray list = GameManager.getIntance().send(120, keys, values).getJSONArray("data");
			// The list is rebuilt from scratch, so messages already shown are never added twice.
			messages.clear();
			for (int i = 0; i < list.length(); i++) {
				JSONObject message = list.getJSONObject(i);
				messages.add(message.getString("user_name") + ": " + message.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
