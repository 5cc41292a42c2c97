/*
 * Shared check for the menu screens: the rules dialog opens, closing it leaves the screen open,
 * and the close button then finishes the screen.
 */
package spade.apps.triviaconquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules dialog and the close button that every menu screen has. */
class Rules {
	static void assertRulesThenClose(Activity screen, int infoId, int closeId, String rule) {
		screen.findViewById(infoId).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Game Rules", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains(rule));
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the dismissal that the button click queues, so isShowing is false once it
		// has run.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(screen.isFinishing());
		screen.findViewById(closeId).performClick();
		assertTrue(screen.isFinishing());
	}
}
