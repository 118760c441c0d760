/*
 * Player search dialog. The search button sends the request of type 130 with the trimmed name and
 * lists the user_name of every match. Tapping a row asks the host to open the message dialog for
 * that user's user_id, then closes this one.
 */
package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import org.evdevel.zombies.GameManager;
import org.evdevel.zombies2.R;

/**
 * 按名字找玩家, 点一个给他发消息
 */
public class SearchDialog extends Dialog {
	/**
	 * Kept in the same order as the names adapter, so a list position indexes straight into it. It
	 * starts empty, not null.
	 */
	private JSONArray users = new JSONArray();

	public SearchDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.search);
		final ArrayAdapter<String> names = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.listview1);
		list.setAdapter(names);
		final EditText input = (EditText) findViewById(R.id.input);
		findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// users is only reassigned after getJSONArray succeeds. On a failed request
					// both users and the list keep their previous contents and stay aligned.
					users = GameManager.getIntance().send(130, new String[] { "user_name" }, new Object[] { input.getText().toString().trim() }).getJSONArray("data");
					names.clear();
					for (int i = 0; i < users.length(); i++) {
						names.add(users.getJSONObject(i).getString("user_name"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// On a JSONException the dialog stays open and nothing is shown.
					GameManager.getIntance().getListener().showSendMessage(users.getJSONObject(position).getInt("user_id"));
					dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
