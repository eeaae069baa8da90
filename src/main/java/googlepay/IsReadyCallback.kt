/*
 * Turns the result of an isReadyToPay task into one boolean reply on the Flutter method result.
 */
package googlepay

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.flutter.plugin.common.MethodChannel.Result

class IsReadyCallback(val result: Result) : OnCompleteListener<Boolean?> {
    override fun onComplete(completedTask: Task<Boolean?>) {
        // The && skips reading the result of a failed task; a null or false result also gives
        // false.
        val result = completedTask.isSuccessful && completedTask.result == true
        if (result) {
            this.result.success(true)
        } else {
            this.result.success(false)
        }
    }
}
