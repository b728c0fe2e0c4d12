/*
 * Drives the files-by-category screen through its delete flow under Robolectric. Rx's io and
 * main-thread schedulers are replaced with trampoline, so the delete chain runs synchronously on
 * the calling thread. Each test makes a dl folder holding two .mp4 files and one .txt, points the
 * app's download path at it, and opens FilesListActivity for the video category, so the list
 * starts with the two videos. The tests check three things: confirmed deletion touches only that
 * category, select-all still selects every row after leaving selection mode, and an exception in
 * the delete result's observer reaches RxJavaPlugins' error handler.
 */
package polaris.downloader.filesmanager.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import files.FileItem;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.appcompat.app.AlertDialog;
import polaris.downloader.BrowserApp;

/** Job 7 (files by category, select all, delete) and the delete chain's error consumer (util.Callbacks via DefaultHandlers). */
@RunWith(RobolectricTestRunner.class)
public class FilesListDeleteTest {
    /**
     * Folder that holds the test files, created under the app's files dir; every file assertion
     * looks inside it.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs each scheduled task at once on the calling thread, so deletion finishes
        // before the asserts that follow.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        dir.mkdirs();
        for (String name : new String[]{"a.mp4", "b.mp4", "c.txt"}) {
            new File(dir, name).createNewFile();
        }
        // The list screen reads its files from this path, so it must be set before any activity is
        // built.
        BrowserApp.instance.appSettings.setDownloadPath(dir.getPath());
    }

    @After
    public void tearDown() {
        // Restores the real schedulers so that later test classes in the same process are not left
        // on trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Passes the category in the file_category_index extra and takes the activity through create,
     * start and resume.
     */
    private FilesListActivity open(String category) {
        Intent intent = new Intent().putExtra("file_category_index", category);
        return Robolectric.buildActivity(FilesListActivity.class, intent).setup().get();
    }

    @Test
    public void selectAllThenConfirmDeletesOnlyThatCategory() {
        FilesListActivity a = open("video");
        assertEquals(2, a.fileList.size());
        a.onClick(a.deleteView);      // enters selection mode
        a.onClick(a.selectAllView);   // selects both videos
        a.onClick(a.deleteView);      // asks for confirmation
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the delete chain posted to the main looper, such as the list refresh, before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "a.mp4").exists());
        assertFalse(new File(dir, "b.mp4").exists());
        assertTrue(new File(dir, "c.txt").exists());
        // With both videos gone the list is empty and the adapter has left selection mode.
        assertEquals(0, a.fileList.size());
        assertFalse(a.adapter.selectionMode);
    }

    @Test
    public void selectAllAfterLeavingSelectionModeSelectsEveryFile() {
        FilesListActivity a = open("video");
        a.onClick(a.deleteView);      // enters selection mode
        a.onClick(a.selectAllView);   // selects both videos
        a.onBackPressed();            // leaves selection mode
        a.onClick(a.deleteView);
        a.onClick(a.selectAllView);
        // The second select-all must again pick both videos, so state left over from the first
        // round and the back press does not change the count.
        assertEquals(2, a.adapter.selectedPaths.size());
    }

    @Test
    public void failureInDeleteResultGoesToErrorHandler() {
        List<Throwable> errors = new ArrayList<>();
        // Collects errors Rx cannot deliver to a subscriber, so the test can count them instead of
        // having them thrown.
        RxJavaPlugins.setErrorHandler(errors::add);
        FilesListActivity a = open("video");
        a.fileList.add(0, new FileItem());   // a row without a path makes the result observer throw
        // The file is deleted first; the observer fails only afterwards, so the file is still
        // gone.
        a.deleteItems(new File(dir, "a.mp4").getPath());
        assertFalse(new File(dir, "a.mp4").exists());
        assertEquals(1, errors.size());
        // Exactly one error reaches the plugin handler, and it arrives wrapped in
        // OnErrorNotImplementedException rather than as the raw exception the observer threw.
        assertTrue(errors.get(0) instanceof OnErrorNotImplementedException);
    }
}
