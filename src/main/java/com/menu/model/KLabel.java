/*
 * A menu control that draws an optional background and image, one line of text, and a block of
 * wrapped lines with inline colour markup. Any '&'-delimited segment containing "0x" is a tag: hex
 * colour after "0x", optionally ";size" for a font code. setTexts splits input on '#', wraps each
 * piece with getTextsInLine at a pixel width and stores the lines in texts. Draw renders
 * everything in layer order and draws the wrapped lines shifted up by scroll_distances, which
 * onScroll keeps between 0 and the overflow height plus 5.
 */
package com.menu.model;

import android.graphics.Rect;

import com.zenvevan.GameKeyEvent;
import com.menu.cons.PuncConst;

import java.util.ArrayList;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class KLabel extends KControl {
	/*
	 * 文字摆放的顺序
	 */
	public static final int ALIGN_LEFT_TOP = 0;
	public static final int ALINGN_CENTER = 1;
	public static final int ALINGN_LEFT_CENTER = 2;
	public static final int ALINGN_CENTER_TOP = 4;
	public static final int ALINGN_BOTTOM = 16;
	/**
	 * Default gap between wrapped lines, added to the font height to get the line step.
	 */
	private static final int OFF_H = 5;
	public String text = null;
	/**
	 * ARGB; setColor forces the alpha byte to ff.
	 */
	public int color = 0xff000000;
	/**
	 * Font code 0 to 3 as mapped by getFont; any other value makes getFont return null.
	 */
	public int fontSize = 0;
	/**
	 * Applies only to the single text line; Draw handles ALINGN_CENTER, 3 and a default left-top
	 * placement.
	 */
	public int align = ALIGN_LEFT_TOP;
	/**
	 * 换行中文字的对齐方式
	 */
	public int aligns = ALIGN_LEFT_TOP;
	/*
	 * 换行显示 换行后的文字数组
	 */
	private ArrayList<String> texts = new ArrayList<String>();
	private Image img = null;
	public int imgAlign = ALINGN_CENTER;
	private int offh = OFF_H;               //文本之间的间距
	public int textOffX = 0;
	public int textOffY = 0;
	/**
	 * When true and the lines are taller than the label, drawTexts pins the block so its last
	 * lines show, ignoring scroll_distances.
	 */
	private boolean autoScroll = false;
	public Image imgCornerUp = null;
	public Image imgCorner = null;
	public Image imgLineUp = null;
	public Image imgLine = null;
	public int bgColor = 0;

	/**
	 * Pixels subtracted from the text y in drawTexts; onScroll clamps it to zero or more.
	 */
	private float scroll_distances;

	/**
	 * Needs all four corner and line images non-null, though Draw checks only imgCornerUp. The
	 * fill uses the lower corner size as the round-rect arc, then the edge strips are stretched
	 * between corners. Example: width 200, imgCornerUp width 20, imgLineUp height 10 give topScale
	 * (200 - 40) / 10 = 16.
	 */
	private void drawBackGround(Graphics g) {

		g.setARGBcolor(bgColor);
		g.fillRoundRect(x, y, width, height, imgCorner.getWidth(),
				imgCorner.getHeight());
		g.backColor();

		g.setColor(0);
		float topScale = (float) (width - imgCornerUp.getWidth() * 2)
				/ imgLineUp.getHeight();
		float bottomScale = (float) (width - imgCorner.getWidth() * 2)
				/ imgLine.getHeight();
		float sideScale = (float) (height - imgCornerUp.getHeight() - imgCorner
				.getHeight())
				/ imgLine.getHeight();

		g.drawRegion(imgLine, 0, x, y + imgCornerUp.getHeight(), 1.0F, sideScale);
		g.drawRegion(imgLine, 2, x + width - imgLine.getWidth(),
				y + imgCornerUp.getHeight(), 1.0F, sideScale);
		g.drawRegion(imgLineUp, 5, x + imgCornerUp.getWidth(), y, topScale, 1.0F);
		g.drawRegion(imgLine, 7, x + imgCorner.getWidth(),
				y + height - imgLine.getWidth(), bottomScale, 1.0F);
		g.drawRegion(imgCornerUp, 0, 0, imgCornerUp.getWidth(),
				imgCornerUp.getHeight(), 0, x, y, 0);
		g.drawRegion(imgCornerUp, 0, 0, imgCornerUp.getWidth(),
				imgCornerUp.getHeight(), 2, x + width
						- imgCornerUp.getWidth(), y, 0);
		g.drawRegion(imgCorner, 0, 0, imgCorner.getWidth(),
				imgCorner.getHeight(), 3, x + width - imgCorner.getWidth(), y
						+ height - imgCorner.getHeight(), 0);
		g.drawRegion(imgCorner, 0, 0, imgCorner.getWidth(),
				imgCorner.getHeight(), 1, x, y + height - imgCorner.getHeight(),
				0);
	}

	/**
	 * Example for ALINGN_CENTER: x 10, width 100, image width 20 gives imgX 10 + 50 - 10 = 50. An
	 * unlisted imgAlign leaves imgX and imgY at 0, the screen origin, not the label origin.
	 */
	private void drawImage(Graphics g) {

		int imgX = 0;
		int imgY = 0;
		switch (imgAlign) {
		case ALIGN_LEFT_TOP:
			imgX = x;
			imgY = y;
			break;
		case ALINGN_CENTER:
			imgX = x + width / 2 - img.getWidth() / 2;
			imgY = y + height / 2 - img.getHeight() / 2;
			break;
		case ALINGN_BOTTOM:
			imgX = x + width / 2 - img.getWidth() / 2;
			imgY = y + height - img.getHeight();
			break;
		case ALINGN_CENTER_TOP:
			imgX = x + width / 2 - img.getWidth() / 2;
			imgY = y;
			break;
		case ALINGN_LEFT_CENTER:
			imgX = x;
			imgY = y + height / 2 - img.getHeight() / 2;
			break;
		}
		g.drawImage(img, imgX, imgY, 0);

	}

	/**
	 * @param offh
	 *            行高
	 * @param align
	 *            文字对齐方式 暂时只支持4种 一种上下左右居中，左上 left且垂直居中，水平居中top (0,1,2,4)
	 */
	private static void drawTexts(Graphics g, ArrayList<String> texts, int x,
			int y, int offh, int width, int height, int align, int fontSize) {

		// Each line is split on '&' and drawn run by run; dx adds each run's width so runs after a
		// tag continue where the last one ended. Example: "ab&0xff0000&cd" draws "ab" at dx 0,
		// switches to red, then draws "cd" at the width of "ab".
		for (int i = 0; i < texts.size(); i++) {
			String str = texts.get(i);
			String[] strs = str.split("&");
			int dx = 0;
			for (int j = 0; j < strs.length; j++) {
				// Any segment containing "0x" anywhere is a tag and is never drawn.
				if (strs[j].contains("0x")) {
					String[] chunk = strs[j].split(";");
					if (chunk.length > 1) {
						// Overwrites the parameter, so the new size carries into later segments
						// and later lines.
						fontSize = Integer.parseInt(chunk[1]);
					}
					Font font = getFont(fontSize);
					g.setFont(font);
					// Parses everything after the first two characters as hex; a value above
					// 7fffffff, such as an eight-digit alpha colour, throws NumberFormatException.
					g.setColor(Integer.parseInt(chunk[0].substring(2), 16));
				} else {
					g.setFont(getFont(fontSize));
					// Centering is computed from the whole line with tags removed, not from the
					// current run.
					String strNoColor = getStrWithoutColor(str);
					int xx = 0;
					int yy = 0;
					// An align other than 0, 1, 2 or 4 leaves xx and yy at 0.
					switch (align) {
					case ALIGN_LEFT_TOP:
						xx = x;
						yy = y;

						break;
					case ALINGN_CENTER:
						xx = width / 2 + x - g.getFWidth(strNoColor) / 2;
						// The block height is taken as lines times offh, half above the middle.
						// Example: y 0, height 100, 4 lines, offh 25 give yy 0.
						yy = height / 2 + y - texts.size() * offh / 2;
						break;
					case ALINGN_CENTER_TOP:
						xx = width / 2 + x - g.getFWidth(strNoColor) / 2;
						yy = y;
						break;
					case ALINGN_LEFT_CENTER:
						xx = x;
						yy = height / 2 + y - texts.size() * offh / 2;
						break;
					}
					String part = strs[j];
					g.drawString(part, xx + dx
							+ getPuncOff(part, g), yy + offh * i,
							0);
					// Advances with the font in effect now, which a tag may have changed.
					dx += g.getFont().stringWidth(part);
				}
			}

		}
	}

	/**
	 * Same mapping as the static getFont but reads the fontSize field.
	 */
	private Font getFont() {
		Font font = null;
		switch (fontSize) {
		case 0:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 0);
			break;
		case 1:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			break;
		case 2:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 16);
			break;
		case 3:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 64);
			break;
		}
		return font;
	}

	private static Font getFont(int fontSize) {
		Font font = null;
		switch (fontSize) {
		case 0:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 0);
			break;
		case 1:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			break;
		case 2:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 16);
			break;
		case 3:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 64);
			break;
		}
		return font;
	}

	/**
	 * Counts characters equal to any PuncConst.PUNC entry, once per matching entry, and shifts the
	 * run right by half the width of "，" per match. Example: 3 matches with that width 16 give 3 *
	 * 16 / 2 = 24.
	 */
	private static int getPuncOff(String str, Graphics g) {
		int off = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			for (int j = 0; j < PuncConst.PUNC.length; j++) {
				if ((c + "").equals(PuncConst.PUNC[j])) {
					off++;
				}
			}
		}
		return off * g.getFWidth("，") / 2;
	}

	/**
	 * Toggles on every '&' and drops the '&' and everything between a pair. Example:
	 * "ab&0xff0000&cd" gives "abcd"; an unpaired '&' drops the rest of the string.
	 */
	public static String getStrWithoutColor(String str) {

		String text = "";
		boolean start = false;
		for (int j = 0; j < str.length(); j++) {
			char c = str.charAt(j);
			if (c == '&') {
				if (start) {
					start = false;
				} else {
					start = true;
				}
			}
			if (start) {
			} else {
				if (c != '&') {
					text = text + c;
				}
			}
		}
		return text;
	}
    /**
     * Pass one measures only visible characters and records the index where the running width
     * first exceeds rectWidth as the start of a new line. Pass two walks the raw input, copying
     * characters until a line's visible count is reached, so tags stay in the line where they
     * occur. Example: width 30, 10 px characters, "abcdefg" gives positions 3, 6, 7 and lines
     * "abc", "def", "g".
     */
    public static ArrayList<String> getTextsInLine(String textInput,
                                                   int rectWidth, int fontSize) {

            Font font = getFont(fontSize);
            StringBuffer sb = new StringBuffer();
            int textWidth = 0;
            int lastIndex = 0;
            ArrayList<String> texts = new ArrayList<String>();
            // 换行位置
            ArrayList<Integer> position = new ArrayList<Integer>();
            // /排除颜色复带来的影响,查询自动换行数据
            String[] strs = textInput.split("&");
            String autoString = "";
            for (int i = 0; i < strs.length; i++) {
                    if (!strs[i].contains("0x")) {
                            autoString += strs[i];
                    }
            }
            for (int k = 0; k < autoString.length(); k++) {
                    char ch = autoString.charAt(k);
                    int charWidth = font.charWidth(ch);
                    textWidth += charWidth;
                    // If the first character alone is wider than rectWidth, position 0 is recorded
                    // and the first line comes out empty.
                    if (textWidth > rectWidth) {
                            sb = new StringBuffer();
                            sb.append(ch);
                            textWidth = charWidth;
                            position.add(k);
                    } else {
                            sb.append(ch);
                    }

            }

            if (position.size() > 0
                            && position.get(position.size() - 1) != autoString.length()) {
                    position.add(autoString.length());
            }

            // /将自动换行数据处理到textInput中
            int lineEnd = 0;
            int lineStart = 0;
            for (int j = 0; j < position.size(); j++) {
                    lineEnd = position.get(j);

                    int lineLength = lineEnd - lineStart;
                    int rawCount = 0;
                    boolean inTag = false;
                    int visibleCount = 0;
                    String line = "";
                    // Copying stops at the line's last visible character, so a tag right after it
                    // starts the next line, and tags after the final visible character are not
                    // copied.
                    while (lineLength > visibleCount) {
                            char ch = textInput.charAt(lastIndex + rawCount);
                            line += ch;
                            rawCount++;
                            if (ch == '&') {
                                    if (inTag) {
                                            inTag = false;
                                    } else {
                                            inTag = true;
                                    }
                            }
                            if (inTag) {
                            } else {
                                    if (ch != '&') {
                                            visibleCount++;
                                    }
                            }
                    }
                    lineStart = position.get(j);
                    texts.add(line);
                    lastIndex += rawCount;
            }
            // Without any wrap the raw input, tags included, is returned as one line.
            if (texts.size() == 0) {
                    texts.add(textInput);
            }

            return texts;
    }
	/**
	 * Defaults to font code 2 when no size is passed. Clears the given list first, and each '#'
	 * forces a break before wrapping.
	 */
	public static void setTexts(String text, ArrayList<String> texts, int width,
			int... fontSizes) {

		synchronized (KLabel.class) {
			int fontSize = 2;
			if (fontSizes != null && fontSizes.length > 0) {
				fontSize = fontSizes[0];
			}
			String[] str = text.split("#");
			texts.clear();
			for (int i = 0; i < str.length; i++) {
				String txt = str[i];
				texts.addAll(getTextsInLine(txt, width, fontSize));
			}
		}

	}

	public static void drawTexts(Graphics g, ArrayList<String> texts, int x,
			int y, int fontSize) {
		// Line step uses the graphics' current font height, read before any font for fontSize is
		// set. A width and height of 0 matter only for centred alignments, which are not used
		// here.
		drawTexts(g, texts, x, y, g.getFont().getHeight() + OFF_H, 0, 0, ALIGN_LEFT_TOP, fontSize);

	}

	@Override
	public void Draw(Graphics g) {
		// Order: background image or drawn frame, then image, then the single text, then the
		// wrapped lines. Each later layer paints over the earlier ones.
		super.Draw(g);
		if (visible) {
			if (imgBg != null) {
				g.drawImage(imgBg, x, y, 0);
			} else if (imgCornerUp != null) {
				drawBackGround(g);
			}
			if (img != null) {
				drawImage(g);
			}
			g.setARGBcolor(color);
			Font font = getFont();
			g.setFont(font);

			int dx, dy;
			switch (align) {
			case ALINGN_CENTER:
				dx = x + width / 2 - font.stringWidth(text) / 2;
				dy = y;
				g.drawString(text, dx, dy, 0);
				break;
			// Centres on both axes, using imgBg's size when present, otherwise the label's.
			case 3:
				if (imgBg != null) {
					dx = x + imgBg.getWidth() / 2 - font.stringWidth(text) / 2;
					dy = y + imgBg.getHeight() / 2 - font.getHeight() / 2;
				} else {
					dx = x + width / 2 - font.stringWidth(text) / 2;
					dy = y + height / 2 - font.getHeight() / 2;
				}
				g.drawString(text, dx, dy, 0);
				break;

			default:
				g.drawString(text, x + textOffX, y + textOffY, 0);
				break;
			}
			if (texts != null) {
				// Keeps the current horizontal clip but limits drawing to the label's height, so
				// scrolled lines are cut at its edges; backClip restores it.
				g.setClip(g.getClipX(), y, g.getClipWidth(), height);
				drawTexts(g);
				g.backClip();
			}
		}
	}

	public int getAlign() {
		return align;
	}

	public int getAligns() {
		return aligns;
	}

	public Image getImg() {
		return img;
	}

	public int getImgAlign() {
		return imgAlign;
	}

	public int getLineHeight() {
		return getFont().getHeight() + offh;
	}

	public int getOffh() {
		return offh;
	}

	public float getScroll_distances() {
		return scroll_distances;
	}

	public int getTextLines() {
		return texts.size();
	}

	/**
	 * 获取所有文字所占的高度
	 */
	public int getTextsHeight() {

		// n lines times font height plus n - 1 gaps. Example: 3 lines, height 20, offh 5 give 70;
		// an empty list gives -offh.
		return texts != null ? texts.size() * getFont().getHeight() + offh
				* (texts.size() - 1) : 0;
	}

	@Override
	public void onScroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX,
			float distanceY) {
		// Handles only drags that start inside the label and are either mostly vertical with no
		// gesture yet claimed, or already claimed with code 2.
		if (new Rect(x, y, x + width, y + height).contains(e1.getX(),
				e1.getY())
				&& ((KComponent.gusture == KComponent.GUSTURE_NONE && Math.abs(distanceX) < Math
						.abs(distanceY)) || KComponent.gusture == 2)) {
			super.onScroll(e1, e2, distanceX, distanceY);
			scroll_distances += distanceY;
			// Upper clamp is the overflow plus 5. Example: text 70, label 50 give 25. Text shorter
			// than the label makes this negative, and the next check then resets it to 0.
			if (scroll_distances > getTextsHeight() - height + 5) {
				scroll_distances = getTextsHeight() - height + 5;
			}
			if (scroll_distances < 0) {
				scroll_distances = 0;
			}
			// Marks code 2 in the shared gesture state so later scroll events keep reaching this
			// check.
			KComponent.gusture = 2;
		}
	}

	/**
	 * In auto-scroll the block always uses left-top alignment regardless of aligns. The line step
	 * uses the font Draw has just set.
	 */
	public void drawTexts(Graphics g) {
		if (autoScroll && getTextsHeight() > height) {
			KLabel.drawTexts(g, texts, x + textOffX, y
					+ textOffY
					- (getTextsHeight() - height + 5),
					g.getFont().getHeight() + offh, width,
					height, ALIGN_LEFT_TOP, fontSize);
		} else {
			KLabel.drawTexts(g, texts, x + textOffX, y + textOffY
					- (int) scroll_distances, g.getFont().getHeight() + offh,
					width, height, aligns, fontSize);
		}
	}

	@Override
	public void onTouchEvent(GameKeyEvent e) {
		super.onTouchEvent(e);

	}

	public void setAlign(int align) {
		this.align = align;
	}

	public void setAligns(int aligns) {
		this.aligns = aligns;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
		// Turning auto-scroll off with overflow starts manual scrolling at the same bottom offset
		// auto-scroll used.
		if (!autoScroll && getTextsHeight() > height) {
			scroll_distances = getTextsHeight() - height + 5;
		}

	}

	/*
	 * 这里默认加上0xff长度
	 */
	public void setColor(int color) {

		// Example: 0x336699 becomes 0xff336699; any alpha passed in is replaced by ff.
		this.color = color | 0xff000000;
	}

	public void setImg(Image img) {
		this.img = img;
	}

	public void setImgAlign(int imgAlign) {
		this.imgAlign = imgAlign;
	}

	/*
	 * 行间距大小
	 */
	public void setOffh(int offh) {
		this.offh = offh;
	}

	public void setScroll_distances(float scroll_distances) {
		this.scroll_distances = scroll_distances;
	}

	public void setText(Object text) {
		// Concatenation turns null into the text "null".
		this.text = text + "";
	}

	/*
	 * 带字符换行string
	 */
	public void setTexts(String str) {
		// A new list is built rather than clearing the old one. Width and fontSize are read now,
		// so set them first; later changes do not rewrap.
		texts = new ArrayList<String>();
		setTexts(str, texts, width, fontSize);
	}
	

	/*
	 * 带字符换行string
	 */
	public void setTexts(String str, int widthOffset) {
		texts = new ArrayList<String>();
		// Wraps at width reduced by widthOffset.
		setTexts(str, texts, width - widthOffset, fontSize);
	}
}
