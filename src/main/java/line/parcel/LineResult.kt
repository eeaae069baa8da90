package line.parcel

/** The outcome of a LINE SDK call handed back through a parcel; ErrorResult carries a failure. */
abstract class LineResult
