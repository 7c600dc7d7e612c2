package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the carrier's billing SDK, which no registry serves (see README): the listener
 * that Purchase reports to.
 */
public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	default void onInitFinish(String code) {
	}

	default void onBillingFinish(String code, HashMap<String, Object> info) {
	}
}
