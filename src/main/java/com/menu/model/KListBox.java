/*
 * Lays out clones of one template panel in a grid indexed by page then row, shows one page at a
 * time inside its own horizontal clip, and flips pages with a horizontal drag. onScroll records
 * the drag and queues distances, each Draw applies them, and after the touch is released checkMove
 * picks the page and autoMove slides all panels there over a few frames. Touches, downs, lookups
 * and vertical scrolls go only to pages currentPage through currentPage + colNums - 1. setPanel,
 * copyPanel or a generate method must build panels, with rowNums already set, before drawing.
 */
package com.menu.model;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.zenvevan.GameConst;
import com.zenvevan.GameKeyEvent;
import com.menu.util.MenuManager;

import java.util.ArrayList;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 列表框组件<BR>
 * 在setPanel方法后，开发者应直接对panel进行操作，请勿对本组件直接进行操作
 * 
 * 
 */
public class KListBox extends KControl
{
	private KPanel panel;
	/**
	 * 二维数组，保存列表中所有的组件，请勿直接进行操作
	 */
	public KPanel[][] panels;
	/**
	 * panels列数
	 */
	public int colNums;
	/**
	 * panels行数
	 */
	public int rowNums;
	/**
	 * 当前页
	 */
	public int currentPage;
	/**
	 * 分页圆点的中心x
	 */
	public int px;
	/**
	 * 分页圆点的中心y
	 */
	public int py;

	/**
	 * 组件id基数
	 */
	private static final int ID_BASE = 1000;

	private static final int C_COLOR = 0x8B8989;
	private static final int S_COLOR = 0xffffff;
	private static final int DURATION = 3;

	public int colMax;
	/**
	 * Pixels the panels move per frame during the snap, set by checkMove and trimmed by autoMove
	 * on the last step.
	 */
	private int move_speed;
	public int actionNums = 0;

	/**
	 * 自动滚动
	 */
	public boolean autoScroll = false;
	/**
	 * Touch-down x and current x of a horizontal drag; both zero means no drag is in progress.
	 */
	private int x_start, x_stop;

	/**
	 * 点的半径
	 */
	private int radius = 3;
	/**
	 * 点的间距
	 */
	private int space = 4;
	/**
	 * 没有内容时的文字信息
	 */
	private String nullText = "";

	/**
	 * Drag distances from onScroll not yet applied; drawPanels sums and clears them each frame.
	 */
	private ArrayList<Float> scroll_distances = new ArrayList<Float>();

	@Override
	public void Draw(Graphics g)
	{
		super.Draw(g);
		if (this.visible)
		{
			if (panels.length != 0)
			{
				drawPanels(g);
			}
			else
			{
				g.setFont(Font.getDefaultFont());
				g.setColor(0x00ffff00);
				g.drawString(nullText, x + width / 2, y + height / 2, Graphics.HCENTER);
			}
		}
	}

	/**
	 * 动画移动
	 */
	private void autoMove()
	{
		// Offset of the first panel from its position for the current page, init_x - currentPage *
		// width. Once it is no larger than the speed, the last step moves exactly the remainder
		// and ends the animation: offset 90 at speed 30 goes 90, 60, 30, then a final step of 30
		// lands on 0.
		int curX = (panels[0][0].x - (panels[0][0].init_x - this.currentPage * panels[0][0].width));
		if (Math.abs(curX) <= Math.abs(move_speed))
		{
			move_speed = curX;
			setScroll(false);
		}
		for (int k = 0; k < colMax; k++)
		{
			for (int i = 0; i < rowNums; i++)
			{
				if (panels[k][i] != null)
				{
					panels[k][i].Move(-move_speed, 0);
				}
			}
		}
	}

