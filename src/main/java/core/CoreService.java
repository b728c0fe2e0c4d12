package core;

/** Core services of a browser window (none the download listener uses). */
public final class CoreService {
}
