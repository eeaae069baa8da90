/*
 * Persists the two privacy toggles: each checked-state change writes the new boolean into the
 * "setting_storage" store, under "mainland_content" for id 0 and under "mainland_ads" for any
 * other id.
 */
package com.ixvelia.welmevel.setting.ui;

import android.widget.CompoundButton;

import com.ixvelia.storage.StorageManager;

public final class PrivacySwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which privacy switch this listener stores.
    public final int classId;

    public PrivacySwitchListener(int classId) {
        this.classId = classId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (classId) {
            case 0:
                {
                    int state = SettingPrivacyActivity.DEFAULT_STATE;
                    StorageManager.getStorage("setting_storage").putBoolean("mainland_content", isChecked);
                    return;
                }
            default:
                {
                    int state = SettingPrivacyActivity.DEFAULT_STATE;
                    StorageManager.getStorage("setting_storage").putBoolean("mainland_ads", isChecked);
                    return;
                }
        }
    }
}
