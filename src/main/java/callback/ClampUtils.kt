package callback

/**
 * Holds the answer channel of the open hotel destination picker (and of the flight picker): the city.selection route sets
 * it, the picker answers the chosen destination through it and clears it when it closes.
 */
object ClampUtils {
    @JvmStatic
    var actionCall: ActionCall<Any?>? = null

    // The same for the open flight city / airport picker.
    @JvmStatic
    var sharedCityFlight: ActionCall<Any?>? = null
}
