/*
 * Stand-in for the carrier's billing SDK, which can't be had here: only the members the game calls.
 * Billing answers unpaid (2, failed) unless a test sets billingResult; exit asks with a plain confirm dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class GameInterface {
	/** The answer of doBilling: 1 paid, 2 failed, 3 cancelled. */
	public static int billingResult = 2;
	public static boolean musicEnabled = true;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	/**
	 * The callback runs at once, inside this call, with the fixed billingResult; isRepeated,
	 * useSms and cpParam are ignored, and no payment screen is shown, unlike the carrier's SDK.
	 */
	public static void doBilling(Context context, boolean isRepeated, boolean useSms, String billingIndex, String cpParam,
			IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context).setMessage("退出游戏?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void viewMoreGames(Context context) {
	}
}
