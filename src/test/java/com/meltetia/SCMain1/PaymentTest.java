package com.meltetia.SCMain1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.zenvevan.GameDriver;
import com.zenvevan.GameMaster;
import com.zenvevan.GameTestRunner;
import com.zenvevan.ShadowGameSurface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentTest {
	private boolean firstBought() {
		return PreferenceManager.getDefaultSharedPreferences(scMainActivity.instance).getBoolean("yi", false);
	}

	@Test
	public void onlyThePaidCodesAddTheIngotsAndMarkTheFirstPackage() {
		new GameDriver();
		scMainActivity.shuliang = 5;
		for (String paid : new String[] { "1030000", "1020000", "1090003" }) {
			new PayResultListener(2).onBillingFinish(paid, null);
		}
		assertEquals(115, GameMaster.instance.user.getMoney());
		new PayResultListener(0).onBillingFinish("1030001", null);
		assertEquals(115, GameMaster.instance.user.getMoney());
		assertFalse(firstBought());
		new PayResultListener(0).onBillingFinish("1020000", null);
		assertTrue(firstBought());
	}
}
