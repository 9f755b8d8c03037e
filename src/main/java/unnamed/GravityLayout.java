/*
 * ViewGroup that places each child by the gravity and x/y offsets in its
 * WindowManager.LayoutParams. onMeasure lets each child take up to the size this view is offered,
 * and onLayout then passes the child's measured size to Gravity.apply to get its frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class GravityLayout extends ViewGroup {
    public final Rect bounds = new Rect();
    public final Rect frame = new Rect();

    public GravityLayout(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child must carry WindowManager.LayoutParams, or this cast throws
            // ClassCastException.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) child.getLayoutParams();
            // The child's position is relative to this view, so the bounds start at 0,0.
            bounds.set(0, 0, right - left, bottom - top);
            // Example: gravity TOP|LEFT with x=10, y=20 and a 100x50 child gives the frame
            // (10,20)-(110,70).
            Gravity.apply(params.gravity, child.getMeasuredWidth(), child.getMeasuredHeight(),
                    bounds, params.x, params.y, frame);
            child.layout(frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST with the offered size lets a child be smaller but never larger, and it drops
            // the parent's mode, so an UNSPECIFIED parent also caps children at its reported size.
            child.measure(
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
            );
        }
        // For EXACTLY and AT_MOST specs this view takes the spec size, whatever its children
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
