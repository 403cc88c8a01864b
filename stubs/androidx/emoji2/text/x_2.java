// Stand-in for AndroidX emoji2's EmojiSpan (obfuscated x_2): the span that marks one emoji in a text. No member is called.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class x_2 extends ReplacementSpan {
}
