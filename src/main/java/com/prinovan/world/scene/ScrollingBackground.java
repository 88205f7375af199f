/*
 * Draws a background of repeated tiles that scroll along one axis. Each update advances offset by
 * speed times elapsed seconds; when resizable, it also shifts adjust by a fraction of the change
 * in the bounds' size. Each draw hands one of the two offsets to every layer, which tiles its
 * texture from at or before the origin.
 */
package com.prinovan.world.scene;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public class ScrollingBackground extends org.andengine.c.a_2 {

	/**
	 * addLayer keeps layerCount equal to layers.size(), and drawing loops up to layerCount.
	 */
	private final ArrayList<ScrollLayer> layers = new ArrayList<ScrollLayer>();
	private int layerCount;
	protected float speed;
	protected float offset;
	protected float adjust;
	protected float resizeRatio = 0.2f;
	private float sizeDelta;
	private float lastSize;
	private org.andengine.b.a.b_2 bounds;
	private boolean resizable = false;
	private float tileLength = 0;
	/**
	 * Static, so each constructor call sets it for every instance, and ScrollLayer reads it to
	 * size its tiles.
	 */
	private static boolean horizontal = true;

	public ScrollingBackground() {}

	public ScrollingBackground(org.andengine.b.a.b_2 bounds, boolean resizable, int length,
			boolean horizontal) {
		this.bounds = bounds;
		this.resizable = resizable;
		this.tileLength = length;
		this.horizontal = horizontal;
		if (horizontal) {
			lastSize = bounds.n();
		}
		else {
			lastSize = bounds.o();
		}
	}

	@SuppressLint("WrongCall")
	@Override
	public void a_(org.andengine.opengl.util.c pGL, org.andengine.b.a.b_2 pCamera) {
		super.b(pGL, pCamera);

		float localOffset = offset;
		float localAdjust = adjust;
		ArrayList<ScrollLayer> localLayers = layers;
		int localLayerCount = layerCount;
		for (int i = 0; i < localLayerCount; i++) {
			if (localLayers.get(i).useSecondOffset)
			localLayers.get(i).drawTiles(pGL, pCamera, localAdjust,tileLength,horizontal);
			else
			localLayers.get(i).drawTiles(pGL, pCamera, localOffset,tileLength,horizontal);
		}
	}

	@Override
	protected void a(float pSecondsElapsed) {
		float newSize;
		// Without bounds (the no-argument constructor) the size never changes.
		if (bounds == null) {
			newSize = lastSize;
		}
		else if (horizontal) {
			newSize = bounds.n();
		}
		else {
			newSize = bounds.o();
		}
		// For example, width 800 grows to 1000: delta is -200, so with resizeRatio 0.2 adjust
		// falls by 40.
		if (resizable && lastSize != newSize) {
			sizeDelta = lastSize - newSize;
			lastSize = newSize;
			adjust += sizeDelta * resizeRatio;
			sizeDelta = 0;
		}
		offset += speed * pSecondsElapsed;
		super.a(pSecondsElapsed);
	}

	public void addLayer(ScrollLayer layer) {
		layers.add(layer);
		layerCount++;
	}

	public static class ScrollLayer {
		final float factor;
		final boolean useSecondOffset;
		final org.andengine.c.d.a_2 tile;
		final float tileSize;

		public ScrollLayer(float pFactor, org.andengine.c.d.a_2 pTexture,
				boolean useSecondOffset, int multiplier) {
			factor = pFactor;
			tile = pTexture;
			this.useSecondOffset = useSecondOffset;
			tileSize = (horizontal ? (pTexture.K() * multiplier) : (pTexture.M() * multiplier));
		}

		public void drawTiles(org.andengine.opengl.util.c pGL, org.andengine.b.a.b_2 pCamera,
				float offset, float limit, boolean horizontal) {
			pGL.j();
			if (limit == 0) {
				if (horizontal)
				limit = pCamera.j();
				else
				limit = pCamera.k();
			}
			// Java % keeps the left side's sign. For example, factor 0.5, offset 300, tileSize 256
			// gives 150, which the loop moves to -106; an offset of -300 gives -150, left
			// unchanged.
			float x = factor * offset % tileSize;

			// Start at or before the origin so the first tile covers the edge
			while (x > 0)
			x -= tileSize;

			if (horizontal) {
				pGL.a(x, 0, 0);
			}
			else
			pGL.a(0, x, 0);
			// Draws at least one tile. Each step moves tileSize - 1, so neighbouring tiles overlap
			// by one unit, while x advances a full tileSize.
			do {
				tile.a(pGL, pCamera);
				if (horizontal) {
					pGL.a(tileSize - 1, 0, 0);
				}
				else
				pGL.a(0, tileSize - 1, 0);

				x += tileSize;
			} while (x < limit);

			pGL.k();

		}
	}
}
