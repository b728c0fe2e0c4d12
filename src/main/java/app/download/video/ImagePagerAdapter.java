/*
 * Pages through a list of FileItem entries, one zoomable PhotoView per page, each filled from the
 * item's uri by Glide. The context and items fields must be set before the pager asks for a count
 * or a page.
 */
package app.download.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.z_2;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import files.FileItem;
import gallery.Pool;
import photo.AdHost;

public final class ImagePagerAdapter
extends androidx.viewpager.widget.PagerAdapter {
    public Context context;
    public List items;
    public Pool imageLoader;

    // -2: every page is recreated when the data changes
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        Context context = this.context;
        PhotoView photoView = new PhotoView(context, null);
        com.bumptech.glide.Glide.with(context).load(((FileItem)this.items.get(position)).uri).into(photoView);
        photoView.setOnOutsidePhotoTapListener(new AdHost(this, 17));
        photoView.setOnPhotoTapListener(new z_2(this, 19));
        ((ViewPager)viewGroup).addView(photoView);
        return photoView;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        ((ViewPager)viewGroup).removeView((PhotoView)object);
    }
}
