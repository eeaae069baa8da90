// The cashier plugin (com/ly/app/cashier) names Flutter's channel types by their shrunk names in
// package r5; these are the same types as io.flutter.plugin.common's (stubs/).
package r5

typealias k = io.flutter.plugin.common.MethodChannel.MethodCallHandler
typealias l_2 = io.flutter.plugin.common.MethodChannel.Result
typealias m_2 = io.flutter.plugin.common.MethodChannel
