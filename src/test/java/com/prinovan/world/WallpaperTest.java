/*
 * Checks that the wallpaper engine built by the service draws its bitmap when the offsets change.
 * A recording Canvas and a proxy SurfaceHolder write into one shared list in call order, so a
 * single equality check covers both content and order.
 */
package com.prinovan.world;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The live wallpaper's engine, created by the service under Robolectric. */
@RunWith(GdxRobolectricTestRunner.class)
public class WallpaperTest {
	@Test
	public void engineDrawsTheWallpaperWhenTheOffsetsChange() {
		LivewallpaperService service = Robolectric.setupService(LivewallpaperService.class);
		LivewallpaperService.WallpaperEngine created = (LivewallpaperService.WallpaperEngine) service.onCreateEngine();
		assertEquals(64, created.wallpaper.getWidth()); // res/drawable/wallpaper.png
		created.onOffsetsChanged(0.5f, 0, 0.25f, 0, -300, 0); // no surface yet: no canvas, nothing drawn

		// Gets entries from both the holder proxy and the canvas, so their interleaving is
		// preserved.
		List<Object> drawn = new ArrayList<>();
		Canvas canvas = new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(bitmap);
				drawn.add(left + "," + top);
			}
		};
		// Logs every SurfaceHolder method name and returns null except from lockCanvas, which
		// hands back the recording canvas.
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] { SurfaceHolder.class }, (p, m, a) -> {
					drawn.add(m.getName());
					return m.getName().equals("lockCanvas") ? canvas : null;
				});
		// Overriding getSurfaceHolder lets this engine lock the proxy's canvas.
		LivewallpaperService.WallpaperEngine engine = service.new WallpaperEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		};
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -300, 0);
		// The floats print as "0.0,0.0", so the bitmap is expected at the origin even with a -300
		// pixel offset.
		assertEquals(List.of("lockCanvas", engine.wallpaper, "0.0,0.0", "unlockCanvasAndPost"), drawn);
	}
}
