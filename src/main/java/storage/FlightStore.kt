package storage

import com.ixvelia.storage.StorageManager

object FlightStore {
    /**
     * Opened on first use of FlightStore; every key shares this one storage.
     */
    private val store = StorageManager.getStorage("welmeVel_flight_entrance")

    fun putValue(key:String,value:String?){
        store.putString(key,value)
    }
}
