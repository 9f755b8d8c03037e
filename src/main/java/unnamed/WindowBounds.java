/*
 * Value holder for a Rect together with separate horizontal and vertical integer offsets.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowBounds {
   public final Rect bounds;
   public final int offsetX;
   public final int offsetY;

   public WindowBounds(Rect bounds, int offsetX, int offsetY) {
      super();
      this.bounds = bounds;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
   }
}
