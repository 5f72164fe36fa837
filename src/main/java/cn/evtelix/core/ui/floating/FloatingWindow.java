/*
 * Shows a draggable ball over an Activity by adding a FrameLayout to the window's DecorView. The
 * layout holds the ball image and a hidden red-dot image pinned to its top-right corner. The
 * constructor builds the views and places them by the configured float position. attach and detach
 * add and remove the layout, and destroy also drops the callback. Dragging moves the layout by
 * rewriting its margins, and releasing after a drag snaps it to the nearer side. A tap without a
 * drag reaches the click listener, which asks the callback to expand the menu. The images are set
 * only by the callback, through updateView.
 */
package cn.evtelix.core.ui.floating;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.evtelix.core.EvtelixCoreSdk;
import cn.evtelix.core.entity.SdkInitInfo;
import cn.evtelix.support.ResUtils;

/**
 * 浮标：游戏界面上的一个小球（加在 activity 的 DecorView 上），可拖动，松手后靠到左边或右边，
 * 点击时回调 onExpandMenu。初始位置取 SdkInitInfo.floatPosition（同 GameInitInfo.FLOAT_POSITION_*）。
 */
public class FloatingWindow implements View.OnTouchListener {

    /**
     * Ball edge length in dp; dp2px turns it into pixels, so at density 3 it becomes 144 px.
     */
    private static final int BALL_SIZE_DP = 48;
    private static final int RED_DOT_SIZE_DP = 10;

    private Activity mActivity;
    private FloatingWindowCallback mCallback;

    private FrameLayout mBallLayout;
    private ImageView mBallView;
    private ImageView mRedDotView;
    private FrameLayout.LayoutParams mParams;

    private boolean isAttached;
    /**
     * True while the ball sits on the left side. It is passed to every callback so the menu and
     * images can open toward the free side. It starts true and is cleared in initView for the
     * right-hand positions.
     */
    private boolean isLeftJustify = true;
    /**
     * Stays true until the first completed drag, so the callback can draw the ball differently
     * before the user has moved it.
     */
    private boolean isInDefaultPosition = true;

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; later moves are measured against them.
     */
    private float mDownRawX, mDownRawY;
    /**
     * Layout position at ACTION_DOWN, read with getLeft/getTop so it is correct whatever gravity
     * is set.
     */
    private int mDownLeft, mDownTop;
    /**
     * Set once a move passes the touch slop; it decides whether the gesture is a drag or a click.
     */
    private boolean isMoved;
    /**
     * System distance in pixels a finger may wander before a gesture counts as a drag.
     */
    private int mTouchSlop;

    public FloatingWindow(Activity activity, FloatingWindowCallback callback) {
        mActivity = activity;
        mCallback = callback;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        initView();
    }

    private void initView() {
        int ballSize = dp2px(BALL_SIZE_DP);
        int dotSize = dp2px(RED_DOT_SIZE_DP);

        mBallLayout = new FrameLayout(mActivity);
        mBallView = new ImageView(mActivity);
        // The id is looked up by resource name at run time, so it depends on that resource being
        // packaged with the app.
        mBallView.setId(ResUtils.getResId(mActivity, "hl_core_floating_ball", "id"));
        mBallView.setContentDescription("浮标");
        mBallLayout.addView(mBallView, new FrameLayout.LayoutParams(ballSize, ballSize));

        mRedDotView = new ImageView(mActivity);
        mRedDotView.setVisibility(View.GONE);
        // The dot is laid over the ball's top-right corner; it stays GONE unless
        // onUpdateRedDotView makes it visible.
        mBallLayout.addView(mRedDotView, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.RIGHT));

