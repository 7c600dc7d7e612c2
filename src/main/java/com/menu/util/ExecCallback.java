/*
 * Callback with one argumentless method that the caller triggers through exec.
 */
package com.menu.util;

public interface ExecCallback {
	void exec();
}
