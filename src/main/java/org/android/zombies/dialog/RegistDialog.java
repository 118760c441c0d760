package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.evdevel.zombies.GameManager;
import org.evdevel.zombies2.R;

/**
 * 注册框: 注册成功即登录
 */
public class RegistDialog extends Dialog {
	public RegistDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.register_dialog);
		final EditText name = (EditText) findViewById(R.id.row1);
		final EditText password = (EditText) findViewById(R.id.row2);
		findViewById(R.id.b1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GameManager.getIntance().login(102, name.getText().toString().trim(), password.getText().toString().trim())) {
					dismiss();
				}
			}
		});
	}
}
