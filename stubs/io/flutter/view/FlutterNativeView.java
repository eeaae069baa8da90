// Stand-in for Flutter's v1-embedding io.flutter.view.FlutterNativeView: only named as a type (a
// factory's return type).
package io.flutter.view;

public class FlutterNativeView {
}
