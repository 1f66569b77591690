/*
 * Works out a power-of-two sample size for BitmapFactory from an image's decoded bounds and a
 * requested size. The requested size is first capped by two device limits: a static field looked
 * up by reflection and the GL maximum texture size, which is read through a short-lived EGL
 * pbuffer context. The sample size is then doubled until the estimated decoded bytes fit in an
 * eighth of the heap ceiling. Every failure path returns a fallback (1, or a 2048 limit) instead
 * of throwing. Each call of calculateInSampleSize repeats the whole EGL setup and teardown.
 */
package com.obrerix.sports_dv;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.util.Log;

import java.lang.reflect.Field;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * Fallback limit, used when the reflected field is missing or the GL probe finds no config or
     * fails.
     */
    private static final int DEFAULT_MAX_BITMAP_DIMENSION = 2048;

    /**
     * 计算合适的采样率
     *
     * @param options 图片选项，包含原始图片尺寸
     * @param reqWidth 请求的宽度
     * @param reqHeight 请求的高度
     * @return 采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 验证输入参数
        if (reqWidth <= 0 || reqHeight <= 0) {
            // A zero request would make the float ratios below infinite, so non-positive requests
            // mean no subsampling.
            Log.w(TAG, "Invalid dimensions: " + reqWidth + "x" + reqHeight);
            return 1;
        }

        try {
            // These are only filled after a bounds decode; if they are not positive, the check
            // below returns 1.
            final int height = options.outHeight;
            final int width = options.outWidth;

            // 验证图片尺寸
            if (height <= 0 || width <= 0) {
                Log.w(TAG, "Invalid image dimensions: " + width + "x" + height);
                return 1;
            }

            // 获取设备的最大支持尺寸
            int maxSupportedSize = Math.min(getMaxBitmapDimension(), getMaxTextureSize());

            // 获取内存限制
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            // The budget is based on the heap ceiling, not on free memory: a 256 MB maxMemory
            // gives 32 MB however much is already used.
            long availableMemory = maxMemory / 8; // 只使用可用内存的1/8

            // 确保请求尺寸不超过设备限制
            reqWidth = Math.min(reqWidth, maxSupportedSize);
            reqHeight = Math.min(reqHeight, maxSupportedSize);

            int inSampleSize = 1;

            // Images already within the request in both dimensions keep a sample size of 1.
            if (height > reqHeight || width > reqWidth) {
                // 计算最大的采样率，确保不超过内存限制
                float heightRatio = (float) height / reqHeight;
                float widthRatio = (float) width / reqWidth;

                // 使用较小的比率来确保图片足够大
                float ratio = Math.min(heightRatio, widthRatio);

                // 计算2的幂次方采样率
                inSampleSize = Math.max(1, (int) Math.pow(2, Math.ceil(Math.log(ratio) / Math.log(2))));

                // 检查内存使用情况
                long estimatedMemory = (width / inSampleSize) * (height / inSampleSize);
                int bytesPerPixel = getBytesPerPixel(options.inPreferredConfig);

                // For an 8000x8000 ARGB_8888 image with a 64 MB heap ceiling (8 MB budget), the
                // requests are capped at 2048, which gives 4. That is 2000*2000*4 = 16 MB, over
                // budget, so the size doubles to 8 (4 MB) and the loop stops. Doubling never goes
                // past 32 when it starts below it.
                while (estimatedMemory * bytesPerPixel > availableMemory && inSampleSize < 32) {
                    inSampleSize *= 2;
                    estimatedMemory = (long) width / inSampleSize * (height / inSampleSize);
                    bytesPerPixel = getBytesPerPixel(options.inPreferredConfig);
                }
            }

            return Math.max(1, inSampleSize);
        } catch (Exception e) {
            Log.e(TAG, "Error calculating sample size", e);
            // Any runtime failure falls back to no subsampling rather than reaching the caller.
            return 1;
        }
    }

    /**
     * 获取每个像素的字节数
     */
    private static int getBytesPerPixel(Bitmap.Config config) {
        // A null preferred config is estimated as ARGB_8888.
        if (config == null) {
            return 4; // 默认 ARGB_8888
        }

        switch (config) {
            case ARGB_8888:
                return 4;
            case RGB_565:
            case ARGB_4444:
                return 2;
            case ALPHA_8:
                return 1;
            // RGBA_F16 holds four 16-bit half-float channels; any config not listed is estimated
            // at 4 bytes.
            case RGBA_F16:
                return 8;
            default:
                return 4;
        }
    }

    /**
     * 获取最大位图尺寸
     */
    private static int getMaxBitmapDimension() {
        try {
            // getInt(null) works only for a static field; a missing field or any access error
            // drops to the 2048 default.
            Field maxSizeField = BitmapFactory.Options.class.getField("MAX_BITMAP_SIZE");
            return maxSizeField.getInt(null);
        } catch (Exception e) {
            // 如果获取失败，返回默认值
            return DEFAULT_MAX_BITMAP_DIMENSION;
        }
    }

    /**
     * 获取设备支持的最大纹理尺寸
     */
    private static int getMaxTextureSize() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            egl.eglInitialize(display, version);

            int[] configAttributes = {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_NONE
            };

            // Only one config is asked for; numConfig reports how many matched, and zero means no
            // RGBA8888 config exists.
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            egl.eglChooseConfig(display, configAttributes, configs, 1, numConfig);

            if (numConfig[0] == 0) {
                return DEFAULT_MAX_BITMAP_DIMENSION;
            }

            EGLConfig config = configs[0];
            EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);

            int[] surfaceAttributes = {
                    EGL10.EGL_WIDTH, 64,
                    EGL10.EGL_HEIGHT, 64,
                    EGL10.EGL_NONE
            };

            EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfaceAttributes);
            // glGetIntegerv reads from the current GL context, so a temporary context and a 64x64
            // pbuffer are made current first.
            egl.eglMakeCurrent(display, surface, surface, context);

            int[] maxTextureSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);

            // Unbinding first lets the destroy calls take effect at once, since EGL defers
            // destroying a surface or context that is still current.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);

            return maxTextureSize[0];
        } catch (Throwable e) {
            // Throwable: a host without GL fails with an Error (UnsatisfiedLinkError), not an Exception.
            Log.e(TAG, "Error getting max texture size", e);
            return DEFAULT_MAX_BITMAP_DIMENSION;
        }
    }
}
