/*
 * Builds and runs a shop detail panel for one piece of equipment, in three modes chosen at
 * construction: a normal shop priced in 末世币 and H币, an H-coin mall, or a gift-pack purchase. The
 * constructor lays out the widgets and caches the player's balances. update(Equipment) then fills
 * the panel for the chosen item. The quantity selector calls forward/backward to recompute totals.
 * A shared click listener checks skill levels and balances, confirms with a dialog, and sends
 * purchase (110) and refresh (112) requests. update(int, JSONObject) applies the balances the
 * server returns.
 */
package org.evdevel.zombies.actor;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.base.BaseGame;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.evdevel.zombies.Button;
import org.evdevel.zombies.Division;
import org.evdevel.zombies.GameManager;
import org.evdevel.zombies.MessageDialog;
import org.evdevel.zombies.abstracts.Armor;
import org.evdevel.zombies.abstracts.Equipment;
import org.evdevel.zombies.abstracts.Hurl;
import org.evdevel.zombies.abstracts.Medical;
import org.evdevel.zombies.abstracts.Remote;
import org.evdevel.zombies.assets.Assets;
import org.evdevel.zombies.assets.LoadHomeAssets;
import org.evdevel.zombies.assets.PubAssets;
import org.evdevel.zombies.dialog.HcoinGiftDialog;
import org.evdevel.zombies.entity.Hero;
import org.evdevel.zombies.interfaces.OnClickListener;
import org.evdevel.zombies.interfaces.SingleClickListener;
import org.evdevel.zombies.interfaces.TimerInterface;
import org.evdevel.zombies.utils.Singleton;
import org.evdevel.zombies.vo.Grenades;
import org.evdevel.zombies.vo.Mines;
import org.evdevel.zombies.vo.Timing;

/**
 * 商城详细界面
 *
 */
public class ShopDetail extends Division implements TurnPage.TurnPageListener{
	/**
	 * Set to the most recently constructed panel, so getInstance always returns the last one
	 * built; the recharge dialog receives it.
	 */
	private static ShopDetail instance;//单例对象
	/**
	 * When true, only the H-coin price and buy button are laid out, and the 末世币 total label and
	 * button row are never added to the layout.
	 */
	private boolean isMall;//是否在商城购物
	/**
	 * In gift mode the click handler skips all price and level checks and hands the item straight
	 * to the platform listener. The quantity selector is also left out of the layout.
	 */
	private boolean isGift;//是否在礼包购买
	
	/**
	 * Static, so every ShopDetail shares it and each constructor replaces it. update(int,
	 * JSONObject) writes the server's balance into it after a refresh.
	 */
	public static Label userHCoin;
	public static Label userMCoin;
	
	/**
	 * Cached balance read from Singleton at construction and re-read in update. The purchase
	 * handlers compare prices against it and subtract from it locally before the server's refresh
	 * arrives.
	 */
	private int user_mcoin;//玩家身上末世币
	private int user_hcoin;//玩家身上H币
	private Label itemName;//物品名称
	private Division itemBox;//物品信息显示窗口
	private Image item_image;//物品的图片对象
	
	private Label mMoney;//需要的末世币数量
	private Label hMoney;//需要的H币数量
	
	private Label iteminfo;//物品描述等信息
	/**
	 * The item currently shown, set by update(Equipment). forward, backward and the click listener
	 * all dereference it, so update must run before any of them.
	 */
	private Equipment equipment;
	
	/**
	 * Its index is the purchase quantity, which multiplies the unit price in the totals and in the
	 * balance checks.
	 */
	private TurnPage turnpage;//购买数量选择器
	public Division moneybackGround;//金额背景对象

	/**
	 * Holds the two running-total labels in the non-mall layout. update makes it visible again,
	 * and it is hidden for throwable items.
	 */
	private HorizontalGroup shopCountdiv;//商城显示钱数对象
	
	private Stage stage;
	public Button hCoinButton;//以H币进行购买按钮
	public Button mCoinButton;//以末世币进行购买按钮
	private Label hCoinCount;//H币数量标签
	private Label mCoinCount;//末世币数量标签
	
