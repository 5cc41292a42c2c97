/*
 * Checks the launcher screen. The launcher intent must resolve to MainView. Its label and progress
 * bar must show overall progress worked out from the stored conquest scores and recomputed on
 * resume. Its buttons must start the two game menus and view intents for three outside links.
 */
package spade.apps.triviaconquest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences pref = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

	@Test
	public void launcherShowsOverallProgressAndRefreshesOnResume() {
		// Uses the action, category and package a home screen uses, so resolving it tests the
		// manifest entry and not just the class.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainView.class.getName(), info.activityInfo.name);

		// 399 / 4 = 99 for 1900, and 99 / 10 = 9 overall.
		pref.edit().putInt("scoreHistory1900", 100).putInt("scoreTechnology1900", 100)
				.putInt("scoreFood1900", 100).putInt("scoreSports1900", 99).commit();
		ActivityController<MainView> controller = Robolectric.buildActivity(MainView.class,
				launch.setClassName(app, info.activityInfo.name)).setup();
		MainView main = controller.get();
		TextView label = main.findViewById(R.id.progressPercentMain);
		ProgressBar bar = main.findViewById(R.id.progressBarMain);
		assertEquals("9%", label.getText().toString());
		// The bar and the label carry the same integer percentage.
		assertEquals(9, bar.getProgress());

		controller.pause();
		// A full 1990 decade averages 400 / 4 = 100, so with the 1900 decade's 99 the overall
		// figure becomes (99 + 100) / 10 = 19 with integer division, on the same reused
		// controller.
		pref.edit().putInt("scoreHistory1990", 100).putInt("scoreTechnology1990", 100)
				.putInt("scoreFood1990", 100).putInt("scoreSports1990", 100).commit();
		controller.resume();
		assertEquals("19%", label.getText().toString());
		assertEquals(19, bar.getProgress());
	}

	@Test
	public void buttonsOpenGameModesAndLinks() {
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		main.findViewById(R.id.toConquestButton).performClick();
		assertEquals(ConquestView.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.toQuickButton).performClick();
		assertEquals(SelectCategory.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		// Each link button, in this order, must start an ACTION_VIEW intent whose data is its own
		// address.
		int[] ids = {R.id.mainButtomFB, R.id.mainButtomT, R.id.mainButtomG};
		String[] links = {"https://www.facebook.com/SampleStudio", "https://twitter.com/samplestudio/media",
				"https://plus.google.com/s/sample%20studio/top"};
		for (int i = 0; i < ids.length; i++) {
			main.findViewById(ids[i]).performClick();
			Intent link = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals(links[i], link.getDataString());
		}
	}
}
