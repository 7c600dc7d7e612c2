/*
 * Caches resources in two places: a static map of images keyed by resource path, shared with
 * Animation, and a per-instance table holding one prototype Actor per animation path. createActor
 * builds the prototype on first use and returns a clone on every call, so all actors of one path
 * share their Animation objects. remove and removeAll recycle the prototypes' images; removeAll
 * also replaces both maps with empty ones.
 */
package com.peldanex;

import com.uigameone.UIGameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ActorManager {
	public static final int RES_SCENE = 1;
	public static final int RES_MENU = 2;
	
	public static HashMap<String, Image> resManager;
	
	public static int nowManager;
	public static int preManager;
	
	private Hashtable<String, Actor> actorStore = new Hashtable<String, Actor>();
	
	
	/** 单例模式 */
	private static ActorManager instance;
	/**
	 * 私有构造函数
	 */
	private ActorManager() {
	}

	/**
	 * Returns null when loading throws; the exception is only printed.
	 */
	public static Image createImage(String image) {
		Image img = null;
		try {
			img = Image.createImage(image);
		} catch (Exception e) {
		 e.printStackTrace();
		}
		return img;
	}
	
	/**
	 * resManager must be non-null here, and removeAll is where it gets assigned. Each path is
	 * loaded once, and a failed load is stored as null and returned for that key afterwards.
	 */
	private static Image getImage(String image) {
		if (!resManager.containsKey(image)) {
			Image img = createImage(image);
			resManager.put(image, img);
		}
		
		return resManager.get(image);
	}
	
	public static ActorManager getInstance() {
		if (instance == null)
			instance = new ActorManager();
		return instance;
	}
	
	public static Image getSceneImage(String file){
		return getImage(file);
	}

	/**
	 * Turns the two flip flags into the transform code passed to drawRegion: X only 2, Y only 1,
	 * both 3, neither 0.
	 */
	public static int trans(boolean isFilpX, boolean isFilpY) {
		int trans = 0;
		if (isFilpX) {
			trans = 2;
			if (isFilpY) {
				trans = 3;
			}
		} else {
			if (isFilpY) {
				trans = 1;
			}
		}
		return trans;
	}


	public boolean containsActor(String key) {
		return actorStore.containsKey(key);
	}

	/**
	 * If the .bin for path cannot be opened the request is redirected to the key "95"; otherwise
	 * the probe stream is closed. The first vararg, or 0 when none is given, becomes the type.
	 */
	public Actor createActor(String path, int... actionId) {
		InputStream is=UIGameActivity.instance.getInputStream("/ani/"+path+".bin");
		if(is==null){
			path="95";
		}else{
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		int type = actionId == null|| actionId.length == 0 ? 0 : actionId[0];
		if (!actorStore.containsKey(path)) {
			actorStore.put(path, new Actor(path, type));
		}
		return actorStore.get(path).clone(path, type);
	}

	public void remove(String key) {
		if (actorStore.containsKey(key)) {
			actorStore.get(key).recycle();
			actorStore.remove(key);
		}
	}

	public void removeAll() {
		for (String key : actorStore.keySet()) {
			if (actorStore.get(key) != null) {
				actorStore.get(key).recycle();
			}
		}
		resManager = new HashMap<String, Image>();
		actorStore = new Hashtable<String, Actor>();
	}
	
}
