// The project names Flutter's channel types in package r5 (their shrunk package); these are the
// same types as io.flutter.plugin.common's (stubs/), so files naming either one agree.
package r5

typealias MethodCall = io.flutter.plugin.common.MethodCall
typealias MethodChannel = io.flutter.plugin.common.MethodChannel
typealias MethodCallHandler = io.flutter.plugin.common.MethodChannel.MethodCallHandler
typealias Result = io.flutter.plugin.common.MethodChannel.Result
// Shrunk names of the same types, as other project files name them.
typealias o_2 = io.flutter.plugin.common.PluginRegistry.ActivityResultListener
typealias BinaryMessenger2 = io.flutter.plugin.common.MethodChannel.Result
