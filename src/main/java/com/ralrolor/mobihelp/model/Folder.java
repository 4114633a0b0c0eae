/*
 * Immutable pair of a solution folder's id and display name, fixed in the constructor.
 */
package com.ralrolor.mobihelp.model;

/** A folder of solution articles. */
public class Folder {
	private final String id;
	private final String name;

	public Folder(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