	/**
	 * Constructs the layout for one mode: isMall picks the H-only or dual-currency price area, and
	 * isGift picks the buy-button art, the info-box height, and whether the quantity selector is
	 * added. All three buttons share clickListener, which tells them apart by the names set here.
	 */
	public ShopDetail(boolean isMall,boolean isGift,Stage stage) {
		instance = this;
		this.stage = stage;
		this.isGift = isGift;
		this.isMall = isMall;
		// The balances are captured once here. The mall path of update only re-reads 末世币 in gift
		// mode, so the H-coin figure there comes from this snapshot or from later local
		// deductions.
		user_mcoin = Singleton.getIntance().getMcoin();
		user_hcoin = Singleton.getIntance().getHcoin();
		System.out.println(user_hcoin + " " + user_mcoin);
		
		Division division = new Division();
		NinePatch ninePatch = new NinePatch(PubAssets.tranBackgroud,10,10,10,10);
		HorizontalGroup itemNameBackGround = new HorizontalGroup();
		itemNameBackGround.setBackground(new NinePatchDrawable(ninePatch));
		itemNameBackGround.setSize(440,40);
		itemName = new Label("",Assets.skin);
		itemName.setSize(400, 15);
		itemNameBackGround.addActor(itemName);
		
		Division boxAndMoneyDiv = new Division();
		
		itemBox = new Division(PubAssets.grid);
		item_image = new Image();
		itemBox.add(item_image);
		
		Division moneyDiv = new Division();
		mMoney = new Label("末世币:",Assets.skin);
		hMoney = new Label("H币:",Assets.skin);
		// In the mall only the H-coin price is shown beside the item, and elsewhere only the 末世币
		// price label is added. update writes both currencies into that label when an H price
		// exists.
		if(isMall){
			moneyDiv.add(hMoney);
		}else{
			moneyDiv.add(mMoney).row();
		}
		boxAndMoneyDiv.add(itemBox);
		boxAndMoneyDiv.add(moneyDiv).padLeft(30);
		
		HorizontalGroup infobackGround = new HorizontalGroup();
		infobackGround.setSize(388,90);
		infobackGround.setBackground(new NinePatchDrawable(new NinePatch(LoadHomeAssets.itemInfo,40,40,40,40)));
		// The fixed width of 388 set just above is overwritten with the natural width of the
		// itemInfo texture.
		infobackGround.setWidth(new Image(LoadHomeAssets.itemInfo).getWidth());
		iteminfo = new Label("",Assets.skin);
		// Gift descriptions get a taller label, 140 instead of 90, which fits the gift layout
		// where the quantity selector is omitted.
		if(!isGift)
			iteminfo.setSize(350,90);
		else
			iteminfo.setSize(350,140);
		iteminfo.setWrap(true);
		infobackGround.addActor(iteminfo);
		
		turnpage = new TurnPage(TurnPage.TurnPageStyle.ADDSTYLE);
		// Registering this panel as the listener is what routes quantity changes into forward and
		// backward.
		turnpage.setTotal(20);
		turnpage.setTurnPageListener(this);
		
		HorizontalGroup buttonDiv = new HorizontalGroup();
		buttonDiv.setWidth(388);
		
		moneybackGround = new Division(LoadHomeAssets.moneyInfo);
		
		shopCountdiv = new HorizontalGroup();
		HorizontalGroup shopButtondiv = new HorizontalGroup();
		
		if(isGift){
			hCoinButton = Button.make(PubAssets.click_button,LoadHomeAssets.home_libao_atlas.findRegion("000"));
		}else{
			hCoinButton = Button.make(PubAssets.click_button,LoadHomeAssets.hCoinBuyFont);
		}
		hCoinButton.setName("hCoinButton");
		hCoinButton.addListener(clickListener);
		
		mCoinButton = Button.make(PubAssets.click_button,LoadHomeAssets.mCoinBuyFont);
		mCoinButton.setName("mCoinButton");
		mCoinButton.addListener(clickListener);
		
		if(isMall){
			hCoinCount = new Label("共计H币:",Assets.skin);
			hCoinCount.setFontScale(0.8f);
			
			Division leftdiv = new Division();
			leftdiv.setWidth(194);
			Division rightdiv = new Division();
			rightdiv.setWidth(194);
			
			leftdiv.add(hCoinCount);
			rightdiv.add(hCoinButton);
			
			buttonDiv.addActor(leftdiv);
			buttonDiv.addActor(rightdiv);
			
			// Gift packs show both balances. A plain mall shows the H balance plus a recharge
			// button named "chongzhi", which opens HcoinGiftDialog through the click listener.
			if(isGift){//礼包界面
				userMCoin = new Label("末世币:",Assets.skin);
				userHCoin = new Label("H币:",Assets.skin);

				moneybackGround.add(userMCoin).left().expand().padLeft(15);
				moneybackGround.add(userHCoin).right().expand().padRight(5);
			}else{
				userHCoin =  new Label("H币:",Assets.skin);
				Button chongzhi = Button.make(LoadHomeAssets.chongzhi);
				chongzhi.setName("chongzhi");
				chongzhi.addListener(clickListener);
				
				moneybackGround.add(userHCoin).left().expand().padLeft(15);
				moneybackGround.add(chongzhi).right().expand().padRight(5);
			}
		}else{
			mCoinCount = new Label("共计末世币:",Assets.skin);
			mCoinCount.setWidth(190);
			mCoinCount.setFontScale(0.8f);
			hCoinCount = new Label("共计H币:",Assets.skin);
			hCoinCount.setFontScale(0.8f);
			hCoinCount.setWidth(190);
			
			shopCountdiv.setWidth(388);
			shopCountdiv.addActor(mCoinCount);
			shopCountdiv.addActor(hCoinCount);
			
			HorizontalGroup leftdiv = new HorizontalGroup();
			leftdiv.setWidth(190);
			leftdiv.addActor(mCoinButton);
			
			HorizontalGroup rightdiv = new HorizontalGroup();
			rightdiv.setWidth(190);
			rightdiv.addActor(hCoinButton);
			
			shopButtondiv = new HorizontalGroup();
			shopButtondiv.setWidth(388);
			shopButtondiv.addActor(leftdiv);
			shopButtondiv.addActor(rightdiv);
			
			userMCoin = new Label("末世币:",Assets.skin);
			userHCoin = new Label("H币:",Assets.skin);

			moneybackGround.add(userMCoin).left().expand().padLeft(15);
			moneybackGround.add(userHCoin).right().expand().padRight(5);
		}
		
		division.add(itemNameBackGround).top().left().padLeft(-8).colspan(2).row();
		division.add(boxAndMoneyDiv).left().padTop(10).padLeft(45).row();
		division.add(infobackGround).left().padLeft(15).padTop(10).row();
		// The quantity selector is only placed in the layout for non-gift modes, so gift purchases
		// always use the selector's default index.
		if(!isGift)
			division.add(turnpage).padTop(20).row();
		if(isMall){
			division.add(buttonDiv).padTop(40).padBottom(20).row();
		}else{
			division.add(shopCountdiv).padTop(5).row();
			division.add(shopButtondiv).padTop(5).padBottom(-15).row();
		}
		division.add(moneybackGround).left().padLeft(15).padTop(20);
		
		add(division);
		
	}
	
