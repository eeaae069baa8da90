/*
 * Packs four deferred actions into one NoArgFunction, chosen by arity: accepting the protocol and
 * continuing a login entry, showing a toast, one regex find, and building enum entry descriptors.
 * The secondary constructors fix arity at 3 and 2, while arities 0 and 1 come only through the
 * primary one.
 */
package com.ixvelia.welmevel.login.ui

import com.ixvelia.welmevel.widget.ToastManager
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import functional.types.NoArgFunction
import kotlin.text.Regex
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class DeferredUiAction(
    val first: Any?,
    val number: Int,
    val second: Any?,
    val arity: Int
) : NoArgFunction {

    /**
     * Arity 3: first is the enum's serial name, second its descriptor and number its entry count;
     * "Color" with entries RED and GREEN and number 2 yields objects named "Color.RED" and
     * "Color.GREEN".
     */
    constructor(number: Int, first: String, second: SerialDescriptor) : this(first, number, second, 3)

    constructor(first: Regex, second: CharSequence, number: Int) : this(first, number, second, 2)

    override fun invoke(): Any? {
        return when (arity) {
            0 -> {
                // The check and the agreed flag are set before onLoginContainerClick receives
                // number, and the UniversalDialog held in second is dismissed last.
                val activity = first as LoginGuideActivity
                activity.binding.tvMainlandPrivacy.isSelected = true
                activity.isProtocolAgreed = true
                activity.onLoginContainerClick(number, false)
                (second as UniversalDialog).dismiss()
                Unit
            }

            1 -> {
                // A null first becomes the text "null" through toString; a null toast is still
                // stored in ToastManager but not shown.
                val toast = ToastManager.delegate.createToast(
                    ToastManager.context,
                    (first as CharSequence?).toString(),
                    number,
                    second
                )
                ToastManager.toast = toast
                toast?.show()
                Unit
            }

            // The next match of a findAll sequence, from index number.
            2 -> (first as Regex).find(second as CharSequence, number)
            // The element descriptors of an enum's descriptor: one object per entry.
            else -> @OptIn(InternalSerializationApi::class) Array(number) { i ->
                buildSerialDescriptor("${first as String}.${(second as SerialDescriptor).getElementName(i)}", StructureKind.OBJECT)
            }
        }
    }
}
