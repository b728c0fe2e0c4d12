/*
 * A popup with a title and a list whose rows come from a MultiModeAdapter, built once in init with
 * this view and the context. setMenuList replaces the rows with the given ResolveInfo entries.
 */
package polaris.downloader.videoplayer;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.ViewIds;
import res.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.downloader.ui.MultiModeAdapter;

import app.videoplayer.ui.MediaMenuInterface;

public class MediaPopupMenu extends RelativeLayout {

    public static final int DEFAULT_VALUE = 0;

    public final HashMap tagMap = new HashMap();
    public final HashMap iconMap = new HashMap();
    public MultiModeAdapter menuAdapter;
    public TextView titleView;
    public ListView menuList;

    public MediaPopupMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, LayoutIds.mp_popup_menu, this);
        titleView = (TextView) findViewById(ViewIds.mp_menu_title);
        menuList = (ListView) findViewById(ViewIds.mp_menu_list);
        menuList.setAdapter(menuAdapter = new MultiModeAdapter(this, context));
    }

    public MediaPopupMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setMediaMenuInterface(MediaMenuInterface mediaMenuInterface) {
    }

    public void setMenuTitle(String title) {
        titleView.setText(title);
    }

    public void setMenuList(List<ResolveInfo> list) {
        // The adapter's items are cast to ArrayList and filled in place, so they must be an
        // ArrayList.
        ArrayList items = (ArrayList) menuAdapter.items;
        // Clearing first makes each call replace the rows rather than append to them, and
        // notifyDataSetChanged then redraws the list.
        items.clear();
        items.addAll(list);
        menuAdapter.notifyDataSetChanged();
    }

}
