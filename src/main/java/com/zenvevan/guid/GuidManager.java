/*
 * Keeps a single shared manager that owns at most one running Guid and forwards drawing and
 * touches to it. The asset folder guid is listed once on creation. openGuid starts a guide only
 * when its text file is in that listing and its preference flag is still true. Touch passes only
 * finger-up events on and drops the guide once it reports TOUCH_OVER, while releaseAction and
 * dispose advance the guide and clear it once finished.
 */
package com.zenvevan.guid;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.zenvevan.GameKeyEvent;
import com.menu.util.ExecCallback;
import com.uigameone.UIGameActivity;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class GuidManager {
	private static GuidManager instance;
	
	private Guid guid;
	private String[] paths;
	
	private GuidManager(){
		try {
			paths = UIGameActivity.instance.getAssets().list(
					"guid");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 判断是否存在
	 * @param needLoadName
	 * @return
	 */
	private boolean existGuid(final String needLoadName) {
		boolean need = false;
		for(int i = 0; i<paths.length;i++){
			if(paths[i].equals(needLoadName+".txt")){
				need=true;
				break;
			}
		}
		return need;
	}
	
	public static GuidManager getInstance() {
		if (instance == null)
			instance = new GuidManager();
		return instance;
	}

	public void Draw(Graphics g) {
		if(guid != null)
			guid.Draw(g);
	}

	public int Touch(GameKeyEvent ke) {
		int ret = GuidConst.TOUCH_EXEC;
		// Only events with ACTION_UP reach the guide; others return TOUCH_EXEC unchanged.
		if(ke.getAction() == MotionEvent.ACTION_UP){
			if (guid != null){
				ret = guid.Touch(ke);
				// The finished guide is dropped, and the caller sees TOUCH_EXEC rather than
				// TOUCH_OVER.
				if(ret == GuidConst.TOUCH_OVER){
					guid = null;
					ret = GuidConst.TOUCH_EXEC;
				}
			}
		}
		return ret;
	}
	
	public void destroy(){
		guid = null;
	}

	public void dispose() {
		if (guid != null) {
			// Only a guide with no steps left is cleared; a running one is kept.
			if (guid.checkGuidFinished()) {
				guid = null;
			}
		}
	}

	public Guid getGuid() {
		return guid;
	}
	
	public RectAction getRectAtion(){
		return guid != null ? guid.getRectAction() : null;
	}

	public boolean hasElement() {
		return guid != null;
	}
	
	/**
	 * 启动引导
	 * 1.配置文件配置的引导
	 * 2.判断若已显示则不在显示
	 * @param needLoadGuid 引导标识
	 * @param openKey 是否显示关键词
	 * @return 是否添加引导
	 */
	public boolean openGuid(String needLoadGuid,String openKey){
		boolean openElement = true;
		//是否存在引导文件
		SharedPreferences share = UIGameActivity.share;
		// The flag defaults to true for a key never written, so each openKey shows its guide once.
		// The flag is written false and committed before the Guid is built.
		if (existGuid(needLoadGuid) && share.getBoolean(openKey,true)) {
			SharedPreferences.Editor shareEdit = share.edit();
			shareEdit.putBoolean(openKey,false);
			shareEdit.commit();
			this.guid = new Guid(needLoadGuid);
		}else{
			openElement=false;
		}
		return openElement;
	}
	
	public void releaseAction() {
		if (guid != null) {
			// execNext drops released actions and may move on to the next step before dispose
			// checks for completion.
			guid.execNext();
			dispose();
		}
	}
	
	/**
	 * 传入引导所需的回调方法
	 * @param callback 回调方法
	 */
	public void setCallback(ExecCallback callback){
		if (guid != null) {
			guid.callback = callback;
		}
	}
}
