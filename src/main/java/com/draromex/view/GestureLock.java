package com.draromex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a 3x3 grid of circles that the user links by dragging. On release the listener judges the
 * path, failed paths turn to the error state, and the grid resets 500 ms later.
 */
public class GestureLock extends View {
    public static interface OnDrawFinishListener {
        /**
         * @param touchRounds
         * @return 是否是成功的选择，true，成功，false，失败
         */
        public boolean onDrawFinish(List<Round> touchRounds);
    }

    public static final int GRID_SIZE = 3;
    private boolean initialized;
    private Round[][] rounds = new Round[GRID_SIZE][GRID_SIZE];
    Paint errorPaint;
    Paint selectedPaint;
    private List<Round> selectedRounds = new ArrayList<Round>();
    private boolean touching;
    public static final int STATE_NORMAL = 0; //正常状态

    private OnDrawFinishListener onDrawFinishListener;
    /**
     * Resets only arrive through MSG_RESET, so the next ACTION_DOWN can drop a pending one with
     * removeCallbacksAndMessages(null).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET:
                    resetPattern();
                    break;

                default:
                    break;
            }
        }
    };
    private static final int MSG_RESET = 0;

    public GestureLock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDrawFinishListener(OnDrawFinishListener onDrawFinishListener) {
        this.onDrawFinishListener = onDrawFinishListener;
    }

    public GestureLock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureLock(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on the first draw because the view's width and height are only known after layout.
        // The grid is built once, so later size changes don't move it.
        if (! initialized) {
            initRounds();
            initialized = true;
        }
        drawRounds(canvas);
        drawSelectedLines(canvas, selectedRounds);
    }

    public void drawSelectedLines(Canvas canvas, List<Round> selectedRounds) {
        if (selectedRounds.size() > 0) {
            for(int i = 0; i < selectedRounds.size() - 1; i++) {
                drawLineBetween(canvas, selectedRounds.get(i), selectedRounds.get(i + 1));
            }
            // ACTION_UP zeroes both coordinates to hide the trailing line to the finger. A touch
            // exactly on x 0 or y 0 also hides it.
            if (touchX != 0 && touchY != 0) {
                // Radius 0 marks this target as the finger point, so the line ends at the finger
                // rather than on a circle edge.
                drawLineBetween(canvas, selectedRounds.get(selectedRounds.size() - 1), new Round(touchX, touchY, 0, -1, getContext()));
            }
        }
    }

    public void drawLineBetween(Canvas canvas, Round source, Round target) {
        // If the centers are closer than the source radius, the line would start beyond the
        // target, so nothing is drawn.
        float distanceSource = (float) Math.sqrt((target.centerX - source.centerX) * (target.centerX - source.centerX) + (target.centerY - source.centerY) * (target.centerY - source.centerY));
        if (distanceSource < source.radius) {
            return;
        }
        // A vector of length source.radius toward the target, so the line starts on the circle
        // edge. Source (0,0), target (100,0), radius 20 gives (20,0).
        float componentSX = source.radius / distanceSource * (target.centerX - source.centerX);
        float componentSY = source.radius / distanceSource * (target.centerY - source.centerY);// x，y坐标组成
        Paint paint = null;
        if (source.state == 2) { // 错误状态
            paint = errorPaint;
        } else if (source.state == 1) { // 选中状态
            paint = selectedPaint;
        }
        if (target.radius == 0) {
            canvas.drawLine(source.centerX + componentSX, source.centerY + componentSY, target.centerX, target.centerY, paint);
        } else {
            // The same offset taken from the target toward the source, so the line stops on the
            // target's edge.
            float componentOX = target.radius / distanceSource * (source.centerX - target.centerX);
            float componentOY = target.radius / distanceSource * (source.centerY - target.centerY);

            canvas.drawLine(source.centerX + componentSX, source.centerY + componentSY, target.centerX + componentOX, target.centerY + componentOY, paint);
        }

        drawArrow(canvas, componentSX, componentSY, source, paint);
    }

    /**
     * 画箭头
     * @param canvas
     * @param componentSX
     * @param componentSY
     * @param source
     * @param paint
     */
    private void drawArrow(Canvas canvas, float componentSX, float componentSY, Round source,
                           Paint paint) {
        // The tip sits at 7/9 of the radius toward the target and the legs are 2/9 long. With
        // radius 18 that is 14 px out and legs of 4 px.
        double percent = 7 / 9.0;
        float centerX = (float) (source.centerX + percent * componentSX);
        float centerY = (float) (source.centerY + percent * componentSY);
        double arrowLength = source.radius * 2f / 9.0;
        float arrowAngle = 30f; //单边
        float radian = (float) Math.atan2(componentSY, componentSX);
        float angle = (float) (radian * 180f / Math.PI);
        // Flips the direction by 180 degrees so both legs point back from the tip at plus and
        // minus 30 degrees. Direction 0 gives legs at -150 and 150.
        if (angle >= 0) {
            angle = angle - 180;
        } else if (angle < 0) {
            angle = 180 + angle;
        }
        float angleLeft = angle + arrowAngle;
        float angleRight = angle - arrowAngle;
        //当反向弧度
        if (angleLeft > 180) {
            angleLeft = -180 + (angleLeft - 180);
        }
        if (angleRight < -180) {
            angleRight = 180 + (angleRight + 180);
        }
        float radianLeft = (float) (angleLeft * Math.PI / 180);
        float radianRight = (float) (angleRight * Math.PI / 180);

        float xLeft = (float) (centerX + arrowLength * Math.cos(radianLeft));
        float yLeft = (float) (centerY + arrowLength * Math.sin(radianLeft));
        float xRight = (float) (centerX + arrowLength * Math.cos(radianRight));
        float yRight = (float) (centerY + arrowLength * Math.sin(radianRight));

        Path path = new Path();
        path.moveTo(centerX, centerY);
        path.lineTo(xLeft, yLeft);
        path.lineTo(xRight, yRight);
        path.close();

        canvas.drawPath(path, paint);

    }

