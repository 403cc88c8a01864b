// Stand-in for a media codec's asynchronous input-buffer enqueuer (obfuscated xj1, ExoPlayer's
// AsynchronousMediaCodecBufferEnqueuer): the codec, the pending error, the flush signal, and the shared pool and lock.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class xj1 {
    /** Recycled parameter objects. */
    public static final ArrayDeque g = new ArrayDeque();
    /** Serializes secure queueing. */
    public static final Object h = new Object();
    public final MediaCodec a;
    public final AtomicReference d = new AtomicReference();
    public final Signal e = new Signal();

    public xj1(MediaCodec codec) {
        this.a = codec;
    }

    /** Opened when the handler has drained its queue. */
    public static final class Signal {
        public final ConditionVariable condition = new ConditionVariable();

        public final void j() {
            condition.open();
        }
    }
}
