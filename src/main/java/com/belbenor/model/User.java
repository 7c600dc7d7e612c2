/*
 * Holds a player's progress: experience, level, coins, the mission reached, and the lesson,
 * section and poem reached as well as those currently selected. Every value except money lives
 * only in the fields. Money is also written to and read from the store held by scMainActivity, so
 * the stored value, not the field, is what getMoney returns. The current fields mark how far the
 * player has unlocked, and PoemStore compares them with the select fields to decide how many names
 * to list.
 */
package com.belbenor.model;

import com.meltetia.SCMain1.scMainActivity;

import java.io.Serializable;

/**
 * 用户信息
 * */
public class User implements Serializable {

	private static final long serialVersionUID = -431567139956059441L;

	private int exp;

	private int level;

	private int name;
	// selected lesson, section, poem of current mission poem
	private int selectLesson, selectSection, selectPoem;

	private int money = 100;
	// current lesson ,section, poem of no 'pass stage' poem
	private int currentLesson = 1, currentSection = 1, currentPoem = 1;

	private int currentMission = 1;

	private int selectMission = 0;

	/**
	 * Updates the field and commits it at once under the key "money".
	 */
	public void setMoney(int mon) {
		money = mon;
		scMainActivity.editor.putInt("money", money).commit();
	}

	public int getMoney() {
		// Returns the stored value and falls back to the field only when nothing is stored yet,
		// which is 100 for a new object.
		return scMainActivity.sp.getInt("money", money);
	}

	public int getCurrentLesson() {
		return currentLesson;
	}

	public int getCurrentMission() {
		return currentMission;
	}

	public int getCurrentPoem() {
		return currentPoem;
	}

	public int getCurrentSection() {
		return currentSection;
	}

	public int getExp() {
		return exp;
	}

	public int getLevel() {
		return level;
	}

	public int getName() {
		return name;
	}

	public int getSelectLesson() {
		return selectLesson;
	}

	public int getSelectMission() {
		return selectMission;
	}

	public int getSelectPoem() {
		return selectPoem;
	}

	public int getSelectSection() {
		return selectSection;
	}

	/**
	 * Advances only when the selected mission is the newest unlocked one. With currentMission 3
	 * and selectMission 2 it becomes 4, while replaying mission 1 leaves it at 3.
	 */
	public void nextMisson() {
		if (selectMission == currentMission - 1) {
			++currentMission;
		}
	}

	public void setCurrentLesson(int currentLesson) {
		this.currentLesson = currentLesson;
	}

	public void setCurrentMission(int currentMission) {
		this.currentMission = currentMission;
	}

	public void setCurrentPoem(int currentPoem) {
		this.currentPoem = currentPoem;
	}

	public void setCurrentSection(int currentSection) {
		this.currentSection = currentSection;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(int name) {
		this.name = name;
	}

	public void setSelectLesson(int selectLesson) {
		this.selectLesson = selectLesson;
	}

	public void setSelectMission(int selectMission) {
		this.selectMission = selectMission;
	}

	public void setSelectPoem(int selectPoem) {
		this.selectPoem = selectPoem;
	}

	public void setSelectSection(int selectSection) {
		this.selectSection = selectSection;
	}

}
