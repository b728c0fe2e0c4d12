/* Stand-in for Firebase Crashlytics internals (the files reach its non-public members; no crash reports are kept or sent here). */
package crash;

import java.io.File;
import java.io.FilenameFilter;

/** Matches crash report files. */
public class ReportFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return false;
    }
}
