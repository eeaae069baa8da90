package text

/** A registration handle given to a completion handler; the handler does not keep it. */
interface Subscription
