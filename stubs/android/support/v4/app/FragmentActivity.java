// Stand-in for the old support library's FragmentActivity (not on Maven Central), which Glide 3.7 names
// in Glide.with and tests with instanceof on the context it loads for. The app's activities are AndroidX
// ones, so none is this one and Glide takes its plain-Activity path.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
