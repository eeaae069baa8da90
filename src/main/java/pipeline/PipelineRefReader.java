package pipeline;

import com.ixvelia.storage.StorageManager;
import com.ixvelia.storage.KeyValueStorage;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class PipelineRefReader {
    /**
     * Both ref and expiry must be non-null and not blank, or the whole pair is null.
     */
    public Pair<String, String> readRef() {
        KeyValueStorage keyValueStorage = StorageManager.getStorage("pipeline_ref");
        String s = keyValueStorage.getString("ref");
        String s1 = keyValueStorage.getString("expiry");
        if(s != null && !StringsKt.isBlank(s) && s1 != null && !StringsKt.isBlank(s1)) {
            return new Pair<>(s, s1);
        }
        return null;
    }
}
