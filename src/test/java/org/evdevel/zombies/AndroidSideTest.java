/*
 * Drives the Android side of the game through BridgeListener with Robolectric. Dialogs are filled
 * and clicked by view id, and the results are read from toasts, ListView adapters and Singleton.
 * Every check on a toast or dialog first idles the main looper, because these UI changes appear
 * only after the queued tasks have run. Coin and id values come from GameServer, which gives each
 * new player 100 H coins and numbers players from 1.
 */
package org.evdevel.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.base.BaseConstant;

import cn.cmgame.billing.api.GameInterface;

import java.math.BigDecimal;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.android.zombies.dialog.AndroidLoadingDialog;
import org.android.zombies.dialog.PauserDialog;
import org.android.zombies.dialog.SendMessageDialog;
import org.evdevel.zombies.abstracts.Armor;
import org.evdevel.zombies.abstracts.Medical;
import org.evdevel.zombies.assets.PubAssets;
import org.evdevel.zombies.entity.UserInfo;
import org.evdevel.zombies.interfaces.TimerInterface;
import org.evdevel.zombies.utils.Singleton;
import org.evdevel.zombies.vo.HCoinGift;
import org.evdevel.zombies2.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AndroidSideTest extends GameTest {
	/**
	 * Idling first lets queued show calls run; without it, getLatestDialog could still return the
	 * previous dialog.
	 */
	private Dialog shown() {
		idle();
		return ShadowDialog.getLatestDialog();
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	/**
	 * The adapter item is cast to String, so this works only for lists whose adapter holds
	 * strings, as the chat list does.
	 */
	private static String row(Dialog dialog, int list, int position) {
		return (String) ((ListView) dialog.findViewById(list)).getAdapter().getItem(position);
	}

	@Test
	public void loginSaysWhatIsWrongAndSavesTheLogin() {
		listener.initDatabase();
		listener.showLogin();
		Dialog login = shown();
		type(login, R.id.log1, "ann");
		click(login, R.id.log3);
		// Only a user name was typed, so the empty-field check answers: user name and password
		// cannot be empty.
		assertEquals("用户名和密码不能为空", toast());
		type(login, R.id.log2, "pw");
		int port = BaseConstant.SERVER_PORT;
		// Nothing listens on loopback port 1, so the connection fails; the real port is put back
		// before the next click.
		BaseConstant.SERVER_PORT = 1;
		click(login, R.id.log3);
		assertEquals("无法连接服务器", toast());
		BaseConstant.SERVER_PORT = port;
		// log4 opens the register dialog and closes the login dialog.
		click(login, R.id.log4);
		Dialog register = shown();
		assertFalse(login.isShowing());
		type(register, R.id.row1, "ann");
		type(register, R.id.row2, "pw");
		click(register, R.id.b1);
		assertFalse(register.isShowing());
		// A new player gets 100 H coins, and index 1 of the saved login holds the password.
		assertEquals(100, Singleton.getIntance().getHcoin());
		assertEquals("pw", ((String[]) listener.getInfo())[1]);
		listener.showRegister();
		register = shown();
		type(register, R.id.row1, "ann");
		// Registering an existing name is refused even with a different password.
		type(register, R.id.row2, "other");
		click(register, R.id.b1);
		assertEquals("用户名已存在", toast());
		listener.showLogin();
		login = shown();
		type(login, R.id.log1, "ann");
		type(login, R.id.log2, "wrong");
		click(login, R.id.log3);
		assertEquals("用户名或密码错误", toast());
		// After a wrong password the login dialog stays open so the player can try again.
		assertTrue(login.isShowing());
	}

	@Test
	public void chatSearchAndMessage() {
		// bob registers first and gets user id 1; ann registers last, so she is the player logged
		// in.
		register("bob");
		register("ann");
		listener.showChatRoom();
		Dialog chat = shown();
		type(chat, R.id.edit, "hello");
		click(chat, R.id.send);
		assertEquals("ann: hello", row(chat, R.id.listview, 0));
		listener.showSearch();
		Dialog search = shown();
		// The search matches by substring, so "bo" finds bob but not ann.
		type(search, R.id.input, "bo");
		click(search, R.id.search);
		ListView users = (ListView) search.findViewById(R.id.listview1);
		assertEquals(1, users.getAdapter().getCount());
		shadowOf(users).performItemClick(0);
		Dialog message = shown();
		assertTrue(message instanceof SendMessageDialog);
		// Clicking the found row opens a message dialog addressed to user id 1, which is bob.
		assertEquals("发给玩家 1", ((TextView) message.findViewById(R.id.target)).getText().toString());
		type(message, R.id.target_et, "hi bob");
		click(message, R.id.send);
		assertEquals("消息已发送", toast());
		// 101 logs bob in on the same connection. He sees ann's public "hello" at row 0, because a
		// message without "to" is shown to everyone, and her direct message at row 1.
		GameManager.getIntance().login(101, "bob", "pw");
		listener.showChatRoom();
		assertEquals("ann: hi bob", row(shown(), R.id.listview, 1));
	}

	@Test
	public void progressToastPauseAndMoreGames() throws Exception {
		listener.showToast("hi");
		assertEquals("hi", toast());
		final CountDownLatch timeout = new CountDownLatch(1);
		// onTimerout may be called from another thread, so a latch is counted down there and the
		// test waits up to 5 seconds for it.
		GameManager.getIntance().showProgress(10, new TimerInterface() {
			public void onTimerout() {
				timeout.countDown();
			}

			public void onCancel() {
			}
		});
		Dialog progress = shown();
		assertTrue(progress instanceof AndroidLoadingDialog && progress.isShowing());
		assertTrue(timeout.await(5, TimeUnit.SECONDS));
		// Hiding the progress dialog is also queued, so the looper is idled before the dialog is
		// checked.
		listener.hiddenProgress();
		idle();
		assertFalse(progress.isShowing());
		listener.showPause();
		Dialog pause = shown();
		assertTrue(pause instanceof PauserDialog);
		// button1 closes the pause dialog; button2, on a new pause dialog, leads to an
		// AlertDialog.
		click(pause, R.id.button1);
		assertFalse(pause.isShowing());
		listener.showPause();
		click(shown(), R.id.button2);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		listener.moreGame();
		assertEquals("moregam2e", toast());
	}

	@Test
	public void readsItemsFromTheDatabase() throws Exception {
		// initDatabase has to run before any lookup. armor1's hp comes back as the string "100".
		listener.initDatabase();
		assertEquals("100", listener.getJsonObject("armor1", "armor").getString("hp"));
		assertFalse(listener.getJsonObject("HC301", "medical").has("name"));
		// BigDecimal.equals compares scale as well as value, so the expected value is written
		// "0.05", with two decimals.
		assertEquals(new BigDecimal("0.05"), new Armor("armor1").getAttack_speed());
		// getObject copies the JSON values into the matching fields and turns the string "12" into
		// the int user_hcoin.
		UserInfo user = (UserInfo) listener.getObject(new UserInfo(), new JSONObject("{\"user_id\":7,\"user_hcoin\":\"12\"}"));
		assertEquals(12, user.getUser_hcoin());
		assertEquals(7, user.getUser_id());
	}

	@Test
	public void playsSoundsUnlessMuted() {
		// With music on, the explosion sound reaches the activity's private SoundPool.
		listener.playSound(PubAssets.sound_baozha);
		assertTrue(shadowOf((SoundPool) field(activity, "soundPool")).wasResourcePlayed(R.raw.baozha));
		GameInterface.musicEnabled = false;
		// The mute setting is read when an activity is built, so a new MainActivity is made after
		// musicEnabled is set to false. The listener is then fetched again from GameManager, and
		// it plays into that activity's pool.
		MainActivity muted = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameManager.getIntance().getListener().playSound(PubAssets.sound_baozha);
		// The effect level drops to 0; StartTest sees 1 with music on.
		assertEquals(0, GameManager.getIntance().getEffect(), 0);
		assertFalse(shadowOf((SoundPool) field(muted, "soundPool")).wasResourcePlayed(R.raw.baozha));
	}

	@Test
	public void shopToBillsAPackByItsCode() throws Exception {
		register("ann");
		HCoinGift pack = HCoinGift.make(4, "HC301");
		listener.shopTo(pack);
		// Billing still answers 2 (failed), as set in GameTest; 3 means cancelled.
		assertEquals("充值失败", toast());
		GameInterface.billingResult = 3;
		listener.shopTo(pack);
		assertEquals("充值取消", toast());
		GameInterface.billingResult = 1;
		// A paid Medical item adds no H coins, so the balance stays at the new player's 100.
		listener.shopTo(new Medical("medical1"));
		idle();
		assertEquals(100, Singleton.getIntance().getHcoin());
		listener.shopTo(pack);
		idle();
		// The paid pack takes the balance from 100 to 400. The idle call lets the queued coin
		// refresh run before the check.
		assertEquals(400, Singleton.getIntance().getHcoin());
	}

	@Test
	public void uncaughtExceptionsReachTheListener() {
		final Throwable[] handled = new Throwable[1];
		GlobalExceptionsHandler.getInstance().setHandleGlobalExceptionListener(new GlobalExceptionsHandler.HandleExceptionListener() {
			public boolean handleException(Throwable ex) {
				handled[0] = ex;
				return true;
			}
		});
		RuntimeException crash = new RuntimeException("crash");
		// The default handler is called directly, as the runtime does for an uncaught throwable;
		// the listener must receive the very same object.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, handled[0]);
	}
}
