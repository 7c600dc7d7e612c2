/*
 * Holds one poem's id, author, title, text and difficulty as read from the poem data, plus a
 * finished flag that the constructor leaves false.
 */
package com.belbenor.model;

/**
 * 诗歌结构
 * */
public class Poem {

	public int id;

	public String author;

	public String title;

	public String content;

	public int difficulty;

	public boolean finished;

	public Poem(int id, String author, String title, String content,
			int difficulty) {
		super();
		this.id = id;
		this.author = author;
		this.title = title;
		this.content = content;
		this.difficulty = difficulty;
	}
}
