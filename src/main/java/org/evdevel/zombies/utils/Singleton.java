/*
 * The current player's state lives in one static instance. The coin getters read through to the
 * live UserInfo, so a change made there shows up at once.
 */
package org.evdevel.zombies.utils;

import org.evdevel.zombies.abstracts.Equipment;
import org.evdevel.zombies.entity.Hero;
import org.evdevel.zombies.entity.UserInfo;

/**
 * 当前玩家的数据
 */
public class Singleton {
	/**
	 * The instance is created when the class loads, so getIntance never returns null and needs no
	 * lock.
	 */
	private static Singleton instance = new Singleton();
	private UserInfo userInfo = new UserInfo();
	private Hero hero = new Hero();
	private Equipment libaoEquipment;//正在购买的礼包

	public static Singleton getIntance() {
		return instance;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public int getHcoin() {
		return userInfo.getUser_hcoin();
	}

	public int getMcoin() {
		return userInfo.getUser_mcoin();
	}

	public Hero getHero() {
		return hero;
	}

	/**
	 * This replaces the whole Hero; callers that kept the old one still see the old object.
	 */
	public void setHero(Hero hero) {
		this.hero = hero;
	}

	public void setLibaoEquipment(Equipment libaoEquipment) {
		this.libaoEquipment = libaoEquipment;
	}
}
