/*
 * Constants shared by the guide classes: touch results passed between actions, Guid and
 * GuidManager, guide names, command ids, and the click types RectAction parses.
 */
package com.zenvevan.guid;

public class GuidConst {
	//执行引导指令
	public final static int TOUCH_NONE = 0;//touch无效
	public final static int TOUCH_EXEC = 1;//执行方法
	public final static int TOUCH_CLICK = 2;//点击
	public final static int TOUCH_OVER = 3;//终止
	
	//引导类型
	public static String START = "start";
	public static String FIRSTLESSON = "one";
	public static String FIRSTJIE = "two";
	public static String FIRSTTEOM = "three";
	public static String FIRSTCHALLENGE = "four";
	
	//指令
	public final static int COMMAND_OPENMENU = 0;
	/**
	 * Each COMMAND_ id equals the index of its name in COMMAND_STR, and getCommandId depends on
	 * this: "setActor" sits at index 2, matching COMMAND_SETACTOR.
	 */
	public final static int COMMAND_CLICKRECT = 1;
	public final static int COMMAND_SETACTOR = 2;
	public final static int COMMAND_SHOWDIALOG = 3;
	public final static int COMMAND_SHOWSCREENTEXT = 4;
	public final static int COMMAND_SHOWINFOMENU = 5;
	public final static int COMMAND_REMOVEACTOR = 6;
	public final static int COMMAND_SHOWPERSONINFOMENU = 7;
	//指令对应名称
	public static final String[] COMMAND_STR = {"openMenu","setClickRect","setActor",
		"showDialog","showScreenText","showInfoMenu",
		"removeActor","showPersonInfoMenu"
	};
	
	//点击区域执行指令类型
	public final static int CLICK_TYPE_MAIN = 0;
	public final static int CLICK_TYPE_UI = 1;
	
	/**
	 * 获得指令对应的编号
	 * @param str
	 * @return
	 */
	public static int getCommandId(String str){
		// The lookup is exact and case-sensitive; an unknown name prints a message and returns -1,
		// which matches no COMMAND_ id.
		int cmdId = -1;
		for (int i = 0; i < COMMAND_STR.length; i++) {
			if(COMMAND_STR[i].equals(str)){
				cmdId = i;
				break;
			}
		}
		if(cmdId == -1){
			System.out.println("GuidConst.getCommandId()ERROR_COMMAND::"+str);
		}
		return cmdId;
	}
}
