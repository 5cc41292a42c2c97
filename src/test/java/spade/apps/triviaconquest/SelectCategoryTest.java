/*
 * Checks the Quick menu: its label lists each category's best Quick score from "MyPref", and each
 * category button starts QuickCategory with the category name as "categoryQuickString".
 */
package spade.apps.triviaconquest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectCategoryTest {

	@Test
	public void showsQuickScoresAndOpensQuickGames() {
		RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
				.putInt("scoreHistoryQuick", 100).putInt("scoreSportsQuick", 800).putInt("scoreRandomQuick", 400).commit();
		SelectCategory screen = Robolectric.buildActivity(SelectCategory.class).setup().get();
		// Technology and Food were never stored, so they show the default 0.
		assertEquals("History : 100   |   Technology : 0   |   Food : 0   |   Sports : 800   |   Random : 400",
				((TextView) screen.findViewById(R.id.textPercentSQ)).getText().toString());

		int[] ids = {R.id.historyButtonSQ, R.id.technologyButtonSQ, R.id.foodButtonSQ, R.id.sportsButtonSQ, R.id.randomButtonSQ};
		String[] categories = {"History", "Technology", "Food", "Sports", "Random"};
		for (int i = 0; i < ids.length; i++) {
			screen.findViewById(ids[i]).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(QuickCategory.class.getName(), next.getComponent().getClassName());
			// QuickCategory reads this extra both to pick its questions and to build its score
			// key, so "Random" leads to the key "scoreRandomQuick".
			assertEquals(categories[i], next.getStringExtra("categoryQuickString"));
		}
	}

	@Test
	public void rulesDialogAndClose() {
		SelectCategory screen = Robolectric.buildActivity(SelectCategory.class).setup().get();
		Rules.assertRulesThenClose(screen, R.id.infoButtonSQ, R.id.closeButtonSQ,
				"your score will double with every correct answer.");
	}
}
