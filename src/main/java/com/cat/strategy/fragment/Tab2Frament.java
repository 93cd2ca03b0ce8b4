package com.cat.strategy.fragment;

import android.Manifest;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cat.momo.fanyi.R;

import com.cat.strategy.ad.AdFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import g.c.a.d_2;
import g.c.a.j_2;
import g.d.a.a;

import java.util.List;
import java.util.Random;

/**
 * Record tab. Each tap on ly goes through showAdOrContinue; one tap starts recording and the next tap
 * stops it.
 */
public class Tab2Frament extends AdFragment {

    private boolean needsPermission;
    private a recorder;


    /**
     * The result text is drawn at random from this array and has no link to the recorded audio.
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
        ly.post(new Runnable() {
            @Override
            public void run() {
                j_2 permissionRequest = j_2.h(getActivity());
                // Both permissions are requested together; allGranted is true only if both are
                // granted, and recording is skipped otherwise.
                permissionRequest.e(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                permissionRequest.e(Manifest.permission.RECORD_AUDIO);
                permissionRequest.f(new d_2() {
                    @Override
                    public void a(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            needsPermission = false;

                            ensureRecorder();

                            // Second tap stops recording and shows a random phrase after a short wait
                            if (recorder.l()) {
                                recorder.o();
                                showLoadingDialog("请稍后...");
                                // The phrase appears 3000 ms after stopping, and it is set even if
                                // the fragment's views have gone by then.
                                ly.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any index from 0 to phrases.length - 1, so a repeat of
                                        // the last phrase is possible.
                                        int index = new Random().nextInt(phrases.length);
                                        text.setText(phrases[index]);
                                        dismissLoadingDialog();
                                    }
                                }, 3000);
                            } else {
                                recorder.n();
                            }
                        } else {
                            Toast.makeText(getActivity(), "请授予权限！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void b(List<String> permissions, boolean neverAskAgain) {
                        Toast.makeText(getActivity(), "请授予权限！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            recorder.o();
        }
        super.onDestroy();
    }

    /**
     * Builds the recorder once and reuses it on later taps. Its start and stop callbacks swap the
     * button icon between the recording and idle images.
     */
    private void ensureRecorder() {
        if (recorder == null) {
            a.c builder = new a.c(getActivity());
            builder.h(1);
            builder.g(2);
            builder.j(4);
            builder.i(500);
            recorder = builder.f();
            recorder.m(new a.d_2() {
                @Override
                public void start() {
                    ly.setImageResource(R.mipmap.tab2_zzly);
                }

                @Override
                public void stop() {
                    ly.setImageResource(R.mipmap.tab2_ksly);
                }

                @Override
                public void a(int volume) {

                }

                @Override
                public void c(int code) {

                }

                @Override
                public void b(String source) {

                }

            });
        }
    }
}
