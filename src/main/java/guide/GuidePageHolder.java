package guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.GuideItem;
import polaris.downloader.HelpTransActivity;
import polaris.downloader.support.HelpPageClickListener;
import polaris.downloader.support.IdRes;

/** The guide screen and its pager; binds each page's picture, text, next and skip. */
public final class GuidePageHolder {
    public final HelpTransActivity host;
    public final Object pager;

    public GuidePageHolder(HelpTransActivity host, Object pager) {
        this.host = host;
        this.pager = pager;
    }

    public void bind(View view, Object data, int position) {
        GuideItem item = (GuideItem) data;
        ((ImageView) view.findViewById(IdRes.guide_image)).setImageResource(item.image);
        TextView desc = view.findViewById(IdRes.guide_desc);
        if (item.desc == 0) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setText(item.desc);
        }
        view.findViewById(IdRes.guide_next).setOnClickListener(new HelpPageClickListener(this, 0));
        view.findViewById(IdRes.guide_skip).setOnClickListener(new HelpPageClickListener(this, 1));
    }
}
