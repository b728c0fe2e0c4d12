// Stands in for a library listener interface that util.Callbacks implements; no member of it is
// called.
package app.videoplayer.ui;

public interface Listener {}
