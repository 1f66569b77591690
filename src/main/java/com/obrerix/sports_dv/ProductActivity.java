/*
 * Shows a product screen whose title comes from MyApp.sTitle and whose picture and its size are
 * picked from MyApp.nCustomer. From there the user reaches PlayActivity with the play button, or
 * the screen moves there by itself after two seconds when MyApp.bNeedDispReset is set. During that
 * wait a spinning progress overlay is shown. The objectAnimator field is shared by onCreate and
 * F_progressBar, so it must be built before F_progressBar is first called. An event tagged
 * Go2Background closes the camera and ends the screen.
 */
package com.obrerix.sports_dv;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrerix.sports_dv.databinding.ActivityProductBinding;

import org.simple.eventbus.Subscriber;

public class ProductActivity extends AppCompatActivity {


    /**
     * Assigned in onCreate before any view is touched; every later view access goes through it.
     */
    private ActivityProductBinding binding;

    /**
     * Rotates progressBarImage while the overlay is shown; it is null until onCreate builds it,
     * and F_progressBar dereferences it without a check.
     */
    private ObjectAnimator objectAnimator ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyApp.F_MakeFullScreen(this);

        // finish() drops this screen from the back stack so Back from PlayActivity does not return
        // here, and overridePendingTransition(0,0) after it suppresses the switch animation.
        binding.btnCplay.setOnClickListener( view -> {
            startActivity(new Intent(ProductActivity.this,PlayActivity.class));
            finish();
            overridePendingTransition(0,0);
        });
        binding.title.setText(MyApp.sTitle);

