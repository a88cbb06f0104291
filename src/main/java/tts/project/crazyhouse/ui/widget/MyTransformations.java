/*
 * ViewPager transformer that shrinks pages and tilts them around the vertical axis as they move
 * away from the centre.
 */
package tts.project.crazyhouse.ui.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public class MyTransformations implements ViewPager.PageTransformer
{
    private static final float MIN_SCALE = 0.85F;
    private static final float MIN_ALPHA =  0.5F;
    private static final float MAX_ROTATE =  30.0F;
    @Override
    public void transformPage(View page, float position)
    {
        // Shrinks linearly with distance from the centre but never below 0.85; position -0.1 gives
        // 0.9, while -0.5 gives 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // Tilt grows by 20 degrees per page of offset, so position 0.5 gives 10 degrees.
        float rotate = 20.0F * Math.abs(position);
        // pages further left than -1 are left untouched
        if (!(position < -1))
        {
            // Pages on the left turn with a positive rotationY, while the centre and right-side
            // pages below get the negated angle.
            if (position < 0.0F)
            {
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setRotationY(rotate);
            }
            else if (position >= 0.0f&&position<1.0f)
            {
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setRotationY(-rotate);
            }
            else if (position >= 1)
            {
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setRotationY(-rotate);
            }
        }
    }
}
