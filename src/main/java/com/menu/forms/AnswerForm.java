/*
 * Runs a fill-in-the-blank recitation round for one poem. setFormValue picks the poem, splits it
 * into lines and their closing punctuation, chooses which lines are blank and puts shuffled
 * characters on the buttons. Each button click adds a character through input; when the typed text
 * equals the current blank line, the line turns green and the next blank becomes current, and
 * after the last blank a finish dialog opens. The static isMission flag switches between a timed
 * mission mode with paid hints and a study mode that blanks every line and advances lesson,
 * section and poem progress. checkMenu is polled to scroll the text and count down the timer.
 */
package com.menu.forms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.zenvevan.GameConst;
import com.zenvevan.GameMaster;
import com.zenvevan.SoundPlayer;
import com.menu.cons.CompConsts;
import com.menu.cons.CustomConst;
import com.menu.cons.FormConst;
import com.menu.model.ClickEvent;
import com.menu.model.KButton;
import com.menu.model.KComponent;
import com.menu.model.KContainer;
import com.menu.model.KLabel;
import com.menu.model.KPanel;
import com.menu.util.FormController;
import com.menu.util.MenuManager;
import com.belbenor.model.Poem;
import com.uigameone.UIGameActivity;
import com.utils.Tools;

import java.util.Arrays;

public class AnswerForm extends FormController {
	/**
	 * Static, so it outlives this instance: showMissionFinished sets it before reopening the form,
	 * and a timeout or nothing else clears it here.
	 */
	public static boolean isMission = false;
	/**
	 * Sorted indexes into poemSplits of the lines the player must fill; currentLine is a position
	 * in this array, not a line index.
	 */
	private int[] blankLineIndexs;
	private KLabel contenLabel;
	/**
	 * Display text per line, parallel to poemSplits; blank lines hold "" until answered or
	 * revealed.
	 */
	private String[] echoSplits;
	private KLabel inputLabel;
	private boolean isRegister;
	private KLabel money;
	private KLabel moneyTu;
	private Poem poem;
	/**
	 * poemSplits and puncSplits are parallel: each line without its last character, and that last
	 * character.
	 */
	private String[] poemSplits;
	private KButton prompt;
	private String[] puncSplits;
	private String text;
	private int time;
	private KLabel timeLabel;
	private long timeStart;
	private String title;
	/**
	 * Button captions in panel order; execClick maps a button index straight into this array.
	 */
	private String[] words = new String[WORD_COUNT];
	private String inputWords = "";
	private final static int WORD_COUNT = 21;
	private int currentLine = 0;
	/**
	 * Target scroll distance for contenLabel; 0 means no scroll is pending.
	 */
	private int moveDis = 0;
	/**
	 * Pixels added to the scroll on each checkMenu call.
	 */
	private final static int MOVE_SPEED = 20;

	private void echoNewBtn(KContainer con) {
		// words must be regenerated before setBtns copies them onto the buttons.
		generateWords(blankLineIndexs[currentLine]);
		setBtns(con);
	}

	private void echoNewText() {
		text = title + generateEchoContent();
		contenLabel.setColor(0xF9E9CE);
		contenLabel.setAligns(KLabel.ALINGN_CENTER_TOP);
		contenLabel.setTexts(text);
	}

	private void execRightInput(int lineIndex, String splits) {
		// The &…& markers switch the text color to green for the answered line and back to the
		// base color 0xF9E9CE that echoNewText sets.
		echoSplits[lineIndex] = "&0x00ff00&" + splits + puncSplits[lineIndex]
				+ "&0xf9e9ce&";
		inputLabel.setText("");
		inputWords = "";
		echoNewText();
		// After the last blank a finish dialog opens and currentLine is not advanced, so the next
		// check is skipped.
		if (currentLine == blankLineIndexs.length - 1) {
			if (isMission) {
				showMissionFinished();
			} else {
				showStyFinished();
			}
		}
		if (currentLine < blankLineIndexs.length - 1) {
			currentLine++;
			// The active form is passed so setBtns can find the button panel in the screen now
			// shown.
			echoNewBtn(menuManager.getActiveForm());
			setEchoPos();
		}
	}

	private void generatEchoSplits() {
		echoSplits = new String[poemSplits.length];

		for (int i = 0; i < poemSplits.length; i++) {

			if (isBlank(i)) {
				echoSplits[i] = "";
			} else {
				echoSplits[i] = poemSplits[i] + puncSplits[i];
			}

		}
	}

