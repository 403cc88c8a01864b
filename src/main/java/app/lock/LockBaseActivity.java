/*
 * Abstract subclass of BaseActivity that declares no members of its own.
 */
package app.lock;

import com.selvabex.soft.applock.ui.base.BaseActivity;

public abstract class LockBaseActivity extends BaseActivity {
}
