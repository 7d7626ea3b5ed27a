// Stand-in for AndroidX's ComponentActivity (no registry here serves AndroidX): a plain Activity.
package ui;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
