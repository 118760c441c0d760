/*
 * Checks how the game starts. Building the activity sets the screen size and effect level.
 * create() asks for a login when none is saved and uses a saved login on its own. The back key
 * asks for confirmation before the activity finishes.
 */
package org.evdevel.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evdevel.gdx.core.base.BaseConstant;

import org.android.zombies.dialog.LoginDialog;
import org.evdevel.zombies.actor.ShopDetail;
import org.evdevel.zombies.utils.Singleton;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends GameTest {
	@Test
	public void startsAsksForALoginAndShowsTheShop() {
		assertTrue(BaseConstant.SCREEN_WIDTH > 0);
		assertEquals(1, GameManager.getIntance().getEffect(), 0);
		// No login has been saved yet, so create() must ask for one.
		assertNull(listener.getInfo());
		create();
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertEquals("随身的手枪", text(ShopDetail.getInstance(), "iteminfo").split("\n")[0]);
	}

	@Test
	public void logsInWithTheSavedLogin() {
		register("ann");
		// The coins are set to 0 here, so the 100 seen later can only come from the automatic
		// login.
		Singleton.getIntance().getUserInfo().setUser_hcoin(0);
		create();
		idle();
		assertFalse(ShadowDialog.getLatestDialog() instanceof LoginDialog);
		assertEquals(100, Singleton.getIntance().getHcoin());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The negative button keeps the game running; a later positive click finishes the
		// activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
}
