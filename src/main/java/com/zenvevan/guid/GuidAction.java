/*
 * Base for guide actions: it holds the owning Guid and the parsed node. released starts true, so
 * an action counts as finished unless a subclass sets it false to make Guid wait.
 */
package com.zenvevan.guid;

import com.zenvevan.GameKeyEvent;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;

public abstract class GuidAction {
	public Guid manager;
	//指令参数
	public GuidNode node;
	//引导完成
	public boolean released = true;
	
	public GuidAction(Guid manager,GuidNode node){
		this.manager = manager;
		this.node = node;
	}
	
	public abstract void draw(Graphics g);
	
	/**
	 * Reads a static int field by name through reflection; any failure, such as a missing or
	 * non-int field, prints the trace and yields 0.
	 */
	public int getConstValue(Class<?> cls,String key){
		Field field;
		int ret = 0;
		try {
			field = cls.getDeclaredField(key);
			ret = field.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public int toInt(String val){
		return Integer.parseInt(val);
	}
	
	public int touch(GameKeyEvent ke){
		return GuidConst.TOUCH_EXEC;
	}
}
