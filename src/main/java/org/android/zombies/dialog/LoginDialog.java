package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.evdevel.zombies.GameManager;
import org.evdevel.zombies2.R;

/**
 * 登录框, 可转到注册
 */
public class LoginDialog extends Dialog {
	public LoginDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.logindialog);
		final EditText name = (EditText) findViewById(R.id.log1);
		final EditText password = (EditText) findViewById(R.id.log2);
		findViewById(R.id.log3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GameManager.getIntance().login(101, name.getText().toString().trim(), password.getText().toString().trim())) {
					dismiss();
				}
			}
		});
		findViewById(R.id.log4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				GameManager.getIntance().getListener().showRegister();
			}
		});
	}
}
