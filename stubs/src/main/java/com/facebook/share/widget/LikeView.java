// Stand-in for Facebook's LikeView: a FrameLayout that records its settings; draws nothing, makes no network call.
package com.facebook.share.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {
	public enum g { BUTTON } // Style

	public enum a_2 { INLINE } // AuxiliaryViewPosition

	public enum e { OPEN_GRAPH } // ObjectType

	public g style;
	public a_2 auxiliaryViewPosition;
	public String objectId;
	public e objectType;

	public LikeView(Context context) { super(context); }

	public void setLikeViewStyle(g style) { this.style = style; }

	public void setAuxiliaryViewPosition(a_2 position) { auxiliaryViewPosition = position; }

	// setObjectIdAndType
	public void a(String objectId, e objectType) { this.objectId = objectId; this.objectType = objectType; }
}
