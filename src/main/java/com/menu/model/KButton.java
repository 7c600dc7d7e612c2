/*
 * A menu button drawn either from one background image or, without one, from a corner image, its
 * mirror and a centre image stretched to the text width. Draw sets the font from fontSize and
 * draws the normal background. It draws the selected background only while the button is selected
 * and is the active component, then an optional check mark, then a dark overlay when the button is
 * disabled and has no imgBg, and last the text. Like the other controls, it gives its bounds to
 * the guide's rect action when the ids match.
 */
package com.menu.model;

import android.graphics.Rect;

import com.zenvevan.guid.GuidManager;
import com.zenvevan.guid.RectAction;
import com.utils.ImageFactory;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * button<br/>
 * <ul>
 * 	<li>imgBg:如果该值不为空，则其他Img可以都置空</li>
 * 	<li>imgSelectBg:这个值与imgBg同理</li>
 * </ul>
 */
public class KButton extends KControl{
	
	public Image imgBg;
	public Image imgCorner;
	public Image imgCenter;
	public Image imgSelectBg;
	public Image imgSelectCorner;
	public Image imgSelectCenter;
	
	private Image imgSuccessed;// 打勾图片
	
	/**
	 * Within this class it is used only in the guide match, together with rootId, actionContent
	 * and actionIndex.
	 */
	public int actionType = 0;
	
	public int actionContent = 0;
	
	public String text = null;
	
	/**
	 * An ARGB value passed to setARGBcolor; the default is opaque black.
	 */
	public int color = 0xff000000;
	
	/**
	 * 0 selects the default font, 1 the small system font and 2 size 16; any other value keeps the
	 * font already set.
	 */
	public int fontSize = 0;
	
	/** 导航使用 **/
	public int actionIndex;
	
	public boolean sel = false;
	
	public boolean canSelect = true;
	
	private boolean isDrawSuc = false;
	
	@Override
	public void Draw(Graphics g) {
		if(this.visible){
			super.Draw(g);
			setFont(g);
			if(imgCorner!=null || imgBg!=null){
				drawBackground(g, imgBg, imgCorner, imgCenter);
			}
			// The selected look needs canSelect, a pressed state and this button being the shared
			// active component.
			if(canSelect && isSelect && (imgSelectBg!=null || imgSelectCenter!=null) && KComponent.activeCompo == this){
				drawBackground(g, imgSelectBg, imgSelectCorner, imgSelectCenter);
			}
			if (isDrawSuc) {
				drawSuccessed(g);
			}
			if(!enable && imgBg==null){
				Font font = g.getFont();
				// A translucent black rounded rectangle covers both corners plus the text width,
				// at the centre image's height.
				g.setARGBcolor(0x87000000);
				g.fillRoundRect(x, y, font.stringWidth(text)+imgCorner.getWidth()*2, imgCenter.getHeight(), 10, 10);
				g.backColor();
			}
			if(text!=null){
				drawText(g);
			}
		}
		
		// 新手指引
		RectAction rectAction = GuidManager.getInstance().getRectAtion();
		if (rectAction != null 
				&& rectAction.isMatch(rootId, actionType, actionContent, actionIndex)) {
			rectAction.setClickRect(new Rect(x, y, x+width, y+height));
		}
	}
	
	private void drawBackground(Graphics g, Image imgBg, Image imgCorner, Image imgCenter){
		if(imgBg!=null){
			// Each image is centred on the field imgBg's size, so a selected image of another size
			// stays centred over the normal background.
			g.drawImage(imgBg, x + this.imgBg.getWidth() / 2 - imgBg.getWidth() / 2, y + this.imgBg.getHeight() / 2 - imgBg.getHeight() / 2, 0);
		}else{
			Font font = g.getFont();
			g.setColor(0);
			g.drawImage(imgCorner, x, y, 0);
			// The mirrored corner goes right after the text: with corner width 8 and text width
			// 60, the corners sit at x and x + 68.
			g.drawRegion(imgCorner, 0, 0, imgCorner.getWidth(), imgCorner.getHeight(), Sprite.TRANS_MIRROR, x+font.stringWidth(text) + imgCorner.getWidth(), y, 0);
			// The centre image starts after the left corner and is stretched horizontally by the
			// text width over its own width, so 60 over 20 gives 3.0.
			g.drawRegion(imgCenter, 0, x+imgCorner.getWidth(), y, (float)font.stringWidth(text)/imgCenter.getWidth(), 1.0F);
		}
	}
	
	private void drawSuccessed(Graphics g) {
		g.drawImage(imgSuccessed, x + width - imgSuccessed.getWidth(), y, 0);
	}
	
	private void drawText(Graphics g){
		// A zero height is taken from imgBg, or without it from imgCenter.
		if(height==0){
			height = imgBg!=null ? imgBg.getHeight() : imgCenter.getHeight();
		}
		g.setARGBcolor(color);
		switch (fontSize) {
		case 0:
			g.setFont(Font.getFont(0, 0, 0));
			break;
		case 1:
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			break;
		case 2:
			g.setFont(Font.getFont(0, 0, 16));
			break;
		default:
			break;
		}
		Font font = g.getFont();
		int sx = 0, sy = 0;
		if(imgBg!=null){
			// The text is centred on imgBg; the extra 5 lifts it a little. With height 40 and font
			// height 20, sy = 20 - 12 = 8.
			sx = imgBg.getWidth()/2 - font.stringWidth(text)/2;
			sy = imgBg.getHeight()/2 - (font.getHeight()+5)/2;
		}else if(imgCorner!=null){
			// Without imgBg, the text starts just right of the left corner, where the stretched
			// centre begins.
			sx = imgCorner.getWidth();
			sy = imgCenter.getHeight()/2-(font.getHeight()+5)/2;
		}
		g.drawString(text, x+sx, y+sy, 0);
	}
	
	private void setFont(Graphics g) {
		switch (fontSize) {
		case 0:
			g.setFont(Font.getFont(0, 0, 0));
			break;
		case 1:
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			break;
		case 2:
			g.setFont(Font.getFont(0, 0, 16));
			break;
		default:
			break;
		}
	}
	
	public Image getImgBg(){
		return this.imgBg;
	}
	
	public Image getImgSelectBg(){
		return this.imgSelectBg;
	}
	
	public String getText(){
		return this.text;
	}
	
	public void hide(){
		// Hiding also disables the button, so touches over it stop selecting it.
		this.visible = false;
		this.enable = false;
	}
	
	public void init(Image imgBg, Image imgSelectBg, int fontSize){
		this.imgBg = imgBg;
		this.imgSelectBg = imgSelectBg;
		this.fontSize = fontSize;
	}
	
	public boolean isDrawSuc() {
		return isDrawSuc;
	}

	public void setDrawSuc(boolean isDrawSuc) {
		// The check image is loaded once, on the first enable, and kept afterwards.
		if (isDrawSuc && imgSuccessed==null) {
			imgSuccessed = ImageFactory.getInstance().createImage("/menu/img/imgsuc.png");
		}
		this.isDrawSuc = isDrawSuc;
	}

	public void setImgBg(Image imgBg){
		this.imgBg = imgBg;
	}
	
	public void setImgSelectBg(Image imgSelectBg){
		this.imgSelectBg = imgSelectBg;
	}

	public void setText(String text){
		this.text = text;
	}
	public void show(){
		this.visible = true;
		this.enable = true;
	}
	
}
