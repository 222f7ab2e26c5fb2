/*
 * Plays a muted, looping background video behind two buttons. One opens the password login screen
 * and finishes this one; the other opens GuangGuangActivity and keeps this screen on the back
 * stack. The video is prepared in onCreate, started once it is prepared, and released in
 * onDestroy.
 */
package com.welvitix.zuwo.module.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.widget.CustomVideoView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.IOException;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.video)
    CustomVideoView playView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        // Makes the status bar translucent so the video can show behind it.
        QMUIStatusBarHelper.translucent(this);
        try {
            playView.setRawData(R.raw.lg);
            playView.setVolume(0,0);
            playView.setLooping(true);
            // Playback starts only from the prepared callback. If the raw resource cannot be read,
            // the error is printed and the video stays idle.
            playView.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    playView.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 播放完成回调
        playView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // The completion handler restarts playback itself. If playback stopped exactly at
                // the end, it first seeks back to 0, then starts again with the volume kept at
                // zero.
                player.setVolume(0,0);
                if(!playView.isPlaying()){
                   if(playView.getCurrentPosition()==playView.getDuration()){
                       playView.seekTo(0);
                   }
                    playView.start();
                }

            }
        });
    }

    @OnClick({R.id.txt_login, R.id.txt_login_guang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_login:
                goActivity(null, LoginPassWordActivity.class);
                // Finishing here takes the video screen off the back stack once login is chosen.
                finish();
                break;
            case R.id.txt_login_guang:
                goActivity(null, GuangGuangActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playView.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
