/*
 * Drives SkinPreviewActivity the way a host and Android would: launch starts it through the
 * plug-in and builds it from the recorded intent, then createSurface plays the GL thread's part on
 * the renderer from EngineGlobals. The model exists only after onSurfaceCreated, which runs
 * SceneHolder.init and so the activity's buildModel. Tests therefore create a surface before
 * reading parts, with a fresh RecordingGL10 each time whose calls count just that surface. The
 * tests cover part and texture counts, per-frame animation, the slim-arm choice, re-upload on a
 * new surface, finishing on a bad file, touch gestures and the close button.
 */
package com.selbezo.apkplugin.skin;

import static com.selbezo.apkplugin.TestSkins.save;
import static com.selbezo.apkplugin.TestSkins.skin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selbezo.apkplugin.impl.SkinPreviewImpl;
import com.selbezo.apkplugin.skin.pre3d.EngineGlobals;
import com.selbezo.apkplugin.skin.pre3d.core.ModelPart;
import com.selbezo.apkplugin.skin.pre3d.core.Renderer;
import com.selbezo.apkplugin.stubs.RecordingGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SkinPreviewActivityTest {

    private static final float DELTA = 1e-4f;

    /** Starts the preview as a host app does, and Android's part of it. */
    private static ActivityController<SkinPreviewActivity> launch(String path, String slimFlag, int closeResId) {
        // A plain activity serves as the caller; its shadow records the intent the plug-in starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new SkinPreviewImpl().starSkinPreviewActivity(host, path, slimFlag, closeResId);
        // setup() runs create, start and resume, so the preview's views exist when this returns.
        return Robolectric.buildActivity(SkinPreviewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static SkinPreviewActivity start(String path, String slimFlag, int closeResId) {
        return launch(path, slimFlag, closeResId).get();
    }

    /** The GL thread's part: the surface is created and sized. */
    private static RecordingGL10 createSurface(Renderer renderer) {
        RecordingGL10 gpu = new RecordingGL10();
        renderer.onSurfaceCreated(gpu.gl, null);
        // 480 by 800 gives aspect 0.6, so the frustum's top is 2 / 6 / 0.6, about 0.556.
        renderer.onSurfaceChanged(gpu.gl, 480, 800);
        return gpu;
    }

    private static float width(ModelPart part) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        // x is every third float; absolute get leaves the buffer's position at 0, where GL starts
        // reading.
        for (int i = 0; i < part.points().capacity(); i += 3) {
            min = Math.min(min, part.points().get(i));
            max = Math.max(max, part.points().get(i));
        }
        return max - min;
    }

    @Test
    public void previewBuildsTheFigureWithOneTextureAndAnimatesIt() throws Exception {
        SkinPreviewActivity preview = start(save(skin(64, false)), null, 0);
        RecordingGL10 gpu = createSurface(EngineGlobals.getRenderer());
        EngineGlobals.getRenderer().onDrawFrame(gpu.gl);

        // A 64-high skin gives twelve parts with a mesh, one glDrawElements each, all bound to the
        // single texture generated.
        assertEquals(12, gpu.named("glDrawElements").size());
        assertEquals(1, gpu.named("glGenTextures").size());
        int texture = ((int[]) gpu.named("glGenTextures").get(0).args[1])[0];
        for (RecordingGL10.Call bind : gpu.named("glBindTexture")) {
            assertEquals(texture, bind.args[1]);
        }
        // These are the values after one frame, with the right leg swinging opposite to the right
        // arm; the body turns 0.3 a frame, as 0.6 after the second frame shows.
        assertEquals(0.3f, preview.body.rotation().y, DELTA);
        assertEquals(0.7f, preview.rightArm.rotation().x, DELTA);
        assertEquals(-0.7f, preview.rightLeg.rotation().x, DELTA);
        assertEquals(0.2f, preview.head.rotation().x, DELTA);
        assertEquals(-0.1f, preview.helmet.rotation().y, DELTA);

        EngineGlobals.getRenderer().onDrawFrame(gpu.gl);
        assertEquals(0.6f, preview.body.rotation().y, DELTA);
    }

    @Test
    public void legacySkinGetsNoOverlayBoxesAndHalfHeightUvs() throws Exception {
        SkinPreviewActivity preview = start(save(skin(32, false)), null, 0);
        RecordingGL10 gpu = createSurface(EngineGlobals.getRenderer());
        EngineGlobals.getRenderer().onDrawFrame(gpu.gl);

        // A 64-high skin gives twelve draws, so five fewer means no overlay boxes. The head's
        // first v is FRONT's top-left corner: texel row 8 over the skin's 32 rows.
        assertEquals(7, gpu.named("glDrawElements").size());
        assertEquals(8f / 32, preview.head.uvs().get(1), DELTA);
    }

    @Test
    public void armWidthIsSlimWhenDetectedOrForcedByOne() throws Exception {
        String slim = save(skin(64, true));
        String classic = save(skin(64, false));
        // Each case is a skin and a flag: null detects, "1" forces slim, and "0" forces classic
        // even for a slim skin.
        String[][] cases = {{slim, null}, {classic, "1"}, {slim, "0"}, {classic, null}};
        // Slim arms are 0.375 wide and classic ones 0.5, both times 0.8: 0.3 against 0.4.
        float[] widths = {0.375f * 0.8f, 0.375f * 0.8f, 0.5f * 0.8f, 0.5f * 0.8f};
        for (int i = 0; i < cases.length; i++) {
            SkinPreviewActivity preview = start(cases[i][0], cases[i][1], 0);
            // The arms are built only with a surface; its upload count is not checked here.
            createSurface(EngineGlobals.getRenderer());
            assertEquals(widths[i], width(preview.rightArm), DELTA);
            assertEquals(widths[i], width(preview.leftArm), DELTA);
        }
    }

    @Test
    public void eachRendererAndEachNewSurfaceUploadsTheSkinOnce() throws Exception {
        start(save(skin(64, false)), null, 0);
        assertEquals(1, createSurface(EngineGlobals.getRenderer()).named("glGenTextures").size());

        ActivityController<SkinPreviewActivity> second = launch(save(skin(32, false)), null, 0);
        // The renderer EngineGlobals hands out after the second launch uploads the second skin
        // once.
        Renderer renderer = EngineGlobals.getRenderer();
        assertEquals(1, createSurface(renderer).named("glGenTextures").size());

        // After a pause the GL surface is made anew, without the old textures.
        second.pause().resume();
        // TextureManager.reset has emptied its names, so the skin is uploaded again; there are 7
        // draws because this skin is 32 high.
        RecordingGL10 gpu = createSurface(renderer);
        renderer.onDrawFrame(gpu.gl);
        assertEquals(1, gpu.named("glGenTextures").size());
        assertEquals(7, gpu.named("glDrawElements").size());
    }

    @Test
    public void unreadableSkinFinishesThePreview() {
        assertTrue(start("/no/such/skin.png", null, 0).isFinishing());
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /** Two fingers at the given distance apart, along x. */
    private static MotionEvent pinch(int action, float distance) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // The fingers lie along y = 100, at x 100 and 100 + distance, so their gap is exactly
            // distance.
            coords[i].x = 100 + i * distance;
            coords[i].y = 100;
        }
        // Two pointers, no meta or button state, and precision 1 on both axes.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void doubleTap(View surface) {
        surface.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        surface.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // The second down comes 100 ms after the up, inside the platform's double-tap timeout.
        surface.onTouchEvent(MotionEvent.obtain(150, 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
    }

    @Test
    public void touchTurnsPinchScalesAndDoubleTapResets() throws Exception {
        ActivityController<SkinPreviewActivity> controller = launch(save(skin(64, false)), null, 0);
        SkinPreviewActivity preview = controller.get();
        View surface = preview(preview).getChildAt(0);
        assertTrue(surface instanceof PreviewSurfaceView);
        // A move with no down before it is not handled.
        assertFalse(surface.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10)));
        // A double tap before any surface exists, when there is no model yet, must pass without
        // error.
        doubleTap(surface);

        Renderer renderer = EngineGlobals.getRenderer();
        RecordingGL10 gpu = createSurface(renderer);
        renderer.onDrawFrame(gpu.gl);
        // A drag measures from where its finger went down.
        surface.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        ModelPart body = preview.body;
        float pitch = body.rotation().x;
        float yaw = body.rotation().y;
        // Moving 50 right and 10 up from the down turns yaw by +4 and pitch by -4.
        assertTrue(surface.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 150, 90)));
        assertEquals(yaw + 4, body.rotation().y, DELTA);
        assertEquals(pitch - 4, body.rotation().x, DELTA);
        // One more pixel from the same down leaves the angles as they were.
        surface.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 151, 91));
        assertEquals(yaw + 4, body.rotation().y, DELTA);
        // A frame after the drag leaves yaw where the drag put it, without the per-frame turn.
        renderer.onDrawFrame(gpu.gl);
        assertEquals(yaw + 4, body.rotation().y, DELTA);

        // A model rebuilt on a new surface keeps the dragged orientation.
        controller.pause().resume();
        gpu = createSurface(renderer);
        body = preview.body;
        assertEquals(yaw + 4, body.rotation().y, DELTA);
        assertEquals(pitch - 4, body.rotation().x, DELTA);

        // ACTION_POINTER_DOWN with pointer index 1 starts a pinch with the fingers 200 apart.
        surface.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        surface.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 300));
        // 300 over the starting 200 gives 1.5, and 40 over 200 gives 0.2; x, y and z all take the
        // same scale.
        assertEquals(1.5f, body.scale().x, DELTA);
        surface.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 40));
        assertEquals(0.2f, body.scale().y, DELTA);
        // A new pinch measures from its own start: shrinking again would go below 0, so 0.1.
        surface.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        surface.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 50));
        assertEquals(0.1f, body.scale().z, DELTA);

        // A double tap sets rotation to 0 and scale to 1 and turns off autoRotate, and a model
        // rebuilt afterwards keeps that.
        doubleTap(surface);
        assertEquals(0f, body.rotation().y, DELTA);
        assertEquals(0f, body.rotation().x, DELTA);
        assertEquals(1f, body.scale().x, DELTA);
        assertFalse(preview.autoRotate);
        controller.pause().resume();
        createSurface(renderer);
        assertEquals(0f, preview.body.rotation().y, DELTA);
    }

    @Test
    public void closeButtonTopRightFinishesThePreview() throws Exception {
        String skin = save(skin(64, false));
        // With close res id 0 the root holds only the surface.
        ViewGroup noButton = preview(start(skin, null, 0));
        assertEquals(1, noButton.getChildCount());

        SkinPreviewActivity preview = start(skin, null, android.R.drawable.ic_menu_close_clear_cancel);
        // Given a drawable, a second child is the close button, placed top right.
        View close = preview(preview).getChildAt(1);
        assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) close.getLayoutParams()).gravity);
        close.performClick();
        assertTrue(preview.isFinishing());
    }

    private static ViewGroup preview(Activity activity) {
        // The root layout the activity set is the content frame's first child.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
