/*
 * Holds one PrintHandleConfig, which is fixed at construction and exposed read-only.
 */
package print

import printconfig.PrintHandleConfig

class PrintHandleHolder(val printHandleConfig: PrintHandleConfig)
