/*
 * Image button that the user can drag around within its parent while it still receives ordinary
 * taps. onTouchEvent records the raw screen position on down. On each move that covers at least 3
 * px, it shifts the view by the finger's change and clamps the result to the parent size captured
 * at touch-down. Every event is still passed to the base class, which handles pressed state and
 * clicks.
 */
package com.talvovo.mylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

public class DragFloatImageView extends AppCompatImageButton {
    /**
     * Captured on ACTION_DOWN. Until then it is zero, and a zero width or a non-positive height
     * blocks any movement.
     */
    private int parentHeight;
    private int parentWidth;
    /**
     * Set to false once a move has actually shifted the view, and set back to true on ACTION_UP or
     * the next ACTION_DOWN.
     */
    private boolean isClickNotDrag=true;
    private int lastX;
    private int lastY;
    private boolean isDrag;

    public DragFloatImageView(Context context) {
        super(context);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are relative to the screen, so the deltas do not shift as the view moves
        // under the finger.
        int rawX=(int)event.getRawX();
        int rawY=(int)event.getRawY();

        switch (event.getAction()&MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag=false;
                // Asks the parents not to intercept the gesture, so a scrolling container cannot
                // take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX=rawX;
                lastY=rawY;
                if (getParent()!=null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                isClickNotDrag=true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (parentHeight<=0||parentWidth==0){
                    isDrag=false;
                    break;
                }
                isDrag=true;
                int dx = rawX-lastX;
                int dy=rawY-lastY;

                // Ignore tiny movements so a tap is not treated as a drag
                int distance=(int)Math.sqrt(dx*dx+dy*dy);
                // lastX and lastY stay unchanged on a skipped move, so small steps add up. For
                // example, a finger moving 1 px per event gives distances 1 and 2, which are
                // skipped, then 3, which moves the view by 3.
                if (distance<3){
                    isDrag=false;
                    break;
                }
                // With a 1000 px wide parent and a 200 px wide view, a target x of 900 is clamped
                // to 800 and a target x of -15 to 0.
                float x=getX()+dx;
                float y=getY()+dy;
                // Keep the view inside its parent's bounds
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                y = y < 0 ? 0 : y > parentHeight - getHeight() ? parentHeight - getHeight() : y;
                setX(x);
                setY(y);
                lastX=rawX;
                lastY=rawY;
                isClickNotDrag=false;
                break;
            case MotionEvent.ACTION_UP:
               // After a real drag, pressed is cleared here before super runs, so the base class
               // sees no pressed state when it handles this release. The pressed state is what
               // View checks to decide whether a release counts as a click.
               if (!isClickNotDrag){
                   setPressed(false);
                   isClickNotDrag=true;
               }
                break;
        }
        return super.onTouchEvent(event);
    }
    private boolean isNotDrag() {
        return !isDrag && (getX() == 0 || getX() == parentWidth - getWidth());
    }
}