	/**
	 * 判断翻页方向并开始自动滚动
	 */
	private void checkMove()
	{
		// A drag of a third of the width flips a page: with width 300, +100 or more goes back,
		// -100 or less goes forward, and anything shorter snaps back.
		if ((x_stop - x_start) >= this.width / 3)
		{
			previousPage();
		}
		else if ((x_stop - x_start) <= -this.width / 3)
		{
			nextPage();
		}

		setScroll(true);

		x_start = 0;
		x_stop = 0;
		scroll_distances = new ArrayList<Float>();

		// Covers the offset in DURATION frames; an offset smaller than DURATION divides to 0, so
		// the whole offset is used and the snap takes one frame.
		move_speed = (panels[0][0].x - (panels[0][0].init_x - this.currentPage * panels[0][0].width)) / DURATION;
		if (move_speed == 0)
			move_speed = (panels[0][0].x - (panels[0][0].init_x - this.currentPage * panels[0][0].width));
	}

	private void drawCirle(Graphics g)
	{
		// With colMax 4, radius 3 and space 4, start is 12 + 4 + 2 = 18, so dots sit at px - 18,
		// px - 8, px + 2 and px + 12; an odd count shifts them right by radius + space / 2.
		int start = colMax / 2 * 2 * radius + (colMax / 2 - 1) * space + space / 2;
		int centerx = px - start;
		int mod = colMax % 2;
		start = centerx + mod * (radius + space / 2);
		for (int k = 0; k < colMax; k++)
		{
			if (k == this.currentPage)
				g.setColor(S_COLOR);
			else
				g.setColor(C_COLOR);

			g.fillCircle(start + (2 * radius + space) * k, py, radius);
		}
	}

	/**
	 * 画出列表框
	 */
	private void drawPanels(Graphics g)
	{
		if (scroll_distances.size() != 0)
			setPanelsPos();

		// A released touch with no animation running chooses the page and starts the snap.
		if (MenuManager.touchAction == MotionEvent.ACTION_UP && !autoScroll)
			checkMove();

		if (autoScroll && panels[0][0].x != (panels[0][0].init_x - this.currentPage * panels[0][0].width))
		{
			autoMove();
		}

		// Clips to the list box width so neighbouring pages slide in and out at its edges; the
		// full-screen clip is restored before the dots.
		g.setClip(x, 0, width, GameConst.GAME_HEIGHT);
		// With no drag recorded, only the rows of the current page are drawn. This includes the
		// snap animation, since checkMove zeroes both values.
		if (x_start == x_stop)
		{
			for (int i = 0; i < rowNums; i++)
			{
				if (panels[currentPage][i] != null)
				{
					panels[currentPage][i].Draw(g);
				}
			}
		}
		else
		{
			for (int k = 0; k < colMax; k++)
			{
				for (int i = 0; i < rowNums; i++)
				{
					if (panels[k][i] != null)
					{
						panels[k][i].Draw(g);
					}
				}
			}
		}

		g.setClip(0, 0, GameConst.GAME_WIDTH, GameConst.GAME_HEIGHT);

		drawCirle(g);
	}

	/**
	 * 生成列表框所有组件
	 */
	private void initPanels()
	{
		if (this.panel == null)
			return;

		int panel_width = this.panel.width;
		int panel_height = this.panel.height;

		panels = new KPanel[colMax][rowNums];
		for (int k = 0; k < colMax; k++)
		{
			for (int i = 0; i < rowNums; i++)
			{
				KPanel panel = (KPanel) this.panel.clone();
				// With colNums 1, rowNums 1 and colMax 3 the last term is 1 / 3 = 0, so the three
				// pages get ids 1000, 1001 and 1002.
				panel.id = ID_BASE + colNums * i + k + colNums * rowNums / colMax;
				int x_pos = k * panel_width;
				int y_pos = i * panel_height;
				// saveInit records this offset position as the home that setCurrentPage, checkMove
				// and autoMove measure page positions against.
				panel.Move(x_pos, y_pos);
				panel.saveInit(panel.x, panel.y);

				panels[k][i] = panel;
			}
		}
	}

	/**
	 * 下一页
	 */
	private void nextPage()
	{
		// The last page is colMax - colNums, so with one column per view and 3 pages currentPage
		// stops at 2.
		if (currentPage < (colMax - colNums))
		{
			currentPage++;
		}
	}

