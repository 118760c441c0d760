/*
 * Builds an H-coin gift item in the medical category, with name and description chosen by a code
 * from 1 to 6 for 10 to 500 coins; the factory make only calls the private constructor.
 */
package org.evdevel.zombies.vo;

import org.evdevel.zombies.abstracts.Medical;
import org.evdevel.zombies.utils.Tools;

/**
 * H币
 *
 */
public class HCoinGift extends Medical{
	private HCoinGift(int code,String equipmentName){
		baseIndex = 21;
		position = Tools.getEquipPosition(equipmentName);
		equipName = equipmentName;
		switch(code){
		case 1:
			name = "10枚H币";
			desc = "获得10枚可以购买游戏中特殊道具、特殊装备的H币";
			break;
		case 2:
			name = "100枚H币";
			desc = "获得100枚可以购买游戏中特殊道具、特殊装备的H币";
			break;
		case 3:
			name = "200枚H币";
			desc = "获得200枚可以购买游戏中特殊道具、特殊装备的H币";
			break;
		case 4:
			name = "300枚H币";
			desc = "获得300枚可以购买游戏中特殊道具、特殊装备的H币";
			break;
		case 5:
			name = "400枚H币";
			desc = "获得400枚可以购买游戏中特殊道具、特殊装备的H币";
			break;
		case 6:
			name = "500枚H币";
			desc = "获得500枚可以购买游戏中特殊道具、特殊装备的H币";
			break;
		// Any other code leaves name and desc unassigned here.
		default:
			break;
		}
		// The name must have at least three characters, or substring throws
		// StringIndexOutOfBoundsException.
		image =  equipmentName.substring(0, 3).toLowerCase();
		super.getEquipment(equipmentName,"medical");
	}
	
	public static HCoinGift make(int code,String equipmentName){
		return new HCoinGift(code, equipmentName);
		
	}
}
