/*
 * An Android dialog that adds nothing to the platform Dialog beyond its constructor.
 */
package com.evdevel.yidong;

import android.app.Dialog;
import android.content.Context;

public class Buydialog extends Dialog {
	public Buydialog(Context context) {
		super(context);
	}
}
