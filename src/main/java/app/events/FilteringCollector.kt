package app.events

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only states that are not excluded and whose target is not excluded either. */
class FilteringCollector(
  val upstream: FlowCollector<FilterState>
) : FlowCollector<FilterState> {
  override suspend fun emit(value: FilterState) {
    // The value is dropped silently if either the state or its target is excluded.
    if (!value.excluded && !value.target.excluded) {
      upstream.emit(value)
    }
  }
}
