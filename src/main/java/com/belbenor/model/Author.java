/*
 * Pairs an author's name with the poems grouped under that name.
 */
package com.belbenor.model;

import java.util.ArrayList;

/**
 * 作者结构
 * */
public class Author {

	public String name;

	public ArrayList<Poem> poems;

	public Author(String name, ArrayList<Poem> poems) {
		super();
		this.name = name;
		this.poems = poems;
	}

}
