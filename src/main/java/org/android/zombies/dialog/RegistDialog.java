/*
 * Register dialog that submits through the login path as type 102, with its own field and button
 * ids.
 */
package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;

import org.evdevel.zombies2.R;

/**
 * 注册框: 注册成功即登录
 */
public class RegistDialog extends Dialog {
	public RegistDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.register_dialog);
		LoginDialog.submit(this, 102, R.id.row1, R.id.row2, R.id.b1);
	}
}
