// Stand-in for AndroidX emoji2's EmojiSpan: the span that marks one emoji in a text. No member is called.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
