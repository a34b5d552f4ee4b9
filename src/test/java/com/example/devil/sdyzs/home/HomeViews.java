package com.example.devil.sdyzs.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding and tapping views by their text, for the home area's tests. */
final class HomeViews {

    private HomeViews() {
    }

    /** The first TextView under the view whose text is the given one, or null. */
    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        TextView view = withText(root, text);
        assertNotNull("no view with text " + text, view);
        view.performClick();
    }

    /** The next screen the activity started (skipping permission requests), or null. */
    static Intent screenStarted(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** The dialog shown last, or null. */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static View dialogView() {
        return dialog().getWindow().getDecorView();
    }
}