        // Only the first matching customer branch runs; if none matches, icon01 keeps the
        // background and size set in the layout.
        if(MyApp.nCustomer ==  MyApp.D_WH4115){
            binding.icon01.setBackgroundResource(R.mipmap.back_icon_02_c1);
        }
        else if(MyApp.nCustomer ==  MyApp.D_WH3526){
            binding.icon01.setBackgroundResource(R.mipmap.back_icon_02_c2);
        }
        else if(MyApp.nCustomer ==  MyApp.D_WH4605){
            binding.icon01.setBackgroundResource(R.mipmap.wh4605_icon);
        }
        else if((MyApp.nCustomer ==  MyApp.D_WF4113) || (MyApp.nCustomer ==  MyApp.D_H88)){
            // dimensionRatio is width:height and matchConstraintPercentWidth is a fraction of the
            // parent width, e.g. 0.4 of a 1000 px parent gives 400 px wide and 400×16/9 ≈ 711 px
            // tall; setLayoutParams is what applies the edited params to the view.
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "9:16";
            localLayoutParams.matchConstraintPercentWidth = 0.4f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.wf4133);
        }
        else if(MyApp.nCustomer ==  MyApp.D_Jubetech ){
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "20:54";
            localLayoutParams.matchConstraintPercentWidth = 0.3f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.d_jubetech);
        }
        else if(MyApp.nCustomer ==  MyApp.D_WF5B16) {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "42:45";
            localLayoutParams.matchConstraintPercentWidth = 0.48f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.wf5b16);
        }
        else if(MyApp.nCustomer == MyApp.D_WF5316)
        {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "9:16";
            localLayoutParams.matchConstraintPercentWidth = 0.4f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.wf5316);
        }
        else if(MyApp.nCustomer == MyApp.D_WF3308)
        {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "9:16";
            localLayoutParams.matchConstraintPercentWidth = 0.4f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.wf3308);
        }
        else if(MyApp.nCustomer == MyApp.D_4102)
        {
            binding.icon01.setBackgroundResource(R.mipmap.d4102);
        }
        else if(MyApp.nCustomer == MyApp.D_WH5603) //wh5603
        {

            // A sub value of 0 gives the same image and size as the D_M16 branch below, and any
            // other value gives the D_M26 one.
            if(MyApp.D_WH5603_Sub == 0) {
                ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
                localLayoutParams.dimensionRatio = "400:260";
                localLayoutParams.matchConstraintPercentWidth = 0.5f;
                binding.icon01.setLayoutParams(localLayoutParams);
                binding.icon01.setBackgroundResource(R.mipmap.w5603_m16);
            }
            else
            {
                ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
                localLayoutParams.dimensionRatio = "385:674";
                localLayoutParams.matchConstraintPercentWidth = 0.3f;
                binding.icon01.setLayoutParams(localLayoutParams);
                binding.icon01.setBackgroundResource(R.mipmap.w5603_m26);
            }
        }
        else if(MyApp.nCustomer == MyApp.D_M16) {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "400:260";
            localLayoutParams.matchConstraintPercentWidth = 0.5f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.w5603_m16);
        } else if (MyApp.nCustomer == MyApp.D_M26)
        {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "385:674";
            localLayoutParams.matchConstraintPercentWidth = 0.3f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.w5603_m26);
        }
        else if(MyApp.nCustomer == MyApp.D_6102)
        {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "400:346";
            localLayoutParams.matchConstraintPercentWidth = 0.6f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.d6102);
        }
        else if(MyApp.nCustomer == MyApp.D_6407)
        {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "350:250";
            localLayoutParams.matchConstraintPercentWidth = 0.6f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.d6407);
        }
        else if(MyApp.nCustomer == MyApp.D_6505)
        {
            ConstraintLayout.LayoutParams localLayoutParams = (ConstraintLayout.LayoutParams) binding.icon01.getLayoutParams();
            localLayoutParams.dimensionRatio = "353:630";
            localLayoutParams.matchConstraintPercentWidth = 0.3f;
            binding.icon01.setLayoutParams(localLayoutParams);
            binding.icon01.setBackgroundResource(R.mipmap.d6505);
        }

        if(objectAnimator != null)
        {
            objectAnimator.cancel();
        }

        // An empty listener still makes the overlay clickable, so taps on it are consumed instead
        // of reaching the views underneath while it is shown.
        binding.progressBarView.setOnClickListener(v -> {});

        // Built before the F_progressBar call below, which would otherwise hit a null animator.
        objectAnimator = ObjectAnimator.ofFloat(binding.progressBarImage, "rotation", 0f, 360f);
        //设置动画时间
        objectAnimator.setDuration(2000);
        // The image turns 0 to 360 degrees every 2000 ms until cancel is called.
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Starts with the overlay hidden; cancelling an animator that never started has no effect.
        F_progressBar(false,"");
        objectAnimator.setInterpolator(new LinearInterpolator());


        // The flag is cleared at once, so the timed jump runs once per time it is set, not on
        // every creation of this screen.
        if(MyApp.bNeedDispReset)
        {
            MyApp.bNeedDispReset = false;
            F_progressBar(true,getString(R.string.Connecting_to_recorder));
            // The handler is bound to the main looper, so the runnable runs on the UI thread 2000
            // ms later.
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Left within the two seconds (back or background): nothing is opened.
                    if (isFinishing()) return;
                    F_progressBar(false,"");
                    // The camera is opened with true before PlayActivity starts, the same hand-off
                    // the play button does without this step.
                    MyApp.F_OpenCamera(true);
                    startActivity(new Intent(ProductActivity.this,PlayActivity.class));
                    finish();
                    overridePendingTransition(0,0);
                }
            },2000);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs when an event with the tag Go2Background is delivered; it closes the camera with false
     * and then ends this screen.
     */
    @Subscriber(tag = "Go2Background")
    private void Go2Background(String cmd)
    {
        MyApp.F_OpenCamera(false);
        finish();
    }

    /**
     * Every change is posted with runOnUiThread, so it may be called from any thread. When
     * showing, the text is always updated, but the animator starts only if the overlay was not
     * already visible. A second show call therefore changes the message without restarting the
     * spin. Hiding cancels the rotation, removes the overlay from layout with GONE and sets the
     * text.
     */
    private void F_progressBar(boolean bShow, String info)
    {
        runOnUiThread(()->
        {
            if(bShow)
            {
                binding.infoText.setText(info);
                if(binding.progressBarView.getVisibility() != View.VISIBLE) {
                    binding.progressBarView.setVisibility(View.VISIBLE);
                    objectAnimator.start();
                }
            }
            else
            {
                objectAnimator.cancel();
                binding.progressBarView.setVisibility(View.GONE);
                binding.infoText.setText(info);
            }
        });
    }


}
