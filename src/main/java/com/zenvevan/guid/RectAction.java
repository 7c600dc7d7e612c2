/*
 * Waits for the player to tap one highlighted area. The parameters pick either a main-menu target,
 * with param[1] as an index, or, when param[0] is ui, a UI target made of a CompConsts menu name,
 * an action type, and a content and index pair. Other code supplies the area through setClickRect
 * and checks clicks with isMatch. Until an area is set, nothing is drawn and every touch returns
 * TOUCH_NONE, which Guid treats as blocking.
 */
package com.zenvevan.guid;

import android.graphics.Rect;

import com.zenvevan.GameConst;
import com.zenvevan.GameKeyEvent;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.utils.ImageFactory;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RectAction extends GuidAction {
	//点击类型
	private int clickType;
	//区域
	private Rect clickRect;
	//当前区域菜单
	private int menuId;
	//操作类型
	private int actionType;
	//操作内容
	private int actionContent;
	//主菜单索引
	private int mainMenuId;
	//操作索引
	private int actionIndex;
	//边角指引框
	private Image[] imgCorners;
	//边线指引框
	private Image[] imgLines;
	//引导框切换标识
	private int counter;
	// 触屏动画
	TouchCircle circle=new TouchCircle(0, 0);
	//手指图片
	private Image hand;
	
	int count=0;
	
	public RectAction(Guid manager,GuidNode node) {
		super(manager,node);
		hand = ImageFactory.getInstance().createImage("/guid/touch.png");
		//指令完成标识
		released = false;
		//获取参数
		String[] param = node.parameters;
		//解析点击类型
		clickType = getClickType(param[0]);
		
		if(clickType == GuidConst.CLICK_TYPE_MAIN){
			mainMenuId = toInt(param[1]);
		}else{
			//菜单信息
			menuId = getConstValue(CompConsts.class,param[1]);
			//操作类型
			actionType = getActionType(param[2]);
			if(actionType == FormConst.ACTION_SHOW){
				if(param[3].contains("MENU")){
					// Names containing MENU are stored as -(value+1), so a constant of 0 is stored
					// as -1 and 4 as -5.
					actionContent = getConstValue(CompConsts.class,param[3])*-1-1;
					actionIndex = toInt(param[4]);
				}else{
					actionContent = toInt(param[3]);
					actionIndex = toInt(param[4]);
				}
			}else if(actionType == FormConst.ACTION_TAB){
				actionContent = getConstValue(CompConsts.class,param[3]);
				actionIndex = toInt(param[4]);
			}else{
				// Any other action type reads its content from CustomConst.
				actionContent = getConstValue(CustomConst.class,param[3]);
				actionIndex = toInt(param[4]);
			}
		}
		//引导边框
		imgCorners = new Image[3];
		imgLines = new Image[3];
		for (int i = 0; i < imgCorners.length; i++) {
			imgCorners[i] = ImageFactory.getInstance().createImage("/menu/img/frameCornerTp"+(i+7)+".png");
			imgLines[i] = ImageFactory.getInstance().createImage("/menu/img/frameCenterTp"+(i+7)+".png");
		}
	}

	private void drawRect(Graphics g,Rect rect){
		//背景
		g.drawAlphaBackgroud(0x88000000);
		
		// counter runs from 0 to 8, so corner1 stays within 0 to 2 and each corner image is picked
		// for three frames in a row. The picked corner's size widens the box by half a corner on
		// each side.
		int corner1 = counter / 3;
		//左
		int lx = rect.left - imgCorners[corner1].getWidth() / 2;
		//上
		int topY = rect.top - imgCorners[corner1].getHeight() / 2;
		//宽
		int width = rect.width() + imgCorners[corner1].getWidth();
		//高
		int height = rect.height() + imgCorners[corner1].getHeight();
		
		g.setColor(0);
		g.setClip(0,0,GameConst.GAME_WIDTH,GameConst.GAME_HEIGHT);
		// counter advances after corner1 was taken and wraps at imgLines.length * 3 = 9.
		counter = (counter + 1) % (imgLines.length * 3);
		// lx+width/2 is the rect centre: with rect left 100, rect width 60 and corner width 20, lx is
		// 90, width 80, centre 130.
		circle.setX(lx+width/2);
		circle.setY(topY+height/2);
		circle.draw(g);
		// count runs from 0 to 9, moving the hand one pixel up and left from the centre on each
		// frame before it jumps back.
		if(count>=10)count=0;
		g.drawImage(hand, lx+width/2-count, topY+height/2-count, 0);
		count++;
	}
	
	/**
	 * 解析操作类型
	 * @param actionType
	 * @return
	 */
	private int getActionType(String actionType){
		int ret = FormConst.ACTION_CUSTOM;
		// The match ignores case; unrecognised names fall back to ACTION_CUSTOM, which the
		// constructor resolves through CustomConst.
		if(actionType.equalsIgnoreCase("show")){
			ret = FormConst.ACTION_SHOW;
		}else if(actionType.equalsIgnoreCase("tab")){
			ret = FormConst.ACTION_TAB;
		}
		return ret;
	}
	
	/**
	 * 解析点击类型
	 * @param clickType
	 * @return
	 */
	private int getClickType(String clickType){
		int ret = 0;
		// The match ignores case; anything other than ui, main included, selects CLICK_TYPE_MAIN.
		if(clickType.equalsIgnoreCase("ui")){
			ret = GuidConst.CLICK_TYPE_UI;
		}else{
			ret = GuidConst.CLICK_TYPE_MAIN;
		}
		return ret;
	}
	
	@Override
	public void draw(Graphics g){
		if (clickRect != null) {
			drawRect(g, clickRect);
		}
	}
	
	/**
	 * 获取点击类型
	 * @return
	 */
	public int getClickType(){
		return clickType;
	}
	
	/**
	 * 判断区域点击是否匹配
	 * @return
	 */
	public boolean isMatch(int mainMenuId){
		// Matches only a main-type action with the same main menu index; a UI-type action always
		// returns false here.
		if(clickType == GuidConst.CLICK_TYPE_MAIN
				&& this.mainMenuId == mainMenuId){
			return true;
		}
		return false;
	}
	
	/**
	 * 判断UI区域点击是否匹配
	 * @param menuId 菜单id
	 * @param actionType 操作类型
	 * @param actionContent 操作内容id
	 * @param actionIndex 操作索引
	 * @return 是否匹配
	 */
	public boolean isMatch(int menuId, int actionType, int actionContent,
			int actionIndex) {
		// The action must be UI-type, and all four values must equal those parsed from its
		// parameters.
		if (clickType==GuidConst.CLICK_TYPE_UI && this.menuId == menuId
				&& this.actionType == actionType
				&& this.actionContent == actionContent
				&& this.actionIndex == actionIndex) {
			return true;
		}
		return false;
	}
	
	/**
	 * 设置点击区域
	 * @param clickRect
	 */
	public void setClickRect(Rect clickRect) {
		// Only the first area is kept; later calls cannot move it.
		if(this.clickRect != null){
			return;
		}
		this.clickRect = clickRect;
	}
	
	@Override
	public int touch(GameKeyEvent ke){
		// 点击区域内执行，区域外无效
		if(clickRect != null && clickRect.contains(ke.getX(), ke.getY())){
			return GuidConst.TOUCH_EXEC;
		}
		return GuidConst.TOUCH_NONE;
	}
}
