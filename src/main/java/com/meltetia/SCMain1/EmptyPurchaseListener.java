/*
 * Implements every OnPurchaseListener callback with an empty body. scMainActivity hands it to
 * Purchase.init, so the init result and any other event delivered to this listener are dropped
 * without effect.
 */
package com.meltetia.SCMain1;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

 class  EmptyPurchaseListener implements OnPurchaseListener{
	final scMainActivity activity;
	EmptyPurchaseListener(scMainActivity activity){
		this.activity = activity;
	}
	public void onAfterApply() {
		
	}

	 
	public void onAfterDownload() {
		
	}

	 
	public void onBeforeApply() {
		
	}

	 
	public void onBeforeDownload() {
		
	}

	 
	public void onBillingFinish(String arg0, HashMap<String, Object> arg1) {
		
		
	}

	 
	public void onInitFinish(String arg0) {
		
	}

	 
	public void onQueryFinish(String arg0, HashMap<String, Object> arg1) {
		
	}

	 
	public void onUnsubscribeFinish(String arg0) {
		
	}
}
