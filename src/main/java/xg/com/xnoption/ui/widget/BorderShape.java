/*
 * Draws up to four edge borders of independent thickness as an Android Shape, either as solid
 * filled strips or as dashed strokes. The border RectF holds thicknesses, not coordinates: left,
 * top, right and bottom are the widths of the matching sides, and a side of zero or less is
 * skipped. Dashed mode is chosen once, in the first constructor. After that, draw reuses one Path
 * and the caller's Paint for every side.
 */
package xg.com.xnoption.ui.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class BorderShape extends Shape {
    /**
     * Null means no border, and draw then paints nothing.
     */
    private RectF mBorder = null;
    /**
     * Non-null only when the constructor got a non-zero border and both dash and gap were above
     * zero. It is never set later, so setBorder alone can't switch a shape into dashed mode.
     */
    private DashPathEffect mPathEffect = null;
    private Path mPath = null;
    
    public BorderShape( RectF border, float dash, float gap ) {
        // An all-zero border leaves every field null, which also keeps the shape solid for good.
        if( border.left != 0 || border.top != 0 || border.right != 0 || border.bottom != 0 ) {
            mBorder = border;
            if( dash > 0 && gap > 0 ) {
                mPathEffect = new DashPathEffect( new float[]{ dash, gap }, 0 );
                mPath = new Path();
            }
        }
    }
    
    public BorderShape( RectF border ) {
       this( border, 0f, 0f );
    }
    
    public void setBorder( RectF border ) {
        // Copies into its own RectF, so later changes to the argument don't reach the shape. An
        // all-zero argument clears the border.
        if( border.left == 0 && border.top == 0 && border.right == 0 && border.bottom == 0 ) {
            mBorder = null;
        }
        else if( mBorder == null ) {
            mBorder = new RectF( border );
        }
        else {
            mBorder.set( border );
        }
    }
    
    /**
     * Fills the caller's RectF and returns it. With no border set, or a null argument, the
     * argument comes back untouched.
     */
    public RectF getBorder( RectF border ) {
    	
        if( mBorder != null && border != null ) {
            border.set( mBorder );
        }
        
        return border;
    }

    /* (non-Javadoc)
     * @see android.graphics.drawable.shapes.Shape#draw(android.graphics.Canvas, android.graphics.Paint)
     */
    @Override
    public void draw( Canvas canvas, Paint paint ) {
        if( mBorder != null ) {
            float width = getWidth();
            float height = getHeight();
            if( mPathEffect == null ) {
                // Solid mode fills a strip along each edge. For example, width 100 and right 4
                // fill x from 96 to 100. Corners where two strips meet are painted twice.
                if( mBorder.left > 0 ) {
                    canvas.drawRect( 0, 0, mBorder.left, height, paint );
                }
                if( mBorder.top > 0 ) {
                    canvas.drawRect( 0, 0, width, mBorder.top, paint );
                }
                if( mBorder.right > 0 ) {
                    canvas.drawRect( width - mBorder.right, 0, width, height, paint );
                }
                if( mBorder.bottom > 0 ) {
                    canvas.drawRect( 0, height - mBorder.bottom, width, height, paint );
                }
            }
            else {
                // Style and effect are set only when the paint doesn't already carry this effect,
                // and the paint keeps them after drawing.
                if( paint.getPathEffect() != mPathEffect ) {
                    paint.setStyle( Paint.Style.STROKE );
                    paint.setPathEffect( mPathEffect );
                }
                if( mBorder.left > 0 ) {
                    // The line runs half the thickness inward, so a stroke of that width lies
                    // exactly inside the bounds. For example, left 4 strokes at x=2, covering 0 to
                    // 4.
                    paint.setStrokeWidth( mBorder.left );
                    initPath( mBorder.left / 2, 0, mBorder.left / 2, height );
                    canvas.drawPath( mPath, paint );
                }
                if( mBorder.top > 0 ) {
                    paint.setStrokeWidth( mBorder.top );
                    initPath( 0, mBorder.top / 2, width, mBorder.top / 2 );
                    canvas.drawPath( mPath, paint );
                }
                if( mBorder.right > 0 ) {
                    paint.setStrokeWidth( mBorder.right );
                    initPath( width - mBorder.right / 2, 0, width - mBorder.right / 2, height );
                    canvas.drawPath( mPath, paint );
                }
                if( mBorder.bottom > 0 ) {
                    paint.setStrokeWidth( mBorder.bottom );
                    initPath( 0, height - mBorder.bottom / 2, width, height - mBorder.bottom / 2 );
                    canvas.drawPath( mPath, paint );
                }
            }
        }
    }
    
    private void initPath( float first, float second, float third, float fourth ) {
        // Reset first so each call holds just one segment, not the sides drawn before it.
        mPath.reset();
        mPath.moveTo( first, second );
        mPath.lineTo( third, fourth );
    }
}
