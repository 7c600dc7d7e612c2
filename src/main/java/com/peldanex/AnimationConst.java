/*
 * Provides one shared instance, created on the first getInstance call, holding the fixed collision
 * box 0, 0, 120, 120 that Actor.load copies.
 */
package com.peldanex;

public class AnimationConst {
	public final int collideBoxLeft = 0;

	public final int collideBoxTop = 0;

	public final int collideBoxRight = 120;

	public final int collideBoxBottom = 120;
	
	public AnimationConst(){

	}

	private static AnimationConst Aniconst;
	
	public static AnimationConst getInstance() {
		if (Aniconst == null)
			Aniconst = new AnimationConst();
		return Aniconst;
	}
}
