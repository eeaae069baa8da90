package callback;

import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity;
import com.ixvelia.welmevel.hotelentrance.entity.HotelTravelerInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Result listener handed to a dialog together with the screen it answers to: kind names the
 * dialog (11 = the login guide's invite-code dialog), host is the screen.
 */
public final class GuestsCallback {
    public final Object host;
    public final int kind;

    public GuestsCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /** Kind 10: the hotel guests dialog's answer; the hotel form takes the counts and the children's ages. */
    public void onGuestsSelected(HotelTravelerInfo info, Map<String, String> childAges) {
        if (kind == 10) {
            info.setChildInfo(new HashMap<>(childAges));
            ((HotelEntranceActivity) host).updateTravelerInfo(info);
        }
    }
}
