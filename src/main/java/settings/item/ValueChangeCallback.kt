package settings.item

/**
 * Told when the value of a setting item changes (see SettingItem.valueChangeCallback).
 */
interface ValueChangeCallback
