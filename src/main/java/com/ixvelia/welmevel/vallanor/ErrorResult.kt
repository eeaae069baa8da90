package com.ixvelia.welmevel.vallanor

/**
 * The DNS security check could not run; message says why.
 */
class ErrorResult(val message: String) : VallaNorBase()
