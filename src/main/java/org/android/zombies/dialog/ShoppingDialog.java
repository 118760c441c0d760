/*
 * An Android dialog that adds nothing to the platform Dialog beyond its constructor.
 */
package org.android.zombies.dialog;

import android.app.Dialog;
import android.content.Context;

public class ShoppingDialog extends Dialog {
	public ShoppingDialog(Context context) {
		super(context);
	}
}
