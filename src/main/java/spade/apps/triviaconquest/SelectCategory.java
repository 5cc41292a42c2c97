/*
 * Quick-play menu activity that lists five stored quick-mode scores in a scrolling marquee label
 * and starts QuickCategory for the tapped category. The scores come from the same "MyPref"
 * preferences that MainView reads, under keys ending in "Quick", and are read in onCreate and
 * again in onResume. onClick closes the screen, shows a rules dialog that cannot be cancelled, or
 * passes a category name to QuickCategory through the intent extra categoryQuickString.
 */
package spade.apps.triviaconquest;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * One listener handles all seven buttons; onClick tells them apart by comparing the view with each
 * field.
 */
public class SelectCategory extends Activity implements OnClickListener
{

	/**
	 * button1 closes this screen and button2 shows the rules; button3 to button7 each start
	 * QuickCategory with a different category name.
	 */
	ImageButton button1;
	ImageButton button2;
	ImageButton button3;
	ImageButton button4;
	ImageButton button5;
	ImageButton button6;
	ImageButton button7;
	/**
	 * A single-line marquee that shows all five quick scores in one string.
	 */
	TextView label1;

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_category);



    	button1 = (ImageButton)findViewById(R.id.closeButtonSQ);
    	button1.setOnClickListener(this);

    	button2 = (ImageButton)findViewById(R.id.infoButtonSQ);
    	button2.setOnClickListener(this);

    	button3 = (ImageButton)findViewById(R.id.historyButtonSQ);
    	button3.setOnClickListener(this);

    	button4 = (ImageButton)findViewById(R.id.technologyButtonSQ);
    	button4.setOnClickListener(this);

    	button5 = (ImageButton)findViewById(R.id.foodButtonSQ);
    	button5.setOnClickListener(this);

    	button6 = (ImageButton)findViewById(R.id.sportsButtonSQ);
    	button6.setOnClickListener(this);

    	button7 = (ImageButton)findViewById(R.id.randomButtonSQ);
    	button7.setOnClickListener(this);


    	label1 = (TextView)findViewById(R.id.textPercentSQ);
    	// A marquee only scrolls when the text is single-line and the view is selected, so these
    	// settings and the setSelected call are all needed; a repeat limit of -1 makes it scroll
    	// indefinitely.
    	label1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    	label1.setMarqueeRepeatLimit(-1);
    	label1.setSingleLine(true);
    	label1.setSelected(true);



    	// Each key defaults to 0 when never stored, so a category that was never played reads 0.
    	SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		int score1 = 0;
		score1 = pref.getInt("scoreHistoryQuick", 0);
		int score2 = 0;
		score2 = pref.getInt("scoreTechnologyQuick", 0);
		int score3 = 0;
		score3 = pref.getInt("scoreFoodQuick", 0);
		int score4 = 0;
		score4 = pref.getInt("scoreSportsQuick", 0);
		int score5 = 0;
		score5 = pref.getInt("scoreRandomQuick", 0);

		String string1 = Integer.toString(score1);
		String string2 = Integer.toString(score2);
		String string3 = Integer.toString(score3);
		String string4 = Integer.toString(score4);
		String string5 = Integer.toString(score5);


    	// The scores are joined in the fixed order History, Technology, Food, Sports, Random; for
    	// scores 300, 0, 0, 0, 0 the text starts "History : 300   |   Technology : 0".
    	label1.setText("History : "+string1+"   |   Technology : "+string2+"   |   Food : "+string3+"   |   Sports : "+string4+"   |   Random : "+string5);
    }

	@Override
	public void onResume() {

		super.onResume();

		// Same reads as onCreate, so the label picks up scores stored while QuickCategory was in
		// front; label1 is already bound because onCreate always runs first.
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		int score1 = 0;
		score1 = pref.getInt("scoreHistoryQuick", 0);
		int score2 = 0;
		score2 = pref.getInt("scoreTechnologyQuick", 0);
		int score3 = 0;
		score3 = pref.getInt("scoreFoodQuick", 0);
		int score4 = 0;
		score4 = pref.getInt("scoreSportsQuick", 0);
		int score5 = 0;
		score5 = pref.getInt("scoreRandomQuick", 0);

		String string1 = Integer.toString(score1);
		String string2 = Integer.toString(score2);
		String string3 = Integer.toString(score3);
		String string4 = Integer.toString(score4);
		String string5 = Integer.toString(score5);


    	label1.setText("History : "+string1+"   |   Technology : "+string2+"   |   Food : "+string3+"   |   Sports : "+string4+"   |   Random : "+string5);

	}

	@Override
	public void onClick(View v)
	{
		if(v == button1)
		{
			// Ends this activity; the screen below it on the back stack, such as MainView when
			// opened from there, comes back and its onResume runs.
			finish();
		}
		else if(v == button2)
		{
			Builder alert = new AlertDialog.Builder(this);
			// With cancelable off, the back key and outside touches do not dismiss the dialog;
			// only the Done button does.
			alert.setCancelable(false);
			alert.setTitle("Game Rules");
			alert.setMessage("You have 30 seconds to answer as many questions as possible. Each question you answer is worth 100 points and your score will double with every correct answer.");
    		alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Closes the dialog and leaves this activity as it was.
					dialog.dismiss();

				}
    		});
    		alert.show();
		}
		else if(v == button3)
		{
			// The extra key and the exact spelling of the category are what QuickCategory
			// receives; the five category branches differ only in this string.
			Intent ourIntent = new Intent(SelectCategory.this, QuickCategory.class);
			ourIntent.putExtra("categoryQuickString", "History");
			startActivity(ourIntent);
		}
		else if(v == button4)
		{
			Intent ourIntent = new Intent(SelectCategory.this, QuickCategory.class);
			ourIntent.putExtra("categoryQuickString", "Technology");
			startActivity(ourIntent);
		}
		else if(v == button5)
		{
			Intent ourIntent = new Intent(SelectCategory.this, QuickCategory.class);
			ourIntent.putExtra("categoryQuickString", "Food");
			startActivity(ourIntent);
		}
		else if(v == button6)
		{
			Intent ourIntent = new Intent(SelectCategory.this, QuickCategory.class);
			ourIntent.putExtra("categoryQuickString", "Sports");
			startActivity(ourIntent);
		}
		else if(v == button7)
		{
			Intent ourIntent = new Intent(SelectCategory.this, QuickCategory.class);
			ourIntent.putExtra("categoryQuickString", "Random");
			startActivity(ourIntent);
		}
	}
}
