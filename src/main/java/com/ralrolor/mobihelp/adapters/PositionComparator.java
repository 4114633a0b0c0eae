/*
 * Orders section headers by ascending basePosition, which SectionedListAdapter needs before it
 * assigns list positions.
 */
package com.ralrolor.mobihelp.adapters;

import java.util.Comparator;

class PositionComparator implements Comparator {
	final SectionedListAdapter owner;

	PositionComparator(SectionedListAdapter adapter) {
		owner = adapter;
	}

	public int comparePositions(SectionHeader sh1, SectionHeader sh2) {
		// Equal base positions compare as 0, so the stable sort keeps them in their given order.
		return sh1.basePosition != sh2.basePosition ? sh1.basePosition >= sh2.basePosition ? 1 : -1 : 0;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return comparePositions((SectionHeader) lhs, (SectionHeader) rhs);
	}
}
