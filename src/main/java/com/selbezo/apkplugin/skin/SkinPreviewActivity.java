/*
 * Shows a skin bitmap as a textured, posable 3D figure in a translucent GL view on top of the
 * RendererActivity scene framework. onCreate reads the intent extras and wires the scene, renderer
 * and touch surface. onResume decodes the bitmap, and buildModel turns it into a tree of boxes
 * under the torso that share one texture. animate swings the limbs and head on every call. Touch
 * input writes into the same torso rotation and scale, and the pitchAngle and yawAngle fields
 * carry that orientation into any rebuild.
 */
package com.selbezo.apkplugin.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selbezo.apkplugin.skin.lib.ArmLeftPart;
import com.selbezo.apkplugin.skin.lib.ArmorArmLeftPart;
import com.selbezo.apkplugin.skin.lib.ArmorArmRightPart;
import com.selbezo.apkplugin.skin.lib.ArmorBodyPart;
import com.selbezo.apkplugin.skin.lib.ArmorLegLeftPart;
import com.selbezo.apkplugin.skin.lib.ArmorLegRightPart;
import com.selbezo.apkplugin.skin.lib.HeadPart;
import com.selbezo.apkplugin.skin.lib.HelmetPart;
import com.selbezo.apkplugin.skin.lib.LegLeftPart;
import com.selbezo.apkplugin.skin.lib.RightArmModel;
import com.selbezo.apkplugin.skin.lib.RightLegModel;
import com.selbezo.apkplugin.skin.lib.SkinRenderer;
import com.selbezo.apkplugin.skin.lib.TorsoPart;
import com.selbezo.apkplugin.skin.pre3d.BitmapLoader;
import com.selbezo.apkplugin.skin.pre3d.EngineGlobals;
import com.selbezo.apkplugin.skin.pre3d.core.ModelPart;
import com.selbezo.apkplugin.skin.pre3d.core.Renderer;
import com.selbezo.apkplugin.skin.pre3d.core.RendererActivity;
import com.selbezo.apkplugin.skin.pre3d.core.SceneHolder;
import com.selbezo.apkplugin.skin.pre3d.objectPrimitives.BoxPrimitive;
import com.selbezo.apkplugin.skin.pre3d.vos.LightSetup;
import com.selbezo.apkplugin.skin.pre3d.vos.SkinRenderState;
import com.umeng.analytics.MobclickAgent;

