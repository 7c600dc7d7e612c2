/*
 * A menu control that draws a centred image with optional tip text, a single text line or a
 * blinking chat input, a row of coloured text segments and an animated actor, and that can be
 * dragged. A drag starts only when a press inside the control is followed, at least TOUCH_DELAY
 * milliseconds later, by a move still inside it. While dragging, Draw hands the image and pointer
 * position to the active form's lockSel instead of drawing it, and scroll reports the drag. Each
 * Draw also gives the control's bounds to the guide's rect action when its ids match.
 */
package com.menu.model;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.peldanex.Actor;
import com.zenvevan.GameKeyEvent;
import com.zenvevan.guid.GuidManager;
import com.zenvevan.guid.RectAction;
import com.menu.util.MenuManager;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 图对话框
 */
public class KAnimationBox extends KControl {
	/**
	 * Minimum milliseconds between a press inside the control and a move that can start a drag.
	 */
	private static final int TOUCH_DELAY = 100;
	/**
	 * Time of the pending press, or 0 when there is none; a value of 0 keeps any move from
	 * starting a drag.
	 */
	private long timeStart;
	public boolean dragging = false;// 是否正在被拖拽
	public boolean canDrag = false;// 是否可被拖拽

	public boolean isChat = false;// 是否是聊天输入
	private String text;
	public Image imgSelect;
	private int textColor;
	private int textAlign;
	/**
	 * Pointer position during a drag, updated on each move and passed to lockSel by Draw.
	 */
	public int ani_x;
	public int ani_y;
	private float scale = 1.0f;// 图片缩放比例
	public int actionType;
	public int actionIndex;
	public int actionContent;

	public static final int TOPLEFT = 0;
	public static final int VCENTER = 2;

	/**
	 * Milliseconds between flips of the chat cursor.
	 */
	private static final int CURSOR_DELAY = 500;
	private Image img;
	private Image[] imgs;
	private int imgsWidth, imgsHeight;
	private long cursorTimeStart;
	public boolean echoCursor = false;
	private String tip;// 提示信息
	public static final int TIP_INBOTTOM = 0;// 内部的右下角
	public static final int TIP_BOTTOM = 1;// 底部
	public static final int TIP_VCENTER = 2;// 垂直居中
	public static final int TIP_HCENTER = 3;// 水平居中
	public static final int TIP_BOTTOMCENTER = 4;// 底部水平居中

	private int tipState = TIP_INBOTTOM;
	private int tipColor = 0x00ffffff;
	private Font tipFont;
	private Actor actor;// 动画动作
	/**
	 * Offsets read from the actor in setActor and subtracted in Draw, so the actor's frame lands
	 * centred in the control.
	 */
	public int left;
	public int top;
	private Image topImage;// 上面的图片
	private String texts[];
	private int[] colors;
	private boolean doubleTap = false;

