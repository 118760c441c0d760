/*
 * Runs the libGDX game as an Android activity and connects the game's requests to Android UI,
 * saved preferences, the asset database, sound playback and the billing SDK. onCreate registers an
 * SMS-result receiver, initializes billing, loads sounds into a SoundPool and records the screen
 * size in BaseConstant. It then builds a GameManager with an anonymous BridgeListener and passes
 * both to initialize. Listener callbacks that touch views post Runnables to handler so dialogs and
 * toasts run on the UI thread; preference, database and sound calls run on the caller's thread.
 * onDestroy undoes the receiver registration and releases the pool.
 */
package org.evdevel.zombies;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evdevel.gdx.core.BridgeListener;
import com.evdevel.gdx.core.base.BaseConstant;
import com.evdevel.gdx.core.base.BaseGame;
import com.evdevel.yidong.Buydialog;
import com.evdevel.yidong.SMSCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.android.zombies.database.AssetsDatabaseManager;
import org.android.zombies.database.Dao;
import org.android.zombies.database.SqliteManager;
import org.android.zombies.dialog.AndroidLoadingDialog;
import org.android.zombies.dialog.ChatRoomDialog;
import org.android.zombies.dialog.LoginDialog;
import org.android.zombies.dialog.PauserDialog;
import org.android.zombies.dialog.RegistDialog;
import org.android.zombies.dialog.SearchDialog;
import org.android.zombies.dialog.SendMessageDialog;
import org.android.zombies.dialog.ShoppingDialog;
import org.evdevel.zombies.abstracts.Equipment;
import org.evdevel.zombies.assets.PubAssets;
import org.evdevel.zombies.utils.Singleton;
import org.evdevel.zombies2.R;

public class MainActivity extends AndroidApplication{ 
	/**
	 * Set in onCreate and returned by getInstance; moreGames passes it to the billing SDK.
	 */
	private static MainActivity instance;
	/**
	 * Created in initDatabase; both getObject callbacks and getJsonObject dereference it, so
	 * initDatabase must run before any of them.
	 */
	private Dao dao;//数据库操作接口
	public static String Tag = "Main";
	public PauserDialog dialog;
	public boolean isChat;
	private AndroidLoadingDialog progressDialog;

	private SharedPreferences share;
	MessageDialog exitdialog;
	private Buydialog buyDialog;
	private SoundPool soundPool;
	/**
	 * Maps PubAssets sound keys to the sample ids that SoundPool.load returned; playEffect looks
	 * sounds up here by key.
	 */
	private HashMap<String, Integer> soundPoolMap = new HashMap<String, Integer>();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens first in onCreate and is paired with the unregisterReceiver call in
		// onDestroy, so each created activity registers exactly once.
		regist();
		Log.i(Tag, "start");
		GameInterface.initializeApp(this);// 初始化计费接口
		Log.i(Tag, "end");
		instance = this;
		
		//游戏全屏显示
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//加载游戏声音文件
		loadSound();
		
			// The pixel size read here becomes BaseConstant.SCREEN_WIDTH/HEIGHT, which the dialog
			// callbacks use to size windows; on a 1280x720 display the login dialog becomes
			// 1024x576.
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels; // 屏幕宽度
			int height = metric.heightPixels; // 屏幕高度
		
		progressDialog = new AndroidLoadingDialog(MainActivity.this,
				R.style.selectorDialog);

