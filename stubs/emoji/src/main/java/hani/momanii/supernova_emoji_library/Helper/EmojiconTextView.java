/*
 * Stand-in for the SuperNova-Emoji library's EmojiconTextView (hani.momanii.supernova_emoji_library),
 * which is not served. Written from the app's calls: a plain TextView; emoji are ordinary Unicode
 * text, drawn by the system font. It takes no custom XML attributes.
 */
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
