/*
 * Six logcat severities, each carrying an ascending value from 0 to 5 that print compares against
 * the configured minimum level.
 */
package com.ixvelia.logger

enum class LogcatLevel {

    VERBOSE {
        override val value: Int = 0
    },
    DEBUG {
        override val value: Int = 1
    },
    INFO {
        override val value: Int = 2
    },
    WARN {
        override val value: Int = 3
    },
    ERROR {
        override val value: Int = 4
    },
    ASSERT {
        override val value: Int = 5
    };

    abstract val value: Int
}
