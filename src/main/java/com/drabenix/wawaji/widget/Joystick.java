package com.drabenix.wawaji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.drabenix.zww.R;
import com.drabenix.wawaji.utils.LogUtil;

/**
 * A joystick view whose stick child can be dragged within a radius around the center, optionally
 * constrained to a single axis.
 */
public class Joystick extends FrameLayout {

    private static final String TAG = Joystick.class.getSimpleName();
    private static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    private float centerY;
    private float centerX;
    private float downX;
    private float downY;
    /**
     * Equals -1 (INVALID_POINTER_ID) while no touch is tracked, which the ACTION_MOVE branches
     * check before using it.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private float radius;
    private int touchSlop;

    private boolean touchDown;
    private boolean dragging;
    /**
     * If true, a drag begins as soon as the stick is touched.
     */
    private boolean startOnFirstTouch = true;

    private MotionConstraint motionConstraint = MotionConstraint.NONE;

    /**
     * When set, the release callback and the return animation are skipped.
     */
    private boolean callbackSuppressed;

    /**
     * If true, we will maintain a 1:1 aspect ratio
     */
    private boolean forceSquare = true;

    /**
     * If true, the radius was given as an attribute and is not recomputed on layout
     */
    private boolean hasRadius = false;
    /**
     * 0 means no custom radius is set, so the computed or attribute radius is used.
     */
    private float customRadius = 0;

    private JoystickListener listener;

    private View stick;

