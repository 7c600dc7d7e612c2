/*
 * Shows either the help text or the about text in one label, chosen by the static isHelp set
 * before the menu opens; "#" separates the lines. The back button returns to the previous menu.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.util.FormController;
import com.menu.util.MenuManager;

public class HelpAboutForm extends FormController {
	public static boolean isHelp = true;
	// The texts use no PuncConst marks, which KLabel shifts as it does in a poem's lines.
	private static final String HELP = "怎么玩#"
			+ "学堂：依次学习每一课、每一节的古诗；点诗名读诗、点“背诵挑战”答题#"
			+ "答题：按顺序点下方的字拼出空着的诗句；拼对了变绿；拼错了清空重来#"
			+ "背完当前的诗才能学下一首#"
			+ "闯关：在地图上点开放的关卡；连续背对五首诗才过关；每首限时100秒#"
			+ "提示：闯关时点“提示”花10个元宝显示这一句";
	private static final String ABOUT = "关于#"
			+ "古诗学堂：一边玩一边学；背诵唐宋名家的经典古诗#"
			+ "诗文均为公有领域的古代作品";

	@Override
	public void checkMenu(KContainer con) {
		

	}

	@Override
	public void dispose() {
		

	}

	@Override
	public void execClick(int id, int index) {
		// The back flag is set on every click, even when no menu is opened.
		MenuManager.isBack=true;
		if (id == CustomConst.CUSTOM_BACK) {
			GameMaster.instance.openMenu(CompConsts.MENU_SYCT);
		}

	}

	@Override
	public void execDoubleClick(int id, int index) {
		

	}

	@Override
	public void setFormValue(KContainer con) {
		KLabel l = (KLabel) con.getCompById(CompConsts.MENU_BZGYCT_WBNR);

		l.setTexts(isHelp ? HELP : ABOUT);

	}
}
