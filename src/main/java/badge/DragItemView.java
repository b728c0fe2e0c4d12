package badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

/** The badge drawn over a bottom-navigation item (FilesActivity's downloads tab): a dot, or badgeText in a circle. */
public class DragItemView extends View {
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Draws badgeText. */
    public final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int badgeColor = Color.RED;
    public String badgeText;
    /** 0 hidden; 1 shows badgeText (a plain dot when it is empty). */
    public int badgeMode;
    public int badgeSize;
    /** Where a drag holds the badge ((-1000, -1000) when none); touchState 4 is at rest. */
    public final PointF touchPoint = new PointF(-1000.0f, -1000.0f);
    public int touchState = 4;
    public boolean dragging;

    public DragItemView(Context context) {
        super(context);
        badgePaint.setColor(Color.WHITE);
        badgePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Lays the badge over target: inside it when it is a ViewGroup, else in its parent. */
    public void attachTo(View target) {
        ViewGroup parent = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        if (getParent() == parent) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, new ViewGroup.LayoutParams(-1, -1));
    }

    public void setBadgeSize(int size) {
        badgeSize = size;
        invalidate();
    }

    public void refreshBadge() {
        setVisibility(badgeMode == 0 ? GONE : VISIBLE);
        invalidate();
    }

    public void hideBadge() {
        badgeMode = 0;
        refreshBadge();
    }

    public void hide() {
        hideBadge();
    }

    public void updateDragState(boolean dragging) {
        this.dragging = dragging;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeMode == 0) {
            return;
        }
        boolean dot = badgeText == null || badgeText.isEmpty();
        float radius = badgeSize / (dot ? 10.0f : 5.0f);
        float x = getWidth() / 2.0f + badgeSize / 4.0f;
        float y = getHeight() / 2.0f - badgeSize / 4.0f;
        backgroundPaint.setColor(badgeColor);
        canvas.drawCircle(x, y, radius, backgroundPaint);
        if (!dot) {
            badgePaint.setTextSize(radius);
            canvas.drawText(badgeText, x, y + radius / 3.0f, badgePaint);
        }
    }
}
