/*
 * Thin static helpers. They pass values straight to the JobInfo.Builder trigger-content setters,
 * build content-URI triggers and LocaleLists, turn an Optional into a nullable value, and wrap
 * iterators as spliterators. None of them keeps state, and each makes at most one call. The three
 * ensure methods have empty bodies, so calling them has no effect.
 */
package app.compat;

import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;

import java.util.Iterator;
import java.util.Locale;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;

import org.jsoup.nodes.NodeIterator;

public abstract class JobCompat {

    public static void ensureJobSupport() {}

    public static void setContentMaxDelay(final JobInfo.Builder builder, final long delayMs) {
        builder.setTriggerContentMaxDelay(delayMs);
    }

    public static void ensureLocaleSupport() {}

    public static JobInfo.TriggerContentUri createContentUriTrigger(final Uri uri, final int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static LocaleList createLocaleList(final java.util.Locale[] locales) {
        return new LocaleList(locales);
    }

    public static Object unwrapOptional(final Optional optional) {
        // An empty Optional comes back as null, so callers must null-check the result instead of
        // relying on Optional semantics.
        return optional.orElse(null);
    }

    public static Spliterator toSpliterator(final Iterator iterator) {
        // The size is reported as unknown, so streams built on this cannot presize. Both iterator
        // kinds get the same characteristics value.
        return Spliterators.spliteratorUnknownSize(iterator, 273);
    }

    public static Spliterator toNodeSpliterator(final NodeIterator iterator) {
        return Spliterators.spliteratorUnknownSize(iterator, 273);
    }

    public static void ensureUriSupport() {}

    public static void setContentUpdateDelay(final JobInfo.Builder builder, final long delayMs) {
        builder.setTriggerContentUpdateDelay(delayMs);
    }

    public static void addContentUriTrigger(final JobInfo.Builder builder, final JobInfo.TriggerContentUri contentUri) {
        builder.addTriggerContentUri(contentUri);
    }
}
