package events;

/** Listener handed to the application-scoped DownloadWrapper (type 3) with the app. */
public interface AppListener {
}
