package vellelia.republicday.photo.frame.StickUtils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Base of the movable items of the editor (photos, clip art, text). One finger drags it, two
 * fingers scale it, a tap is a click, and a long press opens the opacity bar bound to it. A touch
 * marks it with a border, which setControlItemsHidden removes.
 */
public class StickerView extends FrameLayout {

    private final SeekBar opacitySeekBar;
    private final LinearLayout opacityLayout, navigationMenu, shapeLayout, frameLayout;
    private final GradientDrawable border = new GradientDrawable();
    private final int touchSlop;
    private float downRawX, downRawY, lastRawX, lastRawY;
    private float pinchStartSpacing, pinchStartScale;
    private boolean moved, pinched, longPressed;

    /**
     * Runs after the long-press timeout unless a drag, a second finger, a lift or a cancel removes
     * it first.
     */
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            showOpacityBar();
        }
    };

    protected StickerView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout,
                          LinearLayout navigationMenu, LinearLayout shapeLayout, LinearLayout frameLayout) {
        super(context);
        this.opacitySeekBar = opacitySeekBar;
        this.opacityLayout = opacityLayout;
        this.navigationMenu = navigationMenu;
        this.shapeLayout = shapeLayout;
        this.frameLayout = frameLayout;
        // The border is a 4 px dashed stroke, with 12 px dashes and 8 px gaps.
        border.setStroke(4, 0xFF2196F3, 12, 8);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hides the selection border. */
    public void setControlItemsHidden() {
        setForeground(null);
    }

    /** The opacity (0-255) the seek bar shows and sets; the whole view's alpha by default. */
    protected int getOpacity() {
        // The seek bar's range must be 0-255 to match getOpacity and setOpacity.
        return Math.round(getAlpha() * 255);
    }

    protected void setOpacity(int alpha) {
        // For example, 128 gives an alpha of about 0.5, and 255 is fully opaque.
        setAlpha(alpha / 255f);
    }

    /** Shows the opacity bar in place of the other bars, with the seek bar bound to this view. */
    private void showOpacityBar() {
        navigationMenu.setVisibility(GONE);
        shapeLayout.setVisibility(GONE);
        frameLayout.setVisibility(GONE);
        opacityLayout.setVisibility(VISIBLE);
        // The listener is set first, so the progress below no longer reaches the view bound before.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setOpacity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        opacitySeekBar.setProgress(getOpacity());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point measures the touch slop, and the last point measures each drag
                // step.
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                // Every gesture starts fresh, so a pinch or a long press never carries over to the
                // next touch.
                moved = pinched = longPressed = false;
                setForeground(border);
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch. A third finger changes nothing.
                if (event.getPointerCount() == 2) {
                    removeCallbacks(longPress);
                    pinched = true;
                    pinchStartSpacing = spacing(event);
                    pinchStartScale = getScaleX();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Once pinched, the gesture never drags, even after a finger lifts, until the next
                // ACTION_DOWN.
                if (pinched) {
                    if (event.getPointerCount() >= 2 && pinchStartSpacing > 0) {
                        // For example, a start scale of 1.0 with the fingers going from 200 px to
                        // 300 px apart gives a scale of 1.5. A start spacing of 0 is skipped so it
                        // is never divided by.
                        float scale = pinchStartScale * spacing(event) / pinchStartSpacing;
                        setScaleX(scale);
                        setScaleY(scale);
                    }
                } else {
                    // Screen coordinates: the view's own ones shift as it moves.
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    // Dragging starts only past the touch slop, so a small wobble is still a tap.
                    // The first step runs from the down point, so no distance is lost.
                    if (!moved && Math.hypot(rawX - downRawX, rawY - downRawY) > touchSlop) {
                        moved = true;
                        removeCallbacks(longPress);
                    }
                    if (moved) {
                        setTranslationX(getTranslationX() + rawX - lastRawX);
                        setTranslationY(getTranslationY() + rawY - lastRawY);
                        lastRawX = rawX;
                        lastRawY = rawY;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                // A tap is a touch with no drag, no pinch and no long press.
                if (!moved && !pinched && !longPressed) {
                    performClick();
                    // The click listeners deselect everything; this view stays marked.
                    setForeground(border);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancel only stops the timer. The border stays.
                removeCallbacks(longPress);
                break;
        }
        // Returns true for every event, ACTION_DOWN included, so this view receives the whole
        // gesture.
        return true;
    }

    /** Distance between the first two fingers, on screen. */
    private float spacing(MotionEvent event) {
        // API 29 is Android 10, which added getRawX and getRawY taking a pointer index.
        if (Build.VERSION.SDK_INT >= 29) {
            return (float) Math.hypot(event.getRawX(0) - event.getRawX(1), event.getRawY(0) - event.getRawY(1));
        }
        // Older versions give the second finger only in this view's own coordinates, shrunk by its scale.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * getScaleX();
    }
}
