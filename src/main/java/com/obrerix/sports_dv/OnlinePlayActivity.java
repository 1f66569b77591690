/*
 * Plays a recording stored on the camera inside this screen, through the native wifination bridge.
 * The device flag bNewOnlinePlay picks one of two paths, 200 ms after creation. The new path
 * starts video and audio itself, polls play status every 250 ms on the main looper, and receives
 * frames and status through EventBus subscribers. The old path gets frames through a
 * PlayerInterface callback. nStatus holds the last reported play state and is shared by the pause
 * button, the icon and the status subscriber. onDestroy stops polling, tears down the link and
 * returns the device to mode 1.
 */
package com.obrerix.sports_dv;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.obrerix.sports_dv.databinding.ActivityOnlinePlayBinding;
import com.obrerix.wifination.GP4225_Device;
import com.obrerix.wifination.PlayerInterface;
import com.obrerix.wifination.wifination;

import org.simple.eventbus.Subscriber;

public class OnlinePlayActivity extends AppCompatActivity implements  View.OnClickListener
{
    private final String TAG = "OnlinePlayActivity";
    Handler getStatusHandler;
    ActivityOnlinePlayBinding binding;
    RotateAnimation rotate;
    /**
     * Last state from OnGetOnLinePlayStatus: 0 makes the pause button restart the file, 1 and 2
     * are sent back as set-status commands, and 1 is the only value that shows the pause icon.
     */
    int  nStatus = 0;
    boolean bNeedClose = false;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = ActivityOnlinePlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Bound to the main looper, so the status poll runs on the UI thread and
        // removeCallbacksAndMessages(null) can cancel it.
        getStatusHandler = new Handler(getMainLooper());
        MyApp.F_MakeFullScreen(this);
        binding.btnPause.setVisibility(View.INVISIBLE);
        binding.btnBack.setOnClickListener(this);
        binding.btnPause.setOnClickListener(this);

        binding.InvalidFormatTextView.setVisibility(View.GONE);


        // The native reverse-bitmap flag and bRevBmp are set to opposite values here; the delayed
        // start below reads the same device flag, so both blocks take matching branches.
        if(wifination.gp4225_Device.bNewOnlinePlay)
        {
            wifination.bRevBmp = false;
            wifination.naSetRevBmp(true);
        }
        else {
            wifination.naSetRevBmp(false);
            wifination.bRevBmp = true;
        }

