/*
 * Groups the sections of one lesson and names the lesson by its 1-based number, using a fixed list
 * of ten names.
 */
package com.belbenor.model;

import java.util.ArrayList;

/**
 * 课程结构
 * */
public class Lesson {

	public String lessonName;

	public String[] names = { "第一课", "第二课", "第三课", "第四课", "第五课", "第六课", "第七课",
			"第八课", "第九课", "第十课" };

	public ArrayList<Section> sections;

	public boolean finished;

	public Lesson(int id, ArrayList<Section> secs) {
		// id must be 1 to 10, because any other value throws ArrayIndexOutOfBoundsException here.
		lessonName = names[id - 1];
		sections = secs;
	}

}
