// Stands in for kotlin's internal Result.throwOnFailure: a stored Throwable is a failure.
package resultutils

object ResultUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Throwable) throw result
    }
}
