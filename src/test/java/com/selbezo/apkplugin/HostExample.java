/*
 * Plays the host app under Robolectric and then the GL thread. The -Dskin path travels as the
 * intent extra "skin" into HostActivity, whose onCreate makes both plug-in calls. Robolectric
 * records the started intent instead of launching it, so run builds SkinPreviewActivity from that
 * intent itself. The renderer then gets the calls a GL thread would make, in the order it needs:
 * onSurfaceCreated builds the model and uploads textures, onSurfaceChanged sets the projection,
 * and only then come the frames, each counted by its glDrawElements calls.
 */
package com.selbezo.apkplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.selbezo.apkplugin.api.SkinPreview;
import com.selbezo.apkplugin.impl.SkinPreviewImpl;
import com.selbezo.apkplugin.skin.SkinPreviewActivity;
import com.selbezo.apkplugin.skin.pre3d.EngineGlobals;
import com.selbezo.apkplugin.skin.pre3d.core.Renderer;
import com.selbezo.apkplugin.stubs.RecordingGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The plug-in's start, with Robolectric in the host app's place:
 * mvn test -Dtest=HostExample -Dskin=/path/to/skin.png
 * A host activity asks for the small preview (saved as target/small-preview.png) and starts the
 * 3D preview; Android's part starts the recorded intent, and the GL thread's part has the renderer
 * draw three frames with the GPU's stand-in, its calls saved in target/gl-calls.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Makes both plug-in calls in onCreate, so building it with setup() runs them.
     */
    public static class HostActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String skin = getIntent().getStringExtra("skin");
            SkinPreview plugin = new SkinPreviewImpl();
            Bitmap preview = plugin.getLocalSkinSmallPreview(skin);
            if (preview == null) {
                System.out.println("small preview: null");
            } else {
                // The path is relative to the working directory, and FileOutputStream fails if
                // target does not exist there.
                try (FileOutputStream out = new FileOutputStream("target/small-preview.png")) {
                    preview.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                System.out.println("small preview: " + preview.getWidth() + "x" + preview.getHeight()
                        + ", saved as target/small-preview.png");
            }
            // This overload leaves slim-arm detection to the plug-in.
            plugin.starSkinPreviewActivity(this, skin, android.R.drawable.ic_menu_close_clear_cancel);
        }
    }

    @Test
    public void run() throws Exception {
        Intent start = new Intent().putExtra("skin", System.getProperty("skin"));
        Activity host = Robolectric.buildActivity(HostActivity.class, start).setup().get();
        // Robolectric's shadow hands back the intent the plug-in passed to startActivity; nothing
        // was launched.
        Intent started = shadowOf(host).getNextStartedActivity();
        System.out.println("started: " + started.getComponent().getClassName() + " " + started.getExtras());

        SkinPreviewActivity preview = Robolectric.buildActivity(SkinPreviewActivity.class, started).setup().get();
        if (preview.isFinishing()) {
            System.out.println("3D preview: finished, the skin could not be read");
            return;
        }
        Renderer renderer = EngineGlobals.getRenderer();
        RecordingGL10 gpu = new RecordingGL10();
        // onSurfaceCreated never reads its EGLConfig, so null is enough.
        renderer.onSurfaceCreated(gpu.gl, null);
        // A portrait 1080 by 1920 surface has aspect 0.5625, so the frustum's top is 1 * 2 / 6 /
        // 0.5625, about 0.593, and its half-width is 0.333, which fits the figure's radius across
        // the narrow side.
        renderer.onSurfaceChanged(gpu.gl, 1080, 1920);
        for (int frame = 1; frame <= 3; frame++) {
            // Marks where this frame's calls start, so the count below covers only them.
            int first = gpu.calls.size();
            renderer.onDrawFrame(gpu.gl);
            int boxes = 0;
            for (RecordingGL10.Call call : gpu.calls.subList(first, gpu.calls.size())) {
                // The renderer makes one glDrawElements for each part that has a mesh.
                boxes += call.name.equals("glDrawElements") ? 1 : 0;
            }
            System.out.println("frame " + frame + ": " + boxes + " boxes drawn, " + (gpu.calls.size() - first) + " GL calls");
        }
        // Counts over all recorded calls, surface creation included.
        System.out.println("textures uploaded: " + gpu.named("glGenTextures").size());
        try (PrintWriter out = new PrintWriter("target/gl-calls.txt")) {
            for (RecordingGL10.Call call : gpu.calls) {
                out.println(call);
            }
        }
        System.out.println("GL calls of the surface and the three frames: target/gl-calls.txt");
    }
}
