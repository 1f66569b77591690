package com.obrerix.sports_dv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrerix.sports_dv.databinding.ActivityManualBinding;

import org.simple.eventbus.Subscriber;

/**
 * Instructions screen: the manual picture of the connected model, in Chinese or English.
 */
public class manualActivity extends AppCompatActivity {

    ActivityManualBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityManualBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApp.F_MakeFullScreen(this);
        boolean bZh = LocaleHelper.isSimplifiedChinese(this) || LocaleHelper.isTraditionalChinese(this);
        // Customer 5 is the WF3308; the other model with a manual (customer 4) is the WF4133.
        if (MyApp.nCustomer == MyApp.D_WF3308) {
            binding.manualImg.setImageResource(bZh ? R.mipmap.manual_wf3308_zh : R.mipmap.manual_wf3308_en);
        } else {
            binding.manualImg.setImageResource(bZh ? R.mipmap.manual_wf4133_zh : R.mipmap.manual_wf4133_en);
        }
        binding.manualImg.bCanScal = true;
        binding.btnBack.setOnClickListener(v -> finish());
    }

    /**
     * The screen closes when the app goes to the background, like the settings screen under it.
     */
    @Subscriber(tag = "Go2Background")
    private void Go2Background(String str) {
        finish();
    }
}
