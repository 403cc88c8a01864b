// Stand-in for a media player implementation (obfuscated cg1): a boolean state and its listener queue.
package com.google.android.gms.internal.ads;

import app.events.ListenerQueue;

public final class cg1 {
    public boolean M;
    public final ListenerQueue k = new ListenerQueue();
}
