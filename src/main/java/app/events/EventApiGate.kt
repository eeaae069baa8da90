/*
 * Reacts to each configuration by deciding whether the event pipeline should run and emitting
 * ACTIVE or INACTIVE upstream. It builds and launches the pipeline's collectors only when no live
 * scope is stored, so repeated configurations reuse a running pipeline.
 */
package app.events

import com.aldabex.mobile.fortersdk.z0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive

/**
 * Starts the event pipeline when the "eventApi" feature is enabled and reports
 * whether the pipeline is active.
 */
class EventApiGate(
	val upstream: FlowCollector<z0_2>,
	val config: SignalRepository
):  FlowCollector<ConfigParser> {
	override suspend fun emit(value: ConfigParser) {
		val eventApiFeature = value.findFeature("eventApi")
		// The feature must be present and its priority must pass isValueAtLeast500; otherwise the
		// result is INACTIVE and nothing is launched or stopped.
		val featureStatus = if (eventApiFeature != null && DeviceInfoUtils.isValueAtLeast500(eventApiFeature.priority)) {
			val pipeline = config.config
			val currentScope = pipeline.scope
			// An active stored scope means collectors already run, so a new scope would launch
			// duplicate collectors.
			if (currentScope == null || !currentScope.isActive) {
				val eventScope = CoroutineScope(kotlinx.coroutines.M_2.a)

				// New events merged with those already held by the registry.
				val registry = pipeline.registry
				val incoming = OperatorFlow(
					merge(
						pipeline.source.events.asSharedFlow(),
						flow { registry.listeners.forEach { emit(it) } }
					),
					2
				)
				// The empty catch ends event collection silently on any error instead of
				// cancelling the scope.
				ActionFlow({ event -> pipeline.onEvent(event) }, incoming)
					.catch { }
					.launchIn(eventScope)

				// onCompletion sits before catch, so onSettingsCompleted runs on both normal and
				// failing termination.
				ActionFlow({ settings -> pipeline.onSettings(settings) }, OperatorFlow(pipeline.settings, 0))
					.onCompletion { pipeline.onSettingsCompleted() }
					.catch { error -> pipeline.onSettingsError(error) }
					.launchIn(eventScope)

				// Activity is read before the scope is stored.
				val active = eventScope.isActive
				pipeline.scope = eventScope

				if (!active) z0_2.INACTIVE else z0_2.ACTIVE
			} else z0_2.ACTIVE

		} else z0_2.INACTIVE

		upstream.emit(featureStatus)

	}
}
