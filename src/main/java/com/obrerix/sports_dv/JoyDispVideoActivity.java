/*
 * Plays one video in a native player and drives its on-screen controls. When MyApp.OnPlayNode is
 * null it plays the first entry of MyApp.dispList, a content URI or a file path, with seeking
 * allowed; otherwise it calls naStop and plays the node's remote file over RTSP with every control
 * hidden. The player reports duration, status, elapsed time and frames through a PlayerInterface,
 * and those callbacks post their view changes with runOnUiThread. Slider releases arrive as
 * "Slider_OnChanged" events; bNeedDisp and bCanSeek then hold back progress updates and further
 * seeks until status 1 arrives or a two-second timer ends. ShowToolbar hides the controls 4 s
 * after the last touch, and F_DisFullScreen switches orientation.
 */
package com.obrerix.sports_dv;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrerix.sports_dv.databinding.ActivityJoyDispVideoBinding;
import com.obrerix.wifination.PlayerInterface;
import com.obrerix.wifination.wifination;

import java.io.File;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class JoyDispVideoActivity extends AppCompatActivity {

    ActivityJoyDispVideoBinding binding;
    String sn = "";
    /**
     * False while the user is dragging or a seek is settling, so PlayTime and status 0 do not move
     * the slider under the finger.
     */
    boolean bNeedDisp = true;
    /**
     * False from the moment a seek is sent until status 1 or the two-second timer, so further
     * releases and play-button taps are ignored in between.
     */
    boolean bCanSeek = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityJoyDispVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Deferred with post so the notch adjustment runs after the current setup, once the root
        // view is attached.
        binding.getRoot().post(() -> {
            MyApp.F_adjLiuHaiScreen(this, binding.topBar, 0);
        });

        // 👉 使用新返回逻辑
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                wifination.naStopPlay();
                finish();
                overridePendingTransition(0, 0);
            }
        });


        // 0 selects naPlayFileUri, 1 selects naPlayFile.
        int nNumberType = 0;
        if (MyApp.OnPlayNode == null) {
            // Local playback needs at least one entry in dispList, since get(0) throws on an empty
            // list.
            sn = MyApp.dispList.get(0);
            if (sn.startsWith("content://")) {
                nNumberType = 0;
            } else {
                nNumberType = 1;
            }
            binding.Slider.bCanControl = true;
            bOnlie = false;
        } else {
            wifination.naStop();
            wifination.naStartRead20000_20001();
            bOnlie = true;
            // A result of 1 selects one host and any other value the other; the path is then
            // sRemotePath, "/", sRemotename, so path DCIM and name a.mp4 end in "/DCIM/a.mp4".
            int n = wifination.naGetRtspIP();
            if (n == 1) sn = "rtsp://192.168.34.1/" + MyApp.OnPlayNode.sRemotePath + "/" + MyApp.OnPlayNode.sRemotename;
            else sn = "rtsp://192.168.35.1/" + MyApp.OnPlayNode.sRemotePath + "/" + MyApp.OnPlayNode.sRemotename;

            nNumberType = 1;
            // Remote files get no seek control; bOnlie also turns ShowToolbar into a no-op, so
            // these views stay gone.
            binding.Slider.bCanControl = false;
            binding.Slider.setVisibility(View.GONE);
            binding.totalTxt.setVisibility(View.GONE);
            binding.playingTxt.setVisibility(View.GONE);
        }


        // Reset before the player is created so its first callbacks start from a clean state.
        nDuration = 0;
        bRevBmp = false;

        PlayerInterface player = new PlayerInterface() {
            @Override
            public void Playduration(int duration) {
                // Duration in milliseconds, shown as minutes and seconds with minutes uncapped:
                // 125000 gives "02:05" and 3725000 gives "62:05".
                nDuration = duration;
                binding.Slider.SetMax(duration);
                runOnUiThread(() -> {
                    int totalSeconds = duration / 1000;
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    binding.totalTxt.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
                });
            }

            @Override
            public void PlayStatus(int Status) {
                nStatus = Status;
                Log.e("", "nStatus = " + Status);
                // Status 1 ends a pending seek lock at once, cancelling the two-second unlock
                // timer, and sets play_icon_a; status 2 sets pause_icon_a.
                if (Status == 1) {
                    if (!bCanSeek) {
                        mHandler.removeCallbacksAndMessages(null);
                        bCanSeek = true;
                        bNeedDisp = true;
                    }
                    runOnUiThread(() -> {
                        binding.btnPlay.setBackgroundResource(R.mipmap.play_icon_a);
                    });
                }
                if (Status == 2) {
                    runOnUiThread(() -> {
                        binding.btnPlay.setBackgroundResource(R.mipmap.pause_icon_a);
                    });
                }

                // Status 0 fills the slider and time label to the full duration, unless a drag is
                // in progress.
                if (Status == 0) {
                    runOnUiThread(() -> {
                        if (bNeedDisp) {
                            binding.Slider.SetValue(nDuration);
                            int totalSeconds = nDuration / 1000;
                            int minutes = totalSeconds / 60;
                            int seconds = totalSeconds % 60;
                            binding.playingTxt.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
                            binding.btnPlay.setBackgroundResource(R.mipmap.play_icon_a);

                        }
                    });
                }
            }

            @Override
            public void PlayTime(int time) {
                runOnUiThread(() -> {
                    int totalSeconds = time / 1000;
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    binding.playingTxt.setText(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds));
                    // The slider follows playback only once a duration is known and no drag is
                    // active.
                    if (nDuration > 0 && bNeedDisp) {
                        binding.Slider.SetValue(time);
                    }
                });
            }

            @Override
            public void PlayDispImage(Bitmap bmp) {
                // Lets F_DisFullScreen show the fullscreen button only after a frame has arrived.
                bRevBmp = true;


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.DispImageView.setImageBitmap(bmp);
                        if (bFullScreen) {
                            binding.btnFullscreen.setVisibility(View.INVISIBLE);
                        } else {
                            // The button is placed only while it is not yet visible. The frame is
                            // scaled to the view's width, and the button sits in the lower
                            // letterbox band: a 1080x1600 view showing a 1920x1080 frame gives
                            // nHeight 607, dis (1600-607)/2 = 496, minus a 120 px button leaves a
                            // bottom margin of 376. If the band is not taller than the button, the
                            // margin is left as it was.
                            if (binding.btnFullscreen.getVisibility() != View.VISIBLE) {
                                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) binding.btnFullscreen.getLayoutParams();
                                int nWidth = binding.DispImageView.getWidth();
                                int nHeight = nWidth * bmp.getHeight() / bmp.getWidth();
                                int dis = (binding.DispImageView.getHeight() - nHeight) / 2;
                                dis = dis - binding.btnFullscreen.getHeight();
                                if (dis > 0) {
                                    p.bottomMargin = dis;
                                }
                                binding.btnFullscreen.setLayoutParams(p);
                                binding.btnFullscreen.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                });


            }
        };
        if (nNumberType == 0) {
            wifination.naPlayFileUri(this, Uri.parse(sn), player);
        } else {
            wifination.naPlayFile(sn, player);
        }


        // In fullscreen the back button first returns to portrait; otherwise it goes through the
        // dispatcher, which stops playback and finishes.
        binding.btnBack.setOnClickListener(view -> {
            if (bFullScreen) {
                bFullScreen = false;
                F_DisFullScreen();
            } else
                getOnBackPressedDispatcher().onBackPressed();
        });

        // Hidden until the first frame, when PlayDispImage positions and shows it.
        binding.btnFullscreen.setVisibility(View.INVISIBLE);
        binding.btnFullscreen.setOnClickListener((v) -> {
            bFullScreen = !bFullScreen;
            F_DisFullScreen();
            // The notch adjustment is run again 200 ms after the orientation request.
            binding.Slider.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyApp.F_adjLiuHaiScreen(JoyDispVideoActivity.this, binding.topBar, 0);
                }
            }, 200);
        });

        binding.btnPlay.setOnClickListener((view) -> {
            ShowToolbar(true);
            // Ignored during a drag or seek lock, and while nStatus is still -1. Status 1 or 2
            // calls naPause and flips bPause; status 0 seeks back to 0 through the same URI or
            // path split used for playback.
            if (bNeedDisp && bCanSeek) {
                if (nStatus == 1 || nStatus == 2) {
                    bPause = !bPause;
                    wifination.naPause();
                } else if (nStatus == 0) {
                    if (sn.startsWith("content://")) {
                        wifination.naSeekUri(this, Uri.parse(sn), 0.0F);
                    } else {
                        wifination.naSeek(0.0F);
                    }

                }
            }

        });

        // 👉 使用新返回逻辑
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                wifination.naStopPlay();
                finish();
                overridePendingTransition(0, 0);
            }
        });


        // A tap on the picture brings the controls back only when the slider is hidden.
        binding.DispImageView.setOnClickListener(view -> {
            if (binding.Slider.getVisibility() != View.VISIBLE) {
                ShowToolbar(true);
            }
        });

        // Shows the controls, which starts the 4 s hide timer, and applies portrait orientation
        // for the first time.
        ShowToolbar(true);
        F_DisFullScreen();
    }

    boolean bFullScreen = false;

    // 删除目录下的所有文件（不含子目录）
    //Delete all files directly in the directory, subdirectories are skipped
    private boolean deleteAllFilesInDirectory(String path) {
        File directory = new File(path);
        if (!directory.exists() || !directory.isDirectory()) {
            return false;
        }

        File[] files = directory.listFiles();
        if (files == null) return false;

        boolean success = true;
        for (File file : files) {
            if (file.isDirectory()) {
            } else {
                if (!file.delete()) {
                    success = false;
                }
            }
        }
        return success;
    }

    @Subscriber(tag = "Go2Background")
    private void Go2Background(String null_string) {
        wifination.naStopPlay();
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * onBackPressed goes through the back dispatcher, so the end of playback stops the player and
     * finishes the same way a back press does.
     */
    @Subscriber(tag = "PlayComplete")
    private void PlayComplete(String null_string) {
        onBackPressed();
    }

    /**
     * -1 until the first PlayStatus, so the play button does nothing before then.
     */
    private int nStatus = -1;
    int nDuration = 0;

    /**
     * Holds only the two-second seek-unlock task; status 1 and onDestroy clear it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApp.F_MakeFullScreen(JoyDispVideoActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Pending hide and unlock tasks are dropped first so none of them can touch views after
        // the activity is destroyed.
        hideHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        wifination.naStopPlay();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    private boolean bPause = false;

    @Subscriber(tag = "Slider_OnChanged")
    private void Slider_OnChanged(mySliderData myData) {
        // Events from any other slider are ignored. Every event marks a drag in progress; only
        // values of at least 0x10000000 carry a position, as an offset from that value divided by
        // 1000, so 0x10000000 plus 45500 seeks to 45.5.
        if (myData.mySilder == binding.Slider) {
            ShowToolbar(true);
            bNeedDisp = false;
            if (myData.nData >= 0x10000000) {
                float curValue = (myData.nData - 0x10000000) / 1000.0f;
                Log.e("", "   ");
                Log.e("", "   ");
                Log.e("", "upppppp! =" + curValue);
                if (bCanSeek) {
                    bCanSeek = false;
                    if (sn.startsWith("content://")) {
                        wifination.naSeekUri(this, Uri.parse(sn), curValue);
                    } else {
                        wifination.naSeek(curValue);
                    }
                }
                // The unlock timer restarts on every release, so after two seconds seeking reopens
                // even if status 1 never arrives.
                mHandler.removeCallbacksAndMessages(null);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bNeedDisp = true;
                        bCanSeek = true;
                    }
                }, 2000);
            }
        }
    }

    private final Handler hideHandler = new Handler(Looper.getMainLooper());
    /**
     * True for RTSP playback, where the controls stay hidden.
     */
    boolean bOnlie = false;
    /**
     * true shows the four controls and restarts the 4 s hide timer, so each call pushes the hide
     * back; false hides them at once.
     */
    private void ShowToolbar(boolean bFlag) {
        if(bOnlie) return;
        if (bFlag) {
            binding.playingTxt.setVisibility(View.VISIBLE);
            binding.btnPlay.setVisibility(View.VISIBLE);
            binding.Slider.setVisibility(View.VISIBLE);
            binding.totalTxt.setVisibility(View.VISIBLE);

            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(() -> {
                binding.playingTxt.setVisibility(View.INVISIBLE);
                binding.btnPlay.setVisibility(View.INVISIBLE);
                binding.Slider.setVisibility(View.INVISIBLE);
                binding.totalTxt.setVisibility(View.INVISIBLE);

            }, 4000);
        } else {
            binding.playingTxt.setVisibility(View.INVISIBLE);
            binding.btnPlay.setVisibility(View.INVISIBLE);
            binding.Slider.setVisibility(View.INVISIBLE);
            binding.totalTxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fullscreen requests sensor landscape and hides the button; otherwise portrait is requested
     * and the button reappears only once a frame has arrived.
     */
    private void F_DisFullScreen() {
        if (bFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            binding.btnFullscreen.setVisibility(View.INVISIBLE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (bRevBmp) {
                binding.btnFullscreen.setVisibility(View.VISIBLE);
            }

        }
    }

    boolean bRevBmp = false;
}
