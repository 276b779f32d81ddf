/*
 * Draws a four-digit image captcha and keeps the digits so input can later be compared through
 * getCode. A single lazily created instance holds the Random and the last code. Each createBitmap
 * overwrites code, so getCode matches only the newest image, and it returns "" before the first
 * call.
 */
package com.qualanex.ext.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap 随机生成4位数字并画成图片，getCode 返回最近一次生成的数字
 */
public class ImageCodeManager {

    private static final int WIDTH = 240;
    private static final int HEIGHT = 90;
    private static final int LENGTH = 4;
    private static final int LINES = 4;

    private static ImageCodeManager instance;

    private final Random random = new Random();
    private String code = "";

    /**
     * synchronized stops two first callers from each creating an instance.
     */
    public static synchronized ImageCodeManager getInstance() {
        if (instance == null) {
            instance = new ImageCodeManager();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        // Each digit is drawn from 0-9 on its own, so leading zeros are kept, e.g. "0375".
        for (int i = 0; i < LENGTH; i++) {
            builder.append(random.nextInt(10));
        }
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        // The width is split into LENGTH+1 steps of 48 px. Digit i sits at x = 48*(i+0.6), giving
        // 28.8, 76.8, 124.8 and 172.8, which leaves room at the right for the last glyph.
        float step = WIDTH / (float) (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            float x = step * (i + 0.6f);
            // The baseline is 63 plus 0-14 px, since HEIGHT/6 is 15 and nextInt excludes its
            // bound.
            float y = HEIGHT * 0.7f + random.nextInt(HEIGHT / 6);
            canvas.save();
            // save/restore keep this rotation, between -20 and 20 degrees around the glyph's own
            // baseline point, to this one digit.
            canvas.rotate(random.nextInt(41) - 20, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        // The lines are drawn after the digits, so they cross over them.
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    /**
     * 深色，在浅灰底上看得清
     */
    private int randomColor() {
        // Each channel is 0-149.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}
