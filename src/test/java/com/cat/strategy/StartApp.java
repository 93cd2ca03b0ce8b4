package com.cat.strategy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import configserver.ConfigServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start (README: mvn -q test -Dtest=StartApp): the config server, the
 * launcher activity through the app class, a tap on agree, the launch flow, then the main screen
 * printed and drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Flow.startServer();
        MainActivity main = Flow.launchToMain(Flow.startAndAgree());
        Flow.waitFor(() -> true);
        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        Flow.texts(root, texts);
        System.out.println("Activity shown: " + main.getClass().getName());
        System.out.println("Visible texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ConfigServer.stop();
    }
}
