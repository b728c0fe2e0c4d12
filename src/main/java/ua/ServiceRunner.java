package ua;

import android.app.Application;

import analytics.Analytics;
import app.dispatch.TaskHub;

/** The home page's factory as the graph makes it: the search engine source (TaskHub kind 19) and the page reader. */
public final class ServiceRunner {
    public final Application application;
    public final TaskHub searchEngines;
    public final Analytics reader;

    public ServiceRunner(Application application, TaskHub searchEngines, Analytics reader) {
        this.application = application;
        this.searchEngines = searchEngines;
        this.reader = reader;
    }
}
