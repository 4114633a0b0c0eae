/*
 * Supplies a list of articles to a list view, one row per article showing its title. Rows are
 * inflated once and then reused through a holder stored in the view tag, so each later bind only
 * sets the title text.
 */
package com.ralrolor.mobihelp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrolor.mobihelp.R;
import com.ralrolor.mobihelp.model.Article;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private List articles;

	public ArticleAdapter(Context context, List articles) {
		super();
		this.context = context;
		this.articles = articles;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns null only when the list itself is null; otherwise an out-of-range position throws
	 * from List.get.
	 */
	public Article getArticle(int position) {
		return articles != null ? (Article) articles.get(position) : null;
	}

	@Override
	public int getCount() {
		return (articles != null) ? articles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}

	@Override
	public long getItemId(int position) {
		// Each article id must be a decimal string that fits in a long, such as "42", or parseLong
		// throws.
		return Long.parseLong(((Article) articles.get(position)).getId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		if (convertView == null) {
			holder = new ArticleViewHolder();
			convertView = inflater.inflate(R.layout.mobihelp_listitem_article, parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.mobihelp_article_listitem_title);
			convertView.setTag(holder);
		} else {
			holder = (ArticleViewHolder) convertView.getTag();
		}

		String articleTitle = ((Article) articles.get(position)).getTitle();
		holder.titleView.setText(articleTitle);
		return convertView;
	}
}
