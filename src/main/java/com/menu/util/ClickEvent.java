/*
 * Callback for single and double clicks, each given a content ID and action index.
 */
package com.menu.util;

public interface ClickEvent {
	void click(int contentID, int actionIndex);

	void doubleClick(int contentID, int actionIndex);
}
