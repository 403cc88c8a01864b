// Stand-in for the AdMob video loader (obfuscated y60): its player (k), its track (t) and its stream (q()).
package com.google.android.gms.internal.ads;

public final class y60 {
    public final Player k = new Player();
    public final Track t = new Track();
    public Object stream;

    public final Object q() {
        return stream;
    }

    public static final class Player {
        public Object source;
        public boolean flag;

        public final void m(Object uri, Object first, Object second, Object third, boolean flag, Object stream, int offset) {
            this.source = stream;
            this.flag = flag;
        }
    }

    public static final class Track {
        public Object b() {
            return null;
        }

        public Object n() {
            return null;
        }

        public Object o() {
            return null;
        }
    }
}
