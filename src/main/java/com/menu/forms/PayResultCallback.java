/*
 * Handles a payment result for an item code. On success it parses the code's last digit, maps that
 * digit to a coin amount and adds it to the user's money. Success, failure and any other result
 * code each end in a short toast naming billingIndex.
 */
package com.menu.forms;

import android.widget.Toast;

import com.zenvevan.GameMaster;
import com.uigameone.UIGameActivity;

class PayResultCallback{

	final RechangeForm form;
	private final String code;

	/**
	 * Stores the item code whose last character picks the amount credited on success.
	 */
	PayResultCallback(RechangeForm form, String code) {
		this.form = form;
		this.code = code;
	}

	public void onResult(int resultCode, String billingIndex, Object obj) {
		String result = "";
		// 1 means success, 2 means failure, and every other value is reported as cancelled.
		switch (resultCode) {
		case 1:
			int money = 0;

			// Only the final character is parsed. "004" gives 4 and credits 23. A digit with no
			// case, such as 0, credits 0, and a non-digit makes Integer.valueOf throw.
			switch (Integer.valueOf(code.substring(code.length() - 1))) {
			case 1:
				money = 1;
				break;
			case 2:
				money = 5;
				break;
			case 3:
				money = 11;
				break;
			case 4:
				money = 23;
				break;
			case 5:
				money = 35;
				break;
			case 6:
				money = 50;
				break;
			case 7:
				money = 65;
				break;
			case 8:
				money = 80;
				break;
			case 9:
				money = 145;
				break;
			}

			GameMaster.instance.user.setMoney(money + GameMaster.instance.user.getMoney());

			result = "购买道具：[" + billingIndex + "] 成功！";
			break;
		case 2:
			result = "购买道具：[" + billingIndex + "] 失败！";
			break;
		default:
			result = "购买道具：[" + billingIndex + "] 取消！";
			break;
		}
		Toast.makeText(UIGameActivity.instance, result, Toast.LENGTH_SHORT).show();
	}
}
