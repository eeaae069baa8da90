package callback

/**
 * A one-shot answer: the bridge calls invoke with the result (a JSON answer string for the web
 * bridge's tasks). The return value is ignored by the callers.
 */
interface ResultCallback<T> {
    fun invoke(result: T): Any?
}
