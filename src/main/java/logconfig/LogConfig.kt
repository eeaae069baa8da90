package logconfig

import util2.LogFormatter

/** A logger's format settings: the formatter the print handlers are given. */
typealias LogConfig = LogFormatter

/** The format every logger uses unless given another. */
object DefaultLogConfig : LogFormatter()
