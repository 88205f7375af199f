// Stand-in for the obfuscated support-library Application base (android.support.b.BaseApplication): a plain Application.
package android.support.b;

import android.app.Application;

public class BaseApplication extends Application {
}
