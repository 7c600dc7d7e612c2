package com.menu.util;

public abstract interface ExecCallback {
	/**
	 * Callback that takes no arguments and returns nothing.
	 */
	public abstract void exec();
}
