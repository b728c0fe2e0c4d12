package entries;

/** Common base of download list entries; FunctionDispatcher(17) keeps only these. */
public abstract class DownloadEntryBase {
}
