package com.zentezo.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Shows a progress dialog while it waits for the billing SDK.
 */
public class Demo extends Activity {
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = ProgressDialog.show(this, null, "请稍候……");
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
