// Stand-in for Play services' sign-in callbacks binder base (zac).
package signin;

import android.os.Binder;

public abstract class SignInCallbacksBase extends Binder {
}
