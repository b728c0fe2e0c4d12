package polaris.downloader.download;

import javax.inject.Provider;

/** The download handler: the one DownloadManager2 (the other inputs are the system service, schedulers and state it was built with). */
public final class DownloadServiceProvider implements Provider<Object> {
    public final Provider[] inputs;

    public DownloadServiceProvider(Provider store, Provider service, Provider diskScheduler, Provider executor,
                                   Provider mainScheduler, Provider state) {
        this.inputs = new Provider[]{store, service, diskScheduler, executor, mainScheduler, state};
    }

    @Override
    public Object get() {
        return DownloadManager2.getInstance();
    }
}
