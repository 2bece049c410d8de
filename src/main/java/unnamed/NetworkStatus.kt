/*
 * The three states of a paged-list load: running, success and failure.
 */
package unnamed

/**
 * Where a load of a paged list stands.
 */
enum class NetworkStatus {
    RUNNING,
    SUCCESS,
    FAILED
}
