/*
 * Panel that can be copied: clone gives the copy its own list holding clones of each child, so
 * KListBox can build independent pages from one template.
 */
package com.menu.model;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;

public class KPanel extends KContainer implements Cloneable
{
	
	@Override
	public void Draw(Graphics g)
	{
		super.Draw(g);
	}

	@Override
	protected Object clone()
	{
		KPanel c = null;
		try
		{
			c = (KPanel) super.clone();
			c.comps = new ArrayList<KComponent>();
			for(int i = 0;i < this.comps.size();i++)
			{
				c.comps.add((KComponent) this.comps.get(i).clone());
			}
		} catch (CloneNotSupportedException e)
		{
			c = null;
		}
		return c;
	}	
	
	public ArrayList<KComponent> getComps()
	{
		return this.comps;
	}
}