	/**
	 * KListbox的scroll逻辑
	 */
	private boolean panelScroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX, float distanceY)
	{
		// Every panel on every page is offered the scroll; one that consumes it, or an active form
		// with an imgLocker, makes onScroll skip the page drag.
		if (panels.length > 0)
		{
			for (int i = 0; i < panels.length; i++)
			{
				for (int j = 0; j < panels[i].length; j++)
				{
					if (panels[i][j] != null)
					{

						KPanel panel = panels[i][j];

						if (panel.scroll(e1, e2, distanceX, distanceY)
								|| MenuManager.instance.getActiveForm().imgLocker != null)
						{
							return true;
						}
					}
				}

			}
		}

		return false;
	}

	/**
	 * 上一页
	 */
	private void previousPage()
	{
		if (currentPage > 0)
		{
			currentPage--;
		}
	}

	private void setPanelsPos()
	{
		float sum = 0;
		for (int i = 0; i < scroll_distances.size(); i++)
		{
			sum += scroll_distances.get(i);
		}

		for (int k = 0; k < colMax; k++)
		{
			for (int i = 0; i < rowNums; i++)
			{
				if (panels[k][i] != null)
				{
					panels[k][i].Move(-(int) sum, 0);
				}
			}
		}

		scroll_distances = new ArrayList<Float>();
	}

	@Override
	public boolean checkComp(KComponent comp)
	{
		if (!super.checkComp(comp))
		{
			for (int i = currentPage; i < currentPage + colNums; i++)
			{
				for (int j = 0; j < panels[i].length; j++)
				{
					if (panels[i][j] != null)
					{
						if (panels[i][j].checkComp(comp))
						{
							return true;
						}
					}
				}
			}
		}
		else
		{
			return true;
		}

		return false;
	}

	/**
	 * 直接生成多页
	 * 
	 * @param colNums
	 *            panels的列数
	 */
	public void copyPanel(int colNums)
	{
		this.colMax = colNums;
		initPanels();
	}

	/**
	 * 生成多页并分页
	 * 
	 * @param elementNum
	 *            组件个数
	 * @param elementPerPage
	 *            每页的组件个数
	 */
	public void generatePagePanels(int elementNum, int elementPerPage)
	{
		// Rounds up: 7 elements at 3 per page give 2 + 1 = 3 pages. Zero elements give no pages,
		// so setCurrentPage, which reads panels[0][0], is skipped.
		int pageNum = elementNum / elementPerPage
				+ (elementNum % elementPerPage == 0 ? 0 : 1);
		copyPanel(pageNum);

		if (elementNum != 0)
		{
			setCurrentPage(0);
		}
	}

	/**
	 * 生成窗口并进行内容分页
	 * 
	 * @param elementNum
	 *            内容组件个数
	 * @param elementPerPage
	 *            每页内容组件个数
	 */
	public void generatePanels(int elementNum, int elementPerPage)
	{
		int pageNum = elementNum / elementPerPage
				+ (elementNum % elementPerPage == 0 ? 0 : 1);
		copyPanel(pageNum);

		if (elementNum != 0)
		{
			// For the example above the remainder 7 % 3 = 1 goes to remove on the last page's
			// first row; a full last page is left alone.
			KPanel panel = panels[pageNum - 1][0];
			int count = elementNum % elementPerPage;
			if (count != 0)
				panel.remove(count);

			setCurrentPage(0);
		}
	}

	@Override
	public KComponent getCompById(int id)
	{
		KComponent c = super.getCompById(id);
		if (c == null)
		{
			for (int i = currentPage; i < currentPage + colNums; i++)
			{
				for (int j = 0; j < panels[i].length; j++)
				{
					c = panels[i][j].getCompById(id);
					if (c != null)
					{
						return c;
					}
				}
			}
		}
		else
		{
			return c;
		}

		return null;
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public KPanel getCurrentPanel()
	{
		return panels[currentPage][0];
	}

	public KPanel[][] getPanels()
	{
		return panels;
	}

	@Override
	public void onDown(GameKeyEvent e)
	{
		super.onDown(e);
		if (panels.length > 0)
		{
			for (int i = currentPage; i < currentPage + colNums; i++)
			{
				for (int j = 0; j < panels[i].length; j++)
				{
					if (panels[i][j] != null)
					{
						panels[i][j].onDown(e);
					}
				}
			}
		}
	}

	@Override
	public void onFling(GameKeyEvent e1, GameKeyEvent e2, float velocityX, float velocityY)
	{
		// Stopping the animation lets the next released-touch frame run checkMove.
		setScroll(false);

	}

	@Override
	public void onScroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX, float distanceY)
	{
		super.onScroll(e1, e2, distanceX, distanceY);
		// 已在横向滚动，或手势不是纵向时，整体翻页；否则交给当前页内的组件滚动
		if ((scroll_distances != null && scroll_distances.size() != 0)
				|| (gusture != GUSTURE_NONE || !(Math.abs(distanceX) < Math.abs(distanceY))) && gusture != 2)
		{
			if (panels.length > 0)
			{
				if (panelScroll(e1, e2, distanceX, distanceY))
				{
					return;
				}
				else if (!(new Rect(x, y, x + width, y + height).contains(e1.getX(),
						e1.getY())))
				{
					return;
				}

				// x_start stays at the touch-down point while x_stop follows the finger, giving
				// the drag checkMove judges; gusture 1 keeps later moves in this branch.
				x_start = e1.getX();
				x_stop = e2.getX();
				scroll_distances.add(distanceX);

				setScroll(false);
				gusture = 1;
				MenuManager.isScrolling = true;

				if (activeCompo != null)
				{
					activeCompo.isSelect = false;
					activeCompo = null;
				}
			}
		}
		else if (panels.length > 0)
		{
			for (int i = currentPage; i < currentPage + colNums; i++)
			{
				for (int j = 0; j < panels[i].length; j++)
				{
					if (panels[i][j] != null)
						panels[i][j].onScroll(e1, e2, distanceX, distanceY);
				}
			}

			MenuManager.isScrolling = true;
			if (activeCompo != null)
			{
				activeCompo.isSelect = false;
				activeCompo = null;
			}
		}

		if (KComponent.activeCompo != null
				&& !(KComponent.activeCompo.getRect().contains(e1.getX(),
						e1.getY())))
		{
			KComponent.activeCompo.isSelect = false;
			KComponent.activeCompo = null;

		}

	}

	@Override
	public void onTouchEvent(GameKeyEvent e)
	{
		super.onTouchEvent(e);
		// Touches reach the panels only while no horizontal drag is recorded.
		if (panels.length > 0 && x_start == 0 && x_stop == 0)
		{
			for (int k = currentPage; k < (currentPage + colNums); k++)
			{
				for (int i = 0; i < panels[k].length; i++)
				{
					if (panels[k][i] != null)
					{
						panels[k][i].onTouchEvent(e);
					}
				}
			}
		}
	}

	public void setCurrentPage(int currentPage)
	{
		this.currentPage = currentPage;
		// Offset of the first panel from the new page's home; moving every panel by its negative
		// lands them at once: width 200, init_x 0 and x -150 on page 2 give 250, so x becomes
		// -400.
		int curX = (panels[0][0].x - (panels[0][0].init_x - panels[0][0].width * currentPage));
		for (int k = 0; k < colMax; k++)
		{
			for (int i = 0; i < rowNums; i++)
			{
				if (panels[k][i] != null)
					panels[k][i].Move(-curX, 0);
			}
		}
	}

	/**
	 * 设置列表框为空时显示的文字
	 */
	public void setNullText(String text)
	{
		this.nullText = text;
	}

	/**
	 * 请勿直接操作panel对象
	 */
	public void setPanel(KPanel p)
	{
		panel = p;
		this.initPanels();
	}

	public void setScroll(boolean scroll)
	{
		this.autoScroll = scroll;
	}

	public KListBox()
	{

	}

}
