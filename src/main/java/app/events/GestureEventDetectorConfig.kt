/*
 * Read-only values bundling emit limits, collection and sleep timing in seconds, and the motion
 * event configuration.
 */
package app.events

import animation.BoostEngineConfig

data class GestureEventDetectorConfig(
    val emitThresholdMaxDurationSeconds: Long,
    val emitThresholdMaxItemsSize: Int,
    val collectIntervalSeconds: Long,
    val collectSleepDurationSeconds: Long,
    val motionEventConfig: BoostEngineConfig,
)
