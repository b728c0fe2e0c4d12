// Stands in for kotlin's internal ContinuationImpl: only releaseIntercepted is used.
package continuations

abstract class ContinuationImplBase {
    open fun releaseIntercepted() {}
}
