/*
 * Keeps a shared cache, reached through getInstance, of decoded bitmaps and of named sprite frames
 * cut from a texture. A caller first decodes a texture with loadTexture, then passes it to
 * loadFrames with a raw JSON resource that describes the frame rectangles. Each frame is stored
 * under its namespace-prefixed name. Widgets and animations later look frames up by name through
 * getFrame, so loading must happen before those objects are built.
 */
package com.selnoren.roboclock.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.selnoren.roboclock.scene.node.Frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class TextureCache {

    public final HashMap frames = new HashMap();

    public final HashMap textures = new HashMap();

    /**
     * Filled lazily by getInstance; the constructor is protected, so code in this package can
     * still create separate caches.
     */
    private static TextureCache instance = null;

    protected TextureCache() {
    }

    public static TextureCache getInstance() {
        if (instance == null) {
            instance = new TextureCache();
        }
        return instance;
    }

    /**
     * Returns the decoded bitmap and stores it under tag, replacing any earlier entry with that
     * tag; if decoding throws, nothing is stored and null is returned.
     */
    public final Bitmap loadTexture(Context context, int resourceId, String tag) {
        Bitmap texture = null;

        try {
            texture = BitmapFactory.decodeResource(context.getResources(), resourceId);
            textures.put(tag, texture);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return texture;
    }

    public final Frame getFrame(String name) {
        return (Frame) frames.get(name);
    }

    public final void loadFrames(Context context, String nameSpace, int resourceId, Bitmap baseTexture) {

        InputStream inputStream = context.getResources().openRawResource(resourceId);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The resource is copied into memory one byte at a time; if reading throws, whatever was
        // read so far is still parsed below.
        int data = -1;
        try {
            data = inputStream.read();
            while (data != -1) {
                stream.write(data);
                data = inputStream.read();
            }

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Each entry under "frames" must hold "frame", "spriteSourceSize" and "sourceSize"
            // objects. A missing key throws and ends the loop, so entries parsed before it stay
            // cached and later ones are skipped.
            JSONObject frameMap = (new JSONObject(stream.toString())).getJSONObject("frames");
            Iterator iterator = frameMap.keys();
            while (iterator.hasNext()) {
                String frameName = (String) iterator.next();
                JSONObject frameInfo = frameMap.getJSONObject(frameName);

                JSONObject frameData = frameInfo.getJSONObject("frame");
                // Rect takes left, top, right and bottom, so w and h sit in right and bottom until
                // the edge conversion below; x=10 with w=20 ends as right=30.
                Rect frame = new Rect(frameData.getInt("x"), frameData.getInt("y"), frameData.getInt("w"), frameData.getInt("h"));

                JSONObject sourceData = frameInfo.getJSONObject("spriteSourceSize");
                Rect source = new Rect(sourceData.getInt("x"), sourceData.getInt("y"), sourceData.getInt("w"), sourceData.getInt("h"));

                int sourceWidth = 0;
                int sourceHeight = 0;

                JSONObject sizeData = frameInfo.getJSONObject("sourceSize");
                sourceWidth = sizeData.getInt("w");
                sourceHeight = sizeData.getInt("h");

                // width and height are stored; turn them into right and bottom edges
                frame.right += frame.left;
                frame.bottom += frame.top;

                source.right += source.left;
                source.bottom += source.top;

                Frame cframe = new Frame(baseTexture, frame, source, sourceWidth, sourceHeight);

                // The namespace is joined to the frame name with no separator, and a repeated key
                // replaces the earlier frame.
                String key = nameSpace + frameName;

                frames.put(key, cframe);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final String toString() {
        return "Cached " + frames.size() + " frames";
    }

}
