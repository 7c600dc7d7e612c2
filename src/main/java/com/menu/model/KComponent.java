/*
 * The base of the menu controls. Each component holds its bounds, ids and enable, visible and
 * select flags, while the active component and the current gesture are static and shared by every
 * instance. onDown makes a component that is hit the active one, isEnable then checks that an
 * event lands on an enabled active component, and onTouchEvent keeps isSelect in step with presses
 * over the bounds. The gesture callbacks do nothing here, for subclasses to override.
 */
package com.menu.model;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.zenvevan.GameKeyEvent;
import com.menu.util.MenuManager;

import javax.microedition.lcdui.Graphics;

public abstract class KComponent implements Cloneable {
	public int width;

	public int height;

	public int x;

	public int y;

	public int init_x;// 保存初始x值

	public int init_y;// 保存初始y值

	public int id;
	// 保存父滑动对象的 id
	public int parent_id;

	public int rootId;// 最大的父id

	public int rootType;// 最大的父类型

	public boolean enable = true;// 是否可用

	public boolean visible = true;// 是否可视

	public boolean isSelect = false;// 是否被选中状态

	/**
	 * Shared by every component; onDown sets it on a hit, and KButton compares itself against it
	 * before drawing its selected look.
	 */
	public static KComponent activeCompo = null;// 活动元素对象

	public static final int GUSTURE_NONE = 0;

	public static final int GUSTURE_VERTICAL = 0x01;// 垂直方向滑动

	public static final int GUSTURE_HORIZONTAL = 0x02;// 水平方向滑动

	/**
	 * Shared gesture state, reset to GUSTURE_NONE on any release inside an enabled component.
	 */
	public static int gusture = GUSTURE_NONE;

	public String luaCode = null;

	public String luaTitle = "ui";

	public static boolean isEnable(GameKeyEvent event) {
		// Android's Rect.contains treats the right and bottom edges as outside and is false for an
		// empty rect, so a component with zero size is never hit.
		return (activeCompo != null && activeCompo.enable && activeCompo
				.getRect().contains(event.getX(), event.getY()));
	}

	public abstract void Draw(Graphics g);

	public abstract void Touch();

	/**
	 * 移动
	 * 
	 * @param offsetX
	 * @param offsetY
	 */
	public abstract void Move(int offsetX, int offsetY);

	public boolean checkComp(KComponent compo) {
		return this == compo;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so object fields are shared with the original.
		return super.clone();
	}

	public KComponent getCompById(int id) {
		if (this.id != id) {
			return null;
		} else {
			return this;
		}

	}

	public Rect getRect() {
		// A new Rect on each call, so callers may change it without moving the component.
		return new Rect(x, y, x + width, y + height);
	}

	public void onDown(GameKeyEvent event) {
		Rect rect = new Rect(x, y, x + width, y + height);
		// This only sets the active component, never clears it; a press outside leaves the
		// previous one active.
		if (rect.contains(event.getX(), event.getY())) {
			KComponent.activeCompo = this;
		}
	}

	public void onFling(GameKeyEvent startEvent, GameKeyEvent event, float vx, float vy) {
	}

	public void onLongPress(GameKeyEvent event) {
	}

	public void onScroll(GameKeyEvent startEvent, GameKeyEvent event, float moveX, float moveY) {
	}

	public void onSingleTapUp(GameKeyEvent event) {
	}

	/**
	 * Whether this component takes a scroll itself, so that its list does not page.
	 */
	protected boolean scroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onTouchEvent(GameKeyEvent event) {
		Rect rect = new Rect(x, y, x + width, y + height);
		if (enable && rect.contains(event.getX(), event.getY())) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// The selected look is held back while the menu is scrolling.
				if (!MenuManager.isScrolling)
					isSelect = true;
				break;
			case MotionEvent.ACTION_UP:
				isSelect = false;
				gusture = GUSTURE_NONE;
				break;
			default:
				break;
			}
		} else {
			// Disabled, or the event falls outside: selection is cleared, so sliding off a control
			// deselects it.
			isSelect = false;
		}
	}

	/**
	 * 保存变化前的初始位置
	 * 
	 * @param init_x
	 * @param init_y
	 */
	public void saveInit(int init_x, int init_y) {
		this.init_x = init_x;
		this.init_y = init_y;
	}
}