public class SkinPreviewActivity
  extends RendererActivity
{
  /**
   * Returns the straight-line distance between the first two pointers. The caller must pass an
   * event with at least two pointers. The pinch code divides one such distance by another.
   */
  static float pointerDistance(MotionEvent event)
  {
    float dx = event.getX(0) - event.getX(1);
    if (dx < 0.0F) {
      dx = -dx;
    }
    float dy = event.getY(0) - event.getY(1);
    if (dy < 0.0F) {
      dy = -dy;
    }
    return (float)Math.sqrt(dx * dx + dy * dy);
  }
  
  @Override
  protected void setupSurface()
  {
    // Requests 8 bits per colour channel including alpha, a 16-bit depth buffer and no stencil.
    // Together with the translucent holder format, this lets the figure draw over whatever lies
    // behind the view. onCreate calls this before setRenderer, because GLSurfaceView accepts a
    // config chooser only until a renderer is set.
    glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
    glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
  }
  
  Activity hostActivity;
  private String skinName;
  /**
   * Distance between the two fingers when the second one touched down. It is the baseline for
   * every pinch ratio that follows.
   */
  float pinchDistance;
  /**
   * Last single-finger position. Move events compare against it only to choose a direction.
   */
  int lastTouchX;
  int lastTouchY;
  /**
   * The overlay parts stay null for legacy skins, and finish nulls every part. animate therefore
   * null-checks them before use.
   */
  ModelPart head;
  ModelPart body;
  ModelPart rightLeg;
  ModelPart leftLeg;
  ModelPart rightArm;
  ModelPart leftArm;
  ModelPart helmet;
  ModelPart jacket;
  ModelPart rightLegOverlay;
  ModelPart leftLegOverlay;
  ModelPart rightArmOverlay;
  ModelPart leftArmOverlay;
  
  @Override
  public void buildModel()
  {
    scene.backgroundColor().setAll(-1073741824L);
    // Skins at most 32 px high get no overlay layer
    if (skinBitmap.getHeight() <= 32) {
      isLegacySkin = true;
    }
    // Without an explicit flag, the arm style is guessed from the bitmap: slim arms are assumed
    // only when both probed regions test empty. An explicit "1", in any case, forces slim, and any
    // other value forces wide.
    boolean isSlimArmSkin;
    if (slimFlag == null)
    {
      if (SkinRenderer.isRegionEmpty(skinBitmap, 50, 16, 2, 4) && SkinRenderer.isRegionEmpty(skinBitmap, 54, 20, 2, 12)) {
        isSlimArmSkin = true;
      } else {
        isSlimArmSkin = false;
      }
    }
    else if (slimFlag.equalsIgnoreCase("1")) {
      isSlimArmSkin = true;
    } else {
      isSlimArmSkin = false;
    }
    // Every size and offset is a multiple of scale. With 0.8, the torso is 0.8 wide and 1.2 tall
    // at y 0.2, and the head sits 1.0 above it. Head and limbs are children of the torso, so
    // rotating or scaling the torso carries them along.
    float bodyY = 0.25F * scale;
    scene.lights().add(new LightSetup());
    body = new BoxPrimitive(1.0F * scale, scale * 1.5F, scale * 0.5F, new TorsoPart(isLegacySkin).getUvCoords());
    body.position().y = bodyY;
    scene.addChild(body);
    head = new BoxPrimitive(1.0F * scale, 1.0F * scale, 1.0F * scale, new HeadPart(isLegacySkin).getUvCoords());
    head.position().y = 1.25F * scale;
    body.addChild(head);
    // Outer layer that is 0.125 units larger than the head on each axis, placed at the same spot
    // so it encloses it.
    helmet = new BoxPrimitive(1.125F * scale, 1.125F * scale, 1.125F * scale, new HelmetPart(isLegacySkin).getUvCoords());
    helmet.position().y = 1.25F * scale;
    body.addChild(helmet);
    // Arms are offset sideways by half their layout width plus armOffset. A wide arm sits at (0.75
    // + 0.125) * 0.8 = 0.7, and a slim one at 0.65.
    rightArm = new BoxPrimitive((isSlimArmSkin ? 0.375F : 0.5F) * scale, scale * 1.5F, scale * 0.5F,
        new ArmLeftPart(isLegacySkin, isSlimArmSkin).getUvCoords());
    rightArm.position().x = ((isSlimArmSkin ? 0.6875F : 0.75F) + armOffset) * scale;
    rightArm.position().y = 0.0F * scale;
    // The two arms tilt out by the same angle in opposite directions, so the pose stays mirrored.
    rightArm.rotation().z = armSpreadAngle;
    body.addChild(rightArm);
    leftArm = new BoxPrimitive((isSlimArmSkin ? 0.375F : 0.5F) * scale, scale * 1.5F, scale * 0.5F,
        new RightArmModel(isLegacySkin, isSlimArmSkin).getUvCoords());
    leftArm.position().x = -((isSlimArmSkin ? 0.6875F : 0.75F) + armOffset) * scale;
    leftArm.position().y = 0.0F * scale;
    leftArm.rotation().z = -armSpreadAngle;
    body.addChild(leftArm);
    // Legs hang 1.5 units below the torso centre, 0.25 to either side.
    rightLeg = new BoxPrimitive(scale * 0.5F, scale * 1.5F, scale * 0.5F, new LegLeftPart(isLegacySkin).getUvCoords());
    rightLeg.position().x = 0.25F * scale;
    rightLeg.position().y = -1.5F * scale;
    body.addChild(rightLeg);
    leftLeg = new BoxPrimitive(scale * 0.5F, scale * 1.5F, scale * 0.5F, new RightLegModel(isLegacySkin).getUvCoords());
    leftLeg.position().x = -0.25F * scale;
    leftLeg.position().y = -1.5F * scale;
    body.addChild(leftLeg);
    if (!isLegacySkin)
    {
      // Each overlay box is 0.125 larger than its base part on every axis and copies its position
      // and tilt. The jacket gets no position of its own.
      jacket = new BoxPrimitive(1.125F * scale, scale * 1.625F, scale * 0.625F, new ArmorBodyPart().getUvCoords());
      body.addChild(jacket);
      rightArmOverlay = new BoxPrimitive((isSlimArmSkin ? 0.5F : 0.625F) * scale, scale * 1.625F, scale * 0.625F,
          new ArmorArmLeftPart(isSlimArmSkin).getUvCoords());
      rightArmOverlay.position().x = ((isSlimArmSkin ? 0.6875F : 0.75F) + armOffset) * scale;
      rightArmOverlay.position().y = 0.0F * scale;
      rightArmOverlay.rotation().z = armSpreadAngle;
      body.addChild(rightArmOverlay);
      leftArmOverlay = new BoxPrimitive((isSlimArmSkin ? 0.5F : 0.625F) * scale, scale * 1.625F, scale * 0.625F,
          new ArmorArmRightPart(isSlimArmSkin).getUvCoords());
      leftArmOverlay.position().x = -((isSlimArmSkin ? 0.6875F : 0.75F) + armOffset) * scale;
      leftArmOverlay.position().y = 0.0F * scale;
      leftArmOverlay.rotation().z = -armSpreadAngle;
      body.addChild(leftArmOverlay);
      rightLegOverlay = new BoxPrimitive(scale * 0.625F, scale * 1.625F, scale * 0.625F, new ArmorLegLeftPart().getUvCoords());
      rightLegOverlay.position().x = 0.25F * scale;
      rightLegOverlay.position().y = -1.5F * scale;
      body.addChild(rightLegOverlay);
      leftLegOverlay = new BoxPrimitive(scale * 0.625F, scale * 1.625F, 0.625F * scale, new ArmorLegRightPart().getUvCoords());
      leftLegOverlay.position().x = -0.25F * scale;
      leftLegOverlay.position().y = -1.5F * scale;
      body.addChild(leftLegOverlay);
    }
    // The texture is registered once per GL surface under "skin1". A new surface forgets it, so
    // buildModel, which runs again there, uploads the newly decoded bitmap.
    if (!EngineGlobals.textureManager().contains("skin1")) {
      EngineGlobals.textureManager().addTexture(skinBitmap, "skin1", false);
    }
    // The pixels are no longer needed here once uploaded, or when the texture already exists. A
    // later build relies on onResume having decoded a new bitmap.
    skinBitmap.recycle();
    // One render state is shared by every part. Turning off repeat in U and V keeps the sampling
    // from wrapping across the atlas edges.
    SkinRenderState skinTexture = new SkinRenderState("skin1");
    skinTexture.repeatU = false;
    skinTexture.repeatV = false;
    head.textures().add(skinTexture);
    body.textures().add(skinTexture);
    rightArm.textures().add(skinTexture);
    leftArm.textures().add(skinTexture);
    rightLeg.textures().add(skinTexture);
    leftLeg.textures().add(skinTexture);
    helmet.textures().add(skinTexture);
    if (!isLegacySkin)
    {
      jacket.textures().add(skinTexture);
      rightArmOverlay.textures().add(skinTexture);
      leftArmOverlay.textures().add(skinTexture);
      rightLegOverlay.textures().add(skinTexture);
      leftLegOverlay.textures().add(skinTexture);
    }
    // Reapplies the orientation saved by touch and auto-rotation, so a rebuilt model faces the
    // same way as before.
    body.rotation().x = pitchAngle;
    body.rotation().y = yawAngle;
  }
  
  /**
   * The field initializer runs at construction, so scale is already set when buildModel reads it.
   */
  private float scale = 0.8F;
  
  @Override
  public void animate()
  {
    try
    {
      // finish does not stop this frame. The body null checks below are what keep the rest of the
      // method from touching a torn-down model.
      if (scene == null) {
        finish();
      }
      // Spins the figure by 0.3 per frame until any drag or double tap clears autoRotate.
      if (autoRotate && body != null)
      {
        yawAngle += 0.3F;
        body.rotation().y = yawAngle;
      }
      if (body != null)
      {
        // stepFactor is 0.01, so at the peak phase of 30 a limb moves 30 * 0.01 * 0.8 = 0.24 along
        // z.
        float stepFactor = 0.3F / 30.0F;
        // walkPhase ping-pongs between 0 and 30 in steps of 0.7. An overshoot to 30.1 reverses
        // direction and steps back to 29.4. Crossing below 0 also flips walkSign, so the swing
        // runs 0 to 30, back to 0, then 0 to -30, which gives a full stride forward and back.
        walkPhase += walkDirection * 0.7F;
        if (walkPhase > 30.0F)
        {
          walkDirection = -1;
          walkPhase += 0.7F * walkDirection;
        }
        else if (walkPhase < 0.0F)
        {
          walkDirection = 1;
          walkPhase += 0.7F * walkDirection;
          walkSign *= -1;
        }
        // The right arm and left leg move one way and the left arm and right leg the other, so
        // diagonally opposite limbs swing together.
        if (rightArm != null && leftArm != null && rightLeg != null && leftLeg != null)
        {
          rightArm.position().z = -(walkPhase * stepFactor) * scale * walkSign;
          rightArm.rotation().x = walkPhase * walkSign;
          leftArm.position().z = walkPhase * stepFactor * scale * walkSign;
          leftArm.rotation().x = -walkPhase * walkSign;
          rightLeg.position().z = walkPhase * stepFactor * scale * walkSign;
          rightLeg.rotation().x = -walkPhase * walkSign;
          leftLeg.position().z = -(walkPhase * stepFactor) * scale * walkSign;
          leftLeg.rotation().x = walkPhase * walkSign;
        }
        // The overlays get exactly the same values as the limbs beneath them. Otherwise they would
        // drift off their base boxes.
        if (!isLegacySkin && rightArmOverlay != null && leftArmOverlay != null && rightLegOverlay != null && leftLegOverlay != null)
        {
          rightArmOverlay.position().z = -(walkPhase * stepFactor) * scale * walkSign;
          rightArmOverlay.rotation().x = walkPhase * walkSign;
          leftArmOverlay.position().z = walkPhase * stepFactor * scale * walkSign;
          leftArmOverlay.rotation().x = -walkPhase * walkSign;
          rightLegOverlay.position().z = walkPhase * stepFactor * scale * walkSign;
          rightLegOverlay.rotation().x = -walkPhase * walkSign;
          leftLegOverlay.position().z = -(stepFactor * walkPhase) * scale * walkSign;
          leftLegOverlay.rotation().x = walkPhase * walkSign;
        }
        if (head != null && helmet != null)
        {
          // Nod angle ping-pongs between 0 and 10 in steps of 0.2. Its sign flips at the bottom,
          // so the head tips up and then down. The helmet gets the same angle so it stays on the
          // head.
          headNodAngle += headNodDirection * 0.2F;
          if (headNodAngle > 10.0F)
          {
            headNodDirection = -1;
            headNodAngle = 0.2F * headNodDirection + headNodAngle;
          }
          else if (headNodAngle < 0.0F)
          {
            headNodDirection = 1;
            headNodAngle = 0.2F * headNodDirection + headNodAngle;
            headNodSign *= -1;
          }
          head.rotation().x = headNodAngle * headNodSign;
          helmet.rotation().x = headNodAngle * headNodSign;
          // Head turn uses the same scheme at half the speed, 0.1 per frame. headTurnSign starts
          // at -1, so the first turn goes the opposite way from the nod.
          headTurnAngle += headTurnDirection * 0.1F;
          if (headTurnAngle > 10.0F)
          {
            headTurnDirection = -1;
            headTurnAngle = 0.1F * headTurnDirection + headTurnAngle;
          }
          else if (headTurnAngle < 0.0F)
          {
            headTurnDirection = 1;
            headTurnAngle = 0.1F * headTurnDirection + headTurnAngle;
            headTurnSign *= -1;
          }
          head.rotation().y = headTurnAngle * headTurnSign;
          helmet.rotation().y = headTurnAngle * headTurnSign;
        }
      }
    }
    catch (NullPointerException e)
    {
      // Any part nulled mid-frame only loses that frame's animation; the stack trace is printed
      // and the next call tries again.
      e.printStackTrace();
    }
  }
  
  private Bitmap skinBitmap = null;
  float pitchAngle = 0.0F;
  float yawAngle = 0.0F;
  boolean autoRotate = true;
  private String slimFlag = null;
  private int encryptType = -1;
  /**
   * Walk-cycle state: walkPhase stays within 0 to 30, walkDirection is the step sign, and walkSign
   * chooses which half of the stride is playing.
   */
  float walkPhase = 0.0F;
  int walkDirection = 1;
  int walkSign = 1;
  float headNodAngle = 0.0F;
  int headNodDirection = 1;
  int headNodSign = 1;
  float headTurnAngle = 0.0F;
  int headTurnDirection = 1;
  /**
   * Starts negative, so the first head turn goes the opposite way from the first nod.
   */
  int headTurnSign = -1;
  /**
   * Outward tilt of the arms, applied with opposite signs to the two sides.
   */
  float armSpreadAngle = 10.0F;
  float armOffset = 0.125F;
  boolean isLegacySkin = false;
  /**
   * Pinch ratio seen on the previous move event. It is reset to 1 whenever two fingers come down.
   */
  float lastScale = 1.0F;
  
  @Override
  public void finish()
  {
    // Clearing the parts makes animate's null checks skip all posing while the activity winds
    // down.
    super.finish();
    head = null;
    body = null;
    rightLeg = null;
    leftLeg = null;
    rightArm = null;
    leftArm = null;
    helmet = null;
    jacket = null;
    rightLegOverlay = null;
    leftLegOverlay = null;
    rightArmOverlay = null;
    leftArmOverlay = null;
    if (glSurfaceView != null) {
      glSurfaceView = null;
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // All settings come from intent extras. A missing "isSlimArmedSkin" leaves slimFlag null,
    // which triggers the pixel probe in buildModel.
    skinName = getIntent().getStringExtra("skin");
    slimFlag = getIntent().getStringExtra("isSlimArmedSkin");
    // Read with a default of 0, this replaces the field's initial -1 before onResume passes it to
    // the bitmap loader.
    encryptType = getIntent().getIntExtra("encryptType", 0);
    int closeResId = getIntent().getIntExtra("closeResId", 0);
    hostActivity = this;
    initSceneHandler = new Handler();
    updateSceneHandler = new Handler();
    // The context and renderer are registered globally before the surface is created, so engine
    // code can reach them.
    EngineGlobals.setContext(this);
    scene = new SceneHolder(this);
    Renderer renderer = new Renderer(scene);
    EngineGlobals.setRenderer(renderer);
    glSurfaceView = new PreviewSurfaceView(this, this);
    // Must come before setRenderer, since GLSurfaceView rejects config choices made after a
    // renderer is set.
    setupSurface();
    glSurfaceView.setRenderer(renderer);
    glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    FrameLayout layout = new FrameLayout(this);
    layout.addView(glSurfaceView);
    // A close button is added only when a positive resource id is passed. It sits at the top-right
    // corner above the GL view, with 30 pixels of padding to enlarge the tap area.
    if (closeResId > 0)
    {
      ImageView closeButton = new ImageView(this);
      closeButton.setImageResource(closeResId);
      closeButton.setPadding(30, 30, 30, 30);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.TOP | Gravity.RIGHT;
      closeButton.setLayoutParams(params);
      closeButton.setOnClickListener(new CloseButtonListener(this));
      layout.addView(closeButton);
    }
    setContentView(layout);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  
  @Override
  protected void onResume()
  {
    // The bitmap is decoded again on every resume, because buildModel recycles it after upload.
    skinBitmap = BitmapLoader.loadFileBitmapMaybeEncrypted(skinName, encryptType);
    if (skinBitmap == null) {
      // finish only schedules closing. super.onResume still has to run, as Activity requires.
      finish();
    }
    super.onResume();
    MobclickAgent.onResume(this);
  }
  
  /**
   * GL view that turns touches into torso rotation and scale. The gesture detector handles only
   * double taps; onTouchEvent handles drags and pinches itself.
   */
  class PreviewSurface
    extends GLSurfaceView
    implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
  {
    private GestureDetector gestureDetector;
    
    public PreviewSurface(Context context)
    {
      super(context);
      gestureDetector = new GestureDetector(context, this);
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
      // Resets orientation, the angles kept for a rebuild, and zoom, and stops auto-rotation.
      if (SkinPreviewActivity.this.body == null) {
        return false;
      }
      SkinPreviewActivity.this.body.rotation().x = 0.0F;
      SkinPreviewActivity.this.body.rotation().y = 0.0F;
      SkinPreviewActivity.this.body.rotation().z = 0.0F;
      SkinPreviewActivity.this.body.scale().x = 1.0F;
      SkinPreviewActivity.this.body.scale().y = 1.0F;
      SkinPreviewActivity.this.body.scale().z = 1.0F;
      SkinPreviewActivity.this.pitchAngle = 0.0F;
      SkinPreviewActivity.this.yawAngle = 0.0F;
      SkinPreviewActivity.this.autoRotate = false;
      return true;
    }
    
    @Override
    public boolean onDoubleTapEvent(MotionEvent event)
    {
      return false;
    }
    
    @Override
    public boolean onDown(MotionEvent event)
    {
      return false;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
      return false;
    }
    
    @Override
    public void onLongPress(MotionEvent event) {}
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
      return false;
    }
    
    @Override
    public void onShowPress(MotionEvent event) {}
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event)
    {
      return false;
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent event)
    {
      return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
      // The detector sees every event first, so a double tap is recognised even though the switch
      // below also processes the same events.
      gestureDetector.onTouchEvent(event);
      int pointerCount = event.getPointerCount();
      boolean handled;
      // With no model built yet, touches are reported as unhandled. Otherwise every action counts
      // as consumed.
      if (SkinPreviewActivity.this.body == null) {
        handled = false;
      }
      else
      {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_MOVE: 
          if (1 == pointerCount)
          {
            // Each move event turns by a fixed 4 on any axis where the finger moved more than 1
            // pixel, however far it moved. A jump from x 100 to 130 yields +4 yaw, and moving down
            // yields +4 pitch. So if a stale last position is left after a pinch, it causes at
            // most one 4-unit step.
            float pitchStep = 4.0F;
            int touchX = (int)event.getX();
            int touchY = (int)event.getY();
            float yawStep = Math.abs(touchX - SkinPreviewActivity.this.lastTouchX) > 1
                ? touchX - SkinPreviewActivity.this.lastTouchX > 0 ? 4.0F : -4.0F : 0.0F;
            if (Math.abs(touchY - SkinPreviewActivity.this.lastTouchY) > 1)
            {
              if (touchY - SkinPreviewActivity.this.lastTouchY <= 0) {
                pitchStep = -4.0F;
              }
            }
            else
            {
              pitchStep = 0.0F;
            }
            SkinPreviewActivity.this.lastTouchX = touchX;
            SkinPreviewActivity.this.lastTouchY = touchY;
            // The new angles build on the torso's current rotation and are copied into the fields,
            // so a rebuild and auto-rotation keep them.
            SkinPreviewActivity.this.pitchAngle = SkinPreviewActivity.this.body.rotation().x + pitchStep;
            SkinPreviewActivity.this.yawAngle = SkinPreviewActivity.this.body.rotation().y + yawStep;
            SkinPreviewActivity.this.autoRotate = false;
            SkinPreviewActivity.this.body.rotation().x = SkinPreviewActivity.this.pitchAngle;
            SkinPreviewActivity.this.body.rotation().y = SkinPreviewActivity.this.yawAngle;
          }
          if (2 == pointerCount)
          {
            // The ratio is measured against the distance at touch-down, and only its change since
            // the last event is added to each axis. Example: from 200 px to 240 gives 1.2, so
            // scale goes 1 to 1.2. Back to 220 gives 1.1, so scale becomes 1.2 + 1.1 - 1.2 = 1.1.
            // A result below 0 is clamped to 0.1.
            float pinchRatio = pointerDistance(event) / SkinPreviewActivity.this.pinchDistance;
            SkinPreviewActivity.this.body.scale().x = SkinPreviewActivity.this.body.scale().x + pinchRatio
                - SkinPreviewActivity.this.lastScale < 0.0F ? 0.1F
                : SkinPreviewActivity.this.body.scale().x + pinchRatio - SkinPreviewActivity.this.lastScale;
            SkinPreviewActivity.this.body.scale().y = SkinPreviewActivity.this.body.scale().y + pinchRatio
                - SkinPreviewActivity.this.lastScale < 0.0F ? 0.1F
                : SkinPreviewActivity.this.body.scale().y + pinchRatio - SkinPreviewActivity.this.lastScale;
            SkinPreviewActivity.this.body.scale().z = SkinPreviewActivity.this.body.scale().z + pinchRatio
                - SkinPreviewActivity.this.lastScale < 0.0F ? 0.1F
                : SkinPreviewActivity.this.body.scale().z + pinchRatio - SkinPreviewActivity.this.lastScale;
            // Remembering this ratio makes the next event add only the difference.
            SkinPreviewActivity.this.lastScale = pinchRatio;
          }
          break;
        case MotionEvent.ACTION_DOWN: 
        case MotionEvent.ACTION_POINTER_DOWN: 
          if (2 == pointerCount)
          {
            // Fixes the pinch baseline when the second finger lands. Resetting lastScale to 1
            // makes the first move add only the change from this moment, so the figure does not
            // jump. A third finger matches neither branch and records nothing.
            SkinPreviewActivity.this.pinchDistance = pointerDistance(event);
            SkinPreviewActivity.this.lastScale = 1.0F;
          }
          if (1 == pointerCount)
          {
            // Records the starting point of a one-finger drag, so the first move compares against
            // where the finger landed.
            SkinPreviewActivity.this.lastTouchX = (int)event.getX();
            SkinPreviewActivity.this.lastTouchY = (int)event.getY();
          }
          break;
        default: 
          break;
        }
        handled = true;
      }
      return handled;
    }
  }
}
