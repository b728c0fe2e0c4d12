package drawing;

import android.graphics.Canvas;

/** One drawing step on a canvas. */
public interface CanvasDrawer {
    void run(Canvas canvas);
}
