/*
 * Shop assets: loads the home_libao atlas and the regions the shop uses for the info panels, the
 * recharge button and the buy labels. load needs Gdx.files, so it runs in create, and the fields
 * are null before that.
 */
package org.evdevel.zombies.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 商店资源: 信息框, 按钮文字, 礼包图集
 */
public class LoadHomeAssets {
	public static TextureAtlas home_libao_atlas;
	public static TextureRegion itemInfo;
	public static TextureRegion moneyInfo;
	public static TextureRegion chongzhi;
	public static TextureRegion hCoinBuyFont;
	public static TextureRegion mCoinBuyFont;

	public static void load() {
		home_libao_atlas = new TextureAtlas(Gdx.files.internal("home_libao.atlas"));
		// findRegion gives null for a name missing from the atlas, so a renamed region fails only
		// when it is drawn.
		itemInfo = home_libao_atlas.findRegion("itemInfo");
		moneyInfo = home_libao_atlas.findRegion("moneyInfo");
		chongzhi = home_libao_atlas.findRegion("chongzhi");
		hCoinBuyFont = home_libao_atlas.findRegion("hCoinBuyFont");
		mCoinBuyFont = home_libao_atlas.findRegion("mCoinBuyFont");
	}
}
