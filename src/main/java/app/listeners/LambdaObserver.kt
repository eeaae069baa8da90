/*
 * Adapts a one-argument function into a LiveData Observer, with kind choosing which callback type
 * the function is cast to. The same kind table is used when a value is delivered and when the
 * delegate is exposed. Equality and hashing go through that delegate, so two wrappers around one
 * function compare equal.
 */
package app.listeners

import androidx.lifecycle.Observer
import app.events.CallbackDispatcher
import app.home.block.HotDealsCallback
import com.ixvelia.welmevel.discount.dialog.CouponResultHandler
import com.ixvelia.welmevel.discount.dialog.DialogCallback
import com.ixvelia.welmevel.home.controller.LocationCallbackDispatcher
import com.ixvelia.welmevel.home.fragment.GlobalHomeFeedUpdateAction
import com.ixvelia.welmevel.home.view.HomeBlockBinder
import com.ixvelia.welmevel.home.view.HomeViewUpdateCallback
import com.ixvelia.welmevel.login.ui.LoginHomeCallback
import com.ixvelia.welmevel.login.ui.LoginResultCallback
import kotlin.jvm.internal.FunctionAdapter

/**
 * The kind must match the real type of function, because every use casts it by kind; a mismatch
 * throws ClassCastException on delivery and also from equals and hashCode.
 */
class LambdaObserver(
    @JvmField val kind: Int,
    @JvmField val function: Function1<*, *>
) : Observer<Any?>, FunctionAdapter {

    /**
     * The changed value, null included, is passed to the function unchanged.
     */
    override fun onChanged(t: Any?) {
        // Kinds 0 to 6, 8, 9 and 27 go to CallbackDispatcher, and so does any unlisted kind,
        // negative or above 27, through the else branch.
        when (kind) {
            0 -> (function as CallbackDispatcher).invoke(t)
            1 -> (function as CallbackDispatcher).invoke(t)
            2 -> (function as CallbackDispatcher).invoke(t)
            3 -> (function as CallbackDispatcher).invoke(t)
            4 -> (function as CallbackDispatcher).invoke(t)
            5 -> (function as CallbackDispatcher).invoke(t)
            6 -> (function as CallbackDispatcher).invoke(t)
            // Kind 7 is the only HotDealsCallback entry; kinds 10 and 11 below are likewise single
            // entries.
            7 -> (function as HotDealsCallback).invoke(t)
            8 -> (function as CallbackDispatcher).invoke(t)
            9 -> (function as CallbackDispatcher).invoke(t)
            10 -> (function as CouponResultHandler).invoke(t)
            11 -> (function as DialogCallback).invoke(t)
            // Kinds 12 to 15 all take the same LocationCallbackDispatcher cast.
            12 -> (function as LocationCallbackDispatcher).invoke(t)
            13 -> (function as LocationCallbackDispatcher).invoke(t)
            14 -> (function as LocationCallbackDispatcher).invoke(t)
            15 -> (function as LocationCallbackDispatcher).invoke(t)
            16 -> (function as GlobalHomeFeedUpdateAction).invoke(t)
            17 -> (function as GlobalHomeFeedUpdateAction).invoke(t)
            // HomeBlockBinder covers 18 to 22 and 24, while 23 between them is
            // HomeViewUpdateCallback.
            18 -> (function as HomeBlockBinder).invoke(t)
            19 -> (function as HomeBlockBinder).invoke(t)
            20 -> (function as HomeBlockBinder).invoke(t)
            21 -> (function as HomeBlockBinder).invoke(t)
            22 -> (function as HomeBlockBinder).invoke(t)
            23 -> (function as HomeViewUpdateCallback).invoke(t)
            24 -> (function as HomeBlockBinder).invoke(t)
            // Kinds 25 and 26 are the two login callbacks, each with its own type.
            25 -> (function as LoginResultCallback).invoke(t)
            26 -> (function as LoginHomeCallback).invoke(t)
            27 -> (function as CallbackDispatcher).invoke(t)
            else -> (function as CallbackDispatcher).invoke(t)
        }
    }

    /**
     * Kind takes no part in equality: a wrapper of kind 12 and one of kind 13 around the same
     * function are equal. The other object must be both an Observer and a FunctionAdapter.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Uses the same delegate as equals, so equal wrappers always give equal hash codes.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * This table must stay in step with onChanged; changing a kind's type in one place only makes
     * equality and delivery disagree.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> function as CallbackDispatcher
        1 -> function as CallbackDispatcher
        2 -> function as CallbackDispatcher
        3 -> function as CallbackDispatcher
        4 -> function as CallbackDispatcher
        5 -> function as CallbackDispatcher
        6 -> function as CallbackDispatcher
        7 -> function as HotDealsCallback
        8 -> function as CallbackDispatcher
        9 -> function as CallbackDispatcher
        10 -> function as CouponResultHandler
        11 -> function as DialogCallback
        12 -> function as LocationCallbackDispatcher
        13 -> function as LocationCallbackDispatcher
        14 -> function as LocationCallbackDispatcher
        15 -> function as LocationCallbackDispatcher
        16 -> function as GlobalHomeFeedUpdateAction
        17 -> function as GlobalHomeFeedUpdateAction
        18 -> function as HomeBlockBinder
        19 -> function as HomeBlockBinder
        20 -> function as HomeBlockBinder
        21 -> function as HomeBlockBinder
        22 -> function as HomeBlockBinder
        23 -> function as HomeViewUpdateCallback
        24 -> function as HomeBlockBinder
        25 -> function as LoginResultCallback
        26 -> function as LoginHomeCallback
        27 -> function as CallbackDispatcher
        else -> function as CallbackDispatcher
    }
}
