/*
 * Checks the decade screen against scores written straight into "MyPref". The tests expect a
 * decade to open once the previous decade's four category scores average at least 70, 1900 to be
 * open with no scores, and a locked decade to show the lock drawable. Scores are read again on
 * resume, and an open decade starts SelectConquestCategory with its year.
 */
package spade.apps.triviaconquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConquestViewTest {
	SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

	static int imageOf(ImageButton button) {
		// Reads the resource id the drawable was created from, which tells the lock icon apart
		// from a decade icon.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void decadeUnlocksWhenThePreviousAveragesSeventy() {
		// 80 + 70 + 60 + 69 = 279, and 279 / 4 = 69 keeps 1910 locked. 1920 looks only at 1910.
		pref.edit().putInt("scoreHistory1900", 80).putInt("scoreTechnology1900", 70)
				.putInt("scoreFood1900", 60).putInt("scoreSports1900", 69)
				.putInt("scoreHistory1910", 70).putInt("scoreTechnology1910", 70)
				.putInt("scoreFood1910", 70).putInt("scoreSports1910", 70).commit();
		ActivityController<ConquestView> controller = Robolectric.buildActivity(ConquestView.class).setup();
		ConquestView screen = controller.get();
		ImageButton button1910 = screen.findViewById(R.id.year1910ButtonSC);
		ImageButton button1920 = screen.findViewById(R.id.year1920ButtonSC);
		ImageButton button1930 = screen.findViewById(R.id.year1930ButtonSC);
		assertTrue(((ImageButton) screen.findViewById(R.id.year1900ButtonSC)).isEnabled());
		assertFalse(button1910.isEnabled());
		assertEquals(R.drawable.ic_lock, imageOf(button1910));
		assertTrue(button1920.isEnabled());
		assertEquals(R.drawable.ic_1920, imageOf(button1920));
		// 1920 has no stored scores, so its average is 0 and 1930 stays locked.
		assertFalse(button1930.isEnabled());

		// 280 / 4 = 70 unlocks 1910 when the player comes back.
		controller.pause();
		pref.edit().putInt("scoreSports1900", 70).commit();
		controller.resume();
		assertTrue(button1910.isEnabled());
		assertEquals(R.drawable.ic_1910, imageOf(button1910));

		button1910.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectConquestCategory.class.getName(), next.getComponent().getClassName());
		// The year is passed as the "yearString" extra that SelectConquestCategory, and then
		// ConquestCategory, read.
		assertEquals("1910", next.getStringExtra("yearString"));
	}

	@Test
	public void rulesDialogAndClose() {
		ConquestView screen = Robolectric.buildActivity(ConquestView.class).setup().get();
		Rules.assertRulesThenClose(screen, R.id.infoButtonCV, R.id.closeButtonCV,
				"You must reach 70% progress before the next decade unlocks.");
	}
}
