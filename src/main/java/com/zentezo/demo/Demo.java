package com.zentezo.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import mm.purchasesdk.Purchase;

/**
 * Shows a progress dialog while it waits for the billing SDK's init, which IAPListener reports
 * through IAPHandler.
 */
public class Demo extends Activity {
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = ProgressDialog.show(this, null, "请稍候……");
		IAPHandler iapHandler = new IAPHandler(this);
		Purchase.getInstance().init(this, new IAPListener(this, iapHandler));
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
