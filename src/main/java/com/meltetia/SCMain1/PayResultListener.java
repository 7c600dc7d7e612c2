/*
 * Receives the outcome of a single order placed by scMainActivity.order. When the result code is
 * one of three accepted values, it credits the game user's money with the amount staged in
 * scMainActivity.shuliang.
 */
package com.meltetia.SCMain1;

import android.preference.PreferenceManager;
import android.util.Log;

import com.zenvevan.GameMaster;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

 class PayResultListener implements OnPurchaseListener{
	/**
	 * The paycode index the order used; index 0 also marks the one-time package as bought.
	 */
	private final int index;
	PayResultListener(int index){
		this.index = index;
	}
	public void onAfterApply() {
						
	}
	 
	public void onAfterDownload() {
						
	}

	 
	public void onBeforeApply() {
							
	}
	 
	public void onBeforeDownload() {
						
	}

	
	public void onBillingFinish(String orderID,
			HashMap<String, Object> arg1) {
					
		// result codes treated as a successful payment
		if("1030000".equalsIgnoreCase(orderID) 
				||"1020000".equalsIgnoreCase(orderID) 
				||"1090003".equalsIgnoreCase(orderID)){
			// Saving "yi" with a synchronous commit makes GamePay(0) refuse any further purchase
			// of this package.
			if(index==0){
			PreferenceManager.getDefaultSharedPreferences(scMainActivity.instance).edit().putBoolean("yi", true).commit();
			}
			// Example: shuliang 5 and money 20 give 25; shuliang is static, so it must still hold
			// the value set just before this order.
			GameMaster.instance.user.setMoney(scMainActivity.shuliang+GameMaster.instance.user.getMoney());
		
			Log.d("zhang","bbbbbbbbbb");
			
		}else{
			Log.d("zhang","SBSBSBSBS");
		}
	}

	 
	public void onInitFinish(String arg0) {
				
		
	}

	 
	public void onQueryFinish(String arg0, HashMap<String, Object> arg1) {
			
		
	}

	 
	public void onUnsubscribeFinish(String arg0) {
	 
	}
	
}
