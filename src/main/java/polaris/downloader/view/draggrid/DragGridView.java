/*
 * GridView that lets a user long-press a tile and drag it to a new slot. dispatchTouchEvent
 * records the pressed position and offsets on ACTION_DOWN and posts longPressRunnable to run after
 * 300 ms, cancelling it if the finger leaves the tile or lifts. startDrag hides that slot through
 * the SpeedDialAdapter's hiddenPosition and floats a translucent snapshot of the tile in a
 * WindowManager overlay. While dragging is set, onTouchEvent moves the overlay, bubbles the
 * dragged entry through the items list to the hovered slot, and on release removes the overlay and
 * passes the final order to QuickAccessManager through a TaskRunnable.
 */
package polaris.downloader.view.draggrid;

import app.homegrid.SpeedDialAdapter;
import app.homegrid.GridAdapter;
import app.homegrid.DragRunnable;
import app.homegrid.ReorderPreDrawListener;
import app.homegrid.HomeGridCallback;
import app.homegrid.HomeGridController;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import support.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;

import loader.ItemLoader;

import app.model.BookmarkEntry;

import app.quickaccess.QuickAccessManager;

import app.util2.AppUtils;

import app.util.CompatHelper;

import app.bookmark.BookmarkDbHelper;

import le.app.tasks.TaskRunnable;

public class DragGridView extends GridView {
    /**
     * Must be a HomeGridController once a drag can be stopped, since stopDrag casts it to hide the
     * mask.
     */
    public HomeGridCallback changeListener;
    /**
     * Set only by setAdapter; every drag step casts it to SpeedDialAdapter, so other GridAdapter
     * types fail with ClassCastException.
     */
    public GridAdapter adapter;

    public int downX;
    public int downY;
    public int moveX;
    public int moveY;
    public int topScrollEdge;
    public int bottomScrollEdge;
    /**
     * Screen coordinate minus view coordinate of the down point, turning view-local positions into
     * screen positions for the overlay.
     */
    public int rawOffsetY;
    public int rawOffsetX;
    /**
     * Where inside the touched tile the finger landed, so the floating copy keeps the same grab
     * point under the finger.
     */
    public int itemOffsetY;
    public int itemOffsetX;
    public int statusBarHeight;

    /**
     * Adapter position under the last ACTION_DOWN, or AdapterView.INVALID_POSITION when the press
     * missed every tile.
     */
    public int dragPosition;

    public WindowManager windowManager;
    public WindowManager.LayoutParams windowParams;
    /**
     * Floating snapshot; non-null only while it is added to windowManager, and every removal nulls
     * it again.
     */
    public ImageView dragImage;

