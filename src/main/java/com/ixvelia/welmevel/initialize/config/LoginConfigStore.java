package com.ixvelia.welmevel.initialize.config;

import java.util.List;
import java.util.Map;

/**
 * The login screens' server-side settings (found with ServiceLoader; implemented by LoginConfig):
 * which login ways to offer, the guide page's image and text, and whether invite codes are on.
 */
public interface LoginConfigStore {
    List<String> getLoginList();

    Map<String, String> getGuideInfo();

    /**
     * 1 when invite codes are offered, 0 otherwise.
     */
    int getInviteCodeSwitch();

    /**
     * Fetches the settings again (after a locale change, say); the getters answer the stored copy.
     */
    void refreshLoginList();
}
