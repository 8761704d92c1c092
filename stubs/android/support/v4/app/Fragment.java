// Stand-in for the old support library's Fragment (not on Maven Central), which Glide 3.7 names in an
// overload of Glide.with: javac needs the type to pick the overload a Java caller means. The app has no
// support-library fragment, so this one never comes to Glide.
package android.support.v4.app;

public class Fragment {
}
