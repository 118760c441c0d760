/*
 * Thrown weapon base whose row, including attack, comes from the hurl table.
 */
package org.evdevel.zombies.abstracts;

/**
 * 投掷武器
 */
public abstract class Hurl extends Equipment {
	private int attack;

	protected Hurl(String name) {
		getEquipment(name, "hurl");
	}

	public int getAttack() {
		return attack;
	}
}
