/*
 * Dialog that only shows the progress layout in the given theme.
 */
package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;

import org.evdevel.zombies2.R;

/**
 * 加载进度框
 */
public class AndroidLoadingDialog extends Dialog {
	public AndroidLoadingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.progresslayout);
	}
}