        mBallView.setOnTouchListener(this);
        // Fires only when onTouch returned false for the gesture, that is when the finger never
        // passed the slop.
        mBallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onExpandMenu(isLeftJustify);
                }
            }
        });

        mParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Position 0, or any value outside 1 to 5, falls to the default case, which is the
        // top-left corner; this also applies when no init info exists.
        int position = 0;
        SdkInitInfo initInfo = EvtelixCoreSdk.getInstance().getSdkInitInfo();
        if (initInfo != null) {
            position = initInfo.getFloatPosition();
        }
        switch (position) {
            case 1: // 右上
                mParams.gravity = Gravity.RIGHT | Gravity.TOP;
                isLeftJustify = false;
                break;
            case 2: // 左下
                mParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case 3: // 右下
                mParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                isLeftJustify = false;
                break;
            case 4: // 左中
                mParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 5: // 右中
                mParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                isLeftJustify = false;
                break;
            default: // 左上
                mParams.gravity = Gravity.LEFT | Gravity.TOP;
                break;
        }
        // Called before attach so the callback can set images while the layout is still detached;
        // attach calls it again.
        updateView();
    }

    /**
     * 显示浮标（已显示时不重复添加）
     */
    public void attach() {
        // The guard keeps the same layout from being added to the DecorView twice.
        if (isAttached) {
            return;
        }
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // mParams is passed here, so gravity and margins set earlier or by moveTo decide where the
        // ball appears.
        decorView.addView(mBallLayout, mParams);
        isAttached = true;
        updateView();
    }

    /**
     * 移除浮标
     */
    public void detach() {
        if (!isAttached) {
            return;
        }
        // The layout is removed through its actual parent, and the parent is null-checked first.
        ViewGroup parent = (ViewGroup) mBallLayout.getParent();
        if (parent != null) {
            parent.removeView(mBallLayout);
        }
        isAttached = false;
        if (mCallback != null) {
            // The menu is dismissed on every detach, including the one made by destroy.
            mCallback.onDismissMenu();
        }
    }

    public void destroy() {
        // Detach runs first, so onDismissMenu is still delivered before the callback is cleared;
        // after this, clicks and updates reach no one.
        detach();
        mCallback = null;
    }

    private void updateView() {
        if (mCallback != null) {
            mCallback.onUpdateBallView(mBallView, isLeftJustify, isInDefaultPosition);
            mCallback.onUpdateRedDotView(mRedDotView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Returning false here leaves the view's own touch handling in place, so a later
            // release without a drag can still fire the click.
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownLeft = mBallLayout.getLeft();
                mDownTop = mBallLayout.getTop();
                isMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // With a slop of 16 px, a move of dx=10, dy=5 is ignored. Once a move reaches 16
                // px, isMoved stays true, so later small moves still drag.
                if (!isMoved && Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    break;
                }
                isMoved = true;
                // Offsets are added to the start position rather than to the current one, so
                // rounding does not build up over many moves.
                moveTo(mDownLeft + (int) dx, mDownTop + (int) dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    // 松手后靠边
                    View parent = (View) mBallLayout.getParent();
                    int parentWidth = parent == null ? 0 : parent.getWidth();
                    // The snap compares the ball's centre with the parent's middle. With a parent
                    // 1080 wide, a ball 144 wide and left=500, the centre is 572, which is not
                    // below 540, so the ball snaps right to left=936.
                    isLeftJustify = mBallLayout.getLeft() + mBallLayout.getWidth() / 2 < parentWidth / 2;
                    int left = isLeftJustify ? 0 : parentWidth - mBallLayout.getWidth();
                    moveTo(left, mBallLayout.getTop());
                    isInDefaultPosition = false;
                    updateView();
                    // Consuming the release keeps the view from treating the end of a drag as a
                    // click.
                    return true;
                }
                break;
            default:
                break;
        }
        // 没有拖动时交给点击处理
        return isMoved;
    }

    private void moveTo(int left, int top) {
        View parent = (View) mBallLayout.getParent();
        if (parent != null) {
            // Clamps the ball inside the parent. With parent width 1080, ball width 144 and
            // left=1000, left becomes min(1000, 936)=936. A parent narrower than the ball gives 0.
            // With no parent, no clamping happens.
            left = Math.max(0, Math.min(left, parent.getWidth() - mBallLayout.getWidth()));
            top = Math.max(0, Math.min(top, parent.getHeight() - mBallLayout.getHeight()));
        }
        // Gravity is forced to LEFT|TOP because the margins are measured from the top-left corner;
        // under RIGHT or BOTTOM gravity the same margins would count from the other edges.
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.leftMargin = left;
        mParams.topMargin = top;
        mBallLayout.setLayoutParams(mParams);
    }

    private int dp2px(int dp) {
        // The result is truncated to int, so fractional pixels are dropped.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }
}
