package com.ixvelia.imageloader.util

/** The outcome of a load: its value, or the error it failed with. */
sealed class DataResult<out T> {
    class Success<T>(val data: T) : DataResult<T>()

    class Failure(val error: Throwable) : DataResult<Nothing>()
}
