/*
 * Robolectric tests run SoftKeyboard through its real view. Each test starts the service, binds an
 * EditText's input connection, attaches the input view to a window, then touches key centres and
 * checks the editor's text. touch advances the main looper by the hold time, so a 1000 ms hold
 * exercises long-press behaviour and a 50 ms hold is a short tap. The shadow on InputMethodManager
 * records picker requests in a static flag.
 */
package com.calneno.khmer.keyboard.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoftKeyboardTest.PickerShadow.class)
public class SoftKeyboardTest {

    /** Records the service's request for the system's input-method picker. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static, so tests can read it without reaching the shadow instance; startKeyboard clears
         * it.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    private EditText editor;
    private LatinKeyboardView view;

    @Before
    public void startKeyboard() {
        // Without this reset, a true set by an earlier test would carry over.
        PickerShadow.pickerShown = false;
        SoftKeyboard service = Robolectric.setupService(SoftKeyboard.class);
        editor = new EditText(RuntimeEnvironment.getApplication());
        // startInput binds the editor's connection, so the commitText calls in onKey and onText
        // write into this EditText.
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface())
                .startInput(editor.onCreateInputConnection(info), info);
        view = (LatinKeyboardView) service.onCreateInputView();
        // Android shows the input view in a window; attached, the view lays out its keys and
        // takes touches.
        RuntimeEnvironment.getApplication().getSystemService(WindowManager.class)
                .addView(view, new WindowManager.LayoutParams());
        // Runs pending main-thread work, such as layout, so key positions are set before any
        // touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches on String.valueOf(label), so a null label compares as "null". The first matching key
     * wins, and an AssertionError is thrown if none matches.
     */
    private Keyboard.Key key(String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                return key;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private void touch(String label, long heldMillis) {
        Keyboard.Key key = key(label);
        // Aiming at the centre keeps the touch inside the key whatever its neighbours' edges are.
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        long down = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor moves the clock forward by heldMillis and runs messages that fall due in that
        // span, such as a pending long-press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        long up = SystemClock.uptimeMillis();
        // Reuses the DOWN event's downTime so both events form one gesture, and reads the time
        // after idling so the gesture lasts heldMillis.
        view.onTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pressingAKeyTypesItsCharacter() {
        touch("\u17e1", 50);
        touch("\u1782", 50);
        assertEquals("\u17e1\u1782", editor.getText().toString());
    }

    @Test
    public void longPressingAKeyTypesItsAlternate() {
        touch("\u17e1", 1000);
        touch("%", 1000);
        touch("\u1796", 1000);
        touch("\u17c4", 1000);
        assertEquals("\u17f1\u17d6\u179e\u17a8", editor.getText().toString());
    }

    @Test
    public void longPressingCancelAsksForThePickerAndTypesNothing() {
        touch("Cancel", 1000);
        assertTrue(PickerShadow.pickerShown);
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void drawsEachAlternateAsAHintAndNoneForAKeyWithoutLabel() {
        // Clearing one label checks that a key without a label draws no hint.
        key("\u17e0").label = null;
        final Map<String, String> hints = new HashMap<>();
        view.onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Text is keyed by position, so two draws at the same point count once, the later
                // text winning.
                hints.put(x + "," + y, text);
            }
        });
        // Counts the distinct positions drawn at.
        assertEquals(29, hints.size());
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Cancel is skipped because its long press opens the picker and types nothing.
            if (key.label != null && !"Cancel".equals(key.label.toString())) {
                // The hint is the character that a long press on the same key types.
                editor.setText("");
                touch(key.label.toString(), 1000);
                // The hint sits 10 px right of the centre, computed with integer division, and 37
                // px below the top. For example, x=0 and width=45 give 22+10, which is 32.0. The
                // float cast makes the key text match the one built in drawText.
                assertEquals(editor.getText().toString(),
                        hints.get((float) (key.x + key.width / 2 + 10) + "," + (float) (key.y + 37)));
            }
        }
    }
}
