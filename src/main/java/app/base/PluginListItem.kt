package app.base

import settings.item.SettingItem

/** One row of the debug plugin list: its row type (302 a child plugin) and the plugin it shows. */
class PluginListItem(val itemType: Int, val plugin: SettingItem)