		// 初始化环境
		BaseConstant.SCREEN_WIDTH=width;
		BaseConstant.SCREEN_HEIGHT=height;
		// Private preferences that setInfo writes and getInfo reads; they hold the username and
		// password.
		share = getSharedPreferences("userinfo", MODE_PRIVATE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		//配置不需OpenGl2.0
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Leaves OpenGL ES 2.0 off in the libGDX backend configuration.
		cfg.useGL20 = false;
		
		// One pause dialog is created here and reused every time showPause runs.
		dialog=new PauserDialog(MainActivity.this);

		/**
		 * 异常捕获在Create中，initialize之前生效<br/>
		 * 所有未捕获的异常都会被传递到这里捕获
		 */
		GlobalExceptionsHandler catchHandler = GlobalExceptionsHandler
				.getInstance();
		// 以下是一些可选设置,可不设置
		catchHandler
		.setHandleGlobalExceptionListener(new GlobalExceptionsHandler.HandleExceptionListener() {
			@Override
			public boolean handleException(Throwable ex) {
				System.out.println(ex);
				return false;
			}
		});
		catchHandler.init(this);
		
		GameManager game =new GameManager(){
			@Override public String getSqliteDriver() {return "org.evdevel.sqldroid.SqldroidDriver";}
			// Builds the JDBC URL for the sqldroid driver named above by prefixing jdbc:sqldroid:
			// to the database file path that SqliteManager resolves.
			@Override public String getSqliteUrl() { 
				return "jdbc:sqldroid:" + SqliteManager.getDataBasePath(MainActivity.this.getApplication(), "com.evdevel.zombies", "com.evdevel.zombies", "zieckey.db");
			}
			
			@Override
			public InputStream getAssetsResourceAsStream(String fileName) {
				// Returns null if the asset cannot be opened, after printing the trace; callers
				// must check for null and close the stream they receive.
				InputStream in = null;
				try {
					in = MainActivity.this.getAssets().open(fileName);
				} catch (IOException e) { 
					e.printStackTrace();
				}
				return in;
			}
			
		};
		
		// When the billing SDK reports music disabled, the game starts with both music and effect
		// volume at zero.
		if(!GameInterface.isMusicEnabled()){
			game.setVolume(0);
			game.setEffect(0);
		}
		
		
		
		game.setListener(new BridgeListener() {
			// Toasts must be created on the UI thread, so the call is posted to handler and the
			// game can call this from any thread.
			public void showToast(final String msg){
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(MainActivity.this,msg, Toast.LENGTH_SHORT).show();
					}
				});

			}

