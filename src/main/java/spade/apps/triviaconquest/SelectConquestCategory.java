/*
 * Shows one decade's overall progress and lets the player open a quiz for one of four categories
 * in that decade. The decade arrives as the "yearString" extra of the launching intent. onCreate
 * and onResume both read four per-category scores for that decade from the "MyPref" shared
 * preferences and show their integer average in a progress bar and a text label. onClick ends the
 * screen, shows a rules dialog, or starts ConquestCategory with the decade and the chosen category
 * name as extras. Because the same computation runs in onResume, scores stored while this screen
 * was in the background appear once it returns to the foreground.
 */
package spade.apps.triviaconquest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Registers itself as the click listener for all six image buttons, so one onClick method
 * dispatches every tap by comparing the tapped view with the stored button fields.
 */
public class SelectConquestCategory extends Activity implements View.OnClickListener {
	ProgressBar progressBar1;
	/**
	 * button1 closes the screen and button2 opens the rules dialog. button3 to button6 start
	 * History, Technology, Food and Sports quizzes in that order.
	 */
	ImageButton button1;
	ImageButton button2;
	ImageButton button3;
	ImageButton button4;
	ImageButton button5;
	ImageButton button6;	
	/**
	 * Shows the decade followed by the averaged percentage, for example "1950 - 52%". It is
	 * written in both onCreate and onResume.
	 */
	TextView label1;
	
	/**
	 * Set once in onCreate from the intent extra. It is read later by onResume to choose
	 * preference keys and by onClick to pass the decade on, so onCreate must assign it first.
	 */
	String yearString;   	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated layout must contain every id looked up below; a missing id makes
		// findViewById return null, and the following setOnClickListener or setProgress call would
		// throw.
		setContentView(R.layout.select_conquest_category);
		button1 = (ImageButton)findViewById(R.id.closeButtonSC);
		button1.setOnClickListener(this);
		button2 = (ImageButton)findViewById(R.id.infoButtonSC);
		button2.setOnClickListener(this);
		button3 = (ImageButton)findViewById(R.id.historyButtonSC);
		button3.setOnClickListener(this);
		button4 = (ImageButton)findViewById(R.id.technologyButtonSC);
		button4.setOnClickListener(this);
		button5 = (ImageButton)findViewById(R.id.foodButtonSC);
		button5.setOnClickListener(this);
		button6 = (ImageButton)findViewById(R.id.sportsButtonSC);
		button6.setOnClickListener(this);
		label1 = (TextView)findViewById(R.id.textPercentSC);
		progressBar1 = (ProgressBar)findViewById(R.id.progressBarSC);	
		
		// The launching intent must carry extras with a "yearString" entry. getExtras returns null
		// when the intent has none, and a null yearString would make the equals calls below throw.
		Bundle extras = getIntent().getExtras();
		yearString = extras.getString("yearString");		
		
		// The "MyPref" file is opened in private mode from the application context. Scores are
		// stored there under keys built as "score" + category name + decade, and a key that was
		// never written reads as 0.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);				

