/*
 * Home screen activity that shows an overall progress percentage and sends taps to the conquest
 * mode, the quick-play category picker, or one of three external web pages. The percentage comes
 * from forty integers in the private "MyPref" shared preferences: four category scores (History,
 * Technology, Food, Sports) for each of ten decades from 1900 to 1990. onCreate inflates the
 * layout and binds the views into fields, which onClick later compares by reference and the
 * progress code writes into. onResume repeats the same calculation so the bar shows scores stored
 * while another activity was in front.
 */
package spade.apps.triviaconquest;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Registers itself as the click listener for all five buttons, so one onClick decides what to do
 * based on which view was tapped.
 */
public class MainView extends Activity implements OnClickListener
{


	/**
	 * Set from the aggregated score in onCreate and again in onResume; it is always bound before
	 * onResume runs because onCreate comes first in the lifecycle.
	 */
	ProgressBar progressBar1;
	/**
	 * Shows the same value as the bar, as text with a trailing percent sign.
	 */
	TextView label1;
	/**
	 * Tapping button1 starts ConquestView; onClick identifies it by reference equality with this
	 * field.
	 */
	Button button1;
	/**
	 * Tapping button2 starts SelectCategory, the quick-play category list.
	 */
	Button button2;
	/**
	 * button3, button4 and button5 each open a fixed web address with an ACTION_VIEW intent,
	 * handled by whichever installed app claims it.
	 */
	ImageButton button3;
	ImageButton button4;
	ImageButton button5;


	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call; otherwise the lookups return null
        // and the setOnClickListener calls below throw.
        setContentView(R.layout.activity_main);



    	// Each cast must match the widget type declared in the layout for that id, or a
    	// ClassCastException is thrown at startup.
    	button1 = (Button)findViewById(R.id.toConquestButton);
    	button1.setOnClickListener(this);

    	button2 = (Button)findViewById(R.id.toQuickButton);
    	button2.setOnClickListener(this);

    	button3 = (ImageButton)findViewById(R.id.mainButtomFB);
    	button3.setOnClickListener(this);

    	button4 = (ImageButton)findViewById(R.id.mainButtomT);
    	button4.setOnClickListener(this);

    	button5 = (ImageButton)findViewById(R.id.mainButtomG);
    	button5.setOnClickListener(this);



    	// These two views are written at the end of this method and again in onResume.
    	progressBar1 = (ProgressBar)findViewById(R.id.progressBarMain);
    	label1 = (TextView)findViewById(R.id.progressPercentMain);



		// All score keys live in this one private preferences file, and getInt returns the default
		// 0 for any key never written, so a fresh install shows 0%.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

		// These zeros are overwritten by the reads below; the getInt default is what supplies 0
		// for missing keys.
		int ah1900 = 0;
		int at1900 = 0;
		int af1900 = 0;
		int as1900 = 0;

		ah1900 = pref.getInt("scoreHistory1900", 0);
		at1900 = pref.getInt("scoreTechnology1900", 0);
		af1900 = pref.getInt("scoreFood1900", 0);
		as1900 = pref.getInt("scoreSports1900", 0);

		// Decade average: the four category scores are summed and divided by 4 with integer
		// division, which drops the remainder; scores 100, 80, 60 and 50 sum to 290, and 290/4
		// gives 72, not 72.5.
		int ah1900q = ah1900 + at1900 + af1900 + as1900;
		int ahh1900 = ah1900q/4;



		// Same steps as the 1900 block, keyed by the 1910 suffix; every later decade block repeats
		// this pattern with its own suffix.
		int ah1910 = 0;
		int at1910 = 0;
		int af1910 = 0;
		int as1910 = 0;

		ah1910 = pref.getInt("scoreHistory1910", 0);
		at1910 = pref.getInt("scoreTechnology1910", 0);
		af1910 = pref.getInt("scoreFood1910", 0);
		as1910 = pref.getInt("scoreSports1910", 0);

