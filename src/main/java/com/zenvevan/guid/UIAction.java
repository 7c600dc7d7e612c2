/*
 * Handles three UI commands. openMenu opens the menu named by a CompConsts field and stays
 * released, so it finishes at once. showInfoMenu and showPersonInfoMenu close the current form,
 * clear released and set a fixed highlight area. While that area is set, draw dims the screen and
 * plays a TouchCircle ripple at its centre.
 */
package com.zenvevan.guid;

import android.graphics.Rect;

import com.zenvevan.GameConst;
import com.menu.cons.CompConsts;
import com.menu.util.ClickEvent;
import com.menu.util.MenuManager;
import com.utils.ImageFactory;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * UI操作引导类
 */
public class UIAction extends GuidAction {
	// 边角指引框
	private Image[] imgCorners;
	// 边线指引框
	private Image[] imgLines;
	// 菜单id
	private int menuId = 2;
	//回显区域
	private Rect echoRect;
	// 引导框切换标识
	private int counter;
	// 触屏动画
	TouchCircle circle=new TouchCircle(0, 0);

	public UIAction(Guid manager, GuidNode node) {
		super(manager, node);
		//获得指令操作类型
		switch (node.command) {
			case GuidConst.COMMAND_OPENMENU: {
				//打开指定菜单
				menuId = getMenuId(node.parameters[0]);
				MenuManager.instance.openMenu(menuId);
				break;
			}
			case GuidConst.COMMAND_SHOWINFOMENU: {
				int color = toInt(node.parameters[0]);
				String name = node.parameters[1];
				String nickName = node.parameters[2];
				//关闭界面
				MenuManager.instance.closeForm();
				//显示界面
				this.showInfoMenu(color, name, nickName);
				// Stays in Guid's waiting list until released is set true again.
				released = false;
				//设置回显区域,刚好在菜单列表处
				echoRect = new Rect(368,309,468,364);
				break;
			}
			case GuidConst.COMMAND_SHOWPERSONINFOMENU: {
				int id = toInt(node.parameters[0]);
				String name = node.parameters[1];
				//关闭界面
				MenuManager.instance.closeForm();
				released = false;
				//设置回显区域
				echoRect = new Rect(729,8,784,69);
				break;
			}
		}
		// 引导边框
		imgCorners = new Image[3];
		imgLines = new Image[3];
		for (int i = 0; i < imgCorners.length; i++) {
			imgCorners[i] = ImageFactory.getInstance().createImage("/menu/img/frameCornerTp"+(i+7)+".png");
			imgLines[i] = ImageFactory.getInstance().createImage("/menu/img/frameCenterTp"+(i+7)+".png");
		}
	}

	private void drawRect(Graphics g,Rect rect){
		g.drawAlphaBackgroud(0x88000000);
		// corner1 cycles from 0 to 2 over nine frames as counter wraps. The corner image only
		// sizes the box, widened by half a corner on each side, and the box centre places the
		// ripple.
		int corner1 = counter / 3;
		// 左
		int lx = rect.left - imgCorners[corner1].getWidth() / 2;
		// 上
		int topY = rect.top - imgCorners[corner1].getHeight() / 2;
		// 宽
		int width = rect.width() + imgCorners[corner1].getWidth();
		// 高
		int height = rect.height() + imgCorners[corner1].getHeight();
		g.setColor(0);
		g.setClip(0,0,GameConst.GAME_WIDTH,GameConst.GAME_HEIGHT);
		counter = (counter + 1) % (imgLines.length * 3);
		circle.setX(lx+width/2);
		circle.setY(topY+height/2);
		circle.draw(g);
	}

	private int getMenuId(String key) {
		Field field;
		// The default of 2 also stands when the field is missing or not an int, after the trace is
		// printed.
		int id = 2;
		try {
			field = CompConsts.class.getDeclaredField(key);
			id = field.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
			id = 2;
		}
		return id;
	}

	private void showInfoMenu(int color, String name, String nickName) {
		ClickEvent clickListener = new ClickEvent() {
			@Override
			public void doubleClick(int x, int y) {
				
			}

			// A click closes the dialog, marks this action released and calls releaseAction, which
			// runs Guid.execNext so the step can advance once no other action waits.
			@Override
			public void click(int x, int y) {
				//当前事件失效
				MenuManager.instance.closeDialog();
				//引导释放
				UIAction.this.released = true;
				GuidManager.getInstance().releaseAction();
			}
		};
		String path = " @/menu/main/"+color+".png";
	}

	@Override
	public void draw(Graphics g) {
		if (this.echoRect != null) {
			drawRect(g,echoRect);
		}
	}
}
