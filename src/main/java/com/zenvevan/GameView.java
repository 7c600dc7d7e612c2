/*
 * A SurfaceView that runs a fixed-delay render loop on its own thread and feeds Android touch
 * input to GameMaster. Each frame, the game draws into an offscreen image at GAME_WIDTH x
 * GAME_HEIGHT, which is then scaled onto the locked surface canvas. After that, the raw touches
 * queued since the last frame are replayed into the master. Gesture callbacks reach the master
 * directly on the UI thread, with scroll and fling amounts converted into game units.
 * surfaceCreated starts the loop and surfaceDestroyed ends it.
 */
package com.zenvevan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameView extends SurfaceView implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, SurfaceHolder.Callback, Runnable {

	/**
	 * Both are 0 until surfaceCreated runs; after that, width holds the shorter side of the view
	 * and height the longer one.
	 */
	public static int screenWidth ,screenHeight;
	private GestureDetector getureDetecotor = null;//手势检测
	private SurfaceHolder holder;
	private Canvas canvas;
	private Thread thread;
	private boolean isRunning;
	private Image buffImg;
	private Graphics buffG;
	private GameMaster master;
	/**
	 * Filled in onTouchEvent on the UI thread and drained by update() on the render thread, so it
	 * is a concurrent queue.
	 */
	private Queue<GameKeyEvent> keyQueue=new ConcurrentLinkedQueue<GameKeyEvent>();
	
	public GameView(Context context) {
		super(context);
		getureDetecotor = new GestureDetector(this);
		holder = getHolder();
		holder.addCallback(this);
		this.setFocusable(true);
		
		// All game drawing uses this fixed-size buffer, so game code works in game coordinates
		// whatever the device resolution.
		buffImg = Image.createImage(GameConst.GAME_WIDTH, GameConst.GAME_HEIGHT);		
		buffG = buffImg.getGraphics();	
		master = new GameMaster();
	}

	
	private void clearScreen(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);		
	}
	
	/**
	 * Scales each axis separately. For example, a 1080x1920 surface gives factors of 2.25 and 2.4,
	 * which stretches the image to fill the surface. canvas must already be locked by Draw.
	 */
	private void drawBuffer() {
		
		if (buffImg != null) {
			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.postScale((float) screenWidth / GameConst.GAME_WIDTH,(float) screenHeight / GameConst.GAME_HEIGHT);
			//平滑处理
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			canvas.drawColor(Color.BLACK);
			canvas.drawBitmap(buffImg.getBitmap(), matrix, new Paint());
		}
	}
	
	/**
	 * Polls until the queue is empty, so touches added while it drains are handled in the same
	 * frame.
	 */
	private void update(){
		while(!keyQueue.isEmpty()){
			master.onTouchEvent(keyQueue.poll());
		}
	}
	
	
	/**
	 * Input is processed after the frame has been drawn, so a touch shows its effect on the next
	 * frame. Exceptions are printed and swallowed, and the finally block posts and clears the
	 * canvas so the next frame can lock it again.
	 */
	public void Draw(){
		synchronized (holder) {
			if(canvas==null) canvas = holder.lockCanvas();
			if (canvas != null) {
				if(holder!=null){
					try{
					if (canvas != null) {						
						clearScreen(buffG);	
						master.Draw(buffG);//引擎脚本	
						drawBuffer();
						update();
					}
					}catch(Exception e){
						e.printStackTrace();
					}finally{
						if (canvas != null) {
							holder.unlockCanvasAndPost(canvas); // 结束锁定画图，并提交改变。
							canvas = null;
						}
					}
				}

			}
		}
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent event) {
		GameKeyEvent e = new GameKeyEvent(event);
		master.onDoubleTap(e);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		GameKeyEvent e = new GameKeyEvent(event);
		master.onDown(e);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		GameKeyEvent e1 = new GameKeyEvent(event1);
		GameKeyEvent e2 = new GameKeyEvent(event2);
		// Converts screen speed into game units. For example, 1000 px/s on a 1080-wide screen
		// becomes 1000*480/1080, about 444.
		master.onFling(e1, e2, velocityX*GameConst.GAME_WIDTH/screenWidth, velocityY*GameConst.GAME_HEIGHT/screenHeight);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {

	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2,
			float distanceX, float distanceY) {
		GameKeyEvent e1 = new GameKeyEvent(event1);
		GameKeyEvent e2 = new GameKeyEvent(event2);
		// Same per-axis conversion as for fling, applied to scroll distances.
		master.onScroll(e1, e2, distanceX*GameConst.GAME_WIDTH/screenWidth, distanceY*GameConst.GAME_HEIGHT/screenHeight);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent event) {

	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		GameKeyEvent e = new GameKeyEvent(event);
		master.onSingleTapConfirmed(e);
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every raw event is queued for the render thread and also given to the gesture detector,
		// so one tap reaches the master both as a raw touch and as a gesture.
		GameKeyEvent gk = new GameKeyEvent(event);
		keyQueue.add(gk);
		try {
			Thread.sleep(20);//避免按键太过频繁,每20毫秒才能响应一次
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return getureDetecotor.onTouchEvent(event);
	}


	@Override
	public void run() {
		while(isRunning){
			long time = System.currentTimeMillis()+GameConst.GAME_DELAY;//固定帧率
			Draw();			
			while(time > System.currentTimeMillis()){
				Thread.yield();
			}
		}
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		// Because thread is cleared just before the check, each surfaceCreated starts a new render
		// thread.
		thread = null;//释放句柄的thread
		screenWidth=Math.min(getWidth(), getHeight());
		screenHeight=Math.max(getWidth(), getHeight());
		if(thread==null){
			isRunning=true;
			thread=new Thread(this);
			thread.start();//开启线程
		}
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only lowers the flag; the loop exits after its current frame, and this method doesn't
		// wait for the thread to finish.
		isRunning=false;		
		thread=null;
	}

}
