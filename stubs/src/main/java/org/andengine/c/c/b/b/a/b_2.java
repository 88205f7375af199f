// Stand-in for the engine's ScaleMenuItemDecorator (AndEngine).
// A shape of the item's size holding the item centred; scales itself when selected.
package org.andengine.c.c.b.b.a;

public class b_2 extends org.andengine.c.d.c implements org.andengine.c.c.b.b.a_2 {
	private final org.andengine.c.c.b.b.a_2 item;
	private final float selected, unselected;

	public b_2(org.andengine.c.c.b.b.a_2 item, float selectedScale, float unselectedScale) {
		super(0, 0, item.J(), item.L());
		this.item = item;
		this.selected = selectedScale;
		this.unselected = unselectedScale;
		c(item);
		item.b(item.J() / 2, item.L() / 2);
		i(unselectedScale);
	}

	public int b() { return item.b(); }

	public void e() {
		i(selected);
		item.e();
	}

	public void f() {
		i(unselected);
		item.f();
	}
}
