/*
 * Result callback: onOk on success, onFaild carrying the failing result code.
 */
package com.evdevel.yidong;

public interface SMSCallback {
	void onOk();

	void onFaild(int resultCode);
}
