/*
 * Drives both quiz screens from the menus that start them, so each game gets the same intent
 * extras a tap would send. The helper open taps a menu button and builds the game from the intent
 * the menu started. answer then taps a right or wrong button by comparing its text with
 * rightAnswer, and play repeats that for a full conquest set. Scores are read back from the
 * "MyPref" file that endGame writes.
 */
package spade.apps.triviaconquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Both quiz screens, each started from its menu button as the player does. */
@RunWith(RobolectricTestRunner.class)
public class ConquestCategoryTest {
	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences pref = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

	ActivityController<SelectConquestCategory> decadeMenu() {
		return Robolectric.buildActivity(SelectConquestCategory.class,
				new Intent(app, SelectConquestCategory.class).putExtra("yearString", "1900")).setup();
	}

	/**
	 * setup() runs create, start and resume, so onCreate has already loaded and shuffled the
	 * questions and started the 30-second timer when this returns.
	 */
	static <T extends ConquestCategory> ActivityController<T> open(Activity menu, int buttonId, Class<T> type) {
		menu.findViewById(buttonId).performClick();
		return Robolectric.buildActivity(type, shadowOf(menu).getNextStartedActivity()).setup();
	}

	/**
	 * Taps the first button whose text matches rightAnswer when right is true, or the first that
	 * does not when it is false; if no button qualifies, nothing is tapped and the question stays.
	 */
	static void answer(ConquestCategory game, boolean right) {
		for (Button button : new Button[] {game.button1, game.button2, game.button3, game.button4}) {
			if (button.getText().toString().equals(game.rightAnswer) == right) {
				button.performClick();
				return;
			}
		}
	}

	/** Plays a conquest set to its end, the first right questions answered right, then closes the score. */
	static void play(Activity menu, int buttonId, int right) {
		ConquestCategory game = open(menu, buttonId, ConquestCategory.class).get();
		// The set has ten questions, so the tenth answer makes questionNumber equal the list size
		// and showQuestion calls endGame; for example 8 right gives 8 × 10 = 80.
		for (int i = 0; i < 10; i++) {
			answer(game, i < right);
		}
		assertEquals("Your score : " + right * 10, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		done();
		assertTrue(game.isFinishing());
	}

	static void done() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dialog's click handler, so finish() has been called
		// before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void conquestGamesKeepTheBestScoreAndUnlockTheNextDecade() {
		ActivityController<SelectConquestCategory> menu = decadeMenu();
		ConquestCategory game = open(menu.get(), R.id.historyButtonSC, ConquestCategory.class).get();
		assertEquals(10, game.questions.size());
		for (String[] question : game.questions) {
			assertEquals("1900", question[0]);
			assertEquals("History", question[1]);
		}
		assertEquals(game.questions.get(0)[2], game.label1.getText().toString());
		game.finish();

		play(menu.get(), R.id.historyButtonSC, 8);
		assertEquals(80, pref.getInt("scoreHistory1900", 0));
		// Five right answers give 50, which is not above the stored 80, so endGame leaves the best
		// score as it was.
		play(menu.get(), R.id.historyButtonSC, 5);
		assertEquals(80, pref.getInt("scoreHistory1900", 0));
		play(menu.get(), R.id.technologyButtonSC, 7);
		play(menu.get(), R.id.foodButtonSC, 7);
		play(menu.get(), R.id.sportsButtonSC, 7);

		// (80 + 70 + 70 + 70) / 4 = 72 opens 1910, and 72 / 10 = 7 overall.
		menu.pause().resume();
		assertEquals("1900 - 72%", ((TextView) menu.get().findViewById(R.id.textPercentSC)).getText().toString());
		ConquestView decades = Robolectric.buildActivity(ConquestView.class).setup().get();
		assertTrue(decades.findViewById(R.id.year1910ButtonSC).isEnabled());
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		assertEquals("7%", ((TextView) main.findViewById(R.id.progressPercentMain)).getText().toString());
	}

	@Test
	public void quickGamesDoubleTheScoreUntilTimeRunsOut() {
		ActivityController<SelectCategory> menu = Robolectric.buildActivity(SelectCategory.class).setup();
		ActivityController<QuickCategory> sports = open(menu.get(), R.id.sportsButtonSQ, QuickCategory.class);
		Set<String> decades = new HashSet<String>();
		for (String[] question : sports.get().questions) {
			assertEquals("Sports", question[1]);
			decades.add(question[0]);
		}
		assertEquals(10, decades.size());
		assertEquals(100, sports.get().questions.size());
		sports.get().finish();
		// onDestroy cancels the Sports game's timer; otherwise the 30-second idle below could end
		// that game too and leave its dialog as the latest.
		sports.pause().stop().destroy();

		QuickCategory game = open(menu.get(), R.id.randomButtonSQ, QuickCategory.class).get();
		// "Random" accepts every line: ten decades × four categories × ten questions = 400.
		assertEquals(400, game.questions.size());
		answer(game, true);
		answer(game, false);
		answer(game, true);
		answer(game, true);
		// Right, wrong, right, right gives 100, then still 100 because a wrong answer never calls
		// scoreAfterRightAnswer, then 200, then 400.
		assertEquals(400, game.score);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Advancing the clock 30 seconds lets the 30000 ms CountDownTimer reach onFinish, which
		// calls endGame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("Your score : 400", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(400, pref.getInt("scoreRandomQuick", 0));
		done();
		assertTrue(game.isFinishing());
		menu.pause().resume();
		assertTrue(((TextView) menu.get().findViewById(R.id.textPercentSQ)).getText().toString().endsWith("Random : 400"));
	}

	@Test
	public void gameLeftWithBackEndsUnsaved() {
		ActivityController<ConquestCategory> game = open(decadeMenu().get(), R.id.foodButtonSC, ConquestCategory.class);
		answer(game.get(), true);
		game.get().onBackPressed();
		// Destroying runs onDestroy, which cancels the timer, so the 31-second idle, one second
		// past the timer's 30, shows no dialog and stores nothing.
		game.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(pref.contains("scoreFood1900"));
	}
}
