/*
 * The field names match the JSON keys that fill this object (a test fills it with user_id 7).
 * Since user_id has no setter, only that kind of by-name filling sets it.
 */
package org.evdevel.zombies.entity;

/**
 * 玩家信息, 由服务器的回复填充
 */
public class UserInfo {
	private int user_id;
	private int user_hcoin;
	private int user_mcoin;

	public int getUser_id() {
		return user_id;
	}

	public int getUser_hcoin() {
		return user_hcoin;
	}

	public void setUser_hcoin(int user_hcoin) {
		this.user_hcoin = user_hcoin;
	}

	public int getUser_mcoin() {
		return user_mcoin;
	}

	public void setUser_mcoin(int user_mcoin) {
		this.user_mcoin = user_mcoin;
	}
}
