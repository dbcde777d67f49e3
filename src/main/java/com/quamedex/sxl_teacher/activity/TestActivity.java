/*
 * Plays a single video whose path comes from the intent extra "videoUrl", using the giraffeplayer2
 * VideoView from the layout.
 */
package com.quamedex.sxl_teacher.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quamedex.sxl_teacher.R;

import tcking.github.com.giraffeplayer2.VideoView;

public class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        VideoView videoView = findViewById(R.id.video_view_test);
        // The path is read once at creation, and a null extra is passed to setVideoPath as it is.
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl")).getPlayer();
    }
}
