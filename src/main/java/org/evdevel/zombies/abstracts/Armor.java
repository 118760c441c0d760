/*
 * Armor item filled from the armor table; hp and the BigDecimal attack_speed come from the row's
 * columns.
 */
package org.evdevel.zombies.abstracts;

import java.math.BigDecimal;

/**
 * 装甲
 */
public class Armor extends Equipment {
	private int hp;
	private BigDecimal attack_speed;

	public Armor(String name) {
		getEquipment(name, "armor");
	}

	public int getHp() {
		return hp;
	}

	public BigDecimal getAttack_speed() {
		return attack_speed;
	}
}
