/*
 * Leaf component that draws an optional background image, skipping it when fully off screen, and
 * takes its size from that image when present.
 */
package com.menu.model;

import android.graphics.Rect;

import com.zenvevan.GameConst;
import com.zenvevan.GameKeyEvent;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class KControl extends KComponent 
{
	public Image imgBg = null;
		
	private void drawBackground(Graphics g2)
	{
		// Culls only when wholly outside the screen: an image 50 wide at x -50 still draws, and at
		// x -51 it does not.
		if (x > GameConst.GAME_WIDTH 
				|| y > GameConst.GAME_HEIGHT
				|| x + imgBg.getWidth() < 0
				|| y + imgBg.getHeight() < 0)
		{
			return;
		}		
		g2.drawImage(imgBg, x, y,0);
	}		

	@Override
	public void Draw(Graphics g2) 
	{
		if (this.visible && this.enable)
		{
			if (imgBg != null)
				drawBackground(g2);
		}
	}

	@Override
	public void Move(int x, int y) 
	{
		this.x += x;
		this.y += y;
	}

	@Override
	public void Touch() 
	{
	}
	
	public int getHeight()
	{
		if (imgBg != null)
			return imgBg.getHeight();
		return height;
	}
	
	public int getWidth()
	{
		if (imgBg != null)
			return imgBg.getWidth();
		return width;
	}
	
	@Override
	public void onDown(GameKeyEvent e)
	{
		super.onDown(e);
	}
	
	@Override
	public void onScroll(GameKeyEvent e1,GameKeyEvent e2, float distanceX, float distanceY)
	{
		// The bounds test uses the width and height fields, not the image size from getWidth.
		Rect rect = new Rect(x,y,x + width, y + height);
		if (rect.contains(e1.getX(),e1.getY()))
		{
			super.onScroll(e1,e2,distanceX,distanceY);
		}
	}

}
