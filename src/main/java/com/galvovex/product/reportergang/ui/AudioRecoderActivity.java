/*
 * Records microphone audio to an MP3 file and returns that file to the caller as the activity
 * result. The record button switches between startRecording and stopRecording. The recording flag
 * is shared state that also keeps the one-second clock handler running. A second press stops the
 * recorder, and returnResult then packs the file into the result intent and finishes. Leaving by
 * the back button or by destruction stops any running recording first.
 */
package com.galvovex.product.reportergang.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.czt.mp3recorder.MP3Recorder;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.home.bean.AlbumBean;

import java.io.File;
import java.util.ArrayList;

public class AudioRecoderActivity extends BaseActivity {
    @Bind(R.id.audio_btn)
    ImageButton audioBtn;
    public String[] permissions = {
            Manifest.permission.RECORD_AUDIO};
    @Bind(R.id.clock_tv)
    TextView clockTv;

    /**
     * This is set on each start and kept after stop, so returnResult can still read the path once
     * the recorder is gone.
     */
    private File outputFile;
    private MP3Recorder recorder;
    private boolean recording = false;

    @Override
    protected int getLayoutId() {
        return R.layout.audiorecoder_activity;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    protected void initViews() {
        setupListeners();
    }

    @Override
    protected void initData() {

    }

    private void setupListeners() {


    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @OnClick(R.id.audio_btn)
    public void onClickAudioBtn() {
        if (recording)
        {
            stopRecording();
            returnResult();
        }
        else{
            startRecording();
        }
    }

    @OnClick(R.id.title_bar_back_btn)
    public void onClickBackBtn() {
        // stopRecording does nothing when idle, so back always just closes the screen; a running
        // recording is stopped but not returned.
        stopRecording();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        stopRecording();
        // Removing pending what-1 messages ends the tick loop, so no tick reaches clockTv after
        // destruction.
        timerHandler.removeMessages(1);
        super.onDestroy();
    }

    private void startRecording() {
        // Recording needs mounted external storage; without it only a short toast is shown and the
        // screen stays idle.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Toast.makeText(context, "SD卡不存在，请插入SD卡！", Toast.LENGTH_SHORT).show();
        }else {
            try {

                // Every session writes the same file in the external storage root, replacing the
                // previous recording.
                outputFile = new File(Environment.getExternalStorageDirectory().getCanonicalFile()+"/Recondsound.mp3");
                recorder = new MP3Recorder(outputFile);
                recorder.start();

                audioBtn.setImageResource(R.drawable.record_finish);
                timerHandler.sendEmptyMessageDelayed(1, 1000);
                // The flag is set last, so an exception from creating or starting the recorder
                // leaves the screen idle with no tick scheduled.
                recording = true;

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "录音启动失败，请检查麦克风权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void stopRecording() {
        // The flag guard lets back and onDestroy call this when nothing is recording; outputFile
        // is left in place for returnResult.
        if (recording && outputFile !=null && recorder !=null)
        {
            recorder.stop();
            recorder = null;
            audioBtn.setImageResource(R.drawable.record_start);
            recording = false;
        }
    }

    private int elapsedSeconds;
    /**
     * Ticks run on the thread that built the activity. Message what 1 is the one-second tick, and
     * it re-posts itself only while recording is true, so clearing the flag ends the loop.
     */
    private Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (recording)
                    {
                        //更新秒表
                        updateClock();
                        //每1000毫秒发送一次消息
                        timerHandler.sendEmptyMessageDelayed(1,1000);
                    }
                    break;
            }
        }
    };

    private void updateClock() {
        elapsedSeconds++;
        // Minutes wrap every hour. For example, 125 seconds gives 2 minutes and 5 seconds, shown
        // as "02 : 05", and 3725 seconds also shows "02 : 05".
        int minutes = (elapsedSeconds / 60) % 60;
        int seconds = elapsedSeconds % 60;

        StringBuffer buffer = new StringBuffer();
        if (minutes < 10){

            buffer.append("0");
        }
        buffer.append(minutes).append(" : ");

        if (seconds < 10)
        {
            buffer.append("0");
        }
        buffer.append(seconds);
        clockTv.setText(buffer.toString());
    }

    public void returnResult()
    {
        // Callers get a one-element AlbumBean list in the result extras under dataList, holding
        // the recorded file's path and name.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ArrayList<AlbumBean> list = new ArrayList<>();
        AlbumBean albumBean =new AlbumBean(1);

        albumBean.setFilePath(this.outputFile.getPath());
        albumBean.setFileName(this.outputFile.getName());
        list.add(albumBean);

        bundle.putSerializable("dataList", list);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

}
