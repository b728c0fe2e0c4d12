package processors;

import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/** Makes the bus's processor: a publish processor safe to post to from any thread. */
public final class Factory {
    public FlowableProcessor<Object> create() {
        return PublishProcessor.create().toSerialized();
    }
}
