package mm.purchasesdk;

import android.content.Context;

/**
 * Stand-in for the carrier's billing SDK, which no registry serves (see README). It has no
 * billing service behind it, so every order answers unpaid.
 */
public class Purchase {
	private static final int INIT_OK = 100;
	private static final int NOT_PAID = 401;
	private static Purchase instance;

	protected Purchase() {
	}

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(String.valueOf(INIT_OK));
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int quantity, String data, boolean thisTime,
			OnPurchaseListener listener) {
		listener.onBillingFinish(String.valueOf(NOT_PAID), null);
		listener.onBillingFinish(NOT_PAID, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化完成";
		case NOT_PAID:
			return "未支付：没有计费服务";
		default:
			return "未知结果 " + code;
		}
	}
}
