/*
 * Base game class that holds the Android bridge, the volume settings and one line-based JSON
 * connection to the game server. A request is built from a type and parallel key and value arrays,
 * written as one line, and answered by one line. Every parsed reply first goes to the receive
 * hook, so subclasses can react to it, and is then returned to the caller. send is synchronized,
 * so concurrent callers take turns on the single socket. The listener must be set before
 * showProgress, hiddenProgress or any subclass code that calls getListener.
 */
package com.evdevel.gdx.core.base;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Game;
import com.evdevel.gdx.core.BridgeListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

import org.evdevel.zombies.interfaces.TimerInterface;

/**
 * 游戏基类: Android端接口, 音量, 与游戏服务器的通讯
 */
public abstract class BaseGame extends Game {
	/**
	 * The most recently constructed game; set in the constructor, so it is null until a game
	 * exists.
	 */
	private static BaseGame instance;
	private BridgeListener listener;
	private float volume = 1;
	private float effect = 1;
	private Socket socket;
	private BufferedReader in;
	private Writer out;

	public BaseGame() {
		instance = this;
	}

	public static BaseGame getIntance() {
		return instance;
	}

	public BridgeListener getListener() {
		return listener;
	}

	public void setListener(BridgeListener listener) {
		this.listener = listener;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public void setEffect(float effect) {
		this.effect = effect;
	}

	public float getEffect() {
		return effect;
	}

	/**
	 * Sends a request that holds only its type.
	 */
	public JSONObject send(int type) throws JSONException {
		return send(type, new String[0], new Object[0]);
	}

	/**
	 * 向服务器发送一条消息(一行JSON), 回复交给游戏并返回; 连不上时回复code为-1
	 */
	public synchronized JSONObject send(int type, String[] keys, Object[] values) throws JSONException {
		JSONObject request = new JSONObject();
		request.put("type", type);
		// keys and values are parallel: entry i of values is stored under keys[i], so values must
		// be at least as long as keys.
		for (int i = 0; i < keys.length; i++) {
			request.put(keys[i], values[i]);
		}
		String line = null;
		try {
			// The first call opens the connection lazily, and later calls reuse it until a failure
			// clears socket.
			if (socket == null) {
				socket = new Socket(BaseConstant.SERVER_HOST, BaseConstant.SERVER_PORT);
				in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			}
			out.write(request + "\n");
			out.flush();
			// Blocks until the server answers with one full line, or until the connection ends.
			line = in.readLine();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// line stays null when connecting, writing or reading throws, and also when the server
		// closes the stream. Clearing socket makes the next send reconnect, and the failure reply
		// skips receive.
		if (line == null) {
			socket = null;
			return new JSONObject().put("code", -1).put("msg", "无法连接服务器");
		}
		// A reply line that is not valid JSON throws JSONException to the caller, before receive
		// runs.
		JSONObject reply = new JSONObject(line);
		receive(type, reply);
		return reply;
	}

	/**
	 * 服务器的回复到达游戏
	 */
	protected void receive(int type, JSONObject data) {
	}

	/**
	 * 显示进度框, millis毫秒后调用onTimerout
	 */
	public void showProgress(long millis, final TimerInterface timer) {
		listener.showProgress();
		// Timer(true) runs the task on a daemon background thread, so onTimerout is not called on
		// the render thread. The progress box is not hidden here.
		new Timer(true).schedule(new TimerTask() {
			@Override
			public void run() {
				timer.onTimerout();
			}
		}, millis);
	}

	public void hiddenProgress() {
		listener.hiddenProgress();
	}

	public abstract String getSqliteDriver();

	public abstract String getSqliteUrl();

	public abstract InputStream getAssetsResourceAsStream(String fileName);
}
