/*
 * One two-argument callback whose behavior is picked by kind. Kinds 0 and 3 open a web route with
 * a url extra, and kind 1 forwards translation input. Kind 2 turns a translation status and map
 * into a call on a one-argument function. Any other kind checks a coroutine context element
 * against a SafeCollector's collect context. The target must have whatever type its kind casts it
 * to.
 */
package app.click2

import android.os.Bundle
import com.ixvelia.welmevel.i18nImmersive.I18nInterfaceImpl
import com.ixvelia.welmevel.setting.ui.SettingAboutActivity
import functional.types.TwoArgFunction
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.full.a_2
import kotlin.text.r_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.q_2
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.o_2
import kotlinx.coroutines.x
import org.json.JSONObject

class MultiActionLambda(
    val target: Any,
    val kind: Int
) : TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // The url comes from p2, p1 is unused, and the route starts from the dialog's
            // activity.
            0 -> {
                val deepLink = p2 as String
                val router = a_2.T("web", "home")
                val bundle = Bundle().apply { putString("url", deepLink) }
                router.addExtras(bundle)
                router.routeFromContext((target as PrivacyDialog).activity)
            }
            // Hands target on as a TwoArgFunction together with p1 and p2, and returns that call's
            // result.
            1 -> {
                val text = p1 as String
                val langMap = p2 as Map<String, String>
                return I18nInterfaceImpl.invokeTranslateCallback(target as TwoArgFunction, text, langMap)
            }
            2 -> {
                val errorCode = "-1"
                val status = p1 as String
                val dataMap = p2 as Map<String, String>
                // A status of "-1" is the failure case: message and status come from the map,
                // defaulting to "Translation failed" and 200000, and a non-numeric status throws
                // NumberFormatException.
                if (status != errorCode) {
                    // Any other status with an empty map is still reported as "network error" with
                    // code 200000.
                    if (dataMap.isNullOrEmpty()) {
                        (target as Function1<Any?, Any?>)(r_2.r(null, "network error", 200000))
                    } else {
                        (target as Function1<Any?, Any?>)(r_2.s(6, JSONObject(dataMap)))
                    }
                } else {
                    (target as Function1<Any?, Any?>)(
                            r_2.r(
                                    null,
                                    dataMap["message"] ?: "Translation failed",
                                    dataMap["status"]?.toInt() ?: 200000
                            )
                    )
                }
            }
            // Same route as kind 0, but the extras also ask for a title bar and the context is the
            // settings activity.
            3 -> {
                val title = p2 as String
                val bundle = Bundle().apply {
                    putString("url", title)
                    putBoolean("needTitleBar", true)
                }
                val router = a_2.T("web", "home")
                router.addExtras(bundle)
                router.routeFromContext((target as SettingAboutActivity))
            }
            else -> {
                // p1 is the count matched so far; a match returns count plus one and a mismatch
                // returns Int.MIN_VALUE, so count 2 with an identical element gives 3.
                val currentCount = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val originElement = (target as SafeCollector<*>).collectContext.get(key)
                return when {
                    key !== x.b -> if (element !== originElement) Int.MIN_VALUE
                    else currentCount + 1

                    else -> {
                        // Under key x.b, the emitting job passes if climbing parents through q_2
                        // jobs leads to the collector's job.
                        val fElement = originElement as Job?
                        var prevJob: Job? = element as Job
                        // Walk up through scoped coroutines until the collector's job or a non-scoped job is reached
                        while (true) {
                            prevJob ?: break
                            if (prevJob === fElement) break
                            if (prevJob !is q_2) break
                            val prevJob2 = m0_2.b.get(prevJob) as o_2?
                            prevJob = prevJob2?.parent
                        }
                        // With no collector job, only a q_2 chain ending in a null parent passes;
                        // a non-q_2 job throws IllegalStateException via error.
                        val sameJobOrChild = prevJob === fElement
                        if (!sameJobOrChild) {
                            error(
                                    "Flow invariant is violated:\n" +
                                            "\t\tEmission from another coroutine is detected.\n" +
                                            "\t\tChild of $prevJob, expected child of $fElement.\n" +
                                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                            )
                        }
                        if (fElement != null) currentCount + 1 else currentCount
                    }
                }
            }
        }
        // Kinds 0, 2 and 3 end here and yield Unit.
        return Unit
    }
}
