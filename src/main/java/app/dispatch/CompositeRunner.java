package app.dispatch;

/** The start page's initializer: the home page runner, with the bookmark page runner beside it. */
public final class CompositeRunner {
    public final SchedulerRunner home;
    public final SchedulerRunner bookmarks;

    public CompositeRunner(SchedulerRunner home, SchedulerRunner bookmarks) {
        this.home = home;
        this.bookmarks = bookmarks;
    }
}
