package processors;

import io.reactivex.processors.FlowableProcessor;

/** The app's event bus: events posted here reach every observer of Dispatcher.getInstance(). */
public final class Source {
    public final FlowableProcessor<Object> processor;

    public Source(Factory factory) {
        this.processor = factory.create();
    }

    public void post(Object event) {
        processor.onNext(event);
    }
}
