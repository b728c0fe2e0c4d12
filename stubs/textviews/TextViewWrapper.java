// Stands in for androidx emoji2's TextView helper wrapper: keeps the view only.
package textviews;

import android.widget.TextView;

public final class TextViewWrapper {
    public final TextView textView;

    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
