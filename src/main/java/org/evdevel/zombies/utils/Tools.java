/*
 * A static helper that keeps nothing between calls.
 */
package org.evdevel.zombies.utils;

public class Tools {
	/**
	 * 物品在同类中的位置: 名字末尾的两位数字
	 */
	public static int getEquipPosition(String name) {
		// For example, "HC301" gives "01", which is 1. A name shorter than two characters throws
		// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		return Integer.parseInt(name.substring(name.length() - 2));
	}
}
