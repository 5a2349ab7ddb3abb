/*
 * A LinearLayout that inflates custom_row into itself and keeps its two text views, so callers
 * fill the row with setTexts once it is constructed.
 */
package com.zenrevo.mavi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomRow extends LinearLayout {
	 TextView first;
	 TextView second;
	 public CustomRow( Context context) {
		        super(context);
		 
		        init();
		 
		    }
	 public CustomRow( Context context, AttributeSet attrs) {
		        super(context, attrs);	 
		        init();	 
		   }
	  /**
	   * Both constructors call this, so first and second are set before setTexts can run;
	   * inflating with this as the attached root makes the inflated children this layout's own.
	   */
	  public void init() {	 
		       LayoutInflater layoutInflater = (LayoutInflater) getContext()
		                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        View view = layoutInflater.inflate(R.layout.custom_row, this, true);
		 
		       first = (TextView) view.findViewById(R.id.custom_text_1);
		        second = (TextView) view.findViewById(R.id.custom_text_2);
	  }
	  public void setTexts(String firstText, String secondText) {
		        first.setText(firstText);
		        second.setText(secondText);
		    }

}
