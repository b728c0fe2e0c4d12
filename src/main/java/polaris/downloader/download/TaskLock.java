package polaris.downloader.download;

/** Monitor the HLS segment workers hold while they change the shared counters. */
public final class TaskLock {
}
