// Stand-in for AndroidX emoji2's EmojiCompat (obfuscated l_2): only the lock that guards its single instance is read.
package androidx.emoji2.text;

public final class l_2 {
    public static final Object i = new Object();
}
