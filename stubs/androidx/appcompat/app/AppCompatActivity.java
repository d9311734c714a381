/*
 * Stand-in for appcompat's AppCompatActivity: the real one is served only as an AAR that needs the
 * R classes of a Gradle Android build. The app's activities use nothing of it beyond Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
