/*
 * A Handler that plays one of two roles, chosen by kind. Kind 0 is built for an
 * AccessibilityAppDetector on the creating thread's looper; it ignores the message contents and
 * passes the detector's stored foreground package and class to its callbacks. Kind 1 is bound to a
 * given looper and does MediaCodec input queueing for an xj1: code 0 queues a plain buffer, code 1
 * queues a secure buffer, code 2 calls enqueuer.e.j(), and any other code is reported as an error.
 * After use, the wj1 objects from codes 0 and 1 are added to the shared xj1.g deque.
 */
package app.launcher;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.s31;
import com.google.android.gms.internal.ads.wj1;
import com.google.android.gms.internal.ads.xj1;

import java.util.ArrayDeque;

public final class AsyncCodecHandler extends Handler {

    public final int kind;
    public final Object target;

    /**
     * This uses Handler's no-argument constructor, so it binds to the calling thread's looper, and
     * that thread must have one.
     */
    public AsyncCodecHandler(AccessibilityAppDetector detector) {
        kind = 0;
        target = detector;
    }

    public AsyncCodecHandler(xj1 xj1, Looper looper) {
        super(looper);
        kind = 1;
        target = xj1;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(kind) {
            case 0:
                // The base Handler handling does nothing. msg.what is never checked, so every
                // message triggers a callback.
                super.handleMessage(msg);
                AccessibilityAppDetector detector = (AccessibilityAppDetector) target;
                detector.callbacks.onAppDetected(detector.foregroundPackage, detector.foregroundClass);
                break;
            default:
                xj1 enqueuer = (xj1) target;
                wj1 params = null;
                switch(msg.what) {
                    case 0:
                        params = (wj1) msg.obj;
                        int index = params.a;
                        int size = params.b;
                        long presentationTimeUs = params.d;
                        int flags = params.e;
                        try {
                            // The offset is always 0, so size bytes are queued from the start of
                            // input buffer index.
                            enqueuer.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                        } catch (RuntimeException e) {
                            // Codec errors are handed to s31.x0 with enqueuer.d rather than thrown
                            // on the handler thread.
                            s31.x0(enqueuer.d, e);
                        }
                        break;
                    case 1:
                        params = (wj1) msg.obj;
                        int secureIndex = params.a;
                        MediaCodec.CryptoInfo cryptoInfo = params.c;
                        long secureTimeUs = params.d;
                        int secureFlags = params.e;
                        try {
                            // Secure queueing is serialized on the static xj1.h monitor, which
                            // every instance shares.
                            synchronized (xj1.h) {
                                enqueuer.a.queueSecureInputBuffer(secureIndex, 0, cryptoInfo, secureTimeUs, secureFlags);
                            }
                        } catch (RuntimeException e) {
                            s31.x0(enqueuer.d, e);
                        }
                        break;
                    case 2:
                        enqueuer.e.j();
                        break;
                    default:
                        // An unknown code is wrapped in an IllegalStateException that carries the
                        // code, and it is reported rather than thrown.
                        s31.x0(enqueuer.d, new IllegalStateException(String.valueOf(msg.what)));
                        break;
                }
                // Only codes 0 and 1 set params, so only their objects are added to the shared
                // deque, while holding the deque's own lock.
                if (params != null) {
                    ArrayDeque g = xj1.g;
                    synchronized (g) {
                        g.add(params);
                    }
                }
                break;
        }
    }
}