	private String generateEchoContent() {
		String echoStr = "";
		for (int i = 0; i < echoSplits.length; i++) {

			// Each line ends with "#", the same separator title uses for the title and author
			// lines.
			echoStr = echoStr + echoSplits[i] + "#";
		}
		return echoStr;
	}

	private void generateSplits() {
		String poemStr = methods.generatePuncLine(poem.content);

		Log.d("vivi", "poemStr-------------->" + poemStr);
		// Each "#" piece must end in one punctuation character and have at least one character;
		// for example "abcde," gives line "abcde" and punctuation ",".
		poemSplits = poemStr.split("#");
		puncSplits = new String[poemSplits.length];
		for (int i = 0; i < poemSplits.length; i++) {

			puncSplits[i] = poemSplits[i]
					.substring(poemSplits[i].length() - 1);
			poemSplits[i] = poemSplits[i].substring(0,
					(poemSplits[i].length() - 1));
		}
	}

	private void generateWords(int lineIndex) {
		String currentStr = "";

		currentStr = currentStr + "" + poemSplits[lineIndex];

		String str = poemStore.getRandomPoem().content;
		str = methods.delPunc(str);
		// Builds exactly WORD_COUNT characters: the answer line first, padded with the start of
		// another poem with punctuation removed; a 5-character line takes 16 padding characters.
		// The line may not exceed 21 characters and the other poem must supply the padding.
		str = currentStr + str.substring(0, WORD_COUNT - currentStr.length());
		// These values index the 21-character string to scatter its characters across the buttons.
		int[] pos = Tools.randomNotSame(WORD_COUNT, WORD_COUNT);

		for (int i = 0; i < words.length; i++) {
			words[i] = str.charAt(pos[i]) + "";
		}
	}

	private void input(String inputWord) {
		SoundPlayer.getInstance().play(GameConst.ID_SOUND, 0);
		inputWords += inputWord;
		inputLabel.setText(inputWords);
		int lineIndex = blankLineIndexs[currentLine];
		String splits = poemSplits[lineIndex];

		// Exact match accepts the line; once the typed length reaches the line length without a
		// match the entry is cleared. For line "abcde", typing "abcdx" resets and "abcde" is
		// accepted.
		if (inputWords.equals(splits)) {
			execRightInput(lineIndex, splits);
		} else {
			if (inputWords.length() >= splits.length()) {
				inputLabel.setText("");
				inputWords = "";
			}
		}
	}

	private boolean isBlank(int line) {
		boolean isBl = false;
		for (int i = 0; i < blankLineIndexs.length; i++) {

			if (line == blankLineIndexs[i]) {

				isBl = true;
				break;
			}
		}

		return isBl;
	}

	private void openTip() {
		int lineIndex = blankLineIndexs[currentLine];
		String splits = poemSplits[lineIndex];
		// The hint shows the line in red but leaves currentLine unchanged, so the player still has
		// to type it.
		echoSplits[lineIndex] = "&0xFF0000&" + splits + puncSplits[lineIndex]
				+ "&0xf9e9ce&";
		echoNewText();
		money.fontSize = FormConst.FONT_SMALL;

	}