        Handler mHander=new Handler();
        // Created on the main thread, this handler runs the start on the UI thread 200 ms after
        // onCreate.
        mHander.postDelayed(() -> {
            // A screen left within the 200 ms starts no playback.
            if (isFinishing()) return;
            MyNode _node = MyApp.OnPlayNode;
            if(wifination.gp4225_Device.bNewOnlinePlay)
            {
                binding.btnPause.setVisibility(View.VISIBLE);
                // Starting from 0 leaves the button showing the play icon until the first status
                // of 1 arrives.
                nStatus = 0;
                binding.InvalidFormatTextView.setVisibility(View.GONE);
                F_DispPauseIcon();
                wifination.na4225StartPlay_newVer(_node.sRemotePath,_node.sRemotename,_node.nLength);
                wifination.naStartPlayAudio_for_online(8000,2);
                wifination.naSetRecordAutioExt(1);
                wifination.naSetPCM2Speaker(true);
                wifination.naStartRead20000_20001();
                wifination.na4225_ReadStatus();
                wifination.na4225_ReadStatus();
                int mode1 = wifination.gp4225_Device.nMode;
                // Blocks the UI thread for 100 ms before the 250 ms status poll begins.
                SystemClock.sleep(100);
                F_StartGetPlayStathsThread(true);
            }
            else
            {
                wifination.na4225StartPlay(_node.sRemotePath,_node.sRemotename, _node.nLength, new PlayerInterface()
                {
                    @Override
                    public void PlayDispImage(Bitmap bmp) {
                        // Views are touched only through runOnUiThread, so this callback may
                        // arrive on any thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                F_DispWait(false);
                                binding.InvalidFormatTextView.setVisibility(View.INVISIBLE);
                                binding.DispImageVeiw.setImageBitmap(bmp);
                            }
                        });
                    }

                    @Override
                    public void PlayStatus(int nStatus) {
                    }

                    @Override
                    public void PlayTime(int nCurTime) {
                    }

                    @Override
                    public void Playduration(int nDuration) {
                    }
                });
            }
        }, 200);
        // The spinner turns about its own centre, one linear turn per 2500 ms, repeating until
        // F_DispWait(false) clears it.
        rotate= new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF,
                0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(2500);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setStartOffset(1);
        F_DispWait(true);
        // Back, including the Back button path through onClick, closes the camera view and
        // finishes; the device cleanup then runs in onDestroy.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed()
            {
                MyApp.F_OpenCamera(false);
                finish();
            }
        });
    }

    private void F_StartGetPlayStathsThread(boolean bStart)
    {
        // Any pending poll is dropped first, so repeated calls never stack two loops; a call with
        // false only stops the polling.
        getStatusHandler.removeCallbacksAndMessages(null);
        if(!bStart) return;

        getStatusHandler.post(new Runnable() {
            @Override
            public void run() {
                wifination.na4225OnLinePlayGetStatus();
                // The runnable reposts itself, so polling lasts until the callbacks are removed.
                getStatusHandler.postDelayed(this,250);
            }
        });
    }

    private void F_DispWait(boolean bOn)
    {
        if(bOn )
        {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.startAnimation(rotate);
        }
        else
        {
            // Each incoming frame calls this with false; the visibility check means the animation
            // is cleared only once.
            if(binding.progressBar.getVisibility() == View.VISIBLE)
            {
                binding.progressBar.clearAnimation();
                binding.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    
    @Override
    public void onClick(View v)
    {
        if(v== binding.btnBack)
        {
            // The stream is stopped and the device set to mode 1 before back is dispatched to the
            // callback registered in onCreate.
            wifination.naStop();
            wifination.na4225_SetMode(1);
            getOnBackPressedDispatcher().onBackPressed();
        }
        if(v ==binding.btnPause)
        {
            // A state of 0 replays the node from the start; 1 or 2 are sent to the device as they
            // are; any other value makes the button do nothing.
            if(nStatus == 0)
            {
                MyNode _node = MyApp.OnPlayNode;
                wifination.na4225StartPlay_newVer(_node.sRemotePath, _node.sRemotename, _node.nLength);
            }
            if(nStatus == 1)
            {
                wifination.na4225OnLinePlaySetStatus(1);
            }
            if(nStatus == 2)
            {
                wifination.na4225OnLinePlaySetStatus(2);
            }
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MyApp.F_MakeFullScreen(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Polling stops before the TCP link is dropped, so no status request follows the
        // disconnect.
        F_StartGetPlayStathsThread(false);
        wifination.na4225OnLinePlaySetStatus(5);
        wifination.naStopPlayAudio();
        wifination.naSetPCM2Speaker(false);
        wifination.naDisConnectedTCP();
        SystemClock.sleep(100);
        // Reverse bitmap is set back to true whichever path onCreate took.
        wifination.naSetRevBmp(true);
        MyApp.F_OpenCamera(false);
        wifination.naStartRead20000_20001();
        wifination.na4225_ReadStatus();
        wifination.na4225_SetMode(1);
        wifination.na4225_ReadStatus();
        wifination.na4225_ReadStatus();

    }
    private void F_DispPauseIcon()
    {
        if(nStatus == 1)
        {
            binding.btnPause.setBackgroundResource(R.mipmap.pause_icon);
            return;
        }
        else
        {
            binding.btnPause.setBackgroundResource(R.mipmap.play_icon);
        }
    }
    @Subscriber(tag = "OnPlayStatus")
    private void OnPlayStatus(int playStatus) {
        // A positive status ends the wait. A status of 0 drops the link. A status of -1 also shows
        // the invalid-format text. Values below -1 are ignored.
        if (playStatus > 0){
            bNeedClose = true;
            F_DispWait(false);
            binding.InvalidFormatTextView.setVisibility(View.GONE);
        } else if (playStatus == 0){
            wifination.naDisConnectedTCP();
            bNeedClose = true;
        } else if(playStatus == -1) {
            F_DispWait(false);
            binding.InvalidFormatTextView.setVisibility(View.VISIBLE);
            wifination.naDisConnectedTCP();
            bNeedClose = true;
        }
    }

    @Subscriber(tag = "onGetPcmData")
    private void onGetPcmData(byte[] pcm){
        Log.e(TAG,"get pcm data!");
    }

    @Subscriber(tag = "onGetVideoData")
    private void onGetVideoData(String videoInfo) {
        Log.e(TAG,"get video data!");
    }

    @Subscriber(tag = "OnStartOnLinePlayStatus")
    private void OnStartOnLinePlayStatus(Integer playStatus)
    {
        Log.e(TAG,"play status1 = " + playStatus);
    }

    @Subscriber(tag = "OnGetOnLinePlayStatus")
    private void OnGetOnLinePlayStatus(GP4225_Device.OnLinePlayStatus status)
    {
        Log.e(TAG,status.nPlayedTime + " / " + status.nTotalTime + " status = " + status.nStatus);
        // States 1 and 2 are always applied. State 0 only redraws when it changes. Any other code
        // is treated as an error and shows the invalid-format text.
        if(status.nStatus == 1)
        {
            nStatus = status.nStatus;
            F_DispPauseIcon();
        }
        if(status.nStatus ==2)
        {
            nStatus = status.nStatus;
            F_DispPauseIcon();
        }
        if(status.nStatus ==0 && nStatus != status.nStatus)
        {
            nStatus = status.nStatus;
            F_DispPauseIcon();
        }
        if(status.nStatus != 1 && status.nStatus != 2 && status.nStatus !=0 )
        {
            F_DispWait(false);
            binding.InvalidFormatTextView.setVisibility(View.VISIBLE);
            Log.e(TAG,"play errorcode  =  " + status.nStatus);
        }
    }

    @Subscriber(tag = "ReceiveBMP")
    private void ReviceBMP(final Bitmap bmp)
    {
        // Each frame hides the spinner and the format error before it is drawn.
        F_DispWait(false);
        binding.InvalidFormatTextView.setVisibility(View.INVISIBLE);
        binding.DispImageVeiw.setImageBitmap(bmp);
    }

    @Subscriber(tag = "Go2Background")
    private void Go2Background(String data)
    {
        MyApp.F_OpenCamera(false);
        // Status 5 is the same command onDestroy sends when leaving playback.
        wifination.na4225OnLinePlaySetStatus(5);
        this.finish();
    }
}
