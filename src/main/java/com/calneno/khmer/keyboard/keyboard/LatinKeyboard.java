package com.calneno.khmer.keyboard.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * The keyboard that a LatinKeyboardView holds, built from an XML keyboard layout.
 */
public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
