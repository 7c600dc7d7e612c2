/*
 * Starts the billing Demo and checks that its init result closes the progress dialog and shows as
 * a toast.
 */
package com.zentezo.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvevan.GameTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DemoTest extends GameTest {
	@Test
	public void theInitResultClosesTheProgressDialogAndShowsAsAToast() {
		Robolectric.buildActivity(Demo.class).setup();
		// Idling the main looper runs the posted result before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("初始化结果：初始化完成", ShadowToast.getTextOfLatestToast());
	}
}
