/*
 * A singleton Provider whose get returns the shared Dispatcher.getInstance().
 */
package ui;

import javax.inject.Provider;

import app.tasks.Dispatcher;

public enum DispatcherProviderFactory implements Provider<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return Dispatcher.getInstance();
    }
}
