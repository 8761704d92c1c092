// Stand-in for the Flutter embedding's FlutterActivity (not served here). No Dart renders: the
// activity shows an empty surface, but it attaches an engine (provideFlutterEngine, else a new one
// run at the entrypoint) and hands it to configureFlutterEngine, where subclasses set up channels.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterActivity extends Activity {
    static final String EXTRA_INITIAL_ROUTE = "route";
    static final String EXTRA_DART_ENTRYPOINT = "dart_entrypoint";
    static final String EXTRA_DART_ENTRYPOINT_ARGS = "dart_entrypoint_args";

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) {
            // Flutter's activity destroys an engine it created itself when the activity is
            // destroyed. This stub has no onDestroy, so the engine it creates here is never
            // destroyed.
            flutterEngine = new FlutterEngine(this);
            flutterEngine.getDartExecutor().executeDartEntrypoint(
                    new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                            getDartEntrypointFunctionName()),
                    getInitialRoute(), getDartEntrypointArgs());
        }
        configureFlutterEngine(flutterEngine);
        // Only an empty FrameLayout is shown, where Flutter's activity shows a FlutterView that
        // draws the Dart UI.
        setContentView(new FrameLayout(this));
    }

    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return null;
    }

    /**
     * Called once the engine is attached; subclasses register their channels here.
     */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @NonNull
    public String getDartEntrypointFunctionName() {
        String name = getIntent().getStringExtra(EXTRA_DART_ENTRYPOINT);
        return name == null ? "main" : name;
    }

    public String getInitialRoute() {
        String route = getIntent().getStringExtra(EXTRA_INITIAL_ROUTE);
        return route == null ? "/" : route;
    }

    @NonNull
    public List<String> getDartEntrypointArgs() {
        ArrayList<String> args = getIntent().getStringArrayListExtra(EXTRA_DART_ENTRYPOINT_ARGS);
        return args == null ? new ArrayList<String>() : args;
    }

    public static class NewEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private String initialRoute = "/";
        private List<String> dartEntrypointArgs;

        public NewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public NewEngineIntentBuilder dartEntrypointArgs(List<String> dartEntrypointArgs) {
            this.dartEntrypointArgs = dartEntrypointArgs;
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass).putExtra(EXTRA_INITIAL_ROUTE, initialRoute);
            if (dartEntrypointArgs != null) {
                intent.putStringArrayListExtra(EXTRA_DART_ENTRYPOINT_ARGS, new ArrayList<>(dartEntrypointArgs));
            }
            return intent;
        }
    }
}
