/*
 * Before each test, a new GameServer starts on a free loopback port, BaseConstant.SERVER_PORT is
 * pointed at it, the billing and music switches are reset, and MainActivity is built, with
 * GameManager's listener kept for the test. Subclasses call create() only when they need the
 * libGDX scene. The construction mocks it opens are closed after every test. The static helpers
 * drive the main looper, read toasts, fire clicks on scene2d actors and read private fields by
 * reflection.
 */
package org.evdevel.zombies;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.base.BaseConstant;

import cn.cmgame.billing.api.GameInterface;
import gameserver.GameServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.evdevel.zombies.actor.ShopDetail;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * MainActivity started as Android starts it (libGDX natives off), with the server stand-in on loopback.
 * create() runs with libGDX's textures and sprite batches mocked, since they need natives and a GL surface.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	static {
		// A static block sets this before any test in the class touches libGDX.
		GdxNativesLoader.disableNativesLoading = true;
	}
	protected MainActivity activity;
	protected BridgeListener listener;
	/**
	 * Mockito construction mocks stay active on this thread until they are closed, so they are
	 * collected here for closeMocks.
	 */
	private List<MockedConstruction<?>> mocks = new ArrayList<MockedConstruction<?>>();

	@Before
	public void startGame() throws Exception {
		// Port 0 lets the system pick a free port, so tests never clash on a fixed one.
		GameServer server = new GameServer(0);
		server.start();
		BaseConstant.SERVER_PORT = server.getPort();
		// These statics outlive each test, so they are reset here: billing to 2 (failed) and music
		// to on.
		GameInterface.billingResult = 2;
		GameInterface.musicEnabled = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		listener = GameManager.getIntance().getListener();
	}

	/** GameManager.create() as the GL surface would call it. */
	protected void create() {
		// Every Texture built while this mock is open reports 512 by 512, so code that measures
		// textures gets a non-zero size.
		mocks.add(mockConstruction(Texture.class, new MockedConstruction.MockInitializer<Texture>() {
			public void prepare(Texture texture, MockedConstruction.Context context) {
				when(texture.getWidth()).thenReturn(512);
				when(texture.getHeight()).thenReturn(512);
			}
		}));
		mocks.add(mockConstruction(SpriteBatch.class));
		// GL calls go to a Mockito mock, which does nothing and returns default values.
		Gdx.gl = mock(GL10.class);
		GameManager.getIntance().create();
		// no surface here: size the stage as the surface would
		ShopDetail.getInstance().getStage().setViewport(BaseConstant.SCREEN_WIDTH, BaseConstant.SCREEN_HEIGHT, false);
	}

	@After
	public void closeMocks() {
		for (MockedConstruction<?> mock : mocks) {
			mock.close();
		}
	}

	/**
	 * Runs every task queued on the main looper, so dialogs, toasts and hides that were posted
	 * take effect before they are checked.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String toast() {
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void click(Actor actor) {
		// Fires touchDown and then touchUp on the actor itself, with no stage hit test. This is
		// enough for the ClickListeners in these tests to report a click.
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			actor.fire(event);
		}
	}

	/** Registers a new player (100 H coins, 2000 M coins) and logs in, the database ready as create() makes it. */
	protected void register(String name) {
		// initDatabase runs first. 102 asks the server to register the player, and a successful
		// registration also logs that player in.
		listener.initDatabase();
		GameManager.getIntance().login(102, name, "pw");
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object object, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not at its superclasses; any
			// failure is rethrown unchecked.
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(object);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The text of a label that the object keeps in a private field. */
	protected static String text(Object object, String name) {
		// Throws ClassCastException if the field is not a Label.
		return ((Label) field(object, name)).getText().toString();
	}
}
