package spade.apps.triviaconquest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Conquest game for one decade and category: 30 seconds, 10 points a right answer. The best score
 * is kept in "MyPref" under "score" + category + year, the keys the decade screens read.
 */
public class ConquestCategory extends Activity implements View.OnClickListener {
	TextView label1;
	TextView label2;
	Button button1;
	Button button2;
	Button button3;
	Button button4;

	String yearString;
	String categoryString;

	ArrayList<String[]> questions = new ArrayList<String[]>();
	int questionNumber;
	String rightAnswer;
	int score;
	long secondsLeft = 30;
	CountDownTimer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conquest_category);
		label1 = (TextView)findViewById(R.id.questionTextCC);
		label2 = (TextView)findViewById(R.id.statusTextCC);
		button1 = (Button)findViewById(R.id.answer1ButtonCC);
		button1.setOnClickListener(this);
		button2 = (Button)findViewById(R.id.answer2ButtonCC);
		button2.setOnClickListener(this);
		button3 = (Button)findViewById(R.id.answer3ButtonCC);
		button3.setOnClickListener(this);
		button4 = (Button)findViewById(R.id.answer4ButtonCC);
		button4.setOnClickListener(this);

		Bundle extras = getIntent().getExtras();
		yearString = extras.getString("yearString");
		categoryString = extras.getString("categoryString");

		// One question a line: year|category|question|right answer|wrong|wrong|wrong
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				getResources().openRawResource(R.raw.questions), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] question = line.split("\\|");
				if (isInGame(question)) {
					questions.add(question);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Collections.shuffle(questions);

		// The timer is started before the first question, so a game with no questions can stop it.
		timer = new CountDownTimer(30000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				secondsLeft = millisUntilFinished / 1000;
				showStatus();
			}

			@Override
			public void onFinish() {
				endGame();
			}
		}.start();
		showQuestion();
	}

	/** The questions of the chosen decade and category. */
	boolean isInGame(String[] question) {
		return question[0].equals(yearString) && question[1].equals(categoryString);
	}

	/** The score after one more right answer. */
	int scoreAfterRightAnswer() {
		return score + 10;
	}

	/** The "MyPref" key that keeps the best score of this game. */
	String scoreKey() {
		return "score" + categoryString + yearString;
	}

	void showStatus() {
		label2.setText("Time : " + secondsLeft + "   |   Score : " + score);
	}

	void showQuestion() {
		showStatus();
		if (questionNumber == questions.size()) {
			endGame();
			return;
		}
		String[] question = questions.get(questionNumber);
		rightAnswer = question[3];
		List<String> answers = Arrays.asList(question[3], question[4], question[5], question[6]);
		Collections.shuffle(answers);
		label1.setText(question[2]);
		button1.setText(answers.get(0));
		button2.setText(answers.get(1));
		button3.setText(answers.get(2));
		button4.setText(answers.get(3));
	}

	/** Stops the clock, keeps the score if it beats the stored one and shows it. */
	void endGame() {
		timer.cancel();
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		if (score > pref.getInt(scoreKey(), 0)) {
			pref.edit().putInt(scoreKey(), score).apply();
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);
		alert.setTitle("Game Over");
		alert.setMessage("Your score : " + score);
		alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		alert.show();
	}

	@Override
	public void onClick(View v) {
		// The four answer buttons are the only views that call here.
		if (((Button)v).getText().toString().equals(rightAnswer)) {
			score = scoreAfterRightAnswer();
		}
		questionNumber++;
		showQuestion();
	}

	/** A game left with Back ends unsaved, and its timer must not fire on the closed screen. */
	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
