/*
 * Runs one guide script as a sequence of steps, where each step is a list of GuidNodes that act
 * together. The constructor loads every step through GuidReader and starts the first one. Each
 * node of the current step becomes a GuidAction, and only actions not yet released are kept
 * waiting. Draw paints bottom actors, then waiting actions, then top actors, while Touch offers
 * the event to waiting actions and then calls execNext. Once no action waits, execNext drops the
 * front step and starts the next, and the guide counts as finished when no step is left.
 */
package com.zenvevan.guid;

import com.peldanex.Actor;
import com.peldanex.ActorManager;
import com.zenvevan.GameKeyEvent;
import com.menu.util.ExecCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import javax.microedition.lcdui.Graphics;

/**
 * 引导
 */
public class Guid {
	public ExecCallback callback;
	private GuidReader guidReader = GuidReader.getInstance();
	//引导指令集
	private ArrayList<ArrayList<GuidNode>> guidList = new ArrayList<ArrayList<GuidNode>>();
	//当前正在执行的指令集
	private ArrayList<GuidNode> currentList = new ArrayList<GuidNode>();
	/**
	 * Actions of the current step still waiting for release; execNext prunes released ones and
	 * moves to the next step only when this list is empty.
	 */
	private ArrayList<GuidAction> actions = new ArrayList<GuidAction>();
	//上层角色
	private HashMap<String, Actor> topActors = new HashMap<String, Actor>();
	//底层角色
	private HashMap<String, Actor> bottomActor = new HashMap<String, Actor>();
	
	public Guid(String name) {
		//读取引导指令
		guidList = guidReader.readGuid(name);
		execGuidCommand();
	}

	/**
	 * 显示角色精灵集合
	 */
	private void drawActors(Graphics g, HashMap<String,Actor> actors) {
		Set<String> keySet = actors.keySet();
		for (String k : keySet) {
			Actor a = actors.get(k);
			if(a.actionCycle || !a.actionOver){//循环动作，或动作未结束
				a.draw(g);
				a.nextFrame();
			}
		}
	}

	/**
	 * 准备引导指令
	 */
	private void execGuidCommand(){
		//获得当前指令集
		currentList = guidList.get(0);
		actions = new ArrayList<GuidAction>();
		for (int i = 0; i < currentList.size(); i++) {
			//准备执行引导指令
			GuidAction action = generateAction(currentList.get(i));
			if(!action.released){
				//若指令未立即完成表示需要等待直到指令完成移除
				actions.add(action);
			}
		}
	}
	
	/**
	 * 生成引导动作指令
	 * @param node
	 * @return
	 */
	private GuidAction generateAction(GuidNode node){
		GuidAction action = null;
		switch (node.command) {
		case GuidConst.COMMAND_OPENMENU:
		case GuidConst.COMMAND_SHOWINFOMENU:
		case GuidConst.COMMAND_SHOWPERSONINFOMENU:
			action = new UIAction(this,node);
			break;
		case GuidConst.COMMAND_CLICKRECT:
			action = new RectAction(this,node);
			break;
		case GuidConst.COMMAND_SETACTOR:
		case GuidConst.COMMAND_REMOVEACTOR:
			action = new ActorAction(this,node);
			break;
		case GuidConst.COMMAND_SHOWDIALOG:
		case GuidConst.COMMAND_SHOWSCREENTEXT:
			action = new TextAction(this,node);
			break;
		}
		return action;
	}
	
	public void Draw(Graphics g) {
		//底层角色
		drawActors(g, bottomActor);
		//处理指令
		for (int i = 0; i < actions.size(); i++) {
			GuidAction guidAction = actions.get(i);
			guidAction.draw(g);
		}
		//上层角色
		drawActors(g, topActors);
	}

	public int Touch(GameKeyEvent ke) {
		int rel = GuidConst.TOUCH_EXEC;
		//逆序处理
		for (int i = actions.size()-1; i >= 0; i--) {
			GuidAction guidAction = actions.get(i);
			rel = guidAction.touch(ke);
			// TOUCH_NONE, which RectAction returns for a tap outside its area, ends the touch here
			// without calling execNext, so nothing advances.
			if(rel == GuidConst.TOUCH_NONE){
				return rel;
			}
			// TOUCH_CLICK keeps earlier actions from seeing the tap, while TOUCH_EXEC passes it
			// on. With actions [rect, text], the text action answers first with TOUCH_CLICK and
			// the rect action is skipped.
			if(rel == GuidConst.TOUCH_CLICK){
				break;
			}
		}
		//执行剩余指令
		execNext();
		// When no action waits, rel is still TOUCH_EXEC here; once the last step has been removed
		// the result becomes TOUCH_OVER.
		if(checkGuidFinished()){
			rel = GuidConst.TOUCH_OVER;
		}
		return rel;
	}
	
	/**
	 * 判断指令是否执行完成
	 * @return
	 */
	public boolean checkGuidFinished(){
		return guidList.size() == 0;
	}
	
	/**
	 * 执行当前指令完成，开始下一条指令
	 */
	public void execNext() {
		//移除已完成的指令
		ArrayList<GuidAction> remove = new ArrayList<GuidAction>();
		// Released actions are gathered first and removed afterwards, because removing inside the
		// for-each loop would throw ConcurrentModificationException.
		for (GuidAction action : actions) {
			if(action.released){
				remove.add(action);
			}
		}
		for (GuidAction guidAction : remove) {
			actions.remove(guidAction);
		}
		if(actions.size() == 0){
			// The front step is the one just completed; the size check stops a repeated call on an
			// empty list from throwing.
			if(guidList.size() > 0){
				guidList.remove(0);
			}
			if(guidList.size() != 0){
				execGuidCommand();
			}
		}
	}
	
	/**
	 * 获取引导角色精灵
	 * @param id
	 * @param top
	 * @return
	 */
	public Actor getActor(String id,boolean top){
		HashMap<String, Actor> actors;
		if(top){
			actors = topActors;
		}else{
			actors = bottomActor;
		}
		// Each layer caches one actor per id and creates it on first request. The same id can
		// exist separately in both layers, which is why removeActor clears both maps.
		if(!actors.containsKey(id)){
			Actor a = ActorManager.getInstance().createActor(id, 2);
			actors.put(id, a);//set actor for guide
		}
		return actors.get(id);
	}
	
	/**
	 * 点击区域显示动作
	 * @return
	 */
	public RectAction getRectAction(){
		// Returns the first waiting RectAction in step order, or null when the current step has
		// none left.
		for (int i = 0; i < actions.size(); i++) {
			GuidAction action = actions.get(i);
			if(action instanceof RectAction){
				return (RectAction)action;
			}
		}
		return null;
	}
	
	/**
	 * 删除角色精灵
	 * @param id
	 */
	public void removeActor(String id){
		topActors.remove(id);
		bottomActor.remove(id);
	}
}
