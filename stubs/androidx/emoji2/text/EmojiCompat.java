// Stand-in for AndroidX emoji2's EmojiCompat: only the lock that guards its single instance is read.
package androidx.emoji2.text;

public final class EmojiCompat {
    public static final Object INSTANCE_LOCK = new Object();
}
