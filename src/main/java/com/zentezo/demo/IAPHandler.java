/*
 * Handles messages on the main looper, so the dialog and the Toast are touched on the UI thread;
 * only code 10000 acts, and its obj must be a String.
 */
package com.zentezo.demo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the init result text that IAPListener sends a Demo.
 */
public class IAPHandler extends Handler {
	private final Demo context;

	public IAPHandler(Demo context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10000) {
			context.dismissProgressDialog();
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
		}
	}
}
