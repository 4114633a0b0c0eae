package com.ralrolor.mobihelp.model;

/** A solution article of the help desk's knowledge base. */
public class Article {
	private final String id;
	private final String title;

	public Article(String id, String title) {
		this.id = id;
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
