/*
 * Stand-in for the SuperNova-Emoji library's EmojIconActions (hani.momanii.supernova_emoji_library),
 * which is not served. Written from the app's calls: ShowEmojIcon() makes the given button toggle an
 * emoji panel (a PopupWindow with a grid of emoji, built in code) at the bottom of the root view; a
 * tapped emoji replaces the selection of the field, the last cell deletes one character;
 * closeEmojIcon() hides the panel; the KeyboardListener hears when the soft keyboard opens and
 * closes (seen from the root view's visible frame).
 */
package hani.momanii.supernova_emoji_library.Actions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

/**
 * In this stub, the emoji button toggles one PopupWindow, 250 dp high and shown at the bottom of
 * the root view. The window holds a single 8-column grid of 48 fixed code points and a last delete
 * cell. A tapped emoji replaces the field's selection, with the selection ends ordered and clamped
 * to 0. The delete cell sends a DEL key down and up. The library's popup instead pages emoji by
 * category and has a recents page.
 */
public class EmojIconActions {

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    private static final int[] EMOJI = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F631,
            0x1F633, 0x1F634, 0x1F637, 0x1F642, 0x1F643, 0x1F914, 0x1F917, 0x1F923, 0x1F44D, 0x1F44E,
            0x1F44F, 0x1F64F, 0x1F44B, 0x1F4AA, 0x270C, 0x1F525, 0x1F389, 0x2764, 0x1F494, 0x2B50,
            0x1F31E, 0x1F339, 0x1F382, 0x1F381, 0x26BD, 0x1F3B5, 0x2705, 0x274C};
    private static final String DELETE = "\u232B";

    private final Context context;
    private final View rootView;
    private final EmojiconEditText editText;
    private final ImageView emojiButton;
    private PopupWindow panel;
    private KeyboardListener keyboardListener;
    private boolean keyboardOpen;

    public EmojIconActions(Context context, View rootView, EmojiconEditText emojiconEditText, ImageView emojiButton) {
        this.context = context;
        this.rootView = rootView;
        this.editText = emojiconEditText;
        this.emojiButton = emojiButton;
    }

    /** Makes the emoji button open and close the panel. */
    public void ShowEmojIcon() {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel != null && panel.isShowing()) {
                    closeEmojIcon();
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    openPanel();
                }
            }
        });
    }

    public void closeEmojIcon() {
        if (panel != null && panel.isShowing()) {
            panel.dismiss();
        }
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                int screenHeight = rootView.getRootView().getHeight();
                // The keyboard takes more than a sixth of the screen when it is up.
                boolean open = screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 6;
                if (open != keyboardOpen) {
                    keyboardOpen = open;
                    if (keyboardListener != null) {
                        if (open) {
                            keyboardListener.onKeyboardOpen();
                        } else {
                            keyboardListener.onKeyboardClose();
                        }
                    }
                }
            }
        });
    }

    private void openPanel() {
        if (panel == null) {
            panel = new PopupWindow(buildGrid(), ViewGroup.LayoutParams.MATCH_PARENT, dp(250), false);
            panel.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        editText.requestFocus();
        panel.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private GridView buildGrid() {
        List<String> cells = new ArrayList<>();
        for (int codePoint : EMOJI) {
            cells.add(new String(Character.toChars(codePoint)));
        }
        cells.add(DELETE);
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, cells) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(26);
                cell.setPadding(0, dp(6), 0, dp(6));
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String cell = (String) parent.getItemAtPosition(position);
            if (DELETE.equals(cell)) {
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                return;
            }
            Editable text = editText.getText();
            int start = Math.max(editText.getSelectionStart(), 0);
            int end = Math.max(editText.getSelectionEnd(), 0);
            text.replace(Math.min(start, end), Math.max(start, end), cell);
        });
        return grid;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
