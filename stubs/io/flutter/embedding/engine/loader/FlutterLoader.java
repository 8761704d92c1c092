// Stand-in for the Flutter embedding's FlutterLoader (not served here). There is no compiled Dart
// bundle in this build; the path named is the one a Flutter app ships its bundle under.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
