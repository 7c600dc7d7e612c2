/*
 * Receives the purchase SDK's callbacks and turns each status code and result map into a line of
 * text. The billing, query and unsubscribe callbacks build that text, print it to standard output
 * and close the progress dialog on the Demo activity. The init callback instead attaches its text
 * to message 10000 and sends it to the IAPHandler. The four download and apply hooks do nothing.
 */
package com.zentezo.demo;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{

	private Demo context;
	private IAPHandler iapHandler;
	private final String TAG = "IAPListener";
	
	/**
	 * The Context is cast to Demo, so passing any other Context throws ClassCastException here.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (Demo)context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@SuppressWarnings("rawtypes")
	public void onBillingFinish(int status, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + status);
		String result = "";
		
		iapHandler.obtainMessage(10001);
		
		switch (status) {

		// these status codes are reported as a successful order
		case 102:
		case 104:
		case 1001:
			result = "订购结果：订购成功";

			// A null map is allowed and leaves only the base text.
			if (arg1 != null) {

				String leftDay = (String) arg1.get("LeftDay");
				if (leftDay != null && leftDay.trim().length() != 0) {
					result += ",剩余时间 ： " + leftDay;
				}

				String OrderID = (String) arg1.get("OrderId");
				if (OrderID != null && OrderID.trim().length() != 0) {
					result += ",OrderID ： " + OrderID;
				}
				String Paycode = (String) arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result += ",Paycode:" + Paycode;
				}

				String TradeID = (String) arg1.get("TradeID");
				if (TradeID != null && TradeID.trim().length() != 0) {
					result += ",tradeID:" + TradeID;
				}

				String ORDERTYPE = (String) arg1.get("OrderType");
				if (ORDERTYPE != null && ORDERTYPE.trim().length() != 0) {
					result += ",ORDERTYPE:" + ORDERTYPE;
				}
			}

			break;

		default:
			result = "订购结果：" + Purchase.getReason(status);
			break;
		}
		context.dismissProgressDialog();
		System.out.println(result);
	}

	@SuppressWarnings("rawtypes")
	public void onQueryFinish(int status, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + status);

		String result = "";
		iapHandler.obtainMessage(10002);
		switch (status) {
		case 101:
			result = "查询成功,该商品已购买";
			if (arg1 != null) {

				String leftDay = (String) arg1.get("LeftDay");
				if (leftDay != null && leftDay.trim().length() != 0) {
					result += ",剩余时间 ： " + leftDay;
				}

				String OrderID = (String) arg1.get("OrderId");
				if (OrderID != null && OrderID.trim().length() != 0) {
					result += ",OrderID ： " + OrderID;
				}
				String Paycode = (String) arg1.get("Paycode");
				if (Paycode != null && Paycode.trim().length() != 0) {
					result += ",Paycode:" + Paycode;
				}
			}
			break;

		default:
			result = "查询结果：" + Purchase.getReason(status);
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	public void onInitFinish(int status) {
		Log.d(TAG, "Init finish, status code = " + status);

		String result = "初始化结果：" + Purchase.getReason(status);
		
		// This text reaches the handler through sendToTarget, and the progress dialog is left
		// open.
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
	}

	public void onUnsubscribeFinish(int status) {
		String result = "退订结果：" + Purchase.getReason(status);
		System.out.println(result);
		context.dismissProgressDialog();
	}

}
