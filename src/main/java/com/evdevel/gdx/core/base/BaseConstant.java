/*
 * Global screen size and game server address; host and port can be overridden with the server.host
 * and server.port system properties.
 */
package com.evdevel.gdx.core.base;

public class BaseConstant {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/** 游戏服务器, 默认在本机 */
	public static String SERVER_HOST = System.getProperty("server.host", "127.0.0.1");
	public static int SERVER_PORT = Integer.getInteger("server.port", 9099);
}
