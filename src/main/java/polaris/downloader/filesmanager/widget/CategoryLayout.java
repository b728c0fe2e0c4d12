/*
 * Compound view that shows a category's icon, name, count line and size line, built by inflating a
 * layout into a vertical LinearLayout. The constructor finds the child views and then, when XML
 * attributes are given, applies the icon and name from them; the setters afterwards only push
 * values into those child views.
 */
package polaris.downloader.filesmanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import polaris.downloader.support.IdRes;
import polaris.downloader.support.LayoutRes;
import polaris.downloader.support.StringRes;
import support.StyleableRes;

public class CategoryLayout extends LinearLayout {
    public final Context context;
    public final ImageView iconView;
    public final TextView nameView;
    public final TextView countView;
    public final TextView sizeView;

    /**
     * Attribute reading happens only here; when attrs is null the icon, name and count line keep
     * whatever the inflated layout defines.
     */
    public CategoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation( LinearLayout.VERTICAL);
        View.inflate(context, LayoutRes.layout_category, this);
        iconView = (ImageView) findViewById(IdRes.category_icon);
        nameView = (TextView) findViewById(IdRes.category_name);
        countView = (TextView) findViewById(IdRes.category_num);
        sizeView = (TextView) findViewById(IdRes.size);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.CategoryLayout);
            try {
                Drawable drawable = attributes.getDrawable(StyleableRes.CategoryLayout_category_icon);
                setIcon(drawable);
                String str = attributes.getString(StyleableRes.CategoryLayout_category_text);
                setNameText(str);
                // The count line starts from the format string filled with a count of "0" and a
                // size of "0.0B".
                countView.setText(String.format(this.context.getString(StringRes.s_files_type_num), "0", "0.0B"));
            } catch (Exception e) {
                e.toString();
            } finally {
                // Recycling in finally returns the TypedArray even when reading an attribute
                // throws.
                attributes.recycle();
            }
        }
    }

    public void setNameText(CharSequence text) {
        nameView.setText(text);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setDownloadedSize(String str) {
        sizeView.setText(str);
    }

    /**
     * Writes to the same size view as setDownloadedSize.
     */
    public void setTextShow(String s) {
        sizeView.setText(s);
    }

    /**
     * v is a View visibility constant such as VISIBLE or GONE and affects the size view only.
     */
    public void setShow(int v) {
        sizeView.setVisibility(v);
    }
}
