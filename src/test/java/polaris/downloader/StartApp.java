/*
 * The launcher lookup supplies the first intent. Each later intent comes from the Application
 * shadow's queue of started activities, so the loop ends once an activity starts nothing, or after
 * three rounds. Both printing and drawing start from the window's decor view. print walks the tree
 * depth first and indents one level per child.
 */
package polaris.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the host's part of launching the app. Robolectric creates the Application named in
 * the manifest; this starts the MAIN/LAUNCHER activity, lets its posted work run, follows each activity
 * it starts, and prints what is on screen (saving a PNG of each under target/).
 * Run: mvn -B test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // The first matching activity is used; if the package manager found none, get(0) throws
        // here.
        Intent next = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
        // Capping the loop at three rounds stops it if activities keep starting one another.
        for (int step = 0; next != null && step < 3; step++) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Two seconds of looper time let delayed posts, such as the splash's timed start, fire
            // before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            show(activity, step);
            // Each call takes one intent off the queue, so the next round only sees activities
            // started since.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> starts " + next.getComponent().getClassName()
                        + (activity.isFinishing() ? " (and finishes)" : ""));
            }
        }
    }

    private static void show(Activity activity, int step) throws Exception {
        System.out.println("== " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // Before layout a view can report zero size, and Bitmap.createBitmap rejects a zero width
        // or height, so each dimension is raised to at least 1.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", "start-" + step + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children still are, one
        // indent level deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
