/*
 * Accepts only directories for folder listings, rejecting names that start with a dot and any name
 * in the activity's hiddenNames collection.
 */
package app.downloader.ui;

import java.io.File;
import java.io.FileFilter;

import polaris.downloader.settings.activity.LocationSelectionActivity;

public final class DirectoryFilter implements FileFilter {
    /**
     * Read on every accept call, so later edits to hiddenNames affect the next listing.
     */
    public final LocationSelectionActivity activity;

    public DirectoryFilter(LocationSelectionActivity locationSelectionActivity) {
        this.activity = locationSelectionActivity;
    }

    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        // Only visible folders that the activity does not exclude
        return file.isDirectory() && !name.startsWith(".") && !this.activity.hiddenNames.contains(name);
    }
}
