/*
 * Stand-in for the SuperNova-Emoji library's EmojiconEditText (hani.momanii.supernova_emoji_library),
 * which is not served. Written from the app's calls: a plain EditText that the emoji panel of
 * EmojIconActions types into. Emoji are ordinary Unicode text, drawn by the system font.
 * It takes no custom XML attributes.
 */
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
