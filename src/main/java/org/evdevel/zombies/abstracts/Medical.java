/*
 * Medical item filled from the medical table by name.
 */
package org.evdevel.zombies.abstracts;

/**
 * 补给(医疗包等)
 */
public class Medical extends Equipment {
	protected Medical() {
	}

	public Medical(String name) {
		getEquipment(name, "medical");
	}
}
