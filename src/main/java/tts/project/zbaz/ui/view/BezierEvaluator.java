/*
 * Gives animated points on a cubic Bézier curve, with fixed control points and per-call start and
 * end points.
 */
package tts.project.zbaz.ui.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierEvaluator implements TypeEvaluator<PointF> {
    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float time, PointF pointF0, PointF pointF3) {
        float timeLeft = 1.0f - time;
        PointF point = new PointF();

        // The weights are (1-t)^3, 3(1-t)^2t, 3(1-t)t^2 and t^3. At time 0.5 they are 0.125,
        // 0.375, 0.375 and 0.125, which sum to 1, so time 0 gives pointF0 and time 1 gives
        // pointF3.
        point.x = timeLeft * timeLeft * timeLeft * (pointF0.x)
                + 3 * timeLeft * timeLeft * time * (pointF1.x)
                + 3 * timeLeft * time * time * (pointF2.x)
                + time * time * time * (pointF3.x);

        point.y = timeLeft * timeLeft * timeLeft * (pointF0.y)
                + 3 * timeLeft * timeLeft * time * (pointF1.y)
                + 3 * timeLeft * time * time * (pointF2.y)
                + time * time * time * (pointF3.y);

        return point;
    }
}