	private void sendSms(String sendTel) {
		String SENT_SMS_ACTION = "SENT_SMS_ACTION";
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		PendingIntent.getBroadcast(UIGameActivity.instance, 0, sentIntent, 0);

		if (isRegister == false) {
			isRegister = true;
			UIGameActivity.instance.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context _context, Intent _intent) {
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						Toast.makeText(UIGameActivity.instance, "支付信息发送成功",
								Toast.LENGTH_LONG).show();
						openTip();
						break;
					default:
						Toast.makeText(
								UIGameActivity.instance,
								"支付信息发送失败(本次操作未扣费)，请重试",
								Toast.LENGTH_LONG).show();
						break;

					}
				}
			}, new IntentFilter(SENT_SMS_ACTION));

		}
	}

	private void setBtns(KContainer menu) {
		// Captions are assigned in the order buttons appear in the panel, skipping other
		// components; the panel must hold at most WORD_COUNT buttons.
		KPanel p = (KPanel) menu.getCompById(CompConsts.MENU_DTCT_XZMB);
		int num = 0;

		for (int i = 0; i < p.getComps().size(); i++) {
			KComponent com = p.getComps().get(i);
			if (com instanceof KButton) {
				KButton b = (KButton) com;
				b.setText(words[num]);
				num++;
			}
		}

	}

	private void setDifficulty() {
		int randNum;

		if (isMission) {
			// Integer arithmetic: 8 lines at difficulty 14 gives (4/2+1)=3, then 8*3/4 = 6 blanks;
			// difficulty 10 gives 8*1/4 = 2.
			randNum = (poemSplits.length * ((poem.difficulty - 10) / 2 + 1)) / 4;
			System.out.println("AnswerForm.setDifficulty()" + randNum);
			// The countdown starts at 100 and checkMenu lowers it once per second.
			time = 100;
			timeStart = System.currentTimeMillis();
			timeLabel.setAligns(KLabel.ALINGN_CENTER);
			timeLabel.setText(time + "");
			timeLabel.setText("");
		} else {
			randNum = poemSplits.length;
		}

		// Sorting makes the blanks be answered from top to bottom.
		blankLineIndexs = Tools.randomNotSame(poemSplits.length, randNum);
		Arrays.sort(blankLineIndexs);

	}

	private void setEchoPos() {
		int scroll = (int) contenLabel.getScroll_distances();

		int scrollPos = scroll + contenLabel.height;
		int compos = contenLabel.getLineHeight()
				* (blankLineIndexs[currentLine] + 3);

		if (scrollPos < compos) {

			moveDis = compos - contenLabel.height;
		}

	}

	private void showLessonFinished() {

		ClickEvent click = new ClickEvent() {

			@Override
			public void click(int id, int index) {
				/**
				 * 弹出课程结束对话框
				 */
				GameMaster.instance.openCommMenu(FormConst.MENU_LESSON);
				menuManager.closeDialog();

			}
		};
		GameMaster.instance.showInfoDialog("lessonsuc", "", click);
	}

	private void showMissionFailed() {
		// Resetting the counter makes the next attempt start the mission's poem run over.
		MapForm.missionCounter = MapForm.MISSION_COUNT;
		ClickEvent click = new ClickEvent() {

			@Override
			public void click(int id, int index) {
				menuManager.openMenu(CompConsts.MENU_DDTCT);
				menuManager.closeDialog();

			}
		};
		GameMaster.instance.showInfoDialog("failed", "", click);
	}

	private void showMissionFinished() {
		// Each finished poem lowers the counter; while poems remain the form reopens with a new
		// random poem, and at zero the success dialog advances the mission.
		MapForm.missionCounter--;
		if (MapForm.missionCounter > 0) {
			isMission = true;
			menuManager.openMenu(CompConsts.MENU_DTCT);

		} else {
			ClickEvent click = new ClickEvent() {

				@Override
				public void click(int id, int index) {
					user.nextMisson();
					menuManager.openMenu(CompConsts.MENU_DDTCT);
					menuManager.closeDialog();

				}
			};
			GameMaster.instance.showInfoDialog("suc", "", click);
		}

	}

	private void showPoemFinished() {

		ClickEvent click = new ClickEvent() {

			@Override
			public void click(int id, int index) {
				/**
				 * 弹出小节结束对话框
				 */
				GameMaster.instance.openCommMenu(FormConst.MENU_POEM);
				menuManager.closeDialog();

			}
		};
		GameMaster.instance.showInfoDialog("poemsuc", "", click);
	}

	private void showPrompt() {
		ClickEvent click = new ClickEvent() {

			@Override
			public void click(int id, int index) {
				// Only the button with id 12 spends money; any other id just closes the dialog.
				if (id == 12) {

					int m = user.getMoney();
					if (m >= 10) {
						openTip();
						user.setMoney(m - 10);
						money.setText(user.getMoney());
					} else {
						GameMaster.instance.setTip("元宝不足");
					}
				}
				menuManager.closeDialog();

			}
		};
		GameMaster.instance.showPromptDialog("温馨提示：##       每次提示将花费10个元宝！", click);
	}

	private void showSectionFinished() {

		ClickEvent click = new ClickEvent() {

			@Override
			public void click(int id, int index) {
				/**
				 * 弹出章节结束对话框
				 */
				GameMaster.instance.openCommMenu(FormConst.MENU_SECTION);
				menuManager.closeDialog();

			}
		};
		GameMaster.instance.showInfoDialog("poemsuc", "", click);
	}

	private void showStyFinished() {
		int result = 0;
		// Progress moves only when the finished poem is the furthest unlocked one; replaying an
		// earlier poem leaves result at 0.
		if (user.getCurrentLesson() == user.getSelectLesson()
				&& user.getCurrentSection() == user.getSelectSection()
				&& user.getCurrentPoem() == user.getSelectPoem()) {
			user.setCurrentPoem(user.getSelectPoem() + 1);
			if (user.getCurrentPoem() >= poemStore.getPoems(user).size()) {
				user.setCurrentSection(user.getSelectSection() + 1);
				user.setCurrentPoem(0);
				result = 1;

				if (user.getCurrentSection() >= poemStore.getSections(user)
						.size()) {
					user.setCurrentLesson(user.getSelectLesson() + 1);
					user.setCurrentPoem(0);
					user.setCurrentSection(0);
					result = 2;
				}

			}

		}

		// 0 means the next poem is in the same section, 1 that the section wrapped, 2 that the
		// lesson wrapped.
		switch (result) {
		case 0:
			showPoemFinished();
			break;
		case 1:
			showSectionFinished();
			break;
		case 2:
			showLessonFinished();
			break;

		}

	}

	@Override
	public void checkMenu(KContainer con) {

		// Scrolls by MOVE_SPEED per call and clamps at moveDis; from 0 to 40 that is 20, then 40,
		// and moveDis is cleared.
		if (moveDis != 0 && contenLabel != null) {
			int scroll = (int) contenLabel.getScroll_distances();
			if (moveDis != scroll) {
				scroll += MOVE_SPEED;
				if (scroll >= moveDis) {
					contenLabel.setScroll_distances(moveDis);
					moveDis = 0;
				} else {
					contenLabel.setScroll_distances(scroll);
				}
			}
		}

		// Fires at most once per second; the label shows the value before it is lowered, and at
		// zero the mission fails and isMission is cleared, stopping the timer.
		if (isMission
				&& (System.currentTimeMillis() - timeStart > 1000)) {

			if (time >= 0) {
				timeLabel.setTexts(time + "");
			}

			time--;
			if (time == 0) {
				showMissionFailed();
				isMission = false;
			}
			timeStart = System.currentTimeMillis();
		}

	}

	@Override
	public void dispose() {

	}

	@Override
	public void execClick(int id, int index) {
		switch (id) {

		case CustomConst.CUSTOM_TIAOZI:
			input(words[index]);

			break;
		case CustomConst.CUSTOM_BACK:
			// isBack is set before the menu switch so the manager can treat it as a back move.
			MenuManager.isBack = true;
			if (isMission) {
				GameMaster.instance.openMenu(CompConsts.MENU_DDTCT);

			} else {
				GameMaster.instance.openMenu(CompConsts.MENU_TZCT);
			}
			break;
		case CustomConst.CUSTOM_TSTCK:
			showPrompt();

			break;

		}

	}

	@Override
	public void execDoubleClick(int id, int index) {

	}

	@Override
	public void setFormValue(KContainer con) {
		inputLabel = (KLabel) con.getCompById(CompConsts.MENU_DTCT_WBMB_SRNR);
		inputLabel.setText("");

		timeLabel = (KLabel) con.getCompById(CompConsts.MENU_DTCT_SXMB_XXK);
		timeLabel.setColor(0xFF0000);
		timeLabel.textOffX = 5;

		if (isMission) {
			timeLabel.visible = true;
			// Mission mode draws a random poem from the mission's lesson; study mode uses the
			// selected poem of the current list.
			poem = poemStore.getRandomPoemInLesson(user.getSelectMission());
			prompt = (KButton) con.getCompById(CompConsts.MENU_DTCT_TSAN);
			prompt.visible = true;

			money = (KLabel) con.getCompById(CompConsts.MENU_DTCT_SXMB_YBS);
			money.fontSize = FormConst.FONT_SMALL;
			money.setText(user.getMoney());
			moneyTu = (KLabel) con.getCompById(CompConsts.MENU_DTCT_SXMB_YBTP);
			moneyTu.visible = true;

		} else {
			money = (KLabel) con.getCompById(CompConsts.MENU_DTCT_SXMB_YBS);
			money.setText(user.getMoney());
			timeLabel.visible = false;
			poem = poemStore.getPoems(user).get(user.getSelectPoem());
			prompt = (KButton) con.getCompById(CompConsts.MENU_DTCT_TSAN);
			prompt.visible = false;

			money = (KLabel) con.getCompById(CompConsts.MENU_DTCT_SXMB_YBS);
			money.visible = false;
			moneyTu = (KLabel) con.getCompById(CompConsts.MENU_DTCT_SXMB_YBTP);
			moneyTu.visible = false;
		}

		contenLabel = (KLabel) con.getCompById(CompConsts.MENU_DTCT_MB_NR);
		title = poem.title + "#" + poem.author + "#";
		// Order matters: splits need the poem, difficulty needs the splits, the display lines need
		// the blank indexes, and the buttons and scroll need currentLine.
		generateSplits();
		setDifficulty();
		generatEchoSplits();
		echoNewBtn(con);
		echoNewText();
		setEchoPos();

	}
}