	@Override
	public void Draw(Graphics g) {
		super.Draw(g);
		if (visible) {
			if (isSelect && imgSelect != null) {
				// The selection image is centred using the inherited imgBg's size, so imgBg has to
				// be set whenever imgSelect is.
				g.drawImage(imgSelect, this.x + imgBg.getWidth() / 2
						- imgSelect.getWidth() / 2, this.y + imgBg.getHeight() / 2
						- imgSelect.getHeight() / 2, 0);
			}
			if (dragging) {
				// During a drag the image is not drawn here; the active form receives it together
				// with the pointer position.
				MenuManager.instance.getActiveForm().lockSel(img, ani_x, ani_y,
						this);
			} else {
				if (MenuManager.instance.getActiveForm() != null)
					MenuManager.instance.getActiveForm().unlockSel(this);// 解锁滑动结束的位置
				if (img != null) {
					try {
						g.drawImage(img, this.x + getWidth() / 2 - img.getWidth()
								/ 2, this.y + getHeight() / 2 - img.getHeight() / 2,
								0);
						// Tip positions are computed from img's size, so a tip is drawn only when
						// img is set.
						drawTip(g);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			if (text != null) {
				int x = 0;
				int y = 0;
				// Only TOPLEFT and VCENTER set a position, and any other value leaves it at 0, 0.
				// VCENTER centres one font line in the height: at y 100, height 40 and font height
				// 20, the text goes at 110.
				switch (textAlign) {
				case KAnimationBox.TOPLEFT:
					x = this.x;
					y = this.y;
					break;
				case KAnimationBox.VCENTER:
					x = this.x;
					y = this.y + height / 2 - g.getFont().getHeight() / 2;
					break;
				default:
					break;
				}
				g.setColor(textColor);
				if (isChat) {
					// Chat input is drawn at the control's own x and y, not at the aligned
					// position computed above.
					drawChatInput(g);
				} else {
					g.drawString(text, x, y, 0);
				}
			}
			if (texts != null) {
				int xx = 0;
				Font font = g.getFont();
				try {
					// Segments run left to right from x + 14, each moved on by the previous width:
					// with widths 30 and 40, the second starts at x + 44. colors needs an entry at
					// every index that texts has.
					for (int i = 0; i < texts.length; i++) {
						if (texts[i] != null) {
							g.setColor(colors[i]);
							g.drawString(texts[i], this.x + xx + 14, this.y + 5, 0);
							font = g.getFont();
							if (font == null)
								font = Font.getDefaultFont();
							xx += g.getFont().stringWidth(texts[i]);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (topImage != null && font != null) {
					// The right edge of the top image sits at x + 5, left of the first segment,
					// and the image is centred on y + 7 + half the font height.
					g.drawImage(topImage, this.x + 5 - topImage.getWidth(),
							this.y + 7 + g.getFont().getHeight() / 2
									- topImage.getHeight() / 2, 0);
				}
			}

			if (actor != null) {
				// Centres the actor in the control, then corrects by the actor's own left and top
				// offsets.
				actor.posX = this.x + width / 2 - actor.getWidth() / 2 - left;
				actor.posY = this.y + height / 2 - actor.getHeight() / 2 - top;
				actor.draw(g, scale);
				// One frame is advanced per Draw, so the animation speed follows the redraw rate.
				actor.nextFrame();
			}
		}

		// 新手指引
		RectAction rectAction = GuidManager.getInstance().getRectAtion();
		// This runs even when the control is hidden; the guide records the bounds only when the
		// ids match.
		if (rectAction != null
				&& rectAction.isMatch(rootId, actionType, actionContent,
						actionIndex)) {
			rectAction.setClickRect(new Rect(this.x, this.y, this.x + width,
					this.y + height));
		}
	}

	public void clearText() {
		texts = null;
		colors = null;
	}

	/**
	 * The overlap test counts touching edges as a hit: with x 0 and width 10, a box starting at x1
	 * = 10 still collides.
	 */
	public boolean collision(int x1, int y1, int w1, int h1) {
		if (x1 > this.x + width || y1 > this.y + height || this.x > x1 + w1
				|| this.y > y1 + h1) {
			return false;
		}
		return true;
	}

	// 在图片上绘制提示信息，按 # 分行
	private void drawTip(Graphics g) {
		if (tip != null) {
			// Each '#'-separated part is drawn one font height below the one before it, so "A#B"
			// puts B one line under A.
			String tips[] = tip.split("#");
			for (int i = 0; i < tips.length; i++) {
				// 设置字体
				g.setFont(tipFont);
				Font font = g.getFont();
				int tipWidth = font.stringWidth(tips[i]);
				int tipHeight = font.getHeight();
				int tipx = 0, tipy = 0;// 提示文字的位置
				switch (tipState) {
				case TIP_INBOTTOM:
					tipx = x + img.getWidth() - tipWidth;
					tipy = y + img.getHeight() - tipHeight;
					break;
				case TIP_BOTTOM:
					tipx = x + img.getWidth() / 2 - tipWidth / 2;
					tipy = y + img.getHeight();
					break;
				case TIP_VCENTER:
					tipx = x;
					tipy = y + img.getHeight() / 2 - tipHeight / 2;
					break;
				case TIP_HCENTER:
					tipx = x + img.getWidth() / 2 - tipWidth / 2;
					tipy = y + img.getHeight() * 2 / 3 - tipHeight / 2;
					break;
				case TIP_BOTTOMCENTER:
					tipx = x + img.getWidth() / 2 - tipWidth / 2;
					tipy = y + img.getHeight() - tipHeight;
				default:
					break;
				}
				// 设置Text颜色
				g.setColor(tipColor);
				// 设置字体在哪里显示
				g.drawString(tips[i], tipx, tipy + g.getFHeight() * i, 0);
			}
			// 恢复默认字体
			g.setFont(Font.getDefaultFont());
		}
	}

	private void drawChatInput(Graphics g) {
		String echoTextString = getEchoString(text, g);
		if (echoCursor)
			echoTextString += "|";
		g.drawString(echoTextString, x, y, 0);
		// The cursor flips at most once per CURSOR_DELAY, and the time is checked only while the
		// control is drawn, so it blinks only while redrawn.
		if (System.currentTimeMillis() - cursorTimeStart > CURSOR_DELAY) {
			echoCursor = !echoCursor;
			cursorTimeStart = System.currentTimeMillis();
		}
	}

	/**
	 * Shortens a string to the control width with "...". With width 100 and a 12-wide ellipsis, 88
	 * is left: at 10 per character, the ninth character makes 90, so eight characters are kept.
	 */
	private String getEchoString(String str, Graphics g) {
		String temp = "...";
		int len = g.getFWidth(temp);
		// The width left for characters once room for the ellipsis is reserved.
		int maxWidth = width - len;
		// 长度求解
		if (g.getFWidth(str) >= width) {
			int w = 0;
			int n = 0;
			for (int i = 0; i < str.length(); i++) {
				w += g.getFWidth(str.charAt(i) + "");
				if (w > maxWidth) {
					break;
				}
				n = i;
			}
			// n held the last index that fit, and adding one turns it into a count; if even the
			// first character does not fit, n stays 0 and one character is still kept.
			n++;// 前N个字
			temp = str.substring(0, n) + "...";
		} else
			temp = str;
		return temp;
	}

	public Actor getActor() {
		return actor;
	}

	public Image getImg() {
		return img;
	}

	public float getScale() {
		return scale;
	}

	public int getTextAlign() {
		return textAlign;
	}

	public int getTextColor() {
		return textColor;
	}

	public String getTip() {
		return tip;
	}

	public Image getTopImage() {
		return topImage;
	}

	public boolean isDoubleTap() {
		return doubleTap;
	}

	@Override
	public void onTouchEvent(GameKeyEvent event) {
		super.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Releasing ends the drag and clears the timer, so the next drag needs a fresh press.
			if (canDrag) {
				dragging = false;
				timeStart = 0;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			// The timer starts only on a press inside the control while no drag is running;
			// otherwise it is zeroed.
			if (getRect().contains(event.getX(), event.getY()) && !dragging) {
				timeStart = System.currentTimeMillis();
			} else
				timeStart = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (canDrag) {
				// All four conditions must hold at once; a move outside the control after the
				// delay does not start a drag.
				if (timeStart != 0
						&& System.currentTimeMillis() - timeStart >= TOUCH_DELAY
						&& !dragging
						&& getRect().contains(event.getX(), event.getY())) {
					// 是否正在被拖拽
					dragging = true;
				}
			}
			if (dragging) {
				ani_x = event.getX();
				ani_y = event.getY();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean scroll(GameKeyEvent startEvent, GameKeyEvent event,
			float distanceX, float distanceY) {
		// The scroll is claimed only while a drag is running.
		return dragging;
	}

	public void setActor(Actor actor, int type) {
		this.actor = actor;
		// The offsets are read after the action is set, so they come from the action just chosen.
		actor.setAction(type);
		left = actor.getLeft(0, 0);
		top = actor.getTop(0, 0);
	}

	public void setColors(int... colors) {
		// The values are copied into a new array, so later changes to the caller's array do not
		// show here; setTexts copies the same way.
		this.colors = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			this.colors[i] = colors[i];
		}
	}

	public void setDoubleTap(boolean doubleTap) {
		this.doubleTap = doubleTap;
	}

	public void setImg(Image img) {
		this.img = img;
	}

	public void setImgs(Image[] imgs) {
		this.imgs = imgs;
		for (int i = 0; i < imgs.length; i++) {
		}
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 文字显示的位置关系，TOPLEFT 顶部左方，VCENTER 中间居左
	 * 
	 * @param align
	 */
	public void setTextAlign(int align) {
		this.textAlign = align;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTexts(String... texts) {
		this.texts = new String[texts.length];
		for (int i = 0; i < texts.length; i++) {
			this.texts[i] = texts[i];
		}
	}

	/**
	 * 设置图片上的提示信息
	 * 
	 * @param tip
	 *            信息
	 * @param tipState
	 *            大概位置
	 * @param color
	 *            颜色
	 * @param font
	 *            字体
	 */
	public void setTip(String tip, int tipState, int color, Font font) {
		this.tip = tip;
		this.tipState = tipState;
		this.tipColor = color;
		this.tipFont = font != null ? font : Font.getDefaultFont();
	}

	public void setTopImage(Image topImage) {
		this.topImage = topImage;
	}

}
