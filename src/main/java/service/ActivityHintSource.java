package service;

/**
 * The running promotion as the login, order and message pages show it (found with ServiceLoader;
 * implemented by the activities module's ActivityHintProvider). Every value is null while no
 * promotion runs.
 */
public interface ActivityHintSource {
    boolean hasActivity();

    /**
     * The running promotion's index name, e.g. "activity_register_send_coins".
     */
    String getActivityIndexName();

    /**
     * Drawable of the login guide's top image.
     */
    Integer getGuideTopCoinIcon();

    String getLoginRewardHint();

    /**
     * Drawable of the login page's top image.
     */
    Integer getLoginBgTopCoinIcon();

    String getLoginRewardTip();

    Integer getOrderIntegralBgIcon();

    String getOrderRewardHint();
}
