/*
 * Plain JUnit checks that need no Robolectric: Actor frame timing, ActorManager's flip codes,
 * FormConst colour parsing and User mission unlocking.
 */
package com.peldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbenor.model.User;
import com.menu.cons.FormConst;

import org.junit.Test;

/** Rules that need no Android. */
public class PlainRulesTest {
	private static short frame(int duration, int index) {
		// A frame packs its duration above the low 10 bits and its index in them, so frame(2, 5)
		// is 2 × 1024 + 5 = 2053.
		return (short) (duration << 10 | index);
	}

	private static Actor actor(boolean cycle) {
		Actor a = new Actor();
		Animation anim = new Animation();
		anim.actions = new short[][] { { frame(2, 5), frame(0, 7), frame(1, 9) } };
		a.animations = new Animation[] { anim };
		a.actionCycle = cycle;
		return a;
	}

	@Test
	public void framesLastTheirDurationThenLoopOrHoldTheLast() {
		// In a cycling action, index 5 lasts two ticks, then comes 7, and 7's zero duration moves
		// on at once to 9 and sets determine; the next tick wraps back to 5 with actionOver.
		Actor a = actor(true);
		a.nextFrame();
		assertEquals("frame 0 lasts two ticks", 0, a.frameId);
		a.nextFrame();
		assertEquals(7, a.frameIndex);
		a.nextFrame();
		assertEquals("a zero duration moves on at once", 9, a.frameIndex);
		assertTrue(a.determine);
		a.nextFrame();
		assertTrue(a.actionOver);
		assertEquals(5, a.frameIndex);

		Actor once = actor(false);
		// Without cycling, six ticks end with actionOver and index 9 held.
		for (int i = 0; i < 6; i++) {
			once.nextFrame();
		}
		assertTrue(once.actionOver);
		assertEquals("the last frame is held", 9, once.frameIndex);
	}

	@Test
	public void flipsMapToTheJ2meTransforms() {
		// One flip flag gives 2 and the other 1, and both together give 3.
		assertEquals(0, ActorManager.trans(false, false));
		assertEquals(1, ActorManager.trans(false, true));
		assertEquals(2, ActorManager.trans(true, false));
		assertEquals(3, ActorManager.trans(true, true));
	}

	@Test
	public void colourStringsParseAsHexAfterTheirPrefix() {
		assertEquals(0xff0000, FormConst.getColor(FormConst.COLOR_RED));
		assertEquals(0xaeff00, FormConst.getColor(FormConst.COLOR_LIGHT_GREEN));
	}

	@Test
	public void onlyTheNewestMissionUnlocksTheNext() {
		User user = new User();
		// With mission 3 current, selecting 1 leaves it at 3, and selecting 2 advances it to 4.
		user.setCurrentMission(3);
		user.setSelectMission(1);
		user.nextMisson();
		assertEquals(3, user.getCurrentMission());
		user.setSelectMission(2);
		user.nextMisson();
		assertEquals(4, user.getCurrentMission());
	}
}
