/*
 * Only a distinct Hurl type; the constructor passes its name to Hurl.
 */
package org.evdevel.zombies.vo;

import org.evdevel.zombies.abstracts.Hurl;

/**
 * 定时炸弹
 */
public class Timing extends Hurl {
	public Timing(String name) {
		super(name);
	}
}
