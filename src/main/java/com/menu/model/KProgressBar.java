/*
 * Draws a bar from mirrored end images and a stretched middle image, fills part of it with cover
 * images in proportion to curValue over maxValue, and can write curValue/maxValue over it. Drawing
 * happens only when visible and imgCorner is set; the other three images must then be set too.
 */
package com.menu.model;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 进度条
 * 
 *
 */
public class KProgressBar extends KControl {
	
	/** 背景的两端图片 */
	public Image imgCorner = null;
	/** 背景的中部图片 */
	public Image imgCenter = null;
	/** 进度的两端图片 */
	public Image coverCorner = null;
	/** 进度的中部图片 */
	public Image coverCenter = null;
	

	/** 最大值 */
	public int maxValue = 1;
	/** 当前值 */
	public int curValue = 1;
	
	/** 显示当前进度文本 */
	public boolean echoText = true;
	
	@Override
	public void Draw(Graphics g)
	{
		super.Draw(g);
		if(this.visible)
		{
			if(imgCorner != null)
				drawBackground(g);
		}
	}

	/** 绘制 */
	private void drawBackground(Graphics g)
	{				
		g.drawImage(imgCorner, x, this.y, 0);
		g.drawRegion(imgCorner, 0, 0, imgCorner.getWidth(), imgCorner.getHeight(), Sprite.TRANS_MIRROR, this.x + this.width - imgCorner.getWidth(), this.y, 0);			
        // The middle is scaled horizontally to fill the width left between the two corners.
        g.drawRegion(imgCenter, 0, imgCorner.getWidth() + this.x, this.y, (float)(width - imgCorner.getWidth() *2)/imgCenter.getWidth(), 1.0f);
		
		int curPer = this.curValue;
		int maxPer = this.maxValue;
		
		if(curPer != 0)
		{
			// Values at or above the maximum draw a full bar, and a zero maximum is treated as 1.
			if(curPer >= maxPer)
			{
				curPer = 1;
				maxPer = 1;
			}
			if(maxPer == 0)
				maxPer = 1;
			
			g.drawImage(coverCorner, x,  this.y+imgCorner.getHeight()/2 - coverCorner.getHeight()/2, 0);
	        // The mirrored right cap sits after the filled length: width 200, cap width 10 and 30
	        // of 100 fill 180 * 30 / 100 = 54 pixels, so the cap starts at x + 64.
	        g.drawRegion(coverCorner, 0, 0, coverCorner.getWidth(), coverCorner.getHeight(), Sprite.TRANS_MIRROR, coverCorner.getWidth() + this.x + (width - coverCorner.getWidth() *2)*curPer/maxPer,  this.y+imgCorner.getHeight()/2 - coverCorner.getHeight()/2, 0);			
	        g.drawRegion(coverCenter, 0, coverCorner.getWidth() + this.x, this.y+imgCenter.getHeight()/2 - coverCenter.getHeight()/2, (width - coverCorner.getWidth() *2)*curPer/((float)coverCenter.getWidth()*maxPer), 1.0f);
		}
		
        if(echoText)
        {
         	String text = "" + this.curValue + "/"
        				+ this.maxValue ;
             g.setColor(0xffffff);
             g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 64));                  
             g.drawString(text, 
                             this.x + this.width/2 - g.getFont().stringWidth(text)/2,
                             this.y + coverCenter.getHeight()/2 - g.getFont().getHeight()/2, 
                             0);  
             // Colour is reset to black after the text.
             g.setColor(0x000000);
        }
	}	
}
