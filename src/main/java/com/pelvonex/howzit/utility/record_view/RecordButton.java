/*
 * Each touch event goes either to the linked RecordView or to ImageView's normal handling. Which
 * one is chosen is decided per event by listenForRecord and by whether a RecordView has been set.
 * The click listener fitted in the constructor therefore only fires on the normal path, where it
 * forwards to the optional OnRecordClickListener.
 */
package com.pelvonex.howzit.utility.record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * The mic / send button beside the chat input. While it listens for record (the default) a press
 * and hold drives its RecordView: down starts, sliding moves towards cancel, release finishes.
 * Otherwise a tap reaches the OnRecordClickListener.
 */
public class RecordButton extends ImageView {

    private RecordView recordView;
    /**
     * True by default, so a RecordView gets touches as soon as it is linked.
     */
    private boolean listenForRecord = true;
    private OnRecordClickListener onRecordClickListener;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // A click only reaches here when onTouchEvent passes the event to super.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordClickListener != null) {
                    onRecordClickListener.onClick(v);
                }
            }
        });
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    public void setListenForRecord(boolean listenForRecord) {
        this.listenForRecord = listenForRecord;
    }

    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Even in record mode, a button with no RecordView behaves as a plain clickable button.
        if (!listenForRecord || recordView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recordView.onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                recordView.onActionMove(event);
                break;
            // ACTION_CANCEL, for example when a parent takes over the gesture, is handled like a
            // lift and finishes the recording rather than cancelling it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recordView.onActionUp();
                break;
        }
        // Consuming every event, other actions included, keeps ImageView from seeing the gesture,
        // so no click fires while recording.
        return true;
    }
}