			@Override
			public void showRegister() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						RegistDialog dialog = new RegistDialog(MainActivity.this, R.style.chdialog);
						dialog.show();
						// Window size is applied after show(); here it is full width and 80
						// percent of the screen height.
						WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
						params.width = BaseConstant.SCREEN_WIDTH;
						params.height = (int) (BaseConstant.SCREEN_HEIGHT * 0.8);
						dialog.getWindow().setAttributes(params);
					}
				});

				
			}

			@Override
			public void showProgress() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						progressDialog.show();

					}
				});
				
			}
			@Override
			public void showLogin() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						LoginDialog dialog = new LoginDialog(MainActivity.this, R.style.chdialog);
						dialog.show();
						WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
						params.width = (int) (BaseConstant.SCREEN_WIDTH * 0.8);
						params.height = (int) (BaseConstant.SCREEN_HEIGHT * 0.8);
						dialog.getWindow().setAttributes(params);
					}
				});
				
			}

			@Override
			public void showChatRoom() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						ChatRoomDialog dialog = new ChatRoomDialog(MainActivity.this, R.style.chdialog);
						dialog.show();
					}
				});
				
			}

			@Override
			public void setInfo(String username, String password) {
				// Saves the credentials under fixed keys and commits synchronously, so a getInfo
				// call right after sees them.
				SharedPreferences.Editor editor = share.edit();
				share.edit().clear().commit();
				editor.putString("username", username);
				editor.putString("password", password);
				editor.commit();
			}

			@Override
			public void hiddenProgress() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
				
			}

			@Override
			public Object getInfo() {

				String name=share.getString("username", null);
				String pwd=share.getString("password", null);
				// Returns a trimmed {name, password} pair only when both keys exist, otherwise
				// null; stored " bob " and "pw" yield {"bob","pw"}.
				return name!=null&&pwd!=null?new String[]{name.trim(),pwd.trim()}:null;
			
				
			}

			@Override
			public void initDatabase() {
				// The assets database manager must be set up before the Dao is constructed.
				AssetsDatabaseManager.initManager(MainActivity.this.getApplication());
				dao = new  Dao();
			}

			@Override
			public Object getObject(Object type, String name, String table) {
				return dao.getObject(type, name, table);
			}

			@Override
			public void showSearch() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						SearchDialog dialog = new SearchDialog(MainActivity.this,R.style.chdialog);
						dialog.show();
					}
				});
				
			}

			@Override
			public void showSendMessage(final int user_id) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						SendMessageDialog dialog = new SendMessageDialog(MainActivity.this,R.style.chdialog,user_id);
						dialog.show();
						WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
						params.width =BaseConstant.SCREEN_WIDTH;
						// The send-message dialog fills the whole recorded screen size.
						params.height =BaseConstant.SCREEN_HEIGHT;
						dialog.getWindow().setAttributes(params);
					}
				});
				
			}

			@Override
			public void showPause() {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						// Shows the single PauserDialog built in onCreate.
						dialog.show();
					}
				});
			}

			@Override
			public Object getObject(Object type, JSONObject jsonObject) {
				
				return dao.getObject(type, jsonObject);
			}

			@Override
			public JSONObject getJsonObject(String name, String table) {
				
				return dao.getJsonObject(name, table);
			}

			@Override
			public void playSound(String soundName) {
				MainActivity.this.playEffect(soundName);
			}

			@Override
			public void exit() { 
				onExit();
			}

			@Override
			public void moreGame() {
				moreGames();
			}

			@Override
			public void shopTo(final Equipment equipment ) {
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						new ShoppingDialog(MainActivity.this);
						// Maps the equipment code to a billing index: lb101 to lb401 give 4 to 7,
						// jx101 gives 1, hc301 gives 2 and hc501 gives 3. Any other code leaves
						// -1.
						int mIndex = -1;
						    	    if (equipment.code.equals("lb101")) {
						    	    	mIndex = 4;
						    	    } else if (equipment.code.equals("lb201")) {
						    	    	mIndex = 5;
						    	    } else if (equipment.code.equals("lb301")) {
						    	    	mIndex = 6;
						    	    }else if (equipment.code.equals("lb401")) {
                                       mIndex=7;
									} else if (equipment.code.equals("jx101")) {
					    	    	mIndex = 1;
					    	    }else if (equipment.code.equals("hc301")) {
					    	    	mIndex = 2;
					    	    }else if (equipment.code.equals("hc501")) {
					    	    	mIndex = 3;
					    	    } 

						    	
						    	// No billing request is made for an unknown code or while
						    	// buyDialog is showing.
						    	if (mIndex == -1 || (buyDialog != null && buyDialog.isShowing())) {
						    	    return;
						    	}
						    	// Copies the index into a final local so the payment callback can
						    	// capture it.
						    	final int id=mIndex;
						    	// The payment code is "00" followed by the index, so lb301 maps to
						    	// 6 and becomes "006".
						    	GameInterface.doBilling(
						    		MainActivity.this, 
						    		true, 
						    		true, 
						    		"00"+mIndex,
								    "2013101610121270",
						    		new GameInterface.IPayCallback() {
						    	    
						    		    @Override
						    		    public void onResult(int resultCode, String billingIndex, Object obj) {
						    	    	
											// Result 1 tells the game server about the purchase:
											// message 1101 carries the index and the current user
											// id, and message 112 follows. Result 3 shows a cancel
											// toast, 2 a failure toast, and any other code is
											// ignored.
											switch (resultCode) {
											case 1:
												//订单支付成功
												try {
													BaseGame.getIntance().send(1101,
													new String[] { "id", "userid" },
													new Object[] { id, Singleton.getIntance().getUserInfo().getUser_id() });
													BaseGame.getIntance().send(112);
													
												} catch (JSONException e) { 
													e.printStackTrace();
												}
												break;
											case 3:
												//订单取消
												GameManager.getIntance().getListener().showToast("充值取消");
												break;
											case 2:
												//订单支付失败
												GameManager.getIntance().getListener().showToast("充值失败");
												break;
											default:
												break;
											}
						    	    
						    	    }
						    	    });						
							
					}
				});

			}

			
		});
		
		initialize(game,cfg);
	}
	/**
	 * 游戏退出界面
	 */
	private void onExit() {
	    // Shows the billing SDK's exit confirmation; only confirming calls Gdx.app.exit, and
	    // cancelling leaves the game running.
	    GameInterface.exit(this, new GameInterface.GameExitCallback() {
			
			@Override
			public void onConfirmExit() {
				Gdx.app.exit();
			}
			
			@Override
			public void onCancelExit() {
				
			}
		});
	}
	/**
	 * 游戏更多界面
	 */
	private void moreGames() {

		GameManager.getIntance().getListener().showToast("moregam2e");
		GameInterface.viewMoreGames(instance);
		 
	}
	
	public static MainActivity getInstance() { 
		return instance;
	}
	
	//点击返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event (repeat count 0) opens the exit confirmation and is
		// consumed; repeats from holding the key, and all other keys, fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				onExit();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}  
	
	public void loadSound() {
		// The null check loads the sounds only once per pool; after onDestroy nulls the pool, a
		// new call would rebuild it. The pool plays up to 5 streams at a time on the music stream.
		if(this.soundPool == null){
			this.soundPool = new SoundPool(5, android.media.AudioManager.STREAM_MUSIC, 100);
			soundPoolMap.put(PubAssets.sound_baozha, soundPool.load(this, R.raw.baozha, 1));
			soundPoolMap.put(PubAssets.sound_huidao, soundPool.load(this, R.raw.huidao, 1));
			soundPoolMap.put(PubAssets.sound_jiangshi, soundPool.load(this, R.raw.jiangshigongji, 1));
			soundPoolMap.put(PubAssets.sound_jiaobu, soundPool.load(this, R.raw.jiaobu, 1));
			soundPoolMap.put(PubAssets.sound_rengshoulei, soundPool.load(this, R.raw.rengshoulei, 1));
			soundPoolMap.put(PubAssets.sound_shengli, soundPool.load(this, R.raw.shengli, 1));
			soundPoolMap.put(PubAssets.sound_shibai, soundPool.load(this, R.raw.shibai, 1));
			soundPoolMap.put(PubAssets.sound_shouqiang, soundPool.load(this, R.raw.shouqiang, 1));
			soundPoolMap.put(PubAssets.sound_zhongdan, soundPool.load(this, R.raw.zhongdan, 1));
		}
	}

	public void playEffect(String soundKey) {
		// The game's effect volume is used for both channels, and zero or less mutes effects
		// entirely.
		float volume = BaseGame.getIntance().getEffect();
		if(volume <= 0){
			return;
		}
		// Keys that are missing or have a non-positive id are skipped; any exception from play is
		// printed and swallowed.
		synchronized (soundPoolMap) {
			try {
				Integer soundId = soundPoolMap.get(soundKey);
				if(soundId != null && soundId > 0){
					// Arguments after the volumes are priority 1, no looping and normal playback
					// rate.
					soundPool.play(soundId, volume, volume, 1, 0, 1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	

	private String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	/**
	 * Handles SENT_SMS_ACTION results: RESULT_OK calls onOk, and any other result code goes to
	 * onFaild. The callback is cleared afterwards, so each callback fires at most once.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				if (callback != null) {
					callback.onOk();
				}
				callback = null;
				break;

			default:
				if (callback != null) {
					callback.onFaild(getResultCode());
				}
				callback = null;
				break;
			}
		}
	};
	/**
	 * The receiver above consumes this and nulls it after one result.
	 */
	private SMSCallback callback;

	@Override
	protected void onDestroy() {
		// Undoes the registration made in regist; the pool is released and nulled so its samples
		// are freed before the activity goes away.
		unregisterReceiver(receiver);
		if(soundPool != null){
			soundPool.release();
			soundPool = null;
		}
		super.onDestroy();
	}

	private void regist() {
		registerReceiver(receiver, new IntentFilter(SENT_SMS_ACTION));
	}

}
