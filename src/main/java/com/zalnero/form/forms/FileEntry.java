/*
 * The three values are set once by the constructor; getTitle and getSubtitle return the same name
 * and description as getName and getDescription.
 */
package com.zalnero.form.forms;

/**
 * One row of the file browser: a file or folder name, a description and its full path.
 * Entries sort by name, ignoring case.
 */
public final class FileEntry implements Comparable<FileEntry> {
	private String name;
	private String description;
	private String path;

	public FileEntry(String name, String description, String path) {
		this.name = name;
		this.description = description;
		this.path = path;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	public final String getPath() {
		return path;
	}

	public final String getTitle() {
		return name;
	}

	public final String getSubtitle() {
		return description;
	}

	/**
	 * Both names are lowercased with the default locale, so "b.txt" and "B.txt" compare equal and
	 * "a" sorts before "B"; a null name throws.
	 */
	public final int compareTo(FileEntry o) {
		return name.toLowerCase().compareTo(o.getName().toLowerCase());
	}
}
