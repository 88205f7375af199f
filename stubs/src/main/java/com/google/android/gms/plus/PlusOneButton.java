// Stand-in for Google+'s +1 button: a FrameLayout that records its settings; draws nothing, starts nothing.
package com.google.android.gms.plus;

import android.content.Context;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
	public int size, annotation, activityRequestCode;
	public String url;

	public PlusOneButton(Context context) { super(context); }

	public void setSize(int size) { this.size = size; }

	public void setAnnotation(int annotation) { this.annotation = annotation; }

	public void initialize(String url, int activityRequestCode) { this.url = url; this.activityRequestCode = activityRequestCode; }
}
