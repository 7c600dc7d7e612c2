/*
 * Holds child components in a list and forwards drawing, movement, lookups and input to them, so a
 * nested tree acts as one component. Draw paints the container's own background first and then
 * each child in list order, so later children appear on top. Lookups test this node before
 * searching children depth first. generateCollision fills the static KForm.colList with every
 * KAnimationBox reachable through nested containers and list-box panels.
 */
package com.menu.model;

import android.graphics.Rect;

import com.zenvevan.GameKeyEvent;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class KContainer extends KComponent
{
    public ArrayList<KComponent> comps = new ArrayList<KComponent>();
    public boolean fousable = false;
    public Image imgCornerUp = null;
    public Image imgCorner = null;
    public Image imgLine = null;
    public Image imgLineUp = null;
    public Image imgBg;
    public Image imgSelect;
    public boolean canDrawselect = false;
    /**
     * Fill colour passed to setARGBcolor for both the rounded frame body and the plain rectangle
     * fallback.
     */
    public int color = 0;
    // 象素宽度
    public int pxWidth = 2;
    // 象素高度
    public int pxHeight = 2;
    private int SelectIndex = -1;
    
    /**
     * 背景框
     * 
     * @param g2
     */
    private void drawBackGround(Graphics g2)
    {
        // Needs imgCorner, imgLine and imgLineUp set along with imgCornerUp, since all are
        // dereferenced; the corner image size doubles as the arc size.
        g2.setARGBcolor(color);
        g2.fillRoundRect(x, y, width, height, imgCorner.getWidth(), imgCorner.getHeight());
        g2.backColor();
        g2.setColor(0x000000);
        // Edges stretch to span the gap between corners: width 100 with 10-pixel top corners
        // leaves 80, which is divided by imgLineUp's height to give the scale.
        float topScale = (float)(width - imgCornerUp.getWidth() * 2) / imgLineUp.getHeight();
        float bottomScale = (float)(width - imgCorner.getWidth() * 2) / imgLine.getHeight();
        float sideScale = (float)(height - imgCornerUp.getHeight() - imgCorner.getHeight()) / imgLine.getHeight();
        g2.drawRegion(imgLine, 0, x, y + imgCornerUp.getHeight(), 1, sideScale);
        g2.drawRegion(imgLine, 2, x + width - imgLine.getWidth(), y + imgCornerUp.getHeight(), 1, sideScale);
        g2.drawRegion(imgLineUp, 5, x + imgCornerUp.getWidth(), y, topScale, 1);
        g2.drawRegion(imgLine, 7, x + imgCorner.getWidth(), y + height - imgLine.getWidth(), bottomScale, 1);
        // Corners are drawn after the edges so they cover the stretched ends.
        g2.drawRegion(imgCornerUp, 0, 0, imgCornerUp.getWidth(), imgCornerUp.getHeight(), 0, x, y, 0);
        g2.drawRegion(imgCornerUp, 0, 0, imgCornerUp.getWidth(), imgCornerUp.getHeight(), 2, x + width
            - imgCornerUp.getWidth(), y, 0);
        g2.drawRegion(imgCorner, 0, 0, imgCorner.getWidth(), imgCorner.getHeight(), 3, x + width - imgCorner.getWidth(),
            y + height - imgCorner.getHeight(), 0);
        g2.drawRegion(imgCorner, 0, 0, imgCorner.getWidth(), imgCorner.getHeight(), 1, x, y + height
            - imgCorner.getHeight(), 0);
    }
    
    private void drawSelected(Graphics g2)
    {
        if (imgSelect == null)
        {
            return;
        }
        // Centres the image: for width 100 and image width 40 the x offset is 50 - 20 = 30.
        g2.drawImage(imgSelect, this.x + this.width / 2 - imgSelect.getWidth() / 2, this.y + this.height / 2
            - imgSelect.getHeight() / 2, 0);
    }
    
    @Override
    public void Draw(Graphics g2)
    {
        if (imgBg != null)
        {
            g2.drawImage(imgBg, x, y, 0);
        }
        // 绘制被选中的效果
        if (canDrawselect)
        {
            drawSelected(g2);
        }
        // A frame is drawn only when imgCornerUp is set, otherwise the bounds are filled with
        // color; either way this paints over imgBg and the selection image.
        if (imgCornerUp != null)
        {
            drawBackGround(g2);
        }
        else
        {
            g2.setARGBcolor(color);
            g2.fillRect(x, y, width, height);
            g2.backColor();
        }
        for (int i = 0; i < comps.size(); i++)
        {
            comps.get(i).Draw(g2);
        }
    }
    
    @Override
    public void Move(int x, int y)
    {
        // Offsets are relative: moving a container at (10, 20) by (5, -3) gives (15, 17), and
        // every child shifts by the same amount.
        this.x += x;
        this.y += y;
        for (int i = 0; i < comps.size(); i++)
        {
            comps.get(i).Move(x, y);
        }
    }
    
    @Override
    public void Touch()
    {
    }
    
    /**
     * 添加
     * 
     * @param p
     */
    public void add(KComponent p)
    {
        comps.add(p);
    }
    
    @Override
    public boolean checkComp(KComponent p)
    {
        boolean result = super.checkComp(p);
        if (!result)
        {
            for (int i = 0; i < comps.size(); i++)
            {
                if (comps.get(i).checkComp(p))
                {
                    return true;
                }
            }
        }
        return result;
    }
    
    /**
     * 是否包含某个控件
     * 
     * @param p
     * @return
     */
    public boolean contains(KComponent p)
    {
        return comps.contains(p);
    }
    
    /**
     * Appends to the shared KForm.colList without clearing it, so callers reset the list first, as
     * KForm.unlockSel does. Nested containers recurse, and every entry of a KListBox's panels grid
     * is searched the same way.
     */
    public void generateCollision()
    {
        for (int i = 0; i < comps.size(); i++)
        {
            KComponent comp = comps.get(i);
            if (comp instanceof KAnimationBox)
            {
                KForm.colList.add((KAnimationBox)comp);
            }
            else if (comp instanceof KContainer)
            {
                ((KContainer)comp).generateCollision();
            }
            else if (comp instanceof KListBox)
            {
                for (int m = 0; m < ((KListBox)comp).panels.length; m++)
                {
                    for (int j = 0; j < ((KListBox)comp).panels[m].length; j++)
                    {
                        ((KListBox)comp).panels[m][j].generateCollision();
                    }
                }
            }
        }
    }
    
    @Override
    public KComponent getCompById(int id)
    {
        // Searches this node first, then each child's subtree in list order, and returns the first
        // hit or null.
        KComponent result = super.getCompById(id);
        if (result == null)
        {
            for (int i = 0; i < comps.size(); i++)
            {
                result = comps.get(i).getCompById(id);
                if (result != null)
                {
                    return result;
                }
            }
            return null;
        }
        else
        {
            return result;
        }
    }
    
    @Override
    public void onDown(GameKeyEvent e)
    {
        // Down, fling and touch events reach this node and every child with no bounds test.
        super.onDown(e);
        for (int i = 0; i < comps.size(); i++)
        {
            comps.get(i).onDown(e);
        }
    }
    
    @Override
    public void onFling(GameKeyEvent e1, GameKeyEvent e2, float velocityX, float velocityY)
    {
        super.onFling(e1, e2, velocityX, velocityY);
        for (int i = 0; i < comps.size(); i++)
        {
            comps.get(i).onFling(e1, e2, velocityX, velocityY);
        }
    }
    
    @Override
    public void onScroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX, float distanceY)
    {
        // Forwarded only when the gesture starts inside the bounds; Rect.contains excludes the
        // right and bottom edges, so x 10 and width 100 accept 10 to 109.
        Rect rect = new Rect(x, y, x + width, y + height);
        if (rect.contains(e1.getX(), e1.getY()))
        {
            super.onScroll(e1, e2, distanceX, distanceY);
            for (int i = 0; i < comps.size(); i++)
            {
                comps.get(i).onScroll(e1, e2, distanceX, distanceY);
            }
        }
    }
    
    @Override
    public void onTouchEvent(GameKeyEvent event)
    {
        super.onTouchEvent(event);
        for (int i = 0; i < comps.size(); i++)
        {
            comps.get(i).onTouchEvent(event);
        }
    }
    
    /**
     * 移除从某个位置起的所有控件
     * 
     * @param pos
     */
    public void remove(int pos)
    {
        // Entries are copied out first and then removed by object, since removing by index in one
        // pass would shift later entries. With five children and pos 2, indexes 2 to 4 go; a pos
        // at or past the size removes nothing.
        int s = comps.size();
        ArrayList<KComponent> list = new ArrayList<KComponent>();
        for (int i = pos; i < s; i++)
        {
            list.add(comps.get(i));
        }
        for (int i = 0; i < list.size(); i++)
        {
            KComponent p = list.get(i);
            comps.remove(p);
        }
    }
    
    /**
     * 移除某个控件
     * 
     * @param p
     */
    public void remove(KComponent p)
    {
        comps.remove(p);
    }
    
    @Override
    public void saveInit(int offX, int offY)
    {
        super.saveInit(offX, offY);
        for (int i = 0; i < comps.size(); i++)
        {
            comps.get(i).saveInit(offX, offY);
        }
    }
    
    /**
     * 控制图片滚动
     */
    protected boolean scroll(GameKeyEvent e1, GameKeyEvent e2, float distanceX, float distanceY)
    {
        // Offers the scroll to direct KAnimationBox children in order and stops at the first that
        // handles it; nested containers are not searched.
        boolean result = false;
        for (int i = 0; i < comps.size(); i++)
        {
            KComponent comp = comps.get(i);
            if (comp instanceof KAnimationBox)
            {
                if (((KAnimationBox)comp).scroll(e1, e2, distanceX, distanceY))
                {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
    
}
