/*
 * Static helpers that decode Bitmaps from raw resources, files or streams, optionally passing the
 * stream through EncryptUtil.decodeImage first. They also build small direct float buffers and add
 * triangle indices to a ModelPart mesh. The stream and file decoders catch errors, print them and
 * return null, and they close the streams they read. loadBitmapResource depends on
 * EngineGlobals.setContext having been called first.
 */
package com.selbezo.apkplugin.skin.pre3d;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selbezo.apkplugin.skin.pre3d.core.ModelPart;
import com.selbezo.pesdk.mcfloat.util.EncryptUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Utility loaders for Bitmaps, native float buffers and quad indices.
 */
public class BitmapLoader{

	// ===========================================================
	// Constants
	// ===========================================================
	private static final int FLOAT_BYTES = Float.SIZE / Byte.SIZE;
	/**
	 * Multiplying degrees by this gives radians, for example 90 times this is about 1.5708.
	 */
	public static final float DEG_TO_RAD = (float)(Math.PI/180);

	// ===========================================================
	// Methods
	// ===========================================================

    public static Bitmap loadBitmapResource(int resourceId)
    {
        // Uses the global context, so it throws a NullPointerException if setContext has not run
        // yet.
        return loadRawResource(EngineGlobals.getContext(), resourceId);
    }

    public static Bitmap loadRawResource(Context context, int resourceId)
    {
        final Resources resources = context.getResources();
        // An unknown id makes openRawResource throw before the try, so no stream is left open in
        // that case.
        final InputStream inputStream = resources.openRawResource(resourceId);

        Bitmap bitmap = null;

        try
        {
            // decodeStream returns null for data it cannot decode, and that null is returned
            // unchanged.
            bitmap = BitmapFactory.decodeStream(inputStream);
        }
        finally
        {
            // A failed close is ignored, so it cannot discard a bitmap that was already decoded.
            try
            {
                inputStream.close();
            }
            catch(IOException e)
            {
            }
        }

        return bitmap;
    }
    
    public static Bitmap decodeMaybeEncrypted(InputStream skin_is, int isEncrypted) {
    	Bitmap bitmap = null;
		try {
			// Any positive flag swaps in the stream from EncryptUtil. Zero or a negative flag
			// reads the stream as a plain image.
			if(isEncrypted > 0) {
				skin_is = EncryptUtil.decodeImage(null, skin_is, null, true);
			}
	        bitmap = BitmapFactory.decodeStream(skin_is);
			
			
		} catch (Exception e) {
			// The error is only printed, and the caller gets a null bitmap.
			e.printStackTrace();
		} finally {
			// The stream is always closed here, so callers must not use it again.
			if(skin_is != null) {
				try {
					skin_is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bitmap;
    }

    public static Bitmap loadFileBitmap(String fileName) {
    	return BitmapFactory.decodeFile(fileName);
    }
    
    public static Bitmap loadFileBitmapMaybeEncrypted(String fileName, int isEncrypted) {
    	InputStream skin_is = null;
    	Bitmap bitmap = null;
		try {
			// Only the encrypted path opens a stream itself. The plain path leaves reading to
			// decodeFile, which returns null for a missing or undecodable file.
			if(isEncrypted > 0) {
				skin_is = new FileInputStream(new File(fileName));
				skin_is = EncryptUtil.decodeImage(null, skin_is, null, true);
		        bitmap = BitmapFactory.decodeStream(skin_is);
			} else {
				bitmap = BitmapFactory.decodeFile(fileName);
			}
	        
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(skin_is != null) {
				try {
					skin_is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bitmap;
    }
    
    public static FloatBuffer createFloatBuffer3(float f0, float f1, float f2)
    {
        // A direct buffer in native byte order is the form that native calls such as OpenGL read.
        // Three floats at FLOAT_BYTES of 4 each take 12 bytes.
        ByteBuffer qbb = ByteBuffer.allocateDirect(FLOAT_BYTES * 3);
        qbb.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = qbb.asFloatBuffer();
        buffer.put(f0);
        buffer.put(f1);
        buffer.put(f2);
        // Rewinding to 0 lets the reader start at f0 instead of at the end of the written data.
        buffer.position(0);
        
        return buffer;
    }
    
    public static FloatBuffer createFloatBuffer4(float f0, float f1, float f2, float f3)
    {
        ByteBuffer qbb = ByteBuffer.allocateDirect(FLOAT_BYTES * 4);
        qbb.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = qbb.asFloatBuffer();
        buffer.put(f0);
        buffer.put(f1);
        buffer.put(f2);
        buffer.put(f3);
        buffer.position(0);
        
        return buffer;
    }
    
    // splits a quad into two triangles
    public static void addQuadIndices(ModelPart mesh, int i0, int i1, int i2, int i3)
    {
        // The two triangles share the diagonal i0 to i2. For a quad 0,1,2,3 this gives 0,2,1 and
        // 0,3,2, both wound the same way.
        mesh.faces().add((short)i0, (short)i2, (short)i1);
        mesh.faces().add((short)i0, (short)i3, (short)i2);
    }
}
