package com.ixvelia.welmevel.web.jsapi

/**
 * Completion callback for AddCalendarEventRunnable.
 *
 * Delivers the `CalendarHelper.addCalendarEvent` result back to the handler upon completion.
 *
 * @param task the outer [AddCalendarEventRunnable] instance, used to access its handler
 */
class AddCalendarEventCallback(private val task: AddCalendarEventRunnable) : Function1<String?, Unit> {
    override fun invoke(result: String?) {
        task.handler.complete(result)
    }
}
