/*
 * Drives the libGDX shop through its scene2d actors. Each test registers ann, builds the scene
 * with create(), and clicks actors found by child index or private field. Texts and totals are
 * read from private Labels, and popups are taken as the last actor on the stage. The expected
 * numbers follow from a new player's 100 H coins and 2000 M coins, and from the first item shown
 * costing 500 M coins or 20 H coins.
 */
package org.evdevel.zombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import cn.cmgame.billing.api.GameInterface;

import org.evdevel.zombies.abstracts.Armor;
import org.evdevel.zombies.abstracts.Medical;
import org.evdevel.zombies.abstracts.Remote;
import org.evdevel.zombies.actor.ShopDetail;
import org.evdevel.zombies.dialog.HcoinGiftDialog;
import org.evdevel.zombies.utils.Singleton;
import org.evdevel.zombies.vo.Grenades;
import org.evdevel.zombies.vo.HCoinGift;
import org.junit.Before;
import org.junit.Test;

public class ShopTest extends GameTest {
	private ShopDetail shop;

	@Before
	public void openShop() {
		register("ann");
		create();
		shop = ShopDetail.getInstance();
	}

	/**
	 * Child indexes follow the order in which actors were added, so reordering a group breaks
	 * these lookups.
	 */
	private static Actor child(Actor group, int index) {
		return ((Group) group).getChildren().get(index);
	}

	private Actor top() {
		Array<Actor> actors = shop.getStage().getActors();
		// The last actor added is the one drawn on top, such as a confirm popup.
		return actors.get(actors.size - 1);
	}

	/** Asks to buy count of the shown item with that button. */
	private void buy(com.badlogic.gdx.scenes.scene2d.ui.Button button, int count) {
		// The count starts from 1 because the quantity starts at 1; each click on turnpage's third
		// child adds one.
		for (int i = 1; i < count; i++) {
			click(child(field(shop, "turnpage"), 2));
		}
		click(button);
	}

	private void confirm() {
		// The popup's second child is its confirm button.
		click(child(top(), 1));
	}

	@Test
	public void showsEachKindOfItem() {
		// The second child of the top actor's first child selects the armour.
		click(child(child(top(), 0), 1));
		assertEquals("防弹衣", text(shop, "itemName"));
		// Shows armor1's hp of 100 and its attack speed of 0.05 as 5.0%.
		assertEquals("轻型装甲\nhp增加:100\n攻速增加:5.0%", text(shop, "iteminfo"));
		shop.update(new Remote("remote1"));
		assertEquals("随身的手枪\n攻击力:10\n攻击速度:2", text(shop, "iteminfo"));
		// Prices for remote1: 500 M coins or 20 H coins.
		assertEquals("末世币:500\n H币:20", text(shop, "mMoney"));
		shop.update(new Medical("medical1"));
		assertEquals("恢复50点生命", text(shop, "iteminfo"));
		shop.update(new Grenades("grenades1"));
		assertEquals("范围爆炸\n攻击力:50\n冷却时间:10秒", text(shop, "iteminfo"));
		// Grenades have no quantity selector; showing a Medical item brings it back.
		assertFalse(((Actor) field(shop, "turnpage")).isVisible());
		shop.update(new Medical("medical1"));
		assertTrue(((Actor) field(shop, "turnpage")).isVisible());
		assertTrue(((Actor) field(shop, "shopCountdiv")).isVisible());
	}

	@Test
	public void quantityChangesTheTotals() {
		Actor page = field(shop, "turnpage");
		click(child(page, 2));
		click(child(page, 2));
		// Two increments take the quantity from 1 to 3: 3 × 500 = 1500 M coins and 3 × 20 = 60 H
		// coins.
		assertEquals("共计末世币:1500", text(shop, "mCoinCount"));
		assertEquals("共计H币:60", text(shop, "hCoinCount"));
		// Three decrements from 3 stop at 1, because the quantity never goes below one.
		for (int i = 0; i < 3; i++) {
			click(child(page, 0));
		}
		assertEquals("1", text(page, "label"));
		assertEquals("共计末世币:500", text(shop, "mCoinCount"));
	}

	@Test
	public void buysWithHCoins() {
		// 2 × 20 = 40 H coins are taken from 100, leaving 60.
		buy(shop.hCoinButton, 2);
		confirm();
		assertEquals(60, Singleton.getIntance().getHcoin());
		assertEquals("H币:60", ShopDetail.getUserHCoin().getText().toString());
	}

	@Test
	public void buysWithMCoins() {
		// 3 × 500 = 1500 M coins are taken from 2000, leaving 500.
		buy(shop.mCoinButton, 3);
		confirm();
		assertEquals(500, Singleton.getIntance().getMcoin());
		assertEquals("末世币:500", ShopDetail.getUserMCoin().getText().toString());
	}

	@Test
	public void refusesWhatCannotBeBought() {
		shop.update(new Medical("gene1"));
		click(shop.hCoinButton);
		// Genes can't be bought with H coins.
		assertEquals("强化基因不能用H币购买！", toast());
		shop.update(new Armor("armor1"));
		buy(shop.hCoinButton, 4);
		// Four armours cost more than the 100 H coins held.
		assertEquals("您的H币不足！请充值！", toast());
		shop.update(new Grenades("grenades2"));
		click(shop.hCoinButton);
		// grenades2 needs grenades1 first, because levels can't be skipped.
		assertEquals("无法越级购买技能", toast());
		shop.update(new Grenades("grenades1"));
		buy(shop.mCoinButton, 1);
		confirm();
		// Logging in again fetches the hero with grenades1 unlocked, so buying it a second time is
		// refused.
		GameManager.getIntance().login(101, "ann", "pw");
		click(shop.hCoinButton);
		assertEquals("技能已经解锁,无法重复购买！", toast());
		shop.update(new Grenades("grenades2"));
		click(shop.hCoinButton);
		// With grenades1 owned, grenades2 can be bought, and a MessageDialog opens on top.
		assertTrue(top() instanceof MessageDialog);
	}

	@Test
	public void mallRechargesWithAnHCoinPack() {
		click(child(child(top(), 0), 10));
		// The mall is opened from child 10 of the menu; shop is fetched again afterwards.
		shop = ShopDetail.getInstance();
		Label mallCoins = ShopDetail.getUserHCoin();
		// The recharge actor is found by its name, chongzhi.
		click(shop.getStage().getRoot().findActor("chongzhi"));
		HcoinGiftDialog dialog = (HcoinGiftDialog) top();
		ShopDetail gift = ShopDetail.getInstance();
		click(child(child(dialog, 0), 1));
		assertEquals("300枚H币", text(gift, "itemName"));
		click(gift.hCoinButton);
		assertEquals("充值失败", toast());
		GameInterface.billingResult = 1;
		click(gift.hCoinButton);
		idle();
		// Paying adds 300 to the 100 held, giving 400.
		assertEquals("H币:400", ShopDetail.getUserHCoin().getText().toString());
		click(child(dialog, 2));
		// Closing the gift dialog brings back the mall's own H coin label.
		assertSame(mallCoins, ShopDetail.getUserHCoin());
	}

	@Test
	public void hCoinPackTakesItsNameByCodeAndItsPriceFromTheDatabase() {
		HCoinGift pack = HCoinGift.make(6, "HC501");
		assertEquals("500枚H币", pack.getName());
		// Per these asserts, getCode returns the code in lower case.
		assertEquals("hc501", pack.getCode());
		assertEquals(500, pack.getBuy_hcoin());
		assertEquals("hc5", pack.getImage());
	}
}
