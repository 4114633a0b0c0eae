/*
 * Page of a pager showing a primary and a secondary text, each optionally preset from XML
 * attributes. All three constructors funnel into buildView, which reads the attributes, inflates
 * the layout and then fills the two text views. The setters and the getter afterwards work on the
 * views only, so the stored strings keep just the XML values.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

public class A1ViewpagerPage extends LinearLayout {

  private String primaryText;
  private String secondaryText;

  private TextView primaryView;
  private TextView secondaryView;

  public A1ViewpagerPage(Context context) {
    super(context);
    buildView(context, null);
  }

  public A1ViewpagerPage(Context context, AttributeSet attrs) {
    super(context, attrs);
    buildView(context, attrs);
  }

  public A1ViewpagerPage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    buildView(context, attrs);
  }

  /**
   * The typed array is recycled in finally because it is a pooled resource. A blank or missing
   * attribute leaves whatever text the inflated layout already holds.
   */
  private void buildView(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.A1Page, 0, 0);
    try {
      this.primaryText = a.getString(R.styleable.A1Page_pagePrimaryText);
      this.secondaryText = a.getString(R.styleable.A1Page_pageSecondaryText);
    } finally {
      a.recycle();
    }

    LayoutInflater.from(getContext()).inflate(R.layout.a1_text_page, this, true);
    primaryView = findViewById(R.id.primaryText);
    secondaryView = findViewById(R.id.secondaryText);

    if (!Utils.isBlankStr(primaryText)) {
      primaryView.setText(primaryText);
    }

    if (!Utils.isBlankStr(secondaryText)) {
      secondaryView.setText(secondaryText);
    }
  }

  public void setPrimaryText(String text) {
    primaryView.setText(text);
  }

  public void setSecondaryText(String text) {
    secondaryView.setText(text);
  }

  /**
   * Reads the view rather than primaryText, so it reflects later setPrimaryText calls.
   */
  public String getPrimaryText() {
    return primaryView.getText().toString();
  }
}
