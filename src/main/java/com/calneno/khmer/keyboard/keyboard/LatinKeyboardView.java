/*
 * Adds a long-press layer to the stock KeyboardView: onLongPress maps certain primary key codes to
 * alternate codes and sends them to the action listener, and onDraw paints each of those
 * alternates as a small white hint on its key after the normal drawing. The two tables are kept in
 * step by hand. onLongPress compares decimal code points, while onDraw compares label strings
 * written as Unicode escapes, so a new pair has to be added to both. The static key codes are
 * negative, apart from the positive character codes the tables send.
 */
package com.calneno.khmer.keyboard.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

/**
 * Extends the framework KeyboardView, so key layout, touch handling and the default popup behavior
 * all come from the superclass unless overridden here.
 */
public class LatinKeyboardView extends KeyboardView {

    /**
     * Custom codes the action listener receives in place of characters; onLongPress itself sends
     * only KEYCODE_OPTIONS from this group.
     */
    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_URDU = -14;
    static final int KEYCODE_HUSNEGUFTAR = -14;
    static final int KEYCODE_ENGLISH_BACK = -12;
    private static final String TAG = "PF/LatinKeyboardView";
    static final int KEYCODE_SETTING = -16;
    static final int KEYCODE_THEMES = -17;
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_ENGLISH_SYMBOLS = -200;
    static final int KEYCODE_CHANGE_C = -101;

    static final int KEYCODE_CHANGE = -100;
    static final int ENABLE_MIKE = -786;
    static final int KEYCODE_ALT_LEFT = -57;
    static final int KEYCODE_CTRL_LEFT = -113;
    static final int KEYCODE_META_LEFT = -117;

    /**
     * Two-argument form is the constructor layout inflation calls when the view is declared in
     * XML, so it must stay public.
     */
    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Narrows the return type for callers; it throws ClassCastException if setKeyboard was given a
     * plain Keyboard rather than a LatinKeyboard.
     */
    @Override
    public LatinKeyboard getKeyboard() {
        return (LatinKeyboard) super.getKeyboard();
    }