		int ah1910q = ah1910 + at1910 + af1910 + as1910;
		int ahh1910 = ah1910q/4;



		int ah1920 = 0;
		int at1920 = 0;
		int af1920 = 0;
		int as1920 = 0;

		ah1920 = pref.getInt("scoreHistory1920", 0);
		at1920 = pref.getInt("scoreTechnology1920", 0);
		af1920 = pref.getInt("scoreFood1920", 0);
		as1920 = pref.getInt("scoreSports1920", 0);

		int ah1920q = ah1920 + at1920 + af1920 + as1920;
		int ahh1920 = ah1920q/4;



		int ah1930 = 0;
		int at1930 = 0;
		int af1930 = 0;
		int as1930 = 0;

		ah1930 = pref.getInt("scoreHistory1930", 0);
		at1930 = pref.getInt("scoreTechnology1930", 0);
		af1930 = pref.getInt("scoreFood1930", 0);
		as1930 = pref.getInt("scoreSports1930", 0);

		int ah1930q = ah1930 + at1930 + af1930 + as1930;
		int ahh1930 = ah1930q/4;



		int ah1940 = 0;
		int at1940 = 0;
		int af1940 = 0;
		int as1940 = 0;

		ah1940 = pref.getInt("scoreHistory1940", 0);
		at1940 = pref.getInt("scoreTechnology1940", 0);
		af1940 = pref.getInt("scoreFood1940", 0);
		as1940 = pref.getInt("scoreSports1940", 0);

		int ah1940q = ah1940 + at1940 + af1940 + as1940;
		int ahh1940 = ah1940q/4;



		int ah1950 = 0;
		int at1950 = 0;
		int af1950 = 0;
		int as1950 = 0;

		ah1950 = pref.getInt("scoreHistory1950", 0);
		at1950 = pref.getInt("scoreTechnology1950", 0);
		af1950 = pref.getInt("scoreFood1950", 0);
		as1950 = pref.getInt("scoreSports1950", 0);

		int ah1950q = ah1950 + at1950 + af1950 + as1950;
		int ahh1950 = ah1950q/4;



		int ah1960 = 0;
		int at1960 = 0;
		int af1960 = 0;
		int as1960 = 0;

		ah1960 = pref.getInt("scoreHistory1960", 0);
		at1960 = pref.getInt("scoreTechnology1960", 0);
		af1960 = pref.getInt("scoreFood1960", 0);
		as1960 = pref.getInt("scoreSports1960", 0);

		int ah1960q = ah1960 + at1960 + af1960 + as1960;
		int ahh1960 = ah1960q/4;



		int ah1970 = 0;
		int at1970 = 0;
		int af1970 = 0;
		int as1970 = 0;

		ah1970 = pref.getInt("scoreHistory1970", 0);
		at1970 = pref.getInt("scoreTechnology1970", 0);
		af1970 = pref.getInt("scoreFood1970", 0);
		as1970 = pref.getInt("scoreSports1970", 0);

		int ah1970q = ah1970 + at1970 + af1970 + as1970;
		int ahh1970 = ah1970q/4;



		int ah1980 = 0;
		int at1980 = 0;
		int af1980 = 0;
		int as1980 = 0;

		ah1980 = pref.getInt("scoreHistory1980", 0);
		at1980 = pref.getInt("scoreTechnology1980", 0);
		af1980 = pref.getInt("scoreFood1980", 0);
		as1980 = pref.getInt("scoreSports1980", 0);

		int ah1980q = ah1980 + at1980 + af1980 + as1980;
		int ahh1980 = ah1980q/4;



		int ah1990 = 0;
		int at1990 = 0;
		int af1990 = 0;
		int as1990 = 0;

		ah1990 = pref.getInt("scoreHistory1990", 0);
		at1990 = pref.getInt("scoreTechnology1990", 0);
		af1990 = pref.getInt("scoreFood1990", 0);
		as1990 = pref.getInt("scoreSports1990", 0);

