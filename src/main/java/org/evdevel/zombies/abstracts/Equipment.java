/*
 * Base for shop items. Subclass constructors fill these fields from one database row, where each
 * field name must match a column name. Renaming a field breaks its mapping.
 */
package org.evdevel.zombies.abstracts;

import com.evdevel.gdx.core.base.BaseGame;

/**
 * 物品: 数据库中的一行
 */
public abstract class Equipment {
	public String code;
	protected String name;
	protected String desc;
	protected String image;
	protected String equipName;
	protected int position;
	protected int baseIndex;
	protected int buy_hcoin;
	protected int buy_mcoin;
	protected int level;

	/**
	 * 用表table中物品name的一行填充, 该行没有的值保持不变
	 */
	protected void getEquipment(String name, String table) {
		BaseGame.getIntance().getListener().getObject(this, name, table);
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getImage() {
		return image;
	}

	public int getBuy_hcoin() {
		return buy_hcoin;
	}

	public int getBuy_mcoin() {
		return buy_mcoin;
	}

	public int getLevel() {
		return level;
	}
}
