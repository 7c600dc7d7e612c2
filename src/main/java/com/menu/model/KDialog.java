/*
 * Container adding only auto-close, assist and centring flags, none read in this class.
 */
package com.menu.model;

public class KDialog extends KContainer
{
    /**
     * 是否可以自动关闭
     */
    public boolean autoClose = true;
    /**
     * 是否辅助对话框
     */
    public boolean isAssist = false;
    /**
     * 对话框居中
     */
    public boolean isCenter = false;
}
