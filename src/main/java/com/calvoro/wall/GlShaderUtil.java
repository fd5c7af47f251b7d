/*
 * Loads GLSL source from raw resources, compiles it into shader objects, and links a vertex and a
 * fragment shader into a program. Each step has a variant that calls through GLES20 and one that
 * calls through GLES30. A caller first gets two shader handles from a loadShader method and then
 * passes them to the createProgram method of the same API level. Every GL call here needs a
 * current OpenGL ES context on the calling thread. Compile or link failures delete the failed
 * object and throw RuntimeException carrying the driver's info log.
 */
package com.calvoro.wall;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 加载着色器
 */
public class GlShaderUtil {
    
    /**
     * Returns a compiled shader handle for shaderType, such as GL_VERTEX_SHADER, or 0 when the
     * resource cannot be read; GL never gives out 0 as a valid shader name, so callers can test
     * for it.
     */
    public static int loadShaderEs30(final Context context, final int shaderType, final int sourceResId) {
        final String source;
        final InputStream inputStream = context.getResources().openRawResource(sourceResId);
        final StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                // readLine strips line terminators, so each one is restored; without this the
                // source would run together on one line, breaking directives such as #version and
                // the line numbers in compiler errors.
                stringBuilder.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        source = stringBuilder.toString();
        // Zero here means GL could not create the object, for example when no context is current,
        // so it is raised as an exception rather than returned.
        int shader = GLES30.glCreateShader(shaderType);
        if (shader == 0) {
            throw new RuntimeException("Failed to create shader");
        }
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        final int[] compileStatus = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            // The log is read before glDeleteShader because deleting the shader discards its log.
            String error = GLES30.glGetShaderInfoLog(shader);
            GLES30.glDeleteShader(shader);
            throw new RuntimeException(error);
        }
        return shader;
    }

    /**
     * Same steps as loadShaderEs30, issued through the GLES20 bindings.
     */
    public static int loadShaderEs20(final Context context, final int shaderType, final int sourceResId) {
        final String source;
        final InputStream inputStream = context.getResources().openRawResource(sourceResId);
        final StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        source = stringBuilder.toString();
        int shader = GLES20.glCreateShader(shaderType);
        if (shader == 0) {
            throw new RuntimeException("Failed to create shader");
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        final int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
        if (compileStatus[0] == 0) {
            String error = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException(error);
        }
        return shader;
    }

    /**
     * 创建Program Es20
     */
    public static int createProgramEs20(int vertexShaderId, int fragmentShaderId) {
        // The shaders passed in stay owned by the caller; this method neither detaches nor deletes
        // them after linking.
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("Failed to create program");
        }
        // 绑定着色器
        GLES20.glAttachShader(program, vertexShaderId);
        GLES20.glAttachShader(program, fragmentShaderId);
        // 链接程序
        GLES20.glLinkProgram(program);
        // 获取链接状态
        final int[] linkStatus = new int[1];
        // glLinkProgram reports errors only through the link status, so it is queried explicitly;
        // a zero status means the program cannot be used for drawing.
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            // 失败，删除程序
            String error = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException(error);
        }
        return program;
    }

    /**
     * 创建Program Es30
     */
    public static int createProgramEs30(int vertexShaderId, int fragmentShaderId) {
        // Mirrors createProgramEs20 through the GLES30 bindings; both ids must be shaders compiled
        // in the current context.
        int program = GLES30.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("Failed to create program");
        }
        // 绑定着色器
        GLES30.glAttachShader(program, vertexShaderId);
        GLES30.glAttachShader(program, fragmentShaderId);
        // 链接程序
        GLES30.glLinkProgram(program);
        // 获取链接状态
        final int[] linkStatus = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            // 失败，删除程序
            String error = GLES30.glGetProgramInfoLog(program);
            GLES30.glDeleteProgram(program);
            throw new RuntimeException(error);
        }
        return program;
    }

    public static void doNothing(String name, String defaultValue) {
    }
}
