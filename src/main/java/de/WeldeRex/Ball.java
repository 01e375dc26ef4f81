/*
 * A View that paints one bitmap with its top-left corner at (x, y). Calling setLocation moves it
 * and invalidates the view, so the next onDraw paints it at the new spot.
 */
package de.WeldeRex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class Ball extends View
{
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x, y;
    private Bitmap image;
    int outter=0;
    int breit=0;
    int hoch=0;
    int lastgoodxx=0;
    int lastgoodyy=0;
    /**
     * Only color, position, image, width and height are stored; radius is accepted but not kept.
     */
    public Ball(Context ctx, float x, float y, int radius, int color,Bitmap image, int width, int height)
    {
        super(ctx);
        mPaint.setColor(color);
        this.x = x;
        this.y = y;
        this.image=image;
        this.breit=width;
        this.hoch=height;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {

        super.onDraw(canvas);
        
        // A null paint is passed, so mPaint's color does not affect the bitmap drawn here.
        canvas.drawBitmap(image, x, y, null);
    }

    public void setLocation(float x, float y)
    {
        this.x = x;
        this.y = y;
        invalidate();
    }
    
    
    
}