	/**
	 * 获得控件H币标签对象
	 * @return
	 */
	public static Label getUserHCoin() {
		return userHCoin;
	}

	/**
	 * 获得控件末世币标签对象
	 * @return
	 */
	public static Label getUserMCoin() {
		return userMCoin;
	}
	/**
	 * Returns the panel built last, not necessarily one still on the stage.
	 */
	public static ShopDetail getInstance() {
		return instance;
	}
	
	/**
	 * 刷新界面类容
	 * @param equipment
	 */
	public void update(Equipment equipment){
		System.out.println("equipment.code:" + equipment.getDesc());
		
		turnpage.setIndex(1);
		turnpage.refreshLabel();
		turnpage.setVisible(true);
		shopCountdiv.setVisible(true);
		
		this.equipment = equipment;
		item_image.setDrawable(null);
		if(isMall){//是否在商店购买
			System.out.println(isGift);
			if(isGift){	
				// A price of exactly 10 gets a shorter run of leading spaces than any other price
				// in the gift price text.
				if(equipment.getBuy_hcoin() == 10){
					hMoney.setText("        "+equipment.getBuy_hcoin()+"点\n(1元=100点)");
				}else{
					hMoney.setText("          "+equipment.getBuy_hcoin()+"点\n(1元=100点)");
				}
				hCoinCount.setText("总计:"+equipment.getBuy_hcoin()+"点");
				// Gift mode re-reads only the 末世币 balance from Singleton; the H-coin text below
				// still uses the cached user_hcoin.
				user_mcoin = Singleton.getIntance().getMcoin();
				userMCoin.setText("末世币:"+ user_mcoin);
			}else{
				hMoney.setText("H币:"+equipment.getBuy_hcoin());
				hCoinCount.setText("共计H币:"+equipment.getBuy_hcoin());
			}
			
			userHCoin.setText("H币:"+user_hcoin);
		}else{
			mCoinCount.setText("共计末世币:"+equipment.getBuy_mcoin());
			user_mcoin = Singleton.getIntance().getMcoin();
			user_hcoin = Singleton.getIntance().getHcoin();
			
			System.out.println("Singleton.getIntance().getMcoin()"+user_mcoin);
			userMCoin.setText("末世币:"+user_mcoin);
			userHCoin.setText("H币:" + user_hcoin);
			hCoinCount.setText("共计H币:" + equipment.getBuy_hcoin());
			// A buy_hcoin of -1 marks an item with no H-coin price. The H total is blanked and
			// only the 末世币 price is listed, and the H-coin buy button later rejects it with a
			// toast.
			if(equipment.getBuy_hcoin() == -1){
				mMoney.setText("末世币:"+equipment.getBuy_mcoin());
				hCoinCount.setText("");
			}else
				mMoney.setText("末世币:"+equipment.getBuy_mcoin()+"\n H币:"+equipment.getBuy_hcoin());
		}
		
		itemName.setText(equipment.getName());
		
		// Gift images are looked up in the gift atlas and all others in the public atlas, so
		// equipment.getImage() must name a region in the matching atlas.
		if(isGift)
			item_image.setDrawable(new TextureRegionDrawable(LoadHomeAssets.home_libao_atlas.findRegion(equipment.getImage())));
		else
			item_image.setDrawable(new TextureRegionDrawable(PubAssets.atlas_public.findRegion(equipment.getImage())));
		if(equipment instanceof Remote){//枪支类
			Remote weapon = (Remote) equipment;
			iteminfo.setText(equipment.getDesc()+"\n攻击力:"+weapon.getAttack()+"\n攻击速度:"+weapon.getAttack_speed());
		}else if(equipment instanceof Armor){//装甲类 
			Armor armor = (Armor) equipment;
			// The armor attack-speed bonus is a fraction shown as a percent with one decimal, for
			// example 0.05 × 100 formats as "5.0%".
			DecimalFormat df = new DecimalFormat("0.0");
			iteminfo.setText(equipment.getDesc()+"\nhp增加:"+armor.getHp()+"\n攻速增加:"+df.format(armor.getAttack_speed().multiply(new BigDecimal(100)))+"%");
		}else if(equipment instanceof Medical){//医疗包
			iteminfo.setText(equipment.getDesc());
		}else if(equipment instanceof Hurl){//投掷武器
			Hurl hurl = (Hurl) equipment;
			iteminfo.setText(equipment.getDesc()+"\n攻击力:"+hurl.getAttack()+"\n冷却时间:10秒");
			turnpage.setVisible(false);
			shopCountdiv.setVisible(false);
		}
	}
	
	
	/* 
	 * 翻页前倾
	 */
	@Override
	public void forward() {
		if(isMall){
			
			if(equipment.getBuy_hcoin() == -1){
				hCoinCount.setText("");
			}else
				hCoinCount.setText("共计H币:"+turnpage.getIndex()*equipment.getBuy_hcoin());
		}else{
			
			if(equipment.getBuy_hcoin() == -1){
				hCoinCount.setText("");
			}else
				hCoinCount.setText("共计H币:"+turnpage.getIndex()*equipment.getBuy_hcoin());
			
			mCoinCount.setText("共计末世币:"+turnpage.getIndex()*equipment.getBuy_mcoin());
		}
		
	}

	
	/* 
	 * 翻页后倒
	 */
	@Override
	public void backward() {
		if(isMall){
			if(equipment.getBuy_hcoin() == -1){
				hCoinCount.setText("");
			}else
				hCoinCount.setText("共计H币:"+turnpage.getIndex()*equipment.getBuy_hcoin());
		}else{
			if(equipment.getBuy_hcoin() == -1){
				hCoinCount.setText("");
			}else
				hCoinCount.setText("共计H币:"+turnpage.getIndex()*equipment.getBuy_hcoin());
			
			mCoinCount.setText("共计末世币:"+turnpage.getIndex()*equipment.getBuy_mcoin());
		}
	}

