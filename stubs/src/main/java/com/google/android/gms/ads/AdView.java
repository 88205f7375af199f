// Stand-in for AdMob's banner AdView: an empty FrameLayout; destroy() does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context) { super(context); }

	public void destroy() {}
}
