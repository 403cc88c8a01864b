package app.launcher;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.ads.s31;
import com.google.android.gms.internal.ads.wj1;
import com.google.android.gms.internal.ads.xj1;

import java.util.ArrayDeque;

/**
 * One handler class with two roles picked by kind: 0 relays app detection, 1 feeds codec input
 * buffers.
 */
public final class AsyncCodecHandler extends Handler {

    public final int kind;
    public final Object target;

    /**
     * Uses the constructing thread's looper, since no looper is passed.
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
                super.handleMessage(msg);
                AccessibilityAppDetector d = (AccessibilityAppDetector) target;
                // Runs on the handler's thread, so callbacks see results the detection thread
                // stored before sending.
                d.callbacks.onAppDetected(d.foregroundPackage, d.foregroundClass);
                break;
            default:
                xj1 xj = (xj1) target;
                wj1 wj1 = null;
                switch(msg.what) {
                    case 0:
                        wj1 = (wj1) msg.obj;
                        int i = wj1.a;
                        int i2 = wj1.b;
                        long j = wj1.d;
                        int i3 = wj1.e;
                        try {
                            xj.a.queueInputBuffer(i, 0, i2, j, i3);
                        } catch (RuntimeException e) {
                            // Codec errors are handed to s31.x0 with xj.d rather than thrown on
                            // the handler thread.
                            s31.x0(xj.d, e);
                        }
                        break;
                    case 1:
                        wj1 = (wj1) msg.obj;
                        int i4 = wj1.a;
                        MediaCodec.CryptoInfo cryptoInfo = wj1.c;
                        long j2 = wj1.d;
                        int i5 = wj1.e;
                        try {
                            // Secure queueing is serialized on the shared xj1.h lock.
                            synchronized (xj1.h) {
                                xj.a.queueSecureInputBuffer(i4, 0, cryptoInfo, j2, i5);
                            }
                        } catch (RuntimeException e) {
                            s31.x0(xj.d, e);
                        }
                        break;
                    case 2:
                        xj.e.j();
                        break;
                    default:
                        s31.x0(xj.d, new IllegalStateException(String.valueOf(msg.what)));
                        break;
                }
                // Only messages carrying a wj1 return it to the shared pool, under its lock.
                if (wj1 != null) {
                    ArrayDeque g = xj1.g;
                    synchronized (g) {
                        g.add(wj1);
                    }
                }
                break;
        }
    }
}
