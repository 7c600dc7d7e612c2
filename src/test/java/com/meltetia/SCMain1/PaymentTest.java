/*
 * Feeds billing results straight to PayResultListener and checks which pay codes add ingots and
 * which set the "yi" preference.
 */
package com.meltetia.SCMain1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.zenvevan.GameDriver;
import com.zenvevan.GameMaster;
import com.zenvevan.GameTest;

import org.junit.Test;

public class PaymentTest extends GameTest {
	private boolean firstBought() {
		return PreferenceManager.getDefaultSharedPreferences(scMainActivity.instance).getBoolean("yi", false);
	}

	@Test
	public void onlyThePaidCodesAddTheIngotsAndMarkTheFirstPackage() {
		new GameDriver();
		// With shuliang at 5, the three paid codes together bring the money to 115.
		scMainActivity.shuliang = 5;
		for (String paid : new String[] { "1030000", "1020000", "1090003" }) {
			new PayResultListener(2).onBillingFinish(paid, null);
		}
		assertEquals(115, GameMaster.instance.user.getMoney());
		// A code outside those three adds nothing.
		new PayResultListener(0).onBillingFinish("1030001", null);
		assertEquals(115, GameMaster.instance.user.getMoney());
		// The listener built with 2 did not set the mark even for "1020000"; one built with 0
		// does.
		assertFalse(firstBought());
		new PayResultListener(0).onBillingFinish("1020000", null);
		assertTrue(firstBought());
	}
}