		int ah1990q = ah1990 + at1990 + af1990 + as1990;
		int ahh1990 = ah1990q/4;

		// The ten decade averages are summed and divided by 10, again truncating: if only 1900
		// averages 72 and every other decade is 0, master is 72 and percent is 7, and two such
		// decades give 144 and 14. Each truncation happens before the next, so remainders are lost
		// at both stages.
		int master = ahh1900+ahh1910+ahh1920+ahh1930+ahh1940+ahh1950+ahh1960+ahh1970+ahh1980+ahh1990;
		int percent = master/10;

		String percentString = Integer.toString(percent);

		// setProgress clamps the value to the bar's range, while the label below prints percent
		// unclamped.
		progressBar1.setProgress(percent);
		label1.setText(percentString+"%");
    }


	@Override
	public void onResume() {

		// The superclass call must come first, as the platform requires for lifecycle callbacks.
		super.onResume();

		// Repeats the onCreate calculation line for line. It runs right after onCreate on first
		// launch and again each time the activity returns to the foreground, so any change to the
		// formula must be made in both places or the two will disagree.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

		int ah1900 = 0;
		int at1900 = 0;
		int af1900 = 0;
		int as1900 = 0;

		ah1900 = pref.getInt("scoreHistory1900", 0);
		at1900 = pref.getInt("scoreTechnology1900", 0);
		af1900 = pref.getInt("scoreFood1900", 0);
		as1900 = pref.getInt("scoreSports1900", 0);

		int ah1900q = ah1900 + at1900 + af1900 + as1900;
		int ahh1900 = ah1900q/4;



		int ah1910 = 0;
		int at1910 = 0;
		int af1910 = 0;
		int as1910 = 0;

		ah1910 = pref.getInt("scoreHistory1910", 0);
		at1910 = pref.getInt("scoreTechnology1910", 0);
		af1910 = pref.getInt("scoreFood1910", 0);
		as1910 = pref.getInt("scoreSports1910", 0);

		int ah1910q = ah1910 + at1910 + af1910 + as1910;
		int ahh1910 = ah1910q/4;



		int ah1920 = 0;
		int at1920 = 0;
		int af1920 = 0;
		int as1920 = 0;

		ah1920 = pref.getInt("scoreHistory1920", 0);
		at1920 = pref.getInt("scoreTechnology1920", 0);
		af1920 = pref.getInt("scoreFood1920", 0);
		as1920 = pref.getInt("scoreSports1920", 0);

		int ah1920q = ah1920 + at1920 + af1920 + as1920;
		int ahh1920 = ah1920q/4;



		int ah1930 = 0;
		int at1930 = 0;
		int af1930 = 0;
		int as1930 = 0;

		ah1930 = pref.getInt("scoreHistory1930", 0);
		at1930 = pref.getInt("scoreTechnology1930", 0);
		af1930 = pref.getInt("scoreFood1930", 0);
		as1930 = pref.getInt("scoreSports1930", 0);

		int ah1930q = ah1930 + at1930 + af1930 + as1930;
		int ahh1930 = ah1930q/4;



		int ah1940 = 0;
		int at1940 = 0;
		int af1940 = 0;
		int as1940 = 0;

		ah1940 = pref.getInt("scoreHistory1940", 0);
		at1940 = pref.getInt("scoreTechnology1940", 0);
		af1940 = pref.getInt("scoreFood1940", 0);
		as1940 = pref.getInt("scoreSports1940", 0);

		int ah1940q = ah1940 + at1940 + af1940 + as1940;
		int ahh1940 = ah1940q/4;



		int ah1950 = 0;
		int at1950 = 0;
		int af1950 = 0;
		int as1950 = 0;

		ah1950 = pref.getInt("scoreHistory1950", 0);
		at1950 = pref.getInt("scoreTechnology1950", 0);
		af1950 = pref.getInt("scoreFood1950", 0);
		as1950 = pref.getInt("scoreSports1950", 0);

		int ah1950q = ah1950 + at1950 + af1950 + as1950;
		int ahh1950 = ah1950q/4;



		int ah1960 = 0;
		int at1960 = 0;
		int af1960 = 0;
		int as1960 = 0;

		ah1960 = pref.getInt("scoreHistory1960", 0);
		at1960 = pref.getInt("scoreTechnology1960", 0);
		af1960 = pref.getInt("scoreFood1960", 0);
		as1960 = pref.getInt("scoreSports1960", 0);

		int ah1960q = ah1960 + at1960 + af1960 + as1960;
		int ahh1960 = ah1960q/4;



		int ah1970 = 0;
		int at1970 = 0;
		int af1970 = 0;
		int as1970 = 0;

		ah1970 = pref.getInt("scoreHistory1970", 0);
		at1970 = pref.getInt("scoreTechnology1970", 0);
		af1970 = pref.getInt("scoreFood1970", 0);
		as1970 = pref.getInt("scoreSports1970", 0);

		int ah1970q = ah1970 + at1970 + af1970 + as1970;
		int ahh1970 = ah1970q/4;



		int ah1980 = 0;
		int at1980 = 0;
		int af1980 = 0;
		int as1980 = 0;

		ah1980 = pref.getInt("scoreHistory1980", 0);
		at1980 = pref.getInt("scoreTechnology1980", 0);
		af1980 = pref.getInt("scoreFood1980", 0);
		as1980 = pref.getInt("scoreSports1980", 0);

		int ah1980q = ah1980 + at1980 + af1980 + as1980;
		int ahh1980 = ah1980q/4;



		int ah1990 = 0;
		int at1990 = 0;
		int af1990 = 0;
		int as1990 = 0;

		ah1990 = pref.getInt("scoreHistory1990", 0);
		at1990 = pref.getInt("scoreTechnology1990", 0);
		af1990 = pref.getInt("scoreFood1990", 0);
		as1990 = pref.getInt("scoreSports1990", 0);

		int ah1990q = ah1990 + at1990 + af1990 + as1990;
		int ahh1990 = ah1990q/4;

		// As in onCreate, percent is the truncated mean of the ten truncated decade averages.
		int master = ahh1900+ahh1910+ahh1920+ahh1930+ahh1940+ahh1950+ahh1960+ahh1970+ahh1980+ahh1990;
		int percent = master/10;

		String percentString = Integer.toString(percent);

		progressBar1.setProgress(percent);
		label1.setText(percentString+"%");

	}


	@Override
	public void onClick(View v)
	{
		// Dispatch compares the tapped view with the fields by identity, which works because each
		// field holds the exact instance found in onCreate; a view not listed falls through and
		// nothing happens.
		if(v == button1)
		{
			// Starts the conquest activity on top of this one; this activity stays on the back
			// stack and its onResume refreshes the percentage on return.
			Intent ourIntent = new Intent(MainView.this, ConquestView.class);
			startActivity(ourIntent);
		}
		else if(v == button2)
		{
			// Opens the quick-play category picker in the same way.
			Intent ourIntent = new Intent(MainView.this, SelectCategory.class);
			startActivity(ourIntent);
		}
		else if(v == button3)
		{
			String fbString = "https://www.facebook.com/SampleStudio";
			// The intent names no package, so the system picks any app that handles web links or
			// offers a chooser.
			Intent fbIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(fbString));
			startActivity(fbIntent);
		}
		else if(v == button4)
		{
			// Same pattern as the previous branch with a different address.
			String tString = "https://twitter.com/samplestudio/media";
			Intent tIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(tString));
			startActivity(tIntent);
		}
		else if(v == button5)
		{
			String gString = "https://plus.google.com/s/sample%20studio/top";
			Intent gIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(gString));
			startActivity(gIntent);
		}
	}
}