    private float touchX;
    private float touchY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        boolean finish = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                Round roundByMouse = getRoundByMouse();
                // Only counts after a down that landed on a circle, and each circle joins once. A
                // circle is only picked up if a move event falls inside it.
                if (roundByMouse != null && touching && ! selectedRounds.contains(roundByMouse)) {
                    roundByMouse.state = 1; // 选中状态
                    selectedRounds.add(roundByMouse);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Clears the last gesture at once instead of waiting for its delayed reset.
                handler.removeCallbacksAndMessages(null);// 新手势开始,取消上次未执行的重置并立即重置
                if (!selectedRounds.isEmpty()) {
                    resetPattern();
                }
                Round round = getRoundByMouse();
                if (round != null) {
                    touching = true;
                    round.state = 1; // 选中状态
                    selectedRounds.add(round);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (onDrawFinishListener != null && touching) {
                    touching = false;
                    // The listener gets the live list, which the next reset clears, so it must
                    // copy any circles it keeps.
                    finish = onDrawFinishListener.onDrawFinish(selectedRounds);
                }
                // Without a listener, or if the touch never started on a circle, finish stays
                // false and the selection is marked as an error.
                if (finish) {
                    onSuccess();
                } else {
                    markSelectedAsError();
                }
                touchX = touchY = 0;
                handler.postDelayed(new Runnable() {// 延迟500毫秒后发送重置消息
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(MSG_RESET);
                    }
                }, 500);
                break;
        }
        postInvalidate();
        // Returning true keeps move and up events coming for this gesture.
        return true;
    }

    private void markSelectedAsError() {
        for (Round round : selectedRounds) {
            round.state = 2; // 错误状态
        }
    }

    /**
     * 当手势密码画成功时
     */
    private void onSuccess() {
    }

    private Round getRoundByMouse() {
        for(int i = 0; i < rounds.length; i ++) {
            for (int j = 0; j < rounds[i].length; j++) {
                // Slots stay null until the first draw, so touches before then match nothing.
                if (rounds[i][j] == null) {
                    return null;
                } else if (rounds[i][j].isInside(touchX, touchY)) {
                    return rounds[i][j];
                }
            }
        }
        return null;
    }

    private void drawRounds(Canvas canvas) {
        for(int i = 0; i < rounds.length; i ++) {
            for (int j = 0; j < rounds[i].length; j ++) {
                rounds[i][j].draw(canvas);
            }
        }
    }

    private void initRounds() {
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(Round.getSelectedColor(getContext()));
        selectedPaint.setStrokeWidth(3);

        errorPaint = new Paint();
        errorPaint.setAntiAlias(true);
        errorPaint.setColor(Round.getErrorColor(getContext()));
        errorPaint.setStrokeWidth(3);

        int width = this.getWidth();
        int height = this.getHeight();
        // 九宫格在较长的一边居中
        int offset = Math.abs(height - width) / 2;

        int midDistance;
        int startX;
        int startY;
        if (width < height) {
            midDistance = width / GRID_SIZE;
            startX = midDistance / 2;
            startY = midDistance / 2 + offset;
        } else {
            midDistance = height / GRID_SIZE;
            startX = offset + midDistance / 2;
            startY = midDistance / 2;
        }

        for (int i = 0; i < rounds.length; i ++) {
            for (int j = 0; j < rounds[i].length; j ++) {
                // Ids run row by row from 0 to 8.
                rounds[i][j] = new Round(midDistance * j + startX, midDistance * i + startY, (float) (midDistance / 3.2), rounds.length * i + j, getContext());
            }
        }
    }

    public void resetPattern() {
        this.selectedRounds.clear();
        for(int i = 0; i < rounds.length; i ++) {
            for (int j = 0; j < rounds[i].length; j ++) {
                rounds[i][j].state = STATE_NORMAL;
            }
        }
        postInvalidate();
    }

}
