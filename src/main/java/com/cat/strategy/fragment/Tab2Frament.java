/*
 * Runs the record tab. Each tap on ly passes through showAdOrContinue, and onAdFinished then asks
 * for the storage and microphone permissions before toggling an AudioRecorder. The recorder is
 * built once, on the first fully granted request, and its start and stop callbacks swap ly's
 * image. Stopping shows a loading dialog for three seconds and then writes a random entry of
 * phrases into text; the recorded audio itself is not read here. onDestroy stops the recorder if
 * one was built.
 */
package com.cat.strategy.fragment;

import android.Manifest;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import g.d.a.AudioRecorder;

import java.util.List;
import java.util.Random;

/**
 * Record tab. Each tap on ly goes through showAdOrContinue; one tap starts recording and the next tap
 * stops it.
 */
public class Tab2Frament extends AdFragment {

    private boolean needsPermission;
    private AudioRecorder recorder;


    /**
     * Result pool for a stopped recording; nextInt(phrases.length) picks an index from 0 to 39,
     * one for each of the 40 entries.
     */
    private static String[] phrases = {"小样", "别歪头了", "来吧", "有同伴", "玩一玩", "生气", "打呼噜", "饿了", "可爱", "奔溃", "出去玩", "你懂的", "咆哮", "抢食物", "吓唬老鼠", "醉了", "装可爱", "找队友","找东西", "长鸣", "慵懒", "异想天开", "小心翼翼", "小小世界", "小怒一下", "小可怜","无精打采","顽皮","绅士","上厕所","伤心","求搭讪","抗议","咕噜咕噜","换主人","不要靠近", "本性", "保卫地盘", "好奇", "撒娇"};

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.ly)
    QMUIAlphaImageButton ly;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdOrContinue();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        // Posted to ly so the permission request starts from the main thread queue after the ad
        // step has returned.
        ly.post(new Runnable() {
            @Override
            public void run() {
                XXPermissions permissionRequest = XXPermissions.with(getActivity());
                permissionRequest.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                permissionRequest.permission(Manifest.permission.RECORD_AUDIO);
                // Both permissions are requested together. onGranted with allGranted false means
                // only some were granted, and it shows the same prompt toast as onDenied.
                permissionRequest.request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            needsPermission = false;

                            // Created here, only after both permissions are held, so no recorder
                            // exists until the microphone is allowed.
                            ensureRecorder();

                            // Second tap stops recording and shows a random phrase after a short wait
                            if (recorder.isRecording()) {
                                recorder.stop();
                                showLoadingDialog("请稍后...");
                                // The 3000 ms delay runs on ly's queue, and the dialog stays up
                                // until the phrase has been set.
                                ly.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int index = new Random().nextInt(phrases.length);
                                        text.setText(phrases[index]);
                                        dismissLoadingDialog();
                                    }
                                }, 3000);
                            } else {
                                recorder.start();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请授予权限！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean neverAskAgain) {
                        Toast.makeText(getActivity(), "请授予权限！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // recorder stays null if permissions were never fully granted, so stop is only called on
        // one that was built.
        if (recorder != null) {
            recorder.stop();
        }
        super.onDestroy();
    }

    private void ensureRecorder() {
        if (recorder == null) {
            // Records from the microphone into an MPEG-4 container with HE-AAC audio. 500 is
            // passed as the volume interval, but onVolume below ignores the values.
            AudioRecorder.Builder builder = new AudioRecorder.Builder(getActivity());
            builder.setAudioSource(MediaRecorder.AudioSource.MIC);
            builder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            builder.setAudioEncoder(MediaRecorder.AudioEncoder.HE_AAC);
            builder.setVolumeInterval(500);
            recorder = builder.build();
            recorder.setListener(new AudioRecorder.Listener() {
                @Override
                public void start() {
                    // start and stop swap ly's image so the button shows whether recording is
                    // running; the other three callbacks are left empty.
                    ly.setImageResource(R.mipmap.tab2_zzly);
                }

                @Override
                public void stop() {
                    ly.setImageResource(R.mipmap.tab2_ksly);
                }

                @Override
                public void onVolume(int volume) {

                }

                @Override
                public void onError(int code) {

                }

                @Override
                public void onResult(String source) {

                }

            });
        }
    }
}
