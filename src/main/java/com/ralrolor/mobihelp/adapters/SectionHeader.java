package com.ralrolor.mobihelp.adapters;

/** A header row of a {@link SectionedListAdapter}, placed before the wrapped item at basePosition. */
class SectionHeader {
	int basePosition;
	int position;
	private final String title;

	SectionHeader(int basePosition, String title) {
		this.basePosition = basePosition;
		this.title = title;
	}

	String getTitle() {
		return title;
	}
}
