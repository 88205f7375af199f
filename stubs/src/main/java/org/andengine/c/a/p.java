// Stand-in for the engine's SequenceEntityModifier (AndEngine): runs its modifiers one after another.
package org.andengine.c.a;

public class p extends e {
	private final h[] modifiers;
	private int index;

	public p(h... modifiers) {
		super(total(modifiers), null);
		this.modifiers = modifiers;
	}

	private static float total(h[] modifiers) {
		float sum = 0;
		for (h m : modifiers) sum += m.d();
		return sum;
	}

	@Override
	float step(float dt, org.andengine.c.b_2 item) {
		float rest = dt;
		while (index < modifiers.length) {
			h m = modifiers[index];
			rest -= m.a(rest, item);
			if (!m.b()) break;
			index++;
		}
		return dt - rest;
	}

	@Override
	boolean done() { return index >= modifiers.length; }

	@Override
	public void c() {
		super.c();
		index = 0;
		for (h m : modifiers) m.c();
	}
}
