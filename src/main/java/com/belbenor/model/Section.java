/*
 * Holds one section's poems and names the section by its 1-based number, which must be 1 to 5,
 * from a fixed list.
 */
package com.belbenor.model;

import java.util.ArrayList;

/**
 * 小节结构
 * */
public class Section {

	public String sectionName;

	public String[] names = { "第一节", "第二节", "第三节", "第四节", "第五节" };

	public ArrayList<Poem> poems;

	public boolean finished;

	public Section(int id, ArrayList<Poem> poems) {
		sectionName = names[id - 1];
		this.poems = poems;
	}

}
