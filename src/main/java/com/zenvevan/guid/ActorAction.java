/*
 * Handles the setActor and removeActor commands: draw paints nothing, and released keeps its
 * inherited true value.
 */
package com.zenvevan.guid;

import com.peldanex.Actor;

import javax.microedition.lcdui.Graphics;

/**
 * 角色显示引导
 *
 */
public class ActorAction extends GuidAction{
	//角色精灵
	private Actor actor;
	
	public ActorAction(Guid manager,GuidNode node){
		super(manager,node);
	}

	@Override
	public void draw(Graphics g) {
	}
}
