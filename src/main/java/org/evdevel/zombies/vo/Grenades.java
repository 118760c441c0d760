/*
 * Adds nothing to Hurl; a name such as "grenades1" goes unchanged to Hurl's constructor.
 */
package org.evdevel.zombies.vo;

import org.evdevel.zombies.abstracts.Hurl;

/**
 * 手榴弹
 */
public class Grenades extends Hurl {
	public Grenades(String name) {
		super(name);
	}
}
