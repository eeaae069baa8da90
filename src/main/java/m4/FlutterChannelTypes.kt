// The project names some Flutter channel types in package m4 (another shrunk package); these are
// the same types as io.flutter.plugin.common's (stubs/).
package m4

typealias k_2 = io.flutter.plugin.common.MethodCall
typealias m_2 = io.flutter.plugin.common.MethodChannel.Result
typealias p_2 = io.flutter.plugin.common.PluginRegistry.ActivityResultListener