	public boolean isGift() {
		return isGift;
	}

	public void setGift(boolean isGift) {
		this.isGift = isGift;
	}

	
	/**
	 * 接收服务器返回的信息
	 */
	public void update(int type, JSONObject data) {
		switch (type) {
		case 112://刷新用户货币
			try {
				GameManager.getIntance().getListener().showToast("充值成功!!!!");
				if(data.getInt("code") == 0){
					JSONObject info = data.getJSONObject("data");
					userHCoin.setText("H币:"+info.getInt("user_hcoin"));
					userMCoin.setText("末世币:"+info.getInt("user_mcoin"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * 判断是否能购物投掷物的合并购买
	 * 返回-1：不能越级购买技能   -2：技能不能重复购买   1：尚未拥有该技能   2：下一级购买   0：其他
	 * @param hurl
	 * @return
	 */
	int isBuyGoods(Hurl hurl){
		if(hurl != null){
			if(equipment.getLevel() - hurl.getLevel() == 1)
				return 2;
			else if(equipment.getLevel() - hurl.getLevel() > 1)
				return -1;
			else if(equipment.getLevel() <= hurl.getLevel())
				return -2;
			else
				return 0;
		}else{
			return 1;
		}
	}
	
	/**
	 * One listener serves every button and dispatches on the listener actor's name. Each purchase
	 * branch validates, then opens a confirm dialog. Only the confirm button sends request 110
	 * with the price fields, shows a 1.5-second progress overlay, updates local state, and sends
	 * 112 to refresh balances.
	 */
	SingleClickListener clickListener = new  SingleClickListener() {
		
		@Override
		public void onClicked(InputEvent event, float x, float y) {
			System.out.println(event.getListenerActor().getName());
			if(isGift){
				System.out.println("礼包购买");
				// Gift purchases bypass every balance and level check and pass the item to the
				// platform listener, and it is also stored in Singleton as the gift-pack
				// equipment.
				BaseGame.getIntance().getListener().shopTo(equipment);
				Singleton.getIntance().setLibaoEquipment(equipment);
			}else{
				if(event.getListenerActor().getName() == "hCoinButton"){//以H币进行购买
					if(equipment.getBuy_hcoin() == -1){
						BaseGame.getIntance().getListener().showToast("强化基因不能用H币购买！");
						return;
					}
					
					if(equipment instanceof Hurl){
						int code = 0;
						Hero hero = Singleton.getIntance().getHero();
						//判断购买的是哪种技能
						if(equipment instanceof Grenades){//手榴弹
							code = isBuyGoods(hero.getGrenades());
						}else if(equipment instanceof Mines){//地雷
							code = isBuyGoods(hero.getMines());
						}else if(equipment instanceof Timing){//炸弹
							code = isBuyGoods(hero.getTiming());
						}
						switch (code) {
						case -1:
							BaseGame.getIntance().getListener().showToast("无法越级购买技能");
							return;
						case -2:
							BaseGame.getIntance().getListener().showToast("技能已经解锁,无法重复购买！");
							return;
						// Case 1 falls through when the item is level 1, so a first-time purchase
						// of level 1 continues to the balance check along with cases 0 and 2.
						case 1:
							if(equipment.getLevel() > 1){
								BaseGame.getIntance().getListener().showToast("无法越级购买技能");
								return;
							}
						case 0:
							
						case 2:
							break;

						default:
							return;
						}
						
						// Throwable unlocks are checked against the unit price only, since the
						// quantity selector is hidden for them. This path sends "isHurl" and does
						// no local deduction, leaving the balance to the 112 refresh.
						if(user_hcoin >= equipment.getBuy_hcoin()){//是否够购买物品
							MessageDialog dialog = MessageDialog.make("确认", "取消", "您确认解锁"+equipment.getName());
							dialog.show(getStage());
							dialog.setLeftClickListener(new OnClickListener() {
								
								@Override
								public void onClick(Actor actor) {
									try {
										
										BaseGame.getIntance().showProgress(1500L,new TimerInterface() {
											@Override
											public void onTimerout() {
												BaseGame.getIntance().hiddenProgress();
											}
											
											@Override
											public void onCancel() {
												BaseGame.getIntance().hiddenProgress();
											}
										});
										BaseGame.getIntance().send(110, new String[]{"equip_buyHcion","equip_code","user_hcoin","isMall","isHurl"}, 
												new Object[]{equipment.getBuy_hcoin(),equipment.getCode(),user_hcoin,true,true});
										BaseGame.getIntance().send(112);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
						}else{
							BaseGame.getIntance().getListener().showToast("您的H币不足！请充值！");
						}
					}else{
						// Non-throwables are checked against unit price × quantity, for example 30
						// H币 × 4 needs 120.
						if(user_hcoin >= equipment.getBuy_hcoin() * turnpage.getIndex()){//是否够购买物品
						MessageDialog dialog = MessageDialog.make("确认", "取消", "您确认购买"+equipment.getName());
						dialog.show(getStage());
						dialog.setLeftClickListener(new OnClickListener() {
							
							@Override
							public void onClick(Actor actor) {
								try {
									
									BaseGame.getIntance().showProgress(1500L,new TimerInterface() {
										@Override
										public void onTimerout() {
											BaseGame.getIntance().hiddenProgress();
										}
										
										@Override
										public void onCancel() {
											BaseGame.getIntance().hiddenProgress();
										}
									});
									BaseGame.getIntance().send(110, new String[]{"equip_buyHcion","buy_count","equip_code","user_hcoin","isMall"}, 
											new Object[]{equipment.getBuy_hcoin(),turnpage.getIndex(),equipment.getCode(),user_hcoin,true});
									// The local balance, the Singleton user info and the label are
									// updated right after sending, so the next check in this panel
									// sees the reduced balance before the server replies.
									user_hcoin = user_hcoin - equipment.getBuy_hcoin() * turnpage.getIndex();
									Singleton.getIntance().getUserInfo().setUser_hcoin(user_hcoin);
									userHCoin.setText("H币:"+user_hcoin);
									// If the bought item matches the hero's current medical kit or
									// throwable, the owned count grows by the quantity, keeping
									// the hero's inventory in step without a reload.
									if(//购买的是之前有的补给
										Singleton.getIntance().getHero().getMedical() != null &&
											equipment.getCode().equals(Singleton.getIntance().getHero().getMedical().getCode()))
										Singleton.getIntance().getHero().setMedicalCount(Singleton.getIntance().getHero().getMedicalCount() + turnpage.getIndex());
									if(//购买的是之前有的投掷物
										Singleton.getIntance().getHero().getHurl() != null && Singleton.getIntance().getHero().getHurl().getCode() == equipment.getCode())
										Singleton.getIntance().getHero().setHurlCount(Singleton.getIntance().getHero().getHurlCount() + turnpage.getIndex());
									BaseGame.getIntance().send(112);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						}else{
							BaseGame.getIntance().getListener().showToast("您的H币不足！请充值！");
						}
					}
				}else if(event.getListenerActor().getName() == "mCoinButton"){//以末世币进行购买
					// The 末世币 path mirrors the H-coin path but never checks the -1 sentinel, since
					// every item is given a 末世币 price here.
					if(equipment instanceof Hurl){
						
						int code = 0;
						Hero hero = Singleton.getIntance().getHero();
						//判断购买的是哪种技能
						if(equipment instanceof Grenades){//手榴弹
							code = isBuyGoods(hero.getGrenades());
						}else if(equipment instanceof Mines){//地雷
							code = isBuyGoods(hero.getMines());
						}else if(equipment instanceof Timing){//炸弹
							code = isBuyGoods(hero.getTiming());
						}
						
						switch (code) {
						case -1:
							BaseGame.getIntance().getListener().showToast("无法越级购买技能");
							return;
						case -2:
							BaseGame.getIntance().getListener().showToast("技能已经解锁,无法重复购买！");
							return;
						case 1:
							if(equipment.getLevel() > 1){
								BaseGame.getIntance().getListener().showToast("无法越级购买技能");
								return;
							}
						case 0:
							
						case 2:
							break;

						default:
							return;
						}
						
						if(user_mcoin >= equipment.getBuy_mcoin()){//是否够购买物品
							MessageDialog dialog = MessageDialog.make("确认", "取消", "您确认解锁"+equipment.getName());
							dialog.show(getStage());
							dialog.setLeftClickListener(new OnClickListener() {
								
								@Override
								public void onClick(Actor actor) {
									try {
										
										BaseGame.getIntance().showProgress(1500L,new TimerInterface() {
											@Override
											public void onTimerout() {
												BaseGame.getIntance().hiddenProgress();
											}
											
											@Override
											public void onCancel() {
												BaseGame.getIntance().hiddenProgress();
											}
										});
										System.out.println("MedicalCount()"+Singleton.getIntance().getHero().getMedicalCount());
										BaseGame.getIntance().send(110, new String[]{"equip_buyMcion","equip_code","user_mcoin","isMall","isHurl"}, 
												new Object[]{equipment.getBuy_mcoin(),equipment.getCode(),user_mcoin,false,true});
										// Unlike the H-coin unlock, this path deducts locally,
										// multiplying by the selector index, which update reset to
										// 1.
										user_mcoin = user_mcoin - equipment.getBuy_mcoin() * turnpage.getIndex();
										Singleton.getIntance().getUserInfo().setUser_mcoin(user_mcoin);
										userMCoin.setText("末世币:"+user_mcoin);
										if(Singleton.getIntance().getHero().getMedical() != null && equipment.getCode().equals(Singleton.getIntance().getHero().getMedical().getCode()))//购买的是之前有的补给
											Singleton.getIntance().getHero().setMedicalCount(Singleton.getIntance().getHero().getMedicalCount() + turnpage.getIndex());
										BaseGame.getIntance().send(112);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
						}else{
							BaseGame.getIntance().getListener().showToast("您的末世币不足！请充值！");
						}
					}else{
						// Balance check for stackable items: 末世币 unit price × selected quantity
						// must not exceed the cached balance.
						if(user_mcoin >= equipment.getBuy_mcoin() * turnpage.getIndex()){//是否够购买物品
						MessageDialog dialog = MessageDialog.make("确认", "取消", "您确认购买"+equipment.getName());
						dialog.show(getStage());
						dialog.setLeftClickListener(new OnClickListener() {
							
							@Override
							public void onClick(Actor actor) {
								try {
									
									BaseGame.getIntance().showProgress(1500L,new TimerInterface() {
										@Override
										public void onTimerout() {
											BaseGame.getIntance().hiddenProgress();
										}
										
										@Override
										public void onCancel() {
											BaseGame.getIntance().hiddenProgress();
										}
									});
									System.out.println("MedicalCount()"+Singleton.getIntance().getHero().getMedicalCount());
									BaseGame.getIntance().send(110, new String[]{"equip_buyMcion","buy_count","equip_code","user_mcoin","isMall"}, 
											new Object[]{equipment.getBuy_mcoin(),turnpage.getIndex(),equipment.getCode(),user_mcoin,false});
									user_mcoin = user_mcoin - equipment.getBuy_mcoin() * turnpage.getIndex();
									Singleton.getIntance().getUserInfo().setUser_mcoin(user_mcoin);
									if(//购买的是之前有的补给
											Singleton.getIntance().getHero().getMedical() != null &&
												equipment.getCode().equals(Singleton.getIntance().getHero().getMedical().getCode()))
											Singleton.getIntance().getHero().setMedicalCount(Singleton.getIntance().getHero().getMedicalCount() + turnpage.getIndex());
									if(//购买的是之前有的投掷物
											Singleton.getIntance().getHero().getHurl() != null && Singleton.getIntance().getHero().getHurl().getCode() == equipment.getCode())
											Singleton.getIntance().getHero().setHurlCount(Singleton.getIntance().getHero().getHurlCount() + turnpage.getIndex());
									BaseGame.getIntance().send(112);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						}else{
							BaseGame.getIntance().getListener().showToast("您的末世币不足！请充值！");
						}
					}
				}else if(event.getListenerActor().getName() == "chongzhi"){

					// Passes the latest panel instance to the recharge dialog and shows it on the
					// stage given to the constructor.
					HcoinGiftDialog dialog = new HcoinGiftDialog(ShopDetail.getInstance());
					dialog.show(stage);
					
				}
			}
		}
	};
	
}
