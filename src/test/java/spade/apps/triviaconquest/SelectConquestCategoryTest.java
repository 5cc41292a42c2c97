/*
 * Checks one decade's category menu, opened with a "yearString" extra. The label and bar must show
 * the average of the decade's four stored category scores. Each category button must start
 * ConquestCategory with the year and category extras that its onCreate reads.
 */
package spade.apps.triviaconquest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectConquestCategoryTest {
	Application app = RuntimeEnvironment.getApplication();

	SelectConquestCategory open(String year) {
		return Robolectric.buildActivity(SelectConquestCategory.class,
				new Intent(app, SelectConquestCategory.class).putExtra("yearString", year)).setup().get();
	}

	@Test
	public void showsDecadeAverageAndOpensItsCategories() {
		// (70 + 80 + 90 + 75) / 4 = 315 / 4 = 78 with the fraction dropped, shown as "1900 - 78%"
		// and as bar progress 78.
		app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("scoreHistory1900", 70)
				.putInt("scoreTechnology1900", 80).putInt("scoreFood1900", 90).putInt("scoreSports1900", 75).commit();
		SelectConquestCategory screen = open("1900");
		assertEquals("1900 - 78%", ((TextView) screen.findViewById(R.id.textPercentSC)).getText().toString());
		assertEquals(78, ((ProgressBar) screen.findViewById(R.id.progressBarSC)).getProgress());

		int[] ids = {R.id.historyButtonSC, R.id.technologyButtonSC, R.id.foodButtonSC, R.id.sportsButtonSC};
		String[] categories = {"History", "Technology", "Food", "Sports"};
		for (int i = 0; i < ids.length; i++) {
			screen.findViewById(ids[i]).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(ConquestCategory.class.getName(), next.getComponent().getClassName());
			assertEquals("1900", next.getStringExtra("yearString"));
			// These two extras choose the questions in isInGame and form the key "score" +
			// category + year.
			assertEquals(categories[i], next.getStringExtra("categoryString"));
		}
	}

	@Test
	public void rulesDialogAndClose() {
		Rules.assertRulesThenClose(open("1950"), R.id.infoButtonSC, R.id.closeButtonSC,
				"Each question you answer is worth 10 points.");
	}
}
