/*
 * Adapts one Kotlin Function1 to RxJava's Function and Consumer interfaces, so a single class can
 * serve as a mapping function or as a subscriber callback. $r8$classId is fixed at construction
 * and only decides which type apply casts the lambda's result to. accept ignores it: it calls the
 * lambda and drops the result.
 */
package app.bookmarks2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.SingleSource;
import model.Bookmark;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;

public final class CallbackAdapter implements Function, Consumer {
    public final Function1 $tmp0;
    /**
     * Mapping for apply: 1 and 5 give List; 4, 6, 12 and 16 give SingleSource; 8 gives Iterable; 9
     * gives Bookmark; 10 gives Single; 11, 14, 15 and every other value give String. For example,
     * CallbackAdapter(9, f).apply(x) returns f(x) as a Bookmark.
     */
    public final int $r8$classId;

    public CallbackAdapter(int i, Function1 valueCallback2) {
        this.$r8$classId = i;
        this.$tmp0 = valueCallback2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.$r8$classId) {
            case 1:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) this.$tmp0.invoke(obj);
            case 4:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) this.$tmp0.invoke(obj);
            case 5:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) this.$tmp0.invoke(obj);
            case 6:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) this.$tmp0.invoke(obj);
            case 8:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Iterable) this.$tmp0.invoke(obj);
            case 9:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Bookmark) this.$tmp0.invoke(obj);
            case 10:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (Single) this.$tmp0.invoke(obj);
            case 11:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (String) this.$tmp0.invoke(obj);
            case 12:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) this.$tmp0.invoke(obj);
            case 14:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (String) this.$tmp0.invoke(obj);
            case 15:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (String) this.$tmp0.invoke(obj);
            case 16:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SingleSource) this.$tmp0.invoke(obj);
            default:
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (String) this.$tmp0.invoke(obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                this.$tmp0.invoke(obj);
                return;
            case 2:
                this.$tmp0.invoke(obj);
                return;
            case 3:
                this.$tmp0.invoke(obj);
                return;
            case 7:
                this.$tmp0.invoke(obj);
                return;
            case 13:
                this.$tmp0.invoke(obj);
                return;
            case 17:
                this.$tmp0.invoke(obj);
                return;
            case 19:
                this.$tmp0.invoke(obj);
                return;
            case 20:
                this.$tmp0.invoke(obj);
                return;
            case 21:
                this.$tmp0.invoke(obj);
                return;
            case 22:
                this.$tmp0.invoke(obj);
                return;
            default:
                this.$tmp0.invoke(obj);
                return;
        }
    }
}
