// The project names Flutter's plugin types in package o5 (their shrunk package); these are the same
// types as io.flutter.embedding.engine.plugins' (stubs/).
package o5

typealias FlutterPlugin = io.flutter.embedding.engine.plugins.FlutterPlugin
typealias FlutterPluginBinding = io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
