package com.zenvevan;

import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app on a 480x800 screen with real graphics and the stand-in surface: the settings of
 * every test that starts it.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
}
