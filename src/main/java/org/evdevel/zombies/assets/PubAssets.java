/*
 * Shared assets. The sound names are plain string constants, and load reads the public atlas and
 * pulls out the background, grid and button regions. Shop item buttons also look up their images
 * in atlas_public by each item's image name.
 */
package org.evdevel.zombies.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * 公共资源: 音效名, 公共图集
 */
public class PubAssets {
	public static final String sound_baozha = "baozha";
	public static final String sound_huidao = "huidao";
	public static final String sound_jiangshi = "jiangshigongji";
	public static final String sound_jiaobu = "jiaobu";
	public static final String sound_rengshoulei = "rengshoulei";
	public static final String sound_shengli = "shengli";
	public static final String sound_shibai = "shibai";
	public static final String sound_shouqiang = "shouqiang";
	public static final String sound_zhongdan = "zhongdan";

	public static TextureAtlas atlas_public;
	public static TextureRegion tranBackgroud;
	public static TextureRegion grid;
	public static TextureRegion click_button;

	public static void load() {
		// Must run before any Button.make that uses these regions, which is why create loads it
		// before building the shop.
		atlas_public = new TextureAtlas(Gdx.files.internal("public.atlas"));
		tranBackgroud = atlas_public.findRegion("tranBackgroud");
		grid = atlas_public.findRegion("grid");
		click_button = atlas_public.findRegion("click_button");
	}
}
