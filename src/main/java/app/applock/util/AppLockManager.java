/*
 * Keeps the app-lock password entries in a static map keyed by entry id. The main entry, with id
 * -1, is built from default shared preferences, and the other rows are read from the
 * "add_password" table. getInstance caches the first instance made with a Context, and findEntry
 * and loadDefaultEntry both need passwordEntries to exist, so that constructor must run first. The
 * class also gathers unrelated helpers: reflective View access, card shadow padding, intent
 * launching for overlays, key serialization for two AEAD key types, codec ranking, form encoding
 * with a remote POST, and emoji-aware text deletion. Many interface methods here are single-line
 * adapters or empty bodies.
 */
package app.applock.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.emoji2.text.EmojiSpan;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.InitializationActivity;
import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.a41;
import com.google.android.gms.internal.ads.a71;
import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.ads.b21;
import com.google.android.gms.internal.ads.b71;
import com.google.android.gms.internal.ads.c41;
import com.google.android.gms.internal.ads.d61;
import com.google.android.gms.internal.ads.da1;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.ek1;
import com.google.android.gms.internal.ads.gh1;
import com.google.android.gms.internal.ads.h41;
import com.google.android.gms.internal.ads.hk0;
import com.google.android.gms.internal.ads.i41;
import com.google.android.gms.internal.ads.ie;
import com.google.android.gms.internal.ads.iq0;
import com.google.android.gms.internal.ads.j21;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.j91;
import com.google.android.gms.internal.ads.ks;
import com.google.android.gms.internal.ads.ku;
import com.google.android.gms.internal.ads.l31;
import com.google.android.gms.internal.ads.m10;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.mm0;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.o41;
import com.google.android.gms.internal.ads.oj0;
import com.google.android.gms.internal.ads.pk1;
import com.google.android.gms.internal.ads.qk1;
import com.google.android.gms.internal.ads.r10;
import com.google.android.gms.internal.ads.r51;
import com.google.android.gms.internal.ads.r91;
import com.google.android.gms.internal.ads.t51;
import com.google.android.gms.internal.ads.tq;
import com.google.android.gms.internal.ads.uv0;
import com.google.android.gms.internal.ads.v61;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.x51;
import com.google.android.gms.internal.ads.x61;
import com.google.android.gms.internal.ads.xn0;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.y11;
import com.google.android.gms.internal.ads.y2_2;
import com.google.android.gms.internal.ads.y31;
import com.google.android.gms.internal.ads.yn0;
import com.google.android.gms.internal.ads.z11;
import com.google.android.gms.internal.ads.z2_2;
import com.google.android.gms.internal.ads.z31;
import com.google.android.gms.internal.ads.z50;
import com.google.android.gms.internal.ads.z51;
import com.google.android.gms.internal.ads.ze0;
import com.google.android.gms.internal.ads.zk;

