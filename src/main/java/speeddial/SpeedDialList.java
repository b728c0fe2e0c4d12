/*
 * Inflates the custom speed-dial form; on save it normalizes the typed URL, defaults the title to
 * it and adds the tile through SpeedDials, closing the activity on success.
 */
package speeddial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.dispatch.ToastMaker;
import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import util.SpeedDials;

/** The custom-entry page of the add screen: a title and a url, added as a tile. */
public final class SpeedDialList extends Fragment implements View.OnClickListener {
    public EditText titleView;
    public EditText urlView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_speed_dial_custom, container, false);
        titleView = view.findViewById(IdRes.speed_dial_title);
        urlView = view.findViewById(IdRes.speed_dial_url);
        view.findViewById(IdRes.speed_dial_save).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        String url = urlView.getText().toString().trim();
        if (!url.isEmpty() && !url.contains("://")) {
            url = "http://" + url;
        }
        String title = titleView.getText().toString().trim();
        // A blank title falls back to the URL; toast and finish happen only when add returns true,
        // otherwise the form stays open.
        if (SpeedDials.add(url, title.isEmpty() ? url : title)) {
            ToastMaker.makeText(StringRes.speed_dial_add_success, requireContext(), 0).show();
            requireActivity().finish();
        }
    }
}
