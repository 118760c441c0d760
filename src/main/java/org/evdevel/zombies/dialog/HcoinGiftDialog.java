/*
 * Full-screen recharge panel over the shop. It lists the gift packs as buttons, shows the chosen
 * pack in its own ShopDetail and, when closed, puts back the static coin labels ShopDetail held
 * when the panel was built.
 */
package org.evdevel.zombies.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.evdevel.zombies.Button;
import org.evdevel.zombies.Division;
import org.evdevel.zombies.actor.ShopDetail;
import org.evdevel.zombies.assets.Assets;
import org.evdevel.zombies.assets.LoadHomeAssets;
import org.evdevel.zombies.assets.PubAssets;
import org.evdevel.zombies.interfaces.SingleClickListener;
import org.evdevel.zombies.vo.HCoinGift;

/**
 * H币充值: 礼包列表和礼包详细, 关闭后商店的金额标签照旧
 */
public class HcoinGiftDialog extends Division {
	/**
	 * Read before the gift ShopDetail below is constructed, so these hold whatever labels were set
	 * at that moment.
	 */
	private final Label userHCoin = ShopDetail.userHCoin;
	private final Label userMCoin = ShopDetail.userMCoin;

	public HcoinGiftDialog(ShopDetail shop) {
		super(PubAssets.tranBackgroud);
		setFillParent(true);
		// Built with two true flags for the gift panel and shares the shop's stage.
		final ShopDetail gift = new ShopDetail(true, true, shop.getStage());
		Division packs = new Division();
		HCoinGift[] gifts = { HCoinGift.make(1, "JX101"), HCoinGift.make(4, "HC301"), HCoinGift.make(6, "HC501") };
		for (final HCoinGift pack : gifts) {
			Button button = Button.make(LoadHomeAssets.home_libao_atlas.findRegion(pack.getImage()));
			button.addListener(new SingleClickListener() {
				@Override
				public void onClicked(InputEvent event, float x, float y) {
					gift.update(pack);
				}
			});
			// One pack per row, making a vertical column left of the detail panel.
			packs.add(button).pad(5).row();
		}
		Button close = Button.make(PubAssets.click_button);
		close.add(new Label("X", Assets.skin));
		close.addListener(new SingleClickListener() {
			@Override
			public void onClicked(InputEvent event, float x, float y) {
				// Restores the saved labels before removal, so the shop's money display points
				// back at its own labels.
				ShopDetail.userHCoin = userHCoin;
				ShopDetail.userMCoin = userMCoin;
				remove();
			}
		});
		add(packs);
		add(gift);
		add(close).top();
		// The first pack is shown when the panel opens.
		gift.update(gifts[0]);
	}

	/**
	 * No centering is needed, since setFillParent makes the panel cover the stage.
	 */
	public void show(Stage stage) {
		stage.addActor(this);
	}
}
