// Stand-in for the Flutter embedding's FlutterFragment (not served here). No Dart renders: the
// fragment shows an empty surface, but it attaches an engine the way the embedding does (a cached
// one by id, else provideFlutterEngine, else a new one run at the entrypoint) and hands it to
// configureFlutterEngine, where the app sets up its method channels.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterFragment extends Fragment {
    static final String ARG_DART_ENTRYPOINT = "dart_entrypoint";
    static final String ARG_INITIAL_ROUTE = "initial_route";
    static final String ARG_DART_ENTRYPOINT_ARGS = "dart_entrypoint_args";
    static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";

    private FlutterEngine flutterEngine;

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (flutterEngine != null) {
            return;
        }
        String cachedId = getArguments() == null ? null : getArguments().getString(ARG_CACHED_ENGINE_ID);
        if (cachedId != null) {
            flutterEngine = FlutterEngineCache.getInstance().get(cachedId);
            if (flutterEngine == null) {
                throw new IllegalStateException("No cached FlutterEngine for id " + cachedId);
            }
        } else {
            flutterEngine = provideFlutterEngine(context);
            if (flutterEngine == null) {
                flutterEngine = new FlutterEngine(context);
                // This stub runs the entrypoint in onAttach. The embedding runs it later, when the
                // fragment starts and its view is in place.
                flutterEngine.getDartExecutor().executeDartEntrypoint(
                        new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(),
                                getDartEntrypointFunctionName()),
                        getInitialRoute(), getDartEntrypointArgs());
            }
        }
        // In the embedding, the default configureFlutterEngine hands the engine to a host activity
        // that is a FlutterEngineConfigurator. This stub's default does nothing, so only a
        // subclass override ever sees the engine.
        configureFlutterEngine(flutterEngine);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        // This stub always returns null, so a new engine is made unless one is cached. The
        // embedding's default instead takes the engine from a host activity that is a
        // FlutterEngineProvider.
        return null;
    }

    /**
     * Called once the engine is attached, before the fragment shows; subclasses register their
     * channels here.
     */
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @NonNull
    public String getDartEntrypointFunctionName() {
        String name = getArguments() == null ? null : getArguments().getString(ARG_DART_ENTRYPOINT);
        return name == null ? "main" : name;
    }

    @Nullable
    public String getInitialRoute() {
        return getArguments() == null ? null : getArguments().getString(ARG_INITIAL_ROUTE);
    }

    @NonNull
    public List<String> getDartEntrypointArgs() {
        ArrayList<String> args = getArguments() == null ? null : getArguments().getStringArrayList(ARG_DART_ENTRYPOINT_ARGS);
        return args == null ? new ArrayList<String>() : args;
    }

    public static class CachedEngineFragmentBuilder {
        private final String engineId;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            fragment.setArguments(args);
            return (T) fragment;
        }
    }

    public static class NewEngineFragmentBuilder {
        private final Class<? extends FlutterFragment> fragmentClass;
        private final Bundle args = new Bundle();

        public NewEngineFragmentBuilder(Class<? extends FlutterFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public NewEngineFragmentBuilder dartEntrypoint(String dartEntrypoint) {
            args.putString(ARG_DART_ENTRYPOINT, dartEntrypoint);
            return this;
        }

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            args.putString(ARG_INITIAL_ROUTE, initialRoute);
            return this;
        }

        public NewEngineFragmentBuilder dartEntrypointArgs(List<String> dartEntrypointArgs) {
            args.putStringArrayList(ARG_DART_ENTRYPOINT_ARGS, new ArrayList<>(dartEntrypointArgs));
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                FlutterFragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
                fragment.setArguments(new Bundle(args));
                return (T) fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not instantiate " + fragmentClass.getName(), e);
            }
        }
    }
}
