package livedata

import androidx.lifecycle.MutableLiveData
import com.ixvelia.location.LocationInfo

/**
 * App-wide live values shared by the home screen and its blocks. pendingLiveData carries the
 * device location once the home page has asked for it (null until then, or when none is known);
 * the home screen creates it and the blocks that depend on the city observe it.
 */
object GlobalLiveData {
    @JvmStatic
    var pendingLiveData: MutableLiveData<LocationInfo?>? = null
}
