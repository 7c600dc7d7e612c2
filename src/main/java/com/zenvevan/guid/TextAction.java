/*
 * Shows a dialog box for showDialog or a full-screen line of text for showScreenText, and holds
 * the step until any tap. Starting with released false makes Guid keep it waiting. The first touch
 * anywhere releases it and returns TOUCH_CLICK, so earlier actions in the step do not see that
 * tap.
 */
package com.zenvevan.guid;

import com.zenvevan.GameConst;
import com.zenvevan.GameKeyEvent;
import com.menu.util.TextTools;
import com.utils.ImageFactory;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextAction extends GuidAction {
	private static final int WORD_DELAY = 1;
	private int echoLen = 0;// 回显长度
	private int count = 0;// 回显计数
	private int direction;
	private String name;
	private String text;
	private Image imgHead;
	private Image dialogImg;
	
	public TextAction(Guid manager,GuidNode node) {
		super(manager,node);
		released = false;
		switch(node.command){
			case GuidConst.COMMAND_SHOWDIALOG:
				initShowDialog();
				break;
			case GuidConst.COMMAND_SHOWSCREENTEXT:
				text = node.parameters[0];
				break;
		}
	}
	
	private void initShowDialog(){
		// Dialog parameters are a name, a numeric direction at index 2 and the text at index 3;
		// parameters[1] is not read, and a non-numeric direction throws NumberFormatException.
		name = node.parameters[0];
		direction = Integer.parseInt(node.parameters[2]);
		text = node.parameters[3];
		dialogImg = ImageFactory.getInstance().createImage("/guid/dialog.png");
	}

	//显示对话框
	private void showDialog(Graphics g,String name,String text){
		//对话区域
		g.drawImage(dialogImg, GameConst.GAME_WIDTH-dialogImg.getWidth(), 730-dialogImg.getHeight(),0);
		g.setColor(0xFFFFFFFF);
		//对话文字
		TextTools texts = new TextTools();
		texts.setTexts(text, 260, 0);
		texts.setOffH(5);
		texts.drawTexts(g, 80, 340);
	}
	
	private void showScreenText(Graphics g,String text){
		//文字
		g.setColor(0);
		// Blacks out the whole screen, centres the text horizontally, and draws it one font height
		// above the vertical middle.
		g.fillRect(0, 0, GameConst.GAME_WIDTH, GameConst.GAME_HEIGHT);
		g.setColor(0xFFFFFF);
		g.drawString(text, GameConst.GAME_WIDTH/2-g.getFWidth(text)/2, GameConst.GAME_HEIGHT/2-g.getFHeight(),0);
	}
	
	@Override
	public void draw(Graphics g) {
		switch(node.command){
		case GuidConst.COMMAND_SHOWDIALOG:
			showDialog(g,name,text);
			break;
		case GuidConst.COMMAND_SHOWSCREENTEXT:
			showScreenText(g,text);
			break;
		}
	}

	@Override
	public int touch(GameKeyEvent ke){
		released = true;
		return GuidConst.TOUCH_CLICK;
	}
}
