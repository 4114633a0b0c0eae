/*
 * Clickable text span that, when tapped, opens the solution article with its stored id through
 * Mobihelp, starting the view from the adapter's context.
 */
package com.ralrolor.mobihelp.adapters;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ralrolor.mobihelp.Mobihelp;

/** Opens the solution article a conversation message links to. */
class SolutionSpan extends ClickableSpan {
	private final ConversationAdapter adapter;
	private final String solutionId;

	SolutionSpan(ConversationAdapter adapter, String solutionId) {
		this.adapter = adapter;
		this.solutionId = solutionId;
	}

	@Override
	public void onClick(View widget) {
		// Mobihelp starts nothing here when no help-desk domain has been set.
		Mobihelp.showSolutionArticle(adapter.context, solutionId);
	}
}
