/*
 * Bundles five unrelated predicates in one class; the kind fixed at construction picks the test
 * apply runs, and any kind above 3 falls to the Class interface check.
 */
package app.stream;

import android.text.TextUtils;

import com.google.common.base.Ascii;
import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

import java.util.Map;

public final class EntryFilter implements Predicate {
    public final int kind;

    public EntryFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((String) obj) != null;
            case 1:
                return ((Map.Entry) obj).getKey() != null;
            case 2:
                String str = (String) obj;
                if (str != null) {
                    String lowerCase = Ascii.toLowerCase(str);
                    // The string is lowercased first, so 'TEXT/VTT' and 'video/mp4' pass, while
                    // 'text/plain', 'text/html' and 'application/xml' fail; null or empty input
                    // also fails.
                    if (!TextUtils.isEmpty(lowerCase) && ((!lowerCase.contains("text") || lowerCase.contains("text/vtt")) && !lowerCase.contains("html") && !lowerCase.contains("xml"))) {
                        return true;
                    }
                }
                return false;
            case 3:
                return ((ClassPath.ClassInfo) obj).isTopLevel();
            default:
                return ((Class) obj).isInterface();
        }
    }
}
