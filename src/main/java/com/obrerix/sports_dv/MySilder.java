/*
 * Touch slider drawn as a vertical fill or as a horizontal track with a knob, holding a value kept
 * between 0 and nMax. Each touch down, move and up maps the finger position to a value, stores it
 * through SetValue, which redraws, and posts a mySliderData with tag Slider_OnChanged on EventBus;
 * the value sent on release carries an extra flag. onDraw reads only nValue, nMax, nsliderType and
 * the colors.
 */
package com.obrerix.sports_dv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.simple.eventbus.EventBus;

public class MySilder extends View {

    private Paint paint;
    private RectF rect;
    private RectF rect1;
    /**
     * Kept within 0..nMax by SetValue.
     */
    private int nValue=0;
    public int nMax =100;
    public int nsliderType = 1;  // 0: vertical fill, 1: horizontal with filled track, 2: horizontal knob only


    private boolean bVertical=false;
    public boolean bCanControl = true;
    int _backColor = Color.parseColor("#ffffffff");
    int _foregColor = Color.parseColor("#FFFFCF3C");
    int leftColor = Color.parseColor("#FF0000ff");
    /**
     * Last value posted, including the release flag on up.
     */
    public Integer nData=0;

    public MySilder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init();
    }

    public MySilder(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Init();
    }

    public MySilder(Context context)
    {
        super(context);
        Init();
    }
    /**
     * Inset of 6 dp at each horizontal end, used both by the touch mapping and by the knob limits.
     */
    private int nPitch=0;
    private void Init()
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rect = new RectF();
        rect1 = new RectF();
        // Init runs after the field initializers, so its foreground color replaces the default
        // given at the field.
        nsliderType = 1;
        _foregColor = Color.parseColor("#ffffFFFF");
        nPitch = Storage.dip2px(getContext(),6);
    }

    void setVertical(boolean vertical) {
        bVertical = vertical;
        invalidate();
    }
    public int GetMax()
    {
        return  nMax;
    }

    /**
     * Re-clamps the current value, so nValue 80 with SetMax(50) becomes 50.
     */
    public void SetMax(int a)
    {
        nMax = a;
        SetValue(nValue);
    }

    public int GetValue()
    {
        return nValue;
    }

    /**
     * Clamps to nMax first and then to 0, so a negative nMax leaves the value at 0.
     */
    public void SetValue(int a)
    {
        a = (a>nMax)?nMax:a;
        nValue = (a<0)?0:a;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed while control is off, so views underneath do not receive them.
        if(!bCanControl) {
            return true;
        }
        int nAction = event.getAction();
        int n1=0,n2=0;

        // Vertical: the bottom edge maps to 0 and the top to nMax, so h=200, y=50 and nMax=100
        // give 75. A finger below the view gives a negative value, raised to 0; above the top it
        // gives more than nMax, lowered to nMax.
        if(nsliderType == 0)
        {
            int y = (int) event.getY();
            int h = getHeight();
            n2 = (int) ((((float)(h - y)) / h ) * nMax);
            if(n2 < 0) n2 = 0;
            if(n2 < nMax)  n1 = n2;
            else n1 = nMax;
        }
        if(nsliderType == 1 ||
                nsliderType == 2
        )
        {
            int x = (int) event.getX();
            // Touches within nPitch of either end snap to that end. The scale runs over the inner
            // width from nPitch, so w=212, nPitch=6 and x=106 give 50 with nMax=100, under the
            // knob drawn at the middle. x=w gives 103, which is clamped to 100.
            if(x< nPitch) x=0;
            int w = getWidth();
            if(x> w - nPitch) x = w;
            n1 = (int) ((((float)(x - nPitch)) / (w- nPitch*2 ) ) * nMax);
            if(n1 >= 0 )  n2 = n1; else n2=0;
            if(n2< nMax) n1 = n2; else n1= nMax;
        }
        // Any slider type other than 0, 1 or 2 leaves n1 at 0.
        if(nAction ==MotionEvent.ACTION_DOWN)
        {
            SetValue(n1);
            nData  =n1 ;
            mySliderData data = new mySliderData();
            data.mySilder = this;
            data.nData = nData;
            EventBus.getDefault().post(data,"Slider_OnChanged");
        }
        // Down and move both report the plain value.
        if (MotionEvent.ACTION_MOVE == nAction) {
            SetValue(n1);
            nData  =n1 ;
            mySliderData data = new mySliderData();
            data.mySilder = this;
            data.nData = nData;
            EventBus.getDefault().post(data,"Slider_OnChanged");
        }
        if(MotionEvent.ACTION_UP == nAction) {
            SetValue(n1);
            // 0x10000000 marks the value reported on release
            nData  =268435456 + n1 ;
            mySliderData data = new mySliderData();
            data.mySilder = this;
            data.nData = nData;
            EventBus.getDefault().post(data,"Slider_OnChanged");
        }
        // Returning true keeps move and up events coming after the down event.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the full background, then the foreground from h1 to the bottom, so the fill rises
        // with the value: 75 of 100 on h=200 gives h1=50.
        if(nsliderType == 0)
        {
            int w = getWidth();
            int h = getHeight();
            rect.top = 0; rect.left = 0;
            rect.right = w; rect.bottom = h;
            w = getWidth();
            h = getHeight();
            rect.top = 0; rect.left = 0;
            rect.right = w; rect.bottom = h;
            canvas.drawColor(Color.TRANSPARENT);
            float nRatio = (nValue>nMax)?1.0f: (float)nValue/(float)nMax;
            nRatio = 1.0f-nRatio;
            int h1=(int) (getHeight() * nRatio);
            paint.setColor(_backColor);
            int nRadius = 15;
            canvas.drawRoundRect(rect,nRadius,nRadius,paint);
            rect.top =h1;
            paint.setColor(_foregColor);
            canvas.drawRoundRect(rect,nRadius,nRadius,paint);
        }

        if(nsliderType == 1 ||
                nsliderType == 2
        )
        {
            int w = getWidth();
            int h = getHeight();
            rect.top = 0; rect.left = 0;
            rect.right = w; rect.bottom = h;
            canvas.drawColor(Color.TRANSPARENT);
            rect1.top = rect.top; rect1.left = rect.left; rect1.right = rect.right; rect1.bottom = rect.bottom;
            // The track is the view inset by 13 dp at the top and bottom and by 2 px on the left.
            rect1.top += Storage.dip2pxF(getContext(),13);
            rect1.bottom -= Storage.dip2pxF(getContext(),13);
            rect1.left += 2;
            paint.setColor(_backColor);
            int nRadius =15;
            canvas.drawRoundRect(rect1,nRadius,nRadius,paint);
            rect.left+=nPitch;  rect.right-=nPitch;
            // The knob x is w times the ratio across the full width, held between nPitch and
            // w-nPitch; w=212 with value 50 of 100 gives 106.
            float nRatio = (nValue>nMax)?1: (float)nValue/(float)nMax;
            if( nRatio <0) nRatio = 0;
            int w1=(int) (w * nRatio);
            if(w1< nPitch) w1 = nPitch;
            else {
                if(w -w1 <nPitch)
                {
                    w1 = w- nPitch;
                }
            }
            rect.left = w1;
            // Type 1 paints the filled part up to the knob, 2 dp taller at the top, then switches
            // to the foreground color; type 2 skips this, so its knob keeps the background color.
            if(nsliderType!=2)
            {
                rect1.right = w1;
                rect1.top -= Storage.dip2pxF(getContext(),2);
                rect1.left -= 2;
                paint.setColor(leftColor);
                canvas.drawRoundRect(rect1, 16,16,paint);
                paint.setColor(_foregColor);
            }
            // The knob has a 6 dp radius and is centered vertically.
            canvas.drawCircle(w1,h/2.0f,Storage.dip2pxF(getContext(),6),paint);
        }
    }
}
