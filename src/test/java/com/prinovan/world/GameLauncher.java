package com.prinovan.world;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start: runs GameActivity under Robolectric (the Android host here), drives the engine clock,
 * performs the taps given as -Dtaps="x,y;x,y" (camera coordinates, 1200x704, y up) with a clock
 * step of -Dstep milliseconds after each, and prints what the current scene shows.
 * Not a test: its name keeps it out of the plain test run (README).
 */
@RunWith(GdxRobolectricTestRunner.class)
public class GameLauncher {
	private GameRun run;

	@Test
	public void start() {
		long step = Long.parseLong(System.getProperty("step", "2000"));
		run = GameRun.start();
		show("after start");
		String taps = System.getProperty("taps", "").trim();
		if (taps.isEmpty()) return;
		for (String tap : taps.split(";")) {
			String[] xy = tap.trim().split(",");
			run.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			run.idle(step);
			show("after tap " + tap.trim());
		}
	}

	private void show(String when) {
		org.andengine.b.a_2 engine = run.engine();
		org.andengine.c.c.e scene = engine.f();
		System.out.println("=== " + when + ": " + (scene == null ? "no scene" : name(scene)));
		if (scene != null) print(scene, scene, 1);
		org.andengine.b.a.a.a_2 hud = engine.e().p();
		if (hud != null) {
			System.out.println("  HUD:");
			print(hud, hud, 2);
		}
	}

	private static void print(org.andengine.c.a_2 entity, org.andengine.c.c.e scene, int depth) {
		for (org.andengine.c.b_2 child : entity.children()) {
			org.andengine.c.a_2 e = (org.andengine.c.a_2) child;
			if (!e.isVisible()) continue;
			StringBuilder line = new StringBuilder("  ".repeat(depth)).append(name(e));
			line.append(String.format(" at (%.0f, %.0f) size %.0fx%.0f", e.H(), e.I(), e.J(), e.L()));
			if (e instanceof org.andengine.c.f.b_2) line.append(" text \"").append(String.valueOf(((org.andengine.c.f.b_2) e).text()).replace("\n", "\\n")).append('"');
			if (e instanceof org.andengine.c.e.e && ((org.andengine.c.e.e) e).region() != null) line.append(" image ").append(GameRun.name(((org.andengine.c.e.e) e).region()));
			if (e instanceof org.andengine.c.e.f) line.append(" tile ").append(((org.andengine.c.e.f) e).tile());
			if (e instanceof org.andengine.c.c.d && scene.touchAreas().contains(e)) line.append(" [touch area]");
			if (e instanceof org.andengine.c.c.b.b.a_2) line.append(" [menu item]");
			System.out.println(line);
			if (e instanceof org.andengine.c.c.e) print(e, (org.andengine.c.c.e) e, depth + 1);
			else print(e, scene, depth + 1);
		}
		if (entity == scene && scene.childScene() != null) {
			System.out.println("  ".repeat(depth) + "child scene " + name(scene.childScene()) + ":");
			print(scene.childScene(), scene.childScene(), depth + 1);
		}
	}

	private static String name(Object o) {
		Class<?> c = o.getClass();
		while (c.isAnonymousClass()) c = c.getSuperclass();
		return c.getName().replace("com.prinovan.world.", "").replace("org.andengine.", "engine.");
	}
}
