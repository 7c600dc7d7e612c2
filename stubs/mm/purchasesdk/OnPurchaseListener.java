package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the carrier's billing SDK, which no registry serves (see README): the listener
 * that Purchase reports to. Each result comes in both forms, as a String code and as an int code,
 * so a listener of either form hears it.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	default void onInitFinish(String code) {
	}

	default void onInitFinish(int code) {
	}

	default void onBillingFinish(String code, HashMap<String, Object> info) {
	}

	default void onBillingFinish(int code, HashMap<String, Object> info) {
	}
}
