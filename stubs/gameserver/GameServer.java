/*
 * Stand-in for the game's server, which can't be had here: keeps players (coins, what they bought) and the chat,
 * and answers the client's one-line JSON messages on a loopback port, one connection a client.
 * Types: 101 login, 102 register, 110 buy, 112 coins, 1101 paid pack, 120 chat (adds "msg" when given,
 * lists what this player sees), 130 search by name, 131 message to a player.
 */
package gameserver;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class GameServer extends Thread {
	private static final int[] PACK_HCOIN = { 0, 10, 300, 500 };// H coins of 1101's pack id
	private static final String[] USER = { "user_id", "user_name", "user_hcoin", "user_mcoin", "hero" };
	private final ServerSocket server;
	private final List<JSONObject> players = new ArrayList<JSONObject>();
	private final JSONArray messages = new JSONArray();

	public GameServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		setDaemon(true);
	}

	public int getPort() {
		return server.getLocalPort();
	}

	@Override
	public void run() {
		try {
			while (true) {
				final Socket client = server.accept();
				new Thread() {
					@Override
					public void run() {
						serve(client);
					}
				}.start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void serve(Socket client) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
			Writer out = new OutputStreamWriter(client.getOutputStream(), "UTF-8");
			JSONObject player = null;
			for (String line; (line = in.readLine()) != null;) {
				JSONObject reply = new JSONObject().put("code", 0);
				player = answer(new JSONObject(line), player, reply);
				out.write(reply + "\n");
				out.flush();
			}
			client.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Fills the reply; returns the connection's player. */
	private synchronized JSONObject answer(JSONObject request, JSONObject player, JSONObject reply) throws JSONException {
		int type = request.getInt("type");
		String name = request.optString("user_name");
		if (type == 101 || type == 102) {
			JSONObject found = null;
			for (JSONObject p : players) {
				if (p.getString("user_name").equals(name)) {
					found = p;
				}
			}
			if (type == 102 && found != null) {
				reply.put("code", 2).put("msg", "用户名已存在");
				return player;
			}
			if (type == 102) {
				found = new JSONObject().put("user_id", players.size() + 1).put("user_name", name)
						.put("password", request.getString("password")).put("user_hcoin", 100).put("user_mcoin", 2000)
						.put("hero", new JSONObject());
				players.add(found);
			}
			if (found == null || !found.getString("password").equals(request.getString("password"))) {
				reply.put("code", 1).put("msg", "用户名或密码错误");
				return player;
			}
			reply.put("data", new JSONObject(found, USER));
			return found;
		}
		if (player == null) {
			reply.put("code", 1).put("msg", "请先登录");
			return null;
		}
		switch (type) {
		case 110:
			boolean hcoin = request.has("equip_buyHcion");
			String coin = hcoin ? "user_hcoin" : "user_mcoin";
			int count = request.optInt("buy_count", 1);
			player.put(coin, player.getInt(coin) - count * request.getInt(hcoin ? "equip_buyHcion" : "equip_buyMcion"));
			String code = request.getString("equip_code"), kind = code.replaceAll("\\d", "");
			JSONObject hero = player.getJSONObject("hero");
			hero.put(kind, code).put(kind + "_count", hero.optInt(kind + "_count") + count);
			break;
		case 112:
			reply.put("data", new JSONObject(player, new String[] { "user_hcoin", "user_mcoin" }));
			break;
		case 1101:
			JSONObject payer = players.get(request.getInt("userid") - 1);
			int id = request.getInt("id");
			payer.put("user_hcoin", payer.getInt("user_hcoin") + (id < PACK_HCOIN.length ? PACK_HCOIN[id] : 0));
			break;
		case 120:
			if (request.optString("msg").length() > 0) {
				messages.put(new JSONObject().put("user_name", player.getString("user_name")).put("msg", request.getString("msg")));
			}
			JSONArray room = new JSONArray();
			for (int i = 0; i < messages.length(); i++) {
				JSONObject message = messages.getJSONObject(i);
				if (message.optInt("to", player.getInt("user_id")) == player.getInt("user_id")
						|| message.getString("user_name").equals(player.getString("user_name"))) {
					room.put(message);
				}
			}
			reply.put("data", room);
			break;
		case 130:
			JSONArray users = new JSONArray();
			for (JSONObject p : players) {
				if (p.getString("user_name").contains(name)) {
					users.put(new JSONObject(p, new String[] { "user_id", "user_name" }));
				}
			}
			reply.put("data", users);
			break;
		case 131:
			messages.put(new JSONObject().put("user_name", player.getString("user_name")).put("msg", request.getString("msg"))
					.put("to", request.getInt("user_id")));
			break;
		default:
			reply.put("code", 3).put("msg", "未知的消息");
		}
		return player;
	}
}
