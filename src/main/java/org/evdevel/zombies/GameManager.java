/*
 * Main game. create loads the assets, opens the item database through the host, tries the stored
 * login and then shows the shop stage. Login and register replies are copied into Singleton's user
 * info and a new Hero. receive records money replies of type 112 and passes them to the ShopDetail
 * that is showing. All server traffic goes through the inherited send.
 */
package org.evdevel.zombies;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.base.BaseGame;

import org.evdevel.zombies.abstracts.Armor;
import org.evdevel.zombies.abstracts.Equipment;
import org.evdevel.zombies.abstracts.Medical;
import org.evdevel.zombies.abstracts.Remote;
import org.evdevel.zombies.actor.ShopDetail;
import org.evdevel.zombies.assets.Assets;
import org.evdevel.zombies.assets.LoadHomeAssets;
import org.evdevel.zombies.assets.PubAssets;
import org.evdevel.zombies.entity.Hero;
import org.evdevel.zombies.interfaces.SingleClickListener;
import org.evdevel.zombies.utils.Singleton;
import org.evdevel.zombies.vo.Grenades;
import org.evdevel.zombies.vo.Mines;
import org.evdevel.zombies.vo.Timing;

/**
 * 游戏: 登录, 商店
 */
public abstract class GameManager extends BaseGame {
	private Stage stage;
	/**
	 * Built once on the first showShop and reused when switching between shop and mall.
	 */
	private Equipment[] items;//商店的物品

	/**
	 * The cast fails if the running BaseGame is not a GameManager.
	 */
	public static GameManager getIntance() {
		return (GameManager) BaseGame.getIntance();
	}

	@Override
	public void create() {
		Assets.load();
		PubAssets.load();
		LoadHomeAssets.load();
		// Must come before showShop, whose Equipment constructors look up their rows through the
		// listener.
		getListener().initDatabase();
		String[] info = (String[]) getListener().getInfo();
		// Stored credentials log in silently. The login dialog opens when none are stored or that
		// login fails.
		if (info == null || !login(101, info[0], info[1])) {
			getListener().showLogin();
		}
		stage = new Stage(BaseConstant.SCREEN_WIDTH, BaseConstant.SCREEN_HEIGHT, true);
		// Starts in shop mode; the switch button rebuilds the same stage in mall mode.
		showShop(stage, false);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/**
	 * 商店(isMall为商城): 每个物品一个按钮, 商店与商城的切换按钮, 物品详细
	 */
	public void showShop(final Stage stage, final boolean isMall) {
		if (items == null) {
			items = new Equipment[] { new Remote("remote1"), new Armor("armor1"), new Medical("medical1"), new Medical("gene1"),
					new Grenades("grenades1"), new Grenades("grenades2"), new Mines("mines1"), new Mines("mines2"),
					new Timing("timing1"), new Timing("timing2") };
		}
		// Removes the previous layout before rebuilding, so switching modes does not stack
		// screens.
		stage.clear();
		final ShopDetail detail = new ShopDetail(isMall, false, stage);
		Division buttons = new Division();
		// Each button updates the single detail panel created above for this rebuild.
		for (final Equipment item : items) {
			Button button = Button.make(PubAssets.atlas_public.findRegion(item.getImage()));
			button.addListener(new SingleClickListener() {
				@Override
				public void onClicked(InputEvent event, float x, float y) {
					detail.update(item);
				}
			});
			buttons.add(button).pad(2);
		}
		// The button shows the mode it switches to: mall while in the shop, shop while in the
		// mall.
		Button other = Button.make(PubAssets.atlas_public.findRegion(isMall ? "shop" : "mall"));
		other.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				showShop(stage, !isMall);
			}
		});
		buttons.add(other).pad(2);
		Division root = new Division();
		root.setFillParent(true);
		root.add(buttons).row();
		root.add(detail);
		stage.addActor(root);
		// The first item, remote1, is shown in the detail panel on opening.
		detail.update(items[0]);
	}

	/**
	 * 登录(101)或注册(102): 成功时玩家信息和英雄进入Singleton并保存登录, 否则提示原因
	 */
	public boolean login(int type, String name, String password) {
		// Checked before any network call, so empty fields never reach the server.
		if (name.length() == 0 || password.length() == 0) {
			getListener().showToast("用户名和密码不能为空");
			return false;
		}
		try {
			JSONObject reply = send(type, new String[] { "user_name", "password" }, new Object[] { name, password });
			// Covers both server errors and send's connection failure reply of code -1, each of
			// which carries a msg to show.
			if (reply.getInt("code") != 0) {
				getListener().showToast(reply.getString("msg"));
				return false;
			}
			JSONObject data = reply.getJSONObject("data");
			// Copies the data fields into the shared user info object, matched to its fields by
			// name.
			getListener().getObject(Singleton.getIntance().getUserInfo(), data);
			// A reply without hero throws JSONException, which is caught below and returns false
			// before anything is stored.
			JSONObject owned = data.getJSONObject("hero");
			Hero hero = new Hero();
			if (owned.has("medical")) {
				hero.setMedical(new Medical(owned.getString("medical")));
				hero.setMedicalCount(owned.getInt("medical_count"));
			}
			// The timing, mines and grenades blocks each overwrite hurl, so the last one present
			// wins. For example, owning timing and grenades leaves hurl as the grenades with
			// grenades_count.
			if (owned.has("timing")) {
				hero.setTiming(new Timing(owned.getString("timing")));
				hero.setHurl(hero.getTiming());
				hero.setHurlCount(owned.getInt("timing_count"));
			}
			if (owned.has("mines")) {
				hero.setMines(new Mines(owned.getString("mines")));
				hero.setHurl(hero.getMines());
				hero.setHurlCount(owned.getInt("mines_count"));
			}
			if (owned.has("grenades")) {
				hero.setGrenades(new Grenades(owned.getString("grenades")));
				hero.setHurl(hero.getGrenades());
				hero.setHurlCount(owned.getInt("grenades_count"));
			}
			Singleton.getIntance().setHero(hero);
			// Credentials are stored only after a full success, so a failed login never replaces
			// the stored ones.
			getListener().setInfo(name, password);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 服务器回复的金额(112)记入玩家信息, 交给显示的商店
	 */
	@Override
	protected void receive(int type, JSONObject data) {
		// Only successful 112 replies update the user info; optJSONObject gives null if data is
		// missing.
		if (type == 112 && data.optInt("code", -1) == 0) {
			getListener().getObject(Singleton.getIntance().getUserInfo(), data.optJSONObject("data"));
		}
		// Failed 112 replies are also passed on, so the shop panel sees errors too.
		if (type == 112 && ShopDetail.getInstance() != null) {
			ShopDetail.getInstance().update(type, data);
		}
	}
}
