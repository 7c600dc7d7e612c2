/*
 * Holds one sprite animation read from a binary stream: action rows of packed frame entries,
 * frames made of positioned modules, and module images cut from one sheet image. Loading reads
 * actions, the image name, frames, then module rectangles. loadMoudle cuts each rectangle from the
 * sheet, caches it in ActorManager.resManager under the sheet path plus index, then recycles the
 * sheet. The two-argument constructor builds no sheet and takes the modules from that cache, so it
 * relies on an earlier load of the same sheet.
 */
package com.peldanex;

import android.graphics.Point;

import com.zenvevan.GameConst;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {
	
	public static String Ani;

	/**
	 * One row per action; each entry packs a hold time in its top 6 bits and a frame index in its
	 * low 10 bits, as Actor.nextFrame decodes them.
	 */
	public short[][] actions;

	public int effectId;
	
	/**
	 * Each frame is a flat list of four shorts per module: module index, transform bits, x offset,
	 * y offset.
	 */
	public short[][] frames;

	public int id;
	
	public String imageFile;

	public Image image;
	
	public byte[] paletteData;
	
	public int paletteStart;

	public Image[] modules;

	//axis x, y
	public byte[] vXYs;

	public boolean hasPalette = false;
	
	public Animation() {
	}

	/**
	 * The sheet path becomes "/ani" + name + ".png" and is fetched through ActorManager's image
	 * cache before the modules are cut from it.
	 */
	public Animation(DataInputStream dis) throws Exception {
		loadAction(dis);
		String name = dis.readUTF();
		imageFile = new StringBuffer().append("/ani").append(name).append(".png").toString();
		image = ActorManager.getSceneImage(imageFile);
		loadFrame(dis);
		loadMoudle(dis);
	}
	
	public Animation(DataInputStream dis, Object obj) throws Exception {
		loadAction(dis);
		String name = dis.readUTF();
		imageFile = new StringBuffer().append("/ani").append(name).append(".png").toString();
		image = null;
		loadFrame(dis);
		loadMoudle(dis);
	}
	
	/**
	 * 绘制骨骼Animation
	 * @param canvas	
	 * @param x			
	 * @param y
	 * @param flipX		
	 * @param flipY
	 * @param frameId	第多少帧
	 * @param zoomScale	 放大倍数
	 * 
	 */
	
	public void draw(Graphics canvas, int x, int y, boolean flipX, boolean flipY,
			int frameId, float zoomScale) {
		// Masking with 0xffff reads the module index and transform as unsigned values.
		short[] offs = frames[frameId];
		for (int i = 0; i < offs.length; i = i + 4) {
			int offset = 0xffff & offs[0 + i];
			int transForm = 0xffff & offs[1 + i];
			
			short width = (short) modules[offset].getWidth();
			short height = (short) modules[offset].getHeight();

			if (width <= 0 || height <= 0) {
				continue;
			}
			// Transform bit 0 mirrors horizontally and bit 1 vertically; the actor's flip toggles
			// each, so a module mirrored in the data is drawn unmirrored on a flipped actor.
			boolean leftRight = flipX ^ (transForm & 0x01) != 0;
			boolean upDown = flipY ^ (transForm & 0x02) != 0;

			// On a flipped axis the offset is mirrored around the anchor, and a mirrored module is
			// then moved back by its size. A 30-wide module at offset 10 with flipX lands at x -
			// 10 - 30 = x - 40.
			int drawX = flipX ? x - offs[2 + i] : x + offs[2 + i];
			int drawY = flipY ? y - offs[3 + i] : y + offs[3 + i];

			if (leftRight) {
				drawX -= width;
			}
			if (upDown) {
				drawY -= height;
			}
			int trans = ActorManager.trans(leftRight, upDown);
			// Modules lying entirely left of 0 or starting at or past GAME_WIDTH are not drawn.
			if (drawX + width < 0 || drawX >= GameConst.GAME_WIDTH) {

			} else {
				if (trans == 0// 非翻转
						&& zoomScale == 1.0f) {

					canvas.drawImage(modules[offset], drawX, drawY,
							Graphics.TOP | Graphics.LEFT);
				} else if (trans != 0 && zoomScale == 1.0f) {
					canvas.drawRegion(modules[offset], 0, 0, modules[offset]
							.getWidth(), modules[offset].getHeight(), trans,
							drawX, drawY, zoomScale, zoomScale, 0);
				} else {
					// Scaled path: the module is drawn into a 300 by 300 scratch image, shifted by
					// an offset rounded up to the next multiple of 100 so negative relative
					// positions land inside it. drawX - x = -130 gives x_step 200, placing the
					// module at 70; the scratch image is then drawn at the anchor minus the scaled
					// step and recycled.
					int x_step = drawX - x > 0 ? 0
							: (((x - drawX) / 100 + 1) * 100);
					int y_step = drawY - y > 0 ? 0
							: (((y - drawY) / 100 + 1) * 100);

					Image img = Image.createImage(300, 300);
					if (img != null) {
						Graphics g = img.getGraphics();
						g.drawRegion(modules[offset], 0, 0,
								modules[offset].getWidth(), modules[offset]
										.getHeight(), trans, drawX - x + x_step,
								drawY-y + y_step, 1, 1, 0);
						canvas.drawRegion(img, 0, (int) (x - x_step * zoomScale),
								(int) (y - y_step * zoomScale), zoomScale,
								zoomScale);
						img.recycle();
					}
				}
			}
		}
	}
	
	/**
	 * Measured on the first module of frame 0 only; getWidth does the same.
	 */
	public int getHeight() {
		int offset = frames[0][0]& 0xffff;
		return modules[offset].getHeight();
	}
	
	
	public Image[] getModules() {
		return modules;
	}
	
	/**
	 * Top-left corner of frame 0's first module, using the same offset and flip rules as draw.
	 */
	public Point getTopPoint(int x, int y, boolean flipX, boolean flipY ) {
		short[] offs = frames[0];
		int offset = 0xffff & offs[0];
		int transForm = 0xffff & offs[1];
		
		short width = (short) modules[offset].getWidth();
		short height = (short) modules[offset].getHeight();
		boolean leftRight = flipX ^ (transForm & 0x01) != 0;
		boolean upDown = flipY ^ (transForm & 0x02) != 0;

		int drawX = flipX ? x - offs[2] : x + offs[2];
		int drawY = flipY ? y - offs[3] : y + offs[3];

		int trueDrawX = drawX; 
		int trueDrawY = drawY; 
		if (leftRight) {
			trueDrawX -= width;
		}
		if (upDown) {
			trueDrawY -= height;
		}
		
		return new Point(trueDrawX, trueDrawY);
	}
	
 	public int getWidth() {
		int offset = frames[0][0]& 0xffff;
		return modules[offset].getWidth();
	}

	/**
	 * Alternative layout: no ".png" is added to the image path, and a palette flag is read between
	 * frames and modules. image is not set here, so loadMoudle takes the modules from the cache.
	 */
	public void load(DataInputStream dis) throws Exception {
		loadAction(dis);
		imageFile = dis.readUTF();
		imageFile = new StringBuffer().append("/ani").append(imageFile).toString();
		loadFrame(dis);
		hasPalette = dis.readBoolean();
		loadMoudle(dis);
	}

	/**
	 * Per action: one skipped byte, an entry count byte, that many little-endian 16-bit entries,
	 * then two shorts of which only the high byte is kept in vXYs. Bytes 0x05 then 0x0C give entry
	 * 0x0C05.
	 */
	public void loadAction(DataInputStream dis) throws Exception {
		int actionCount = dis.readUnsignedByte();
		actions = new short[actionCount][];
		vXYs = new byte[actionCount * 2];
		for (int i = 0; i < actionCount; i++) {
			dis.skipBytes(1);
			int actionLen = dis.readUnsignedByte();
			actions[i] = new short[actionLen];
			for (int j = 0; j < actionLen; j++) {
				int a = dis.readUnsignedByte();
				int b = dis.readUnsignedByte();
				actions[i][j] = (short) (a + (b << 8));
			}
			vXYs[i * 2] = (byte) (dis.readShort() >> 8);
			vXYs[i * 2 + 1] = (byte) (dis.readShort() >> 8);
		}
	}

	/**
	 * Per frame: two skipped bytes, a module count byte, then four unsigned shorts per module
	 * stored as short, so values above 32767 read back negative unless masked, as draw masks index
	 * and transform.
	 */
	public void loadFrame(DataInputStream dis) throws Exception {
		int frameLen = dis.readUnsignedByte();
		frames = new short[frameLen][];
		for (int i = 0; i < frameLen; i++) {
			dis.skipBytes(2);
			int moudleCount = dis.readUnsignedByte();
			frames[i] = new short[moudleCount * 4];
			for (int j = 0; j < moudleCount * 4; j++) {
				frames[i][j] = (short) dis.readUnsignedShort();
			}
		}
	}

	/**
	 * Each rectangle is four ints truncated to short. With a sheet present, each module is cut out
	 * and cached as imageFile + i; without one, it is read from that key and is null if nothing
	 * stored it. Afterwards the sheet is recycled and its own cache entry set to null.
	 */
	public void loadMoudle(DataInputStream dis) throws Exception {
		int moudleCount = dis.readInt();
		modules = new Image[moudleCount];
		for (int i = 0; i < moudleCount; i++) {
			int x = (short) dis.readInt();
			int y = (short) dis.readInt();
			int width = (short) dis.readInt();
			int height = (short) dis.readInt();
			if(image != null){
				modules[i] = Image.createImage(image, x, y, width, height);
				ActorManager.resManager.put(imageFile + i, modules[i]);
			} else 
				modules[i] = ActorManager.resManager.get(imageFile + i);
		}

		if (image != null) {
			image.recycle();
			image = null;
			ActorManager.resManager.put(imageFile, null);
		}
	}

	/**
	 * Recycles the sheet and every module, then drops the sheet key and each imageFile + i key
	 * from the shared cache, so a later two-argument load of the same sheet finds no modules.
	 */
	public void recycle() {
		if (image != null) 
			image.recycle();
		if (modules != null){
			for (int i = 0; i < modules.length; i++) {
					if (modules[i] != null){
						modules[i].recycle();
					}
				}
		}

		ActorManager.resManager.remove(imageFile);

		if (modules != null) {
			for(int i=0;i<modules.length;i++){
				ActorManager.resManager.remove(imageFile+i);
			}
		}
	}
}
