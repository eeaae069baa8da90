package sdk

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import java.util.concurrent.Executor

/**
 * The app events SDK's shared state, read through FacebookSdk.
 */
object AccountUtils {
    @JvmStatic
    fun checkBehavior(behavior: LoggingBehavior): Boolean = FacebookSdk.isLoggingBehaviorEnabled(behavior)

    @JvmStatic
    fun getApplicationContext(): Context = FacebookSdk.getApplicationContext()

    @JvmStatic
    fun getApplicationId(): String = FacebookSdk.getApplicationId()

    @JvmStatic
    fun executor(): Executor = FacebookSdk.getExecutor()
}
