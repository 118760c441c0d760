/*
 * Declares the calls the game core makes into the Android host: dialogs, toasts, stored login,
 * database lookups, sound and exit.
 */
package com.evdevel.gdx.core;

import atg.taglib.json.util.JSONObject;

import org.evdevel.zombies.abstracts.Equipment;

/**
 * 游戏调用Android端的接口
 */
public interface BridgeListener {
	void showToast(String msg);
	void showRegister();
	void showProgress();
	void hiddenProgress();
	void showLogin();
	void showChatRoom();
	void showSearch();
	void showSendMessage(int user_id);
	void showPause();
	void setInfo(String username, String password);
	/**
	 * GameManager.create casts this to a String array of name then password, and treats null as no
	 * stored login.
	 */
	Object getInfo();
	void initDatabase();
	Object getObject(Object type, String name, String table);
	Object getObject(Object type, JSONObject jsonObject);
	JSONObject getJsonObject(String name, String table);
	void playSound(String soundName);
	void exit();
	void moreGame();
	void shopTo(Equipment equipment);
}
