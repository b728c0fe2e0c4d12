/*
 * Handles a tap on a suggestion row. It takes the row's url text, or the title text when the url
 * is null or starts with the suggestion label. It then puts that query in the search box, loads
 * it, hides the keyboard and reloads the current holder's context.
 */
package app.browser.tasks

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import polaris.downloader.browser.activity.BrowserActivity
import polaris.downloader.support.R
import polaris.downloader.view.SearchView

class SuggestionClickListener(val activity: BrowserActivity, val searchBox: SearchView) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(p: AdapterView<*>, v: View, pos: Int, id: Long) {
        var query = v.findViewById<TextView>(R.id.url)!!.text?.toString()
        // With `?: query`, a suggestion-prefixed url is kept when the title text is null, so query
        // is null only when both texts are.
        if (query == null || query.startsWith(activity.getString(R.string.suggestion))
        ) query = v.findViewById<TextView>(R.id.title)!!.text?.toString() ?: query

        if (query != null) {
            searchBox.setText(query)
            activity.loadUrl(query)
            activity.inputMethodManager.hideSoftInputFromWindow(searchBox.windowToken, 0)
            activity.urlSelectionHandler?.holder?.contextHolder?.load()
        }
    }

}
