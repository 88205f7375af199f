/*
 * Live wallpaper service whose engine decodes one drawable into a bitmap when the engine is
 * constructed, then paints it each time the launcher reports new wallpaper offsets. drawFrame() is
 * called only from onOffsetsChanged, so nothing is drawn before the first offset change.
 */
package com.prinovan.world;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class LivewallpaperService extends WallpaperService {

     @Override
     public Engine onCreateEngine() {
          return new WallpaperEngine();
     }

     @Override
     public void onDestroy() {
          super.onDestroy();
     }

     public class WallpaperEngine extends Engine {
          public Bitmap wallpaper;

          WallpaperEngine() {

               wallpaper=BitmapFactory.decodeResource(getResources(),R.drawable.wallpaper);
          }

          @Override
          public void onCreate(SurfaceHolder surfaceHolder) {
               super.onCreate(surfaceHolder);
          }

          @Override
          public void onOffsetsChanged(float xOffset, float yOffset,
                                       float xOffsetStep, float yOffsetStep,
                                       int xPixelOffset, int yPixelOffset) {
               drawFrame();
          }

          void drawFrame() {
               final SurfaceHolder holder = getSurfaceHolder();

               Canvas c = null;

               try {
                    c = holder.lockCanvas();
                    if (c != null) {

                         // The offset values are ignored: the bitmap is drawn unscaled at 0,0 on
                         // every frame, so it does not scroll with the home screen pages.
                         c.drawBitmap(wallpaper,0,0,null);

                    }
               }
               finally {
                    // The canvas is posted only when lockCanvas returned one, and because this is
                    // in finally it is posted even if drawBitmap throws.
                    if (c != null) holder.unlockCanvasAndPost(c);
               }
          }
     }
}
