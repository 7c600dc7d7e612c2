/*
 * Draws multi-line text with inline colour and font marks, wrapping it to a pixel width. setTexts
 * splits input at '#', wraps each piece through getTextsInLine and stores the lines in texts with
 * a default font type; drawTexts then walks each line's '&'-separated segments. A segment
 * containing "0x" is a mark such as "0xff0431;0" that sets a hex colour and, after ';', a font
 * type; any other segment is drawn after the previous one. Alignment, line offset and font type
 * are shared fields that the two short drawTexts overloads pass on.
 */
package com.menu.util;

import com.menu.cons.FormConst;

import java.util.ArrayList;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextTools {//带&&颜色值的文本框
	private ArrayList<String> texts = new ArrayList<String>();
	public int aligns = 0;// **0原位置 1水平垂直居中 2垂直居中 4水平居中 **
	public int fontSize;// 字体类型 0、1、2
	public int offH = 0;// 换行偏移

	/**
	 * Maps a FormConst font type to a system font; an unknown type gives null.
	 */
	private static Font getFont(int type) {
		Font font = null;
		switch (type) {
		case FormConst.FONT_MID:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 0);
			break;
		case FormConst.FONT_SMALL:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			break;
		case FormConst.FONT_LARGE:
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 16);
			break;
		default:
			font = null;
			break;
		}
		return font;
	}

	/**
	 * 采用系统的字体画字符串 包含换行符#和&&（&&表示颜色）
	 * 
	 * 格式 #&&0xff0431;0&&#1&&#aaa
	 * 
	 * @param g
	 */
	public void drawTexts(Graphics g, int x, int y) {
		// Line pitch is the current Graphics font height plus offH; with w and h zero, centring
		// modes centre on (x, y).
		drawTexts(g, texts, x, y, g.getFont().getHeight() + offH, 0, 0, aligns,
				fontSize);
	}

	/**
	 * @param g
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void drawTexts(Graphics g, int x, int y, int w, int h) {
		drawTexts(g, texts, x, y, g.getFont().getHeight(), w, h, aligns,
				fontSize);
	}

	public void drawTexts(Graphics g, ArrayList<String> texts, int x, int y,
			int yOffset, int w, int h, int aligns, int fontSize) {
		for (int i = 0; i < texts.size(); i++) {
			String str = texts.get(i);
			String[] strTemp = str.split("&");
			int xOff = 0;
			for (int k = 0; k < strTemp.length; k++) {
				if (strTemp[k].contains("0x")) {
					String[] colorInfo = strTemp[k].split(";");
					if (colorInfo.length > 1) {
						// This reassignment persists, so later segments and lines keep the mark's
						// font type.
						fontSize = Integer.parseInt(colorInfo[1]);// 字体的类型
					}
					Font font = getFont(fontSize);
					g.setFont(font);
					g.setColor(Integer.parseInt(colorInfo[0].substring(2), 16));
				} else {
					Font font = getFont(fontSize);
					g.setFont(font);
					int x2 = 0;
					int y2 = 0;
					switch (aligns) {
					case 0:
						x2 = x;
						y2 = y;
						break;
					case 4:
						x2 = x+w/2-g.getFWidth(getStrWithoutColor(str))/2;
						y2 = y;
						break;
					case 1:
						x2 = x - g.getFWidth(getStrWithoutColor(str)) / 2 + w
								/ 2;
						// Centres the block vertically: with y=0, h=100, 3 lines and yOffset=20,
						// the first line lands at 20, then 40 and 60.
						y2 = y - texts.size() * yOffset / 2 + h / 2;
						break;
					case 2:
						x2 = x;
						y2 = y - texts.size() * yOffset / 2 + h / 2;
						break;
					default:
						break;
					}
					g.drawString(strTemp[k], x2 + xOff, y2 + yOffset * i,
							0);
					xOff += g.getFont().stringWidth(strTemp[k]);
				}
			}

		}
	}

	public int getHeight() {
		Font font = getFont(fontSize);
		// Uses the default font height and ignores offH.
		return font.getHeight() * texts.size();
	}

	/**
	 * Strips marks: "a&&0xff;1&&b" gives "ab".
	 */
	public String getStrWithoutColor(String str) {
		String newStr = "";
		boolean isColor = false;
		for (int j = 0; j < str.length(); j++) {
			char cha = str.charAt(j);
			// A run of '&' ("&&" or "&") opens or closes one colour mark.
			if (cha == '&' && (j == 0 || str.charAt(j - 1) != '&')) {
				if (isColor) {
					isColor = false;
				} else {
					isColor = true;
				}
			}
			if (!isColor && cha != '&') {
				newStr += cha;
			}
		}
		return newStr;
	}

	public ArrayList<String> getTextsInLine(String str, int w, int fontSize) {
		Font font = getFont(fontSize);
		StringBuffer strBu = new StringBuffer();
		ArrayList<String> lines = new ArrayList<String>();
		ArrayList<Integer> lineTemp = new ArrayList<Integer>();
		int currentWidth = 0;
		// Wrapping measures only visible characters, so marks are left out of plainText.
		String[] strTemp = str.split("&");
		String plainText = "";
		for (int k = 0; k < strTemp.length; k++) {
			if (!strTemp[k].contains("0x")) {// 不是颜色
				plainText += strTemp[k];
			}
		}
		for (int i = 0; i < plainText.length(); i++) {
			char theChar = plainText.charAt(i);
			int charWidth = font.charWidth(theChar);
			currentWidth += charWidth;
			// Records index i as the start of a new line. At 8 px per character, w=20 and "abcde",
			// breaks fall at 2 and 4, then 5 is appended, giving "ab", "cd", "e".
			if (currentWidth > w) {
				strBu = new StringBuffer();
				strBu.append(theChar);
				currentWidth = 0;
				currentWidth += charWidth;
				lineTemp.add(i);
			} else {
				strBu.append(theChar);
			}

		}
		if (lineTemp.size() > 0
				&& lineTemp.get(lineTemp.size() - 1) != plainText.length()) {
			lineTemp.add(plainText.length());
		}
		int currentIndex = 0;
		int num = 0;
		for (int k = 0; k < lineTemp.size(); k++) {
			int lineAll = lineTemp.get(k);
			int lineLen = lineAll - num;
			int j = 0;
			int s = 0;
			boolean iscolor = false;
			String currentLine = "";
			// Copies from the original string until lineLen visible characters are taken, so marks
			// stay inside the line text.
			while (j < lineLen) {
				char ch = str.charAt(currentIndex + s);
				currentLine += ch;
				s++;
				// Only the first '&' of a run toggles, as in getStrWithoutColor.
				if (ch == '&' && !currentLine.endsWith("&&")) {
					if (iscolor) {
						iscolor = false;
					} else {
						iscolor = true;
					}
				}
				if (!iscolor && ch != '&') {
					j++;
				}
			}
			lines.add(currentLine);
			currentIndex += s;
			num = lineAll;
		}
		// When nothing wrapped, no break was recorded, so the whole string is one line.
		if (lines.size() == 0) {
			lines.add(str);
		}
		return lines;
	}

	public void setAligns(int aligns) {
		this.aligns = aligns;
	}

	public void setOffH(int offH) {
		this.offH = offH;
	}

	public void setTexts(String info, int w, int... fontT) {// 设置文本与字体
		synchronized (this) {
			// Without a font argument the type falls back to 0.
			if (fontT != null && fontT.length > 0) {
				fontSize = fontT[0];
			} else {
				fontSize = 0;
			}
			String[] lines = info.split("#");
			texts.clear();
			for (int i = 0; i < lines.length; i++) {
				String str = lines[i];
				texts.addAll(getTextsInLine(str, w, fontSize));
			}
		}
	}

}
