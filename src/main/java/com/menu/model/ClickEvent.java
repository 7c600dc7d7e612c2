/*
 * Defines the callback a button click calls, given the root id and the clicked control's id.
 */
package com.menu.model;

/**
 * 按钮点击事件监听器
 */
public abstract class ClickEvent {
	public abstract void click(int rootId, int ID);
}
