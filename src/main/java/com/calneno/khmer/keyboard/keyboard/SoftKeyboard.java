package com.calneno.khmer.keyboard.keyboard;

import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calneno.khmer.keyboard.R;

/**
 * The input method that Android binds: it shows a LatinKeyboardView of the Khmer layout and
 * commits the characters that its keys and their long-press alternates send.
 */
public class SoftKeyboard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private LatinKeyboardView mInputView;

    @Override
    public View onCreateInputView() {
        // The service itself is the view's Context: onDraw casts it to the preference listener.
        mInputView = new LatinKeyboardView(this, null);
        mInputView.setKeyboard(new LatinKeyboard(this, R.xml.khmer));
        mInputView.setOnKeyboardActionListener(this);
        return mInputView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == LatinKeyboardView.KEYCODE_OPTIONS) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
        } else if (primaryCode > 0) {
            getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    @Override
    public void onText(CharSequence text) {
        getCurrentInputConnection().commitText(text, 1);
    }

    // The view reads its preferences as it draws, so a change redraws the keys.
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        mInputView.invalidateAllKeys();
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
