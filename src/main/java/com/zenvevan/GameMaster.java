/*
 * Acts as the central game object: it loads the player save, sets up the poem store, menu manager,
 * guide manager and sound player, and exposes itself through the static instance. GameView builds
 * it, calls Draw once per frame and forwards input to it. Gestures go straight to the menu, while
 * raw touches pass the guide manager first. Dialogs are set up by writing static fields on
 * InfoDialog or PromptDialog and then opening the menu that shows them. A short-lived centred tip
 * is drawn over everything else.
 */
package com.zenvevan;

import android.view.MotionEvent;

import com.zenvevan.guid.GuidConst;
import com.zenvevan.guid.GuidManager;
import com.menu.cons.CompConsts;
import com.menu.forms.InfoDialog;
import com.menu.forms.PromptDialog;
import com.menu.forms.SystemForm;
import com.menu.model.ClickEvent;
import com.menu.util.MenuManager;
import com.belbenor.model.User;
import com.belbenor.util.PoemStore;
import com.utils.Tools;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameMaster {
	public static final int GAME_LOGO = 0;// logo动画
	public static final int GAME_MENU = 1;// menu界面
	public static final int GAME_RUNNING = 2;// 游戏内正常运行
	public static final int GAME_OVER = 3;// 游戏结束

	/**
	 * Set by the constructor, so it is null until a GameMaster exists, and each new construction
	 * replaces it.
	 */
	public static GameMaster instance;
	/**
	 * Stored only through the getter and setter; the drawing and input paths in this class don't
	 * branch on it.
	 */
	private int gameState;

	/**
	 * A tip is drawn for counter values 0 through 20, which is 21 frames, and is cleared after the
	 * last one.
	 */
	private static final int TIP_MAX = 20;// TIP计算器范围
	private int tipCounter = 0;
	private String tip;
	
	public MenuManager menuManager;//菜单管理
	public GuidManager guidManager;//引导管理
	public SoundPlayer soundPlayer;
	public User user;

	public GameMaster() {

		// Assigned before any manager is created, so instance is already non-null while they are
		// being built.
		instance = this;
		user = Tools.loadSave();//读取玩家信息
		
		PoemStore.getInstance();//初始化唐诗
		
		menuManager = new MenuManager();//初始化菜单
		guidManager = GuidManager.getInstance();//初始化引导
		
		SystemForm.isStart = true;
		
		openMenu(CompConsts.MENU_SYCT);
		
		soundPlayer = SoundPlayer.getInstance();
		// instance is this object here, so this starts background music on the player that was
		// just assigned.
		instance.soundPlayer.start("/sound/bg.mp3");
	}

	private void drawLogo(Graphics g) {
		g.setColor(0xff0000);
		g.drawString("logo", 0, 0, 0);

	}

	private void drawMenu(Graphics g) {
		g.setColor(0xff0000);
		g.drawString("start", 0, 0, 0);
	}

	/**
	 * The font grows by 3 per frame, with a minimum of 1 and a cap of 26. Counter 0 gives size 1,
	 * counter 5 gives 15, and from counter 9 (27) the size stays at 26. The text is centred using
	 * the measured width and height.
	 */
	private void drawTip(Graphics g) {
		if (tip != null) {
			g.setColor(0xFFFFFF);
			int fontSize = tipCounter * 3;
			if (fontSize <= 0)
				fontSize = 1;
			fontSize = fontSize <= 26 ? fontSize : 26;
			Font font = Font.getFont(fontSize);
			g.setFont(font);
			int strWid = font.stringWidth(tip);
			int fontHeight = font.getHeight();

			g.drawStringWithShadow(tip, GameConst.GAME_WIDTH / 2 - strWid / 2,
					GameConst.GAME_HEIGHT / 2 - fontHeight / 2,
					0);

			if (tipCounter < TIP_MAX) {
				tipCounter++;
			} else {
				tip = null;
				tipCounter = 0;
			}
		}
	}

	/**
	 * Draws the menu first, then the guide, then the tip, so each later layer paints over the
	 * earlier ones.
	 */
	public void Draw(Graphics g) {
		menuManager.Draw(g);
		
		GuidManager.getInstance().Draw(g);
		
		drawTip(g);
	}

	public int getGameState() {
		return gameState;
	}

	public String getTip() {
		return tip;
	}

	public void onDoubleTap(GameKeyEvent e) {
		menuManager.onDoubleTap(e);
	}

	public void onDown(GameKeyEvent e) {
		menuManager.onDown(e);
	}

	public void onFling(GameKeyEvent e1, GameKeyEvent e2, float velocityX,
			float velocityY) {
		menuManager.onFling(e1, e2, velocityX, velocityY);
	}

	public void onScroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX,
			float distanceY) {
		menuManager.onScroll(e1, e2, distanceX, distanceY);
	}

	public void onSingleTapConfirmed(GameKeyEvent e) {
		menuManager.onSingleTap(e);
	}

	public void onTouchEvent(GameKeyEvent event) {
		// The menu sees the touch only when the guide's Touch returns TOUCH_EXEC.
		if(guidManager.Touch(event) == GuidConst.TOUCH_EXEC){
			menuManager.onTouchEvent(event);
			
			switch(event.getAction()){
			case MotionEvent.ACTION_UP:
				// On ACTION_UP the menu is deactivated, after it has already handled the event.
				if(menuManager.isActive()){
					menuManager.setActive(false);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * menuName is written into the factory first, so it is already set when the MENU_GQCT menu
	 * opens.
	 */
	public void openCommMenu(int menuName) {
		menuManager.menuFactory.menuName = menuName;
		openMenu(CompConsts.MENU_GQCT);
	}
	
	public void openMenu(int menu){
		System.out.println("dddddddddd");
		menuManager.openMenu(menu);
	}

	public void setGameState(int gameState) {
		this.gameState = gameState;
	}

	/**
	 * Resetting the counter restarts the grow-in effect, even if another tip is still on screen.
	 */
	public void setTip(String tip) {
		this.tip = tip;
		tipCounter = 0;
	}
	
	/**
	 * These fields are static, so only one info dialog's content is held at a time; a second call
	 * overwrites the first.
	 */
	public void showInfoDialog(String img,String content,ClickEvent click){
		InfoDialog.img = img;
		InfoDialog.content = content;
		InfoDialog.click = click;
		openMenu(CompConsts.MENU_TYDCK);
	}
	
	public void showPromptDialog(String content,ClickEvent click){
		PromptDialog.content = content;
		PromptDialog.click = click;
		openMenu(CompConsts.MENU_TSDCK);
	}
}
