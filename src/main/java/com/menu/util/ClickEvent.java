package com.menu.util;

/**
 * Receives single and double clicks, each with a content id and an action index.
 */
public abstract interface ClickEvent {
	public abstract void click(int contentID, int actionIndex);

	public abstract void doubleClick(int contentID, int actionIndex);
}
