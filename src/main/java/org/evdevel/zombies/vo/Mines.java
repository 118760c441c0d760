/*
 * A Hurl subtype with no members of its own; its name goes straight to Hurl.
 */
package org.evdevel.zombies.vo;

import org.evdevel.zombies.abstracts.Hurl;

/**
 * 地雷
 */
public class Mines extends Hurl {
	public Mines(String name) {
		super(name);
	}
}
