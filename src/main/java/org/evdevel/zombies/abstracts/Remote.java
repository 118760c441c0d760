/*
 * Gun item filled from the remote table, with int attack and attack_speed.
 */
package org.evdevel.zombies.abstracts;

/**
 * 枪支
 */
public class Remote extends Equipment {
	private int attack;
	private int attack_speed;

	public Remote(String name) {
		getEquipment(name, "remote");
	}

	public int getAttack() {
		return attack;
	}

	public int getAttack_speed() {
		return attack_speed;
	}
}
