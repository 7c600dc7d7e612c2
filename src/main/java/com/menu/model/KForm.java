/*
 * Draws a locked selection image and an animated actor over the form's children; unlockSel
 * rebuilds the shared colList and finds the first animation box under the selection.
 */
package com.menu.model;

import com.peldanex.Actor;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class KForm extends KContainer 
{
	public static ArrayList<KAnimationBox> colList = new ArrayList<KAnimationBox>();
	public KAnimationBox imgLocker;
	public Image imgSel;
	public KAnimationBox selAnim;
	public Actor actor;				//模拟角色动画
	public int ani_x, ani_y;
	
	@Override
	public void Draw(Graphics g2) 
	{
		super.Draw(g2);
		if (imgSel != null)
		{
			g2.setARGBcolor(0x87000000);
			// Drawn at double size from (ani_x - width, ani_y - height), the same square that
			// unlockSel tests.
			g2.drawRegion(imgSel, 0, ani_x - imgSel.getWidth(), ani_y - imgSel.getHeight(), 2, 2);
			g2.backColor();
		}
		if (actor != null)
		{
			actor.draw(g2);
			actor.nextFrame();
		}
	}
	
	public Actor getActor() 
	{
		return actor;
	}

	public void lockSel(Image imgSel, int x, int y, KAnimationBox imgLocker)
	{
		this.imgLocker = imgLocker;
		this.imgSel = imgSel;
		this.ani_x = x;
		this.ani_y = y;
	}
	
	public void setActor(Actor actor, int x, int y)
	{		
		this.actor = actor;
		actor.setAction(0);
		int actLeft = actor.getLeft(0,0);
		int actTop = actor.getTop(0,0);
		
		// Centres the actor on (x, y) after its left offset: width 40, x 100 and left 5 give posX
		// 75.
		this.actor.posX = x - actor.getWidth() / 2 - actLeft;
		this.actor.posY = y - actor.getHeight() / 2 - actTop;
	}
	
	public void unlockSel(KComponent comp)
	{
		// Only the locking component can unlock, and only while a selection is shown; imgLocker is
		// kept only if a box was hit.
		if (comp != imgLocker || imgSel == null)
			return;
		selAnim = null;
		//遍历形象框
		colList = new ArrayList<KAnimationBox>();
		this.generateCollision();
		for (int i = 0; i < colList.size(); i++)
		{
			KAnimationBox anim = colList.get(i);
			if (anim.collision(ani_x - imgSel.getWidth(), ani_y - imgSel.getHeight(), imgSel.getWidth() * 2, imgSel.getHeight() * 2))
			{
				selAnim = anim;
				break;
			}			
		}
		imgSel = null;
		if (selAnim == null) imgLocker = null;
	}

}