import adsinit.AdsHolder;
import adscore.AdsServices;
import adsoverlay.IntentInfo;
import adsoverlay.LaunchResultListener;
import adsoverlay.OverlayListener;
import app.util.Log2;
import adsutil.ScreenStateHolder;
import card.RoundedCardDrawable;
import card.ShadowMath;
import crypto.CryptoKey;
import app.database.DatabaseConfig;
import storage.DatabaseFactory;
import app.database.DatabaseHandle;
import event.EventCallback;
import app.lock.LockConfig;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import service.ServiceCallback;
import sqlite.SqliteDatabaseHandle;
import database.DatabaseHelper;
import support.CardDelegate;
import tasks.Task;
import tasks.TaskContinuation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLockManager implements MenuPresenter.Callback, DatabaseFactory, com.google.android.gms.internal.ads.k_2, ks, tq, com.google.android.gms.internal.ads.r, e40, ServiceCallback, iq0, z50, ze0, TaskContinuation, uv0, a41, l31, y31, c41, hk0, pk1, EventCallback {
    /**
     * Never assigned by the code shown here; getInstance caches into contextInstance instead.
     */
    public static AppLockManager sharedInstance;
    /**
     * Set to true after the first attempt to look up View.setFrame, whether or not it succeeded,
     * so the reflective lookup runs at most once.
     */
    public static   boolean setFrameResolved=false;
    /**
     * Same one-shot guard as setFrameResolved, but for the mViewFlags field lookup.
     */
    public static   boolean viewFlagsResolved =false;
    public static   Field viewFlagsField = null;
    public static   Method setFrameMethod= null;
    /**
     * Shared by every instance and replaced with a new map each time the Context constructor runs.
     * It stays null until then, so findEntry and loadDefaultEntry throw a NullPointerException if
     * called earlier.
     */
    public static HashMap<Long, LockConfig> passwordEntries=null;
    public static AppLockManager contextInstance = null;
    /**
     * Rebuilds the entry map: first the main entry from preferences under key -1, then one entry
     * per database row keyed by its _id column.
     */
    public AppLockManager(final Context context) {
        passwordEntries=new HashMap<>();
        // Runs before the table is read, so if a table row also has _id -1 it replaces the
        // preference-based main entry.
        loadDefaultEntry(context);

        final DatabaseHelper db = new DatabaseHelper(context);
        // try-with-resources closes the cursor even when reading a row throws. Any exception, such
        // as a missing column making getColumnIndex return -1, is printed and ends the loop,
        // keeping the rows already added.
        try (Cursor query = db.queryTable("add_password", null, null, null)) {
            while (query.moveToNext()) {
                final LockConfig entry=new LockConfig();
                entry.passwordId = query.getInt(query.getColumnIndex("_id"));
                entry.lockTag = query.getString(query.getColumnIndex("name"));
                entry.lockType = query.getInt(query.getColumnIndex("lock_type"));
                entry.password = query.getString(query.getColumnIndex("info"));
                entry.passwordHint = query.getString(query.getColumnIndex("info2"));
                passwordEntries.put(entry.passwordId, entry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The helper is closed after the cursor, whether or not reading succeeded.
        db.closeDatabase();
    }

    /**
     * Touches no static state, unlike the Context constructor.
     */
    public AppLockManager() {
    }

    public AppLockManager(int type) {
    }

    public AppLockManager(int type, Object argument) {
    }

    /**
     * All twenty static instances come from the no-arg constructor, so creating them while the
     * class loads leaves passwordEntries and the other statics untouched.
     */
    public static final AppLockManager placeholderV = new AppLockManager();
    public static final AppLockManager placeholderI = new AppLockManager();
    public static final AppLockManager placeholderH = new AppLockManager();
    public static final AppLockManager placeholderR = new AppLockManager();
    public static final AppLockManager placeholderC = new AppLockManager();
    public static final AppLockManager placeholderF = new AppLockManager();
    public static final AppLockManager placeholderD = new AppLockManager();
    public static final AppLockManager placeholderB = new AppLockManager();
    public static final AppLockManager placeholderA = new AppLockManager();
    public static final AppLockManager placeholderW = new AppLockManager();
    public static final AppLockManager placeholderY = new AppLockManager();
    public static final AppLockManager placeholderX = new AppLockManager();
    public static final AppLockManager placeholderE = new AppLockManager();
    public static final AppLockManager placeholderS = new AppLockManager();
    public static final AppLockManager placeholderZ = new AppLockManager();
    public static final AppLockManager placeholderU = new AppLockManager();
    public static final AppLockManager placeholderP = new AppLockManager();
    public static final AppLockManager placeholderG = new AppLockManager();
    public static final AppLockManager placeholderQ = new AppLockManager();
    public static final AppLockManager placeholderT = new AppLockManager();
    /**
     * Lazy and unsynchronized: the first caller's Context builds the instance, and later calls
     * return it regardless of their own Context. The map therefore reflects the preferences and
     * table as they were at that first call.
     */
    public static AppLockManager getInstance(final Context context) {
        if(contextInstance==null){
            contextInstance = new AppLockManager(context);
        }
        return contextInstance;
    }

    // Writes the visibility bits of the hidden View.mViewFlags field through reflection.
    public void setVisibilityFlags(View view, final int visibility) {
        // The viewFlagsResolved flag is set even when the field is not found, so a missing field
        // is logged once and every later call silently does nothing.
        if (!viewFlagsResolved) {
            try {
                (viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            AppLockManager.viewFlagsResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                final int value = viewFlagsField.getInt(view);
                // Clears bits 0xC, the visibility bits, and ORs in the new value; & binds tighter
                // than |. Example: flags 0x1C with visibility 4 gives 0x1C & ~0xC = 0x10, then
                // 0x10 | 4 = 0x14.
                viewFlagsField.setInt(view, visibility | value & ~0xC);
            } catch (IllegalAccessException ex) {}
        }
    }

    // Calls the hidden View.setFrame through reflection.
    public void setFrameCompat(View view, final int left, final int top, final int right, final int bottom) {
        // Looked up once and cached in setFrameMethod. A failed lookup leaves it null, and later
        // calls then skip the invocation.
        if (!setFrameResolved) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame", new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE });
                AppLockManager.setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException ex) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", ex);
            }
            AppLockManager.setFrameResolved = true;
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, new Object[] { left, top, right, bottom });
            } catch (IllegalAccessException ex2) {} catch (InvocationTargetException ex3) {
                // An exception thrown inside setFrame is rethrown unchecked, while an access
                // failure is ignored.
                throw new RuntimeException(ex3.getCause());
            }
        }
    }

    /**
     * Brings the RoundedCardDrawable in line with the given padding and the CardView's
     * compat-padding and corner-overlap settings, then recomputes the delegate's shadow padding.
     */
    public void setMaxElevation(CardDelegate delegate, float padding) {
        RoundedCardDrawable drawable = (RoundedCardDrawable) delegate.background;
        boolean useCompatPadding = ((CardView) delegate.cardView).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) delegate.cardView).getPreventCornerOverlap();
        // The drawable is only updated, re-bounded and invalidated when one of the three inputs
        // differs from what it already holds, which avoids needless redraws.
        if (padding != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = padding;
            drawable.insetForPadding = useCompatPadding;
            drawable.insetForRadius = preventCornerOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        // Without compat padding the shadow padding is always zero on all sides, whatever the
        // elevation or radius.
        if (!((CardView) delegate.cardView).getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
        } else {
            RoundedCardDrawable current = (RoundedCardDrawable) delegate.background;
            float elevation = current.padding;
            float radius = current.radius;
            float horizontal;
            if (((CardView) delegate.cardView).getPreventCornerOverlap()) {
                // When corners must not overlap content, the horizontal inset grows with the
                // radius by a factor of (1 - CORNER_FACTOR) on top of the elevation. Otherwise it
                // is the elevation alone.
                horizontal = (float) ((1.0 - ShadowMath.CORNER_FACTOR) * radius + elevation);
            } else {
                int shadowOffset = ShadowMath.SHADOW_OFFSET;
                horizontal = elevation;
            }
            // Both insets are rounded up to whole pixels, so 3.2 becomes 4, and the same
            // horizontal and vertical values are used on opposite sides.
            int horizontalPadding = (int) Math.ceil(horizontal);
            int verticalPadding = (int) Math.ceil(ShadowMath.verticalPadding(elevation, radius, ((CardView) delegate.cardView).getPreventCornerOverlap()));
            delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }

    public ar0 createHandler(Looper looper, Handler.Callback callback) {
        // The Handler posts to the given looper and dispatches its messages to the callback.
        return new ar0(new Handler(looper, callback));
    }

    @Override
    public i41 c(final CryptoKey key) throws GeneralSecurityException {
        final a21 parameters = (a21) key;
        final z31 serialization = b21.a;
        final a71 template = b71.v();
        template.f("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        final r91 keyBuilder = t51.v();
        final r91 ctrKeyBuilder = x51.w();
        final r91 ctrParamsBuilder = z51.w();
        // On every builder, d() is called before each setter that writes to its j field, and b()
        // then produces the built message. The code keeps this order for all four nested builders.
        ctrParamsBuilder.d();
        z51.z((z51) ctrParamsBuilder.j, parameters.l);
        final z51 ctrParams = (z51) ctrParamsBuilder.b();
        ctrKeyBuilder.d();
        x51.B((x51) ctrKeyBuilder.j, ctrParams);
        ctrKeyBuilder.d();
        x51.C((x51) ctrKeyBuilder.j, parameters.j);
        final x51 ctrKey = (x51) ctrKeyBuilder.b();
        keyBuilder.d();
        t51.A((t51) keyBuilder.j, ctrKey);
        final r91 hmacKeyBuilder = v61.x();
        final r91 hmacParamsBuilder = x61.w();
        hmacParamsBuilder.d();
        x61.z((x61) hmacParamsBuilder.j, parameters.m);
        final y11 hashType = parameters.o;
        // Stays 4 only when the variant equals z11.d; the other two accepted variants overwrite it
        // below.
        int outputPrefix = 4;
        int hash;
        // Maps each of the five accepted hash types to an integer code. Any other hash type stops
        // serialization with a GeneralSecurityException before the template is finished.
        if (y11.b.equals(hashType)) {
            hash = 3;
        } else if (y11.c.equals(hashType)) {
            hash = 7;
        } else if (y11.d.equals(hashType)) {
            hash = 5;
        } else if (y11.e.equals(hashType)) {
            hash = 4;
        } else {
            if (!y11.f.equals(hashType)) {
                throw new GeneralSecurityException("Unable to serialize HashType ".concat(String.valueOf(hashType)));
            }
            hash = 6;
        }
        hmacParamsBuilder.d();
        x61.B((x61) hmacParamsBuilder.j, hash);
        final x61 hmacParams = (x61) hmacParamsBuilder.b();
        hmacKeyBuilder.d();
        v61.C((v61) hmacKeyBuilder.j, hmacParams);
        hmacKeyBuilder.d();
        v61.D((v61) hmacKeyBuilder.j, parameters.k);
        final v61 hmacKey = (v61) hmacKeyBuilder.b();
        keyBuilder.d();
        t51.B((t51) keyBuilder.j, hmacKey);
        template.g(((t51) keyBuilder.b()).c());
        final z11 variant = parameters.n;
        if (z11.b.equals(variant)) {
            outputPrefix = 2;
        } else if (z11.c.equals(variant)) {
            outputPrefix = 5;
        } else if (!z11.d.equals(variant)) {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
        }
        template.e(outputPrefix);
        final b71 built = (b71) template.b();
        return new i41(built);
    }

    @Override
    public Object c_4(CryptoKey key) throws GeneralSecurityException {
        // Wraps the key in mm0 after casting it to o41; any other key type fails with a
        // ClassCastException.
        return new mm0((o41)key);
    }

    // Starts the intent; when useUriLauncher is set the data URI is opened and result code 5 means success.
    public static final boolean launchIntent(final Context context, final Intent intent, final OverlayListener overlayListener, final LaunchResultListener resultListener, final boolean useUriLauncher) {
        // The uri branch returns true only when openUri yields 5. The plain branch returns true
        // whenever startActivity does not throw ActivityNotFoundException.
        final AdsServices services = AdsServices.instance;
        if (useUriLauncher) {
            final Uri data = intent.getData();
            int resultCode = 0;
            try {
                services.screenStateHolder.getClass();
                // If openUri throws ActivityNotFoundException, this value stays. The listener
                // then gets 6 and the method returns false.
                resultCode = 6;
                resultCode = ScreenStateHolder.openUri(context, data);
                if (overlayListener != null) {
                    // Reached only if openUri returned normally, so the overlay listener is not
                    // told of a failed launch.
                    overlayListener.onLaunched();
                }
            }
            catch (ActivityNotFoundException ex) {
                Log2.warn(ex.getMessage());
            }
            if (resultListener != null) {
                // In this branch the result listener gets the raw code through onResultCode, while
                // the other branch reports a boolean through onLaunchResult.
                resultListener.onResultCode(resultCode);
            }
            return resultCode == 5;
        }
        try {
            Log2.debug("Launching an intent: " + intent.toURI());
            final ScreenStateHolder screenStateHolder = services.screenStateHolder;
            ScreenStateHolder.startActivity(context, intent);
            if (overlayListener != null) {
                overlayListener.onLaunched();
            }
            if (resultListener != null) {
                resultListener.onLaunchResult(true);
            }
            return true;
        }
        catch (ActivityNotFoundException ex2) {
            Log2.warn(ex2.getMessage());
            if (resultListener != null) {
                resultListener.onLaunchResult(false);
            }
            return false;
        }
    }

    /**
     * Launches from IntentInfo. A prebuilt intent is used as is. Otherwise a VIEW intent is built
     * from the URL, optional MIME type, package, component and flags, and two feature flags from
     * AdsHolder then adjust it before handing it to launchIntent.
     */
    public static final boolean launchOverlayIntent(final Context context, final IntentInfo info, final OverlayListener overlayListener, final LaunchResultListener resultListener) {
        int flags = 0;
        // A null info is rejected before me.a is called.
        if (info == null) {
            Log2.warn("No intent data for launcher overlay.");
            return false;
        }
        me.a(context);
        final boolean useUriLauncher = info.useUriLauncher;
        final Intent explicitIntent = info.intent;
        // A supplied intent skips all URL, component, flag and feature-flag handling below.
        if (explicitIntent != null) {
            return launchIntent(context, explicitIntent, overlayListener, resultListener, useUriLauncher);
        }
        final Intent intent = new Intent();
        final String url = info.url;
        // A URL is required only when no intent is supplied, and an empty or null URL fails the
        // launch.
        if (TextUtils.isEmpty(url)) {
            Log2.warn("Open GMSG did not contain a URL.");
            return false;
        }
        final String mimeType = info.mimeType;
        if (!TextUtils.isEmpty(mimeType)) {
            intent.setDataAndType(Uri.parse(url), mimeType);
        } else {
            intent.setData(Uri.parse(url));
        }
        intent.setAction("android.intent.action.VIEW");
        final String packageName = info.packageName;
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        final String componentName = info.componentName;
        if (!TextUtils.isEmpty(componentName)) {
            // The component must have the form package/class, split at the first slash only, so
            // "a/b/C" gives package "a" and class "b/C". A value with no slash fails the whole
            // launch instead of being ignored.
            final String[] parts = componentName.split("/", 2);
            if (parts.length < 2) {
                Log2.warn("Could not parse component name from open GMSG: ".concat(componentName));
                return false;
            }
            intent.setClassName(parts[0], parts[1]);
        }
        final String intentFlags = info.intentFlags;
        if (!TextUtils.isEmpty(intentFlags)) {
            try {
                // If parsing fails, flags stays 0, so addFlags(0) below leaves the intent
                // unchanged and the launch goes ahead.
                flags = Integer.parseInt(intentFlags);
            } catch (NumberFormatException e) {
                Log2.warn("Could not parse intent flags.");
            }
            intent.addFlags(flags);
        }
        final ie optOutFlag = me.L3;
        final AdsHolder holder = AdsHolder.instance;
        // The opt-out flag takes precedence: when it is on, the custom-tabs flag is not consulted
        // and prepareIntent is not called.
        if ((Boolean) holder.flags.a(optOutFlag)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
        } else {
            final ie customTabsFlag = me.K3;
            if ((Boolean) holder.flags.a(customTabsFlag)) {
                final ScreenStateHolder screenStateHolder = AdsServices.instance.screenStateHolder;
                ScreenStateHolder.prepareIntent(context, intent);
            }
        }
        return launchIntent(context, intent, overlayListener, resultListener, useUriLauncher);
    }

    @Override
    public Object d(final nv source) {
        // Casts the source to zk and returns its f(); any other type fails with a
        // ClassCastException.
        return ((zk)source).f();
    }

    @Override
    public void e(final Object o) {
        ((m10)o).p();
    }

    @Override
    public Object e_4(final Object o) {
        // The exception is ignored, and an empty string is always returned for it.
        final Exception error = (Exception) o;
        return "";
    }

    @Override
    public Object then(final Task task) {
        // Passes the task's result straight through as the continuation value.
        return task.getResult();
    }

    @Override
    public void m(final boolean flag, final Context context, final r10 source) {
    }

    @Override
    public CryptoKey i(final j41 serialized) throws GeneralSecurityException {
        final h41 protoKey = (h41) serialized;
        final z31 serialization = b21.a;
        // A wrong type URL raises IllegalArgumentException rather than GeneralSecurityException,
        // so callers catching only the checked exception will not see it.
        if (!protoKey.a.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            final r51 keyProto = r51.y(protoKey.c, j91.b);
            // Only version 0 keys are accepted; any other version throws after the bytes have been
            // decoded.
            if (keyProto.v() == 0) {
                final oj0 parametersBuilder = new oj0(0);
                parametersBuilder.i(keyProto.z().B().i());
                parametersBuilder.m(keyProto.A().B().i());
                parametersBuilder.o(keyProto.z().A().v());
                parametersBuilder.r(keyProto.A().A().v());
                // The hash type and variant go through b21 converters, the reverse of the mappings
                // used in c.
                parametersBuilder.m = b21.b(keyProto.A().A().A());
                parametersBuilder.n = b21.a(protoKey.e);
                final a21 parameters = parametersBuilder.v();
                final yn0 keyBuilder = new yn0((xn0) null);
                keyBuilder.i = parameters;
                keyBuilder.j = m81.c(keyProto.z().B().c());
                keyBuilder.k = m81.c(keyProto.A().B().c());
                keyBuilder.l = protoKey.f;
                return keyBuilder.Z();
            }
            // Also thrown for a well-formed key whose version field is not 0, distinct from the
            // decode failure below.
            throw new GeneralSecurityException("Only version 0 keys are accepted");
        }
        catch (da1 x) {
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }

    @Override
    public CryptoKey j(final i41 serialized) throws GeneralSecurityException {
        final z31 serialization = j21.a;
        final b71 template = serialized.b;
        if (!template.A().equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters: "
                    .concat(String.valueOf(template.A())));
        }
        final d61 format;
        try {
            format = d61.y(template.z(), j91.b);
        } catch (da1 e) {
            throw new GeneralSecurityException("Parsing AesEaxParameters failed: ", e);
        }
        final yn0 builder = new yn0();
        builder.P(format.v());
        builder.J(format.z().v());
        // Always 16, whatever the template holds.
        builder.k = 16;
        builder.l = j21.a(template.y());
        return builder.a0();
    }

    @Override
    public int e_3(final Object o) {
        final ek1 codecInfo = (ek1) o;
        final Pattern pattern = qk1.a;
        final String name = codecInfo.a;
        final boolean startsWith = name.startsWith("OMX.google");
        int score = 1;
        if (!startsWith && !name.startsWith("c2.android")) {
            if (xs0.a < Build.VERSION_CODES.O) {
                if (!name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return 0;
                }
                score = -1;
            } else {
                score = 0;
            }
        }
        return score;
    }

    @Override
    public Constructor a() throws ClassNotFoundException, NoSuchMethodException {
        // Resolved by name at run time: a ClassNotFoundException is thrown when the class is not
        // on the classpath, and a ClassCastException when it does not extend n_2.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                .asSubclass(com.google.android.gms.internal.ads.n_2.class).getConstructor();
    }

    public void setAllCaps(final boolean b) {
    }

    public void setEnabled(final boolean b) {
    }

    public void setVisible(final boolean b) {
    }

    public void setActive(final boolean b) {
    }

    @Override
    public void a_5() {
    }

    @Override
    public com.google.android.gms.internal.ads.n_2[] l(final Uri uri, final Map map) {
        int n = com.google.android.gms.internal.ads.q_2.a;
        final AtomicInteger ai = ku.C;
        return new com.google.android.gms.internal.ads.n_2[] { new y2_2(), new a2_2() };
    }

    @Override
    public void onCloseMenu(final MenuBuilder menu, final boolean b) {
    }

    @Override
    public void n(final vw vw) {
    }

    @Override
    public void o(final Object o, final z2_2 callback) {
        final gh1 gh1 = (gh1)o;
    }

    @Override
    public Object a_7() {
        // Always throws, so no caller gets a value from this method.
        throw new IllegalStateException();
    }
    @Override
    public boolean onOpenSubMenu(final MenuBuilder menu) {
        return false;
    }

    public InputFilter[] filterInputs(InputFilter[] ins) {
        return ins;
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public Signature[] preNInit(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // GET_SIGNATURES asks PackageManager to fill the signatures array. An unknown package name
        // throws NameNotFoundException to the caller.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public boolean canEditSpannable(Spannable spannable) {
        return false;
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    @Override
    public DatabaseHandle create(final DatabaseConfig configuration) {
        // Passes the configuration's context, name, callback and noBackup flag to a new
        // SqliteDatabaseHandle; nothing is opened here.
        return new SqliteDatabaseHandle(configuration.context, configuration.name, configuration.callback, configuration.noBackup);
    }
    // Falls back to the main password entry (id -1) when no entry exists for the id.
    public static LockConfig findEntry(long id) {
        final LockConfig lockConfig = passwordEntries.get(id);
        // The fallback key is written -1L because the map is keyed by Long; an int -1 would box to
        // Integer and never match.
        return lockConfig == null ? passwordEntries.get(-1L) : lockConfig;
    }
    /**
     * Builds the main entry under key -1 from default shared preferences, replacing any earlier
     * one. The lock type picks which preference holds the secret and which hint string is used.
     */
    public static void loadDefaultEntry(final Context context) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final LockConfig info=new LockConfig();
        info.passwordId = -1;
        info.lockTag= context.getString(R.string.main_password_name);
        final String lockTypeValue = defaultSharedPreferences.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_type), context.getString(R.string.array_item_lock_type_password_value));
        // The preference maps to 1 for the pattern value and 2 for the passcode value. Any other
        // string, including the password value and unknown values, leaves 0 because the labeled
        // break skips both assignments.
        int lockType = 0;
        resolveLockType:
        {
            if (lockTypeValue.equals(context.getString(R.string.array_item_lock_type_pattern_value))) {
                lockType = 1;
            }
            else {
                if (!lockTypeValue.equals(context.getString(R.string.array_item_lock_type_passcode_value))) {
                    break resolveLockType;
                }
                lockType = 2;
            }
        }
        info.lockType=(lockType);
        if (info.lockType == 1) {
            // The pattern default is null, so an unset pattern gives an entry whose password is
            // null. The other two types fall back to default strings from resources.
            info.password = (defaultSharedPreferences.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_pattern), null));
            info.passwordHint = (context.getString(R.string.pref_title_pattern_setting));
        }
        else if (info.lockType == 2) {
            info.password = (defaultSharedPreferences.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_passcode), context.getString(R.string.default_passcode)));
            info.passwordHint = (context.getString(R.string.default_passcode_hint));
        }
        else {
            info.password = (defaultSharedPreferences.getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_app_lock_password), context.getString(R.string.default_password)));
            info.passwordHint = (context.getString(R.string.default_password_hint));
        }
        // fingerprintEnabled is set if either the fingerprint or the biometric preference is on, while
        // biometricEnabled follows the biometric preference alone.
        info.fingerprintEnabled = defaultSharedPreferences.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_fingerprint_enable), false) || defaultSharedPreferences.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable), false);
        info.biometricEnabled = defaultSharedPreferences.getBoolean(context.getString(R.string.pref_key_com_selvabex_soft_applock_biometric_enable), false);
        AppLockManager.passwordEntries.put(-1L, info);
    }

    /**
     * Returns a new Path with a single straight segment from (x1, y1) to (x2, y2).
     */
    public static Path createLinePath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    // Builds an application/x-www-form-urlencoded body from the JSON object's entries.
    public static String encodeForm(JSONObject jsonObject) throws UnsupportedEncodingException, JSONException {
        // Pairs are joined with '&' and never preceded by one, so an empty object gives "". Keys
        // and values are encoded as UTF-8, so {"a":"x y"} gives "a=x+y". Values go through
        // toString, so a JSON null becomes "null".
        boolean first = true;
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (first) {
                first = false;
            } else {
                stringBuilder.append("&");
            }
            stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
            stringBuilder.append("=");
            stringBuilder.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return stringBuilder.toString();
    }

    /**
     * Sends a form POST with action addItem, the item name and the two brand fields to a
     * configured address. It returns true only on HTTP 200 with a body containing "true". The call
     * blocks on network I/O, with connect and read timeouts of 5000 ms each.
     */
    public static boolean addItemRemote(InitializationActivity context, String brandA, String brandB, String itemName) {
        try {
            String response = "";
            JSONObject payload = new JSONObject();
            // The script's address is a deployment setting with no row on the settings screens.
            String address = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_key_com_selvabex_soft_applock_lock_init_script_address), "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?");
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            payload.put("action", "addItem");
            payload.put("itemName", itemName);
            payload.put("brandA", brandA);
            payload.put("brandB", brandB);
            bufferedWriter.write(encodeForm(payload));
            bufferedWriter.flush();
            bufferedWriter.close();
            // The request body is written and both streams closed before getResponseCode, which is
            // what sends the request and waits for the reply.
            outputStream.close();
            if (connection.getResponseCode() == 200) {
                // The reader uses the platform default charset, and lines are joined without their
                // line breaks.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    response = response + line;
                }
                // Any occurrence of "true" in the body counts, so a reply such as "untrue" also
                // returns true.
                if (response.trim().contains("true")) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, including a bad address, a timeout or a JSON error, shows its message
            // as a short toast and ends with false. Non-200 replies return false with no toast.
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    // Deletes text around a collapsed cursor, widening the range so that emoji spans are removed whole.
    public static boolean deleteSurroundingCodePoints(final InputConnection inputConnection, final Editable editable, final int beforeLength, final int afterLength, final boolean inCodePoints) {
        final Object emojiInstance = androidx.emoji2.text.EmojiCompat.INSTANCE_LOCK;
        boolean deleted = false;
        // Null arguments and negative lengths return false without touching the text.
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            // Deletion happens only for a collapsed cursor. A real selection, or a missing
            // selection start or end reported as -1, leaves the text unchanged.
            final boolean hasSelection = start == -1 || end == -1 || start != end;
            if (!hasSelection) {
                int rangeEnd;
                if (inCodePoints) {
                    // Walk backwards by code points; an unpaired surrogate makes the range invalid.
                    int remaining = Math.max(beforeLength, 0);
                    final int textLength = editable.length();
                    findStart: {
                        if (start >= 0 && textLength >= start && remaining >= 0) {
                            invalidStart: while (true) {
                                boolean pairOpen = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    if (--start < 0) {
                                        if (pairOpen) {
                                            break invalidStart;
                                        }
                                        // Running out of text before the count is used up clamps
                                        // start to 0 instead of failing, unless a surrogate pair
                                        // is left half read.
                                        start = 0;
                                        break findStart;
                                    }
                                    final char character = editable.charAt(start);
                                    if (pairOpen) {
                                        if (!Character.isHighSurrogate(character)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(character)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(character)) {
                                        break invalidStart;
                                    }
                                    pairOpen = true;
                                }
                            }
                        }
                        // Reached only by breaking out of invalidStart, which marks the start as
                        // unusable with -1.
                        start = -1;
                    }
                    // Walk forwards by code points in the same way.
                    int remainingAfter = Math.max(afterLength, 0);
                    // Starts as the text length, so if the text runs out before afterLength code
                    // points are used up, the range is clamped to the end of the text.
                    rangeEnd = editable.length();
                    findEnd: {
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            invalidEnd: while (true) {
                                boolean pairOpen = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        // With a count of 0, or once the count is used up, the
                                        // range ends at the current scan position.
                                        rangeEnd = end;
                                        break findEnd;
                                    }
                                    if (end >= rangeEnd) {
                                        if (pairOpen) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    final char character = editable.charAt(end);
                                    if (pairOpen) {
                                        if (!Character.isLowSurrogate(character)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(character)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(character)) {
                                        break invalidEnd;
                                    }
                                    // A high surrogate steps past one char and waits for the low
                                    // surrogate that must follow. A lone low surrogate, or a high
                                    // one not followed by a low one, invalidates the end.
                                    end++;
                                    pairOpen = true;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }
                    // An invalid surrogate sequence on either side cancels the whole deletion, and
                    // the method returns false.
                    if (start == -1 || rangeEnd == -1) {
                        return deleted;
                    }
                } else {
                    // In char units the range is simply clamped to the text. Example: cursor 5,
                    // before 2, after 10, length 8 gives range 3 to 8.
                    start = Math.max(start - beforeLength, 0);
                    rangeEnd = Math.min(end + afterLength, editable.length());
                }
                final EmojiSpan[] spans = editable.getSpans(start, rangeEnd, EmojiSpan.class);
                // Text is deleted only when at least one EmojiSpan overlaps the range. Otherwise
                // nothing is removed and the result is false.
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        final int spanStart = editable.getSpanStart(span);
                        final int spanEnd = editable.getSpanEnd(span);
                        // Each overlapping span pulls the range outward to its own bounds, so a
                        // span from 2 to 6 turns a range from 4 to 5 into 2 to 6 and the emoji is
                        // never split.
                        start = Math.min(spanStart, start);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    // Clamped again because span bounds came from the editable and the range must
                    // stay within 0 and its current length.
                    final int deleteStart = Math.max(start, 0);
                    final int deleteEnd = Math.min(rangeEnd, editable.length());
                    // The batch edit makes the input connection treat the delete as one change.
                    inputConnection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

}
