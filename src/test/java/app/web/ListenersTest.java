/*
 * Robolectric unit tests for the small listener classes, each picked by an int kind given to its
 * constructor. They check ClickActionHandler kinds 2 to 4 on holder objects,
 * MultiCallbackHandler's dispatch of kinds 0 to 4 and its compat insets padding,
 * SystemBarPaddingListener's padding, and that a download from a detached ActivityHost is ignored.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;

import content.ContentData;
import content.ContentHandler;

import input.PasswordToggleHolder;
import input.SearchEditorHolder;
import input.ViewActionHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewinsets.WindowInsetsCompat;

@RunWith(RobolectricTestRunner.class)
public class ListenersTest {

    private final View view = new View(RuntimeEnvironment.getApplication());

    /**
     * The system bars are inset 1, 2, 3 and barBottom on left, top, right and bottom, and the
     * keyboard only at the bottom; building insets by type needs API 30 or newer.
     */
    private static WindowInsets insets(int barBottom, int imeBottom) {
        return new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, barBottom))
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, imeBottom))
                .build();
    }

    @Test
    public void clearClearsTextAndSkipsANullEditText() {
        SearchEditorHolder holder = new SearchEditorHolder();
        // Kind 2 with no EditText must return without throwing, and the test passes if no
        // exception escapes.
        new ClickActionHandler(2, holder).onClick(view);

        holder.editText = new EditText(RuntimeEnvironment.getApplication());
        holder.editText.setText("query");
        new ClickActionHandler(2, holder).onClick(view);
        assertEquals("", holder.editText.getText().toString());
    }

    @Test
    public void passwordToggleSwitchesBothWaysAndKeepsTheCaret() {
        PasswordToggleHolder holder = new PasswordToggleHolder();
        holder.textView = new EditText(RuntimeEnvironment.getApplication());
        holder.textView.setText("secret");
        holder.textView.setSelection(3);

        // The field starts as plain text, so the first click hides it and the second shows it
        // again; the caret stays at 3 each time.
        new ClickActionHandler(4, holder).onClick(view);
        assertTrue(holder.textView.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, holder.textView.getSelectionEnd());

        new ClickActionHandler(4, holder).onClick(view);
        assertNull(holder.textView.getTransformationMethod());
        assertEquals(3, holder.textView.getSelectionEnd());
    }

    @Test
    public void kindThreePerformsTheAction() {
        boolean[] performed = {false};
        // The cast turns the lambda into a ViewActionHolder, and kind 3 calls performAction on it.
        new ClickActionHandler(3, (ViewActionHolder) () -> performed[0] = true).onClick(view);
        assertTrue(performed[0]);
    }

    @Test
    public void onContentDispatchesByKind() {
        List<String> calls = new ArrayList<>();
        ContentData data = new ContentData();
        ContentHandler handler = new ContentHandler() {
            // The "true" suffix records that the same ContentData object was passed through.
            public void handleFirst(ContentData d) { calls.add("first" + (d == data)); }
            public void handleSecond(ContentData d) { calls.add("second" + (d == data)); }
            public void handleThird(ContentData d) { calls.add("third" + (d == data)); }
            public void handleFourth() { calls.add("fourth"); }
            public void handleDefault() { calls.add("default"); }
        };
        for (int kind = 0; kind <= 4; kind++) {
            new MultiCallbackHandler(kind).onContent(handler, data, false);
        }
        // Kind 0 maps to handleDefault, and kinds 1 to 4 map to first through fourth, each called
        // once and in order.
        assertEquals(List.of("default", "firsttrue", "secondtrue", "thirdtrue", "fourth"), calls);
    }

    @Test
    public void systemBarPaddingKeepsTheTallerBarAndPassesInsetsOn() {
        WindowInsets insets = insets(48, 0);
        // The listener returns the very insets it was given, not a consumed copy, and pads the
        // bottom by 48 from the bar because the keyboard inset is 0.
        assertSame(insets, new SystemBarPaddingListener().onApplyWindowInsets(view, insets));
        assertEquals(48, view.getPaddingBottom());
    }

    @Test
    public void compatPaddingUsesSystemWindowInsetsAndConsumesThem() {
        WindowInsetsCompat result = new MultiCallbackHandler(0).onApplyWindowInsets(view, new WindowInsetsCompat(insets(48, 0)));
        // Top 2 comes from the system bars, and the returned compat insets then report bottom 0
        // because they were consumed.
        assertEquals(2, view.getPaddingTop());
        assertEquals(48, view.getPaddingBottom());
        assertEquals(0, result.getSystemWindowInsetBottom());
    }

    @Test
    public void detachedFragmentDownloadDoesNothing() {
        // With no host, getActivity() gives null, and the test passes if the call returns without
        // throwing.
        new DownloadStartListener(new ActivityHost()).onDownloadStart("http://localhost/file.pdf", "", "", "", 0);
    }
}
