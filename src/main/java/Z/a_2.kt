/*
 * Holds an event binding's name, path arrays and activity name as readable properties; the other
 * constructor arguments are not kept.
 */
package Z

import com.facebook.appevents.codeless.internal.EventBinding.ActionType
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod

class a_2(
    val eventName: String?,
    method: MappingMethod,
    type: ActionType,
    appVersion: String?,
    val pathArray: ArrayList<*>?,
    val parentPathArray: ArrayList<*>?,
    pathType: String?,
    componentId: String?,
    val activityName: String?
)
