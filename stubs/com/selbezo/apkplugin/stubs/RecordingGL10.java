package com.selbezo.apkplugin.stubs;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU, a device that these machines lack: a GL10 that draws nothing and records
 * every call with its arguments, in order. glGenTextures hands out fresh ids, from 1 up.
 */
public final class RecordingGL10 implements InvocationHandler {

    /**
     * One recorded call. Arrays and buffers are the caller's own objects.
     */
    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args;
        }

        /**
         * The call as text, with the values that a buffer holds from its position on.
         */
        @Override
        public String toString() {
            Object[] shown = args.clone();
            for (int i = 0; i < shown.length; i++) {
                if (shown[i] instanceof FloatBuffer) {
                    FloatBuffer buffer = ((FloatBuffer) shown[i]).duplicate();
                    float[] values = new float[buffer.remaining()];
                    buffer.get(values);
                    shown[i] = values;
                } else if (shown[i] instanceof ShortBuffer) {
                    ShortBuffer buffer = ((ShortBuffer) shown[i]).duplicate();
                    short[] values = new short[buffer.remaining()];
                    buffer.get(values);
                    shown[i] = values;
                }
            }
            return name + Arrays.deepToString(shown);
        }
    }

    public final List<Call> calls = new ArrayList<Call>();
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
    private int nextTextureId = 1;

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (args == null) {
            args = new Object[0];
        }
        if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
            int[] ids = (int[]) args[1];
            for (int i = 0; i < (Integer) args[0]; i++) {
                ids[(Integer) args[2] + i] = nextTextureId++;
            }
        }
        calls.add(new Call(method.getName(), args));
        // glGetError answers GL_NO_ERROR; the other calls return nothing.
        return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
    }

    /**
     * The recorded calls of one name, in order.
     */
    public List<Call> named(String name) {
        List<Call> found = new ArrayList<Call>();
        for (Call call : calls) {
            if (call.name.equals(name)) {
                found.add(call);
            }
        }
        return found;
    }
}
