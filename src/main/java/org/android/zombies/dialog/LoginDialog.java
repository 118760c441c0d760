/*
 * Login dialog. Its button sends a type 101 login through GameManager, and a second button
 * switches to the register dialog. submit is shared with RegistDialog, which sends type 102
 * through the same path.
 */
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
		// log1 and log2 are the name and password fields, and log3 is the submit button.
		submit(this, 101, R.id.log1, R.id.log2, R.id.log3);
		findViewById(R.id.log4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this dialog before asking the host to open the register dialog, so the
				// two are never shown together.
				dismiss();
				GameManager.getIntance().getListener().showRegister();
			}
		});
	}

	/**
	 * 点按钮时以type(101登录, 102注册)提交名字和密码, 成功则关闭
	 */
	static void submit(final Dialog dialog, final int type, int name, int password, int button) {
		final EditText nameEdit = (EditText) dialog.findViewById(name);
		final EditText passwordEdit = (EditText) dialog.findViewById(password);
		dialog.findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trims both fields. On failure the dialog stays open and GameManager.login has
				// already shown the reason as a toast.
				if (GameManager.getIntance().login(type, nameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim())) {
					dialog.dismiss();
				}
			}
		});
	}
}
