package guide

/**
 * The new-user guide, found with ServiceLoader. While it shows, the home page holds a pending
 * link instead of opening it over the guide.
 */
interface GuideService {
    fun isGuideShowing(): Boolean
}