    /**
     * Constructs a new joystick instance.
     *
     * @param context the current context.
     */
    public Joystick(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * Constructs a new joystick instance using the specified attributes.
     */
    public Joystick(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Constructs a new joystick instance using the specified attributes.
     */
    public Joystick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Constructs a new joystick instance using the specified attributes.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public Joystick(Context context, AttributeSet attrs, int layout, int defStyle) {
        super(context, attrs, layout, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Moves the stick by the given delta from the touch down point, clamped to the radius and the
     * motion constraint, and reports the angle and magnitude to the listener.
     *
     * @param x  the x motion delta in the joystick coordinate system.
     * @param y  the y motion delta in the joystick coordinate system.
     */
    private void moveStick(float x, float y) {
        // Turns the delta from the down point into an offset from the view center, so the stick
        // follows the finger's absolute position. For example, a down at (120, 100) in a 200 x 200
        // view with a delta of (10, 0) gives an offset of (30, 0).
        x = downX + x - centerX;
        y = downY + y - centerY;

        switch (motionConstraint) {
            case VERTICAL:
                x = 0;
                break;
            case HORIZONTAL:
                y = 0;
                break;
        }

        // Calculate our max allowable values using Pythagorean calculations
        float lenSquared = x * x + y * y;
        float len = (float) Math.sqrt(lenSquared);
        float targetRadius = radius;
        if (customRadius != 0) {
            targetRadius = customRadius;
        }
        // Scales the vector back onto the circle and keeps its direction. For example, an offset
        // of (60, 80) with radius 50 has length 100 and becomes (30, 40).
        if (lenSquared > targetRadius * targetRadius) {
            x = x * targetRadius / len;
            y = y * targetRadius / len;
            len = targetRadius;
        }

        // Compute the angular coordinate and normalized magnitude
        float angle = (float) (180 * Math.atan2(-y, x) / Math.PI);
        // Clamping keeps the magnitude in 0..1, and a zero radius reports 0 instead of dividing by
        // zero.
        float magnitude = (0 != targetRadius) ? len / targetRadius : 0;

        // Notify the listener of the events we've observed
        if (null != listener) {
            listener.onMove(angle, magnitude);
        }

        // Translation is relative to the child's laid-out position, which the CENTER gravity
        // places at the view center.
        stick.setTranslationX(x);
        stick.setTranslationY(y);
    }

    /**
     * Computes the maximum stick extent that can be accommodated while not exceeding the bounds of
     * the joystick view. Applications can override this by using a custom attribute.
     *
     * @param width  the width of the joystick view.
     * @param height the height of the joystick view.
     */
    private void computeRadius(int width, int height) {
        // Compute allowances for trims widths
        float trimWidth = 0;
        // Half the stick's size is subtracted so the stick's edge stays inside the view. For
        // example, a 200 x 200 view with a 60 px stick gives radius 100 - 30 = 70. A stick larger
        // than the view gives a negative radius.
        float trimHeight = 0;
        if (hasStick()) {
            View view = getChildAt(0);
            trimWidth = view.getWidth() / 2f;
            trimHeight = view.getHeight() / 2f;
        }

        // Compute the max useable extent of the stick based on our width and the stick's size
        switch (motionConstraint) {
            case NONE:
                radius = Math.min(width, height) / 2.0f - Math.max(trimWidth, trimHeight);
                break;
            case VERTICAL:
                radius = height / 2.0f - trimHeight;
                break;
            case HORIZONTAL:
                radius = width / 2.0f - trimWidth;
                break;
        }
    }

    /**
     * Reads optional view attributes. These will override any previously set values.
     *
     * @param context current context.
     * @param attrset parsed view attributes.
     */
    private void readAttributes(Context context, AttributeSet attrset) {
        // Fetch the platform's touch slop
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        if (null != attrset) {
            TypedArray a = context.obtainStyledAttributes(attrset, R.styleable.Joystick);
            startOnFirstTouch = a.getBoolean(R.styleable.Joystick_startOnFirstTouch, startOnFirstTouch);
            forceSquare = a.getBoolean(R.styleable.Joystick_forceSquare, forceSquare);
            hasRadius = a.hasValue(R.styleable.Joystick_radius);
            if (hasRadius) {
                radius = a.getDimensionPixelOffset(R.styleable.Joystick_radius, (int) radius);
            }
            // The integer is used as an ordinal: 0 is NONE, 1 is HORIZONTAL and 2 is VERTICAL. Any
            // other value throws ArrayIndexOutOfBoundsException.
            motionConstraint = MotionConstraint.values()[a.getInt(
                    R.styleable.Joystick_motionConstraint, motionConstraint.ordinal())];
            a.recycle();
        }
    }

    /**
     * Reports whether the joystick has any child view.
     *
     * @return A boolean value denoting the presence of a child.
     */
    private boolean hasStick() {
        return getChildCount() > 0;
    }

    /**
     * Reports if an event is sufficiently outside the touch slop rectangle to require a transition
     * to an active dragging state.
     *
     * @param event the motion event of interest.
     * @return true if the event is sufficiently separated from the down location.
     */
    private boolean isOutsideTouchSlop(MotionEvent event) {
        // Precondition: activePointerId must be present in this event. Callers check that it is
        // not -1 first.
        int pointerIndex = event.findPointerIndex(activePointerId);
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        float dx = Math.abs(x - downX);
        float dy = Math.abs(y - downY);

        boolean outsideTouchSlop = false;
        switch (motionConstraint) {
            case NONE:
                // Consider touch slop in a circle around the down position
                outsideTouchSlop = dx * dx + dy * dy > touchSlop * touchSlop;
                break;
            case HORIZONTAL:
                // Consider touch slop along the horizontal axis
                outsideTouchSlop = dx > touchSlop;
                break;
            case VERTICAL:
                // Consider touch slop along the vertical axis
                outsideTouchSlop = dy > touchSlop;
                break;
        }

        return outsideTouchSlop;
    }

    /**
     * Initiates a drag operation for the child view.
     */
    private void startDrag() {
        dragging = true;
        // The layouts put the stick second, after the centre mark; a lone child is the stick.
        stick = getChildAt(getChildCount() > 1 ? 1 : 0);
        // Stops a return animation still running from the last release so it does not fight the
        // new drag. moveStick(0, 0) then puts the stick under the down point at once.
        stick.animate().cancel();
        moveStick(0, 0);
    }

    /**
     * Terminates a drag operation for the child view.
     */
    private void endDrag() {
        dragging = false;
        // A suppressed release leaves the stick where it was dragged. The animation is decided
        // before handleUp because handleUp clears the flag.
        if (!callbackSuppressed) {
            stick.animate()
                    .translationX(0)
                    .translationY(0)
                    .setDuration(100)
                    .setInterpolator(DECELERATE_INTERPOLATOR)
                    .start();
        }
        handleUp();
        // The stick must be set again by startDrag before moveStick can run.
        stick = null;
    }

    /**
     * Internal house keeping that handles a pointer down action on the joystick view.
     */
    private void handleDown() {
        touchDown = true;
        if (null != listener) {
            listener.onPress();
        }
    }

    /**
     * Clears the cached pointer id to maintain internal state.
     */
    private void resetPointer() {
        activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    /**
     * Internal house keeping that handles a pointer up action on the joystick view.
     */
    private void handleUp() {
        touchDown = false;
        if (!callbackSuppressed && null != listener) {
            listener.onRelease();
        }
        // Suppression covers a single release only.
        callbackSuppressed = false;
    }

    /**
     * Sets a radius that, when non-zero, replaces the computed radius as the limit of stick travel.
     *
     * @param radius the allowed extent around the center of the view to which the stick may be
     *               dragged or pushed.
     * @return this joystick.
     */
    public Joystick setCustomRadius(float radius) {
        this.customRadius = radius;
        return this;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getChildCount();

        // Add the child view
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        LayoutParams layoutParams = new LayoutParams(params);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attr) {
        LayoutParams layoutParams = new LayoutParams(getContext(), attr);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * Gets the current motion constraint.
     *
     * @return the current motion constraint.
     */
    public MotionConstraint getMotionConstraint() {
        return motionConstraint;
    }

    /**
     * Gets the cached radius extent that satisfies the stick's motion constraint.
     *
     * @return the joystick's interior extent.
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Gets the cached touch slop value.
     *
     * @return the touch slop.
     */
    public int getTouchSlop() {
        return touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // If not enabled, then don't participate in event handling
        if(!isEnabled()) {
            return false;
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only down events need be processed
                if (!touchDown && hasStick()) {
                    downX = e.getX(0);
                    downY = e.getY(0);
                    activePointerId = e.getPointerId(0);
                    handleDown();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Start a drag once the pointer has left the touch slop
                if (-1 != activePointerId) {
                    if (touchDown && isOutsideTouchSlop(e)) {
                        // The motion event exceeded our touch slop
                        startDrag();
                        // Returning true takes the gesture from the children. They receive
                        // ACTION_CANCEL, and later events go to onTouchEvent.
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetPointer();
                handleUp();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Only the tracked pointer's lift ends the press. Other fingers lifting are
                // ignored.
                if (e.getPointerId(e.getActionIndex()) == activePointerId) {
                    resetPointer();
                    handleUp();
                }
            default:
                break;
        }

        // Don't steal the event here afterall, instead onTouchEvent gets the next chance
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs only when the size changed and the radius did not come from an attribute. A value
        // set through setRadius is overwritten here.
        if(changed && !hasRadius) {
            computeRadius(right - left, bottom - top);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If we don't have to maintain a square aspect ratio, just measure as normal
        if(!forceSquare) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Expect height and width measure inputs
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // Enforced square aspect ratio if possible
        int desiredSize;
        // Width wins when it is exact and positive. Otherwise height wins when it is exact and
        // positive, and failing that the smaller size is used. For example, AT_MOST 300 by EXACTLY
        // 200 gives 200.
        if ((MeasureSpec.EXACTLY == wMode && wSize > 0)
                || (!(MeasureSpec.EXACTLY == hMode && hSize > 0) && wSize < hSize)) {
            desiredSize = wSize;
        } else {
            desiredSize = hSize;
        }

        // Pass constrained dimensions to superclass
        int measureSpec = MeasureSpec.makeMeasureSpec(desiredSize, MeasureSpec.EXACTLY);
        // Both dimensions get the same exact spec, so children are measured inside the square.
        super.onMeasure(measureSpec, measureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These view-local coordinates match MotionEvent.getX and getY, which moveStick relies on.
        centerX = w / 2f;
        centerY = h / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // If not enabled, then don't participate in event handling
        if(!isEnabled()) {
            return false;
        }

        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // You must first tap the joystick to enable drag actions
                if (!touchDown) {
                    return false;
                }

                // Begin dragging as soon as the stick is touched if configured to
                if (startOnFirstTouch) {
                    startDrag();
                }
                // Claims the gesture even without dragging, so later moves arrive here and can
                // start a drag once the touch leaves the slop.
                return true;

            case MotionEvent.ACTION_MOVE:
                if (-1 != activePointerId) {
                    if (dragging) {

                        int pi = e.findPointerIndex(activePointerId);
                        float x = e.getX(pi);
                        float y = e.getY(pi);
                        float dx = x - downX;
                        float dy = y - downY;

                        // Notify listeners and position the stick
                        moveStick(dx, dy);
                        return true;

                    } else if (touchDown && isOutsideTouchSlop(e)) {
                        // The motion event exceeded our touch slop
                        startDrag();
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetPointer();
                if (dragging) {
                    // endDrag calls handleUp itself, so the release is reported exactly once on
                    // either path.
                    endDrag();
                } else {
                    handleUp();
                }
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                if (e.getPointerId(e.getActionIndex()) == activePointerId) {
                    resetPointer();
                    if (dragging) {
                        endDrag();
                    } else {
                        handleUp();
                    }
                    return true;
                }
            default:
                break;
        }

        return false;
    }

    public void setJoystickListener(JoystickListener listener) {
        this.listener = listener;
        if(!hasStick()) {
            LogUtil.logInfo(TAG, TAG + " has no draggable stick, and is therefore not functional. Consider adding" +
                    " a child view to act as the stick.");
        }
    }

    /**
     * Sets the motion constraint for the joystick. Unless the radius was given as an attribute, it
     * is recomputed for the new constraint.
     *
     * @param constraint the new motion constraint.
     */
    public void setMotionConstraint(MotionConstraint constraint) {
        this.motionConstraint = constraint;

        // Recompute the radius unless it was given as an attribute
        if(!hasRadius) {
            // Before the first layout, width and height are 0, which gives a radius of zero or
            // less.
            computeRadius(getWidth(), getHeight());
        }
    }

    /**
     * Sets the radius that a joystick may travel. Unless the radius was given as an attribute,
     * {@link #computeRadius(int, int)} replaces this value on layout and whenever
     * {@link #setMotionConstraint(MotionConstraint)} is invoked.
     *
     * @param radius the allowed extent around the center of the view to which the stick may be
     *               dragged or pushed.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Configures whether the joystick begins a drag as soon as it is touched. If false, the stick
     * does not move until the touch has left the touch slop.
     *
     * @param startOnFirstTouch set to true if the view should start dragging when touched.
     */
    public void setStartOnFirstTouch(boolean startOnFirstTouch) {
        this.startOnFirstTouch = startOnFirstTouch;
    }

    /**
     * Sets the cached touch slop value. This helps determine how trivial dragging movements may
     * affect the joystick stick to avoid false joystick actuation. If not specified, the platform
     * determined value is applied.
     *
     * @param touchSlop the sensitivity that must be surpassed to activate touch.
     */
    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Children's pressed state is delayed because this view may take over the touch as a drag.
        return true;
    }

    /**
     * Interface definition for a callback to be invoked when a joystick has been tapped, or moved.
     */
    public interface JoystickListener {
        /**
         * Invoked when a joystick's drag hit has been tapped.
         */
        void onPress();

        /**
         * Invoked when the user has stopped manipulating a joystick's drag hit.
         */
        void onRelease();

        /**
         * Invoked when the user has moved the joystick drag hit. This can be transient callback.
         *
         * @param degrees The angle in degrees that the joystick is pointing. 0 represents East,
         *                positive values represent counter-clockwise movement (North), and negative
         *                values represent clockwise movement (South).
         * @param power The power represents how hard the joystick is being pulled and is a number
         *              between 0 and 1 inclusive.
         */
        void onMove(float degrees, float power);
    }

    /**
     * The motion constraint type is used to determine which motion capabilities the stick is
     * permitted.
     */
    public enum MotionConstraint {
        /**
         * The stick is free to move in any direction in an Euclidean plane.
         */
        NONE,

        /**
         * The stick is only free to move along the x axis.
         */
        HORIZONTAL,

        /**
         * The stick is only free to move along the y axis.
         */
        VERTICAL
    }
}
