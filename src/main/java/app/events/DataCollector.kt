package app.events

/** A one-shot collector of the fraud SDK: collect() gathers its data and queues it as an event; release() frees what it holds. */
interface DataCollector {
    fun collect()
    fun release()
}
