/*
 * Runs the whole start once and prints what it saw rather than asserting. It starts a new server
 * on a loopback port, builds the activity, and lets StandInRenderer size the surface and draw 5
 * frames. It then lists the shown dialogs, the actors on the shop's stage and the latest toast.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.gdx.core.base.BaseConstant;

import gameserver.GameServer;
import gl.StandInRenderer;

import org.evdevel.zombies.MainActivity;
import org.evdevel.zombies.actor.ShopDetail;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (mvn -Pstart test, x86): the game as its host runs it, with libGDX's natives, the server stand-in
 * on loopback and the stand-in GL renderer; prints what happened.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() throws Exception {
		GameServer server = new GameServer(0);
		server.start();
		BaseConstant.SERVER_PORT = server.getPort();
		System.out.println("server on 127.0.0.1:" + server.getPort());
		Robolectric.buildActivity(MainActivity.class).setup();
		// Sizing the surface is what runs create(), so the shop's stage exists only after this
		// call.
		StandInRenderer.run(BaseConstant.SCREEN_WIDTH, BaseConstant.SCREEN_HEIGHT, 5);
		System.out.println("surface sized: create() ran; 5 frames drawn by render()");
		// Idling lets dialogs queued during create() show before they are listed.
		shadowOf(Looper.getMainLooper()).idle();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Dialogs that were shown and later closed are listed too, marked "(closed)".
			System.out.println("dialog shown: " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? "" : " (closed)"));
		}
		System.out.println("shop shown: " + (ShopDetail.getInstance().getStage() != null));
		for (Actor actor : ShopDetail.getInstance().getStage().getActors()) {
			System.out.println("on the stage: " + actor);
		}
		// The toast text is read only if a toast was shown.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
