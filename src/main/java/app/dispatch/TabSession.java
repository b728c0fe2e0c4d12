package app.dispatch;

/** A tab whose page is being searched for videos; MultiCallback merges the streams found into it. */
public class TabSession {
    public final ContextHolder holder;

    public TabSession(ContextHolder holder) {
        this.holder = holder;
    }
}