		// Only the ten decades from "1900" to "1990" are matched here. Any other value matches no
		// branch, so the bar and the label keep whatever the layout gave them.
		if (yearString.equals("1900")) {
			int historyScore = pref.getInt("scoreHistory1900", 0);
			int technologyScore = pref.getInt("scoreTechnology1900", 0);
			int foodScore = pref.getInt("scoreFood1900", 0);
			int sportsScore = pref.getInt("scoreSports1900", 0);		
		
			// The four category scores are summed before averaging. For example, History 70,
			// Technology 40, Food 100 and Sports 0 give 210.
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			// Integer division truncates, so 210 / 4 gives 52 rather than 52.5. A decade with no
			// stored scores shows 0.
			int finalProgress = combinedProgress / 4;
			// The bar takes the average directly. ProgressBar clamps the value to its range, so
			// the layout's maximum decides how full 52 looks.
			progressBar1.setProgress(finalProgress);
			// Concatenation yields for instance "1950 - 52%". The label shows the same truncated
			// number the bar receives.
			label1.setText(yearString + " - " + finalProgress + "%");			
		} else if (yearString.equals("1910")) {
			int historyScore = pref.getInt("scoreHistory1910", 0);
			int technologyScore = pref.getInt("scoreTechnology1910", 0);
			int foodScore = pref.getInt("scoreFood1910", 0);
			int sportsScore = pref.getInt("scoreSports1910", 0);		

			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");			
		} else if (yearString.equals("1920")) {
			int historyScore = pref.getInt("scoreHistory1920", 0);
			int technologyScore = pref.getInt("scoreTechnology1920", 0);
			int foodScore = pref.getInt("scoreFood1920", 0);
			int sportsScore = pref.getInt("scoreSports1920", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");
		} else if (yearString.equals("1930")) {
			int historyScore = pref.getInt("scoreHistory1930", 0);
			int technologyScore = pref.getInt("scoreTechnology1930", 0);
			int foodScore = pref.getInt("scoreFood1930", 0);
			int sportsScore = pref.getInt("scoreSports1930", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");		
		} else if (yearString.equals("1940")) {
			int historyScore = pref.getInt("scoreHistory1940", 0);
			int technologyScore = pref.getInt("scoreTechnology1940", 0);
			int foodScore = pref.getInt("scoreFood1940", 0);
			int sportsScore = pref.getInt("scoreSports1940", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");
		} else if (yearString.equals("1950")) {
			int historyScore = pref.getInt("scoreHistory1950", 0);
			int technologyScore = pref.getInt("scoreTechnology1950", 0);
			int foodScore = pref.getInt("scoreFood1950", 0);
			int sportsScore = pref.getInt("scoreSports1950", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1960")) {
			int historyScore = pref.getInt("scoreHistory1960", 0);
			int technologyScore = pref.getInt("scoreTechnology1960", 0);
			int foodScore = pref.getInt("scoreFood1960", 0);
			int sportsScore = pref.getInt("scoreSports1960", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1970")) {
			int historyScore = pref.getInt("scoreHistory1970", 0);
			int technologyScore = pref.getInt("scoreTechnology1970", 0);
			int foodScore = pref.getInt("scoreFood1970", 0);
			int sportsScore = pref.getInt("scoreSports1970", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1980")) {
			int historyScore = pref.getInt("scoreHistory1980", 0);
			int technologyScore = pref.getInt("scoreTechnology1980", 0);
			int foodScore = pref.getInt("scoreFood1980", 0);
			int sportsScore = pref.getInt("scoreSports1980", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1990")) {
			int historyScore = pref.getInt("scoreHistory1990", 0);
			int technologyScore = pref.getInt("scoreTechnology1990", 0);
			int foodScore = pref.getInt("scoreFood1990", 0);
			int sportsScore = pref.getInt("scoreSports1990", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		}		
	}
	
	@Override
	public void onResume (){
		// Android calls onResume after onCreate and again each time the screen returns to the
		// foreground. The recomputation below therefore also covers a return from a
		// ConquestCategory screen started by onClick.
		super.onResume();		  
		
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);				

		// Uses the same key scheme and branch chain as onCreate. yearString was set there, so no
		// intent is read again, and both chains have to be kept in step when keys or decades
		// change.
		if (yearString.equals("1900")) {
			int historyScore = pref.getInt("scoreHistory1900", 0);
			int technologyScore = pref.getInt("scoreTechnology1900", 0);
			int foodScore = pref.getInt("scoreFood1900", 0);
			int sportsScore = pref.getInt("scoreSports1900", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			// Same truncating average as in onCreate. For example, scores 100, 100, 90 and 0 sum
			// to 290 and give 72.
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");			
		} else if (yearString.equals("1910")) {
			int historyScore = pref.getInt("scoreHistory1910", 0);
			int technologyScore = pref.getInt("scoreTechnology1910", 0);
			int foodScore = pref.getInt("scoreFood1910", 0);
			int sportsScore = pref.getInt("scoreSports1910", 0);		

			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");			
		} else if (yearString.equals("1920")) {
			int historyScore = pref.getInt("scoreHistory1920", 0);
			int technologyScore = pref.getInt("scoreTechnology1920", 0);
			int foodScore = pref.getInt("scoreFood1920", 0);
			int sportsScore = pref.getInt("scoreSports1920", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");
		} else if (yearString.equals("1930")) {
			int historyScore = pref.getInt("scoreHistory1930", 0);
			int technologyScore = pref.getInt("scoreTechnology1930", 0);
			int foodScore = pref.getInt("scoreFood1930", 0);
			int sportsScore = pref.getInt("scoreSports1930", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");		
		} else if (yearString.equals("1940")) {
			int historyScore = pref.getInt("scoreHistory1940", 0);
			int technologyScore = pref.getInt("scoreTechnology1940", 0);
			int foodScore = pref.getInt("scoreFood1940", 0);
			int sportsScore = pref.getInt("scoreSports1940", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");
		} else if (yearString.equals("1950")) {
			int historyScore = pref.getInt("scoreHistory1950", 0);
			int technologyScore = pref.getInt("scoreTechnology1950", 0);
			int foodScore = pref.getInt("scoreFood1950", 0);
			int sportsScore = pref.getInt("scoreSports1950", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1960")) {
			int historyScore = pref.getInt("scoreHistory1960", 0);
			int technologyScore = pref.getInt("scoreTechnology1960", 0);
			int foodScore = pref.getInt("scoreFood1960", 0);
			int sportsScore = pref.getInt("scoreSports1960", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1970")) {
			int historyScore = pref.getInt("scoreHistory1970", 0);
			int technologyScore = pref.getInt("scoreTechnology1970", 0);
			int foodScore = pref.getInt("scoreFood1970", 0);
			int sportsScore = pref.getInt("scoreSports1970", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1980")) {
			int historyScore = pref.getInt("scoreHistory1980", 0);
			int technologyScore = pref.getInt("scoreTechnology1980", 0);
			int foodScore = pref.getInt("scoreFood1980", 0);
			int sportsScore = pref.getInt("scoreSports1980", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		} else if (yearString.equals("1990")) {
			int historyScore = pref.getInt("scoreHistory1990", 0);
			int technologyScore = pref.getInt("scoreTechnology1990", 0);
			int foodScore = pref.getInt("scoreFood1990", 0);
			int sportsScore = pref.getInt("scoreSports1990", 0);		
		
			int combinedProgress = historyScore + technologyScore + foodScore + sportsScore;
			int finalProgress = combinedProgress / 4;
			progressBar1.setProgress(finalProgress);
			label1.setText(yearString + " - " + finalProgress + "%");	
		}		  
	}

	@Override
	public void onClick(View v) {
		// Identity comparison works because the fields hold the same View instances that were
		// registered with setOnClickListener in onCreate.
		if (v == button1) {
			// finish ends only this activity and returns to the screen below it on the back stack.
			finish();
		} else if (v == button2) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			// With cancelable set to false, the back key and outside touches do not close the
			// dialog, so the Done button is the only way out.
			alert.setCancelable(false);
			alert.setTitle("Game Rules");
			// The 30 seconds, 10 points and 70% unlock threshold are only text in this dialog;
			// nothing here applies them.
			alert.setMessage("You have 30 seconds to answer as many questions as possible. Each question you answer is worth 10 points. You must reach 70% progress before the next decade unlocks.");
			alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismissing just closes the dialog; no state of the activity changes.
				dialog.dismiss();
			}
			});
			alert.show();		
		} else if (v == button3) {
			// Each category button builds an intent carrying the current decade and a fixed
			// category name. startActivity leaves this screen on the back stack, so onResume runs
			// again when the quiz closes.
			Intent ourIntent = new Intent(this, ConquestCategory.class);
			ourIntent.putExtra("yearString", yearString);
			// The category string is passed exactly as "History". Its capitalisation matches the
			// part of the preference key "scoreHistory" read above.
			ourIntent.putExtra("categoryString", "History");
			startActivity(ourIntent);
		} else if (v == button4) {
			Intent ourIntent = new Intent(this, ConquestCategory.class);
			ourIntent.putExtra("yearString", yearString);
			// "Technology" matches the "scoreTechnology" preference prefix read in onCreate and
			// onResume.
			ourIntent.putExtra("categoryString", "Technology");
			startActivity(ourIntent);
		} else if (v == button5) {
			Intent ourIntent = new Intent(this, ConquestCategory.class);
			ourIntent.putExtra("yearString", yearString);
			// "Food" matches the "scoreFood" preference prefix.
			ourIntent.putExtra("categoryString", "Food");
			startActivity(ourIntent);
		} else if (v == button6) {
			Intent ourIntent = new Intent(this, ConquestCategory.class);
			ourIntent.putExtra("yearString", yearString);
			// "Sports" matches the "scoreSports" preference prefix, the last of the four scores
			// averaged into the progress.
			ourIntent.putExtra("categoryString", "Sports");
			startActivity(ourIntent);
		}
	}

}