    // Long-pressing a key sends its alternate character
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // The cancel key's primary code (KEYCODE_CANCEL, -3) turns a long press into the options
        // code -100 rather than a character; the null second argument means no alternate key codes
        // are passed along.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } else if (key.codes[0] == 6113) {
            getOnKeyboardActionListener().onKey(6129, null);
            return true;
        } else if (key.codes[0] == 6114) {
            getOnKeyboardActionListener().onKey(6130, null);
            return true;
        } else if (key.codes[0] == 6115) {
            getOnKeyboardActionListener().onKey(6131, null);
            return true;
        } else if (key.codes[0] == 6116) {
            getOnKeyboardActionListener().onKey(6132, null);
            return true;
        } else if (key.codes[0] == 6117) {
            getOnKeyboardActionListener().onKey(6133, null);
            return true;
        } else if (key.codes[0] == 6118) {
            getOnKeyboardActionListener().onKey(6134, null);
            return true;
        } else if (key.codes[0] == 6119) {
            getOnKeyboardActionListener().onKey(6135, null);
            return true;
        } else if (key.codes[0] == 6120) {
            getOnKeyboardActionListener().onKey(6136, null);
            return true;
        } else if (key.codes[0] == 6121) {
            getOnKeyboardActionListener().onKey(6137, null);
            return true;
        } else if (key.codes[0] == 6112) {
            getOnKeyboardActionListener().onKey(6128, null);
            return true;
        } else if (key.codes[0] == 6053) {
            getOnKeyboardActionListener().onKey(6054, null);
            return true;
        } else if (key.codes[0] == 6066) {
            getOnKeyboardActionListener().onKey(6065, null);
            return true;
        } else if (key.codes[0] == 6084) {
            getOnKeyboardActionListener().onKey(6056, null);
            return true;
        } else if (key.codes[0] == 6037) {
            getOnKeyboardActionListener().onKey(6057, null);
            return true;
        } else if (key.codes[0] == 6080) {
            getOnKeyboardActionListener().onKey(6067, null);
            return true;
        } else if (key.codes[0] == 6058) {
            getOnKeyboardActionListener().onKey(6055, null);
            return true;
        } else if (key.codes[0] == 6091) {
            getOnKeyboardActionListener().onKey(6064, null);
            return true;
        } else if (key.codes[0] == 6062) {
            getOnKeyboardActionListener().onKey(6061, null);
            return true;
        } else if (key.codes[0] == 6090) {
            getOnKeyboardActionListener().onKey(6104, null);
            return true;
        } else if (key.codes[0] == 6107) {
            getOnKeyboardActionListener().onKey(6097, null);
            return true;
        } else if (key.codes[0] == '%') {
            getOnKeyboardActionListener().onKey(6102, null);
            return true;
        } else if (key.codes[0] == 6093) {
            getOnKeyboardActionListener().onKey(6105, null);
            return true;
        } else if (key.codes[0] == 6096) {
            getOnKeyboardActionListener().onKey(6106, null);
            return true;
        } else if (key.codes[0] == 6095) {
            getOnKeyboardActionListener().onKey(6103, null);
            return true;
        } else if (key.codes[0] == 6024) {
            getOnKeyboardActionListener().onKey(6108, null);
            return true;
        } else if (key.codes[0] == 6074) {
            getOnKeyboardActionListener().onKey(6109, null);
            return true;
        } else if (key.codes[0] == 6060) {
            getOnKeyboardActionListener().onKey(6059, null);
            return true;
        } else if (key.codes[0] == 6087) {
            getOnKeyboardActionListener().onKey(6088, null);
            return true;
        } else if (key.codes[0] == 6018) {
            getOnKeyboardActionListener().onKey(6045, null);
            return true;
        } else if (key.codes[0] == 6038) {
            getOnKeyboardActionListener().onKey(6046, null);
            return true;
        } else {
            return super.onLongPress(key);
        }

    }

    // Draws each key's long-press alternate as a small hint beside its label
    @Override
    public void onDraw(Canvas canvas) {
        // Drawing the keys first puts the hints on top of the key backgrounds and labels rather
        // than under them.
        super.onDraw(canvas);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The cast requires the hosting context to implement OnSharedPreferenceChangeListener;
        // with any other context every draw throws ClassCastException.
        prefs.registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) getContext());

        prefs.getInt("INPUT_LANGUAGE", 0);

        // A fresh Paint is built on every draw. The size of 28 is in raw pixels, so the hint size
        // does not scale with screen density.
        Paint paint = new Paint();
        // Centered alignment makes the x passed to drawText the middle of the hint text, not its
        // left edge.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28);
        paint.setColor(Color.WHITE);

        // getKeyboard is cast to LatinKeyboard, and the loop needs a keyboard to be set before the
        // first draw.
        for (final Keyboard.Key key : getKeyboard().getKeys()) {
            // Icon-only keys have no label and are skipped, so they never get a hint even if their
            // code appears in onLongPress.
            if (key.label != null) {
                // Labels are matched as whole strings, so a key labelled with U+17E1 gets hint
                // U+17F1. For a key at x=100, y=0 with width 80, the hint is centered at x = 100 +
                // 40 + 10 = 150, just right of the key's middle, on a baseline 37 pixels below the
                // key's top.
                if (key.label.toString().equals("\u17e1")) {
                    String mark = "\u17f1";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e2")) {
                    String mark = "\u17f2";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e3")) {
                    String mark = "\u17f3";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e4")) {
                    String mark = "\u17f4";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e5")) {
                    String mark = "\u17f5";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e6")) {
                    String mark = "\u17f6";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e7")) {
                    String mark = "\u17f7";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e8")) {
                    String mark = "\u17f8";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e9")) {
                    String mark = "\u17f9";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17e0")) {
                    String mark = "\u17f0";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17a5")) {
                    String mark = "\u17a6";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17b2")) {
                    String mark = "\u17b1";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17c4")) {
                    String mark = "\u17a8";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u1795")) {
                    String mark = "\u17a9";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17c0")) {
                    String mark = "\u17b3";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17aa")) {
                    String mark = "\u17a7";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17cb")) {
                    String mark = "\u17b0";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17ae")) {
                    String mark = "\u17ad";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17ca")) {
                    String mark = "\u17d8";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17db")) {
                    String mark = "\u17d1";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("%")) {
                    String mark = "\u17d6";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17cd")) {
                    String mark = "\u17d9";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17d0")) {
                    String mark = "\u17da";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17cf")) {
                    String mark = "\u17d7";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u1788")) {
                    String mark = "\u17dc";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17ba")) {
                    String mark = "\u17dd";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17ac")) {
                    String mark = "\u17ab";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u17c7")) {
                    String mark = "\u17c8";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u1782")) {
                    String mark = "\u179d";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                } else if (key.label.toString().equals("\u1796")) {
                    String mark = "\u179e";
                    canvas.drawText(String.valueOf(mark), key.x + (key.width / 2) + 10, key.y + 37, paint);
                }
            }
        }
    }

}