    public int orientation;
    public View touchedView;
    public final Handler handler;
    /**
     * Built with this grid; mode 0 is the long-press step, mode 1 the drag step posted on every
     * move.
     */
    public final DragRunnable longPressRunnable;
    public final DragRunnable dragRunnable;
    public Bitmap dragBitmap;
    /**
     * Selects the drag path in onTouchEvent together with a non-null dragImage; cleared on drop,
     * orientation change and detach.
     */
    public boolean dragging;
    /**
     * True from construction; when false the overlay still follows the finger but no tiles are
     * reordered.
     */
    public boolean allowSwap;
    /**
     * DEFAULT_VALUE - 1, that is -1, is written to hiddenPosition to mark that no tile is hidden.
     */
    public static final int DEFAULT_VALUE = 0;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchedView = null;
        allowSwap = true;
        handler = new Handler();
        longPressRunnable = new DragRunnable(this, 0);
        dragRunnable = new DragRunnable(this, 1);
        init(context);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchedView = null;
        allowSwap = true;
        handler = new Handler();
        longPressRunnable = new DragRunnable(this, 0);
        dragRunnable = new DragRunnable(this, 1);
        init(context);
    }

    public void setOnDragGridChangeListener(HomeGridCallback dragGridCallback) {
        changeListener = dragGridCallback;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // super.setAdapter runs first, so a rejected adapter is already attached to the GridView
        // when the exception is thrown, while this.adapter keeps its old value.
        super.setAdapter(adapter);
        // Any adapter not implementing GridAdapter is rejected with IllegalStateException.
        if (adapter instanceof GridAdapter) {
            this.adapter = ((GridAdapter) adapter);
        } else {
            throw new IllegalStateException("the adapter must be implements GridAdapter");
        }
    }

    public static void startDrag(DragGridView dragGridView) {
        dragGridView.getDrawingBitmap();
    }

    /**
     * Hides the slot at dragPosition, snapshots its child view and shows that snapshot at the
     * tile's screen position in a new overlay window.
     */
    private void getDrawingBitmap() {
        GridAdapter dragGridAdapter = this.adapter;
        int position = this.dragPosition;
        SpeedDialAdapter speedDialAdapter = (SpeedDialAdapter) dragGridAdapter;
        // The slot is hidden before the visibility check, so an off-screen position is still
        // hidden but gets no overlay.
        speedDialAdapter.hiddenPosition = position;
        speedDialAdapter.notifyDataSetChanged();
        View viewList = getChildAt(this.dragPosition - getFirstVisiblePosition());
        if (viewList == null) {
            return;
        }
        viewList.setDrawingCacheEnabled(true);
        dragBitmap = Bitmap.createBitmap(viewList.getDrawingCache());
        viewList.destroyDrawingCache();
        viewList.setDrawingCacheEnabled(false);
        Bitmap bitmap =  dragBitmap;
        int x = this.downX;
        int y = this.downY;
        ImageView oldImage = dragImage;
        if (oldImage != null && windowManager != null) {
            windowManager.removeView(oldImage);
            dragImage = null;
        }
        windowParams = new WindowManager.LayoutParams();
        windowParams.format = 0xfffffffd;
        windowParams.gravity = 0x33;
        // Worked example: down at (150, 220) in a tile whose top-left is (100, 200), raw down
        // (150, 520), status bar 60: itemOffset (50, 20) and rawOffset (0, 300) give x 100 and y
        // 440, the tile's corner on screen less the status bar.
        windowParams.x = (x - itemOffsetX) + rawOffsetX;
        windowParams.y = ((y - itemOffsetY) + rawOffsetY) - statusBarHeight;
        windowParams.alpha = 0.55F;
        windowParams.width = -2;
        windowParams.height = -2;
        windowParams.flags = 24;
        dragImage = new ImageView(getContext());
        dragImage.setImageBitmap(bitmap);
        // Requires windowManager from init; the overlay stays until a drop, stopDrag or the next
        // drag removes it.
        windowManager.addView(dragImage, windowParams);
    }

    // Expands the grid so that every row is laid out at the first measured content height
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int listPaddingTop = getListPaddingTop();
        int listPaddingBottom = getListPaddingBottom();
        int measuredHeight = getMeasuredHeight();
        int verticalPadding = listPaddingTop + listPaddingBottom;
        int rowHeight = measuredHeight - (verticalPadding + (getVerticalFadingEdgeLength() * 2));
        int count = getCount();
        // Rows round up: 10 items in 4 columns give 3 rows, so with 2 gaps the height is padding
        // plus 3 rowHeights plus 2 spacing dimensions.
        int rows = (count + getNumColumns() - 1) / getNumColumns();
        int measuredWidth = getMeasuredWidth();
        // With no items rows is 0 and the factor is -1, so the height becomes the padding minus
        // one spacing.
        int spacing = (int) ((getResources()).getDimension(DownloadInfo.home_grid_item_vertical_spacing) * (rows - 1));
        int totalHeight = verticalPadding + rows * rowHeight + spacing;
        setMeasuredDimension(measuredWidth, totalHeight);
    }

    public final void init(Context context) {
        int height = 0;
        Class<?> clazz = null;
        Object obj = null;
        int id = 0;
        // status bar height is read from the hidden internal dimension resources
        try {
            clazz = Class.forName("com.android.internal.R$dimen");
            obj = clazz.newInstance();
            id = Integer.parseInt(clazz.getField("status_bar_height").get(obj).toString());
            height = context.getResources().getDimensionPixelSize(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fetched outside the try, so the overlay still works when the status bar lookup fails.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        statusBarHeight = height;
        orientation = context.getResources().getConfiguration().orientation;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a real orientation change acts: it clears dragging and, when an adapter is set,
        // lets ancestors intercept again, removes overlay and mask through stopDrag, then takes
        // the adapter out of edit mode and forces its views to re-inflate.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            dragging = false;
            if (adapter != null) {
                requestDisallowInterceptTouchEvent(false);
                stopDrag();
                SpeedDialAdapter speedDialAdapter = (SpeedDialAdapter) adapter;
                speedDialAdapter.hiddenPosition = DEFAULT_VALUE - 1;
                speedDialAdapter.editMode = false;
                speedDialAdapter.forceInflate = true;
                speedDialAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Long-press timing is tracked here, before children or onTouchEvent see the event, and
        // every event still reaches super below.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                dragPosition = pointToPosition(downX, downY);
                if (dragPosition == AdapterView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                // The long press fires 300 ms later unless a move off the tile, a lift or a cancel
                // removes it first.
                handler.postDelayed(longPressRunnable, 300);
                touchedView = getChildAt(dragPosition - getFirstVisiblePosition());
                itemOffsetY = downY - touchedView.getTop();
                itemOffsetX = downX - touchedView.getLeft();
                rawOffsetY = (int) (ev.getRawY() - downY);
                rawOffsetX = (int) (ev.getRawX() - downX);
                topScrollEdge = getHeight() / 5;
                bottomScrollEdge = (getHeight() * 4) / 5;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                if (touchedView != null) {
                    int left = touchedView.getLeft();
                    int top = touchedView.getTop();
                    // Movement within the tile's bounds keeps the long press pending, so small
                    // jitter does not cancel it.
                    if ((x < left || x > left + touchedView.getWidth()) || y < top || y > top + touchedView.getHeight()) {
                        handler.removeCallbacks(longPressRunnable);
                    }
                } else {
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(dragRunnable);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!dragging || dragImage == null) {
            return super.onTouchEvent(motionEvent);
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Drop: the dragged slot becomes visible again, the overlay is removed and the
                // snapshot dropped before the new order is saved.
                dragging = false;
                SpeedDialAdapter speedDialAdapter = (SpeedDialAdapter) adapter;
                speedDialAdapter.hiddenPosition = DEFAULT_VALUE - 1;
                speedDialAdapter.notifyDataSetChanged();
                if (dragImage != null && windowManager != null) {
                    windowManager.removeView(dragImage);
                    dragImage = null;
                }
                dragBitmap = null;
                SpeedDialAdapter dropAdapter = (SpeedDialAdapter) adapter;
                ArrayList<BookmarkEntry> items = dropAdapter.items;
                HomeGridController controller = dropAdapter.gridListener;
                boolean appPromoWidget = false;

                if (items != null && !items.isEmpty()) {
                    // Checks the controller's own adapter list, not the local items, for an entry
                    // whose type is app_promotion.
                    for (BookmarkEntry item : controller.adapter.items) {
                        if (item != null && item.type.equals("app_promotion")) {
                            appPromoWidget = true;
                            break;
                        }
                    }
                    ArrayList<BookmarkEntry> newOrder = new ArrayList<>();
                    BookmarkEntry appPromoItem = null;

                    // Fetch promo item from db
                    QuickAccessManager quickAccessManager = (QuickAccessManager) QuickAccessManager.getInstance().store;
                    BookmarkDbHelper quickAccessStore = (BookmarkDbHelper) quickAccessManager.store;
                    Cursor cursor = null;
                    try {
                        cursor = quickAccessStore.getReadableDatabase().rawQuery("SELECT * FROM " + quickAccessStore.tableName + " WHERE type=?",
                                new String[]{"app_promotion"});
                        if (cursor != null && cursor.moveToFirst()) {
                            appPromoItem = BookmarkDbHelper.fromCursor(cursor);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    } finally {
                        AppUtils.closeCursor(cursor);
                    }

                    // A stored promo missing from the grid is placed just before the Add entry:
                    // [A, Add, B] becomes [A, B, promo, Add]; with no Add entry a null is appended
                    // last.
                    if (appPromoItem != null && !appPromoWidget) {
                        BookmarkEntry addPlaceholder = null;
                        for (BookmarkEntry item : items) {
                            if (item.type.equalsIgnoreCase("Add")) {
                                addPlaceholder = item;
                            } else {
                                newOrder.add(item);
                            }
                        }
                        newOrder.add(appPromoItem);
                        newOrder.add(addPlaceholder);
                    } else {
                        newOrder.addAll(items);
                    }

                    // The order is handed to quickAccessManager through a TaskRunnable run on the
                    // main thread, whether or not it was rebuilt.
                    CompatHelper.runOnMainThread(new TaskRunnable(
                            14,
                            quickAccessManager,
                            newOrder,
                            false
                    ));

                    if (controller.adapter.imgLoader.position < items.size()) {
                        items.get(controller.adapter.imgLoader.position);
                    }
                }
                requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) motionEvent.getX();
                moveY = (int) motionEvent.getY();
                // Same position formula as getDrawingBitmap, so the grab point stays under the
                // finger.
                windowParams.x = (moveX - itemOffsetX) + rawOffsetX;
                windowParams.y = ((moveY - itemOffsetY) + rawOffsetY) - statusBarHeight;
                windowManager.updateViewLayout(dragImage, windowParams);
                int position = pointToPosition(moveX, moveY);
                BookmarkEntry item = ((SpeedDialAdapter) adapter).getItemAt(position);
                // Reordering needs a valid hovered slot other than dragPosition, one that is not
                // the Add tile, and allowSwap.
                if (!(item != null && (item.isAddItem())) &&
                        position != dragPosition &&
                        position != AdapterView.INVALID_POSITION &&
                        allowSwap
                ) {
                    // move the dragged item to the hovered position
                    SpeedDialAdapter currentAdapter = ((SpeedDialAdapter) adapter);
                    if (dragPosition <= currentAdapter.getCount() && position <= currentAdapter.getCount()) {
                        BookmarkEntry draggedItem = currentAdapter.getItemAt(dragPosition);
                        if (draggedItem != null) {
                            ArrayList<BookmarkEntry> itemsList = currentAdapter.items;
                            int counter = dragPosition;
                            // Java evaluates swap's arguments left to right, so each step swaps
                            // counter with its neighbour and then advances; dragging 1 to 4 swaps
                            // (1,2), (2,3), (3,4), shifting entries 2 to 4 left by one.
                            if (dragPosition < position) {
                                // Move to the right
                                while (counter < position) {
                                    Collections.swap(itemsList, counter, ++counter);
                                }
                            } else if (dragPosition > position) {
                                // Move to the left
                                while (counter > position) {
                                    // Moving 4 to 1 swaps (4,3), (3,2), (2,1), shifting entries 1
                                    // to 3 right by one.
                                    Collections.swap(itemsList, counter, --counter);
                                }
                            }
                            itemsList.set(position, draggedItem);
                            currentAdapter.forceInflate = true;

                            ItemLoader loaderObj = currentAdapter.imgLoader;
                            loaderObj.position = position;
                        }
                    }

                    SpeedDialAdapter speedDialAdapterTemp = ((SpeedDialAdapter) adapter);
                    speedDialAdapterTemp.hiddenPosition = position;
                    speedDialAdapterTemp.notifyDataSetChanged();

                    ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                    // The listener is given the grid, this observer and the new position, and runs
                    // before the next frame drawn from the refreshed data.
                    viewTreeObserver.addOnPreDrawListener(new ReorderPreDrawListener(this, viewTreeObserver, position));
                }

                // A drag step is posted on every move, whether or not tiles were reordered.
                handler.post(dragRunnable);
                break;
        }
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        handler.removeCallbacks(longPressRunnable);
        handler.removeCallbacks(dragRunnable);
        // A drag cut short by detaching ends as a drop would: tile shown, image and mask gone.
        if (dragging) {
            dragging = false;
            stopDrag();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        super.setColumnWidth(columnWidth);
    }

    /**
     * Unhides the dragged slot, removes the overlay and hides the controller's mask; it does not
     * touch dragging, which each caller clears itself.
     */
    public final void stopDrag() {
        SpeedDialAdapter speedDialAdapter = (SpeedDialAdapter) adapter;
        speedDialAdapter.hiddenPosition = DEFAULT_VALUE - 1;
        speedDialAdapter.notifyDataSetChanged();
        if (dragImage != null && windowManager != null) {
            windowManager.removeView(dragImage);
            dragImage = null;
        }
        ((HomeGridController) changeListener).setMaskVisible(false);
        SpeedDialAdapter resetAdapter = (SpeedDialAdapter) adapter;
        resetAdapter.hiddenPosition = DEFAULT_VALUE - 1;
        resetAdapter.notifyDataSetChanged();
    }
}
