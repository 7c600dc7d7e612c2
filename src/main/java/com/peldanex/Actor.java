/*
 * Holds one animated game object: an Animation per action, playback state, position, movement
 * target and hit boxes. The constructor reads every action from an /ani .bin stream. After that a
 * caller picks an action with setAction, advances it once per tick with nextFrame and draws the
 * frame at posX/posY, optionally stepping toward destX/destY with updatePos. clone makes a new
 * Actor that shares the same Animation array but gets its own box and parameter arrays, which is
 * how ActorManager hands out instances of one cached prototype. Hit tests use fixed-size boxes
 * centred on posX/posY and shifted by a camera offset.
 */
package com.peldanex;

import android.graphics.Point;
import android.graphics.Rect;

import com.uigameone.UIGameActivity;
import com.utils.Tools;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class Actor {	
	public static final int REBORN_TIME= 200;
	private static final int[] MOVE_IDS = {0, 1, 2, 3, 4, 5, 12};
	private static final int[] STAN_IDS = {0, 1};
	public static Actor paobu;
	public int flag;
	public int phylayer;
	public int layer;
	public int destX;
	public int destY;
	public boolean IsArrive = false;
	public int timerToReborn = 0;
	
	public static int width = 0;
	
	public static int height = 0;
	public boolean isWake = true;
	public boolean isDirX = true;
	public int actorCount;
	public int endX;
	public int endY;	
	/**
	 * Searched by getActor from index actorCount - 1 down to 0, so only the first actorCount slots
	 * are looked at.
	 */
	public Actor[] actors;

	/**	
	 * X轴每次移动的距离
	 */
	public int vX = 10;
	/**	
	 * Y轴每次移动的距离
	 */
	public int vY = 10;

	public int startX;
	public int startY;
	public boolean oneoff;
	
	public static final int TYPE_STANDBY = 0;
	
	public static final int TYPE_MOVE = 1;
	
	public static final int TYPE_ALL = 2;
	public int type;

	public Animation[] animations;
	
	public String path;
	
	public short id;

	public short animId;
	
	/**当前动作中的帧序号*/
	public int frameId;
	
	public int actionIDBefore;
	/**当前动作*/
	public int actionIDNow;
	
	/**
	 * Image frame index inside the current Animation, taken from the low 10 bits of the current
	 * action entry; draw passes this on, whereas frameId is the position within the action row.
	 */
	public int frameIndex;

	/**
	 * Ticks spent on the current frame; nextFrame increments it and resets it to 0 on each frame
	 * change.
	 */
	public int frameDuration;
	
	/**
	 * Empty until load fills four entries (left, top, right, bottom) from AnimationConst; clone
	 * copies whatever length it has.
	 */
	public int[] collideBox = new int[0];
	
	public int[] activeBox = new int[4];
	
	public int[] parameters = new int[0];
	
	/**
	 * When false, playback holds on the last frame instead of wrapping back to frame 0.
	 */
	public boolean actionCycle = true;
	
	/**
	 * Set by nextFrame once the last frame has run out its hold time; only clearPlay resets it.
	 */
	public boolean actionOver;
	
	/**
	 * True only on the tick where nextFrame moves onto the last frame, because nextFrame clears it
	 * at the start of every call.
	 */
	public boolean determine = false;
	
	public boolean visible = true;
	
	public boolean enabled;
	
	public boolean needDraw = true;
	
	/** 是否在屏幕内*/
	public boolean isScreen = false;
	
	public boolean flipX;
	
	public boolean flipY;
	
	public int posX;
	public int posY;
	
	public boolean isDead = false;
	
	int actionCount;
	public Actor() {
	}
	/**
	 * The path gets "/ani/" prepended when it has no leading slash and "/ani" when it has one, so
	 * "hero" and "/hero" both open "/ani/hero.bin". After an int action count, each action block
	 * is preceded by 4 skipped bytes. An Animation that fails to parse is printed and its slot
	 * stays null. The stream is closed in finally even when reading throws.
	 */
	private void getAnimations(String path, int type) throws IOException{
		StringBuffer buffer = new StringBuffer();
		if (!path.startsWith("/")) {
			buffer.append("/ani/");
		} else {
			buffer.append("/ani");
		}
		buffer.append(path).append(".bin");
		DataInputStream dis = new DataInputStream(UIGameActivity.instance.getInputStream(buffer.toString()));
		try {
			int actionCount = dis.readInt();
			// 加载全部动作
			int[] actionType = new int[actionCount];
			for (int i = 0; i < actionCount; i++) {
				actionType[i] = i;
			}
			this.actionCount = actionCount;
			animations = new Animation[actionCount];
			// 查找对应的Animation
			for (int i = 0; i < actionCount; i++) {
				dis.skip(4);
				if (Tools.inArray(i, actionType)) {
					try {
						animations[i] = new Animation(dis);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						new Animation(dis, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
					animations[i] = null;
				}
				if (i >= actionType[actionType.length - 1]) {
					break;
				}
			}
		} finally {
			dis.close();
		}
	}
	
	/**
	 * Any load error is printed and swallowed, so animations may be null or partly filled; the new
	 * actor starts disabled.
	 */
	public Actor(String path, int type) {
		try {
			this.path = path;
			this.type = type;
			getAnimations(path, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		enabled = false;
	}
	
	/**
	 * Restarts playback of the current action: frame counters go back to zero and both end flags
	 * are cleared. setAction calls it whenever the action changes.
	 */
	public void clearPlay() {
		frameIndex = 0;
		frameId = 0;
		actionOver = false;
		determine = false;
	}
	
	/**
	 * Copies playback, layer, flag, visibility and position state into a new Actor. The animations
	 * array is assigned by reference, so every clone of one prototype draws with the same
	 * Animation objects, and recycling any of them affects all. collideBox, activeBox and
	 * parameters are fresh copies and can be changed per instance. actionIDNow always starts at 0,
	 * while actionIDBefore is copied.
	 */
	public Actor clone(Actor actor, String path, int type) {
		Actor copy = new Actor();

		copy.animId = actor.animId;
		copy.animations = actor.animations;
		copy.actionIDNow = 0;
		copy.actionIDBefore = actor.actionIDBefore;
		copy.frameId = actor.frameId;
		copy.frameIndex =  actor.frameIndex;
		copy.frameDuration = actor.frameDuration;
		copy.actionCycle = actor.actionCycle;
		copy.actionOver = actor.actionOver;
		copy.determine = actor.determine;
		copy.layer = actor.layer;
		copy.phylayer =  actor.phylayer;
		copy.flag = actor.flag;
		
		copy.flipX = actor.flipX;
		copy.flipY = actor.flipY;
		copy.visible = actor.visible;
		copy.enabled = actor.enabled;
		copy.needDraw = actor.needDraw;
		copy.oneoff = actor.oneoff;
		copy.isScreen = actor.isScreen;

		copy.posX = actor.posX;
		copy.posY = actor.posY;
		copy.vX = actor.vX;
		copy.vY = actor.vY;
		copy.isDead = actor.isDead;
		copy.collideBox = new int[actor.collideBox.length];
		System.arraycopy(actor.collideBox, 0, copy.collideBox, 0, actor.collideBox.length);
		
		copy.activeBox = new int[actor.activeBox.length];
		System.arraycopy(actor.activeBox, 0, copy.activeBox, 0, actor.activeBox.length);
		
		copy.parameters = new int[actor.parameters.length];
		System.arraycopy(actor.parameters, 0, copy.parameters, 0, actor.parameters.length);
		
		copy.path = actor.path;
		copy.type = actor.type;
		return copy;
	}
	
	public Actor clone(String path, int type) {
		return clone(this, path, type);
	}
	
	/**
	 * 以原始大小绘制当前动作的当前帧
	 * @param canvas	
	 */
	public void draw(Graphics canvas) {
		animations[actionIDNow].draw(canvas, posX, posY, flipX, flipY, frameIndex, 1.0F);
	}
	
	public void draw(Graphics g, float iScale) {
		animations[actionIDNow].draw(g, posX, posY, flipX, flipY, frameIndex, iScale);
	}

	/**
	 * Here posX and posY are an offset added to the actor's own position.
	 */
	public void draw(Graphics g, int posX, int posY) {
		animations[actionIDNow].draw(g, posX + this.posX, posY + this.posY, flipX, flipY, frameIndex, 1.0F);
	}
	/**
	 * 获得当前动作代码
	 */
	public int getAction() {
		return actionIDNow;
	}

	public int getActivationActorHeight() {
		return 40;
	}
	
	public int getActivationActorWidth() {
		return 40;
	}
	
	/**
	 * Left edge of a 40-wide activation box centred on posX: posX 100 gives 80.
	 */
	public int getActivationX() {
		return posX - getActivationActorWidth() / 2;
	}
	
	public int getActivationY() {
		return posY - getActivationActorHeight() / 2;
	}
	
	/**
	 * Returns the highest-indexed non-null entry whose animId equals actorIndex; with
	 * onlyDisabled, entries whose enabled is true are skipped. Returns null when nothing matches.
	 */
	public Actor getActor(int actorIndex, boolean onlyDisabled) {
		for (int i = actorCount - 1; i >= 0; i--) {
			if (actors[i] != null && actors[i].animId == actorIndex ) {
				if (!onlyDisabled || !actors[i].enabled) {
					return actors[i];
				}
			}
		}
		return null;
	}	
	
	/**
	 * @return 碰撞检测框高度
	 */
	public int getActorHeight() {
		return 20 * 60;
	}
	
	/**
	 * @return 碰撞检测框宽度
	 */
	public int getActorWidth() {
		return 10 * 20;
	}
	
	/**
	 * Height of the first module of frame 0 of the current action's Animation, not of the frame
	 * currently shown; getWidth works the same way.
	 */
	public int getHeight() {
		
		return animations[actionIDNow].getHeight();
	}
	/**
	 * getLeft and getTop both ask the current Animation for the top-left corner of its frame-0
	 * first module, placed at the position plus camera offset and mirrored by the actor's flips.
	 */
	public int getLeft(int cameraX, int cameraY) {
		Point point = animations[actionIDNow].getTopPoint(posX + cameraX, posY + cameraY, flipX, flipY );
		return point.x;
	}

	public int getTop(int cameraX, int cameraY) {
		Point point = animations[actionIDNow].getTopPoint(posX + cameraX, posY + cameraY, flipX, flipY );
		return point.y;
	}
	
	public int getWidth() {
		
		return 	animations[actionIDNow].getWidth();
	}
	
	/**
	 * Left edge of the fixed 200 by 1200 collision box centred on posX; getY is its top, centred
	 * on posY.
	 */
	public int getX() {
		return posX - getActorWidth() / 2;
	}
	
	public int getY() {
		return posY - getActorHeight() / 2;
	}

	/**
	 * The touch area is anchored at the bottom centre: getWidth() wide around posX, and from
	 * getHeight() above posY to 5 below it. Rect.contains accepts the left and top edges but not
	 * the right and bottom.
	 */
	public boolean hasTouched(int x, int y) {
		int px = posX - getWidth() / 2;
		return new Rect(px, posY - getHeight(), px + getWidth(), posY + 5).contains(x, y);
	}
	
	/**
	 * Same shape with a caller-given width and height, reaching 25 below posY instead of 5.
	 */
	public boolean hasTouched(int x, int y, int width, int height) {
		int px = posX - width / 2;
		return new Rect( px, posY - height, px + width, posY + 25).contains(x, y);
	}
	
	/**
	 * Tests this actor's position against actor's activation box, edges inclusive.
	 */
	public boolean isActivation(Actor actor, Graphics canvas, int cameraX, int cameraY) {
		return actor.isActivationWith(posX, posY, canvas, cameraX, cameraY);
	}
	
	/**
	 * Inclusive test of a point against this actor's 40 by 40 box shifted by the camera offset;
	 * with posX 100 and cameraX 0 the x range is 80 to 120, both ends accepted.
	 */
	public boolean isActivationWith(int posX, int posY, Graphics canvas, int cameraX, int cameraY) {
		if (posX >= getActivationX() + cameraX && posX <= getActivationX() + cameraX + getActivationActorWidth()) {
			if (posY >= getActivationY() + cameraY && posY <= getActivationY() + cameraY + getActivationActorHeight()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same direction as isActivation: this actor's position is tested against the other actor's
	 * box, here the 200 by 1200 collision box.
	 */
	public boolean isColliding(Actor actor, Graphics canvas, int cameraX, int cameraY) {
		return actor.isCollidingWith(posX, posY, canvas, cameraX, cameraY);
	}
	
	public boolean isCollidingWith(int posX, int posY, Graphics canvas, int cameraX, int cameraY) {
		if ( posX >= getX() + cameraX && posX <= getX() + cameraX + getActorWidth()) {
			if (posY >= getY() + cameraY && posY <= getY() + cameraY + getActorHeight()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Replaces collideBox with four entries from AnimationConst, which gives 0, 0, 120, 120.
	 */
	public void load() {
		collideBox = new int[4];
		collideBox[0] = AnimationConst.getInstance().collideBoxLeft;
		collideBox[1] = AnimationConst.getInstance().collideBoxTop;
		collideBox[2] = AnimationConst.getInstance().collideBoxRight;
		collideBox[3] = AnimationConst.getInstance().collideBoxBottom;
	}
	
	
	/**
	 * 推进到下一帧，帧数据高6位为持续时间，低10位为帧索引
	 */
	public void nextFrame() {
		// Runs once per tick. determine is cleared first so it stays true for one tick only; the
		// duration counter is bumped before the guard, so it counts even when the action or its
		// frame data is missing.
		determine = false;
		frameDuration += 1;
		
		// Stops on an action index outside animations, an Animation that failed to load, or a
		// frameId already past the end of the row.
		if (actionIDNow >= animations.length || animations[actionIDNow] == null || frameId >= animations[actionIDNow] .actions[0].length) {
			return;
		}

		// Entry 0x0C05 gives a hold of 0x0C05 >> 10 = 3 ticks and a frame index of 0x0C05 & 1023 =
		// 5, so the frame changes on the third call after the previous change.
		if (frameDuration >= ((animations[actionIDNow].actions[0][frameId] & 0xffff) >> 10)) {
			frameId++;
			if (frameId == animations[actionIDNow].actions[0].length - 1) {
				determine = true;
			}
			// Past the end: the action is marked finished, then frameId wraps to 0 when cycling or
			// stays on the last entry. With 4 entries and no cycling, frameId 4 becomes 3 again,
			// and every later call repeats this with actionOver kept true.
			if (frameId >= animations[actionIDNow] .actions[0].length) {
				actionOver = true;
				frameId = actionCycle ? 0 : frameId - 1;
			}
			// Only row 0 of the current Animation is played; actionIDNow selects the Animation,
			// not a row inside it.
			frameIndex = animations[actionIDNow] .actions[0][frameId] & 1023;
			frameDuration = 0;
		}
	
	}

	/**
	 * Frees the images of every loaded Animation; because clones share this array, every Actor
	 * cloned from the same prototype is affected.
	 */
	public void recycle() {
		if(animations != null){
			for(int i=0; i<animations.length; i++){
				if (animations[i] != null) {
					animations[i].recycle();
				}
			}
		}
	}

	/**
	 * 设置动作代码
	 */
	public void setAction(int actionId) {
		// Setting the action already playing does nothing, so calling this every tick does not
		// restart the animation; a real change records the previous action and restarts playback.
		if (this.actionIDNow != actionId) {
			this.actionIDBefore = this.actionIDNow;
			this.actionIDNow = actionId;
			clearPlay();
		}
	}

	/**
	 * Moves one step of vX and vY toward destX and destY and snaps to the target once within a
	 * step. From posX 0 toward 25 with vX 10: 10, then 20, and since 20 is within 10 of 25 it
	 * becomes 25. When already on the target it first steps away by vX and the snap puts it
	 * straight back.
	 */
	public void updatePos() {
		if (posX - destX < 0) {
			posX += vX;
		} else {
			posX -= vX;
		}
		if (posY - destY < 0) {
			posY += vY;
		} else {
			posY -= vY;
		}
		if (Math.abs(posX - destX) <= Math.abs(vX)) {
			posX = destX;
		}
		if (Math.abs(posY - destY) <= Math.abs(vY)) {
			posY = destY;
		}
	}
}
