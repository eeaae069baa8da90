// The project names Flutter's activity-plugin types in package p5 (their shrunk package); these are
// the same types as io.flutter.embedding.engine.plugins.activity's (stubs/).
package p5

typealias ActivityAware = io.flutter.embedding.engine.plugins.activity.ActivityAware
typealias ActivityPluginBinding = io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
