/*
 * Adapts the fixed URLS array to a grid. Each cell's item is the URL string, its id is its index,
 * and its view is a TextView showing only the host.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The sites a restricted page's dialog suggests instead, one grid cell each, in URLS order. */
public class SuggestionSites extends BaseAdapter {
    public static final String[] URLS = {"https://vimeo.com", "https://www.dailymotion.com", "https://twitter.com", "https://www.metacafe.com"};
    public final Context context;

    public SuggestionSites(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return URLS.length;
    }

    @Override
    public Object getItem(int position) {
        return URLS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell only when it is a TextView; otherwise a new one is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(android.net.Uri.parse(URLS[position]).getHost());
        return view;
    }
}
